/*
 * Binds a VideosItem into a tile that shows the video title and its default thumbnail, and reports
 * taps on the tile to a click listener. The adapter creates the tile through newInstance and can
 * resize it through setParams.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideoThumb;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class VideoItemHolder extends RecyclerView.ViewHolder
    implements BaseViewHolder<VideosItem> {

  private TextView mVideoName;
  private ImageView mVideoCover;
  private FrameLayout mVideoItemLayout;

  /**
   * Private so the layout is always inflated by newInstance, whose layout holds every id looked up
   * here.
   */
  private VideoItemHolder(View itemView) {
    super(itemView);
    mVideoItemLayout = (FrameLayout) itemView.findViewById(R.id.item_video_portrait_layout);
    mVideoCover = (ImageView) itemView.findViewById(R.id.video_cover);
    mVideoName = (TextView) itemView.findViewById(R.id.video_name);
  }

  public static VideoItemHolder newInstance(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_video_portrait_layout, parent, false);
    return new VideoItemHolder(view);
  }

  @Override
  public void onBindHolder(final VideosItem item, final int position,
      final OnItemClickListener<VideosItem> clickListener) {
    if (item != null) {
      VideoItem video = item.getVideoItem();
      // When the video or its thumbnail is missing, the title is cleared and null is passed to the
      // image loader instead of skipping the call. A recycled tile therefore does not keep the
      // previous title, and the cover view is handed to the loader on every bind.
      if (video != null) {
        mVideoName.setText(video.getTitle());
        VideoThumb thumb = video.getVideoThumb();
        if (thumb != null) {
          Utils.showThumbWithGlide(thumb.getDefaultThumb(), mVideoCover);
        } else {
          Utils.showThumbWithGlide(null, mVideoCover);
        }
      } else {
        mVideoName.setText(null);
        Utils.showThumbWithGlide(null, mVideoCover);
      }
      // Set even when the video is missing, so a tap still reports the item and its position.
      mVideoItemLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });
    }
  }

  /**
   * Replaces the layout params of the tile, cover and name in one call. Each parameter's type
   * matches the container that view sits in, and all three must be non-null.
   */
  public void setParams(@NonNull RecyclerView.LayoutParams layoutParam,
      @NonNull FrameLayout.LayoutParams videoCoverParam,
      @NonNull FrameLayout.LayoutParams videoNameParam) {
    mVideoItemLayout.setLayoutParams(layoutParam);

    mVideoCover.setLayoutParams(videoCoverParam);

    mVideoName.setLayoutParams(videoNameParam);
  }
}
