/*
 * Populates a MainActivity's view fields by looking up each layout id under one root view and
 * casting it to the field's declared type, then nulls those same fields again on unbind. The
 * one-argument constructor supplies the window's decor view as that root, and both constructors
 * end in the two-argument one, which runs every lookup in order. The binder keeps the activity in
 * its own field so unbind can reach it later. Clearing that field makes each binding unbindable
 * only once.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.view.ProgressBarDeterminate;
import tv.evdavo.bodyinbalance.ui.view.YouTubeVideoView;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the binding constructor and cleared by unbind; a null value marks a binder that has
   * already been unbound.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the window's decor view makes every id in the whole window reachable,
    // including the toolbar and the bottom navigation. The layout's views are present there only
    // after setContentView has run, so construct the binder after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Storing the target first is what later lets unbind reach the activity whose fields are
    // assigned below.
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. A missing id,
    // or a view of another class, raises an IllegalStateException that quotes the field text, so
    // that string only serves error messages. The first failure stops the remaining assignments.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Unlike the other lookups, this id is read from the design support library's R class rather
    // than the app's R. The view must still exist under source.
    target.mSearchBar = Utils.findRequiredViewAsType(source, android.support.design.R.id.search_bar, "field 'mSearchBar'", LinearLayout.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mContainer'", LinearLayout.class);
    target. main_durian = Utils.findRequiredViewAsType(source, R.id.main_durian, "field 'main_durian'", FrameLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationViewEx.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", AVLoadingIndicatorView.class);
    target.mVideoPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoPreview'", FrameLayout.class);
    target.mYouTubeVideoView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'mYouTubeVideoView'", YouTubeVideoView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.xvideo_view, "field 'mVideoView'", EmptyControlXVideo.class);
    // The untyped lookup only checks that a view with this id exists, so any View subclass at
    // video_cover is accepted.
    target.mVideoCover = Utils.findRequiredView(source, R.id.video_cover, "field 'mVideoCover'");
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseView'", ImageView.class);
    target.mSdView = Utils.findRequiredViewAsType(source, R.id.sd_view, "field 'mSdView'", TextView.class);
    target.mExpandView = Utils.findRequiredViewAsType(source, R.id.expand, "field 'mExpandView'", ImageView.class);
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLockView'", ImageView.class);
    target.mPauseView = Utils.findRequiredViewAsType(source, R.id.pause, "field 'mPauseView'", ImageView.class);
    target.mVideoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mVideoLoading'", AVLoadingIndicatorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBarDeterminate = Utils.findRequiredViewAsType(source, R.id.progressbar_determinate, "field 'mProgressBarDeterminate'", ProgressBarDeterminate.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderLayout'", LinearLayout.class);
    target.mCurrentPositionView = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'mCurrentPositionView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_material, "field 'mSeekBar'", SeekBar.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'mFullScreenView'", ImageView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", LinearLayout.class);
    target.mAdSkip = Utils.findRequiredViewAsType(source, R.id.ad_skip, "field 'mAdSkip'", TextView.class);
    target.mStreamMiniCoverView = Utils.findRequiredViewAsType(source, R.id.stream_cover, "field 'mStreamMiniCoverView'", ImageView.class);
    target.mAdLeftTextView = Utils.findRequiredViewAsType(source, R.id.ad_left_text, "field 'mAdLeftTextView'", TextView.class);
    target.mAdTagLayout = Utils.findRequiredViewAsType(source, R.id.ad_tag_layout, "field 'mAdTagLayout'", LinearLayout.class);
    target.mAdCountDownView = Utils.findRequiredViewAsType(source, R.id.ad_count_down_view, "field 'mAdCountDownView'", TextView.class);
    target.mWatchLaterHeaderLayout = Utils.findRequiredViewAsType(source, R.id.watch_later_header_layout, "field 'mWatchLaterHeaderLayout'", LinearLayout.class);
    target.mWatchLaterRecyclerView = Utils.findRequiredViewAsType(source, R.id.watch_later_recycler_view, "field 'mWatchLaterRecyclerView'", RecyclerView.class);
    target.mWatchLaterVideosView = Utils.findRequiredViewAsType(source, R.id.watch_later_videos, "field 'mWatchLaterVideosView'", TextView.class);
    target.mWatchLaterInfoArrow = Utils.findRequiredViewAsType(source, R.id.watch_later_info_arrow, "field 'mWatchLaterInfoArrow'", ImageView.class);
    target.mStreamDetailLayout = Utils.findRequiredViewAsType(source, R.id.stream_detail_layout, "field 'mStreamDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local keeps the activity reachable for the nulling below after this.target has
    // been cleared.
    MainActivity target = this.target;
    // A second call finds the target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before touching the fields means a binder that is still held no
    // longer keeps the activity alive.
    this.target = null;

    // Every field assigned in the binding constructor is nulled here, so the activity no longer
    // holds its old view tree after unbinding. Adding a field to the constructor without a
    // matching line here would leave that view referenced.
    target.mToolbar = null;
    target.mSearchBar = null;
    target.mSearchIcon = null;
    target.mSearchEdit = null;
    target.mSearchCancel = null;
    target.mContainer = null;
    target. main_durian = null;
    target.mNavigation = null;
    target.mLoadingView = null;
    target.mVideoPreview = null;
    target.mYouTubeVideoView = null;
    target.mVideoView = null;
    target.mVideoCover = null;
    target.mCloseView = null;
    target.mSdView = null;
    target.mExpandView = null;
    target.mLockView = null;
    target.mPauseView = null;
    target.mVideoLoading = null;
    target.mRecyclerView = null;
    target.mProgressBarDeterminate = null;
    target.mSliderLayout = null;
    target.mCurrentPositionView = null;
    target.mSeekBar = null;
    target.mDurationView = null;
    target.mFullScreenView = null;
    target.mAdLayout = null;
    target.mAdSkip = null;
    target.mStreamMiniCoverView = null;
    target.mAdLeftTextView = null;
    target.mAdTagLayout = null;
    target.mAdCountDownView = null;
    target.mWatchLaterHeaderLayout = null;
    target.mWatchLaterRecyclerView = null;
    target.mWatchLaterVideosView = null;
    target.mWatchLaterInfoArrow = null;
    // This is the last field assigned in the constructor, so after this line no view reference set
    // by the binder remains on the activity.
    target.mStreamDetailLayout = null;
  }
}
