/*
 * Lets the user pick one video from the gallery or the camera using methods inherited from
 * PickVideoActivity. It plays the video in place, shows its duration and size, and then passes it
 * to VideoEditActivity with the user id this screen received. onVideosChosen fills the video field
 * that the upload button requires, and onPause hides the player and its labels again. Errors
 * reported through onError appear as long toasts.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.upload.ChosenVideo;

public class SimpleVideoPickerActivity extends PickVideoActivity {
    /**
     * null until a video is chosen. The upload button checks this field before it will leave the
     * screen.
     */
    ChosenVideo video;
    String userId;

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.btGallerySingleVideo)
    Button btGallerySingleVideo;
    @BindView(R.id.btCameraVideo)
    Button btCameraVideo;
    @BindView(R.id.button_upload)
    Button buttonUpload;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.size)
    TextView size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_video_picker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(R.string.video_select_title);

        // Has to follow setContentView, because the bound views are looked up in the window.
        ButterKnife.bind(SimpleVideoPickerActivity.this);

        // null if the starting intent carried no "user_id" extra. It is forwarded unchanged.
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    public void onVideosChosen(List<ChosenVideo> videos) {
        // Only the first video in the list is kept, and a newer pick replaces it.
        this.video = videos.get(0);
        // The player and both labels are made visible only here. After onPause hides them, nothing
        // in this class shows them again until another video is chosen.
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videos.get(0).getOriginalPath());
        videoView.start();
        Log.i("zhongzhi", "video.getOriginalPath()" + this.video.getOriginalPath());
        time.setVisibility(View.VISIBLE);
        size.setVisibility(View.VISIBLE);
        // The duration label is built from the video's own getDuration value.
        time.setText(videos.get(0).getHumanReadableDuration(videos.get(0).getDuration()));
        size.setText(videos.get(0).getHumanReadableSize(false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the player and labels whenever the activity leaves the foreground. The chosen
        // video stays stored, so upload still works after the user returns.
        videoView.setVisibility(View.INVISIBLE);
        time.setVisibility(View.INVISIBLE);
        size.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(SimpleVideoPickerActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.videoView, R.id.btGallerySingleVideo, R.id.btCameraVideo, R.id.button_upload})
    public void onViewClicked(View view) {
        // videoView is in the @OnClick list but has no case, so tapping the player does nothing.
        switch (view.getId()) {
            case R.id.btGallerySingleVideo:
                pickSingleVideo();
                break;
            case R.id.btCameraVideo:
                pickVideoFromCamera();
                break;
            case R.id.button_upload:
                // With no video chosen, the upload button only shows a toast.
                if (video == null) {
                    Toast.makeText(SimpleVideoPickerActivity.this, R.string.toast_upload_video, Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(SimpleVideoPickerActivity.this, VideoEditActivity.class);
                    intent.putExtra("video", video);
                    intent.putExtra("user_id", userId);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // VideoEditActivity in its task and brings it forward. FLAG_ACTIVITY_NEW_TASK
                    // starts it in the task that matches its affinity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }
}
