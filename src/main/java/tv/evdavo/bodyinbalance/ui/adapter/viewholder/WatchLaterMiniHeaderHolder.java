/*
 * Binds the compact watch-later header by forwarding taps on its shuffle and repeat buttons to one
 * View.OnClickListener. Its bind method takes the same arguments as WatchLaterInfoHolder's.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.UserDetail;

public class WatchLaterMiniHeaderHolder extends RecyclerView.ViewHolder {

  private static String LOG_TAG = WatchLaterMiniHeaderHolder.class.getSimpleName();

  private Context mContext;

  private ImageView mShuffleView;
  private ImageView mRepeatView;

  /**
   * Private so construction goes through newInstance, which inflates header_watch_later_mini
   * containing both button ids.
   */
  private WatchLaterMiniHeaderHolder(View itemView) {
    super(itemView);
    mContext = itemView.getContext();

    mShuffleView = (ImageView) itemView.findViewById(R.id.shuffle_play);
    mRepeatView = (ImageView) itemView.findViewById(R.id.repeat_play);
  }

  public static WatchLaterMiniHeaderHolder newInstance(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.header_watch_later_mini, parent, false);
    return new WatchLaterMiniHeaderHolder(view);
  }

  /**
   * Both buttons call the same listener, which must tell shuffle from repeat by the view it
   * receives; with a null listener both taps do nothing.
   */
  public void onBindHolder(final UserDetail userDetail, int videoSize, int position,
      final View.OnClickListener clickListener) {
    mShuffleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });
    mRepeatView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });
  }
}
