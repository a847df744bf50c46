/*
 * Maps navigation and layout view ids to fragment class names, filled once by the static block
 * when the class loads, so a caller can look up which fragment to show for a clicked id.
 */
package tv.evdavo.bodyinbalance;

import fj.com.walesi.swiftcmsapp.R;

import java.util.HashMap;

import tv.evdavo.bodyinbalance.ui.fragment.CollectionFragment;
import tv.evdavo.bodyinbalance.ui.fragment.HistoryFragment;
import tv.evdavo.bodyinbalance.ui.fragment.HomepageCollectionFragment;
import tv.evdavo.bodyinbalance.ui.fragment.SearchFragment;
import tv.evdavo.bodyinbalance.ui.fragment.TrendingFragment;
import tv.evdavo.bodyinbalance.ui.fragment.UserFragment;
import tv.evdavo.bodyinbalance.ui.fragment.VideosFragment;
import tv.evdavo.bodyinbalance.ui.fragment.WatchLaterFragment;

public class MainUIConfiguration {

    public static HashMap<Integer,String> mFragmentMap = new HashMap();

    static
    {
        addItem(R.id.navi_home, HomepageCollectionFragment.class.getName());

        addItem(R.id.navi_trending, TrendingFragment.class.getName());

        addItem(R.id.navi_search, SearchFragment.class.getName());

        // The featured item reuses the trending fragment class, so both ids resolve to the same
        // name.
        addItem(R.id.navi_featured, TrendingFragment.class.getName());

        addItem(R.id.navi_category, CollectionFragment.class.getName());

        addItem(R.id.watch_later, WatchLaterFragment.class.getName());

        addItem(R.id.watch_history, HistoryFragment.class.getName());

        addItem(R.id.avatar, UserFragment.class.getName());

        addItem(R.id.item_homepage_type_layout, VideosFragment.class.getName());
    }

    /**
     * Put replaces any earlier name stored under the same id, so a later call for an existing id
     * wins.
     */
    public static void addItem(int key, String value)
    {
        mFragmentMap.put(key, value);
    }

    /**
     * Returns null for an id that was never added.
     */
    public static String getFragmentName(int key)
    {
       return mFragmentMap.get(key);
    }

}
