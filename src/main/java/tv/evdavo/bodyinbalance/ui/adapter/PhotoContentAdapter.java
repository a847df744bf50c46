/*
 * Renders PhotoItem cards where each item's own getType value chooses the view type. Only the
 * TYPE_PHOTO value yields a PhotoItemHolder. That holder is built from the four layout params
 * given to the constructor, so every card shares one card, cover, title and description sizing.
 * Stable ids come from each item's id. setPhotoItems replaces the list and refreshes everything.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.PhotoItemHolder;

public class PhotoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are compared against PhotoItem.getType, so they must use the same numbering as
     * the data.
     */
    private static int TYPE_PHOTO = 3;
    private static int TYPE_PHOTO_AD = 4;
    private List<PhotoItem> photoItems;
    private OnItemClickListener<PhotoItem> mClickListener;
    private RecyclerView.LayoutParams mCardParams;
    private LinearLayout.LayoutParams mCoverParams, mTitleParams, mDesParams;

    /**
     * The params objects are stored, and the same instances are passed to every holder that gets
     * created.
     */
    public PhotoContentAdapter(RecyclerView.LayoutParams cardParams, LinearLayout.LayoutParams coverParams
            , LinearLayout.LayoutParams titleParams, LinearLayout.LayoutParams desParams) {
        mCardParams = cardParams;
        mCoverParams = coverParams;
        mTitleParams = titleParams;
        mDesParams = desParams;
        photoItems = new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        // The view type is read from the data, so the position must be within the list, or get
        // throws.
        return photoItems.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // The item's id serves as the stable id, so a card keeps its id if the list is reordered.
        return Long.valueOf(photoItems.get(position).getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            return PhotoItemHolder.newInstance(parent, mCardParams, mCoverParams, mTitleParams, mDesParams);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoItemHolder) {
            PhotoItemHolder itemHolder = (PhotoItemHolder)holder;
            // A null item is not bound, and the holder keeps its earlier content.
            if (photoItems.get(position) != null) {
                itemHolder.onBindHolder(photoItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return photoItems.size();
    }

    public void setPhotoItems(@NonNull List<PhotoItem> items) {
        // The contents are copied into the adapter's own list, so later edits to the caller's list
        // do not reach the adapter.
        photoItems.clear();
        photoItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnClickListener(@NonNull OnItemClickListener<PhotoItem> listener) {
        this.mClickListener = listener;
    }
}
