/*
 * Shows another user's profile in three pager tabs (home, videos, photos) under a floating video
 * player that can be minimized, maximized or made full screen. The presenter delivers a video
 * result to showUserVideoDetailResult, which stores the first entry, shows the player and plays an
 * ad clip before the stream. mMainHandler is shared by three timed jobs: the one-second ad
 * countdown message, the self-reposting progress poller and the delayed control-hiding runnable.
 * Orientation changes, the lock button and the player's min/max callbacks all rework the same set
 * of overlay views, so visibility rules are spread across several methods.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;

import tv.evdavo.bodyinbalance.contact.UserTabContentContact;
import tv.evdavo.bodyinbalance.data.bean.Owner;
import tv.evdavo.bodyinbalance.data.bean.PhotoDetail;
import tv.evdavo.bodyinbalance.data.bean.PhotoItem;
import tv.evdavo.bodyinbalance.data.bean.StreamDetail;
import tv.evdavo.bodyinbalance.data.bean.StreamItem;
import tv.evdavo.bodyinbalance.data.bean.UserDetail;
import tv.evdavo.bodyinbalance.data.local.UserTabContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.UserTabContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.UserTabContentRepository;
import tv.evdavo.bodyinbalance.presenter.UserTabContentPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.StreamDetailAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.UserFragmentPagerAdapter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.fragment.UserHomeTabFragment;
import tv.evdavo.bodyinbalance.ui.fragment.UserPhotoTabFragment;
import tv.evdavo.bodyinbalance.ui.fragment.UserVideoTabFragment;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;
import tv.evdavo.bodyinbalance.ui.view.ProgressBarDeterminate;
import tv.evdavo.bodyinbalance.ui.view.ScreenOrientationCallback;
import tv.evdavo.bodyinbalance.ui.view.ScreenOrientationListener;
import tv.evdavo.bodyinbalance.ui.view.YouTubeVideoView;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;
import tv.evdavo.bodyinbalance.ui.xvideo.XVideoAllCallBack;

/**
 * Acts as the presenter's view, the floating player's gesture callback, the list item click
 * handler, the orientation listener's target and the video player's callback sink, so most
 * overrides below are driven by those collaborators rather than by this class.
 */
public class UserActivity extends BaseActivity implements UserTabContentContact.View, YouTubeVideoView.Callback, OnItemClickListener<StreamDetail>, ScreenOrientationCallback, XVideoAllCallBack {


    private static String LOG_TAG = UserActivity.class.getSimpleName();
    public final static int CENTER_CROP_MODE = 1;
    public final static int CENTER_MODE = 2;
    private final static int MSG_TIME_SKIP = 20001;
    /**
     * Milliseconds (5000 = 5 s) before mHideMediaControllerRunnable hides the controls; every path
     * that shows controls or changes orientation removes and reposts it so the timer restarts.
     */
    private static long VIDEO_HIDE_TIME = 5000L;
    /**
     * These views are bound by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.youtube_view)
    YouTubeVideoView mYouTubeVideoView;
    @BindView(R.id.close)
    ImageView mCloseView;
    @BindView(R.id.sd_view)
    ImageView mSdView;
    @BindView(R.id.expand)
    ImageView mExpandView;
    @BindView(R.id.ad_tag_layout)
    LinearLayout mAdTagLayout;
    @BindView(R.id.ad_layout)
    LinearLayout mAdLayout;
    @BindView(R.id.ad_left_text)
    TextView mAdLeftTextView;
    @BindView(R.id.ad_skip)
    TextView mAdSkip;
    @BindView(R.id.ad_count_down_view)
    TextView mAdCountDownView;
    @BindView(R.id.lock)
    ImageView mLockView;
    @BindView(R.id.preview)
    FrameLayout mVideoPreview;
    @BindView(R.id.pause)
    ImageView mPauseView;
    @BindView(R.id.progressbar_determinate)
    ProgressBarDeterminate mProgressBarDeterminate;
    @BindView(R.id.current_position)
    TextView mCurrentPositionView;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.full_screen)
    ImageView mFullScreenView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_loading)
    AVLoadingIndicatorView mVideoLoading;
    @BindView(R.id.xvideo_view)
    EmptyControlXVideo mVideoView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView mLoadingView;
    @BindView(R.id.video_cover)
    View mVideoCover;
    @BindView(R.id.seek_bar_material)
    SeekBar mSeekBar;
    @BindView(R.id.slider_layout)
    LinearLayout mSliderLayout;
    @BindView(R.id.stream_cover)
    ImageView mStreamMiniCoverView;
    /**
     * Read from the "owner" intent extra; when it is absent the activity finishes and no views are
     * set up.
     */
    private Owner mOwner;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Created in initViews and pointed at setScreenOrientation; it is only enabled while the
     * player is visible and the system auto-rotate setting is on, and locking disables it.
     */
    private ScreenOrientationListener orientationListener;
    /**
     * Slide-in animation played once when the ad info bar first appears.
     */
    private TranslateAnimation mInAnim;
    /**
     * Seconds left before the ad may be skipped; showUserVideoDetailResult resets it to 5 and each
     * countdown tick lowers it by one.
     */
    private int mAdSkipTime = 5;
    private boolean mPlayPause = false;
    /**
     * While true, showMediaController leaves the playback controls untouched and the back key in
     * landscape is not consumed here.
     */
    private boolean mLock = false;
    private boolean mSdStream = true;
    /**
     * Default shared preferences, read for the stored "user_id" to tell whether this is the
     * viewer's own profile.
     */
    private SharedPreferences mSharedPreferences;
    private int mPlayPosition = 0;
    private int mDuration = 0;
    /**
     * True from playAD until playStream; controls, tap handling and the countdown display all
     * branch on it.
     */
    private boolean mAdVideo = false;
    /**
     * Set when the countdown reaches zero; it keeps the progress poller from showing the ad info
     * bar again after the skip button has replaced it.
     */
    private boolean mAdCanSkip = false;
    /**
     * Page the pager currently shows; configuration changes are forwarded to it.
     */
    private Fragment mCurrentFragment;
    private UserTabContentContact.Presenter mPresenter;
    private UserHomeTabFragment mUserTabFragment;
    private UserVideoTabFragment mVideoTabFragment;
    private UserPhotoTabFragment mPhotoTabFragment;
    private UserFragmentPagerAdapter mPagerAdapter;
    private StreamDetailAdapter mStreamDetailAdapter;
    /**
     * First entry of the latest video result, used for the mini cover poster shown beside the ad
     * bar.
     */
    private StreamDetail mCurrentStreamDetail;
    @SuppressLint("HandlerLeak")
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_SKIP) {
                // Trace from mAdSkipTime = 5: ticks one second apart show 5, 4, 3, 2, 1, and the
                // sixth tick finds 0, marks the ad skippable and swaps the info bar for the skip
                // button, ending the chain.
                if (mAdSkipTime <= 0) {
                    mAdCanSkip = true;
                    mAdLeftTextView.setText(getResources().getString(R.string.durian_ad_left));
                    showAdSkip(true);
                } else {
                    mAdLeftTextView.setText(String.format(getResources().getString(R.string.durian_ad_skip_text), String.valueOf(mAdSkipTime)));
                    mAdSkipTime = mAdSkipTime - 1;
                    if (mMainHandler != null) {
                        // Removing pending ticks first leaves at most one queued, so an extra
                        // sendEmptyMessage cannot start a second parallel countdown chain.
                        mMainHandler.removeMessages(MSG_TIME_SKIP);
                        mMainHandler.sendEmptyMessageDelayed(MSG_TIME_SKIP, 1000);
                    }
                }
            }
        }
    };
    /**
     * Shared click dispatcher for the overlay buttons, registered on each of them in initViews.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    // Closing returns to portrait and disables the orientation listener so the
                    // sensor cannot rotate the screen back after the player is hidden.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
                case R.id.sd_view:
                    switchStreamHdSd();
                    break;
                case R.id.pause:
                    if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
                        mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);
                        mVideoView.onVideoPause();
                    } else {
                        mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
                        mVideoView.onVideoResume();
                    }
                    break;
                case R.id.full_screen:
                    setVideoFullScreen();
                    break;
                case R.id.expand:
                    // The icon is also updated in onVideoGoMin and onVideoGoMax, since the player
                    // can change size by gesture without this button.
                    if (mYouTubeVideoView.isViewMin()) {
                        mExpandView.setImageResource(R.drawable.ic_expand_more_white_24dp);
                        mYouTubeVideoView.goMax();
                    } else {
                        mExpandView.setImageResource(R.drawable.ic_expand_less_white_24dp);
                        mYouTubeVideoView.goMin();
                    }
                    break;
                case R.id.lock:
                    // lockScreen is given the new state before mLock changes; it does not read the
                    // flag itself.
                    if (!mLock) {
                        lockScreen(true);
                        mLock = true;
                    } else {
                        lockScreen(false);
                        mLock = false;
                    }
                    break;
                case R.id.ad_skip:
                    // The skip button becomes visible only after the countdown finishes, so this
                    // ends the ad state and moves on to the stream.
                    playStream();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Progress values share the units of getCurrentPositionWhenPlaying, which the poller writes
     * into the same bar.
     */
    SeekBar.OnSeekBarChangeListener onValueChangedListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the poller while dragging so its one-second updates do not pull the thumb away
            // from the user's finger.
            mMainHandler.removeCallbacks(mProgressChecker);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mVideoView != null) {
                // Seeks to where the thumb was released and restarts polling right away.
                mVideoView.seekTo(seekBar.getProgress());
                mMainHandler.post(mProgressChecker);
            }
        }
    };
    /**
     * Posted with VIDEO_HIDE_TIME delay to tuck the controls away after inactivity.
     */
    Runnable mHideMediaControllerRunnable = new Runnable() {
        @Override
        public void run() {
            showMediaController(View.INVISIBLE);
        }
    };
    private String playUrl;
    /**
     * Polls the player once per second, reposting itself at the end, and keeps the progress bar,
     * seek bar and time label in step with playback.
     */
    private Runnable mProgressChecker = new Runnable() {
        public void run() {

            int position = mVideoView.getCurrentPositionWhenPlaying();
            // A positive position means frames are playing, so the cover can go; during an ad this
            // is also the moment the info bar slides in and the countdown starts, once only
            // because the bar then stays visible or mAdCanSkip is set.
            if (position > 0) {
                mVideoCover.setVisibility(View.GONE);
                if (mAdVideo && (mAdLayout.getVisibility() != View.VISIBLE) && !mAdCanSkip) {
                    mAdTagLayout.setVisibility(View.VISIBLE);
                    mAdLayout.setVisibility(View.VISIBLE);
                    mAdLayout.startAnimation(mInAnim);
                    showAdSkip(false);
                    if (mCurrentStreamDetail != null) {
                        Utils.showPosterWithGlide("https://media.example" + mCurrentStreamDetail.getVideoCover(), mStreamMiniCoverView);
                    }
                    mMainHandler.sendEmptyMessage(MSG_TIME_SKIP);
                }
            }
            if (mAdVideo) {
                // Remaining ad time in whole seconds, for example mDuration 30000 and position
                // 12000 give "18".
                mAdCountDownView.setText(Utils.secondsForTime(String.valueOf((mDuration - position) / 1000)));
            }
            mProgressBarDeterminate.setProgress(position);
            // Integer division truncates, so position 12999 is shown as 12 seconds.
            mCurrentPositionView.setText(Utils.secondsForTime(String.valueOf(position / 1000)));
            mSeekBar.setProgress(position);
            mMainHandler.postDelayed(this, 1000);

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initData();
        // finish() in initData does not end onCreate, so this return stops view setup that would
        // dereference mOwner.
        if (mOwner == null) {
            return;
        }
        initFragments();
        initViews();

        // Each tab fragment gets its own presenter and repository; only the activity's presenter
        // is kept, through setPresenter.
        new UserTabContentPresenter(mUserTabFragment, UserTabContentRepository.newInstance(
                UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getApplicationContext())));

        new UserTabContentPresenter(mVideoTabFragment, UserTabContentRepository.newInstance(
                UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getApplicationContext())));

        new UserTabContentPresenter(mPhotoTabFragment, UserTabContentRepository.newInstance(
                UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getApplicationContext())));

        setPresenter(new UserTabContentPresenter(this, UserTabContentRepository.newInstance(
                UserTabContentRemoteDataSource.newInstance(), UserTabContentLocalDataSource.newInstance(getApplicationContext()))));
    }

    /**
     * Loads the owner passed by the caller and the preferences used for the title check.
     */
    private void initData() {
        mOwner = (Owner) getIntent().getSerializableExtra("owner");
        if (mOwner == null) {
            finish();
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The home fragment is current at start, matching the first fragment handed to the pager.
     */
    private void initFragments() {
        mUserTabFragment = UserHomeTabFragment.newInstance();
        mVideoTabFragment = UserVideoTabFragment.newInstance();
        mPhotoTabFragment = UserPhotoTabFragment.newInstance();
        mCurrentFragment = mUserTabFragment;
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The viewer's own profile gets a fixed "my homepage" title; anyone else's shows the
        // owner's name.
        if (mSharedPreferences.getString("user_id", "").equals(mOwner.getUserId())) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(getResources().getString(R.string.durian_my_homepage));
        } else {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(mOwner.getUserName());
        }
        orientationListener = new ScreenOrientationListener(UserActivity.this);
        orientationListener.setScreenOrientationListener(UserActivity.this);

        mInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.ad_in);

        // The landscape_mode boolean resource decides whether the window starts full screen with a
        // full-size player or with the 16:9 portrait player.
        setupFullScreenMode(getResources().getBoolean(R.bool.landscape_mode));
        setupVideoParams(getResources().getBoolean(R.bool.landscape_mode));

        mPagerAdapter = new UserFragmentPagerAdapter(getSupportFragmentManager(), this.getApplicationContext());
        mPagerAdapter.setUserId(mOwner.getUserId());
        mPagerAdapter.setFragments(mUserTabFragment, mVideoTabFragment, mPhotoTabFragment);
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 keeps all three tab fragments alive while swiping, so their presenters keep
        // their views.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept current so onConfigurationChanged can forward to the visible tab.
                mCurrentFragment = mPagerAdapter.getItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With the drawing cache off, the cover is redrawn on each frame rather than reused from a
        // cached bitmap.
        mVideoCover.setDrawingCacheEnabled(false);

        mVideoView.setXVideoAllCallBack(this);
        mYouTubeVideoView.setCallback(this);

        mCloseView.setOnClickListener(mClickListener);
        mSdView.setOnClickListener(mClickListener);
        mExpandView.setOnClickListener(mClickListener);
        mLockView.setOnClickListener(mClickListener);
        mPauseView.setOnClickListener(mClickListener);
        mFullScreenView.setOnClickListener(mClickListener);
        mAdSkip.setOnClickListener(mClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adapter for the stream detail list under the player; its clicks come back to
        // onItemClick.
        mStreamDetailAdapter = new StreamDetailAdapter();
        mStreamDetailAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mStreamDetailAdapter);

        mSliderLayout.setVisibility(View.VISIBLE);
        mSeekBar.setOnSeekBarChangeListener(onValueChangedListener);
    }

    /**
     * Shows or hides the overlay controls. In landscape the lock button follows the request and
     * expand is hidden; in portrait it is the reverse. When locked, only that orientation part
     * runs, so the lock button stays usable.
     */
    private void showMediaController(int visibility) {
        if (Utils.getScreenOrientation(UserActivity.this) == Configuration.ORIENTATION_LANDSCAPE) {
            mLockView.setVisibility(visibility);
            mExpandView.setVisibility(View.INVISIBLE);
        } else if (Utils.getScreenOrientation(UserActivity.this) == Configuration.ORIENTATION_PORTRAIT) {
            mLockView.setVisibility(View.GONE);
            mExpandView.setVisibility(visibility);
        }
        if (mLock) {
            return;
        }
        mCloseView.setVisibility(visibility);
        mSdView.setVisibility(visibility);
        if (mVideoLoading.getVisibility() != View.VISIBLE) {
            mPauseView.setVisibility(visibility);
        }
        // The thin progress bar appears only when the full controls are hidden and the player is
        // not minimized, so it never overlaps the slider.
        if (visibility == View.VISIBLE) {
            mProgressBarDeterminate.setVisibility(View.GONE);
        } else {
            if (mYouTubeVideoView.isViewMin()) {
                mProgressBarDeterminate.setVisibility(View.GONE);
            } else {
                mProgressBarDeterminate.setVisibility(View.VISIBLE);
            }
        }
        mSliderLayout.setVisibility(visibility);
    }

    @Override
    public void setPresenter(UserTabContentContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator(boolean active) {

    }

    /**
     * Locking hides everything but the lock button and stops sensor rotation; unlocking restores
     * the controls and, if the system auto-rotate setting allows it, sensor rotation, but during an
     * ad only the close button returns, as the stream controls do not apply yet.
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
        } else {
            mLockView.setImageResource(R.drawable.ic_lock_open_white_24dp);
            mCloseView.setVisibility(View.VISIBLE);
            if (!mAdVideo) {
                mSdView.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mExpandView.setVisibility(View.INVISIBLE);
                } else {
                    mExpandView.setVisibility(View.VISIBLE);
                }
                mPauseView.setVisibility(View.VISIBLE);
                mSliderLayout.setVisibility(View.VISIBLE);
            }
            enableAutoScreenRotate();
        }
        // Either way the hide timer restarts, so the lock icon itself fades after five seconds.
        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        mMainHandler.postDelayed(mHideMediaControllerRunnable, UserActivity.VIDEO_HIDE_TIME);
    }

    /**
     * Toggles between orientations based on the current one; the resulting configuration change
     * does the actual layout work in onConfigurationChanged.
     */
    private void setVideoFullScreen() {
        switch (Utils.getScreenOrientation(this)) {
            case Configuration.ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                boolean sensor = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                //檢測使用者強制切換縱向
                if (sensor) {
                    // With system auto-rotate on, the sensor may later rotate the screen back to
                    // portrait through setScreenOrientation.
                    orientationListener.enable();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait brings back the list, windowed mode and the 16:9 player; landscape hides the
        // list and lets the player fill the screen. The current tab sees the change first in both
        // cases.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (mCurrentFragment != null) {
                    mCurrentFragment.onConfigurationChanged(newConfig);
                }
                setupFullScreenMode(false);
                mLockView.setVisibility(View.GONE);
                mExpandView.setVisibility(View.VISIBLE);
                mFullScreenView.setImageResource(R.drawable.ic_fullscreen_white_24dp);

                if (mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                setupVideoParams(false);
                mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                mMainHandler.postDelayed(mHideMediaControllerRunnable, UserActivity.VIDEO_HIDE_TIME);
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
                mMainHandler.postDelayed(mHideMediaControllerRunnable, UserActivity.VIDEO_HIDE_TIME);
                break;
            default:
                break;
        }
    }

    /**
     * FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN request opposite things, so each branch clears
     * the other to avoid leaving both set.
     */
    private void setupFullScreenMode(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void setupVideoParams(boolean isFullScreen) {
        LinearLayout.LayoutParams layoutParams;
        if (isFullScreen) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        } else {
            // Portrait height follows the screen width, for example 1080 * 9 / 16 = 607 (607.5
            // truncated); multiplying before dividing avoids 9 / 16 evaluating to 0 in integer
            // arithmetic.
            Display display = getWindowManager().getDefaultDisplay();
            int width;
            if (Utils.hasIceCreamSandwich()) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth();
            }
            // 16:9 player height for the screen width
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 9 / 16);
        }
        mVideoPreview.setLayoutParams(layoutParams);
    }

    /**
     * Called by the orientation listener with an ActivityInfo orientation to apply.
     */
    @Override
    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    /**
     * The ad banner opens its link in an external viewer; tapping the avatar minimizes the player
     * so the profile beneath can be seen.
     */
    @Override
    public void onItemClick(StreamDetail data, View view, int position) {
        switch (view.getId()) {
            case R.id.ad_banner_layout:
                Intent adIntent = new Intent();
                adIntent.setAction(Intent.ACTION_VIEW);
                Uri adUri = Uri.parse("https://banner.example/home");
                adIntent.setData(adUri);
                startActivity(adIntent);
                break;
            case R.id.avatar:
                mYouTubeVideoView.goMin();
                break;
        }
    }

    @Override
    public void onItemClick(StreamDetail data, int position) {

    }

    @Override
    public void showRecommendNext() {

    }

    /**
     * Wrapped in runOnUiThread so presenter callbacks from any thread can toggle the spinner; on
     * the main thread it runs at once.
     */
    @Override
    public void showLoadingCenter(final boolean active) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (active) {
                    if (mVideoLoading.getVisibility() != View.VISIBLE) {
                        mVideoLoading.setVisibility(View.VISIBLE);
                    }
                } else {
                    mVideoLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses only the first entry and expects a non-empty list; showUserVideoDetailResult checks
     * this before calling it.
     */
    @Override
    public void showUserVideoInfo(@NonNull List<StreamDetail> streamDetail) {
        mStreamDetailAdapter.setStreamDetailInfo(streamDetail.get(0));
    }

    @Override
    public void showUserVideoDetailNext() {

    }

    @Override
    public void showUserPhotoDetailResult(@NonNull List<PhotoDetail> photoDetails) {

    }

    @Override
    public void showUserPhotoDetailNext() {

    }

    @Override
    public void showUserRecommendVideoContentResult(@NonNull List<StreamItem> streamItems) {

    }

    @Override
    public void showVideoNext() {

    }

    @Override
    public void showVideoContentResult(@NonNull List<StreamItem> streamItems) {

    }

    @Override
    public void showPhotoNext() {

    }

    @Override
    public void showPhotoContentResult(@NonNull List<PhotoItem> photoItems) {

    }

    @Override
    public void showUserDetailNext() {

    }

    @Override
    public void showUserDetail(@NonNull UserDetail userDetail) {

    }

    /**
     * Settings.System.ACCELEROMETER_ROTATION is 1 when the user allows auto-rotate; a missing
     * value is read as 0, leaving the listener off.
     */
    private void enableAutoScreenRotate() {
        boolean sensor = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        //檢測使用者強制切換縱向
        if (sensor) {
            orientationListener.enable();
        }
    }

    private void disableAutoScreenRotate() {
        orientationListener.disable();
    }

    /**
     * Always reports active, so the presenter will deliver results to this view.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Entry point for a chosen video: the countdown and position are reset before anything plays,
     * the player is shown if hidden, the ad starts, and the list gets the video's details. An
     * empty list or null first entry changes nothing.
     */
    @Override
    public void showUserVideoDetailResult(@NonNull List<StreamDetail> streamDetail) {
        if (streamDetail.size() == 0 || streamDetail.get(0) == null) {
            return;
        }
        mAdSkipTime = 5;
        mPlayPosition = 0;
        mCurrentStreamDetail = streamDetail.get(0);
        if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
            mYouTubeVideoView.show();
        }

        playAD();

        showUserVideoInfo(streamDetail);
    }

    /**
     * Puts the player into ad mode: controls are hidden, but close and expand come back when the
     * player is maximized so the user can still dismiss or shrink it, the cover and spinner cover
     * the start, and the player is reset before the ad playlist is loaded and started.
     */
    private void playAD() {
        L.i(LOG_TAG + " playAD");
        mAdVideo = true;
        mAdCanSkip = false;
        showMediaController(View.GONE);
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
        mVideoView.onVideoReset();
        // The quality button is reset to its SD icon for each new video.
        mSdView.setImageResource(R.mipmap.ic_stream_sd_white_24dp);
        mSdStream = true;
        playUrl = "https://cdn.example/wp-content/uploads/videoplaylist/playlist.m3u8";
        L.i(LOG_TAG + " playUrl:" + playUrl);
        if (mVideoView != null) {
            mVideoView.setUp(playUrl, true, "");
            mVideoView.startPlayLogic();
        }
    }

    /**
     * Leaves ad mode: pending countdown ticks are dropped so the skip text stops, the ad views are
     * hidden, and the cover and spinner are shown again.
     */
    private void playStream() {
        L.i(LOG_TAG + " playStream");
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
        if (mCurrentStreamDetail == null || (TextUtils.isEmpty(mCurrentStreamDetail.getFullSdPath()) && TextUtils.isEmpty(mCurrentStreamDetail.getFullHdPath()))) {
            return;
        }
        playUrl = mSdStream ? mCurrentStreamDetail.getFullSdPath() : mCurrentStreamDetail.getFullHdPath();
        L.i(LOG_TAG + " playUrl:" + playUrl);
        mVideoView.setUp(playUrl, true, "");
        mVideoView.startPlayLogic();
    }

    /**
     * Plays the other one of the SD and HD paths; the button shows the quality that plays.
     */
    private void switchStreamHdSd() {
        if (mAdVideo) {
            return;
        }
        mSdStream = !mSdStream;
        mSdView.setImageResource(mSdStream ? R.mipmap.ic_stream_sd_white_24dp : R.mipmap.ic_stream_hd_white_24dp);
        playStream();
    }

    /**
     * The ad info bar and the skip button are shown one at a time, never together.
     */
    private void showAdSkip(boolean show) {
        if (show) {
            mAdLayout.setVisibility(View.GONE);
            mAdSkip.setVisibility(View.VISIBLE);
        } else {
            mAdLayout.setVisibility(View.VISIBLE);
            mAdSkip.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the floating player is dismissed: playback stops and resets, the button shows
     * play, and the view is restored to full size while hidden so the next show starts maximized.
     */
    @Override
    public void onVideoViewHide() {
        mVideoView.onVideoPause();
        mVideoView.onVideoReset();
        mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);
        mYouTubeVideoView.setVisibility(View.INVISIBLE);
        mYouTubeVideoView.goMax();
    }

    @Override
    public void onVideoClick() {
        // The close button's visibility stands for whether the controls are showing, so a tap
        // toggles them.
        if (mCloseView.getVisibility() == View.VISIBLE) {
            showMediaController(View.GONE);
        } else {
            if (!mAdVideo) {
                showMediaController(View.VISIBLE);
                mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                mMainHandler.postDelayed(mHideMediaControllerRunnable, UserActivity.VIDEO_HIDE_TIME);
            } else {
                // During an ad, a tap while the controls are hidden opens the ad link instead of
                // showing the controls.
                Intent adIntent = new Intent();
                adIntent.setAction(Intent.ACTION_VIEW);
                Uri adUri = Uri.parse("https://cdn.example/");
                adIntent.setData(adUri);
                startActivity(adIntent);
            }
        }
    }

    @Override
    public void onVideoNowGoMax() {
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When minimized, the controls and the list are hidden and rotation is stopped, so a minimized
     * player cannot go full screen by sensor.
     */
    @Override
    public void onVideoGoMin() {
        mExpandView.setImageResource(R.drawable.ic_expand_less_white_24dp);
        showMediaController(View.INVISIBLE);
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
        disableAutoScreenRotate();
    }

    @Override
    public void onVideoGoMax() {
        mExpandView.setImageResource(R.drawable.ic_expand_more_white_24dp);
        // During an ad only close, expand and the thin progress bar return, as the other controls
        // do not apply to the ad.
        if (!mAdVideo) {
            showMediaController(View.VISIBLE);
        } else {
            mCloseView.setVisibility(View.VISIBLE);
            mExpandView.setVisibility(View.VISIBLE);
            mProgressBarDeterminate.setVisibility(View.VISIBLE);
        }
        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        mMainHandler.postDelayed(mHideMediaControllerRunnable, UserActivity.VIDEO_HIDE_TIME);
        // Sensor rotation is allowed only while the player is on screen.
        if (mYouTubeVideoView.getVisibility() != View.VISIBLE) {
            disableAutoScreenRotate();
        } else {
            enableAutoScreenRotate();
        }
    }

    @Override
    public void onVideoScroll() {
        // In portrait, scrolling the player brings back the list if it was hidden; in landscape
        // the list stays hidden.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once the ad or the stream is prepared, the controls get its duration and the progress
     * poller starts; the poller starts the ad countdown.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        mDuration = mVideoView.getDuration();
        mProgressBarDeterminate.setMax(mDuration);
        mSeekBar.setMax(mDuration);
        mDurationView.setText(Utils.secondsForTime(String.valueOf(mDuration / 1000)));
        showLoadingCenter(false);
        mMainHandler.removeCallbacks(mProgressChecker);
        mMainHandler.post(mProgressChecker);
    }

    /**
     * The end of the ad starts the stream.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        mMainHandler.removeCallbacks(mProgressChecker);
        if (mAdVideo) {
            playStream();
        }
    }

    /**
     * Resumes playback when the activity returns to the foreground, matching the pause in onPause;
     * a closed player stays paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        L.i(LOG_TAG + " onResume");
        if (mVideoView != null && mYouTubeVideoView.getVisibility() == View.VISIBLE) {
            mVideoView.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
    }

    /**
     * Releases the player and removes the poller and hide runnables so they do not run against
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.onVideoPause();
            mVideoView.release();
        }
        mMainHandler.removeCallbacks(mProgressChecker);
        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order: landscape goes back to portrait unless locked, a
        // minimized player is paused and hidden, a maximized player is minimized, and only
        // otherwise does the activity handle back normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mLock) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationListener.disable();
                return true;
            } else {
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mYouTubeVideoView.getVisibility() == View.VISIBLE && mYouTubeVideoView.isViewMin()) {
            if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
                mVideoView.onVideoPause();
            }
            // The player is restored to full size while hidden so the next video opens maximized.
            mYouTubeVideoView.setVisibility(View.INVISIBLE);
            mYouTubeVideoView.goMax();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && mYouTubeVideoView.getVisibility() == View.VISIBLE && !mYouTubeVideoView.isViewMin()) {
            mYouTubeVideoView.goMin();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
