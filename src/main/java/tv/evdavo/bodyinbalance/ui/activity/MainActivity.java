/*
 * Runs the main phone screen: bottom navigation swaps content fragments inside main_container, and
 * a floating YouTubeVideoView holds an EmptyControlXVideo player that can be minimized, maximized,
 * locked or rotated to full screen. The activity is the MainContact view for a
 * HomeContentPresenter, which calls back with video details, EPG data and like results. A detail
 * or live item becomes mCurrentVideo and starts playStream, or the EPG poll that chooses between
 * playLiveStream and playBlockOutVideo. The player callbacks then start the mProgressChecker loop
 * on mMainHandler, which drives the seek bar, the cover and the ad countdown. Every play path
 * removes the pending progress runnable before setUp, and onPrepared restarts it. Back and up
 * navigation depend on mCurrentFragment, mBottomFragmentType and mBottomCollection.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import fj.com.walesi.swiftcmsapp.R;
import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.GlideApp;
import tv.evdavo.bodyinbalance.contact.MainContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CategoryDataItem;
import tv.evdavo.bodyinbalance.data.bean.Collection;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.SubCollectionItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideoDataItem;
import tv.evdavo.bodyinbalance.data.bean.VideoFiles;
import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.local.HomeContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.local.UserTabContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.HomeContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.HomeContentRepository;
import tv.evdavo.bodyinbalance.presenter.HomeContentPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.AddToAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.VideoDetailAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.WatchLaterMiniAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.AddToListItem;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.fragment.CollectionFragment;
import tv.evdavo.bodyinbalance.ui.fragment.HistoryFragment;
import tv.evdavo.bodyinbalance.ui.fragment.HomepageCollectionFragment;
import tv.evdavo.bodyinbalance.ui.fragment.SearchFragment;
import tv.evdavo.bodyinbalance.ui.fragment.SubCollectionsFragment;
import tv.evdavo.bodyinbalance.ui.fragment.TrendingFragment;
import tv.evdavo.bodyinbalance.ui.fragment.VideosFragment;
import tv.evdavo.bodyinbalance.ui.fragment.WatchLaterFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;
import tv.evdavo.bodyinbalance.ui.view.ProgressBarDeterminate;
import tv.evdavo.bodyinbalance.ui.view.ScreenOrientationCallback;
import tv.evdavo.bodyinbalance.ui.view.ScreenOrientationListener;
import tv.evdavo.bodyinbalance.ui.view.YouTubeVideoView;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;
import tv.evdavo.bodyinbalance.ui.xvideo.XVideoAllCallBack;

/**
 * One instance takes presenter results, player container events, detail list clicks, rotation
 * requests and player lifecycle callbacks, so all of them read and change the same playback
 * fields.
 */
public class MainActivity extends BaseActivity implements
        MainContact.View,
        YouTubeVideoView.Callback,
        OnItemClickListener<VideosItem>,
        ScreenOrientationCallback,
        XVideoAllCallBack {
    private static String LOG_TAG = "MainActivity";
    /**
     * The what code of the once-a-second ad countdown message handled by mMainHandler; the play
     * methods remove pending ones to stop the countdown.
     */
    private static final int MSG_TIME_SKIP = 20001;
    private MainContact.Presenter mPresenter;

    /**
     * Hides the overlay controls. Callers always remove it before posting it again with
     * VIDEO_HIDE_TIME, so at most one hide is pending and each user action restarts the delay.
     */
    Runnable mHideMediaControllerRunnable = new Runnable() {
        @Override
        public void run() {
            showMediaController(View.INVISIBLE);
        }
    };

    /**
     * Delay in milliseconds before the controls hide themselves again.
     */
    private static long VIDEO_HIDE_TIME = 5000;
    /**
     * The views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_container)
    LinearLayout mContainer;
    @BindView(R.id.main_durian)
    FrameLayout main_durian;
    @BindView(R.id.close)
    ImageView mCloseView;
    @BindView(R.id.expand)
    ImageView mExpandView;
    @BindView(R.id.lock)
    ImageView mLockView;
    @BindView(R.id.sd_view)
    TextView mSdView;
    @BindView(R.id.slider_layout)
    LinearLayout mSliderLayout;
    @BindView(R.id.current_position)
    TextView mCurrentPositionView;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.seek_bar_material)
    SeekBar mSeekBar;
    @BindView(R.id.progressbar_determinate)
    ProgressBarDeterminate mProgressBarDeterminate;
    @BindView(R.id.pause)
    ImageView mPauseView;
    @BindView(R.id.full_screen)
    ImageView mFullScreenView;
    @BindView(R.id.xvideo_view)
    EmptyControlXVideo mVideoView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;
    @BindView(R.id.video_cover)
    View mVideoCover;
    @BindView(R.id.video_loading)
    AVLoadingIndicatorView mVideoLoading;
    @BindView(R.id.preview)
    FrameLayout mVideoPreview;
    @BindView(R.id.youtube_view)
    YouTubeVideoView mYouTubeVideoView;
    @BindView(R.id.ad_skip)
    TextView mAdSkip;
    @BindView(R.id.ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.ad_tag_layout)
    LinearLayout mAdTagLayout;
    @BindView(R.id.ad_count_down_view)
    TextView mAdCountDownView;
    @BindView(R.id.ad_left_text)
    TextView mAdLeftTextView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.navigation)
    BottomNavigationViewEx mNavigation;
    @BindView(R.id.stream_detail_layout)
    LinearLayout mStreamDetailLayout;
    /**
     * Feeds the detail list under the player; its clicks come back to onItemClick and
     * mCategoryItemClickListener.
     */
    private VideoDetailAdapter mDetailAdapter;
    @BindView(R.id.stream_cover)
    ImageView mStreamMiniCoverView;
    @BindView(R.id.watch_later_header_layout)
    LinearLayout mWatchLaterHeaderLayout;
    @BindView(R.id.watch_later_videos)
    TextView mWatchLaterVideosView;
    @BindView(R.id.watch_later_info_arrow)
    ImageView mWatchLaterInfoArrow;
    @BindView(R.id.watch_later_recycler_view)
    RecyclerView mWatchLaterRecyclerView;
    private WatchLaterMiniAdapter mWatchLaterMiniAdapter;
    /**
     * The search bar id comes from the design support library's R, not the app's R.
     */
    @BindView(android.support.design.R.id.search_bar)
    LinearLayout mSearchBar;
    @BindView(R.id.search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    /**
     * Assigned in onCreateOptionsMenu. resumeToolbarMenu and showSearchBar check them for null,
     * but the fragment and library methods call them directly, so those need the menu to exist.
     */
    private MenuItem mCameraMenuItem;
    private MenuItem mAccountMenuItem;
    /**
     * Slide-in animation for the ad overlay, started by mProgressChecker when an ad first reports
     * progress.
     */
    private TranslateAnimation mInAnim;
    /**
     * The fragment now visible in main_container. Every switch hides it and stores the new one,
     * and back handling branches on its type.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    /**
     * Seconds left before an ad can be skipped. Reset to 5 for each new detail or live item, and
     * lowered by one on each countdown message.
     */
    private int mAdSkipTime = 5;
    /**
     * True while the controls are locked; showMediaController then only moves the lock icon, and
     * onKeyDown stops leaving landscape.
     */
    private boolean mLock = false;
    private ScreenOrientationListener orientationListener;
    private String playUrl;
    private String mWatchLaterList;
    /**
     * Media duration in milliseconds, read in onPrepared; used for the ad time remaining.
     */
    private int mDuration = 0;
    /**
     * Errors in a row since the last prepared source; onPlayError retries only the first three.
     */
    private int mPlayErrors = 0;
    /**
     * The item being played. showMediaController, isBlockOut and the play methods read it, and a
     * non-empty live URL marks it as live content.
     */
    private VideosItem mCurrentVideo;
    /**
     * True only between playAD and the next non-ad play method; it changes what the click,
     * maximize and completion callbacks do.
     */
    private boolean mAdVideo = false;
    /**
     * Set once the countdown reaches zero, so mProgressChecker does not restart the ad overlay
     * after the skip button is up.
     */
    private boolean mAdCanSkip = false;
    /**
     * EPG entries keyed by video id. It is fetched only while null and kept once a "200" response
     * fills it.
     */
    private Map<String, List<EPGItem>> mEPGMap;
    /**
     * Which bottom tab to return to, one of API.MAIN_CONTENT_TYPE: the featured tab is stored as
     * TRENDING and the tv_channel tab as TV_CHANNEL; returnBottomFragment also treats FEATURED as
     * featured.
     */
    private int mBottomFragmentType = API.MAIN_CONTENT_TYPE.HOME;
    /**
     * The collection whose sub-collection list was opened last. While set, back and up from a
     * videos list reopen it instead of the bottom tab.
     */
    private Collection mBottomCollection;
    /**
     * mBlockVideo and mRealVideo record which live source the EPG poll last started, so the poll
     * calls a play method only when the EPG state changes.
     */
    private boolean mBlockVideo = false;
    private boolean mRealVideo = false;
    private AddToAdapter mAddToAdapter;
    /**
     * Kept so showAddToDialog does not open a second dialog while one is showing.
     */
    private MaterialDialog mAddToDialog;
    private String mUserId;
    private SharedPreferences mSharedPreferences;
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private FinishBroadcast mFinishBroadcast;

    /**
     * Reads the user id fresh from preferences and does nothing without one. The chosen index
     * picks the picker: 0 opens SimpleImagePickerActivity, 1 opens SimpleVideoPickerActivity, each
     * given the id as the "user_id" extra.
     */
    private void showSingleChoiceDialog() {
        final String currentUserId = mSharedPreferences.getString("user_id", null);
        if (TextUtils.isEmpty(currentUserId)) {
            return;
        }

        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle(R.string.upload_type);
        singleChoiceDialog.setIcon(R.mipmap.ic_launcher);
        final String[] items = getResources().getStringArray(R.array.upload_item);
        // Passing -1 leaves no item checked, so the first tap on any item runs the switch and
        // closes the dialog.
        singleChoiceDialog.setSingleChoiceItems(items, -1,
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            Intent intentImage = new Intent(this, SimpleImagePickerActivity.class);
                            intentImage.putExtra("user_id", currentUserId);
                            startActivity(intentImage);
                            break;
                        case 1:
                            Intent intentVideo = new Intent(this, SimpleVideoPickerActivity.class);
                            intentVideo.putExtra("user_id", currentUserId);
                            startActivity(intentVideo);
                            break;
                    }
                    dialog.dismiss();
                });
        singleChoiceDialog.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before initViews, because
        // initViews touches every bound view.
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " onCreate");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Keeps the display awake as long as this window is shown, not only during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mUserId = mSharedPreferences.getString("user_id", "");
        // The splash screen is started on top of this activity unless the caller passes
        // "no_splash" as true.
        boolean noSplash = getIntent().getBooleanExtra("no_splash", false);
        if (!noSplash) {
            startActivity(new Intent(this, SplashActivity.class));
        }

        mFragmentManager = getSupportFragmentManager();
        // Gives the first Utils.showContentFragment call, made when initViews selects the home
        // tab, a current fragment to work from.
        mCurrentFragment = new HomepageCollectionFragment();
        initViews();

        // Create the presenter
        setPresenter(new HomeContentPresenter(this,
                HomeContentRepository.newInstance(HomeContentRemoteDataSource.newInstance(getApplicationContext()),
                        HomeContentLocalDataSource.newInstance(getApplicationContext()))));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so the toolbar and fragment methods can show or hide the upload and account actions
        // later.
        mCameraMenuItem = menu.findItem(R.id.action_camera);
        mAccountMenuItem = menu.findItem(R.id.action_account);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only expands the toolbar when it sits directly in an AppBarLayout; the expansion is
     * animated.
     */
    private void showToolbar() {
        if (mToolbar.getParent() instanceof AppBarLayout) {
            ((AppBarLayout) mToolbar.getParent()).setExpanded(true, true);
        }
    }

    /**
     * Turns off the shifting and label animations of the bottom bar so every tab keeps a fixed
     * width and label.
     */
    private void disableAllAnimation(BottomNavigationViewEx navigation) {
        navigation.enableAnimation(false);
        navigation.enableShiftingMode(false);
        navigation.enableItemShiftingMode(false);
    }

    @Override
    public void setPresenter(MainContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        // The menu click listener is set on the toolbar after it becomes the action bar; all
        // action ids go through mOnMenuItemClickListener.
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(mOnMenuItemClickListener);

        // Rotate callback
        orientationListener = new ScreenOrientationListener(this);
        orientationListener.setScreenOrientationListener(this);

        // Ad animation
        mInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.ad_in);

        // Initial UI
        setupFullScreenMode(getResources().getBoolean(R.bool.landscape_mode));
        setupVideoParams(getResources().getBoolean(R.bool.landscape_mode));

        // Bottom navigation
        disableAllAnimation(mNavigation);
        mNavigation.setTypeface(Typeface.DEFAULT);
        // The listener is set before setSelectedItemId, so selecting home fires it and shows the
        // home fragment.
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        mNavigation.setSelectedItemId(R.id.navi_home);

        // Each play method sets the show type again before it starts; only playBlockOutVideo uses
        // a different value.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        mVideoView.setKeepScreenOn(true);
        mVideoView.setXVideoAllCallBack(this);

        // Handle mYouTubeVideoView callback
        mYouTubeVideoView.setCallback(this);

        // StreamMediaController
        mCloseView.setOnClickListener(mClickListener);
        mSdView.setOnClickListener(mClickListener);
        mExpandView.setOnClickListener(mClickListener);
        mLockView.setOnClickListener(mClickListener);
        mPauseView.setOnClickListener(mClickListener);
        mFullScreenView.setOnClickListener(mClickListener);
        mAdSkip.setOnClickListener(mClickListener);
        mWatchLaterHeaderLayout.setOnClickListener(mClickListener);

        // Stream detail view
        LinearLayoutManager detailLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(detailLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDetailAdapter = new VideoDetailAdapter();
        // Item clicks (likes, add to, ad banner) come back to this activity's onItemClick;
        // category clicks open a videos list.
        mDetailAdapter.setOnClickListener(this);
        mDetailAdapter.setOnCategoryClickListener(mCategoryItemClickListener);
        mRecyclerView.setAdapter(mDetailAdapter);

        mSliderLayout.setVisibility(View.VISIBLE);

        mSeekBar.setOnSeekBarChangeListener(onValueChangedListener);

        // The mini watch-later list starts empty; buildPopup removes rows from it through the same
        // adapter.
        LinearLayoutManager libraryLayoutManager = new LinearLayoutManager(this);
        mWatchLaterRecyclerView.setLayoutManager(libraryLayoutManager);
        mWatchLaterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mWatchLaterMiniAdapter = new WatchLaterMiniAdapter();
        mWatchLaterRecyclerView.setAdapter(mWatchLaterMiniAdapter);

        // Only the keyboard's search action starts a search; any other action returns false so the
        // system handles it.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        mSearchCancel.setOnClickListener(mClickListener);
        mSearchIcon.setOnClickListener(mClickListener);

        // Lets another component close this activity by sending the custom finish action.
        mFinishBroadcast = new FinishBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.secureswiftcontent.walesi.finish.mainactivity");
        registerReceiver(mFinishBroadcast, filter);
    }

    /**
     * Finishes the activity when the finish action arrives; the null checks ignore intents that
     * carry no action.
     */
    private class FinishBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("com.secureswiftcontent.walesi.finish.mainactivity")) {
                    finish();
                }
            }
        }
    }

    /**
     * Clears the field first and resets results only when search is the shown fragment; on other
     * tabs it only clears the text.
     */
    private void cancelSearch() {
        mSearchEdit.setText("");
        if (mCurrentFragment instanceof SearchFragment) {
            ((SearchFragment) mCurrentFragment).cancelSearch();
        }
    }

    /**
     * Sends the current text to the search fragment if it is shown; the keyboard is hidden in
     * every case.
     */
    private void doSearch() {
        if (mCurrentFragment instanceof SearchFragment) {
            ((SearchFragment) mCurrentFragment).doSearch(mSearchEdit.getText().toString());
        }
        hideKeyboard();
    }

    /**
     * Uses the search field's window token, so it works whichever view has focus; a null manager
     * does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only the variant that has a view opens a list; the position-only variant does nothing.
     */
    private OnItemClickListener<VideoCategoryItem> mCategoryItemClickListener =
            new  OnItemClickListener<VideoCategoryItem>() {
        @Override
        public void onItemClick(VideoCategoryItem item, View view, int position) {
            showVideosFragment(item);
        }

        @Override
        public void onItemClick(VideoCategoryItem item, int position) {

        }
    };

    /**
     * Visibility of the lock and expand icons depends on orientation: landscape offers lock and
     * hides expand, portrait does the reverse. A locked screen stops after that, so only the lock
     * icon changes.
     */
    private void showMediaController(int visibility) {
        if (Utils.getScreenOrientation(MainActivity.this)
                == Configuration.ORIENTATION_LANDSCAPE) {
            mLockView.setVisibility(visibility);
            mExpandView.setVisibility(View.INVISIBLE);
        }
        else if (Utils.getScreenOrientation(MainActivity.this)
                == Configuration.ORIENTATION_PORTRAIT) {
            mLockView.setVisibility(View.GONE);
            mExpandView.setVisibility(visibility);
        }

        if (mLock) {
            return;
        }

        mCloseView.setVisibility(visibility);

        // Close is handled before this check, so with no current item only close and the
        // orientation icons follow the request.
        if (mCurrentVideo == null) {
            return;
        }

        // The quality button shows only for an on-demand item, one with a video item and no live
        // URL.
        if (mCurrentVideo.getVideoItem() == null) {
            mSdView.setVisibility(View.INVISIBLE);
        }
        else {
            if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                mSdView.setVisibility(View.INVISIBLE);
            } else {
                mSdView.setVisibility(visibility);
            }
        }

        // The pause button is left alone while the loading spinner shows, and live items never get
        // it.
        if (mVideoLoading.getVisibility() != View.VISIBLE) {
            if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                mPauseView.setVisibility(View.INVISIBLE);
            } else {
                mPauseView.setVisibility(visibility);
            }
        }

        // The thin progress bar takes the place of the full controls. For example, hiding the
        // controls on an on-demand item with duration "120" shows it, while the same request for a
        // "0" duration or a live item keeps it invisible.
        if (visibility == View.VISIBLE) {
            mProgressBarDeterminate.setVisibility(View.GONE);
        }
        else if (mYouTubeVideoView.isViewMin()) {
            mProgressBarDeterminate.setVisibility(View.GONE);
        }
        else if ((mCurrentVideo != null)
                && (mCurrentVideo.getVideoItem() != null)
                && (mCurrentVideo.getVideoItem().getDuration().equals("0"))
                && (!mAdVideo)) {
            mProgressBarDeterminate.setVisibility(View.INVISIBLE);
        }
        else if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
            mProgressBarDeterminate.setVisibility(View.INVISIBLE);
        } else {
            mProgressBarDeterminate.setVisibility(View.VISIBLE);
        }

        mSliderLayout.setVisibility(visibility);
    }

    /**
     * Locking hides everything but the lock icon and stops sensor rotation. Unlocking brings back
     * close and re-enables rotation if the system auto-rotate setting allows it, and brings back
     * the other controls only when no ad is playing. Both paths reschedule the auto-hide.
     */
    private void lockScreen(boolean lock) {
        if (lock) {
            mLockView.setImageResource(R.drawable.ic_lock_white_24dp);
            mCloseView.setVisibility(View.GONE);
            mSdView.setVisibility(View.GONE);
            mExpandView.setVisibility(View.GONE);
            mPauseView.setVisibility(View.GONE);
            mProgressBarDeterminate.setVisibility(View.GONE);
            mSliderLayout.setVisibility(View.GONE);
            orientationListener.disable();
        }
        else {
            mLockView.setImageResource(R.drawable.ic_lock_open_white_24dp);
            mCloseView.setVisibility(View.VISIBLE);

            if (!mAdVideo) {
                if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                    mSdView.setVisibility(View.INVISIBLE);
                } else {
                    mSdView.setVisibility(View.VISIBLE);
                }

                // Expand is only offered in portrait, because in landscape the player already
                // fills the screen.
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    mExpandView.setVisibility(View.INVISIBLE);
                }
                else {
                    mExpandView.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                    mPauseView.setVisibility(View.INVISIBLE);
                } else {
                    mPauseView.setVisibility(View.VISIBLE);
                }
                mSliderLayout.setVisibility(View.VISIBLE);
            }
            enableAutoScreenRotate();
        }

        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
    }

    /**
     * Toggles the requested orientation from the current one. Going to landscape also turns on the
     * sensor listener, but only when the system auto-rotate setting is 1, so a user who has
     * rotation locked is not rotated back by it.
     */
    private void setVideoFullScreen() {
        switch (Utils.getScreenOrientation(MainActivity.this)) {
            case Configuration.ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                int accelerometer = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (accelerometer == 1) {
                    orientationListener.enable();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }

    }

    /**
     * Hands the whole item to the detail list adapter, which renders its header and related rows.
     */
    public void showStreamInfo(final VideosItem videoDetailsWrappers) {
        mDetailAdapter.setVideoDetail(videoDetailsWrappers);
    }

    /**
     * The current fragment is told about the change first. Then window flags, controls, the detail
     * list and the player size are set for the new orientation, and the auto-hide is rescheduled.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (mCurrentFragment != null) {
                    mCurrentFragment.onConfigurationChanged(newConfig);
                }
                setupFullScreenMode(false);
                mLockView.setVisibility(View.GONE);
                mExpandView.setVisibility(View.VISIBLE);
                mFullScreenView.setImageResource(R.drawable.ic_fullscreen_white_24dp);
                // The detail list is hidden in landscape, so portrait must bring it back.
                if (mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                setupVideoParams(false);
                mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (mCurrentFragment != null) {
                    mCurrentFragment.onConfigurationChanged(newConfig);
                }
                setupFullScreenMode(true);
                mLockView.setVisibility(View.VISIBLE);
                mExpandView.setVisibility(View.INVISIBLE);
                mFullScreenView.setImageResource(R.drawable.ic_fullscreen_exit_white_24dp);
                mRecyclerView.setVisibility(View.GONE);
                setupVideoParams(true);
                mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
                break;
        }
    }

    /**
     * Full screen adds FLAG_FULLSCREEN and drops FORCE_NOT_FULLSCREEN; normal mode does the
     * reverse so the status bar returns.
     */
    private void setupFullScreenMode(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Landscape makes the preview fill its parent; portrait sizes it to the screen width at 16:9.
     * For a 1080-pixel width, 1080 * 9 / 16 gives 607, because integer division drops the .5.
     */
    private void setupVideoParams(boolean landscape) {
        LinearLayout.LayoutParams videoParams;
        if (landscape) {
            videoParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            int width = 0;
            // Older platforms lack Display.getSize, so the deprecated getWidth is used there.
            if (Utils.hasIceCreamSandwich()) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth();
            }

            // 16:9 preview height
            videoParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, width * 9 / 16);
        }
        mVideoPreview.setLayoutParams(videoParams);
    }

    /**
     * The camera action opens the upload type dialog. The account action goes to login, started
     * for a result, when no user id is stored, and to the account screen otherwise. Every item is
     * reported as handled.
     */
    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();

            switch (id) {
                case R.id.action_camera:
                    showSingleChoiceDialog();
                    break;
                case R.id.action_account:
                    String accountId = mSharedPreferences.getString("user_id", "");
                    if (TextUtils.isEmpty(accountId)) {
                        // onActivityResult ignores this request code and reacts only to the result
                        // code.
                        startActivityForResult(new Intent(MainActivity.this, LoginActivity.class),
                                API.REQUEST_CODE.LOGIN_REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(MainActivity.this, MyAccountActivity.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (mNavigation != null) {
                // Resets the bar background to fully opaque whichever tab is picked.
                mNavigation.getBackground().setAlpha(255);
            }
            showToolbar();
            // Leaving through a bottom tab forgets the collection, so back no longer returns to a
            // sub-collection list.
            mBottomCollection = null;

            switch (item.getItemId()) {
                case R.id.navi_home:
                    resumeToolbarMenu();
                    mCurrentFragment = Utils.showContentFragment(
                            mCurrentFragment,
                            mFragmentManager,
                            R.id.navi_home,
                            R.id.main_container);
                    mBottomFragmentType = API.MAIN_CONTENT_TYPE.HOME;
                    hideKeyboard();
                    return true;
                case R.id.navi_category:
                    resumeToolbarMenu();
                    mCurrentFragment = Utils.showContentFragment(
                            mCurrentFragment,
                            mFragmentManager,
                            R.id.navi_category,
                            R.id.main_container);
                    mBottomFragmentType = API.MAIN_CONTENT_TYPE.CATEGORY;
                    hideKeyboard();
                    return true;
                case R.id.navi_featured:
                    resumeToolbarMenu();
                    showTrending("featured");
                    mBottomFragmentType = API.MAIN_CONTENT_TYPE.TRENDING;
                    hideKeyboard();
                    return true;
                case R.id.navi_search:
                    showSearchBar();
                    mCurrentFragment = Utils.showContentFragment(
                            mCurrentFragment,
                            mFragmentManager,
                            R.id.navi_search,
                            R.id.main_container);
                    mBottomFragmentType = API.MAIN_CONTENT_TYPE.SEARCH;
                    return true;
                case R.id.navi_trending:
                    resumeToolbarMenu();
                    showTrending("tv_channel");
                    mBottomFragmentType = API.MAIN_CONTENT_TYPE.TV_CHANNEL;
                    hideKeyboard();
                    return true;
            }
            // Unknown ids return false, so the bar does not mark them as selected.
            return false;
        }
    };

    /**
     * Gets a fragment from TrendingFragment.newInstance for the type. It is added under its
     * class-name tag if not yet added, otherwise shown, and the current one is hidden. If commit
     * throws, for example after state is saved, the change is retried with
     * commitAllowingStateLoss in a new transaction, as the failed one already counts as committed.
     */
    private void showTrending(final String type) {
        showToolbar();
        Fragment trendingFragment = TrendingFragment.newInstance(type);

        if (mCurrentFragment != trendingFragment) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();

            if (!trendingFragment.isAdded()) {
                try {
                    ft
                            .hide(mCurrentFragment)
                            .add(R.id.main_container, trendingFragment, TrendingFragment.class.getName())
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFragmentManager.beginTransaction()
                            .hide(mCurrentFragment)
                            .add(R.id.main_container, trendingFragment, TrendingFragment.class.getName())
                            .commitAllowingStateLoss();
                }
            } else {
                try {
                    ft
                            .hide(mCurrentFragment)
                            .show(trendingFragment)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFragmentManager.beginTransaction()
                            .hide(mCurrentFragment)
                            .show(trendingFragment)
                            .commitAllowingStateLoss();
                }
            }

            mCurrentFragment = trendingFragment;
        }
    }

    /**
     * Returns from the watch-later and history screens to the category tab's fragment and restores
     * the plain toolbar: no up arrow, app title, camera and account actions shown. It needs the
     * menu items to exist.
     */
    private void resumeLibraryFragment() {
        showToolbar();
        mCurrentFragment = Utils.showContentFragment(mCurrentFragment, mFragmentManager,
                R.id.navi_category, R.id.main_container);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mToolbar.setTitle(R.string.app_name);
        mCameraMenuItem.setVisible(true);
        mAccountMenuItem.setVisible(true);
    }

    /**
     * Same toolbar reset as resumeLibraryFragment, but for the fragment that
     * Utils.showContentFragment maps to the given navigation id.
     */
    private void resumeFragment(int fragmentId) {
        showToolbar();
        mCurrentFragment = Utils.showContentFragment(mCurrentFragment, mFragmentManager,
                fragmentId, R.id.main_container);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mToolbar.setTitle(R.string.app_name);
        mCameraMenuItem.setVisible(true);
        mAccountMenuItem.setVisible(true);
    }

    /**
     * Restores the toolbar state of the non-search tabs: search bar gone, title, camera and account
     * actions back, and it tolerates a menu that is not yet created.
     */
    private void resumeToolbarMenu() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mSearchBar.setVisibility(View.GONE);
        mToolbar.setTitle(R.string.app_name);
        if (mCameraMenuItem != null) {
            mCameraMenuItem.setVisible(true);
        }

        if (mAccountMenuItem != null) {
            mAccountMenuItem.setVisible(true);
        }
    }

    /**
     * The search tab hides both actions and shows the search bar in the toolbar.
     */
    private void showSearchBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        mToolbar.setTitle(R.string.app_name);

        if (mCameraMenuItem != null) {
            mCameraMenuItem.setVisible(false);
        }

        if (mAccountMenuItem != null) {
            mAccountMenuItem.setVisible(false);
        }

        mSearchBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reopens the tab recorded in mBottomFragmentType and its toolbar state. For example,
     * TV_CHANNEL calls showTrending("tv_channel") and FEATURED opens featured. A value with no
     * case only expands the toolbar.
     */
    private void returnBottomFragment() {
        showToolbar();
        switch (mBottomFragmentType) {
            case API.MAIN_CONTENT_TYPE.HOME:
                resumeFragment(R.id.navi_home);
                resumeToolbarMenu();
                hideKeyboard();
                break;
            case API.MAIN_CONTENT_TYPE.SEARCH:
                resumeFragment(R.id.navi_search);
                showSearchBar();
                break;
            case API.MAIN_CONTENT_TYPE.TRENDING:
            case API.MAIN_CONTENT_TYPE.FEATURED:
                showTrending("featured");
                resumeToolbarMenu();
                hideKeyboard();
                break;
            case API.MAIN_CONTENT_TYPE.CATEGORY:
                resumeFragment(R.id.navi_category);
                resumeToolbarMenu();
                hideKeyboard();
                break;
            case API.MAIN_CONTENT_TYPE.TV_CHANNEL:
                showTrending("tv_channel");
                resumeToolbarMenu();
                hideKeyboard();
                break;

        }

    }

    /**
     * Called by ScreenOrientationListener with the orientation to request from the sensor.
     */
    @Override
    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    @Override
    public void onItemClick(VideosItem item, View view, int position) {
        // Likes are sent to the presenter for the clicked item's video id. Add-to opens the dialog
        // only when the playing item has a video item, and the ad banner opens a web page with an
        // ACTION_VIEW intent.
        switch (view.getId()) {
            case R.id.likes:
                mPresenter.likeVideo("video", item.getVideoItem().getVideoId(), "10");
                break;
            case R.id.add_to:
                if ((mCurrentVideo != null)
                        && (mCurrentVideo.getVideoItem() != null)) {
                    showAddToDialog();
                }
                break;
            case R.id.ad_banner_layout:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.restaurant.example/home"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(VideosItem item, int position) {

    }

    /**
     * Loads the avatar as a circle sized to the menu icon dimension. The current-time signature
     * gives each call a new Glide cache key, so a changed avatar is never served from cache. A
     * failed load puts the default menu icon back.
     */
    private void resetMenuAccountIcon(String avatar) {
        L.i(LOG_TAG + " resetMenuAccountIcon.avatar: " + avatar);
        int widthHeight = getResources().getDimensionPixelSize(R.dimen.durian_menu_size);
        GlideApp.with(this)
                .asDrawable()
                .load(avatar)
                .placeholder(R.drawable.ic_menu_white_24dp)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .circleCrop()
                .into(new SimpleTarget<Drawable>(widthHeight, widthHeight) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        if ((mAccountMenuItem != null) && (resource != null)) {
                            mAccountMenuItem.setIcon(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mAccountMenuItem.setIcon(R.drawable.ic_menu_white_24dp);
                    }
                });
    }

    @Override
    public void showLikeNext() {

    }

    /**
     * Code "204" bumps the like count in the detail list and shows the message. Code "518" shows
     * it with a login action only when the text mentions login. Any other code is ignored.
     */
    @Override
    public void showLikeResponse(@NonNull AccountResponse<RatingDetail> response) {
        switch (response.getCode()) {
            case API.RESPONSE_CODE.LIKED_SUCCESS:
                mDetailAdapter.updateVideoDetailLikes();
                Snackbar.make(mYouTubeVideoView, response.getMsg(), Snackbar.LENGTH_LONG).show();
                break;
            case API.RESPONSE_CODE.RATED_FAILURE:
                if (response.getMsg().contains("login")) {
                    Snackbar.make(mYouTubeVideoView, response.getMsg(), Snackbar.LENGTH_LONG)
                            .setAction(R.string.cms_login, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                }
                            })
                            .setActionTextColor(
                                    getResources().getColor(R.color.cms_color_tab_selected))
                            .show();
                }
                else {
                    Snackbar.make(mYouTubeVideoView, response.getMsg(), Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void showEPG(@NonNull AccountResponse<Map<String, List<EPGItem>>> response) {
        // Only a "200" response replaces the map; otherwise an earlier map is kept.
        if (response.getCode().equals(API.RESPONSE_CODE.SUCCESS)) {
            mEPGMap = response.getData();
        }

        // With no EPG data at all, the live URL plays straight away and no block-out poll runs;
        // with data, the poll starts after one second.
        if (mEPGMap == null) {
            L.i(LOG_TAG + " EPG is null");
            playLiveStream();
        }
        else {
            mMainHandler.removeCallbacks(mCheckLiveStartStatus);
            mMainHandler.postDelayed(mCheckLiveStartStatus, 1000);
        }
    }

    /**
     * Polls the EPG every second and switches source only on a change. If a block-out window
     * starts while the live stream plays, mRealVideo is true and mBlockVideo false, so
     * playBlockOutVideo runs once and the flags swap; later ticks in the same window do nothing.
     */
    private Runnable mCheckLiveStartStatus = new Runnable() {
        @Override
        public void run() {
            // A closed player ends the poll, so it cannot start a stream and reopen the player.
            if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
                return;
            }
            boolean isLive = isBlockOut();

            if (isLive) {
                if (!mBlockVideo) {
                    playBlockOutVideo();
                    mBlockVideo = true;
                    mRealVideo = false;
                }
            }
            else {
                if (!mRealVideo) {
                    playLiveStream();
                    mRealVideo = true;
                    mBlockVideo = false;
                }
            }

            // The poll posts itself again while the player shows; playAD, playStream, showEPG,
            // showLiveDetail, onPause and onDestroy remove it, and onResume starts it again.
            mMainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Looks only at EPG entries whose key equals the current item's id. Start and end are seconds,
     * scaled to milliseconds, and both bounds are exclusive: an entry from "1000" to "2000"
     * matches only between 1,000,000 and 2,000,000 ms, not at either edge. A matching key with no
     * current entry returns false.
     */
    private boolean isBlockOut() {
        long currentTime = System.currentTimeMillis();
        if (mEPGMap != null) {
            for (String id : mEPGMap.keySet()) {
                if (mCurrentVideo.getId().equals(id)) {
                    for (EPGItem epgItem : mEPGMap.get(id)) {
                        long startTime = Long.valueOf(epgItem.getStart()) * 1000;
                        long endTime = Long.valueOf(epgItem.getEnd()) * 1000;

                        if ((currentTime > startTime)
                                && (currentTime < endTime)) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        }

        return false;
    }

    /**
     * In this case the live URL plays directly, with no EPG poll started.
     */
    @Override
    public void showEPGNext() {
        playLiveStream();
    }

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> response) {
        L.i(LOG_TAG + " showVideoDetail");
        // An empty or missing list is ignored; otherwise only the first item is used.
        if ((response.getData() == null)
                || (response.getData().size() == 0)) {
            return;
        }

        mAdSkipTime = 5;
        mCurrentVideo = response.getData().get(0);

        // Tablets play the item in PlayerLandscapeActivity, passing it as the "videos_item" extra,
        // and the overlay here is left as it is.
        if  (isTablet()) {
            Intent intent = new Intent(MainActivity.this, PlayerLandscapeActivity.class);
            intent.putExtra("videos_item", mCurrentVideo);
            startActivity(intent);
        } else {
            if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
                mYouTubeVideoView.show();
            }

            playStream();

            showStreamInfo(mCurrentVideo);
        }
    }

    /**
     * Clearing both flags before the poll makes its next tick start whichever source fits the EPG.
     * EPG data is requested only while the map is null; after that the poll restarts with the
     * cached map.
     */
    public void showLiveDetail(@NonNull VideosItem response) {
        L.i(LOG_TAG + " showLiveDetail");
        mAdSkipTime = 5;
        mCurrentVideo = response;
        if  (isTablet()) {
            Intent intent = new Intent(MainActivity.this, PlayerLandscapeActivity.class);
            intent.putExtra("videos_item", mCurrentVideo);
            startActivity(intent);
        } else {
            if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
                mYouTubeVideoView.show();
            }

            mBlockVideo = false;
            mRealVideo = false;

            if (mEPGMap == null) {
                mPresenter.getEPG();
            }
            else {
                mMainHandler.removeCallbacks(mCheckLiveStartStatus);
                mMainHandler.postDelayed(mCheckLiveStartStatus, 1000);
            }

            showStreamInfo(mCurrentVideo);
        }
    }

    /**
     * Sensor rotation is only turned on when the system auto-rotate setting is 1.
     */
    private void enableAutoScreenRotate() {
        int accelerometer = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (accelerometer == 1) {
            orientationListener.enable();
        }
    }

    private void disableAutoScreenRotate() {
        orientationListener.disable();
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. The visibility check avoids
     * resetting the indicator while it is already showing.
     */
    @Override
    public void showLoadingCenter(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (mVideoLoading.getVisibility() != View.VISIBLE) {
                        mVideoLoading.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    mVideoLoading.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void showLoadingIndicator(boolean show) {

    }

    /**
     * Always reports the view as active, including after onDestroy.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Each view is checked for null before reset, so this is harmless before binding.
     */
    private void initSeekBar() {
        if (mCurrentPositionView != null) {
            mCurrentPositionView.setText(getResources().getString(R.string.default_durian_duration));
        }
        if (mDurationView != null) {
            mDurationView.setText(getResources().getString(R.string.default_durian_duration));
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
        }
        if (mProgressBarDeterminate != null) {
            mProgressBarDeterminate.setProgress(0);
        }
    }

    /**
     * Starts ad mode: countdown not yet allowed to skip, controls hidden, and the ad URL set up.
     * mProgressChecker later shows the ad overlay and starts the countdown once playback reports a
     * position.
     */
    private void playAD() {
        L.i(LOG_TAG + " playAD");
        initSeekBar();
        mAdVideo = true;
        mAdCanSkip = false;
        showMediaController(View.GONE);

        // Close and expand stay available during the ad unless the player is minimized.
        if (!mYouTubeVideoView.isViewMin()) {
            mCloseView.setVisibility(View.VISIBLE);
            mExpandView.setVisibility(View.VISIBLE);
        }

        mAdTagLayout.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mAdSkip.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);

        mPauseView.setVisibility(View.GONE);
        showLoadingCenter(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        playUrl = "https://media.example/wp-content/uploads/videoplaylist/playlist.m3u8";
        L.i(LOG_TAG + " playUrl:" + playUrl);

        // Stops the EPG poll so it cannot replace the ad with the live or block-out stream.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mCheckLiveStartStatus);
        }
        if (mVideoView != null) {
            if (mMainHandler != null) {
                // The progress loop is stopped before setUp and restarted in onPrepared, so it
                // never reads a position from the old media.
                mMainHandler.removeCallbacks(mProgressChecker);
            }
            mVideoView.setUp(playUrl, true, "");

            mVideoView.startPlayLogic();
        }
    }

    /**
     * Plays the current on-demand item's play URL. Ad mode and any countdown are cleared first,
     * the cover and spinner are shown until the first position arrives, and the seek row is shown
     * only when the duration is not "0".
     */
    private void playStream() {
        L.i(LOG_TAG + " playStream");
        initSeekBar();
        mAdVideo = false;

        if (mMainHandler != null) {
            // Dropping pending countdown messages ends an ad countdown started by
            // mProgressChecker.
            mMainHandler.removeMessages(MSG_TIME_SKIP);
        }
        mAdTagLayout.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mAdSkip.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);

        mPauseView.setVisibility(View.GONE);
        showLoadingCenter(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);

        if (mCurrentVideo == null) {
            return;
        }
        VideoItem videoItem = mCurrentVideo.getVideoItem();
        if (videoItem == null) {
            return;
        }
        VideoFiles videoFiles = videoItem.getVideoFiles();
        if ((videoFiles == null)
                || (!videoFiles.hasPlayUrl())) {
            return;
        }

        if ((mCurrentVideo != null) && (mCurrentVideo.getVideoItem() != null)
                && (mCurrentVideo.getVideoItem().getVideoFiles() != null)) {
            // The quality button shows the type label of the file that is about to play.
            mSdView.setText(mCurrentVideo.getVideoItem().getVideoFiles().getPlayVideoType());
        }

        playUrl = videoFiles.getPlayUrl();
        L.i(LOG_TAG + " playUrl: " + playUrl);
        // Stops the EPG poll so it does not replace the on-demand stream with a live source.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mCheckLiveStartStatus);
        }
        if (mVideoView != null) {
            if (playUrl != null) {
                if (mMainHandler != null) {
                    mMainHandler.removeCallbacks(mProgressChecker);
                }
                mVideoView.setUp(playUrl, true, "");
                mVideoView.startPlayLogic();
            }
        }


        // Duration is compared as a string. "0" hides the position, seek bar and duration; any
        // other value, such as "95", shows them.
        if (videoItem.getDuration().equals("0")) {
            mCurrentPositionView.setVisibility(View.INVISIBLE);
            mSeekBar.setVisibility(View.INVISIBLE);
            mDurationView.setVisibility(View.INVISIBLE);
        }
        else {
            mCurrentPositionView.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mDurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the current item's live URL with all seek and quality controls hidden. The EPG poll is
     * not removed here, because the poll itself calls this method.
     */
    private void playLiveStream() {
        L.i(LOG_TAG + " playLiveStream -> id: " + mCurrentVideo.getId());

        initSeekBar();
        mAdVideo = false;

        if (mMainHandler != null) {
            mMainHandler.removeMessages(MSG_TIME_SKIP);
        }
        mAdTagLayout.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mAdSkip.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);
        mPauseView.setVisibility(View.GONE);
        showLoadingCenter(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);

        if (mCurrentVideo == null) {
            return;
        }

        mCurrentPositionView.setVisibility(View.INVISIBLE);
        mSeekBar.setVisibility(View.INVISIBLE);
        mDurationView.setVisibility(View.INVISIBLE);
        mSdView.setVisibility(View.INVISIBLE);
        mProgressBarDeterminate.setVisibility(View.INVISIBLE);

        playUrl = mCurrentVideo.getLiveUrl();
        L.i(LOG_TAG + " liveUrl: " + playUrl);
        if (mVideoView != null) {
            if (playUrl != null) {
                if (mMainHandler != null) {
                    mMainHandler.removeCallbacks(mProgressChecker);
                }
                mVideoView.setUp(playUrl, true, "");
                mVideoView.startPlayLogic();
            }
        }

    }

    /**
     * Plays a fixed stream during EPG block-out windows, with a show type different from the other
     * play paths. onAutoComplete starts it again while mBlockVideo is set, so it loops until the
     * poll switches back.
     */
    private void playBlockOutVideo() {
        L.i(LOG_TAG + " playBlockOutVideo");

        initSeekBar();
        mAdVideo = false;

        if (mMainHandler != null) {
            mMainHandler.removeMessages(MSG_TIME_SKIP);
        }
        mAdTagLayout.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mAdSkip.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);
        mPauseView.setVisibility(View.GONE);
        showLoadingCenter(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);

        if (mCurrentVideo == null) {
            return;
        }

        mCurrentPositionView.setVisibility(View.INVISIBLE);
        mSeekBar.setVisibility(View.INVISIBLE);
        mDurationView.setVisibility(View.INVISIBLE);
        mSdView.setVisibility(View.INVISIBLE);
        mProgressBarDeterminate.setVisibility(View.INVISIBLE);

        playUrl = "https://stream.example/vod/testfolder/1517/1/3/108/manifest.m3u8";
        L.i(LOG_TAG + " liveUrl: " + playUrl);
        if (mVideoView != null) {
            if (playUrl != null) {
                if (mMainHandler != null) {
                    mMainHandler.removeCallbacks(mProgressChecker);
                }
                mVideoView.setUp(playUrl, true, "");
                mVideoView.startPlayLogic();
            }
        }
    }

    /**
     * Pausing and resetting the player stops sound when the overlay is dismissed; goMax makes the
     * next show start full size.
     */
    @Override
    public void onVideoViewHide() {
        mVideoView.onVideoPause();
        mVideoView.onVideoReset();
        mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);

        mYouTubeVideoView.setVisibility(View.INVISIBLE);
        mYouTubeVideoView.goMax();
    }

    /**
     * A tap hides the controls if they show. Otherwise it shows them and schedules the auto-hide,
     * outside an ad. During an ad, the tap opens a web page instead.
     */
    @Override
    public void onVideoClick() {
        if (mCloseView.getVisibility() == View.VISIBLE) {
            showMediaController(View.GONE);
        }
        else if (!mAdVideo) {
            showMediaController(View.VISIBLE);
            mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
            mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
        }
        else {
            Intent safeMediaIntent = new Intent();
            safeMediaIntent.setAction(Intent.ACTION_VIEW);
            safeMediaIntent.setData(Uri.parse("https://media.example/"));
            startActivity(safeMediaIntent);
        }
    }

    @Override
    public void onVideoNowGoMax() {
        // The detail panel under the player is only visible when the player is full size.
        if (mStreamDetailLayout.getVisibility() != View.VISIBLE) {
            mStreamDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Minimizing hides the controls and the detail panel and stops sensor rotation, so the small
     * player never rotates the screen.
     */
    @Override
    public void onVideoGoMin() {
        mExpandView.setImageResource(R.drawable.ic_expand_less_white_24dp);
        showMediaController(View.INVISIBLE);

        if (mStreamDetailLayout.getVisibility() == View.VISIBLE) {
            mStreamDetailLayout.setVisibility(View.INVISIBLE);
        }
        disableAutoScreenRotate();
    }

    /**
     * Outside an ad the full controls return. During an ad only close, expand and the thin
     * progress bar return, and the progress bar stays hidden for live items. Sensor rotation is
     * turned back on only if the overlay is visible.
     */
    @Override
    public void onVideoGoMax() {
        mExpandView.setImageResource(R.drawable.ic_expand_more_white_24dp);

        if (!mAdVideo) {
            showMediaController(View.VISIBLE);
        }
        else {
            mCloseView.setVisibility(View.VISIBLE);
            mExpandView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                mProgressBarDeterminate.setVisibility(View.INVISIBLE);
            } else {
                mProgressBarDeterminate.setVisibility(View.VISIBLE);
            }
        }

        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);

        if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
            disableAutoScreenRotate();
        }
        else {
            enableAutoScreenRotate();
        }
    }

    @Override
    public void onVideoScroll() {
        // In portrait the detail panel is shown again once the player is dragged.
        if ((getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                && (mStreamDetailLayout.getVisibility() != View.VISIBLE)) {
            mStreamDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list is stored per user under "watch_later_" plus the user id, as "watch_later/"
     * followed by comma-separated ids, each matched whole. Removing b from "watch_later/a,b"
     * matches ",b" at the end and gives "watch_later/a"; removing a from it matches "/a," and gives
     * "watch_later/b"; removing the only id a from "watch_later/a" clears the whole string.
     * Removing 1 from "watch_later/11,1" leaves "watch_later/11".
     */
    private void buildPopup(final StreamItem streamItem,
                            final View v, final int position, final UserDetail userDetail) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.menu_item_watch_later);
        Menu myMenu = popupMenu.getMenu();
        MenuItem removeMenu = myMenu.findItem(R.id.remove_from_watch_later);
        removeMenu.setVisible(true);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.remove_from_watch_later:
                        mUserId = mSharedPreferences.getString("user_id", "");
                        mWatchLaterList = mSharedPreferences.getString(
                                "watch_later_" + mUserId, "");
                        L.i(LOG_TAG + " mWatchLaterList: " + mWatchLaterList);

                        if (mWatchLaterList.startsWith("watch_later/" + streamItem.getId() + ",")) {
                            mWatchLaterList = mWatchLaterList
                                    .replace("watch_later/" + streamItem.getId() + ",", "watch_later/");
                        } else if ((mWatchLaterList + ",").contains("," + streamItem.getId() + ",")) {
                            mWatchLaterList = (mWatchLaterList + ",")
                                    .replace("," + streamItem.getId() + ",", ",").replaceAll(",$", "");
                        } else if (mWatchLaterList.equals("watch_later/" + streamItem.getId())) {
                            mWatchLaterList = mWatchLaterList
                                    .replace("watch_later/" + streamItem.getId(), "");
                        }
                        L.i(LOG_TAG + " mWatchLaterList: " + mWatchLaterList);
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("watch_later_" + mUserId, mWatchLaterList);
                        editor.apply();

                        // The adapter row is removed by the position given to this popup, so that
                        // position must still point at the same item.
                        mWatchLaterMiniAdapter.removeWatchLaterItem(position);

                        mWatchLaterVideosView.setText(String.format(getResources()
                                        .getString(R.string.library_offline_count),
                                String.valueOf(mWatchLaterMiniAdapter.getItemCount() - 1))
                                + " \u00b7 " + userDetail.getUserName());
                        return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Hides every quality entry whose URL is empty, so only the available files are offered. A
     * choice relabels the quality button and replays from that file's URL.
     */
    private void showVideoTypes() {
        PopupMenu popupMenu = new PopupMenu(this, mSdView);
        popupMenu.inflate(R.menu.menu_video_type_all);
        Menu myMenu = popupMenu.getMenu();
        final MenuItem scalarMenu = myMenu.findItem(R.id.video_type_scalar);
        final MenuItem video240Menu = myMenu.findItem(R.id.video_type_240);
        final MenuItem video360Menu = myMenu.findItem(R.id.video_type_360);
        final MenuItem video480Menu = myMenu.findItem(R.id.video_type_480);
        final MenuItem video720Menu = myMenu.findItem(R.id.video_type_720);
        final MenuItem video1080Menu = myMenu.findItem(R.id.video_type_1080);
        final VideoFiles videoFiles = mCurrentVideo.getVideoItem().getVideoFiles();

        if (TextUtils.isEmpty(videoFiles.getVideoFileScalar())) {
            scalarMenu.setVisible(false);
        }

        if (TextUtils.isEmpty(videoFiles.getVideoFile240())) {
            video240Menu.setVisible(false);
        }

        if (TextUtils.isEmpty(videoFiles.getVideoFile360())) {
            video360Menu.setVisible(false);
        }

        if (TextUtils.isEmpty(videoFiles.getVideoFile480())) {
            video480Menu.setVisible(false);
        }

        if (TextUtils.isEmpty(videoFiles.getVideoFile720())) {
            video720Menu.setVisible(false);
        }
        if (TextUtils.isEmpty(videoFiles.getVideoFile1080())) {
            video1080Menu.setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.video_type_scalar:
                        mSdView.setText(getResources().getString(R.string.cms_video_type_scalar));
                        switchVideoType(videoFiles.getVideoFileScalar());
                        return true;
                    case R.id.video_type_240:
                        mSdView.setText(getResources().getString(R.string.cms_video_type_240));
                        switchVideoType(videoFiles.getVideoFile240());
                        return true;
                    case R.id.video_type_360:
                        mSdView.setText(getResources().getString(R.string.cms_video_type_360));
                        switchVideoType(videoFiles.getVideoFile360());
                        return true;
                    case R.id.video_type_480:
                        mSdView.setText(getResources().getString(R.string.cms_video_type_480));
                        switchVideoType(videoFiles.getVideoFile480());
                        return true;
                    case R.id.video_type_720:
                        mSdView.setText(getResources().getString(R.string.cms_video_type_720));
                        switchVideoType(videoFiles.getVideoFile720());
                        return true;
                    case R.id.video_type_1080:
                        mSdView.setText(getResources().getString(R.string.cms_video_type_1080));
                        switchVideoType(videoFiles.getVideoFile1080());
                        return true;
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Replays the current item from another file's URL without stopping the EPG poll. It still
     * requires the current item to have a play URL before using the given one.
     */
    private void switchVideoType(String url) {
        L.i(LOG_TAG + " switchVideoType.url: " + url);

        mAdVideo = false;

        if (mMainHandler != null) {
            mMainHandler.removeMessages(MSG_TIME_SKIP);
        }
        mAdTagLayout.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mAdSkip.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);
        mPauseView.setVisibility(View.GONE);
        showLoadingCenter(true);

        if (mCurrentVideo == null) {
            return;
        }
        VideoItem videoItem = mCurrentVideo.getVideoItem();
        if (videoItem == null) {
            return;
        }
        VideoFiles videoFiles = videoItem.getVideoFiles();
        if ((videoFiles == null)
                || (!videoFiles.hasPlayUrl())) {
            return;
        }

        playUrl = url;
        L.i(LOG_TAG + " playUrl: " + playUrl);
        if (mVideoView != null) {
            if (playUrl != null) {
                mMainHandler.removeCallbacks(mProgressChecker);
                mVideoView.setUp(playUrl, true, "");
                mVideoView.startPlayLogic();
            }
        }


        if (videoItem.getDuration().equals("0")) {
            mCurrentPositionView.setVisibility(View.INVISIBLE);
            mSeekBar.setVisibility(View.INVISIBLE);
            mDurationView.setVisibility(View.INVISIBLE);
        }
        else {
            mCurrentPositionView.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mDurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the adapter once, ignores the call if the dialog is already open, and otherwise
     * rebuilds the single watch-later row before showing a new dialog.
     */
    private void showAddToDialog() {
        L.i(LOG_TAG + " showAddToDialog");
        if (mAddToAdapter == null) {
            mAddToAdapter = new AddToAdapter();
            mAddToAdapter.setCallback(mDialogCallback);
        }

        if ((mAddToDialog != null) && (mAddToDialog.isShowing())) {
            return;
        }

        mAddToAdapter.clear();
        mAddToAdapter.add(new AddToListItem.Builder(this)
                .content(getResources().getString(R.string.library_watch_later))
                .icon(R.drawable.ic_watch_later_black_24dp)
                .backgroundColor(Color.WHITE)
                .build());

        mAddToDialog = new MaterialDialog.Builder(this)
                .title(R.string.stream_detail_add_to)
                .adapter(mAddToAdapter, null)
                .show();
    }

    AddToAdapter.Callback mDialogCallback = new AddToAdapter.Callback() {
        @Override
        public void onMaterialListItemSelected(MaterialDialog dialog, int index, AddToListItem item) {
            // Only index 0, the watch-later row, has an action; it saves the current video and
            // closes the dialog.
            if (index < mAddToAdapter.getItemCount()) {
                switch (index) {
                    case 0: // Watch Later item
                        // The watch-later list reads each video from Room's stream_table by its id.
                        VideoItem video = mCurrentVideo.getVideoItem();
                        StreamItem streamItem = new StreamItem();
                        streamItem.setId(video.getVideoId());
                        streamItem.setTitle(video.getTitle());
                        streamItem.setDuration(video.getDuration());
                        streamItem.setVideoCover(Uri.parse(video.getVideoThumb().getDefaultThumb()).getPath());
                        if (mCurrentVideo.getVideoUploader() != null) {
                            streamItem.setOwner(new Owner());
                            streamItem.getOwner().setUserName(mCurrentVideo.getVideoUploader().getUserName());
                        }
                        UserTabContentLocalDataSource.newInstance(MainActivity.this)
                                .saveAllVideos(Collections.singletonList(streamItem));
                        doAddToWatchLater(mCurrentVideo.getVideoItem().getVideoId());
                        dialog.dismiss();
                        break;
                }
            }
        }
    };

    /**
     * Adds to the per-user list format described in buildPopup. An empty or unprefixed value
     * restarts it, so "" becomes "watch_later/v1" and a later "v2" gives "watch_later/v1,v2". An
     * id already listed, compared whole, is not appended again; "1" is still added to
     * "watch_later/11".
     */
    public void doAddToWatchLater(String videoId) {
        mUserId = mSharedPreferences.getString("user_id", "");
        L.i(LOG_TAG + " mUserId: " + mUserId);

        mWatchLaterList = mSharedPreferences.getString("watch_later_" + mUserId, "");

        if (mWatchLaterList.startsWith("watch_later/")) {
            if (!(mWatchLaterList.replace("watch_later/", ",") + ",").contains("," + videoId + ",")) {
                mWatchLaterList += "," + videoId;
            }
        } else {
            mWatchLaterList = "watch_later/" + videoId;
        }
        L.i(LOG_TAG + " mWatchLaterList: " + mWatchLaterList);

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("watch_later_" + mUserId, mWatchLaterList);
        editor.apply();

        savedWatchLater();
    }

    /**
     * The snackbar action minimizes a visible player before opening the watch-later screen, so the
     * list is not covered.
     */
    @Override
    public void savedWatchLater() {
        Snackbar.make(mVideoPreview, getResources().getString(
                R.string.added_to_watch_later), Snackbar.LENGTH_LONG)
                .setAction(R.string.see_watch_later_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((mYouTubeVideoView != null)
                                && (mYouTubeVideoView.getVisibility() == View.VISIBLE)) {
                            mYouTubeVideoView.goMin();
                        }
                        showWatchLaterFragment();
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.cms_color_tab_selected))
                .show();
    }

    /**
     * Plays a watch-later item by its video id, as the other lists do, and shows the list it came
     * from in the mini watch-later list under the player. A null item only refreshes that list.
     */
    public void showWatchLaterDetail(StreamItem streamItem, List<StreamItem> streamItems,
                                     UserDetail userDetail) {
        if (streamItem != null) {
            mPresenter.loadVideoDetail(streamItem.getId());
        }
        mWatchLaterMiniAdapter.setWatchLaterHeader();
        mWatchLaterMiniAdapter.setWatchLaterList(streamItems);
        mWatchLaterVideosView.setText(String.format(getResources()
                        .getString(R.string.library_offline_count), String.valueOf(streamItems.size()))
                + ((userDetail != null) ? " \u00b7 " + userDetail.getUserName() : ""));
        mWatchLaterHeaderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(LOG_TAG + " onActivityResult.requestCode: " + requestCode
                + ", resultCode: " + resultCode);

        // The request code is not checked; only the login success result reloads the menu
        // avatar, and only when an avatar is stored.
        if (resultCode == API.RESULT_CODE.LOGIN_SUCCESS_RESULT_OK) {
            String avatar = mSharedPreferences.getString("avatar", "");
            if (!TextUtils.isEmpty(avatar)) {
                resetMenuAccountIcon(avatar);
            }
        }
    }

    /**
     * The progress loop pauses while the thumb is dragged so it does not fight the user. On
     * release the player seeks to the thumb value, which is in milliseconds because the max was
     * set from the duration, and the loop restarts.
     */
    SeekBar.OnSeekBarChangeListener onValueChangedListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mMainHandler.removeCallbacks(mProgressChecker);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mVideoView != null) {
                mVideoView.seekTo(seekBar.getProgress());
                mMainHandler.post(mProgressChecker);
            }
        }
    };

    /**
     * The text countdown and the skip button replace each other.
     */
    private void showAdSkip(boolean skip) {
        if (skip) {
            mAdLayout.setVisibility(View.GONE);
            mAdSkip.setVisibility(View.VISIBLE);
        } else {
            mAdLayout.setVisibility(View.VISIBLE);
            mAdSkip.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the default constructor when the activity is built on the main thread, so
     * messages and runnables run there. With mAdSkipTime at 5, five messages show 5 down to 1 a
     * second apart, and the sixth finds 0, sets mAdCanSkip and shows the skip button.
     */
    @SuppressLint("HandlerLeak")
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIME_SKIP:
                    if (mAdSkipTime <= 0) {
                        mAdCanSkip = true;
                        mAdLeftTextView.setText(getResources().getString(R.string.durian_ad_left));
                        showAdSkip(true);
                    } else {
                        mAdLeftTextView.setText(String.format(getResources()
                                .getString(R.string.durian_ad_skip_text), String.valueOf(mAdSkipTime)));

                        mAdSkipTime -= 1;
                        if (mMainHandler != null) {
                            // Removing before sending keeps only one countdown message pending.
                            mMainHandler.removeMessages(MSG_TIME_SKIP);
                            mMainHandler.sendEmptyMessageDelayed(MSG_TIME_SKIP, 1000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs every second while playing. The first positive position removes the cover. During an
     * ad, the ad overlay and countdown start once; the hidden-layout and not-skippable checks keep
     * later ticks from starting them again.
     */
    private Runnable mProgressChecker = new Runnable() {
        @Override
        public void run() {
            int pos = mVideoView.getCurrentPositionWhenPlaying();
            if (pos > 0) {
                mVideoCover.setVisibility(View.GONE);
                if ((mAdVideo)
                        && (mAdLayout.getVisibility() != View.VISIBLE)
                        && (mAdCanSkip == false)) {
                    mAdTagLayout.setVisibility(View.VISIBLE);
                    mAdLayout.setVisibility(View.VISIBLE);
                    mAdLayout.startAnimation(mInAnim);
                    showAdSkip(false);

                    if ((mCurrentVideo != null)
                            && (mCurrentVideo.getVideoItem() != null)
                            && (mCurrentVideo.getVideoItem().getVideoThumb() != null)) {
                        Utils.showPosterWithGlide(mCurrentVideo
                                .getVideoItem()
                                .getVideoThumb()
                                .getDefaultThumb(), mStreamMiniCoverView);
                    }

                    mMainHandler.sendEmptyMessage(MSG_TIME_SKIP);
                }
            }
            // Ad time left is rounded down to whole seconds: with a 30000 ms ad at position 12500,
            // (30000 - 12500) / 1000 gives 17.
            if (mAdVideo)
                mAdCountDownView.setText(Utils.secondsForTime(String.valueOf((mDuration - pos) / 1000)));
            mProgressBarDeterminate.setProgress(pos);
            mCurrentPositionView.setText(Utils.secondsForTime(String.valueOf(pos / 1000)));
            mSeekBar.setProgress(pos);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Makes sure the overlay is visible and rotation is allowed when a stream starts preparing; ad
     * panels are cleared unless an ad is playing.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {
        L.i(LOG_TAG + " onStartPrepared.url: " + url);
        showLoadingCenter(true);

        if (mVideoView != null) {
            if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
                mYouTubeVideoView.show();
            }

            if (!mYouTubeVideoView.isViewMin()) {
                enableAutoScreenRotate();
            }

            if (!mAdVideo) {
                mAdTagLayout.setVisibility(View.GONE);
                mAdLayout.setVisibility(View.GONE);
                mAdSkip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        L.i(LOG_TAG + " OnPrepared.url: " + url);
        // Progress updates start only once the video is prepared
        if (mVideoView != null) {
            // The seek bar and thin progress bar both use the duration in milliseconds as max,
            // matching the positions mProgressChecker writes.
            mDuration = mVideoView.getDuration();
            mPlayErrors = 0;
            mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
            mProgressBarDeterminate.setMax(mDuration);
            mCurrentPositionView.setText(Utils.secondsForTime(String.valueOf(0)));
            mDurationView.setText(Utils.secondsForTime(String.valueOf(mDuration / 1000)));
            mSeekBar.setMax(mDuration);
            showLoadingCenter(false);

            // The progress loop and the auto-hide are removed before being posted again, so
            // repeated prepares never run two loops.
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mProgressChecker);
                mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                mMainHandler.post(mProgressChecker);
                mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
            }
        }
    }

    /**
     * When an ad ends, the real content plays: an item without a video item is treated as live. A
     * finished block-out stream starts again.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        L.i(LOG_TAG + " onCompletion");
        mMainHandler.removeCallbacks(mProgressChecker);
        mCurrentPositionView.setText(mDurationView.getText());
        mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);

        if (mAdVideo) {
            if (mCurrentVideo.getVideoItem() == null) {
                playLiveStream();
            }
            else {
                playStream();
            }
        }

        if (mBlockVideo) {
            playBlockOutVideo();
        }
    }

    /**
     * Retries the same URL straight away, three times in a row at most: a source that keeps
     * failing is then left with the loader hidden. onPrepared starts the count again.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        L.e(LOG_TAG + " onPlayError.url: " + url);
        if (mPlayErrors++ >= 3) {
            showLoadingCenter(false);
            return;
        }
        if (mVideoView != null) {
            mVideoView.onVideoResume();
            mVideoView.startPlayLogic();
        }
    }

    /**
     * The loop is paused while buffering and posted again when buffering ends, so the position
     * labels do not tick during stalls.
     */
    @Override
    public void onStartBuffering(String url, Object... objects) {
        showLoadingCenter(true);
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mProgressChecker);
        }
    }

    @Override
    public void onEndBuffering(String url, Object... objects) {
        showLoadingCenter(false);
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mProgressChecker);
            mMainHandler.post(mProgressChecker);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.i(LOG_TAG + " onResume");

        // A closed player stays paused. The EPG poll that onPause stopped starts again for a live
        // item with EPG data.
        if ((mVideoView != null) && (mYouTubeVideoView.getVisibility() == View.VISIBLE)) {
            mVideoView.onVideoResume();
        }
        if ((mCurrentVideo != null) && !TextUtils.isEmpty(mCurrentVideo.getLiveUrl())
                && (mEPGMap != null)) {
            mMainHandler.removeCallbacks(mCheckLiveStartStatus);
            mMainHandler.postDelayed(mCheckLiveStartStatus, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.i(LOG_TAG + " onPause");

        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
        mMainHandler.removeCallbacks(mCheckLiveStartStatus);
    }

    /**
     * Releases the player and removes every runnable this class posts, stops the sensor listener,
     * and unregisters the finish receiver registered in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " onDestroy");

        if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
            mVideoView.onVideoPause();
        }

        mVideoView.release();
        mMainHandler.removeCallbacks(mProgressChecker);
        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        mMainHandler.removeCallbacks(mCheckLiveStartStatus);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (mFinishBroadcast != null) {
            unregisterReceiver(mFinishBroadcast);
        }
    }

    /**
     * Back handling runs in order. On a phone in landscape it returns to portrait, unless locked,
     * when it returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE)
                && (!isTablet())) {
            if (!mLock) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationListener.disable();
                return true;
            }
            return false;
        }

        // With the player minimized, back leaves the watch-later or history screen. On the
        // bottom-tab fragments it pauses and hides the player; elsewhere it returns to the
        // previous list.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (mYouTubeVideoView.getVisibility() == View.VISIBLE)
                && (mYouTubeVideoView.isViewMin())
                && !isTablet()) {

            if (mCurrentFragment instanceof WatchLaterFragment) {
                resumeLibraryFragment();
            }
            else if (mCurrentFragment instanceof HistoryFragment) {
                resumeLibraryFragment();
            }
            else if ((mCurrentFragment instanceof HomepageCollectionFragment)
                    || (mCurrentFragment instanceof TrendingFragment)
                    || (mCurrentFragment instanceof SearchFragment)
                    || (mCurrentFragment instanceof CollectionFragment)) {
                if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
                    mVideoView.onVideoPause();
                }
                mYouTubeVideoView.setVisibility(View.INVISIBLE);
                mYouTubeVideoView.goMax();
            }
            else {
                backToLastFragment();
            }

            return true;
        }

        // A full-size player is minimized first, so the content underneath is reachable.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (mYouTubeVideoView.getVisibility() == View.VISIBLE)
                && (!mYouTubeVideoView.isViewMin())
                && !isTablet()) {
            mYouTubeVideoView.goMin();

            return true;
        }

        // With no player showing, watch-later and history go back to the library, and other
        // non-tab fragments go back one level. The tab fragments fall through to the default back
        // behavior.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (mYouTubeVideoView.getVisibility() != View.VISIBLE)
                && !isTablet()) {
            if (mCurrentFragment instanceof WatchLaterFragment) {
                resumeLibraryFragment();
                return true;
            }
            else if (mCurrentFragment instanceof HistoryFragment) {
                resumeLibraryFragment();
                return true;
            }
            else if (!((mCurrentFragment instanceof HomepageCollectionFragment)
                    || (mCurrentFragment instanceof TrendingFragment)
                    || (mCurrentFragment instanceof SearchFragment)
                    || (mCurrentFragment instanceof CollectionFragment))) {
                backToLastFragment();
                return true;
            }
        }

        // Tablets never show the overlay here, so only the fragment rules apply.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (isTablet())) {
            if (mCurrentFragment instanceof WatchLaterFragment) {
                resumeLibraryFragment();
                return true;
            }
            else if (mCurrentFragment instanceof HistoryFragment) {
                resumeLibraryFragment();
                return true;
            }
            else if (!((mCurrentFragment instanceof HomepageCollectionFragment)
                    || (mCurrentFragment instanceof TrendingFragment)
                    || (mCurrentFragment instanceof SearchFragment)
                    || (mCurrentFragment instanceof CollectionFragment))) {
                backToLastFragment();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * From a sub-collection list, back goes to the bottom tab and forgets the collection. From a
     * videos list opened inside a collection, it reopens that collection. Otherwise it returns to
     * the bottom tab.
     */
    public void backToLastFragment() {
        if (mCurrentFragment instanceof SubCollectionsFragment) {
            mBottomCollection = null;
            returnBottomFragment();
        }
        else if (mBottomCollection != null) {
            showVideosFragment(mBottomCollection);
        } else {
            mBottomCollection = null;
            returnBottomFragment();
        }
    }

    /**
     * Opens the fragment mapped to the watch_later id with an up arrow that leads back to the
     * library. The menu items are hidden inside the action-bar check, so both must already exist.
     */
    public void showWatchLaterFragment() {
        showToolbar();

        mCurrentFragment = Utils.showContentFragment(mCurrentFragment, mFragmentManager,
                R.id.watch_later, R.id.main_container);
        mToolbar.setTitle(R.string.library_watch_later);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumeLibraryFragment();
                }
            });
        }
    }

    /**
     * Same as the watch-later screen but for the watch_history id and title.
     */
    public void showHistoryFragment() {
        showToolbar();

        mCurrentFragment = Utils.showContentFragment(mCurrentFragment, mFragmentManager,
                R.id.watch_history, R.id.main_container);
        mToolbar.setTitle(R.string.library_watch_history);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumeLibraryFragment();
                }
            });
        }
    }

    /**
     * Shared switching for the videos lists. The fragment is added under the VideosFragment tag
     * when new, or shown when already added, and the current one is hidden. A failed commit is
     * retried allowing state loss, and nothing happens if the fragment is already current.
     */
    public void showVideosFragment(Fragment fragment) {
        if (mCurrentFragment != fragment) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();

            if (!fragment.isAdded()) {
                try {
                    ft
                            .hide(mCurrentFragment)
                            .add(R.id.main_container, fragment, VideosFragment.class.getName())
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFragmentManager.beginTransaction()
                            .hide(mCurrentFragment)
                            .add(R.id.main_container, fragment, VideosFragment.class.getName())
                            .commitAllowingStateLoss();
                }
            } else {
                try {
                    ft
                            .hide(mCurrentFragment)
                            .show(fragment)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFragmentManager.beginTransaction()
                            .hide(mCurrentFragment)
                            .show(fragment)
                            .commitAllowingStateLoss();
                }
            }

            mCurrentFragment = fragment;
        }
    }

    /**
     * Opens a videos list for a data item, titled with its name; up returns to the bottom tab.
     */
    public void showVideosFragment(VideoDataItem item) {
        showToolbar();
        Fragment videosFragment = VideosFragment.newInstance(item);
        showVideosFragment(videosFragment);
        mToolbar.setTitle(item.getName());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnBottomFragment();
                }
            });
        }
    }

    /**
     * Same as the data item version, titled with the category name.
     */
    public void showVideosFragment(CategoryDataItem item) {
        showToolbar();
        Fragment videosFragment = VideosFragment.newInstance(item);
        showVideosFragment(videosFragment);
        mToolbar.setTitle(item.getCategoryName());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnBottomFragment();
                }
            });
        }
    }

    /**
     * A category opened from the detail list first minimizes a full-size player so the list is
     * visible, and also hides the search bar and keyboard.
     */
    public void showVideosFragment(VideoCategoryItem categoryItem) {
        showToolbar();
        if ((mYouTubeVideoView.getVisibility() == View.VISIBLE)
                && (!mYouTubeVideoView.isViewMin())) {
            mYouTubeVideoView.goMin();
        }

        Fragment videosFragment = VideosFragment.newInstance(categoryItem);
        showVideosFragment(videosFragment);
        mToolbar.setTitle(categoryItem.getCategoryName());
        mSearchBar.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnBottomFragment();
                }
            });
        }
        hideKeyboard();
    }

    public void showVideosFragment(Collection collection) {
        showToolbar();
        // Stored before the switch so back and up from videos opened inside this collection can
        // reopen it.
        mBottomCollection = collection;
        Fragment videosFragment = SubCollectionsFragment.newInstance(collection);
        // Uses the SubCollectionsFragment class-name tag. backToLastFragment relies on the current
        // fragment being a SubCollectionsFragment to tell this level from a videos list.
        if (mCurrentFragment != videosFragment) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();

            if (!videosFragment.isAdded()) {
                try {
                    ft
                            .hide(mCurrentFragment)
                            .add(R.id.main_container, videosFragment, SubCollectionsFragment.class.getName())
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFragmentManager.beginTransaction()
                            .hide(mCurrentFragment)
                            .add(R.id.main_container, videosFragment, SubCollectionsFragment.class.getName())
                            .commitAllowingStateLoss();
                }
            } else {
                try {
                    ft
                            .hide(mCurrentFragment)
                            .show(videosFragment)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFragmentManager.beginTransaction()
                            .hide(mCurrentFragment)
                            .show(videosFragment)
                            .commitAllowingStateLoss();
                }
            }

            mCurrentFragment = videosFragment;
        }
        mToolbar.setTitle(mBottomCollection.getCollectionName());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomCollection = null;
                    returnBottomFragment();
                }
            });
        }
    }

    /**
     * The title comes from the item's collection when present. Up returns to the remembered
     * collection if there is one, otherwise to the bottom tab.
     */
    public void showVideosFragment(SubCollectionItem subCollectionItem) {
        showToolbar();
        Fragment videosFragment = VideosFragment.newInstance(subCollectionItem);
        showVideosFragment(videosFragment);
        if ((subCollectionItem != null)
                && subCollectionItem.getCollection() != null) {
            mToolbar.setTitle(subCollectionItem.getCollection().getCollectionName());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mCameraMenuItem.setVisible(false);
            mAccountMenuItem.setVisible(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBottomCollection != null) {
                        showVideosFragment(mBottomCollection);
                    }
                    else {
                        returnBottomFragment();
                    }
                }
            });
        }
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Close leaves landscape, stops sensor rotation, pauses and hides the overlay
                // without resetting the player, so the stream stays loaded.
                case R.id.close: // live video close view
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    disableAutoScreenRotate();
                    if (mVideoView != null) {
                        mVideoView.onVideoPause();
                    }

                    if (mYouTubeVideoView.getVisibility() == View.VISIBLE) {
                        mYouTubeVideoView.setVisibility(View.INVISIBLE);
                    }
                    break;
                // The icon is changed here, but goMin and goMax also trigger the overlay callbacks
                // that update the controls.
                case R.id.expand:
                    if (mYouTubeVideoView.isViewMin()) {
                        mExpandView.setImageResource(R.drawable.ic_expand_more_white_24dp);
                        mYouTubeVideoView.goMax();
                    }
                    else {
                        mExpandView.setImageResource(R.drawable.ic_expand_less_white_24dp);
                        mYouTubeVideoView.goMin();
                    }
                    break;
                // The lock state flips after lockScreen runs, so lockScreen sees the old value of
                // mLock.
                case R.id.lock:
                    if (!mLock) {
                        lockScreen(true);
                        mLock = true;
                    }
                    else {
                        lockScreen(false);
                        mLock = false;
                    }
                    break;
                case R.id.sd_view:
                    showVideoTypes();
                    break;
                case R.id.full_screen:
                    setVideoFullScreen();
                    break;
                case R.id.pause:
                    if (mVideoView != null) {
                        if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
                            mMainHandler.removeCallbacks(mProgressChecker);
                            mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);
                            mVideoView.onVideoPause();
                        }
                        else if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_AUTO_COMPLETE) {
                            mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
                            mVideoView.onVideoResume();
                            mVideoView.startPlayLogic();
                        }
                        else {
                            mMainHandler.removeCallbacks(mProgressChecker);
                            mMainHandler.post(mProgressChecker);
                            mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
                            mVideoView.onVideoResume();
                        }
                    }
                    break;
                // Skipping an ad plays the current item as on-demand content, which also stops the
                // countdown messages.
                case R.id.ad_skip:
                    playStream();
                    break;
                case R.id.watch_later_header_layout:
                    // Tapping the header toggles the mini watch-later list and flips its arrow
                    // icon.
                    if (mWatchLaterRecyclerView.getVisibility() != View.VISIBLE) {
                        mWatchLaterRecyclerView.setVisibility(View.VISIBLE);
                        mWatchLaterInfoArrow.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp);
                    } else {
                        mWatchLaterRecyclerView.setVisibility(View.GONE);
                        mWatchLaterInfoArrow.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp);
                    }
                    break;
                case R.id.search_cancel:
                    cancelSearch();
                    break;
                case R.id.search_icon:
                    doSearch();
                    break;
                default:
                    break;
            }

        }
    };
}
