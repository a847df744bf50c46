/*
 * Lists video search results in a RecyclerView with one row kind, each bound to a
 * SearchResultItemHolder with the click listener. setVideoResult replaces the list and refreshes
 * everything. addVideoResult appends a page and notifies only the new range. clearVideoResult
 * empties the list. getVideoResult returns the adapter's own list, so edits made through it bypass
 * notification.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.SearchResultItemHolder;
import tv.evdavo.bodyinbalance.ui.base.BaseAdapter;

public class SearchResultAdapter extends BaseAdapter {

    private OnItemClickListener<VideosItem> mClickListener;
    /**
     * Single view type used for every row and matched in onCreateViewHolder.
     */
    private static int TYPE_ITEM = 1;
    private List<VideosItem> mVideos;

    public SearchResultAdapter() {
        mVideos = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return SearchResultItemHolder.newInstance(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultItemHolder) {
            SearchResultItemHolder finalHolder = (SearchResultItemHolder) holder;
            // Guards against a position past the list size, which would otherwise throw from get.
            if (position < mVideos.size()) {
                finalHolder.onBindHolder(mVideos.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it follows the slot rather than the video.
        return i;
    }

    public void setVideoResult(@NonNull List<VideosItem> item) {
        if (mVideos.size() > 0) {
            mVideos.clear();
        }
        // The items are copied by reference into mVideos, which stays the only list the adapter
        // reads.
        mVideos.addAll(item);
        notifyDataSetChanged();
    }

    public void addVideoResult(@NonNull List<VideosItem> item) {
        // The old size is the index of the first appended item. For example, 20 existing results
        // plus 10 new ones are notified as 10 inserts starting at 20. An empty page notifies a
        // count of 0.
        int ps = mVideos.size();
        mVideos.addAll(item);
        notifyItemRangeInserted(ps, item.size());
    }

    public void clearVideoResult() {
        if (mVideos.size() > 0) {
            mVideos.clear();
        }
        // Notifies even when the list was already empty, so an empty list still causes a full
        // refresh.
        notifyDataSetChanged();
    }

    public List<VideosItem> getVideoResult() {
        return mVideos;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<VideosItem> clickListener) {
        mClickListener = clickListener;
    }
}
