/*
 * Feeds the home screen list with StreamItem rows. Each item's own type value becomes its view
 * type, and only the stream type creates a HomeItemHolder. setStreamItems replaces the whole list
 * and refreshes it. The shared cover layout params and the click listener are handed to each
 * holder as it binds.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.HomeItemHolder;

public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder matches only TYPE_STREAM.
     */
    private static int TYPE_STREAM = 1;
    private static int TYPE_AD = 2;

    private List<StreamItem> streamItems = new ArrayList<>();
    private LinearLayout.LayoutParams mCoverParams;
    private OnItemClickListener<StreamItem> mClickListener;

    public void setCoverParams(LinearLayout.LayoutParams coverParams) {
        mCoverParams = coverParams;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the item itself, so it must be a value that
        // onCreateViewHolder handles.
        return streamItems.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(streamItems.get(position).getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STREAM) {
            return HomeItemHolder.newInstance(parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeItemHolder) {
            HomeItemHolder videoItemHolder = (HomeItemHolder) holder;
            // The cover params are applied even when the item is null, but a null item gets no
            // data bound.
            videoItemHolder.setCoverParams(mCoverParams);
            if (streamItems.get(position) != null)
                videoItemHolder.onBindHolder(streamItems.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return streamItems.size();
    }

    public void setStreamItems(@NonNull List<StreamItem> items) {
        // Copies the given items into the adapter's own list, so later changes to the caller's
        // list are not seen.
        streamItems.clear();
        streamItems.addAll(items);

        notifyDataSetChanged();
    }

    public List<StreamItem> getStreamItems() {
        // The live backing list; edits made through it are not announced to the view.
        return streamItems;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<StreamItem> listener) {
        // The listener is passed to each holder at bind time.
        mClickListener = listener;
    }
}
