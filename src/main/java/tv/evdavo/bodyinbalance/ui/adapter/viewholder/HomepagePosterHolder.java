/*
 * Holds the homepage poster slideshow: a RollPagerView with icon page indicators, backed by a
 * SimpleImagePagerAdapter created once in the constructor. Three bind methods feed that same
 * adapter from different sources: an int array, a list of image URL strings, or a list of video
 * items. Each one skips the update entirely when given nothing to show, so the previous posters
 * and click listener stay. setPosterHeight resizes both the pager view and the adapter so their
 * heights agree.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.SimpleImagePagerAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;

public class HomepagePosterHolder extends RecyclerView.ViewHolder
{
    private Context mContext;
    private RollPagerView mHomepagePosterView; //Poster slide show
    private SimpleImagePagerAdapter mAdapter; //Poster image

    private HomepagePosterHolder(View itemView)
    {
        super(itemView);
        mContext = itemView.getContext();

        mHomepagePosterView = (RollPagerView) itemView.findViewById(R.id.homepage_poster);
        // The first drawable is the indicator for the current page and the second is for the other
        // pages.
        mHomepagePosterView.setHintView(new IconHintView(mContext,
                R.drawable.ic_indicator_focus_24dp, R.drawable.ic_indicator_normal_24dp));
        mAdapter = new SimpleImagePagerAdapter(mHomepagePosterView);
        mHomepagePosterView.setAdapter(mAdapter);
    }

    public static HomepagePosterHolder newInstance(@NonNull ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_homepage_poster, container, false);
        return new HomepagePosterHolder(itemView);
    }

    public void onBindHolder(int[] itemList, OnClickPosterListener clickListener)
    {
        // The array must be non-null because only its length is checked. An empty array changes
        // neither the posters nor the click listener.
        if(itemList.length > 0)
        {
            mAdapter.setPosterStatic(itemList);
            mAdapter.setOnClickPosterListener(clickListener);
        }
    }

    public void onBindHolder(List<String> urlList, OnClickPosterListener clickListener)
    {
        // A null or empty list leaves both the posters and the click listener untouched.
        if(null != urlList && urlList.size() > 0)
        {
            mAdapter.setPosterUrl(urlList);
            mAdapter.setOnClickPosterListener(clickListener);
        }
    }

    public void onBindPosterHolder(@NonNull List<VideosItem> videosItemList, OnClickPosterListener clickListener)
    {
        // The list is declared non-null. An empty one leaves the adapter as it was.
        if(videosItemList.size() > 0)
        {
            mAdapter.setPosterVideosItems(videosItemList);
            mAdapter.setOnClickPosterListener(clickListener);
        }
    }

    public void setPosterHeight(int height)
    {
        // New LinearLayout params replace the view's own, so the pager must sit inside a
        // LinearLayout. Width stays matched to the parent and only the height changes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        mHomepagePosterView.setLayoutParams(params);
        // The adapter receives the same height as the view, keeping the pager and its pages in
        // step.
        mAdapter.setPosterHeight(height);
    }
}
