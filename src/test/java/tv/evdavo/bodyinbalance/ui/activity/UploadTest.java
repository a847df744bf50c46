/*
 * Uploads a photo and a video as user "1" through the toolbar camera item, a picker activity and
 * an edit screen, then reads that user's content lists back from the server to find the new
 * titles. Robolectric only records started activities, so each started intent is checked and built
 * by hand through start. The gallery's answer is handed back with receiveResult. A third test
 * covers the toasts and the stays on screen when no file or no title is given.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.evdavo.bodyinbalance.ServerSupport;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.data.remote.UserTabContentRemoteDataSource;

public class UploadTest extends ServerSupport {

    @Test
    public void uploadsAPhotoFromTheGalleryUnderTheUser() throws Exception {
        // A real 8x8 PNG written to the cache directory, so the picker is handed a file that
        // decodes as an image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Item 0 of the upload dialog leads to the image picker; item 1 leads to the video picker.
        Activity picker = openPicker(0);
        pickFromGallery(picker, R.id.btGallerySingleImage, Uri.fromFile(png));
        upload(picker, "Beach day");

        List<String> titles = new ArrayList<>();
        // The callback collects the titles of user "1"'s photos, and the test waits until the
        // uploaded title is among them.
        UserTabContentRemoteDataSource.newInstance().getUserPhotoContentList("1", true, false,
                new UserTabContentDataSource.LoadPhotoContentCallback() {
                    public void onContentLoaded(List<PhotoItem> photos) {
                        for (PhotoItem photo : photos) {
                            titles.add(photo.getTitle());
                        }
                    }

                    public void onDataNotAvailable() {
                    }
                });
        waitFor(() -> titles.contains("Beach day"));
    }

    @Test
    public void uploadsAVideoFromTheGalleryUnderTheUser() throws Exception {
        // The gallery answers with a content Uri, which the picker copies into a file.
        Uri clip = Uri.parse("content://com.android.providers.media.documents/document/video%3A7");
        // The shadow content resolver answers this Uri with 16 bytes, which the picker copies and
        // reports as "16 B".
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(clip,
                new ByteArrayInputStream(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0}));
        Activity picker = openPicker(1);
        pickFromGallery(picker, R.id.btGallerySingleVideo, clip);
        TextView size = picker.findViewById(R.id.size);
        // Waiting on the size label makes sure the copy has finished before the upload starts.
        waitFor(() -> size.getText().toString().equals("16 B"));
        upload(picker, "Harbour clip");

        List<String> titles = new ArrayList<>();
        UserTabContentRemoteDataSource.newInstance().getUserVideoContentList("1", true, false,
                new UserTabContentDataSource.LoadVideoContentCallback() {
                    public void onContentLoaded(List<StreamItem> streams) {
                        for (StreamItem stream : streams) {
                            titles.add(stream.getTitle());
                        }
                    }

                    public void onDataNotAvailable() {
                    }
                });
        waitFor(() -> titles.contains("Harbour clip"));
    }

    @Test
    public void noFileOrNoTitleStaysWithAToast() throws Exception {
        Activity picker = openPicker(0);
        // Without a file, the picker shows toast_upload_image and starts no activity.
        click(picker, R.id.button_upload);
        assertEquals(picker.getString(R.string.toast_upload_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        // An empty file is enough to pass the picker. The edit screen then refuses an empty title
        // and keeps its progress view hidden.
        png.createNewFile();
        pickFromGallery(picker, R.id.btGallerySingleImage, Uri.fromFile(png));
        click(picker, R.id.button_upload);
        Activity edit = start(shadowOf(picker).getNextStartedActivity(), PhotoEditActivity.class);
        click(edit, R.id.button_upload);
        assertEquals(edit.getString(R.string.toast_upload_title), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.findViewById(R.id.progress_upload).getVisibility());
    }

    /** Logged in as alice: the toolbar's camera item, then item `which` of the upload dialog. */
    private Activity openPicker(int which) {
        // user_id "1" in the default preferences is what makes the app treat the user as logged
        // in. commit writes it at once, before MainActivity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("user_id", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("no_splash", true))
                .setup().get();
        // A tab tap resets the toolbar; the camera item stays on it.
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navi_category);
        // Idling lets the tab change reset the toolbar before its menu is checked.
        idleFor(100);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_camera).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_camera, 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks dialog item which, using which as both the position and the id.
        items.performItemClick(null, which, which);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("user_id"));
        // Item 0 must have started the image picker; any other item must have started the video
        // picker.
        return start(intent, which == 0 ? SimpleImagePickerActivity.class : SimpleVideoPickerActivity.class);
    }

    /** Taps a view; idling lets ButterKnife take the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the queued main-looper work after each tap, so the next tap is not lost.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the intent names, which must be the expected one. */
    private static Activity start(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the gallery button and answers the gallery's request with the Uri. */
    private void pickFromGallery(Activity picker, int button, Uri picked) {
        click(picker, button);
        // The picker must have asked for a result with ACTION_GET_CONTENT. The result is matched
        // to the picker through that same request intent.
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The picker's upload button, then the edit screen with a title and its upload button, until it closes. */
    private void upload(Activity picker, String title) {
        click(picker, R.id.button_upload);
        // A photo goes to PhotoEditActivity and a video to VideoEditActivity.
        Activity edit = start(shadowOf(picker).getNextStartedActivity(),
                picker instanceof SimpleImagePickerActivity ? PhotoEditActivity.class : VideoEditActivity.class);
        ((EditText) edit.findViewById(R.id.editText_title)).setText(title);
        click(edit, R.id.button_upload);
        // The edit screen finishing marks the end of the upload, and the latest toast must then
        // read "success".
        waitFor(edit::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }
}
