/*
 * Feeds a flat list of VideosItem entries to a RecyclerView with a single row type, binding each
 * row through VideoItemHolder. The three layout params given at construction and the click
 * listener are pushed into every holder on each bind, so all rows share the same sizing. Callers
 * replace the list with setVideosItems, append a batch with addVideosItems, or empty it with
 * clearData. Each of these changes the list first and then fires the matching change notification.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.VideoItemHolder;
import tv.evdavo.bodyinbalance.ui.base.BaseAdapter;

public class VideosAdapter extends BaseAdapter {

    /**
     * Created once in the constructor and never reassigned; the mutators clear and refill it
     * instead of swapping in the caller's list.
     */
    private List<VideosItem> videosItems;

    /**
     * The only view type this adapter reports, so onCreateViewHolder always takes the
     * VideoItemHolder branch.
     */
    private static int TYPE_ITEM = 1;

    private RecyclerView.LayoutParams mParentParams;
    private FrameLayout.LayoutParams mCoverParams;
    private FrameLayout.LayoutParams mTitleParams;

    private OnItemClickListener<VideosItem> mClickListener;

    public VideosAdapter(RecyclerView.LayoutParams parentParams, FrameLayout.LayoutParams coverParams, FrameLayout.LayoutParams titleParams) {
        mParentParams = parentParams;
        mCoverParams = coverParams;
        mTitleParams = titleParams;
        videosItems = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return VideoItemHolder.newInstance(parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoItemHolder) {
            VideoItemHolder videoItemHolder = (VideoItemHolder) holder;
            if (videosItems.get(position) != null) {
                // Params are applied on every bind, before the item data, so a recycled holder
                // always ends up with the same shared sizing objects.
                videoItemHolder.setParams(mParentParams, mCoverParams, mTitleParams);
                videoItemHolder.onBindHolder(videosItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videosItems.size();
    }

    public void setVideosItems(@NonNull List<VideosItem> items) {
        videosItems.clear();
        videosItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clearData() {
        videosItems.clear();
        notifyDataSetChanged();
    }

    public void addVideosItems(@NonNull List<VideosItem> items) {
        videosItems.addAll(items);
        // The inserted range starts at the old size; with 10 items and 5 added, size becomes 15
        // and the notification covers start 10, count 5.
        notifyItemRangeInserted(videosItems.size() - items.size(), items.size());
    }

    public void setOnClickListener(@NonNull OnItemClickListener<VideosItem> clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so an item's ID changes whenever rows before it are added or
        // removed.
        return position;
    }
}
