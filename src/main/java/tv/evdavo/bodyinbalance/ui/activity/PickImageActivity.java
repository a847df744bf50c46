package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import tv.evdavo.bodyinbalance.upload.ChosenImage;

/**
 * Base of the image picker screen. pickSingleImage opens the device's gallery (ACTION_GET_CONTENT)
 * and pickImageFromCamera its camera (ACTION_IMAGE_CAPTURE, written to a file in the external
 * cache); the picked image reaches onImagesChosen as a local file. A gallery item that is not a
 * file is first copied into the cache on a worker thread, and a failed copy goes to onError.
 * Cancelling the gallery or the camera calls neither.
 */
public abstract class PickImageActivity extends AppCompatActivity {

    private static final int REQUEST_GALLERY = 3111;
    private static final int REQUEST_CAMERA = 3112;

    /**
     * The file the camera was asked to write, set by pickImageFromCamera.
     */
    private String mCameraPath;

    public abstract void onImagesChosen(List<ChosenImage> images);

    public abstract void onError(String message);

    public void pickSingleImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void pickImageFromCamera() {
        File file = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        mCameraPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
            onImagesChosen(Collections.singletonList(new ChosenImage(mCameraPath)));
        } else if ((requestCode == REQUEST_GALLERY) && (data != null) && (data.getData() != null)) {
            final Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                onImagesChosen(Collections.singletonList(new ChosenImage(uri.getPath())));
                return;
            }
            new Thread(() -> {
                try {
                    String path = copyToCache(this, uri);
                    runOnUiThread(() -> onImagesChosen(Collections.singletonList(new ChosenImage(path))));
                } catch (IOException | RuntimeException e) {
                    runOnUiThread(() -> onError(e.getMessage()));
                }
            }).start();
        }
    }

    /**
     * Copies a content Uri into a new file in the cache directory, named after the time and with
     * the extension of its type, and returns the file's path. The video picker uses it too.
     */
    static String copyToCache(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(),
                "pick_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return file.getPath();
    }
}
