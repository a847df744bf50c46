/*
 * Shows watch-history entries as a single-type RecyclerView list bound through
 * WatchHistoryItemHolder, forwarding taps to the listener given to setOnClickListener.
 * setHistoryList replaces the whole list, and removeHistoryItem deletes one row with an
 * item-removal notification. getItem gives bounds-checked reads of the current entries.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.WatchHistoryItemHolder;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created in the constructor and refilled in place by setHistoryList, so it never aliases the
     * caller's list.
     */
    private List<HistoryItem> mHistoryItems ;

    private static int TYPE_ITEM_HISTORY = 1;

    private OnItemClickListener<HistoryItem> mClickListener;

    public WatchHistoryAdapter() {
        super();
        mHistoryItems = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM_HISTORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_HISTORY) {
            return WatchHistoryItemHolder.newInstance(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WatchHistoryItemHolder) {
            WatchHistoryItemHolder historyItemHolder = (WatchHistoryItemHolder) holder;
            if (mHistoryItems.get(position) != null) {
                // The position is passed to the holder along with the item, which is why rows
                // after a removal must be rebound.
                historyItemHolder.onBindHolder(mHistoryItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mHistoryItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HistoryItem getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        if(position <mHistoryItems.size()){
            return mHistoryItems.get(position);
        }
        return null;
    }

    public void setHistoryList(List<HistoryItem> historyItems) {
        mHistoryItems.clear();
        mHistoryItems.addAll(historyItems);
        notifyDataSetChanged();
    }

    public void removeHistoryItem(int position) {
        if (position < mHistoryItems.size()) {
            mHistoryItems.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shifted up by one and are rebound to get their new
            // positions; removing position 2 from 5 items leaves 4 and refreshes positions 2 and
            // 3. Removing the last row skips this because nothing follows it.
            if (position != mHistoryItems.size()) {
                notifyItemRangeChanged(position, mHistoryItems.size() - position);
            }
        }
    }

    public void setOnClickListener(OnItemClickListener<HistoryItem> listener) {
        mClickListener = listener;
    }

}
