/*
 * Plays videos and live channels in MainActivity's inline player and detail panel, and on tablets
 * in PlayerLandscapeActivity. It checks which source the player opens, the player's state, its
 * controls and the actions in the detail panel. The ShadowMediaPlayer provider set in start
 * records every source the player opens, in order, in opened. Tests use that list to tell what is
 * playing, how many retries happened and which quality was picked. Only the first source gets
 * firstMedia, so a test can schedule an error on it alone. control taps the player until a control
 * shows, and only then presses that control.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import tv.evdavo.bodyinbalance.ServerSupport;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.LoginResponse;
import tv.evdavo.bodyinbalance.data.datasource.UmsDataSource;
import tv.evdavo.bodyinbalance.data.remote.UmsRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.HomeContentRepository;
import tv.evdavo.bodyinbalance.ui.view.YouTubeVideoView;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;

/** Issue 8: the player and the detail panel, from a tap in a list. */
public class PlayerTest extends ServerSupport {
    /**
     * Base of the on-demand files. Each quality is a file under it, such as "240.mp4" or
     * "720.mp4".
     */
    private static final String VOD = "https://content-host.example/media/vod/101/";
    private static final String LIVE_ONE = "https://content-host.example/media/live/ch1.m3u8";
    /**
     * The clip expected when a channel is tapped inside its block-out window.
     */
    private static final String BLOCK_OUT = "https://stream.example/vod/testfolder/1517/1/3/108/manifest.m3u8";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /** The media the player opened, in order; a media info of the first one may fail once. */
    private final List<DataSource> opened = new ArrayList<>();
    /**
     * Media info of 60000 ms with a 100 ms preparation delay. It is a field, not a constant, so a
     * test can schedule an error on it before playback starts.
     */
    private ShadowMediaPlayer.MediaInfo firstMedia = new ShadowMediaPlayer.MediaInfo(60000, 100);

    @Before
    public void start() throws Exception {
        // Called for each source the player prepares. Every source after the first gets fresh info
        // with no scheduled errors, so a retry after the first source's error plays through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return opened.size() == 1 ? firstMedia : new ShadowMediaPlayer.MediaInfo(60000, 100);
        });
        // The repository is a process-wide singleton: drop the one an earlier test made with its own context and cookies.
        Field repository = HomeContentRepository.class.getDeclaredField("INSTANCE");
        repository.setAccessible(true);
        // The field is static, so the instance argument is null; setting it to null forces the
        // activity to build a new repository.
        repository.set(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("no_splash", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    private EmptyControlXVideo player() {
        return activity.findViewById(R.id.xvideo_view);
    }

    private boolean playing(EmptyControlXVideo player, String url) {
        // True only when getCurrentState is 2 and the source opened most recently is this url. A
        // source opened earlier does not count once another one has been opened.
        return player.getCurrentState() == 2 && opened.get(opened.size() - 1).equals(DataSource.toDataSource(url));
    }

    /** Taps the player until the control with this id shows (a tap shows or hides the controls), then the control. */
    private static void control(Activity activity, int player, int id) {
        // At most two taps: if the controls were already showing, the first tap hides them and the
        // second shows them again. If the control is still missing after that, the click that
        // follows fails the test.
        for (int taps = 0; taps < 2 && shown(activity, id) == null; taps++) {
            shown(activity, player).performClick();
        }
        shown(activity, id).performClick();
    }

    private void control(int id) {
        // Inline player on phones; the tablet test passes its own activity and the preview view
        // instead.
        control(activity, R.id.youtube_view, id);
    }

    private void playMorningNews() {
        click(activity, "Morning News");
        // The first quality offered is 240, so the first file opened is expected to be 240.mp4.
        waitFor(() -> playing(player(), VOD + "240.mp4"));
    }

    @Test
    public void videoTapShowsTheDetailAndPlaysTheFirstQuality() {
        playMorningNews();
        View detail = shown(activity, R.id.stream_detail_layout);
        // Each string is a regular expression used with matches, so "\\d+ views" accepts any
        // count.
        for (String text : new String[] {"Morning News: Harbour Update", "\\d+ views", "\\d+ likes", "alice", "News"}) {
            assertNotNull(text, find(detail, view -> view instanceof TextView && ((TextView) view).getText().toString().matches(text)));
        }
        // Before any pick the label shows the bare "240". After a pick it reads like "720p", as in
        // the quality test.
        assertEquals("240", ((TextView) activity.findViewById(R.id.sd_view)).getText().toString());
    }

    @Test
    public void liveChannelPlaysTheBlockOutClipInsideItsWindowElseTheLiveUrl() {
        shown(activity, R.id.navi_trending).performClick();
        waitFor(() -> withText(activity, "Channel Two") != null);
        RecyclerView channels = (RecyclerView) shown(activity, R.id.recycler_view);
        // The second channel is expected to be inside its block-out window, so its clip plays. The
        // first channel, tapped next, plays its live URL.
        channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover).performClick();
        waitFor(() -> playing(player(), BLOCK_OUT));

        channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover).performClick();
        waitFor(() -> playing(player(), LIVE_ONE));
        assertNotNull(withText(activity, "Channel One"));
    }

    @Test
    public void liveEpgPollStopsWhileTheAppIsAwayAndOnceThePlayerCloses() {
        shown(activity, R.id.navi_trending).performClick();
        waitFor(() -> withText(activity, "Channel Two") != null);
        ((RecyclerView) shown(activity, R.id.recycler_view)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.cover).performClick();
        waitFor(() -> playing(player(), LIVE_ONE));
        // Both are private fields, read by name, so hasCallbacks can tell whether the live poll is
        // still posted.
        Handler handler = ReflectionHelpers.getField(activity, "mMainHandler");
        Runnable poll = ReflectionHelpers.getField(activity, "mCheckLiveStartStatus");
        controller.pause();
        // Pausing takes the poll off the handler and resuming posts it again while the player is
        // open.
        assertFalse(handler.hasCallbacks(poll));
        controller.resume();
        assertTrue(handler.hasCallbacks(poll));

        control(R.id.close);
        // After the player closes, a pause and resume, plus two seconds idle, are expected not to
        // bring the poll back.
        controller.pause().resume();
        idleFor(2000);
        assertFalse(handler.hasCallbacks(poll));
        // The closed player stays paused.
        assertEquals(5, player().getCurrentState());
    }

    @Test
    public void controlsPauseSeekMinimiseAndClose() {
        playMorningNews();
        // The pause control toggles: one press gives state 5, the next gives 2 again.
        control(R.id.pause);
        assertEquals(5, player().getCurrentState());
        control(R.id.pause);
        assertEquals(2, player().getCurrentState());

        SeekBar bar = (SeekBar) shown(activity, R.id.seek_bar_material);
        // x is the middle of the track: left padding plus half the width between the paddings. On
        // the 60000 ms media that seeks to about 30000 ms, and the assertion allows 1000 ms of
        // slack.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.5f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time make a tap on the bar rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idleFor(100);
        assertTrue(player().getCurrentPositionWhenPlaying() >= 29000);

        // The expand control toggles the minimised player: the detail panel goes and then comes
        // back.
        control(R.id.expand);
        assertNull(shown(activity, R.id.stream_detail_layout));
        control(R.id.expand);
        assertNotNull(shown(activity, R.id.stream_detail_layout));

        control(R.id.close);
        assertNull(shown(activity, R.id.youtube_view));
        assertEquals(5, player().getCurrentState());
    }

    @Test
    public void fullScreenTurnsToLandscapeWhereTheLockHidesTheControls() {
        playMorningNews();
        control(R.id.full_screen);
        // The activity only asks for landscape. Robolectric does not turn the screen, so the
        // qualifiers and configurationChange do that below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The device turns the screen as asked.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idleFor(100);
        // The video covers the whole screen, tabs included.
        assertEquals(activity.findViewById(R.id.main_durian).getHeight(), shown(activity, R.id.preview).getHeight());

        // Locking hides the other controls. The lock itself stays shown, so it is clicked directly
        // to unlock rather than through control.
        control(R.id.lock);
        assertNull(shown(activity, R.id.close));
        assertNull(shown(activity, R.id.seek_bar_material));
        shown(activity, R.id.lock).performClick();
        assertNotNull(shown(activity, R.id.close));
    }

    @Test
    public void replaysAfterTheEndAndRetriesAfterAnError() {
        // An error 1000 ms into the first source only, with an unknown error and an IO extra.
        firstMedia.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        playMorningNews();
        // Two opens of the same 240 file mean exactly one retry after the error.
        waitFor(() -> opened.size() == 2 && playing(player(), VOD + "240.mp4"));

        // 61000 ms runs past the 60000 ms duration, so playback reaches the end. Pressing the
        // pause control then replays, which opens a third source.
        idleFor(61000);
        assertEquals(6, player().getCurrentState());
        control(R.id.pause);
        waitFor(() -> opened.size() == 3 && playing(player(), VOD + "240.mp4"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletRetriesALostStreamThreeTimesThenStops() {
        firstMedia.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        click(activity, "Morning News");
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the poll that finds it keeps it in the
        // array cell the lambda can write to.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        PlayerLandscapeActivity landscape = Robolectric.buildActivity(PlayerLandscapeActivity.class, started[0]).setup().get();
        waitFor(() -> playing(landscape.findViewById(R.id.xvideo_view), VOD + "240.mp4"));
        // The network is lost: from the error on, no source loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return null;
        });
        // A bounded run of 100 main-looper tasks, one at a time, is used rather than idling
        // freely, and it is enough for the retries to run out.
        for (int task = 0; task < 100; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Four opens: the first source plus three retries, after which no more sources are opened.
        assertEquals(4, opened.size());
        // The loading view is expected to be hidden once the retries stop.
        assertEquals(View.GONE, landscape.findViewById(R.id.video_loading).getVisibility());
    }

    @Test
    public void qualityPopupListsTheFilesAndSwitches() {
        playMorningNews();
        control(R.id.sd_view);
        // Only visible items are counted, since the menu can hold quality entries that it hides.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                offered.add(menu.getItem(i).getTitle().toString());
            }
        }
        assertEquals("[Auto, 240p, 480p, 720p]", offered.toString());

        // Picking 720 opens the 720 file and relabels the quality button.
        menu.performIdentifierAction(R.id.video_type_720, 0);
        waitFor(() -> playing(player(), VOD + "720.mp4"));
        assertEquals("720p", ((TextView) activity.findViewById(R.id.sd_view)).getText().toString());
    }

    @Test
    public void likeCountsWhenLoggedInElseOffersLogin() {
        playMorningNews();
        // While logged out, a like shows a snackbar whose action starts LoginActivity.
        shown(activity, R.id.likes).performClick();
        waitFor(() -> withText(activity, "Please login to like this video") != null);
        shown(activity, android.support.design.R.id.snackbar_action).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        boolean[] loggedIn = new boolean[1];
        // Logs in through the remote data source directly, without going through the login screen.
        // The flag sits in an array so the callback can set it.
        UmsRemoteDataSource.newInstance(activity).getLoginResult("alice", "secret123", new UmsDataSource.LoadLoginCallback() {
            @Override
            public void onLoginResponse(AccountResponse<LoginResponse> response) {
                loggedIn[0] = true;
            }

            @Override
            public void onLoginFailed(String message) {
            }
        });
        waitFor(() -> loggedIn[0]);
        String likes = ((TextView) shown(activity, R.id.likes)).getText().toString();
        shown(activity, R.id.likes).performClick();
        // The label reads "<count> likes", so its first word is the count. For example "7 likes"
        // gives 8, and the test then waits for "8 likes".
        int more = Integer.parseInt(likes.split(" ")[0]) + 1;
        waitFor(() -> withText(activity, more + " likes") != null);
    }

    @Test
    public void detailAddsToWatchLaterAndItsCategoryChipOpensTheList() {
        playMorningNews();
        shown(activity, R.id.add_to).performClick();
        // The "Add to" dialog's decor view is searched for the "Watch later" text. Its parent, the
        // row, is what takes the click.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(dialog, view -> view instanceof TextView && ((TextView) view).getText().toString().equals("Watch later"))) != null);
        ((View) row[0].getParent()).performClick();
        waitFor(() -> withText(activity, "Added to Watch later") != null);

        // The "News" category chip in the detail panel opens that category's list and minimises
        // the player.
        find(shown(activity, R.id.stream_detail_layout),
                view -> view instanceof TextView && ((TextView) view).getText().toString().equals("News")).performClick();
        waitFor(() -> withText(activity, "News Special: Cyclone Season") != null);
        assertTrue(((YouTubeVideoView) activity.findViewById(R.id.youtube_view)).isViewMin());
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletPlaysInPlayerLandscapeActivityWithItsControls() {
        click(activity, "Morning News");
        Intent[] started = new Intent[1];
        // On a tablet, tapping a video starts PlayerLandscapeActivity instead of opening the
        // inline player.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PlayerLandscapeActivity.class.getName(), started[0].getComponent().getClassName());
        assertNull(shown(activity, R.id.youtube_view));

        PlayerLandscapeActivity landscape = Robolectric.buildActivity(PlayerLandscapeActivity.class, started[0]).setup().get();
        EmptyControlXVideo player = landscape.findViewById(R.id.xvideo_view);
        waitFor(() -> playing(player, VOD + "240.mp4"));
        // The landscape activity's controls are revealed by tapping its preview view.
        control(landscape, R.id.preview, R.id.pause);
        assertEquals(5, player.getCurrentState());
    }
}
