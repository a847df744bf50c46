/*
 * Drives MainActivity under Robolectric through its bottom tabs (home, category, featured, TV and
 * search) and checks what the lists show for the data the server returns. Each test gets a fresh
 * activity from start, with the splash skipped. It then clicks tabs and items and waits on visible
 * text or on the row count of the recycler view that is shown. Some tests also reach into adapters
 * and rebind them with other data, or save instance state mid-flow, to check that the screens
 * still show the right thing.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import fj.com.walesi.swiftcmsapp.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tv.evdavo.bodyinbalance.ServerSupport;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.SubVideoItemAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.TrendingAdapter;

/** Issue 7: browsing from MainActivity's tabs against the server replacement. */
public class BrowseTest extends ServerSupport {
    /**
     * Kept so a test can step the activity through its lifecycle (pause, stop, save state, start,
     * resume), not just read the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // With the "no_splash" extra MainActivity skips the splash. The launcher test builds the
        // activity without it and expects SplashActivity to be started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("no_splash", true);
        // setup takes the activity through creation to resumed and visible, so tabs can be clicked
        // at once.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    private RecyclerView list() {
        // The list of whichever tab is showing. It is null when none is shown, which is the case
        // rows() guards against.
        return (RecyclerView) shown(activity, R.id.recycler_view);
    }

    private int rows() {
        // Returns 0 while no list is shown, so a waitFor condition can be polled before the tab
        // has laid out its list.
        return list() == null ? 0 : list().getAdapter().getItemCount();
    }

    @Test
    public void launcherStartShowsTheSplashOverHomeBriefly() {
        // Built without the extra, MainActivity is expected to start SplashActivity. Robolectric
        // only records that start, so the splash is built by hand from the recorded intent.
        Intent splash = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity shown = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // After two seconds of looper time the splash is expected to have finished itself.
        idleFor(2000);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void homeShowsLivePostersAndCatchUpRows() {
        waitFor(() -> withText(activity, "Channel One Catch-up") != null);
        assertNotNull(withText(activity, "Rugby Sevens"));
        RollPagerView posters = (RollPagerView) shown(activity, R.id.homepage_poster);
        // getRealCount gives the number of posters themselves, not a count the looping adapter may
        // enlarge so it can scroll without end.
        assertEquals(3, ((LoopPagerAdapter) posters.getViewPager().getAdapter()).getRealCount());
    }

    @Test
    public void categoryOpensSubCollectionsThenTheirVideos() {
        // Two levels of drill-down: category tab, then a collection, then one of its
        // sub-collections.
        shown(activity, R.id.navi_category).performClick();
        click(activity, "Channel One Catch-up");
        waitFor(() -> withText(activity, "News Tonight: School Term") != null);
        click(activity, "Rugby Sevens");
        waitFor(() -> withText(activity, "Rugby Classics: Golden Try") != null);
    }

    @Test
    public void aHomeRowInAnotherOrderShowsNoVideoCountOnItsVideos() {
        waitFor(() -> withText(activity, "Rugby Sevens") != null);
        RecyclerView row = (RecyclerView) shown(activity, R.id.item_homepage_content_container);
        // The adapter's private list is read by reflection and copied, so reversing it does not
        // change the list the adapter still holds before setVideosItems rebinds it.
        List<SubVideoCluster> items = new ArrayList<>(ReflectionHelpers.<List<SubVideoCluster>>getField(row.getAdapter(), "subVideoClusters"));
        Collections.reverse(items);
        ((SubVideoItemAdapter) row.getAdapter()).setVideosItems(items);
        // This title appearing shows the reversed rows have been bound. Only then is the absence
        // of any text ending in "videos" meaningful.
        waitFor(() -> withText(activity, "World News Roundup") != null);
        assertNull(find(row, view -> view instanceof TextView && ((TextView) view).getText().toString().endsWith("videos")));
    }

    @Test
    public void aTabPickedAfterTheStateIsSavedShowsOnReturn() {
        waitFor(() -> withText(activity, "Channel One Catch-up") != null);
        // State is saved while the activity is stopped, and the tab is clicked after that. The
        // pick is still expected to show once the activity starts and resumes again.
        controller.pause().stop().saveInstanceState(new Bundle());
        activity.findViewById(R.id.navi_search).performClick();
        controller.start().resume();
        // "Documentary" is text from the search tab, as the search test also shows after
        // cancelling.
        waitFor(() -> withText(activity, "Documentary") != null);
    }

    @Test
    public void featuredLoadsItsNextPageOnScroll() {
        shown(activity, R.id.navi_featured).performClick();
        // The first page has at least 20 rows. Scrolling to the end is expected to fetch the next
        // page, for exactly 24 rows in all.
        waitFor(() -> rows() >= 20);
        scrollToEnd(list());
        waitFor(() -> rows() == 24);
    }

    @Test
    public void aTabPickedAfterTheStateIsSavedStillShows() {
        // Saves state through instrumentation while the activity stays resumed, unlike the
        // lifecycle route in the test above.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, new Bundle());
        shown(activity, R.id.navi_featured).performClick();
        waitFor(() -> rows() >= 20);
    }

    @Test
    public void tvTabListsTheLiveChannels() {
        shown(activity, R.id.navi_trending).performClick();
        waitFor(() -> withText(activity, "Channel Two") != null);
        // The TV tab holds exactly three channel rows.
        assertEquals(3, rows());
    }

    @Test
    public void tvRowsReboundToVideosShowTheirViewsLine() {
        shown(activity, R.id.navi_featured).performClick();
        waitFor(() -> rows() >= 20);
        // The featured videos are copied before leaving the tab, so they can be bound into the TV
        // tab's adapter afterwards.
        List<VideosItem> videos = new ArrayList<>(((TrendingAdapter) list().getAdapter()).getVideosItems());
        shown(activity, R.id.navi_trending).performClick();
        waitFor(() -> withText(activity, "Channel Two") != null);
        ((TrendingAdapter) list().getAdapter()).setVideosItems(videos);
        // This text comes from the videos' own fields, so it shows only if the TV adapter can lay
        // out video rows as well as channel rows.
        waitFor(() -> withText(activity, "alice") != null);
    }

    @Test
    public void searchTabListsCategoriesAndSearches() {
        shown(activity, R.id.navi_search).performClick();
        // A category on the search tab opens that category's videos.
        click(activity, "Sport");
        waitFor(() -> withText(activity, "Sports News: Netball") != null);

        shown(activity, R.id.navi_search).performClick();
        TextView edit = (TextView) shown(activity, R.id.search_edit);
        edit.setText("news");
        // The editor action stands in for the keyboard's search key and starts the search for the
        // text in the field.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // "news" returns a full first page of 20 rows. Scrolling to the end loads one more, for
        // 21.
        waitFor(() -> rows() == 20);
        scrollToEnd(list());
        waitFor(() -> rows() == 21);

        // A new search starts over, as a pull to refresh does.
        edit.setText("rugby");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Two rows, not 21 plus 2: the new query replaces the earlier results instead of adding to
        // them.
        waitFor(() -> rows() == 2);

        // Cancel is expected to drop the query and its results and bring the category view back.
        shown(activity, R.id.search_cancel).performClick();
        waitFor(() -> withText(activity, "Documentary") != null);
        assertNull(withText(activity, "rugby"));
    }

    @Test
    public void membersOnlyVideoShowsTheServersMessage() {
        shown(activity, R.id.navi_search).performClick();
        waitFor(() -> withText(activity, "Documentary") != null);
        TextView edit = (TextView) shown(activity, R.id.search_edit);
        edit.setText("coral");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        click(activity, "The Coral Coast");
        // Tapping this result is expected to raise a toast carrying the server's refusal text
        // instead of playing the video.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please login to watch this video", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
