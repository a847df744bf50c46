package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import tv.evdavo.bodyinbalance.upload.ChosenVideo;

/**
 * Base of the video picker screen. pickSingleVideo opens the device's gallery (ACTION_GET_CONTENT)
 * and pickVideoFromCamera its camera (ACTION_VIDEO_CAPTURE, written to a file in the external
 * cache); the picked video reaches onVideosChosen as a local file with its size and duration. A
 * gallery item that is not a file is first copied into the cache on a worker thread; a failed copy
 * or an unreadable video goes to onError. Cancelling the gallery or the camera calls neither.
 */
public abstract class PickVideoActivity extends AppCompatActivity {

    private static final int REQUEST_GALLERY = 3121;
    private static final int REQUEST_CAMERA = 3122;

    /**
     * The file the camera was asked to write, set by pickVideoFromCamera.
     */
    private String mCameraPath;

    public abstract void onVideosChosen(List<ChosenVideo> videos);

    public abstract void onError(String message);

    public void pickSingleVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void pickVideoFromCamera() {
        File file = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".mp4");
        mCameraPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            chosen(mCameraPath);
        } else if ((requestCode == REQUEST_GALLERY) && (data != null) && (data.getData() != null)) {
            final Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                chosen(uri.getPath());
                return;
            }
            new Thread(() -> {
                try {
                    String path = PickImageActivity.copyToCache(this, uri);
                    runOnUiThread(() -> chosen(path));
                } catch (IOException | RuntimeException e) {
                    runOnUiThread(() -> onError(e.getMessage()));
                }
            }).start();
        }
    }

    /**
     * Reads the duration from the file's metadata (0 when it has none) and hands the video on.
     */
    private void chosen(String path) {
        long duration;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // release() is declared with IOException on newer SDKs.
            retriever.release();
            duration = value == null ? 0 : Long.parseLong(value);
        } catch (IOException | RuntimeException e) {
            onError(e.getMessage());
            return;
        }
        onVideosChosen(Collections.singletonList(new ChosenVideo(path, new File(path).length(), duration)));
    }
}
