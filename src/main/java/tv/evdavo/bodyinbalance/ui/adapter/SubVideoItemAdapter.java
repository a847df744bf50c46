/*
 * Lists SubVideoCluster items in a RecyclerView with one row type, each row a SubVideoItemHolder
 * bound to its item, its position and the shared click listener. setVideosItems replaces the whole
 * list and redraws the view; there is no append path.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.SubVideoCluster;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.SubVideoItemHolder;

public class SubVideoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private List<SubVideoCluster> subVideoClusters;
    private OnItemClickListener<SubVideoCluster> onItemClickListener;

    public SubVideoItemAdapter() {
        subVideoClusters = new ArrayList<>();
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
            // Guards the index so a bind for a position past the current list size does nothing
            // instead of throwing.
            if (position < subVideoClusters.size()) {
                itemHolder.onBindHolder(subVideoClusters.get(position), position, onItemClickListener);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<SubVideoCluster> listener) {
        this.onItemClickListener = listener;
    }

    public void setVideosItems(List<SubVideoCluster> items) {
        subVideoClusters.clear();
        // Null or empty input leaves the list cleared, so passing null empties the view.
        if (items != null && items.size() > 0) {
            subVideoClusters.addAll(items);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return subVideoClusters.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow slots, not items.
        return position;
    }
}
