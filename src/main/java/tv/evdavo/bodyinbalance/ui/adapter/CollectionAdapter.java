/*
 * Lays out a collection screen as an optional poster header followed by one row per VideoDataItem.
 * The header is present only if resource ids, URL strings or VideosItem posters are non-empty. The
 * view type, item count and binding each repeat that test, so every item row sits one position
 * later whenever it holds. Rows receive a see-more listener typed on Collection and an item
 * listener typed on SubVideoCluster. Both listeners are stored here and given to each
 * CollectionItemHolder only when it binds.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.CollectionItemHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.HomepagePosterHolder;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Left at its default 0, which keeps it distinct from TYPE_ITEM.
     */
    private static int TYPE_POSTER;
    private static int TYPE_ITEM = 1;

    private int mPosterHeight;
    private int[] mResIds;
    private List<String> mPosterUrls;
    private List<VideoDataItem> mCollectionDataItems = new ArrayList<>();
    private List<VideosItem> mPosterVideosItems;
    private OnClickSeeMoreListener<Collection> mSeeMoreListener;
    private OnItemClickListener<SubVideoCluster> mClickListener;
    private OnClickPosterListener mPosterListener;

    @Override
    public int getItemViewType(int position) {
        // The header check is shared with getItemCount. For example, with one poster URL and four
        // videos there are five rows: position 0 is the poster, then 1 to 4 are items.
        if ((mResIds != null && mResIds.length > 0) || (mPosterUrls != null && mPosterUrls.size() > 0)
                || (mPosterVideosItems != null && mPosterVideosItems.size() > 0)) {
            if (position == 0) return TYPE_POSTER;
            else return TYPE_ITEM;
        } else
            return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row index, so it shifts when the header appears or disappears.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_POSTER) {
            return HomepagePosterHolder.newInstance(parent);
        } else if (viewType == TYPE_ITEM) {
            return CollectionItemHolder.newInstance(parent);
        }

        // Reached only for a view type other than the two defined here.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomepagePosterHolder) {
            HomepagePosterHolder posterHolder = (HomepagePosterHolder) holder;
            posterHolder.setPosterHeight(mPosterHeight);
            // Priority among sources is resource ids, then URLs, then VideosItem posters, and only
            // the first non-empty one is bound.
            if (mResIds != null && mResIds.length > 0)
                posterHolder.onBindHolder(mResIds, mPosterListener);
            else if (mPosterUrls != null && mPosterUrls.size() > 0)
                posterHolder.onBindHolder(mPosterUrls, mPosterListener);
            else if (mPosterVideosItems != null && mPosterVideosItems.size() > 0)
                posterHolder.onBindPosterHolder(mPosterVideosItems, mPosterListener);
        } else if (holder instanceof CollectionItemHolder) {
            CollectionItemHolder itemHolder = (CollectionItemHolder) holder;
            // Position 0's type shows whether the header is present.
            if (getItemViewType(0) == TYPE_POSTER) {
                // With a header, row p binds item p - 1; for example, rows 1 to 4 bind items 0 to
                // 3. The size + 1 bound keeps that index inside the list.
                if (mCollectionDataItems != null && position < mCollectionDataItems.size() + 1)
                    itemHolder.onBindHolder(mCollectionDataItems, position - 1, mSeeMoreListener, mClickListener);
            } else if (getItemViewType(0) == TYPE_ITEM) {
                // Without a header, rows and item indexes match one to one.
                if (mCollectionDataItems != null && position < mCollectionDataItems.size())
                    itemHolder.onBindHolder(mCollectionDataItems, position, mSeeMoreListener, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if ((mResIds != null && mResIds.length > 0) || (mPosterUrls != null && mPosterUrls.size() > 0)
                || (mPosterVideosItems != null && mPosterVideosItems.size() > 0)) {
            // Adds one row for the poster header.
            return mCollectionDataItems.size() + 1;
        } else
            return mCollectionDataItems.size();
    }

    /**
     * Applied on each poster bind, so it takes effect on the next rebind.
     */
    public void setPosterHeight(int height) {
        mPosterHeight = height;
    }

    public void setHomepagePosters(int[] splashRes) {
        // Each poster setter may change whether the header exists, so each one refreshes the whole
        // list.
        mResIds = splashRes;
        notifyDataSetChanged();
    }

    public void setHomepagePosters(List<String> posters) {
        mPosterUrls = posters;
        notifyDataSetChanged();
    }

    public void setPosterVideosItems(@NonNull List<VideosItem> posterVideosItems) {
        mPosterVideosItems = posterVideosItems;
        notifyDataSetChanged();
    }

    public void setVideoDataItems(@NonNull List<VideoDataItem> videoDataItems) {

        // The current items are cleared only when new ones arrive; an empty input keeps what was
        // shown.
        if (videoDataItems.size() > 0)
            mCollectionDataItems.clear();
        mCollectionDataItems.addAll(videoDataItems);

        // Either branch triggers a full refresh.
        if (mCollectionDataItems.size() > 0)
            notifyDataSetChanged();
        else
            notifyDataSetChanged();
    }

    public List<VideoDataItem> getVideoDataItems() {
        // Hands out the backing list itself, and edits made through it are not announced to the
        // view.
        return mCollectionDataItems;
    }

    /**
     * The listener is stored and passed to each item holder at bind time.
     */
    public void setOnClickSeeMoreListener(@NonNull OnClickSeeMoreListener<Collection> seeMoreListener) {
        mSeeMoreListener = seeMoreListener;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<SubVideoCluster> onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    public void setOnClickPosterListener(@NonNull OnClickPosterListener onClickPosterListener) {
        mPosterListener = onClickPosterListener;
    }
}
