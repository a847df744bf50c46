/*
 * Lists VideosItem entries in a RecyclerView with one row type, each a VideoItemHolder bound to
 * its item, its position and the shared click listener. setVideosItems is the only way to change
 * the list: it replaces everything and redraws the whole view.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.VideoItemHolder;

public class VideoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private List<VideosItem> videosItems;
    private OnItemClickListener<VideosItem> onItemClickListener;

    public VideoItemAdapter() {
        videosItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return VideoItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoItemHolder) {
            VideoItemHolder itemHolder = (VideoItemHolder) holder;
            // Guards the index so a bind past the current list size does nothing instead of
            // throwing.
            if (position < videosItems.size()) {
                itemHolder.onBindHolder(videosItems.get(position), position, onItemClickListener);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<VideosItem> listener) {
        this.onItemClickListener = listener;
    }

    public void setVideosItems(List<VideosItem> items) {
        videosItems.clear();
        // Null or empty input leaves the list cleared, so passing null empties the view.
        if (items != null && items.size() > 0) {
            videosItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videosItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, the only type onCreateViewHolder builds a holder for.
        return TYPE_ITEM;
    }
}
