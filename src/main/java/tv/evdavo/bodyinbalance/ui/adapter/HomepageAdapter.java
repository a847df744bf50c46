/*
 * Feeds a RecyclerView with an optional poster slot followed by one row per VideoDataItem. The
 * poster slot exists whenever any of the three poster sources (resource ids, URL list, VideosItem
 * list) is non-empty; position 0 is then the poster and each later position maps to data index
 * position minus one. getItemViewType, getItemCount and onBindViewHolder each repeat the same
 * presence check, so they only agree while all three are kept in step. Setters replace a source
 * and call notifyDataSetChanged, and the stored listeners are handed to the holders on every bind.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.HomepageItemHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.HomepagePosterHolder;

public class HomepageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int TYPE_POSTER = 0;
    private static int TYPE_ITEM = 1;
    /**
     * Created empty in the constructor and never reassigned, so getItemCount can call size() on it
     * without a null check.
     */
    private List<VideoDataItem> mVideoDataItems;
    private List<String> mPosterUrls;
    private List<VideosItem> mPosterVideosItems;
    private int[] mResIds;
    private OnClickSeeMoreListener<VideoDataItem> mSeeMoreListener;
    private OnItemClickListener<VideosItem> mClickListener;
    private OnClickPosterListener mPosterListener;

    private int mPosterHeight;

    public HomepageAdapter() {
        mVideoDataItems = new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        // The poster slot exists if any source has at least one entry. With URLs set and 3 data
        // items, positions 0, 1, 2, 3 give poster, item, item, item.
        if ((mResIds != null && mResIds.length > 0)
                || (mPosterUrls != null && mPosterUrls.size() > 0)
                || (mPosterVideosItems != null && mPosterVideosItems.size() > 0)) {
            if (position == 0)
                return TYPE_POSTER;
            else
                return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_POSTER) {
            return HomepagePosterHolder.newInstance(parent);
        } else if (viewType == TYPE_ITEM) {
            return HomepageItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomepagePosterHolder) {
            HomepagePosterHolder posterHolder = (HomepagePosterHolder)holder;
            // The height is pushed on every bind, so a later setPosterHeight takes effect the next
            // time the poster rebinds; until then it is 0.
            posterHolder.setPosterHeight(mPosterHeight);
            // Sources are tried in a fixed priority: resource ids, then URLs, then the VideosItem
            // list. Only the first non-empty one is shown, even when several are set.
            if (mResIds != null && mResIds.length > 0) {
                posterHolder.onBindHolder(mResIds, mPosterListener);
            } else if (mPosterUrls != null && mPosterUrls.size() > 0) {
                posterHolder.onBindHolder(mPosterUrls, mPosterListener);
            } else if (mPosterVideosItems != null && mPosterVideosItems.size() > 0) {
                posterHolder.onBindPosterHolder(mPosterVideosItems, mPosterListener);
            }
        } else if (holder instanceof HomepageItemHolder) {
            HomepageItemHolder itemHolder = (HomepageItemHolder)holder;
            // getItemViewType(0) is used as a probe for whether the poster slot exists, and it
            // decides whether the adapter position must be shifted to a data index.
            if (getItemViewType(0) == TYPE_POSTER) {
                if (mVideoDataItems != null && position < mVideoDataItems.size() + 1) {
                    // With a poster, position 1 binds data index 0, so the holder receives the
                    // whole list plus the shifted index.
                    itemHolder.onBindHolder(mVideoDataItems, position - 1, mSeeMoreListener, mClickListener);
                }
            } else if (getItemViewType(0) == TYPE_ITEM) {
                if (mVideoDataItems != null && position < mVideoDataItems.size()) {
                    itemHolder.onBindHolder(mVideoDataItems, position, mSeeMoreListener, mClickListener);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        if ((mResIds != null && mResIds.length > 0) || (mPosterUrls != null && mPosterUrls.size() > 0)
                || (mPosterVideosItems != null && mPosterVideosItems.size() > 0)) {
            // Adds one row for the poster in front of the data rows.
            return mVideoDataItems.size() + 1;
        }

        return mVideoDataItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the slot rather than the item when the data
        // changes.
        return position;
    }

    public void setPosterHeight(int height) {
        mPosterHeight = height;
    }

    public void setHomepagePosters(int[] resIds) {
        mResIds = resIds;
        notifyDataSetChanged();
    }

    public void setHomepagePosters(List<String> urls) {
        mPosterUrls = urls;
        notifyDataSetChanged();
    }

    public void setPosterVideosItems(@NonNull List<VideosItem> videosItems) {
        mPosterVideosItems = videosItems;
        notifyDataSetChanged();
    }

    public void setHomepageItems(@NonNull List<VideoDataItem> videoDataItems) {
        // An empty list neither clears nor adds anything, so existing rows stay. A non-empty list
        // replaces them completely.
        if (videoDataItems.size() > 0) {
            mVideoDataItems.clear();
        }
        mVideoDataItems.addAll(videoDataItems);
        if (mVideoDataItems.size() > 0) {
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it only appear after a notify call.
     */
    public List<VideoDataItem> getVideoDataItems() {
        return mVideoDataItems;
    }

    public List<VideosItem> getPosterVideosItems() {
        return mPosterVideosItems;
    }

    public void setOnClickSeeMoreListener(@NonNull OnClickSeeMoreListener<VideoDataItem> listener) {
        this.mSeeMoreListener = listener;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<VideosItem> listener) {
        this.mClickListener = listener;
    }

    public void setOnClickPosterListener(@NonNull OnClickPosterListener listener) {
        this.mPosterListener = listener;
    }
}
