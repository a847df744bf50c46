/*
 * Drives the account screens as a user would under Robolectric, against the server replacement
 * that ServerSupport provides. It covers login, registration, password and username reminders,
 * avatar upload, profile and password edits, settings with sign-out and account switching, and the
 * user pages with their video and photo tabs. Each screen is reached by taking the intent its
 * predecessor started and building that activity. Results travel back only when a test hands them
 * over with receiveResult. Clicks idle the main looper so posted work runs, and network answers
 * are awaited with waitFor on a toast, a finishing flag or a loaded list. Login state lives in the
 * default preferences and the server's accounts, so every test that needs a session logs in itself
 * first.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import fj.com.walesi.swiftcmsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tv.evdavo.bodyinbalance.ServerSupport;
import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.ui.adapter.HomeContentAdapter;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.datasource.UserTabContentDataSource;
import tv.evdavo.bodyinbalance.data.remote.UserTabContentRemoteDataSource;
import tv.evdavo.bodyinbalance.ui.adapter.SwitchAccountListAdapter;
import tv.evdavo.bodyinbalance.ui.view.FullImagePopupWindow;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;

/** The account jobs, from MainActivity's toolbar account item on, against the server replacement. */
public class AccountJobsTest extends ServerSupport {

    /**
     * The app's default preferences, where the tests read back user_id, username, password and the
     * cookie set after login, sign-out or an account switch.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * An empty name is refused locally with a string resource. A wrong password gets the server's
     * message and must leave the login screen open.
     */
    @Test
    public void logInIsCheckedAndShowsTheAvatar() {
        MainActivity main = main();
        LoginActivity login = openLogin(main);
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.cms_username_empty), toast());
        fill(login, R.id.editText_username, "alice");
        fill(login, R.id.editText_password, "wrong99");
        click(login, R.id.button_login);
        waitFor(() -> "Invalid username or password".equals(toast()));
        assertFalse(login.isFinishing());

        // Captured before logging in. The wait below passes once the account item shows a
        // different Drawable object than this one.
        MenuItem account = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_account);
        Drawable before = account.getIcon();
        logIn(main, login, "alice", "secret123");
        // alice has id "1", and the password is stored exactly as typed.
        assertEquals("1", prefs.getString("user_id", ""));
        assertEquals("secret123", prefs.getString("password", ""));
        waitFor(() -> account.getIcon() != before);
    }

    @Test
    public void registerRefusesBadPasswordsThenLogsIn() {
        MainActivity main = main();
        LoginActivity login = openLogin(main);
        click(login, R.id.textView_register);
        RegisterActivity register = started(login, RegisterActivity.class);
        // nanoTime gives a name that no earlier test or run has registered.
        String name = "reg" + System.nanoTime();
        fill(register, R.id.editText_username, name);
        fill(register, R.id.editText_password, "abc123");
        fill(register, R.id.editText_reentry_pwd, "abc124");
        click(register, R.id.button_register);
        assertEquals("Password does not match", toast());
        // Equal but only three characters long, this pair must draw the minimum-length message
        // instead of the mismatch one.
        fill(register, R.id.editText_password, "abc");
        fill(register, R.id.editText_reentry_pwd, "abc");
        click(register, R.id.button_register);
        assertEquals(register.getString(R.string.password_less_than_six), toast());

        fill(register, R.id.editText_password, "abc123");
        fill(register, R.id.editText_reentry_pwd, "abc123");
        click(register, R.id.button_register);
        // Success shows only as the register screen finishing. The login screen, still open, then
        // logs the new user in.
        waitFor(register::isFinishing);
        logIn(main, login, name, "abc123");
        assertEquals(name, prefs.getString("username", ""));
    }

    /**
     * One ForgetPwdActivity class serves both reminders; the second is told apart by its toolbar
     * title.
     */
    @Test
    public void forgotPasswordAndUsername() {
        LoginActivity login = openLogin(main());
        click(login, R.id.textView_forget_pwd);
        ForgetPwdActivity password = started(login, ForgetPwdActivity.class);
        fill(password, R.id.editText_content, "alice");
        click(password, R.id.button_reset);
        // String.valueOf turns a missing toast into "null", so the check keeps waiting instead of
        // throwing.
        waitFor(() -> String.valueOf(toast()).startsWith("An Email Has Been Sent"));

        click(login, R.id.textView_forget_username);
        ForgetPwdActivity username = started(login, ForgetPwdActivity.class);
        assertEquals("Forgot Username", ((Toolbar) username.findViewById(R.id.toolbar)).getTitle());
        fill(username, R.id.editText_content, "alice@example.com");
        click(username, R.id.button_reset);
        waitFor(() -> "An email with your username has been sent to you.".equals(toast()));
    }

    @Test
    public void myAccountChangesTheAvatarFromGalleryAndCamera() throws Exception {
        MainActivity main = main();
        logIn(main, openLogin(main), "bob", "password1");
        MyAccountActivity account = myAccount(main);
        // Granted up front so the avatar dialog can go straight to the camera or the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The gallery answer carries the picture's file Uri as its data.
        File picture = jpeg(new File(account.getCacheDir(), "gallery.jpg"));
        pickAvatar(account, 1, new Intent().setData(Uri.fromFile(picture)));
        // The camera's output file goes through the media store's scan, which keeps its file Uri here.
        Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
        // The camera answers with an empty intent, so the picture must already sit at the capture
        // output path that CropImage chooses.
        jpeg(new File(CropImage.getCaptureImageOutputUri(account).getPath()));
        pickAvatar(account, 0, new Intent());
    }

    @Test
    public void editProfileAndChangePassword() {
        MainActivity main = main();
        LoginActivity login = openLogin(main);
        click(login, R.id.textView_register);
        RegisterActivity register = started(login, RegisterActivity.class);
        // A fresh user, so changing the password affects no account that other tests log in with.
        String name = "pro" + System.nanoTime();
        fill(register, R.id.editText_username, name);
        fill(register, R.id.editText_password, "first1");
        fill(register, R.id.editText_reentry_pwd, "first1");
        click(register, R.id.button_register);
        waitFor(register::isFinishing);
        logIn(main, login, name, "first1");

        MyAccountActivity account = myAccount(main);
        click(account, R.id.textView_profile);
        EditAccountActivity edit = started(account, EditAccountActivity.class);
        Spinner countries = edit.findViewById(R.id.spinner_country);
        // The country list fills from the network. The wait needs more than one entry so that
        // index 1 exists.
        waitFor(() -> countries.getAdapter() != null && countries.getCount() > 1);
        countries.setSelection(1);
        String country = (String) countries.getSelectedItem();
        fill(edit, R.id.editText_firstname, "Ann");
        click(edit, R.id.button_update);
        waitFor(() -> "success".equals(toast()));
        // Back closes the editor with its result code, which is passed to my account by hand, as
        // the system would.
        edit.onBackPressed();
        shadowOf(account).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);

        click(account, R.id.textView_profile);
        EditAccountActivity again = started(account, EditAccountActivity.class);
        Spinner shown = again.findViewById(R.id.spinner_country);
        // The reopened editor must show the saved country and first name.
        waitFor(() -> country.equals(shown.getSelectedItem()));
        assertEquals("Ann", ((EditText) again.findViewById(R.id.editText_firstname)).getText().toString());

        click(account, R.id.textView_account);
        ChangePwdActivity change = started(account, ChangePwdActivity.class);
        fill(change, R.id.editText_old, "first1");
        fill(change, R.id.editText_new, "second2");
        fill(change, R.id.editText_confirm, "second2");
        click(change, R.id.button_change);
        waitFor(change::isFinishing);
        // My account logs in again with the stored password, now the new one.
        assertEquals(name, ((TextView) myAccount(main).findViewById(R.id.textView_name)).getText().toString());
    }

    @Test
    public void settingsShowVersionSwitchAccountAndSignOut() {
        MainActivity main = main();
        logIn(main, openLogin(main), "bob", "password1");
        AccountActivity settings = settings(main);
        assertFalse(((TextView) settings.findViewById(R.id.current_version)).getText().toString().isEmpty());
        // Sign-out must finish settings, clear user_id and empty the stored cookie set, then start
        // MainActivity afresh.
        click(settings, R.id.sign_out);
        waitFor(settings::isFinishing);
        assertEquals("", prefs.getString("user_id", ""));
        assertTrue(prefs.getStringSet("cookie", java.util.Collections.<String>emptySet()).isEmpty());

        MainActivity loggedOut = started(settings, MainActivity.class);
        logIn(loggedOut, openLogin(loggedOut), "alice", "secret123");
        // bob appears in the switch list because this test logged him in before signing out.
        AccountActivity switcher = settings(loggedOut);
        click(switcher, R.id.switch_account);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView accounts = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Without a layout pass the dialog's RecyclerView has no view holders to click.
        layout(accounts);
        SwitchAccountListAdapter adapter = (SwitchAccountListAdapter) accounts.getAdapter();
        // Clicks every row whose text is bob. The switch counts as done once user_id becomes bob's
        // id, "2".
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getContent().toString().equals("bob")) {
                accounts.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        waitFor(() -> "2".equals(prefs.getString("user_id", "")));
    }

    @Test
    public void myHomepagePlaysAVideoAndOpensAPhoto() {
        MainActivity main = main();
        logIn(main, openLogin(main), "alice", "secret123");
        AccountActivity settings = settings(main);
        click(settings, R.id.my_homepage);
        // The homepage starts after a delay, hence the wait for a started intent before building
        // it.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        UserActivity user = started(settings, UserActivity.class);
        assertEquals(user.getString(R.string.durian_my_homepage), user.getSupportActionBar().getTitle());
        ViewPager pager = user.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(1);
        tabItem(pager, 1, 0).findViewById(R.id.cover).performClick();
        // Clicking a video cover fills the activity's mCurrentStreamDetail field, which is read by
        // reflection.
        waitFor(() -> ReflectionHelpers.getField(user, "mCurrentStreamDetail") != null);
        StreamDetail detail = ReflectionHelpers.getField(user, "mCurrentStreamDetail");
        // After 7000 ms of idling, ad_skip must start playback on the SD path, and sd_view must
        // then switch playUrl to the HD path.
        idleFor(7000);
        user.findViewById(R.id.ad_skip).performClick();
        assertEquals(detail.getFullSdPath(), ReflectionHelpers.getField(user, "playUrl"));
        user.findViewById(R.id.sd_view).performClick();
        assertEquals(detail.getFullHdPath(), ReflectionHelpers.getField(user, "playUrl"));
        // A closed player stays paused when the user leaves the screen and comes back.
        EmptyControlXVideo player = user.findViewById(R.id.xvideo_view);
        // The player must reach state 2 before being closed. After a pause and a resume it must be
        // in state 5.
        waitFor(() -> player.getCurrentState() == 2);
        user.findViewById(R.id.close).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(user);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(user);
        assertEquals(5, player.getCurrentState());

        pager.setCurrentItem(2);
        tabItem(pager, 2, 0).findViewById(R.id.cover).performClick();
        waitFor(() -> shadowOf(user).peekNextStartedActivity() != null);
        PhotoDetailActivity photo = started(user, PhotoDetailActivity.class);
        RecyclerView list = photo.findViewById(R.id.recycler_view);
        // More than three photos must load before the first cover is clicked, and that click must
        // show the full-image popup.
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_view).performClick();
        assertTrue(((FullImagePopupWindow) ReflectionHelpers.getField(photo, "mFullImageWindow")).isShowing());
    }

    /**
     * Opens user "1" directly with an owner extra, without any login.
     */
    @Test
    public void aUserPageListsAVideoWithNoDuration() {
        Owner alice = new Owner();
        alice.setUserId("1");
        UserActivity user = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("owner", alice)).setup().get();
        ViewPager pager = user.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The video tab's list is the parent of its first row.
        RecyclerView list = (RecyclerView) tabItem(pager, 1, 0).getParent();
        HomeContentAdapter videos = (HomeContentAdapter) list.getAdapter();
        // After the first item's duration is cleared and row 0 is rebound, the row must still show
        // the item's title.
        videos.getStreamItems().get(0).setDuration(null);
        videos.notifyItemChanged(0);
        layout(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals(videos.getStreamItems().get(0).getTitle(), title.getText().toString());
    }

    @Test
    public void homeTabPullToRefreshShowsNewViewsOfTheRecommendations() throws Exception {
        Owner bob = new Owner();
        bob.setUserId("2");
        bob.setUserName("bob");
        UserActivity user = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("owner", bob)).setup().get();
        ViewPager pager = user.findViewById(R.id.viewpager);
        // Waits until bob's home tab lists at least two rows before the recommendations are read.
        tabItem(pager, 0, 1);
        List<StreamItem> top = new ArrayList<>();
        // Fetches bob's recommendations straight from the remote source, apart from the screen, to
        // learn the first one's id and view count.
        UserTabContentRemoteDataSource.newInstance().getUserRecommendVideoContentList("2", true, false,
                new UserTabContentDataSource.LoadUserRecommendVideosCallback() {
                    public void onContentLoaded(List<StreamItem> streams) {
                        top.addAll(streams);
                    }

                    public void onDataNotAvailable() {
                    }
                });
        waitFor(() -> !top.isEmpty());
        // Someone else watches the most watched recommendation.
        new URL("https://content-api.example/api_public/getVideos/?video_id=" + top.get(0).getId()).openStream().close();

        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        // Example: if the first recommendation had "41" views, row 1 of the home tab must show
        // text starting "42 views" after the refresh.
        String views = (Integer.parseInt(top.get(0).getViews()) + 1) + " views";
        waitFor(() -> ((TextView) tabItem(pager, 0, 1).findViewById(R.id.views)).getText().toString().startsWith(views));
    }

    // ---- driving the app as a user would ----

    private static MainActivity main() {
        // The no_splash extra is set, and idling runs the work posted during setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("no_splash", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Builds the activity that from started last, as the system would. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so successive calls walk through the started
        // activities in order. A wrong class fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        // Idling after the click runs the handlers the click posted. Work that waits on the
        // network still needs waitFor.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, also of a toast that shows its own TextView (Utils.toastMsg). */
    private static String toast() {
        // A null result means no toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text without idling; only the next click acts on it.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static LoginActivity openLogin(MainActivity main) {
        // While logged out, the toolbar account item opens login. After login, myAccount uses the
        // same item to reach the account screen.
        click(main, R.id.action_account);
        return started(main, LoginActivity.class);
    }

    /** Logs in and hands the login result back to MainActivity. */
    private static void logIn(MainActivity main, LoginActivity login, String name, String password) {
        // The login must finish with result code 10028. That result is then handed to MainActivity
        // by hand, because separately built activities do not pass results to each other.
        fill(login, R.id.editText_username, name);
        fill(login, R.id.editText_password, password);
        click(login, R.id.button_login);
        waitFor(login::isFinishing);
        assertEquals(10028, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(login.getIntent(), 10028, null);
    }

    private static MyAccountActivity myAccount(MainActivity main) {
        click(main, R.id.action_account);
        MyAccountActivity account = started(main, MyAccountActivity.class);
        // A non-empty name shows the account screen has loaded its data.
        TextView name = account.findViewById(R.id.textView_name);
        waitFor(() -> name.getText().length() > 0);
        return account;
    }

    private static AccountActivity settings(MainActivity main) {
        MyAccountActivity account = myAccount(main);
        click(account, R.id.textView_settings);
        return started(account, AccountActivity.class);
    }

    /** Picks choice (0 camera, 1 gallery) in the avatar dialog, returns picked to it, crops and uploads. */
    private static void pickAvatar(MyAccountActivity account, int choice, Intent picked) {
        // Opens the avatar dialog, picks the item, and answers the picker with picked. It then
        // builds the crop activity from the intent the account started and returns the cropper's
        // result. Toasts are reset first, so only the upload's success toast ends the wait.
        click(account, R.id.personal_avatar);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        Intent pick = shadowOf(account).getNextStartedActivity();
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = shadowOf(account).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop)
                .setup().get();
        ShadowToast.reset();
        shadowOf(account).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> "success".equals(toast()));
    }

    /**
     * Registered for the media store authority: call returns an empty Bundle and every other
     * operation returns nothing, which lets the camera file's scan proceed.
     */
    public static class MediaStoreScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a 640 by 480 single-colour JPEG at quality 90 to file and returns the file, so the
     * pickers have a real image to crop.
     */
    private static File jpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Row row of tab page's list, once the list has loaded. */
    private static View tabItem(ViewPager pager, int page, int row) {
        // The tab's fragment view must already exist. The method waits for more than row items,
        // lays the list out, and returns that row's itemView.
        android.support.v4.app.Fragment tab =
                ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > row);
        layout(list);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /**
     * Measures and lays out at exactly 720 by 2400 so the RecyclerView binds holders for its top
     * rows. findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }
}
