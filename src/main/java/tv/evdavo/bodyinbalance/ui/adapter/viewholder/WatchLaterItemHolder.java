/*
 * Binds a StreamItem into a watch-later row with a cover built from the item's path, the title,
 * the owner's user name and the formatted duration. Taps on the row, the cover and the more button
 * are all reported to one click listener. The row uses the item_watch_later layout, the same one
 * WatchHistoryItemHolder inflates.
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

public class WatchLaterItemHolder extends RecyclerView.ViewHolder
    implements BaseViewHolder<StreamItem> {

  private Context mContext;
  private LinearLayout mItemLayout;
  private ImageView mCoverView;
  private TextView mDurationView;
  private TextView mTitleView;
  private TextView mUserNameView;
  private ImageView mMoreView;

  /**
   * Private so construction goes through newInstance; the ids come from item_watch_later and are
   * looked up once here.
   */
  private WatchLaterItemHolder(View itemView) {
    super(itemView);

    mContext = itemView.getContext();

    mItemLayout = itemView.findViewById(R.id.item_watch_later_layout);
    mCoverView = itemView.findViewById(R.id.cover);
    mDurationView = itemView.findViewById(R.id.duration);
    mTitleView = itemView.findViewById(R.id.title);
    mUserNameView = itemView.findViewById(R.id.user_name);
    mMoreView = itemView.findViewById(R.id.more);
  }

  public static WatchLaterItemHolder newInstance(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_watch_later, parent, false);

    return new WatchLaterItemHolder(view);
  }

  @Override
  public void onBindHolder(final StreamItem item, final int position,
      final OnItemClickListener<StreamItem> clickListener) {
    if (item != null) {
      // The item holds a relative cover path, so the media host is prefixed before loading.
      String coverUrl = "https://media.example" + item.getVideoCover();
      Utils.showThumbWithGlide(coverUrl, mCoverView);
      mTitleView.setText(item.getTitle());
      // The owner is optional; when it is absent the name is cleared, so a recycled row does not
      // show the previous owner.
      if (item.getOwner() != null) {
        mUserNameView.setText(item.getOwner().getUserName());
      } else {
        mUserNameView.setText(null);
      }
      // Utils.secondsForTime turns the duration in seconds into display text.
      mDurationView.setText(Utils.secondsForTime(item.getDuration()));
      // Row, cover and more taps send the same item and position, so the listener must use the
      // view argument to decide what to do.
      mItemLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });
      mCoverView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });
      mMoreView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });
    }
  }
}
