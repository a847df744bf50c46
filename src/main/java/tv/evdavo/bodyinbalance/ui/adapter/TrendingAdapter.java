/*
 * Shows VideosItem entries in a RecyclerView as trending rows, each a TrendingItemHolder given the
 * shared cover layout params, its item, its position and the click listener. setVideosItems
 * replaces the list, addVideosItems appends and notifies only the new range, and getVideosItems
 * hands out the backing list itself.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.TrendingItemHolder;
import tv.evdavo.bodyinbalance.ui.base.BaseAdapter;

public class TrendingAdapter extends BaseAdapter {

    private static int TYPE_ITEM = 1;
    private LinearLayout.LayoutParams mCoverParams;
    private List<VideosItem> videosItems;
    private OnItemClickListener<VideosItem> mClickListener;

    public TrendingAdapter() {
        videosItems = new ArrayList<>();
    }

    /**
     * May be left null; each bind passes whatever value is held at that moment.
     */
    public void setCoverParams(LinearLayout.LayoutParams params) {
        mCoverParams = params;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return TrendingItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrendingItemHolder) {
            TrendingItemHolder itemHolder = (TrendingItemHolder) holder;
            // Unlike the item bind below, the cover params are applied even when the entry is
            // null.
            itemHolder.setCoverParams(mCoverParams);
            if (videosItems.get(position) != null) {
                itemHolder.onBindHolder(videosItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videosItems.size();
    }

    public void setVideosItems(@NonNull List<VideosItem> list) {
        videosItems.clear();
        videosItems.addAll(list);
        notifyDataSetChanged();
    }

    public void addVideosItems(@NonNull List<VideosItem> list) {
        videosItems.addAll(list);
        // Example: 10 items then 4 appended gives an insert at 14 - 4 = 10 covering 4 rows.
        notifyItemRangeInserted(videosItems.size() - list.size(), list.size());
    }

    /**
     * Returns the adapter's own list, not a copy; changing it directly skips the notifications
     * that the set and add methods send.
     */
    public List<VideosItem> getVideosItems() {
        return videosItems;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<VideosItem> listener) {
        mClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
