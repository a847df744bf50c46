/*
 * Lets the user pick one image from the gallery or the camera using methods inherited from
 * PickImageActivity, shows it in ivImage, and passes it to PhotoEditActivity along with the user
 * id this screen was started with. onImagesChosen stores the pick in chosenImage, and the upload
 * button will not move on without it. Errors reported through onError appear as long toasts.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import fj.com.walesi.swiftcmsapp.R;

import java.io.File;
import java.util.List;

import tv.evdavo.bodyinbalance.upload.ChosenImage;

public class SimpleImagePickerActivity extends PickImageActivity {

    String userId;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.btGallerySingleImage)
    Button btGallerySingleImage;
    @BindView(R.id.btCameraImage)
    Button btCameraImage;
    @BindView(R.id.button_upload)
    Button buttonUpload;

    private ChosenImage chosenImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before the ButterKnife.bind call below, because binding
        // looks the views up in the window.
        setContentView(R.layout.activity_image_picker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's navigation icon simply closes this screen, returning to whatever started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(R.string.image_select_title);

        // Fills the @BindView fields and attaches the @OnClick handler. An id missing from
        // activity_image_picker makes this throw.
        ButterKnife.bind(SimpleImagePickerActivity.this);

        // null when the starting intent has no "user_id" extra. It is passed on unchanged either
        // way.
        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Only the first image in the list is kept, and a later pick replaces it.
        chosenImage = images.get(0);

        // Glide loads the file at the image's original path and shows it in ivImage.
        Glide.with(SimpleImagePickerActivity.this)
                .load(Uri.fromFile(new File(images.get(0).getOriginalPath())))
                .into(ivImage);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(SimpleImagePickerActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.ivImage, R.id.btGallerySingleImage, R.id.btCameraImage, R.id.button_upload})
    public void onViewClicked(View view) {
        // ivImage is in the @OnClick list but has no case here, so tapping the preview does
        // nothing.
        switch (view.getId()) {
            case R.id.btGallerySingleImage:
                pickSingleImage();
                break;
            case R.id.btCameraImage:
                pickImageFromCamera();
                break;
            case R.id.button_upload:
                // With no image chosen yet, the upload button only shows a toast and stays on this
                // screen.
                if (chosenImage == null) {
                    Toast.makeText(SimpleImagePickerActivity.this, R.string.toast_upload_image, Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(SimpleImagePickerActivity.this, PhotoEditActivity.class);
                    // The ChosenImage object goes in as an extra under "photo", next to the user
                    // id under "user_id", for PhotoEditActivity to read.
                    intent.putExtra("photo", chosenImage);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                }
                break;
        }
    }
}
