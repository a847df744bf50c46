/*
 * Displays one entry of recent viewing history from a HistoryItem: a cover thumbnail, the duration
 * text, the title and the owner name. It is created through the static factory and bound through
 * the BaseViewHolder contract it shares with the other holders. Three areas of the row report to
 * one listener with the same item and position: the whole layout, the cover and the more icon. The
 * listener can tell them apart only by the View it receives.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.HistoryItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class LibraryRecentItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<HistoryItem>
{
    private LinearLayout mItemLayout;
    private ImageView mCoverView;
    private TextView mDurationView;
    private TextView mTitleView;
    private TextView mNameView;
    private ImageView mMoreView;

    private LibraryRecentItemHolder(View itemView)
    {
        super(itemView);

        mItemLayout = (LinearLayout) itemView.findViewById(R.id.item_library_recent_layout);
        mCoverView = (ImageView) itemView.findViewById(R.id.cover);
        mDurationView = (TextView) itemView.findViewById(R.id.duration);
        mTitleView = (TextView) itemView.findViewById(R.id.title);
        mNameView = (TextView) itemView.findViewById(R.id.name);
        mMoreView = (ImageView) itemView.findViewById(R.id.more);
    }

    public static LibraryRecentItemHolder newInstance(ViewGroup container)
    {
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_library_recent, container, false);
        return new LibraryRecentItemHolder(itemView);
    }

    @Override
    public void onBindHolder(final HistoryItem item, final int position, final OnItemClickListener<HistoryItem> listener)
    {
        // A null item binds nothing, so the recycled row keeps its earlier contents and listeners.
        if(null != item)
        {
            // The cover value is appended to a fixed host prefix, so it must be a path relative to
            // that host rather than a full URL.
            Utils.showThumbWithGlide("https://content.example" + item.getVideoCover(), mCoverView);
            // The item's duration goes through Utils.secondsForTime before display, rather than
            // being shown raw.
            mDurationView.setText(Utils.secondsForTime(item.getDuration()));
            mTitleView.setText(item.getTitle());
            mNameView.setText(item.getOwnerName());

            // All three listeners are replaced on each bind so they capture this bind's item.
            // position is fixed at bind time and is not re-read when the row is tapped.
            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener)
                    {
                        listener.onItemClick(item, v, position);
                    }
                }
            });

            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener)
                    {
                        listener.onItemClick(item, v, position);
                    }
                }
            });

            // The more icon uses the same callback as a tap on the row or the cover. The listener
            // must inspect v to decide whether to treat it differently.
            mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener)
                    {
                        listener.onItemClick(item, v, position);
                    }
                }
            });
        }
    }
}
