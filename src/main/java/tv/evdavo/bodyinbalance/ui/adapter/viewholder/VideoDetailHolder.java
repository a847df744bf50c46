/*
 * Binds one VideosItem into the detail header of a video screen, in one of two modes. When the
 * item carries a video, it fills the title, HTML description, counters, upload date, tags,
 * uploader and a row of category chips. Otherwise it shows the item's own name, description, short
 * name and logo and hides the video-only sections. The constructor caches every view once,
 * onBindHolder fills them on each bind, and initCategoryViews with createFlexWeightLayoutParams
 * builds the chips. Chip clicks go to the listener given to setOnCategoryClickListener, which must
 * be set before binding because each chip captures it at bind time; other clicks go to the
 * listener passed to onBindHolder.
 */
package tv.evdavo.bodyinbalance.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideoUploader;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseViewHolder;
import tv.evdavo.bodyinbalance.ui.util.Utils;

public class VideoDetailHolder extends RecyclerView.ViewHolder
    implements BaseViewHolder<VideosItem> {

  /**
   * Context of the item view, used to read string and dimension resources and to inflate category
   * chips.
   */
  private Context mContext;

  private TextView mStreamTitle;
  private LinearLayout mStreamInfoButton;
  private LinearLayout mStreamInfoActionLayout;
  private TextView mViews;
  private TextView mUploaded;
  private TextView mLikes;
  private TextView mDownloadView;
  private TextView mAddToView;

  private LinearLayout mStreamInfoLayout;
  private FlexboxLayout mCategoryView;
  private TextView mStarView;
  private TextView mReleasedView;
  private TextView mSupportView;
  private TextView mUnSupportView;

  private ImageView mAvatarView;
  private ImageView mInfoArrowView;
  private TextView mOwnerName;
  private TextView mSubscribersView;
  private TextView mStreamDescriptionView;

  private LinearLayout mAdBannerLayout;
  private ImageView mAdBannerCloseView;
  private View mAdBannerLineView;
  private LinearLayout mStreamCategoryLayout;
  private LinearLayout mStreamStarsLayout;
  private LinearLayout mStreamReleasedLayout;

  /**
   * Listener for category chips, read only when initCategoryViews runs, so replacing it affects
   * chips from the next bind onward.
   */
  private OnItemClickListener<VideoCategoryItem> mOnCategoryClickListener;

  /**
   * Private so holders are made through newInstance, which inflates item_stream_detail_info; every
   * id looked up here is expected in that layout, otherwise the field stays null and binding
   * fails.
   */
  private VideoDetailHolder(View itemView) {
    super(itemView);

    mContext = itemView.getContext();
    mStreamInfoButton = (LinearLayout) itemView.findViewById(R.id.info_title_layout);
    mStreamTitle = (TextView) itemView.findViewById(R.id.name_media);
    mInfoArrowView = (ImageView) itemView.findViewById(R.id.info_arrow);
    mViews = (TextView) itemView.findViewById(R.id.views);
    mUploaded = (TextView) itemView.findViewById(R.id.uploaded);
    mLikes = (TextView) itemView.findViewById(R.id.likes);
    mSupportView = (TextView) itemView.findViewById(R.id.good_count);
    mUnSupportView = (TextView) itemView.findViewById(R.id.bad_count);
    mCategoryView = (FlexboxLayout) itemView.findViewById(R.id.category_container);

    mStarView = (TextView) itemView.findViewById(R.id.stars);
    mReleasedView = (TextView) itemView.findViewById(R.id.released);
    mAvatarView = (ImageView) itemView.findViewById(R.id.avatar);
    mOwnerName = (TextView) itemView.findViewById(R.id.owner_name);
    mStreamDescriptionView = (TextView) itemView.findViewById(R.id.description_view);
    mSubscribersView = (TextView) itemView.findViewById(R.id.subscribers);

    mAdBannerLayout = (LinearLayout) itemView.findViewById(R.id.ad_banner_layout);
    mAdBannerCloseView = (ImageView) itemView.findViewById(R.id.delete_ad_banner);
    mAdBannerLineView = itemView.findViewById(R.id.ad_banner_line);
    mDownloadView = (TextView) itemView.findViewById(R.id.download);
    mAddToView = (TextView) itemView.findViewById(R.id.add_to);

    mStreamInfoActionLayout = (LinearLayout) itemView.findViewById(R.id.stream_info_action_layout);
    mStreamInfoLayout = (LinearLayout) itemView.findViewById(R.id.stream_info_layout);
    mStreamCategoryLayout = (LinearLayout) itemView.findViewById(R.id.stream_category_layout);
    mStreamStarsLayout = (LinearLayout) itemView.findViewById(R.id.stream_stars_layout);
    mStreamReleasedLayout = (LinearLayout) itemView.findViewById(R.id.stream_released_layout);
  }

  public static VideoDetailHolder newInstance(ViewGroup parent) {
    // Inflates against the parent so the root gets the parent's layout params, but with
    // attachToRoot false because the RecyclerView attaches item views itself.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_stream_detail_info, parent, false);
    return new VideoDetailHolder(view);
  }

  public void setOnCategoryClickListener(
      OnItemClickListener<VideoCategoryItem> onCategoryClickListener) {
    this.mOnCategoryClickListener = onCategoryClickListener;
  }

  @Override
  public void onBindHolder(final VideosItem item, final int position,
      final OnItemClickListener<VideosItem> clickListener) {

    // The ad banner and its divider start hidden on every bind, so a recycled holder does not
    // carry over a banner shown for an earlier item.
    mAdBannerLineView.setVisibility(View.GONE);
    mAdBannerLayout.setVisibility(View.GONE);

    // Set outside the null checks, so the description toggle works in both modes. It reads the
    // description's current visibility to decide the next state and swaps the arrow icon to match.
    mStreamInfoButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mStreamDescriptionView.getVisibility() == View.VISIBLE) {
          mStreamDescriptionView.setVisibility(View.GONE);
          mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_down_gray_24dp);
        } else {
          mStreamDescriptionView.setVisibility(View.VISIBLE);
          mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_up_gray_24dp);
        }
      }
    });

    // Video mode needs both the item and its video; a null item binds nothing beyond the banner
    // and toggle above.
    if (item != null && item.getVideoItem() != null) {
      VideoItem video = item.getVideoItem();
      VideoUploader videoUploader = item.getVideoUploader();
      List<VideoCategoryItem> videoCategoryList = item.getCategoryItems();

      mStreamTitle.setText(video.getTitle());
      // Html.fromHtml turns the markup in the description into styled text, so tags render instead
      // of showing as raw text.
      mStreamDescriptionView.setText(Html.fromHtml(video.getDescription()));

      // These sections are hidden in the channel mode below, so they must be made visible again
      // when a recycled holder switches back to a video.
      mStreamInfoActionLayout.setVisibility(View.VISIBLE);
      mStreamInfoLayout.setVisibility(View.VISIBLE);
      mStreamCategoryLayout.setVisibility(View.VISIBLE);
      mStreamStarsLayout.setVisibility(View.VISIBLE);
      mStreamReleasedLayout.setVisibility(View.VISIBLE);

      // Each counter fills the placeholder of a localized format string from resources with the
      // matching value from the video.
      mViews.setText(
          String.format(mContext.getResources().getString(R.string.cms_video_detail_views),
              video.getViews()));
      // The raw date string is converted by Utils.dateToTimestamp and then turned into display
      // text by Utils.formatDate before filling the upload format string.
      mUploaded.setText(
          String.format(mContext.getResources().getString(R.string.cms_video_detail_uploaded),
              Utils.formatDate(
                  Utils.dateToTimestamp(video.getDateAdded()), mContext)));
      mLikes.setText(
          String.format(mContext.getResources().getString(R.string.cms_video_detail_likes),
              video.getTotalLikes()));

      // Chips are rebuilt on every bind; a null or empty list hides the chip container instead.
      initCategoryViews(videoCategoryList, mOnCategoryClickListener);

      mStarView.setText(video.getTags());
      // Unlike the upload line above, the released field shows the raw date string as stored.
      mReleasedView.setText(video.getDateAdded());
      mSupportView.setText("0");
      mUnSupportView.setText("0");

      // Without uploader data, the avatar, owner name and subscriber views are left as the
      // previous bind set them.
      if (videoUploader != null) {
        Utils.showAvatarWithGlide(videoUploader.getAvatar(), mAvatarView);
        mOwnerName.setText(videoUploader.getUserName());
        mSubscribersView.setText(
            String.format(mContext.getResources().getString(R.string.durian_subscribers),
                videoUploader.getSubscribers()));
      }

      // The avatar, ad banner, download, add-to and likes handlers all report the same item and
      // position, so the listener must tell the action apart by the view it receives, for example
      // by its id.
      mAvatarView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });

      mAdBannerLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });

      // Closing the banner only hides it on this holder; the next bind hides it again anyway.
      mAdBannerCloseView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          mAdBannerLineView.setVisibility(View.GONE);
          mAdBannerLayout.setVisibility(View.GONE);
        }
      });

      mDownloadView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });

      mAddToView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });

      mLikes.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          if (clickListener != null) {
            clickListener.onItemClick(item, v, position);
          }
        }
      });
    } else if (item != null) {
      // No video attached: show the channel's own info instead
      String logo = item.getLogoUrl();
      String desc = item.getDescription();
      String name = item.getName();
      String shortName = item.getShortName();

      // Hides every video-only section, leaving the title, description, owner name and avatar.
      mStreamInfoActionLayout.setVisibility(View.GONE);
      mStreamInfoLayout.setVisibility(View.GONE);
      mStreamCategoryLayout.setVisibility(View.GONE);
      mStreamStarsLayout.setVisibility(View.GONE);
      mStreamReleasedLayout.setVisibility(View.GONE);

      mStreamTitle.setText(name);
      // Plain text here, unlike the HTML rendering used for video descriptions.
      mStreamDescriptionView.setText(desc);
      mOwnerName.setText(shortName);
      Utils.showAvatarWithGlide(logo, mAvatarView);
      // Removes the avatar handler that a recycled holder may still carry from a video bind, so
      // tapping a channel logo reports nothing.
      mAvatarView.setOnClickListener(null);
    }
  }

  /**
   * Per-chip click handler holding the category item and the category listener captured when the
   * chip was bound.
   */
  private class CategoryClickListener implements View.OnClickListener {

    private Context mContext;
    private VideoCategoryItem mCategoryItem;
    private OnItemClickListener<VideoCategoryItem> mClickListener;

    public CategoryClickListener(Context context, VideoCategoryItem categoryItem,
        OnItemClickListener<VideoCategoryItem> clickListener) {
      this.mContext = context;
      this.mCategoryItem = categoryItem;
      this.mClickListener = clickListener;
    }

    @Override public void onClick(View v) {
      if (mClickListener != null) {
        // Chips have no list position of their own, so position 0 is always reported and the
        // category item identifies the chip.
        mClickListener.onItemClick(mCategoryItem, v, 0);
      }
    }
  }

  /**
   * Shows one chip per category in the flexbox and hides the container when there are none.
   */
  private void initCategoryViews(List<VideoCategoryItem> categoryItems,
      OnItemClickListener<VideoCategoryItem> categoryItemClickListener) {
    if (categoryItems == null || categoryItems.size() == 0) {
      mCategoryView.setVisibility(View.GONE);
      return;
    }

    // Visibility is restored because an earlier bind with no categories may have hidden the
    // container.
    mCategoryView.setVisibility(View.VISIBLE);
    mCategoryView.removeAllViews();
    final int newSize = categoryItems.size();
    final int oldSize = mCategoryView.getChildCount();
    // Each new chip is inflated from item_flex and given a FlexItemHolder as its tag; the binding
    // loop below reads that tag back, so a child added without it would fail there.
    if (oldSize < newSize) {
      for (int i = oldSize; i < newSize; i++) {
        TextView tagTextView = (TextView) View.inflate(mContext, R.layout.item_flex, null);
        FlexItemHolder holder = new FlexItemHolder(tagTextView);
        holder.tagView = tagTextView;

        tagTextView.setTag(holder);
        mCategoryView.addView(tagTextView);
      }
    } else if (oldSize > newSize) {
      for (int i = oldSize; i > newSize; i--) {
        mCategoryView.removeViewAt(0);
      }
    }

    // Child i is bound to category i, so the flexbox must hold exactly newSize children at this
    // point. Example: three categories give three chips, each with its name, fresh margins and its
    // own CategoryClickListener.
    for (int i = 0; i < newSize; i++) {
      VideoCategoryItem categoryItem = categoryItems.get(i);
      TextView view = (TextView) mCategoryView.getChildAt(i);
      FlexItemHolder holder = (FlexItemHolder) view.getTag();

      // Fresh flexbox layout params are applied on each bind, so the margin always comes from the
      // current tag_margin resource.
      holder.tagView.setLayoutParams(createFlexWeightLayoutParams());
      holder.tagView.setText(categoryItem.getCategoryName());

      view.setOnClickListener(
          new CategoryClickListener(mContext, categoryItem, categoryItemClickListener));
    }
  }

  /**
   * Builds wrap-content params with the same tag_margin size on all four sides;
   * getDimensionPixelSize converts that dimension to whole pixels for the current screen density.
   */
  private FlexboxLayout.LayoutParams createFlexWeightLayoutParams() {
    FlexboxLayout.LayoutParams lp =
        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT);
    int dimension = mContext.getResources().getDimensionPixelSize(R.dimen.tag_margin);
    lp.setMargins(dimension, dimension, dimension, dimension);
    return lp;
  }
}
