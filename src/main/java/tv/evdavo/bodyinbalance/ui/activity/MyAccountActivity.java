/*
 * Runs the signed-in user's account screen. On creation it reads stored credentials from the
 * default shared preferences and asks the presenter to log in; the answer arrives in
 * showLoginResponse, which shows the name and avatar and keeps the login data for the profile
 * editor. Tapping the avatar first makes sure storage and camera permissions are granted, then
 * offers camera or gallery through CropImage. The picked image is cropped to a fixed aspect ratio
 * at 400 by 400, decoded, written as a JPEG to external storage and uploaded as multipart through
 * changeAvatar, and showChangeAvatarResponse then redraws the avatar from the URL the server
 * returns. Returning from the profile editor with the login-success result logs in again to
 * refresh the screen.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import fj.com.walesi.swiftcmsapp.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.GlideApp;
import tv.evdavo.bodyinbalance.contact.UmsContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.bean.MobileOperator;
import tv.evdavo.bodyinbalance.data.bean.UserData;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.presenter.UmsPresenter;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.PermissionsChecker;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class MyAccountActivity extends BaseActivity implements UmsContact.View {
    private static String LOG_TAG = "MyAccountActivity";

    /**
     * Assigned through setPresenter from onCreate before any login call, so onActivityResult can
     * rely on it for login and changeAvatar.
     */
    private UmsContact.UmsPresenter mPresenter;

    private SharedPreferences mSF;

    /**
     * Filled only by a login answer whose msg is "success" and whose data is non-null; while it is
     * null, tapping the profile entry does nothing.
     */
    private LoginResponse loginResponse;
    /**
     * The JPEG last written by saveBitmap for upload; null when decoding or saving failed, and
     * left unchanged when a crop result carries no URI. A "success" avatar response deletes the
     * file.
     */
    private File avatarFile;
    /**
     * Username and password come from preferences in onCreate and may be null if never stored;
     * they are reused unchanged for every later login.
     */
    private String username;
    private String password;
    private String userId;

    @BindView(R.id.personal_avatar)
    ImageView personalAvatar;
    @BindView(R.id.textView_name)
    TextView textViewName;
    @BindView(R.id.imageView_sex)
    ImageView imageViewSex;
    @BindView(R.id.textView_profile)
    TextView textViewProfile;
    @BindView(R.id.textView_account)
    TextView textViewAccount;
    @BindView(R.id.textView_settings)
    TextView textViewSettings;
    @BindView(R.id.textView_version)
    TextView textViewVersion;
    @BindView(R.id.imageView_back)
    ImageView imageViewBack;

    /**
     * Checking permission.
     */
    private boolean canAccess = false;
    /**
     * Holds the missing-permission dialog so a later permission request or a full grant can
     * dismiss it.
     */
    private MaterialDialog materialDialog = null;

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * Every permission request uses this code, and onRequestPermissionsResult treats any other
     * code like a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    /**
     * Cleared after a denial so the next call to requestPermissions() skips the check once and
     * sets it back to true.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测

    /**
     * Requested together in one call; onRequestPermissionsResult wants every one of them granted
     * before showing the picture choice.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public final static int REQUEST_CODE = 0;

    /**
     * Set when the picked image still needs storage-read permission; in that case the crop is not
     * started.
     */
    private Uri mCropImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        ButterKnife.bind(this);

        UmsPresenter presenter =
                new UmsPresenter(this,
                        UmsRemoteDataSource.newInstance(getApplicationContext()));
        setPresenter(presenter);

        mSF = PreferenceManager.getDefaultSharedPreferences(this);
        userId = mSF.getString("user_id", "");
        username = mSF.getString("username", null);
        password = mSF.getString("password", null);
        L.i(LOG_TAG + " userId: " + userId);
        // The answer comes back through showLoginResponse, which fills the name and avatar.
        presenter.login(username, password);

        mPermissionsChecker = new PermissionsChecker(this);
        isRequireCheck = true;

        // Fills the version placeholder of cms_account_version with the app's version name.
        textViewVersion.setText(String.format(getResources()
                .getString(R.string.cms_account_version), Utils.getAppVersionName(this)));
    }

    /**
     * The binding routes the clicks of all five views here.
     */
    @OnClick({R.id.imageView_back, R.id.personal_avatar, R.id.textView_profile,
            R.id.textView_account, R.id.textView_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.personal_avatar:
                // With permissions missing, the picture choice is not shown on this tap; it
                // appears only after onRequestPermissionsResult reports every permission granted.
                if (lackPermissions()) {
                    checkCameraPermission();
                } else {
                    showChoiceDialog();
                }
                break;
            case R.id.textView_account:
                startActivity(new Intent(MyAccountActivity.this, ChangePwdActivity.class));
                break;
            case R.id.textView_profile:
                // The profile editor gets the loaded login data as a serializable extra; its
                // result comes back to onActivityResult, where LOGIN_SUCCESS_RESULT_OK triggers a
                // fresh login.
                if (loginResponse != null) {
                    Intent intent = new Intent(MyAccountActivity.this, EditAccountActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loginResponse", loginResponse);
                    intent.putExtras(bundle);
                    this.startActivityForResult(intent, API.REQUEST_CODE.LOGIN_REQUEST_CODE);
                }
                break;
            case R.id.textView_settings:
                startActivity(new Intent(MyAccountActivity.this, AccountActivity.class));
                break;
        }
    }

    /**
     * 显示选择对话框
     */
    private void showChoiceDialog() {
        // Reads the id again with a null default and shows no dialog when it is missing or empty;
        // this local hides the userId field.
        String userId = mSF.getString("user_id", null);
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_type);
        builder.setIcon(R.mipmap.ic_launcher);
        // -1 leaves no item preselected. Item 0 opens the camera and item 1 the gallery, in the
        // order of R.array.select_item, and the chosen picker's result returns through
        // onActivityResult.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.select_item), -1
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                CropImage.startPickCameraImageActivity(MyAccountActivity.this);
                                break;
                            case 1:
                                CropImage.startPickGalleryImageActivity(MyAccountActivity.this);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == API.RESULT_CODE.LOGIN_SUCCESS_RESULT_OK) {
            mPresenter.login(username, password);
        }

        // handle result of pick image chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // When reading the picked URI still needs storage permission, the URI is only stored
            // and no crop starts.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked so the error branch can report
            // result.getError().
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (result.getUri() != null) {
                    // If decoding fails the bitmap is null, compress then throws inside
                    // saveBitmap's try, and saveBitmap returns null, so avatarFile ends up null.
                    Bitmap bitmap = decodeUriAsBitmap(result.getUri());
                    avatarFile = saveBitmap(bitmap, "avatar");
                }

                // A picture that could not be decoded or saved is not uploaded.
                if (avatarFile == null) {
                    return;
                }
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), avatarFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("avatar_file", avatarFile.getName(),
                        requestFile);
                mPresenter.changeAvatar(body);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the URI through the content resolver, and try-with-resources closes the stream. An
     * IOException, including a failed open, gives null, and so may data that BitmapFactory cannot
     * decode.
     */
    private Bitmap decodeUriAsBitmap(Uri uri){
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Writes to the root of external storage as prefix plus ".jpg", so "avatar" gives avatar.jpg
     * there. An older file of that name is deleted first, and JPEG quality is 100. Any exception,
     * including a null bitmap, returns null instead of a file.
     */
    private File saveBitmap(Bitmap bitmap, String fileNamePrefix) {
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path, fileNamePrefix + ".jpg");
        if(file.exists()) {
            file.delete();
            file = new File(path, fileNamePrefix + ".jpg");
        }
        try (OutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Guidelines are shown, the aspect ratio is fixed, the output is requested at 400 by 400
     * pixels and several touches can move the crop. The result returns under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .setRequestedSize(400, 400)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(UmsContact.UmsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMobileOperators(@NonNull CommonResponse<MobileOperator> response) {}

    @Override
    public void showMobileOperatorsNext() {}

    @Override
    public void showLoginResponse(@NonNull AccountResponse<LoginResponse> response) {
        if (response.getMsg().equals("success")) {
            loginResponse = response.getData();
            if (loginResponse != null) {
                textViewName.setText(loginResponse.getUsername());

                imageViewSex.setVisibility(View.GONE);

                // Load user avatar with glide
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && !isDestroyed()) {
                    L.i(LOG_TAG + " init avatar: " + loginResponse.getAvatar());
                    // Width and height both come from the same dimension, so the target is square.
                    int width = getResources().getDimensionPixelSize(R.dimen.durian_ad_banner_height);
                    int height = getResources().getDimensionPixelSize(R.dimen.durian_ad_banner_height);

                    // A signature of the current time makes each load a new cache key, so a
                    // changed avatar behind the same URL is fetched again. A failed load falls
                    // back to the account icon.
                    GlideApp.with(this).asDrawable().load(loginResponse.getAvatar())
                            .placeholder(R.drawable.ic_account_circle_white_96dp)
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .circleCrop()
                            .into(new SimpleTarget<Drawable>(width, height) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource,
                                                            Transition<? super Drawable> transition) {
                                    personalAvatar.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    personalAvatar.setImageDrawable(getResources()
                                            .getDrawable(R.drawable.ic_account_circle_white_96dp));
                                }
                            });
                }
            }
        }
    }

    @Override
    public void showUserInfo(@NonNull AccountResponse<UserData> response) {
        if (response.getMsg().equals("success")) {
            UserData data = response.getData();
            if (data != null) {
                textViewName.setText(data.getUsername());

                imageViewSex.setVisibility(View.GONE);

                // Load user avatar with glide
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && !isDestroyed()) {
                    Utils.showUserAvatarWithGlide(data.getAvatar(), personalAvatar);
                }
            }
        }
    }

    @Override
    public void showUserInfoFailed(String msg) {
        Utils.toastMsg(getApplicationContext(), msg);
    }

    @Override
    public void showChangeAvatarResponse(@NonNull AccountResponse response) {
        L.i(LOG_TAG + " showChangeAvatarResponse: " + response.toString());
        Utils.toastMsg(getApplicationContext(), response.getMsg());

        if (response.getCode().equals(API.RESPONSE_CODE.COMMON_FAILURE)) {
            return;
        }

        int width = getResources().getDimensionPixelSize(R.dimen.durian_ad_banner_height);
        int height = getResources().getDimensionPixelSize(R.dimen.durian_ad_banner_height);

        // The response data is either a list of maps or a single map
        try {
            List<Map<String, String>> data = (List<Map<String, String>>) response.getData();
            if (data != null && data.size() > 0) {
                String avatar = "";
                Map<String, String> map = data.get(0);
                // Scans the keys of the first element for "avatar"; a missing key leaves the empty
                // string, and the method then returns without loading. For example, a first
                // element {avatar: x} yields x.
                for (String key : map.keySet()) {
                    if (key.equals("avatar")) {
                        avatar = map.get(key);
                    }
                }

                if (TextUtils.isEmpty(avatar)) {
                    return;
                }

                L.i(LOG_TAG + " new avatar: " + avatar);

                // Both branches skip the load when the activity is going away. isDestroyed is only
                // called where the SDK is above JELLY_BEAN.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                } else {
                    if (isFinishing()) {
                        return;
                    }
                }
                // Same load as in showLoginResponse: a time-based signature to bypass the cache, a
                // circle crop, and the account icon if loading fails.
                GlideApp.with(this).asDrawable().load(avatar)
                        .placeholder(R.drawable.ic_account_circle_white_96dp)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .circleCrop()
                        .into(new SimpleTarget<Drawable>(width, height) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        Transition<? super Drawable> transition) {
                                personalAvatar.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                personalAvatar.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.ic_account_circle_white_96dp));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Second try: the data as one map; if this cast fails too, the error is only
                // printed.
                Map<String, String> data = (Map<String, String>) response.getData();
                if (data != null) {
                    String avatar = "";
                    for (String key : data.keySet()) {
                        if (key.equals("avatar")) {
                            avatar = data.get(key);
                        }
                    }

                    if (TextUtils.isEmpty(avatar)) {
                        return;
                    }

                    L.i(LOG_TAG + " new avatar: " + avatar);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                    } else {
                        if (isFinishing()) {
                            return;
                        }
                    }
                    GlideApp.with(this).asDrawable().load(avatar)
                            .placeholder(R.drawable.ic_account_circle_white_96dp)
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .circleCrop()
                            .into(new SimpleTarget<Drawable>(width, height) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource,
                                                            Transition<? super Drawable> transition) {
                                    personalAvatar.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    personalAvatar.setImageDrawable(getResources()
                                            .getDrawable(R.drawable.ic_account_circle_white_96dp));
                                }
                            });
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Reached only when a non-empty avatar URL was found or both casts failed. The uploaded
        // JPEG is deleted only when msg is "success".
        if (response.getMsg().equals("success")
                && avatarFile.exists()) {
            avatarFile.delete();
        }
    }

    @Override
    public void showChangeAvatarFailed(String msg) {
        Utils.toastMsg(getApplicationContext(), msg);
    }

    @Override
    public void showFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResponse(@NonNull AccountResponse response) {

    }

    /**
     * Request permissions
     */
    private void requestPermissions() {
        if (isRequireCheck) {
            L.i("isRequireCheck " + isRequireCheck);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                if (materialDialog != null && materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                requestPermissions(PERMISSIONS); // 请求权限
            } else {
                allPermissionsGranted();
            }
        } else {
            L.i("isRequireCheck " + isRequireCheck);
            isRequireCheck = true;
        }
    }

    /**
     * Requests the permissions on M and above when some are missing; otherwise it just sets
     * canAccess and shows no dialog.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            requestPermissions(PERMISSIONS); // 请求权限
        } else {
            canAccess = true;
        }
    }

    // 是否缺少权限
    private boolean lackPermissions() {
        if (mPermissionsChecker != null) {
            return mPermissionsChecker.lacksPermissions(PERMISSIONS);
        } else {
            return false;
        }
    }

    // 请求权限
    private void requestPermissions(String... permissions) {
        // The user's answer arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        // Sets the result to PERMISSIONS_GRANTED, dismisses a leftover missing-permission dialog
        // and then offers camera or gallery.
        setResult(PERMISSIONS_GRANTED);

        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }

        showChoiceDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        L.i(LOG_TAG + " onRequestPermissionsResult");
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            canAccess = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty results array passes the loop and counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        // The positive button opens the app's settings page, the negative one closes the dialog
        // and the neutral one does nothing. The dialog is kept in the field so later grants can
        // dismiss it.
        materialDialog = new MaterialDialog.Builder(this).title(getString(R.string.permission_help))
                .content(R.string.permission_string_help_text)
                .positiveText(R.string.permission_settings)
                .negativeText(R.string.permission_quit).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(
                            MaterialDialog materialDialog) { // 前往设置页按钮的点击事件
                        startAppSettings();
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog materialDialog) {

                    }
                }).show();
    }

    // 启动应用设置页面
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "package:" plus the package name points the settings screen at this app's own details
        // page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
