/*
 * Shows viewing-history rows from a list of HistoryItem using one holder type. Each row's stable
 * id comes from the item's own id. setRecentItems replaces the whole list. removeItem deletes one
 * row, reports the removal for animation, then reports a range change so the following rows rebind
 * with their new positions, which the holder receives in onBindHolder.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.LibraryRecentItemHolder;

public class LibraryRecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int TYPE_ITEM = 1;
    private List<HistoryItem> historyItems;
    private OnItemClickListener<HistoryItem> mClickListener;

    public LibraryRecentAdapter() {
        historyItems = new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item rather than the position, so a row keeps its id when
        // removeItem shifts the rows after it.
        return Long.valueOf(historyItems.get(position).getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return LibraryRecentItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LibraryRecentItemHolder) {
            LibraryRecentItemHolder itemHolder = (LibraryRecentItemHolder)holder;
            // A null entry is skipped, so a recycled holder keeps whatever it last showed.
            if (historyItems.get(position) != null) {
                itemHolder.onBindHolder(historyItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    public void setRecentItems(@NonNull List<HistoryItem> items) {
        // The items are copied into the adapter's own list. Passing the adapter's list itself
        // would end up empty, because clear runs before addAll.
        historyItems.clear();
        historyItems.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A position at or beyond the size is ignored.
        if (position < historyItems.size()) {
            historyItems.remove(position);
            notifyItemRemoved(position);
            // After removing position 2 of 5 items, 4 remain and positions 2 to 3 are rebound.
            // Removing the last row leaves nothing after it, so no range is sent.
            if (position != historyItems.size()) {
                notifyItemRangeChanged(position, historyItems.size() - position);
            }
        }
    }

    public void setOnClickListener(@NonNull OnItemClickListener<HistoryItem> listener) {
        this.mClickListener = listener;
    }
}
