/*
 * onCreate wires the fields and the upload button and shows a preview of the picked file with
 * Glide. upload checks the title, starts a MultipartUploadRequest with this activity as its
 * delegate, and only then locks the button and shows the bar. The library then calls back:
 * onProgress moves the bar; onError and a non-success onCompleted both go through onCancelled,
 * which hides the bar and re-enables the button. So at most one upload runs from this screen until
 * one of those callbacks arrives.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import fj.com.walesi.swiftcmsapp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.upload.ChosenImage;

/**
 * Shows the photo the picker passed under "photo" and takes a title and a description. The upload
 * button sends the file, both texts and the "user_id" extra as one multipart POST to photo/upload,
 * showing the progress; without a title it only shows a toast. The server's message is shown as a
 * toast, and a "200" answer closes the screen. A failed upload lets the user try again.
 */
public class PhotoEditActivity extends AppCompatActivity implements UploadStatusDelegate {

    private ChosenImage mPhoto;
    private String mUserId;

    private EditText mTitle;
    private EditText mDescription;
    private ProgressBar mProgress;
    private Button mUploadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setTitle(R.string.photo_edit_title);
        mTitle = (EditText) findViewById(R.id.editText_title);
        mDescription = (EditText) findViewById(R.id.editText_description);
        mProgress = (ProgressBar) findViewById(R.id.progress_upload);
        mUploadButton = (Button) findViewById(R.id.button_upload);
        mUploadButton.setOnClickListener(v -> upload());

        // The preview loads the file path straight from the ChosenImage, the same path that upload
        // sends.
        mPhoto = (ChosenImage) getIntent().getSerializableExtra("photo");
        mUserId = getIntent().getStringExtra("user_id");
        Glide.with(this)
                .load(Uri.fromFile(new File(mPhoto.getOriginalPath())))
                .into((ImageView) findViewById(R.id.photo_preview));
    }

    private void upload() {
        // Trimming first means a title of only spaces counts as empty and is refused.
        String title = mTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.toast_upload_title, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The address joins a fixed host with API.GET_UPLOAD_PHOTO. The file goes under the
            // form field "photo", next to the title, description and user id parameters, and this
            // activity receives the status callbacks.
            new MultipartUploadRequest(this, "https://photos-api.example/" + API.GET_UPLOAD_PHOTO)
                    .addFileToUpload(mPhoto.getOriginalPath(), "photo")
                    .addParameter("title", title)
                    .addParameter("description", mDescription.getText().toString().trim())
                    .addParameter("user_id", mUserId)
                    .setDelegate(this)
                    .startUpload();
        } catch (MalformedURLException | FileNotFoundException e) {
            // When the request can't be built, the message is shown and the button stays enabled,
            // so the user can try again at once.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // The UI is locked only after startUpload returns, so a failed start never leaves the
        // button disabled.
        mUploadButton.setEnabled(false);
        // Resetting to 0 clears the bar left from an earlier failed attempt.
        mProgress.setProgress(0);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        mProgress.setProgress(uploadInfo.getProgressPercent());
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        Toast.makeText(this, R.string.toast_upload_failed, Toast.LENGTH_LONG).show();
        onCancelled(context, uploadInfo);
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        // The response body is read as JSON into AccountResponse, and only its message and code
        // are used.
        AccountResponse response = new Gson().fromJson(serverResponse.getBodyAsString(), AccountResponse.class);
        Toast.makeText(this, response.getMsg(), Toast.LENGTH_LONG).show();
        // The constant is on the left of equals, so a missing code counts as failure and does not
        // throw.
        if (API.RESPONSE_CODE.SUCCESS.equals(response.getCode())) {
            finish();
        } else {
            // Reuses onCancelled to unlock the form, so a refused upload can be retried like a
            // failed one.
            onCancelled(context, uploadInfo);
        }
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        // The common reset for the error, refusal and cancel paths.
        mProgress.setVisibility(View.GONE);
        mUploadButton.setEnabled(true);
    }
}
