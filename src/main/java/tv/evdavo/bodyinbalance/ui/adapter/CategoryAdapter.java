/*
 * Lays out a category screen as an optional poster header followed by one row per
 * CategoryDataItem. The header exists only when at least one of three poster sources is non-empty:
 * resource ids, URL strings or VideosItem posters. getItemViewType, getItemCount and
 * onBindViewHolder each repeat that test, and the item index shifts by one whenever it passes.
 * Click listeners are stored and handed to holders only at bind time, so holders that are already
 * bound do not pick up a listener set later.
 */
package tv.evdavo.bodyinbalance.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickPosterListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnClickSeeMoreListener;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.CategoryItemHolder;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.HomepagePosterHolder;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is never assigned, so it keeps the default 0, which differs from TYPE_ITEM's 1.
     */
    private static int TYPE_POSTER;
    private static int TYPE_ITEM = 1;

    private int mPosterHeight;
    private int[] mResIds;
    private List<String> mPosterUrls;
    private List<CategoryDataItem> mCategoryDataItems = new ArrayList<>();
    private List<VideosItem> mPosterVideosItems;
    private OnClickSeeMoreListener<CategoryDataItem> mSeeMoreListener;
    private OnItemClickListener<VideosItem> mClickListener;
    private OnClickPosterListener mPosterListener;

    @Override
    public int getItemViewType(int position) {
        // This is the same non-empty test as in getItemCount. For example, with two resource ids
        // and three categories, position 0 is the poster and positions 1 to 3 are category rows.
        if ((mResIds != null && mResIds.length > 0) || (mPosterUrls != null && mPosterUrls.size() > 0)
                || (mPosterVideosItems != null && mPosterVideosItems.size() > 0)) {
            if (position == 0) return TYPE_POSTER;
            else return TYPE_ITEM;
        } else
            return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The row index is the id; with a poster present, category i has id i + 1.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_POSTER) {
            return HomepagePosterHolder.newInstance(parent);
        } else if (viewType == TYPE_ITEM) {
            return CategoryItemHolder.newInstance(parent);
        }

        // Not reached for the two view types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomepagePosterHolder) {
            HomepagePosterHolder posterHolder = (HomepagePosterHolder) holder;
            posterHolder.setPosterHeight(mPosterHeight);
            // When several sources are set, resource ids win over URLs, and URLs win over
            // VideosItem posters, so only one source is shown.
            if (mResIds != null && mResIds.length > 0)
                posterHolder.onBindHolder(mResIds, mPosterListener);
            else if (mPosterUrls != null && mPosterUrls.size() > 0)
                posterHolder.onBindHolder(mPosterUrls, mPosterListener);
            else if (mPosterVideosItems != null && mPosterVideosItems.size() > 0)
                posterHolder.onBindPosterHolder(mPosterVideosItems, mPosterListener);
        } else if (holder instanceof CategoryItemHolder) {
            CategoryItemHolder itemHolder = (CategoryItemHolder) holder;
            // Asking for position 0's type tells whether a poster header takes the first row.
            if (getItemViewType(0) == TYPE_POSTER) {
                // With a header, position p maps to category p - 1. For example, with three
                // categories, positions 1 to 3 bind indexes 0 to 2, and the bound check keeps the
                // index below the list size.
                if (mCategoryDataItems != null && position < mCategoryDataItems.size() + 1)
                    itemHolder.onBindHolder(mCategoryDataItems, position - 1, mSeeMoreListener, mClickListener);
            } else if (getItemViewType(0) == TYPE_ITEM) {
                // Without a header, positions map directly to category indexes.
                if (mCategoryDataItems != null && position < mCategoryDataItems.size())
                    itemHolder.onBindHolder(mCategoryDataItems, position, mSeeMoreListener, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if ((mResIds != null && mResIds.length > 0) || (mPosterUrls != null && mPosterUrls.size() > 0)
                || (mPosterVideosItems != null && mPosterVideosItems.size() > 0)) {
            // One extra row for the poster header.
            return mCategoryDataItems.size() + 1;
        } else
            return mCategoryDataItems.size();
    }

    /**
     * The height is read on each poster bind, so a new value shows only after the next rebind.
     */
    public void setPosterHeight(int height) {
        mPosterHeight = height;
    }

    public void setHomepagePosters(int[] splashRes) {
        // Any of the three poster setters can switch the header on or off, so each one forces a
        // full refresh, because the count and every position may shift.
        mResIds = splashRes;
        notifyDataSetChanged();
    }

    public void setHomepagePosters(List<String> posters) {
        mPosterUrls = posters;
        notifyDataSetChanged();
    }

    public void setPosterVideosItems(@NonNull List<VideosItem> posterVideosItems) {
        mPosterVideosItems = posterVideosItems;
        notifyDataSetChanged();
    }

    public void setCategoryDataItems(@NonNull List<CategoryDataItem> categoryDataItems) {

        // An empty input leaves the current categories in place, and a non-empty input replaces
        // them.
        if (categoryDataItems.size() > 0)
            mCategoryDataItems.clear();
        mCategoryDataItems.addAll(categoryDataItems);

        // A full refresh runs whether or not any items remain.
        if (mCategoryDataItems.size() > 0)
            notifyDataSetChanged();
        else
            notifyDataSetChanged();
    }

    public List<CategoryDataItem> getCategoryDataItems() {
        // Returns the adapter's own list rather than a copy, so changes made through it happen
        // without any change notification.
        return mCategoryDataItems;
    }

    /**
     * The listener is passed to each category holder when it binds.
     */
    public void setOnClickSeeMoreListener(@NonNull OnClickSeeMoreListener<CategoryDataItem> seeMoreListener) {
        mSeeMoreListener = seeMoreListener;
    }

    public void setOnClickListener(@NonNull OnItemClickListener<VideosItem> onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    public void setOnClickPosterListener(@NonNull OnClickPosterListener onClickPosterListener) {
        mPosterListener = onClickPosterListener;
    }
}
