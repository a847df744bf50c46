/*
 * Binds one homepage row: a header showing a category name and a horizontal nested list of that
 * category's videos. Callers create it through newInstance, which inflates the row layout, and
 * then call onBindHolder with the full category list and a position. The constructor builds the
 * single VideoItemAdapter that every later bind refills, so a recycled holder never creates a new
 * inner adapter. Each bind picks the entry at the position, sets the name, points header taps at
 * the see-more callback with that category, and hands the entry's videos to the inner adapter.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.VideoItemAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;

public class CategoryItemHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private LinearLayout mTypeLayout;
    private TextView mTypeName;
    private RecyclerView mContainer;

    private VideoItemAdapter mVideoItemAdapter;

    /**
     * Private, so newInstance is the only way in, and the view ids looked up here always come from
     * the item_homepage_content layout.
     */
    private CategoryItemHolder(View view) {
        super(view);

        mContext = view.getContext();
        mTypeLayout = (LinearLayout) view.findViewById(R.id.item_homepage_type_layout);
        mTypeName = (TextView) view.findViewById(R.id.item_type_name);

        mContainer = (RecyclerView) view.findViewById(R.id.item_homepage_content_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The horizontal orientation makes the inner list scroll sideways inside the vertically
        // scrolling outer row list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContainer.setLayoutManager(linearLayoutManager);
        mContainer.setItemAnimator(new DefaultItemAnimator());
        mVideoItemAdapter = new VideoItemAdapter();
        mContainer.setAdapter(mVideoItemAdapter);
    }

    public static CategoryItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homepage_content, parent, false);
        return new CategoryItemHolder(view);
    }

    /**
     * position must be a valid index into categoryDataItems, because get throws for anything
     * outside 0..size-1. A null list or a null entry returns without resetting anything, so a
     * recycled holder keeps the previous bind's name, header listener and videos.
     */
    public void onBindHolder(List<CategoryDataItem> categoryDataItems, int position, final
    OnClickSeeMoreListener onClickSeeMoreListener, OnItemClickListener<VideosItem>
                                     onItemClickListener) {
        if (categoryDataItems != null) {
            final CategoryDataItem categoryDataItem = categoryDataItems.get(position);
            if (categoryDataItem != null) {
                mTypeName.setText(categoryDataItem.getCategoryName());
                // The header listener is replaced on every bind and captures the final
                // categoryDataItem, so a recycled row reports the category it currently shows.
                mTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickSeeMoreListener != null) {
                            onClickSeeMoreListener.onClickSeeMore(v, categoryDataItem);
                        }
                    }
                });

                List<VideosItem> videoDataItems = categoryDataItem.getVideos();
                if (videoDataItems != null) {
                    // The item listener is only passed on when videos exist; on the null branch
                    // the inner adapter keeps whatever listener an earlier bind gave it.
                    mVideoItemAdapter.setOnItemClickListener(onItemClickListener);
                    mVideoItemAdapter.setVideosItems(videoDataItems);
                } else {
                    // Passing null instead of skipping the call replaces the previous category's
                    // videos on a recycled row.
                    mVideoItemAdapter.setVideosItems(null);
                }
            }
        }
    }
}
