/*
 * Builds and binds one homepage row: a header with a category name above a horizontally scrolling
 * strip of that category's videos. The static factory inflates the row and hands it to the private
 * constructor, which sets up the inner RecyclerView and its adapter once for the life of the
 * holder. Each later bind only swaps that adapter's data and listeners. Because holders are
 * recycled, the same inner adapter serves many categories in turn, so a bind with a non-null
 * category pushes either its video list or null to replace what the previous category left.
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

import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.VideoItemAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;

public class HomepageItemHolder extends RecyclerView.ViewHolder
{
    private Context mContext;
    private LinearLayout mTypeLayout;
    private TextView mTypeName;
    private RecyclerView mContainer;
    /**
     * Created once in the constructor and kept for the holder's lifetime. onBindHolder only feeds
     * it each category's videos and click listener.
     */
    private VideoItemAdapter mVideoItemAdapter;

    private HomepageItemHolder(View itemView)
    {
        super(itemView);
        mContext = itemView.getContext();

        mTypeLayout = (LinearLayout) itemView.findViewById(R.id.item_homepage_type_layout);
        mTypeName = (TextView) itemView.findViewById(R.id.item_type_name);

        mContainer = (RecyclerView) itemView.findViewById(R.id.item_homepage_content_container);

        // A horizontal manager makes the inner list scroll sideways, so each category's videos sit
        // in one strip inside the vertical homepage list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mContainer.setLayoutManager(layoutManager);
        mContainer.setItemAnimator(new DefaultItemAnimator());
        mVideoItemAdapter = new VideoItemAdapter();
        mContainer.setAdapter(mVideoItemAdapter);
    }

    /**
     * Passing the parent with attachToRoot false lets the inflater resolve the root's layout
     * params against the parent. The RecyclerView, not the inflater, then attaches the row.
     */
    public static HomepageItemHolder newInstance(ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_homepage_content, container, false);
        return new HomepageItemHolder(itemView);
    }

    public void onBindHolder(List<VideoDataItem> itemList, int position, OnClickSeeMoreListener<VideoDataItem> seeMoreListener,
                             OnItemClickListener<VideosItem> itemClickListener)
    {
        // position must be a valid index into itemList. When the list or that entry is null,
        // nothing is bound and the recycled holder keeps its last contents.
        if(null != itemList && null != itemList.get(position))
        {
            final VideoDataItem videoDataItem = itemList.get(position);
            mTypeName.setText(videoDataItem.getName());
            // This listener is replaced on every bind and captures the current category, so a
            // header tap reports the category now shown, not one from an earlier use of the
            // holder.
            mTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != seeMoreListener)
                    {
                        seeMoreListener.onClickSeeMore(v, videoDataItem);
                    }
                }
            });

            List<VideosItem> videosItems = videoDataItem.getVideos();
            if(null != videosItems)
            {
                // The item listener is set together with the new list, so taps on these videos
                // reach the listener passed to this bind.
                mVideoItemAdapter.setOnItemClickListener(itemClickListener);
                mVideoItemAdapter.setVideosItems(videosItems);
            }
            else
            {
                // Clears the inner list when the category has no videos, so a reused row shows
                // none from its previous category. The item listener is left as it was.
                mVideoItemAdapter.setVideosItems(null);
            }
        }
    }
}
