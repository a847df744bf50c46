/*
 * Binds the view fields of UserActivity to the views of its layout by id and clears them again.
 * The constructor looks up each id in a source view with Utils.findRequiredView or
 * findRequiredViewAsType, which fail at bind time when a view is missing or has the wrong type.
 * The field name in each call is the text those failures report. unbind nulls every field it set
 * and may run only once per binding.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.view.ProgressBarDeterminate;
import tv.evdavo.bodyinbalance.ui.view.YouTubeVideoView;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;

/**
 * Implements Unbinder, so the owner keeps this object and calls unbind when its views go away.
 */
public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Without an explicit source, lookups start from the window's decor view, so the whole content
    // view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    // Stored so that unbind can reach the same activity later.
    this.target = target;

    // The toolbar, the sliding tabs and the pager they drive.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The player area: the YouTube-style view and its close, SD and expand buttons.
    target.mYouTubeVideoView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'mYouTubeVideoView'", YouTubeVideoView.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseView'", ImageView.class);
    target.mSdView = Utils.findRequiredViewAsType(source, R.id.sd_view, "field 'mSdView'", ImageView.class);
    target.mExpandView = Utils.findRequiredViewAsType(source, R.id.expand, "field 'mExpandView'", ImageView.class);
    // The views shown while an ad plays: tag, layout, remaining-time text, skip button and
    // countdown.
    target.mAdTagLayout = Utils.findRequiredViewAsType(source, R.id.ad_tag_layout, "field 'mAdTagLayout'", LinearLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
    target.mAdLeftTextView = Utils.findRequiredViewAsType(source, R.id.ad_left_text, "field 'mAdLeftTextView'", TextView.class);
    target.mAdSkip = Utils.findRequiredViewAsType(source, R.id.ad_skip, "field 'mAdSkip'", TextView.class);
    target.mAdCountDownView = Utils.findRequiredViewAsType(source, R.id.ad_count_down_view, "field 'mAdCountDownView'", TextView.class);
    // Playback controls: lock, preview frame and pause button.
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLockView'", ImageView.class);
    target.mVideoPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoPreview'", FrameLayout.class);
    target.mPauseView = Utils.findRequiredViewAsType(source, R.id.pause, "field 'mPauseView'", ImageView.class);
    // The progress bar together with the position and duration text next to it.
    target.mProgressBarDeterminate = Utils.findRequiredViewAsType(source, R.id.progressbar_determinate, "field 'mProgressBarDeterminate'", ProgressBarDeterminate.class);
    target.mCurrentPositionView = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'mCurrentPositionView'", TextView.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'mFullScreenView'", ImageView.class);
    // The list and the two loading indicators: mVideoLoading over the player and mLoadingView for
    // the page.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mVideoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mVideoLoading'", AVLoadingIndicatorView.class);
    // The playback surface is an EmptyControlXVideo; the controls above are separate views bound
    // here.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.xvideo_view, "field 'mVideoView'", EmptyControlXVideo.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", AVLoadingIndicatorView.class);
    // Bound with findRequiredView and no type, so mVideoCover is a plain View and any view type
    // with this id is accepted.
    target.mVideoCover = Utils.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'");
    // Seek bar and the slider layout around it.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_material, "field 'mSeekBar'", SeekBar.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderLayout'", LinearLayout.class);
    // Small cover image for the stream.
    target.mStreamMiniCoverView = Utils.findRequiredViewAsType(source, R.id.stream_cover, "field 'mStreamMiniCoverView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity stops holding the views
    // after unbinding.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mYouTubeVideoView = null;
    target.mCloseView = null;
    target.mSdView = null;
    target.mExpandView = null;
    target.mAdTagLayout = null;
    target.mAdLayout = null;
    target.mAdLeftTextView = null;
    target.mAdSkip = null;
    target.mAdCountDownView = null;
    target.mLockView = null;
    target.mVideoPreview = null;
    target.mPauseView = null;
    target.mProgressBarDeterminate = null;
    target.mCurrentPositionView = null;
    target.mDurationView = null;
    target.mFullScreenView = null;
    target.mRecyclerView = null;
    target.mVideoLoading = null;
    target.mVideoView = null;
    target.mLoadingView = null;
    target.mVideoCover = null;
    target.mSeekBar = null;
    target.mSliderLayout = null;
    target.mStreamMiniCoverView = null;
  }
}
