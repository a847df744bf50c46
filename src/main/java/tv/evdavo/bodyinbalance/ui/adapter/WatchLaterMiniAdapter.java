/*
 * Drives a compact watch-later list from StreamCluster wrappers tagged with either a header type
 * or an item type. The tag serves as the view type and selects WatchLaterMiniHeaderHolder or
 * WatchLaterMiniItemHolder. setWatchLaterHeader clears the list and inserts a header cluster at
 * position 0, and setWatchLaterList then appends one item cluster per StreamItem after it. Header
 * rows are bound with the button listener and item rows with the item click listener.
 * removeWatchLaterItem deletes a single row and rebinds the rows after it.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamCluster;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.WatchLaterMiniHeaderHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.WatchLaterMiniItemHolder;

public class WatchLaterMiniAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 holds the header once setWatchLaterHeader has run, and every later entry wraps
     * one StreamItem.
     */
    private List<StreamCluster> mClusters;

    /**
     * Header and item tags are returned as view types and must differ for onCreateViewHolder to
     * tell them apart.
     */
    private static int TYPE_HEADER_WATCH_LATER_MINI = 9;
    private static int TYPE_ITEM_WATCH_LATER_MINI = 8;

    private OnItemClickListener<StreamItem> mClickListener;
    private View.OnClickListener mButtonListener;

    public WatchLaterMiniAdapter() {
        super();
        mClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return mClusters.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_WATCH_LATER_MINI) {
            return WatchLaterMiniItemHolder.newInstance(parent);
        } else if (viewType == TYPE_HEADER_WATCH_LATER_MINI) {
            return WatchLaterMiniHeaderHolder.newInstance(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WatchLaterMiniItemHolder) {
            WatchLaterMiniItemHolder watchLaterItemHolder = (WatchLaterMiniItemHolder) holder;
            // When the cluster or its wrapped item is null, the holder is left unbound for this
            // position.
            if (mClusters.get(position) != null && mClusters.get(position).getItem() != null) {
                watchLaterItemHolder.onBindHolder(mClusters.get(position).getItem(), position, mClickListener);
            }
        } else if (holder instanceof WatchLaterMiniHeaderHolder) {
            WatchLaterMiniHeaderHolder watchLaterInfoHolder = (WatchLaterMiniHeaderHolder) holder;
            if (mClusters.get(position) != null) {
                // setWatchLaterHeader sets only the type on the header cluster, so the user and
                // count passed here are whatever a fresh StreamCluster holds.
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
        // IDs equal positions, so they change as rows shift after a removal.
        return position;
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

    public void setWatchLaterHeader() {
        // Clearing first keeps exactly one header at position 0; any items added earlier are
        // dropped too, so this must run before setWatchLaterList.
        if (mClusters != null && mClusters.size() > 0) {
            clearData();
        }

        StreamCluster containerItem = new StreamCluster();
        containerItem.setType(TYPE_HEADER_WATCH_LATER_MINI);

        mClusters.add(containerItem);
        notifyItemInserted(mClusters.size() - 1);
    }

    public void setWatchLaterList(List<StreamItem> streamItems) {
        StreamCluster cluster;
        for (StreamItem item : streamItems) {
            cluster = new StreamCluster();

            cluster.setType(TYPE_ITEM_WATCH_LATER_MINI);
            cluster.setItem(item);

            mClusters.add(cluster);
        }
        // The range starts at the old size; the header plus 4 new items gives size 5, so the range
        // is start 1, count 4.
        notifyItemRangeInserted(mClusters.size() - streamItems.size(), streamItems.size());
    }

    public void removeWatchLaterItem(int position) {
        if (position < mClusters.size()) {
            mClusters.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one are rebound to receive their shifted positions; removing
            // the last row needs no rebind.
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
