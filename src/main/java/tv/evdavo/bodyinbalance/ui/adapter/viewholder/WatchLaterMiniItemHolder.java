/*
 * Builds and fills one compact row of a watch-later list in a RecyclerView. newInstance inflates
 * the row layout and hands the view to the private constructor, which looks up the cover, title,
 * duration, more button and row container once so later binds reuse them. onBindHolder then copies
 * a StreamItem into those views and wires three tap targets that all report back through the same
 * OnItemClickListener.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class WatchLaterMiniItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<StreamItem> {

    private Context mContext;

    private ImageView mCoverView;
    private ImageView mMoreView;
    private TextView mDurationView;
    private TextView mTitleView;
    private LinearLayout mItemLayout;

    /**
     * Private so holders are created only through newInstance, which supplies the inflated row
     * view.
     */
    private WatchLaterMiniItemHolder(View view) {
        super(view);
        mContext = view.getContext();

        mItemLayout = (LinearLayout) view.findViewById(R.id.item_watch_later_mini_layout);
        mCoverView = (ImageView) view.findViewById(R.id.cover);
        mDurationView = (TextView) view.findViewById(R.id.duration);
        mTitleView = (TextView) view.findViewById(R.id.title);
        mMoreView = (ImageView) view.findViewById(R.id.more);
    }

    public static WatchLaterMiniItemHolder newInstance(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the row's layout params resolve against it.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_later_mini, viewGroup, false);
        return new WatchLaterMiniItemHolder(layoutView);
    }

    @Override
    public void onBindHolder(final StreamItem item, final int position, final OnItemClickListener<StreamItem> listener) {
        // A null item skips the whole bind, so a recycled holder keeps the image, text and click
        // listeners from its previous bind.
        if (item != null) {
            Utils.showThumbWithGlide("https://media.example" + item.getVideoCover(), mCoverView);
            mTitleView.setText(item.getTitle());
            mDurationView.setText(Utils.secondsForTime(item.getDuration()));

            // Row, cover and more button all send the same item and position, so the listener can
            // tell them apart only by the view argument. The position is the one captured at bind
            // time, and a null listener makes every tap do nothing.
            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item, view, position);
                    }
                }
            });
            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item, view, position);
                    }
                }
            });
            mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item, view, position);
                    }
                }
            });
        }
    }
}
