/*
 * Connects the fields of a PlayerLandscapeActivity to the views of its layout, and later detaches
 * them. The one-argument constructor uses the window's decor view as the root to search, then
 * hands off to the two-argument constructor. That constructor looks up each view by resource id
 * and assigns it to the matching field of the target. unbind may be called once after
 * construction: it drops the stored target and sets every bound field back to null, and any second
 * call throws.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.view.ProgressBarDeterminate;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;

public class PlayerLandscapeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null in unbind, which is how a repeated unbind
   * is detected.
   */
  private PlayerLandscapeActivity target;

  @UiThread
  public PlayerLandscapeActivity_ViewBinding(PlayerLandscapeActivity target) {
    // The decor view is the window's top-level view, so every view from the activity's content
    // layout sits beneath it. The content view therefore has to be set before this constructor
    // runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerLandscapeActivity_ViewBinding(PlayerLandscapeActivity target, View source) {
    // Kept so that unbind can later reach and clear the same fields it fills here.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class.
    // The quoted field name only labels the error raised when the view is missing or of another
    // type, so a layout lacking any of these ids fails here rather than later through a null
    // field.
    target.mLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.landscape_layout, "field 'mLandscapeLayout'", LinearLayout.class);
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mPlayerLayout'", LinearLayout.class);
    target.mDesLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'mDesLayout'", ScrollView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", ScrollView.class);
    target.mVideoPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoPreview'", FrameLayout.class);
    // The cast requires the layout to declare this exact player view type or a subclass of it.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.xvideo_view, "field 'mVideoView'", EmptyControlXVideo.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", ImageView.class);
    target.mSdView = Utils.findRequiredViewAsType(source, R.id.sd_view, "field 'mSdView'", TextView.class);
    target.mPauseView = Utils.findRequiredViewAsType(source, R.id.pause, "field 'mPauseView'", ImageView.class);
    target.mVideoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mVideoLoading'", AVLoadingIndicatorView.class);
    target.mProgressBarDeterminate = Utils.findRequiredViewAsType(source, R.id.progressbar_determinate, "field 'mProgressBarDeterminate'", ProgressBarDeterminate.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderLayout'", LinearLayout.class);
    target.mCurrentPositionView = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'mCurrentPositionView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_material, "field 'mSeekBar'", SeekBar.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'mFullScreenView'", ImageView.class);
    // The field mStreamInfoButton is bound to the title_layout container, so the field name and
    // the view id differ here.
    target.mStreamInfoButton = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mStreamInfoButton'", LinearLayout.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoView'", ImageView.class);
    target.mStreamTitle = Utils.findRequiredViewAsType(source, R.id.name_media, "field 'mStreamTitle'", TextView.class);
    target.mInfoArrowView = Utils.findRequiredViewAsType(source, R.id.info_arrow, "field 'mInfoArrowView'", ImageView.class);
    target.mStreamDescriptionView = Utils.findRequiredViewAsType(source, R.id.description_view, "field 'mStreamDescriptionView'", TextView.class);
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCover'", ImageView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.views, "field 'mViews'", TextView.class);
    target.mUploaded = Utils.findRequiredViewAsType(source, R.id.uploaded, "field 'mUploaded'", TextView.class);
    target.mLikes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'mLikes'", TextView.class);
    // The category container must be a FlexboxLayout in the layout for this cast to succeed.
    target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'mCategoryView'", FlexboxLayout.class);
    target.mStarView = Utils.findRequiredViewAsType(source, R.id.stars, "field 'mStarView'", TextView.class);
    target.mReleasedView = Utils.findRequiredViewAsType(source, R.id.released, "field 'mReleasedView'", TextView.class);
    target.mStreamInfoLayout = Utils.findRequiredViewAsType(source, R.id.stream_info_layout, "field 'mStreamInfoLayout'", LinearLayout.class);
    target.mStreamCategoryLayout = Utils.findRequiredViewAsType(source, R.id.stream_category_layout, "field 'mStreamCategoryLayout'", LinearLayout.class);
    target.mStreamStarsLayout = Utils.findRequiredViewAsType(source, R.id.stream_stars_layout, "field 'mStreamStarsLayout'", LinearLayout.class);
    target.mStreamReleasedLayout = Utils.findRequiredViewAsType(source, R.id.stream_released_layout, "field 'mStreamReleasedLayout'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this implementation too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the fields below can still be reached after the
    // stored reference is cleared.
    PlayerLandscapeActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as spent, even while the nulling
    // below is still in progress.
    this.target = null;

    // The same 33 fields set in the constructor are reset here, so after unbind none of the
    // activity's view fields refer to the old layout.
    target.mLandscapeLayout = null;
    target.mPlayerLayout = null;
    target.mDesLayout = null;
    target.mInfoLayout = null;
    target.mVideoPreview = null;
    target.mVideoView = null;
    target.mBackView = null;
    target.mSdView = null;
    target.mPauseView = null;
    target.mVideoLoading = null;
    target.mProgressBarDeterminate = null;
    target.mSliderLayout = null;
    target.mCurrentPositionView = null;
    target.mSeekBar = null;
    target.mDurationView = null;
    target.mFullScreenView = null;
    target.mStreamInfoButton = null;
    target.mLogoView = null;
    target.mStreamTitle = null;
    target.mInfoArrowView = null;
    target.mStreamDescriptionView = null;
    target.mVideoCover = null;
    target.mVideoTitle = null;
    target.mViews = null;
    target.mUploaded = null;
    target.mLikes = null;
    target.mCategoryView = null;
    target.mStarView = null;
    target.mReleasedView = null;
    target.mStreamInfoLayout = null;
    target.mStreamCategoryLayout = null;
    target.mStreamStarsLayout = null;
    target.mStreamReleasedLayout = null;
  }
}
