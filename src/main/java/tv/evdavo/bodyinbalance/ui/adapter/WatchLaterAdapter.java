/*
 * Builds a watch-later list from StreamCluster wrappers, each tagged with a view type: an info
 * cluster carrying the user profile and video count, and item clusters each wrapping one
 * StreamItem. getItemViewType reads that tag, and onCreateViewHolder uses it to pick
 * WatchLaterInfoHolder or WatchLaterItemHolder. onBindViewHolder gives item rows the item click
 * listener and the info row the button listener. The expected order is setWatchLaterInfo first,
 * which clears everything and puts the info cluster at position 0, then setWatchLaterList or
 * addWatchLaterItem to append items after it; updateWatchLaterInfo relies on that info cluster
 * staying at index 0.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamCluster;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.WatchLaterInfoHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.WatchLaterItemHolder;

public class WatchLaterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StreamCluster> mClusters;

    /**
     * These tags are stored in each cluster and returned as view types, so the two values must
     * stay distinct.
     */
    private static int TYPE_INFO_WATCH_LATER = 6;
    private static int TYPE_ITEM_WATCH_LATER = 7;

    private OnItemClickListener<StreamItem> mClickListener;
    private View.OnClickListener mButtonListener;

    public WatchLaterAdapter() {
        super();
        mClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the tag stored in the cluster at this position.
        return mClusters.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_WATCH_LATER) {
            return WatchLaterItemHolder.newInstance(parent);
        } else if (viewType == TYPE_INFO_WATCH_LATER) {
            return WatchLaterInfoHolder.newInstance(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WatchLaterItemHolder) {
            WatchLaterItemHolder watchLaterItemHolder = (WatchLaterItemHolder) holder;
            // Item rows need both the cluster and its wrapped StreamItem, while the info row below
            // needs only the cluster.
            if (mClusters.get(position) != null && mClusters.get(position).getItem() != null) {
                watchLaterItemHolder.onBindHolder(mClusters.get(position).getItem(), position, mClickListener);
            }
        } else if (holder instanceof WatchLaterInfoHolder) {
            WatchLaterInfoHolder watchLaterInfoHolder = (WatchLaterInfoHolder) holder;
            if (mClusters.get(position) != null) {
                watchLaterInfoHolder.onBindHolder(mClusters.get(position).getUser(), mClusters.get(position).getVideoCount(), position, mButtonListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mClusters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Collects only the wrapped items in display order, skipping the info cluster; clusters [info,
     * A, B] give [A, B].
     */
    public List<StreamItem> getStreamItems() {
        List<StreamItem> items = new ArrayList<>();
        for (StreamCluster cluster : mClusters) {
            if (cluster.getType() == TYPE_ITEM_WATCH_LATER) {
                items.add(cluster.getItem());
            }
        }

        return items;
    }

    public StreamCluster getItem(int position) {
        if (position < mClusters.size()) {
            return mClusters.get(position);
        }
        return null;
    }

    public void clearData() {
        mClusters.clear();
        notifyDataSetChanged();
    }

    public void setWatchLaterInfo(UserDetail profile, int videoCount) {
        // Any existing clusters, items included, are dropped so the info cluster lands at position
        // 0; calling this after items were added removes them.
        if (mClusters != null && mClusters.size() > 0) {
            clearData();
        }

        StreamCluster containerItem = new StreamCluster();
        containerItem.setType(TYPE_INFO_WATCH_LATER);
        containerItem.setUser(profile);
        containerItem.setVideoCount(videoCount);

        mClusters.add(containerItem);
        notifyItemInserted(mClusters.size() - 1);
    }

    public void updateWatchLaterInfo(UserDetail profile, int videoCount) {
        if (mClusters != null && mClusters.size() > 0) {
            // Index 0 is taken to be the info cluster set by setWatchLaterInfo; only its video
            // count is written before that row is rebound.
            mClusters.get(0).setVideoCount(videoCount);
            notifyItemChanged(0);
        }
    }

    public void setWatchLaterList(List<StreamItem> streamItems) {
        StreamCluster cluster;
        for (StreamItem item : streamItems) {
            cluster = new StreamCluster();

            cluster.setType(TYPE_ITEM_WATCH_LATER);
            cluster.setItem(item);

            mClusters.add(cluster);
        }
        // Items go after whatever is already present; with only the info cluster and 3 new items,
        // size becomes 4 and the range is start 1, count 3.
        notifyItemRangeInserted(mClusters.size() - streamItems.size(), streamItems.size());
    }

    public void addWatchLaterItem(StreamItem item) {

        StreamCluster cluster = new StreamCluster();

        cluster.setType(TYPE_ITEM_WATCH_LATER);
        cluster.setItem(item);

        mClusters.add(cluster);
        // Single items are appended at the end, after the info row and any earlier items.
        notifyItemInserted(mClusters.size() - 1);
    }

    public void removeWatchLaterItem(int position) {
        if (position < mClusters.size()) {
            mClusters.remove(position);
            notifyItemRemoved(position);
            // Following rows are rebound so their holders receive the shifted positions; nothing
            // needs rebinding when the removed row was last.
            if (position != mClusters.size()) {
                notifyItemRangeChanged(position, mClusters.size() - position);
            }
        }
    }

    public void setOnClickListener(OnItemClickListener<StreamItem> listener) {
        mClickListener = listener;
    }

    public void setOnButtonListener(View.OnClickListener listener) {
        mButtonListener = listener;
    }

}
