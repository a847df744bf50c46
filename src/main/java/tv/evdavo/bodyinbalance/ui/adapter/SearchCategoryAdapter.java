/*
 * Shows VideoCategoryItem entries in a RecyclerView with a single row kind. setVideoCategories
 * replaces the whole list and redraws everything. onBindViewHolder hands the item at each position
 * and the click listener to a VideoCategoryItemHolder. getVideoCategories returns the adapter's
 * own list, so changes made through it alter getItemCount without any notify call.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.VideoCategoryItemHolder;

public class SearchCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener<VideoCategoryItem> mClickListener;
    /**
     * The only view type, returned for every position and checked in onCreateViewHolder.
     */
    private static int TYPE_ITEM = 1;
    private List<VideoCategoryItem> mVideoCategories;

    public SearchCategoryAdapter() {
        mVideoCategories = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return VideoCategoryItemHolder.newInstance(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoCategoryItemHolder) {
            VideoCategoryItemHolder finalHolder = (VideoCategoryItemHolder) holder;
            // Guards the lookup so a position at or past the list size binds nothing instead of
            // throwing.
            if (position < mVideoCategories.size()) {
                finalHolder.onBindViewHolder(mVideoCategories.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mVideoCategories.size();
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so the same category gets a new id if it moves.
        return i;
    }

    public void setVideoCategories(@NonNull List<VideoCategoryItem> item) {
        if (mVideoCategories.size() > 0) {
            mVideoCategories.clear();
        }
        // addAll copies the element references into the adapter's own list, so later changes to
        // the caller's list are not seen here.
        mVideoCategories.addAll(item);
        notifyDataSetChanged();
    }

    public List<VideoCategoryItem> getVideoCategories() {
        return mVideoCategories;
    }

    /**
     * The listener is read at bind time and the setter triggers no rebind, so only rows bound
     * afterwards receive it.
     */
    public void setOnClickListener(@NonNull OnItemClickListener<VideoCategoryItem> clickListener) {
        mClickListener = clickListener;
    }
}
