/*
 * Shows a list of SubVideoCluster items in a RecyclerView with a single row type, each row sized
 * by three layout params handed in at construction. Callers replace the list with
 * setSubVideoClusters, append with addSubVideoClusters or empty it with clearData, and each of
 * these posts the matching change notification so the view redraws. Every bound row receives the
 * same layout params and the click listener set through setOnClickListener.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.SubVideoItemHolder;
import tv.evdavo.bodyinbalance.ui.base.BaseAdapter;

public class SubCollectionAdapter extends BaseAdapter {

    /**
     * The only view type here; getItemViewType returns it for every position, so
     * onCreateViewHolder takes the SubVideoItemHolder branch.
     */
    private static int TYPE_ITEM = 1;
    /**
     * The same three params instances are handed to every holder on each bind.
     */
    private RecyclerView.LayoutParams mParentParams;
    private FrameLayout.LayoutParams mCoverParams;
    private FrameLayout.LayoutParams mTitleParams;
    private List<SubVideoCluster> subVideoClusters;
    private OnItemClickListener<SubVideoCluster> mClickListener;

    public SubCollectionAdapter(RecyclerView.LayoutParams parentParams, FrameLayout.LayoutParams coverParams,
                             FrameLayout.LayoutParams titleParams) {
        this.mParentParams = parentParams;
        this.mCoverParams = coverParams;
        this.mTitleParams = titleParams;
        this.subVideoClusters = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return SubVideoItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubVideoItemHolder) {
            SubVideoItemHolder itemHolder = (SubVideoItemHolder) holder;
            // Rows whose entry is null skip both setParams and onBindHolder.
            if (subVideoClusters.get(position) != null) {
                // Reapplied on every bind, since a recycled holder may arrive from any position.
                itemHolder.setParams(mParentParams, mCoverParams, mTitleParams);
                itemHolder.onBindHolder(subVideoClusters.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return subVideoClusters.size();
    }

    public void setSubVideoClusters(@NonNull List<SubVideoCluster> list) {
        // Copies the entries into the adapter's own list, so later structural changes to the
        // caller's list don't reach the adapter until it is set again.
        this.subVideoClusters.clear();
        this.subVideoClusters.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        subVideoClusters.clear();
        notifyDataSetChanged();
    }

    public void addSubVideoClusters(@NonNull List<SubVideoCluster> list) {
        subVideoClusters.addAll(list);
        // Notifies only the appended range: with 5 existing and 3 new items, the insert starts at
        // 8 - 3 = 5 with count 3.
        notifyItemRangeInserted(subVideoClusters.size() - list.size(), list.size());
    }

    public void setOnClickListener(@NonNull OnItemClickListener<SubVideoCluster> onClickListener) {
        mClickListener = onClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot rather than the item in it.
        return position;
    }
}
