/*
 * Adds videos to the watch-later list from the player's detail panel, opens the list through the
 * snackbar's "View" action, and checks its rows, its count, removal, playback and back navigation.
 * The media info provider keeps only the last source the player opened in played. Playback tests
 * reset it to null before each tap, so a match proves a new open. addTwoAndOpenTheList chains the
 * helpers: add one video from home, go back twice, add a second from the Featured tab, then open
 * the list.
 */
package tv.evdavo.bodyinbalance.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import tv.evdavo.bodyinbalance.ServerSupport;
import tv.evdavo.bodyinbalance.ui.activity.MainActivity;

/** Issue 9: the watch-later list, removing from it and playing from it. */
public class WatchLaterTest extends ServerSupport {
    /**
     * Base of the on-demand files. A video id and a quality file are appended, such as
     * "124/240.mp4".
     */
    private static final String VOD = "https://content-host.example/media/vod/";
    private MainActivity activity;
    private DataSource played;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Overwritten on every open, so only the latest source is kept.
            played = source;
            return new ShadowMediaPlayer.MediaInfo(60000, 100);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("no_splash", true);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Adds the playing video from its detail panel's "Add to" dialog. */
    private void addPlaying(String title) {
        // Waiting for the title as well as the button makes sure the panel belongs to this video
        // before "Add to" is pressed.
        waitFor(() -> shown(activity, R.id.add_to) != null && withText(activity, title) != null);
        shown(activity, R.id.add_to).performClick();
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Watch later"))) != null);
        ((View) row[0].getParent()).performClick();
    }

    private void back() {
        // onKeyDown is called directly with a back key, so the activity's own back handling runs;
        // the idle lets the screens settle.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(500);
    }

    private void addFromHome() {
        click(activity, "Morning News");
        addPlaying("Morning News: Harbour Update");
    }

    /** The Snackbar's action. */
    private void openTheList() {
        click(activity, "View");
        waitFor(() -> shownFragment() instanceof WatchLaterFragment);
    }

    /** Job 1's steps: one video from home, a second from the Featured tab, then the list. */
    private void addTwoAndOpenTheList() {
        addFromHome();
        // Two back presses leave the playing video before the Featured tab is picked.
        back();
        back();
        shown(activity, R.id.navi_featured).performClick();
        waitFor(() -> shown(activity, R.id.cover) != null);
        shown(activity, R.id.cover).performClick();
        addPlaying("Music Hour: Ukulele Jam");
        openTheList();
        waitFor(() -> withText(activity, "Ukulele Jam") != null && withText(activity, "Harbour Update") != null);
    }

    private Fragment shownFragment() {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theSnackbarOpensTheListWithBothVideos() {
        addTwoAndOpenTheList();
        assertNotNull(withText(activity, "2 videos"));
        assertNotNull(withText(activity, "alice"));
    }

    @Test
    public void aVideoWhoseIdIsPartOfAListedIdIsStillAdded() {
        // An uploaded video's id, 1012, holds Morning News's 101.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The preference already holds id 1012, whose text contains "101". Adding Morning News
        // must still append ",101", giving "watch_later/1012,101", rather than treating it as
        // already present.
        prefs.edit().putString("watch_later_", "watch_later/1012").commit();
        addFromHome();
        waitFor(() -> withText(activity, "Added to Watch later") != null);
        assertEquals("watch_later/1012,101", prefs.getString("watch_later_", ""));
    }

    @Test
    public void removingFromARowsMenuDropsTheRowAndTheCount() {
        addTwoAndOpenTheList();
        // The title view's grandparent is the row that holds its "more" button.
        View row = (View) withText(activity, "Harbour Update").getParent().getParent();
        row.findViewById(R.id.more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow popup does not dispatch clicks itself, so the listener is invoked with the
        // remove item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.remove_from_watch_later));
        waitFor(() -> withText(activity, "1 videos") != null);
        assertNull(withText(activity, "Harbour Update"));
        assertNotNull(withText(activity, "Ukulele Jam"));
    }

    @Test
    public void aRowOrTheHeadersPlayPlaysInMainsPlayerAndFillsItsMiniList() {
        addTwoAndOpenTheList();
        // Reset before each tap, so the wait can only pass on a source opened by that tap.
        played = null;
        click(activity, "Ukulele Jam");
        waitFor(() -> DataSource.toDataSource(VOD + "124/240.mp4").equals(played));
        played = null;
        // The header's play button plays the first video added, Morning News with id 101.
        shown(activity, R.id.play_button).performClick();
        waitFor(() -> DataSource.toDataSource(VOD + "101/240.mp4").equals(played));

        assertEquals("2 videos", ((TextView) activity.findViewById(R.id.watch_later_videos)).getText().toString());
        RecyclerView mini = activity.findViewById(R.id.watch_later_recycler_view);
        // The mini list under the player is expected to hold 3 items for the 2 saved videos.
        assertEquals(3, mini.getAdapter().getItemCount());
    }

    @Test
    public void backAndUpReturnToTheCategoryTab() {
        addFromHome();
        openTheList();
        back();
        // Back from the list returns to the category tab's CollectionFragment.
        assertTrue(shownFragment() instanceof CollectionFragment);

        back();
        shown(activity, R.id.navi_home).performClick();
        addFromHome();
        openTheList();
        View toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's direct ImageButton child is its up button, which must lead back to
        // CollectionFragment as well.
        find(toolbar, v -> v instanceof ImageButton && v.getParent() == toolbar).performClick();
        waitFor(() -> shownFragment() instanceof CollectionFragment);
    }
}
