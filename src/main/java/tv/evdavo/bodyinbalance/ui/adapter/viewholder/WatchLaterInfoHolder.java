/*
 * Binds the watch-later summary header, showing the owner's user name and a count of videos. Its
 * shuffle and play buttons forward their clicks to one plain View.OnClickListener. The class does
 * not implement BaseViewHolder, so the adapter calls its own onBindHolder with the user detail and
 * the list size.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public class WatchLaterInfoHolder extends RecyclerView.ViewHolder {

  private static String LOG_TAG = WatchLaterInfoHolder.class.getSimpleName();

  private Context mContext;

  private TextView mUserNameView;
  private TextView mVideoCountView;
  private ImageView mShuffleView;
  private ImageView mPlayButton;

  /**
   * Private so construction goes through newInstance, which inflates item_watch_later_info
   * containing every id looked up here.
   */
  private WatchLaterInfoHolder(View itemView) {
    super(itemView);

    mContext = itemView.getContext();

    mUserNameView = (TextView) itemView.findViewById(R.id.user_name);
    mShuffleView = (ImageView) itemView.findViewById(R.id.play_sort);

    mVideoCountView = (TextView) itemView.findViewById(R.id.video_count_view);
    mPlayButton = (ImageView) itemView.findViewById(R.id.play_button);
  }

  public static WatchLaterInfoHolder newInstance(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_watch_later_info, parent, false);

    return new WatchLaterInfoHolder(view);
  }

  /**
   * A null user detail leaves the name as it was, while the count is shown regardless.
   */
  public void onBindHolder(final UserDetail userDetail, int videoSize, int position,
      final View.OnClickListener clickListener) {
    if (userDetail != null) {
      mUserNameView.setText(userDetail.getUserName());
    }
    // The count is turned into text with String.valueOf before it fills the resource format
    // string, so that string's placeholder receives text rather than a number; for example,
    // videoSize 12 is passed as "12".
    mVideoCountView.setText(
        String.format(mContext.getResources().getString(R.string.library_offline_count),
            String.valueOf(videoSize)));

    // Both buttons forward to the same listener, which tells them apart by the view passed in;
    // with a null listener both taps do nothing.
    mShuffleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });
    mPlayButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });
  }
}
