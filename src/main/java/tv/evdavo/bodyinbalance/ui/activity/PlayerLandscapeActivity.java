/*
 * Hosts a landscape video player that plays either an on-demand video, picking one of its quality
 * variants, or a live channel, and shows the item's details beside the player. The Intent extra
 * "videos_item" sets the path: an item with a video item plays at once, while an item with only a
 * live URL first asks the presenter for the EPG and lets showEPG or showEPGNext decide what plays.
 * One main-thread Handler drives three repeating or delayed tasks: the progress ticker, the
 * auto-hide of the controls and the live/block-out poller. Player callbacks (prepared, buffering,
 * completion, error) start and stop these tasks and update the controls, and onDestroy removes all
 * three. A full-screen toggle hides the description and info panes and changes the window flags,
 * and the back key or button leaves full screen before it ever closes the screen.
 */
package tv.evdavo.bodyinbalance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.swiftcmsapp.R;

import java.util.List;
import java.util.Map;

import tv.evdavo.bodyinbalance.API;
import tv.evdavo.bodyinbalance.contact.MainContact;
import tv.evdavo.bodyinbalance.data.bean.AccountResponse;
import tv.evdavo.bodyinbalance.data.bean.CommonResponse;
import tv.evdavo.bodyinbalance.data.bean.EPGItem;
import tv.evdavo.bodyinbalance.data.bean.RatingDetail;
import tv.evdavo.bodyinbalance.data.bean.VideoCategoryItem;
import tv.evdavo.bodyinbalance.data.bean.VideoFiles;
import tv.evdavo.bodyinbalance.data.bean.VideoItem;
import tv.evdavo.bodyinbalance.data.bean.VideoThumb;
import tv.evdavo.bodyinbalance.data.bean.VideosItem;
import tv.evdavo.bodyinbalance.data.local.HomeContentLocalDataSource;
import tv.evdavo.bodyinbalance.data.remote.HomeContentRemoteDataSource;
import tv.evdavo.bodyinbalance.data.repository.HomeContentRepository;
import tv.evdavo.bodyinbalance.presenter.HomeContentPresenter;
import tv.evdavo.bodyinbalance.ui.adapter.listener.OnItemClickListener;
import tv.evdavo.bodyinbalance.ui.adapter.viewholder.FlexItemHolder;
import tv.evdavo.bodyinbalance.ui.base.BaseActivity;
import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.Utils;
import tv.evdavo.bodyinbalance.ui.view.ProgressBarDeterminate;
import tv.evdavo.bodyinbalance.ui.xvideo.EmptyControlXVideo;
import tv.evdavo.bodyinbalance.ui.xvideo.XVideoAllCallBack;

/**
 * Acts as the presenter's view (MainContact.View) and as the player's callback sink
 * (XVideoAllCallBack), so presenter results and player events both arrive here and change the same
 * controls.
 */
public class PlayerLandscapeActivity extends BaseActivity implements
        MainContact.View, XVideoAllCallBack {

    private static final String LOG_TAG = "PlayerLandscapeActivity";

    @BindView(R.id.back)
    ImageView mBackView;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.current_position)
    TextView mCurrentPositionView;
    @BindView(R.id.seek_bar_material)
    SeekBar mSeekBar;
    @BindView(R.id.progressbar_determinate)
    ProgressBarDeterminate mProgressBarDeterminate;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.views)
    TextView mViews;
    @BindView(R.id.uploaded)
    TextView mUploaded;
    @BindView(R.id.likes)
    TextView mLikes;
    @BindView(R.id.pause)
    ImageView mPauseView;
    @BindView(R.id.slider_layout)
    LinearLayout mSliderLayout;
    @BindView(R.id.sd_view)
    TextView mSdView;
    @BindView(R.id.full_screen)
    ImageView mFullScreenView;
    @BindView(R.id.landscape_layout)
    LinearLayout mLandscapeLayout;
    @BindView(R.id.xvideo_view)
    EmptyControlXVideo mVideoView;
    @BindView(R.id.video_cover)
    ImageView mVideoCover;
    @BindView(R.id.video_loading)
    AVLoadingIndicatorView mVideoLoading;
    @BindView(R.id.preview)
    FrameLayout mVideoPreview;
    @BindView(R.id.player_layout)
    LinearLayout mPlayerLayout;
    @BindView(R.id.description_layout)
    ScrollView mDesLayout;
    @BindView(R.id.title_layout)
    LinearLayout mStreamInfoButton;
    @BindView(R.id.stream_info_layout)
    LinearLayout mStreamInfoLayout;
    @BindView(R.id.stream_category_layout)
    LinearLayout mStreamCategoryLayout;
    @BindView(R.id.name_media)
    TextView mStreamTitle;
    @BindView(R.id.released)
    TextView mReleasedView;
    @BindView(R.id.description_view)
    TextView mStreamDescriptionView;
    @BindView(R.id.info_arrow)
    ImageView mInfoArrowView;
    @BindView(R.id.category_container)
    FlexboxLayout mCategoryView;
    @BindView(R.id.stream_released_layout)
    LinearLayout mStreamReleasedLayout;
    @BindView(R.id.stars)
    TextView mStarView;
    @BindView(R.id.stream_stars_layout)
    LinearLayout mStreamStarsLayout;
    @BindView(R.id.logo)
    ImageView mLogoView;
    @BindView(R.id.info_layout)
    ScrollView mInfoLayout;

    /**
     * EPG entries grouped by string id, filled only from a showEPG response with code "200";
     * isBlockOut reads it on every poll tick.
     */
    private Map<String, List<EPGItem>> mEPGMap;

    /**
     * Total length in milliseconds as the player reports it in onPrepared; it becomes the max of
     * both the seek bar and the determinate bar, so their progress values are milliseconds too.
     */
    private int mDuration = 0;
    /**
     * Errors in a row since the last prepared source; onPlayError retries only the first three.
     */
    private int mPlayErrors = 0;
    // block content
    private boolean mBlockVideo = false;
    /**
     * Set when the poller last switched to the channel's live URL. It is always the opposite of
     * mBlockVideo once the poller has run, so a switch only happens when the block-out state
     * changes.
     */
    private boolean mRealVideo = false; // liveStream

    /**
     * Repeats every second while posted. It copies the player position in milliseconds into the
     * seek bar and determinate bar and shows it as whole seconds, e.g. 65400 ms gives 65 for
     * Utils.secondsForTime. Callers remove it before posting again, so two copies never tick at
     * once.
     */
    private Runnable mProgressChecker = new Runnable() {
        @Override
        public void run() {
            int currentDuration = mVideoView.getCurrentPositionWhenPlaying();
            mProgressBarDeterminate.setProgress(currentDuration);
            mCurrentPositionView.setText(Utils.secondsForTime(String.valueOf(currentDuration/1000)));
            mSeekBar.setProgress(currentDuration);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Polls once per second after an EPG map arrives. It calls the play method only when the
     * block-out state differs from what is loaded, because restarting the player every tick would
     * reload the stream each second. It reposts itself, so it runs until removed in playStream,
     * onPause or onDestroy; onResume starts it again.
     */
    private Runnable mCheckLiveStartStatus = new Runnable() {
        @Override
        public void run() {
            if (isBlockOut()) {
                if (!mBlockVideo) {
                    playBlockOutVideo();
                    mBlockVideo = true;
                    mRealVideo = false;
                }
            } else {
                if (!mRealVideo) {
                    playLiveStream();
                    mRealVideo = true;
                    mBlockVideo = false;
                }
            }
            mMainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Delay before mHideMediaControllerRunnable hides the controls after they are shown or after
     * the video is prepared.
     */
    private static long VIDEO_HIDE_TIME = 5000; // 5 seconds

    /**
     * Set in onCreate before any call to getEPG. The live path depends on this order.
     */
    private MainContact.Presenter mPresenter;

    /**
     * Created in onCreate. All runnables post through it, so they run on the main thread and can
     * touch views directly.
     */
    private Handler mMainHandler;
    private VideosItem mCurrentVideo;

    /**
     * Last URL handed to the player, whichever path chose it: on-demand, quality switch, live or
     * block-out.
     */
    private String playUrl;

    /**
     * Uses INVISIBLE instead of the GONE used by a tap on the preview. Both states count as hidden
     * for the next tap's visibility check.
     */
    Runnable mHideMediaControllerRunnable = new Runnable() {
        @Override
        public void run() {
            showMediaController(View.INVISIBLE);
        }
    };

    /**
     * Shared handler for back, preview tap, quality label, pause and full-screen views.
     * mInfoLayout being visible is used throughout as the sign that the screen is not in
     * full-screen mode.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // Outside full screen, back closes the screen. In full screen it only restores
                    // the split layout, in the same three steps as the full-screen button.
                    if (mInfoLayout.getVisibility() == View.VISIBLE) {
                        finish();
                    } else {
                        showFullScreen(false);
                        setupFullScreenMode(false);
                        setupVideoParams(false);
                    }
                    break;
                case R.id.preview:
                    // Tapping the video toggles the controls. On show, any pending hide is
                    // cancelled first so that exactly one hide is scheduled VIDEO_HIDE_TIME from
                    // this tap.
                    if (mSliderLayout.getVisibility() == View.VISIBLE) {
                        showMediaController(View.GONE);
                    } else {
                        showMediaController(View.VISIBLE);
                        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                        mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
                    }
                    break;
                case R.id.sd_view:
                    showVideoTypes();
                    break;
                case R.id.pause:
                    if (mVideoView != null) {
                        // Playing pauses playback and stops the ticker so the bars freeze.
                        // Completed resumes and also calls startPlayLogic to start the source again.
                        // Any other state only restarts the ticker and resumes. The icon is
                        // switched in each branch to show the next action.
                        if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
                            mMainHandler.removeCallbacks(mProgressChecker);
                            mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);
                            mVideoView.onVideoPause();
                        } else if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_AUTO_COMPLETE) {
                            mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
                            mVideoView.onVideoResume();
                            mVideoView.startPlayLogic();
                        } else {
                            mMainHandler.removeCallbacks(mProgressChecker);
                            mMainHandler.post(mProgressChecker);
                            mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
                            mVideoView.onVideoResume();
                        }
                    }
                    break;
                case R.id.full_screen:
                    if (mInfoLayout.getVisibility() == View.VISIBLE) {
                        showFullScreen(true);
                        setupFullScreenMode(true);
                        setupVideoParams(true);
                    } else {
                        showFullScreen(false);
                        setupFullScreenMode(false);
                        setupVideoParams(false);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Progress values are milliseconds because onPrepared sets the seek bar max to the duration.
     */
    SeekBar.OnSeekBarChangeListener onValueChangedListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens on release only, not on each drag step, and the ticker restarts
            // afterwards to follow the new position.
            if (mVideoView != null) {
                mVideoView.seekTo(seekBar.getProgress());
                mMainHandler.post(mProgressChecker);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the ticker while the thumb is dragged; otherwise it would move the thumb back
            // to the playing position every second.
            mMainHandler.removeCallbacks(mProgressChecker);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player_landscape);
        ButterKnife.bind(this);

        // May be null or hold neither a video item nor a live URL. In that case nothing is played
        // or shown, and most handlers return early on a null item.
        mCurrentVideo = (VideosItem) getIntent().getSerializableExtra("videos_item");
        mMainHandler = new Handler();

        // Binds listeners and applies the non-full-screen layout. It must follow ButterKnife.bind,
        // since it touches the bound views.
        initViews();

        setPresenter(new HomeContentPresenter(
                this,
                HomeContentRepository.newInstance(
                        HomeContentRemoteDataSource.newInstance(
                                getApplicationContext()),
                        HomeContentLocalDataSource.newInstance(
                                getApplicationContext()))));

        // On-demand items start playback right away. Live items wait for the EPG so the first play
        // can choose between the live URL and the block-out clip.
        if (mCurrentVideo != null && mCurrentVideo.getVideoItem() != null) {
            playStream();
            showStreamInfo(mCurrentVideo);
        } else if (mCurrentVideo != null && !TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
            mPresenter.getEPG();
            showStreamInfo(mCurrentVideo);
        }
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Posts to the UI thread so it can be called from any thread. The visibility check avoids
     * setting VISIBLE again on an indicator that is already shown.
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

    @Override
    public void showVideoDetail(@NonNull CommonResponse<VideosItem> videosItemResponse) {

    }

    /**
     * Only codes "204" and "518" show feedback. A "518" message containing "login" gets an action
     * that opens LoginActivity, and any other code is ignored silently.
     */
    @Override
    public void showLikeResponse(@NonNull AccountResponse<RatingDetail> response) {
        switch (response.getCode()) {
            case API.RESPONSE_CODE.LIKED_SUCCESS:
                Snackbar.make(mLandscapeLayout,
                        response.getMsg(),
                        Snackbar.LENGTH_LONG).show();
                break;
            case API.RESPONSE_CODE.RATED_FAILURE:
                if (response.getMsg().contains("login")) {
                    Snackbar.make(mLandscapeLayout,
                            response.getMsg(),
                            Snackbar.LENGTH_LONG)
                            .setAction(R.string.cms_login, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(PlayerLandscapeActivity.this, LoginActivity.class));
                                }
                            })
                            .setActionTextColor(getResources().getColor(R.color.cms_color_tab_selected))
                            .show();
                } else {
                    Snackbar.make(mLandscapeLayout,
                            response.getMsg(),
                            Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLikeNext() {

    }

    @Override
    public void savedWatchLater() {

    }

    @Override
    public void showEPG(@NonNull AccountResponse<Map<String, List<EPGItem>>> epgItems) {
        // A response with another code leaves mEPGMap as it was, which is null on the first call,
        // so the channel then plays without block-out checks.
        if (epgItems.getCode().equals(API.RESPONSE_CODE.SUCCESS)) {
            mEPGMap = epgItems.getData();
        }

        if (mEPGMap == null) {
            L.i(LOG_TAG + " EPG is null");
            // real stream, no epg
            playLiveStream();
        } else {
            // Removing first keeps a single poller even if the EPG is delivered more than once.
            // The first check runs one second later, and until then nothing plays.
            mMainHandler.removeCallbacks(mCheckLiveStartStatus);
            mMainHandler.postDelayed(mCheckLiveStartStatus, 1000);
        }
    }

    /**
     * Called when the EPG can't be used; the channel plays directly and no poller is started.
     */
    @Override
    public void showEPGNext() {
        // real stream, no epg
        playLiveStream();
    }

    /**
     * Resets both time labels to the default text and both bars to zero, so values from the
     * previous source don't show while the next one loads. Each view is null-checked.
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
     * Plays the on-demand file chosen by VideoFiles.getPlayUrl and labels the quality view with
     * its type. It returns early, with the loading indicator still shown, when the item, its video
     * item or a play URL is missing.
     */
    private void playStream() {
        L.i(LOG_TAG + " playStream");

        initSeekBar();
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
        if (videoFiles == null || !videoFiles.hasPlayUrl()) {
            // TODO show play error
            return;
        }

        if (mCurrentVideo != null && mCurrentVideo.getVideoItem() != null
                && mCurrentVideo.getVideoItem().getVideoFiles() != null) {
            mSdView.setText(mCurrentVideo.getVideoItem().getVideoFiles().getPlayVideoType());
        }

        playUrl = videoFiles.getPlayUrl();
        L.i(LOG_TAG + " playUrl: " + playUrl);

        // Stops the live/block-out poller so it can't replace this on-demand source.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mCheckLiveStartStatus);
        }
        if (mVideoView != null && playUrl != null) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mProgressChecker);
            }

            // The ticker is removed before setUp and restarts only when onPrepared fires for the
            // new source.
            mVideoView.setUp(playUrl, true, "");
            mVideoView.startPlayLogic();
        }

        String duration = videoItem.getDuration();
        // A duration of "0" hides the position, seek bar and duration labels, since nothing can be
        // seeked; showMediaController also keeps the determinate bar hidden in this case.
        if (duration.equals("0")) {
            mCurrentPositionView.setVisibility(View.INVISIBLE);
            mSeekBar.setVisibility(View.INVISIBLE);
            mDurationView.setVisibility(View.INVISIBLE);
        } else {
            mCurrentPositionView.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mDurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the channel's live URL. Seeking, quality and progress views are hidden, because a live
     * stream has none of these.
     */
    private void playLiveStream() {
        L.i(LOG_TAG + " playLiveStream -> id: " + mCurrentVideo.getId());

        initSeekBar();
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

        // The live URL comes straight from the item. A null URL skips setUp, so the loading
        // indicator shown above stays on.
        playUrl = mCurrentVideo.getLiveUrl();
        L.i(LOG_TAG + " liveUrl: " + playUrl);

        if (mVideoView != null && playUrl != null) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mProgressChecker);
            }

            mVideoView.setUp(playUrl, true, "");
            mVideoView.startPlayLogic();
        }
    }

    /**
     * Loads the fixed block-out clip in place of the channel while an EPG window is active. It
     * uses the 4:3 show type instead of the 16:9 one of the other paths, and the same progress
     * and quality views are hidden as for live.
     */
    private void playBlockOutVideo() {
        L.i(LOG_TAG + " playBlockOutVideo");
        initSeekBar();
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

        playUrl = "https://stream.example" +
                "/vod/testfolder/1517/1/3/108/manifest.m3u8";
        L.i(LOG_TAG + " liveUrl: " + playUrl);

        if (mVideoView != null && playUrl != null) {
            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mProgressChecker);
            }

            mVideoView.setUp(playUrl, true, "");
            mVideoView.startPlayLogic();
        }
    }

    /**
     * Returns true when the current time lies strictly inside any EPG window listed under the
     * current item's id. EPG start and end are read as seconds and multiplied by 1000 to compare
     * with System.currentTimeMillis, e.g. start "1700" becomes 1700000 ms. A time equal to either
     * bound does not count, and an id with no match gives false.
     */
    private boolean isBlockOut() {
        boolean isBlockOut = false;
        long currentTime = System.currentTimeMillis();
        if (mEPGMap != null) {
            for (String id : mEPGMap.keySet()) {
                if (mCurrentVideo.getId().equals(id)) {
                    List<EPGItem> epgItems = mEPGMap.get(id);
                    for (EPGItem item : epgItems) {
                        long serverStartTime = Long.valueOf(item.getStart()) * 1000;
                        long serverEndTime = Long.valueOf(item.getEnd()) * 1000;
                        if (currentTime > serverStartTime
                                && currentTime < serverEndTime) {
                            isBlockOut = true;
                            break;
                        }
                    }
                    // Only the entry for the current id is examined, so the outer loop stops after
                    // it whether or not a window matched.
                    break;
                }
            }
        }

        return isBlockOut;
    }

    /**
     * Builds the quality menu from every variant and hides each entry whose URL is empty, so only
     * existing files can be chosen. It reads the video files without null checks, which holds only
     * for on-demand items; showMediaController keeps this label hidden for other items.
     */
    private void showVideoTypes() {

        PopupMenu popup = new PopupMenu(this, mSdView);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.menu_video_type_all);
        Menu menu = popup.getMenu();
        MenuItem scalar = menu.findItem(R.id.video_type_scalar);
        MenuItem f240 = menu.findItem(R.id.video_type_240);
        MenuItem f360 = menu.findItem(R.id.video_type_360);
        MenuItem f480 = menu.findItem(R.id.video_type_480);
        MenuItem f720 = menu.findItem(R.id.video_type_720);
        MenuItem f1080 = menu.findItem(R.id.video_type_1080);

        final VideoFiles videoFiles = mCurrentVideo.getVideoItem().getVideoFiles();

        if (TextUtils.isEmpty(videoFiles.getVideoFileScalar())) {
            scalar.setVisible(false);
        }
        if (TextUtils.isEmpty(videoFiles.getVideoFile240())) {
            f240.setVisible(false);
        }
        if (TextUtils.isEmpty(videoFiles.getVideoFile360())) {
            f360.setVisible(false);
        }
        if (TextUtils.isEmpty(videoFiles.getVideoFile480())) {
            f480.setVisible(false);
        }
        if (TextUtils.isEmpty(videoFiles.getVideoFile720())) {
            f720.setVisible(false);
        }
        if (TextUtils.isEmpty(videoFiles.getVideoFile1080())) {
            f1080.setVisible(false);
        }

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Each choice sets the label from a string resource, not from getPlayVideoType, and
            // reloads the player with that variant's URL from the start.
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.video_type_scalar:
                        mSdView.setText(getResources()
                                .getString(R.string.cms_video_type_scalar));
                        switchVideoType(videoFiles.getVideoFileScalar());
                        return true;
                    case R.id.video_type_240:
                        mSdView.setText(getResources()
                                .getString(R.string.cms_video_type_240));
                        switchVideoType(videoFiles.getVideoFile240());
                        return true;
                    case R.id.video_type_360:
                        mSdView.setText(getResources()
                                .getString(R.string.cms_video_type_360));
                        switchVideoType(videoFiles.getVideoFile360());
                        return true;
                    case R.id.video_type_480:
                        mSdView.setText(getResources()
                                .getString(R.string.cms_video_type_480));
                        switchVideoType(videoFiles.getVideoFile480());
                        return true;
                    case R.id.video_type_720:
                        mSdView.setText(getResources()
                                .getString(R.string.cms_video_type_720));
                        switchVideoType(videoFiles.getVideoFile720());
                        return true;
                    case R.id.video_type_1080:
                        mSdView.setText(getResources()
                                .getString(R.string.cms_video_type_1080));
                        switchVideoType(videoFiles.getVideoFile1080());
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * Reloads the player with the chosen variant's URL. Playback starts again from zero with a
     * reset seek bar, and the position is not carried over. The guards match playStream, so a
     * video without any play URL makes no switch even if a variant URL is given.
     */
    private void switchVideoType(String url) {
        L.i(LOG_TAG + " switchVideoType.url: " + url);
        initSeekBar();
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
        if (videoFiles == null || !videoFiles.hasPlayUrl()) {
            // TODO show play error
            return;
        }

        playUrl = url;
        L.i(LOG_TAG + " playUrl: " + playUrl);

        if (mVideoView != null && playUrl != null) {
            mMainHandler.removeCallbacks(mProgressChecker);
            mVideoView.setUp(playUrl, true, "");
            mVideoView.startPlayLogic();
        }

        // Same rule as in playStream: a duration of "0" hides the seek controls.
        String duration = videoItem.getDuration();
        if (duration.equals("0")) {
            mCurrentPositionView.setVisibility(View.INVISIBLE);
            mSeekBar.setVisibility(View.INVISIBLE);
            mDurationView.setVisibility(View.INVISIBLE);
        } else {
            mCurrentPositionView.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mDurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the info panes for one of two item kinds. Each call also installs the toggle that
     * shows or hides the description and flips the arrow icon. On-demand items show title, HTML
     * description, views, upload date, likes, categories and tags. Live items show only name,
     * description, logo and cover, and the rows for stats, categories, stars and release are
     * hidden.
     */
    public void showStreamInfo(VideosItem videosItem) {

        mStreamInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStreamDescriptionView.getVisibility() == View.VISIBLE) {
                    mStreamDescriptionView.setVisibility(View.GONE);
                    mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                } else {
                    mStreamDescriptionView.setVisibility(View.VISIBLE);
                    mInfoArrowView.setImageResource(R.drawable.ic_arrow_drop_up_gray_24dp);
                }
            }
        });

        if (videosItem != null && videosItem.getVideoItem() != null) {
            mLogoView.setVisibility(View.GONE);
            mSdView.setVisibility(View.VISIBLE);

            // The cover is sized from the home item dimensions here and from the live cover
            // dimensions in the live branch, so the two kinds get different thumbnail sizes.
            int width = getResources().getDimensionPixelSize(R.dimen.cms_home_item_width);
            int height = getResources().getDimensionPixelSize(R.dimen.cms_home_item_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            mVideoCover.setLayoutParams(params);

            VideoItem item = videosItem.getVideoItem();
            List<VideoCategoryItem> categoryItems = videosItem.getCategoryItems();

            mStreamTitle.setText(item.getTitle());
            // The description is parsed as HTML for on-demand items, while the live branch sets
            // the description as plain text.
            mStreamDescriptionView.setText(Html.fromHtml(item.getDescription()));
            mVideoTitle.setText(item.getTitle());

            mStreamInfoLayout.setVisibility(View.VISIBLE);
            mStreamCategoryLayout.setVisibility(View.VISIBLE);
            mStreamStarsLayout.setVisibility(View.VISIBLE);
            mStreamReleasedLayout.setVisibility(View.VISIBLE);

            mViews.setText(String.format(
                    getResources()
                            .getString(R.string.cms_video_detail_views),
                    item.getViews()));

            // The upload date string goes to a timestamp and is then formatted for display with
            // the app context.
            mUploaded.setText(String.format(
                    getResources()
                            .getString(R.string.cms_video_detail_uploaded),
                    Utils.formatDate(
                            Utils.dateToTimestamp(item.getDateAdded()),
                            getApplicationContext())));

            mLikes.setText(String.format(
                    getResources()
                            .getString(R.string.cms_video_detail_likes),
                    item.getTotalLikes()));

            // No click listener is passed, so category chips are built but a click on them
            // forwards nowhere.
            initCategoryViews(categoryItems, null);
            mStarView.setText(item.getTags());
            mReleasedView.setText(item.getDateAdded());

            // Routes a tap on the likes label into mClickListener, whose switch has no case for
            // this id, so the tap falls to the default branch.
            mLikes.setOnClickListener(mClickListener);

            VideoThumb thumb = item.getVideoThumb();
            if (thumb != null) {
                Utils.showThumbWithGlide(
                        thumb.getDefaultThumb(), mVideoCover);
            }
        } else if (videosItem != null && !TextUtils.isEmpty(videosItem.getLiveUrl())) {
            mLogoView.setVisibility(View.VISIBLE);
            mSdView.setVisibility(View.GONE);

            int width = getResources().getDimensionPixelSize(R.dimen.cms_player_live_cover_width);
            int height = getResources().getDimensionPixelSize(R.dimen.cms_player_live_cover_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            mVideoCover.setLayoutParams(params);

            String description = videosItem.getDescription();
            String name = videosItem.getName();
            String cover = videosItem.getCoverUrl();
            String logo = videosItem.getLogoUrl();

            mStreamInfoLayout.setVisibility(View.GONE);
            mStreamCategoryLayout.setVisibility(View.GONE);
            mStreamStarsLayout.setVisibility(View.GONE);
            mStreamReleasedLayout.setVisibility(View.GONE);

            mStreamTitle.setText(name);

            mStreamDescriptionView.setText(description);
            mVideoTitle.setText(name);

            if (!TextUtils.isEmpty(logo)) {
                Utils.showLogoWithGlide(logo, mLogoView);
            } else {
                Utils.showLogoWithGlide("", mLogoView);
            }

            if (!TextUtils.isEmpty(cover)) {
                Utils.showThumbWithGlide(cover, mVideoCover);
            }
        }
    }

    /**
     * Shows one flex chip per category and hides the container when the list is null or empty. The
     * container is cleared first, so every call rebuilds the chips from the given list.
     */
    private void initCategoryViews(
            List<VideoCategoryItem> categoryItems,
            OnItemClickListener<VideoCategoryItem> clickListener) {

        if (categoryItems == null || categoryItems.size() == 0) {
            mCategoryView.setVisibility(View.GONE);
            return;
        }

        mCategoryView.setVisibility(View.VISIBLE);
        mCategoryView.removeAllViews();

        int forItem = categoryItems.size();
        int forView = mCategoryView.getChildCount();

        // Adds a chip for each item beyond the current child count. Each chip carries a
        // FlexItemHolder as its tag so the binding loop below can reach its TextView.
        if (forView < forItem) {
            int i = forView;
            for (; i < forItem; i++) {
                TextView view = (TextView) View.inflate(this, R.layout.item_flex, null);
                FlexItemHolder itemHolder =
                        new FlexItemHolder(view);
                itemHolder.tagView = view;
                view.setTag(itemHolder);
                mCategoryView.addView(view);
            }
        } else if (forView > forItem) {
            int i = forView;
            for (; i > forItem; i--) {
                mCategoryView.removeViewAt(0);
            }
        }

        // Binds item i to child i. Each chip gets fresh margin layout params, its category name
        // and a listener holding that category.
        for (int i = 0; i < forItem; i++) {
            VideoCategoryItem categoryItem = categoryItems.get(i);
            View v = mCategoryView.getChildAt(i);
            FlexItemHolder itemHolder = (FlexItemHolder) v.getTag();
            itemHolder.tagView.setLayoutParams(createFlexWeightLayoutParams());
            itemHolder.tagView.setText(categoryItem.getCategoryName());
            v.setOnClickListener(new CategoryClickListener(this, categoryItem, clickListener));
        }
    }

    /**
     * Wrap-content params with the tag_margin dimension on all four sides, so chips wrap onto new
     * rows with even spacing.
     */
    private FlexboxLayout.LayoutParams createFlexWeightLayoutParams() {
        FlexboxLayout.LayoutParams layoutParams =
                new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = getResources().getDimensionPixelSize(R.dimen.tag_margin);
        layoutParams.setMargins(m, m, m, m);
        return layoutParams;
    }

    /**
     * Shows or hides the overlay controls, and picks the right visibility for items that lack a
     * feature. The quality label stays hidden for live items or items without a video item. The
     * pause button is left untouched while the loading indicator is visible and stays hidden for
     * live items. The determinate bar is the opposite of the controls: hidden when they show,
     * shown when they hide, unless the item is live or has duration "0".
     */
    private void showMediaController(int visibility) {

        if (mCurrentVideo == null) return;

        if (mCurrentVideo.getVideoItem() == null) {
            mSdView.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
            mSdView.setVisibility(View.INVISIBLE);
        } else {
            mSdView.setVisibility(visibility);
        }

        if (mVideoLoading.getVisibility() != View.VISIBLE) {
            if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                mPauseView.setVisibility(View.INVISIBLE);
            } else {
                mPauseView.setVisibility(visibility);
            }
        }

        if (visibility == View.VISIBLE) {
            mProgressBarDeterminate.setVisibility(View.GONE);
        } else {
            if (mCurrentVideo != null && mCurrentVideo.getVideoItem() != null &&
                    mCurrentVideo.getVideoItem().getDuration().equals("0")) {
                mProgressBarDeterminate.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(mCurrentVideo.getLiveUrl())) {
                mProgressBarDeterminate.setVisibility(View.INVISIBLE);
            } else {
                mProgressBarDeterminate.setVisibility(View.VISIBLE);
            }
        }

        mSliderLayout.setVisibility(visibility);
    }

    /**
     * Resumes the player whenever the screen returns to the foreground, and the EPG poll with it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        L.i(LOG_TAG + " onResume");
        if (mVideoView != null) {
            mVideoView.onVideoResume();
        }
        // The poll needs EPG data, which only a live item asks for.
        if (mEPGMap != null) {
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
     * Releases the player and removes every pending runnable. The ticker and the EPG poller repost
     * themselves, so without the removal they would keep running against a released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " onDestroy");
        // Pauses first only while playing; release follows in every case.
        if (mVideoView.getCurrentState() == EmptyControlXVideo.CURRENT_STATE_PLAYING) {
            mVideoView.onVideoPause();
        }
        mVideoView.release();
        mMainHandler.removeCallbacks(mProgressChecker);
        mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
        mMainHandler.removeCallbacks(mCheckLiveStartStatus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only in full screen, where it restores the split layout, the same as
        // the back button. Otherwise the default handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mInfoLayout.getVisibility() != View.VISIBLE) {
                showFullScreen(false);
                setupFullScreenMode(false);
                setupVideoParams(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(MainContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Starts in the split layout with the controls shown and the determinate bar hidden. The
     * screen is kept awake during playback, and this activity is set as the player's callback
     * sink.
     */
    @Override
    public void initViews() {
        setupFullScreenMode(false);
        setupVideoParams(false);

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        mVideoView.setKeepScreenOn(true);
        mVideoView.setXVideoAllCallBack(this);
        mBackView.setOnClickListener(mClickListener);
        mVideoPreview.setOnClickListener(mClickListener);
        mSdView.setOnClickListener(mClickListener);
        mPauseView.setOnClickListener(mClickListener);
        mFullScreenView.setOnClickListener(mClickListener);

        mSliderLayout.setVisibility(View.VISIBLE);
        mSeekBar.setOnSeekBarChangeListener(onValueChangedListener);
        mProgressBarDeterminate.setVisibility(View.GONE);
    }

    /**
     * Switches the window between full-screen and forced non-full-screen flags. Each branch clears
     * the other flag so the two never stay set together.
     */
    private void setupFullScreenMode(boolean fullScreenMode) {
        if (fullScreenMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Full screen lets the player and preview fill the parent. Otherwise the player takes two
     * thirds of the display width, the preview gets a 16:9 height, and the info pane gets half the
     * player width. For a 1920 px wide display that is 1280 px wide, 720 px high and 640 px.
     * Integer division drops fractions.
     */
    private void setupVideoParams(boolean fullScreenMode) {

        LinearLayout.LayoutParams playerParams;
        LinearLayout.LayoutParams previewParams;
        LinearLayout.LayoutParams desParams;
        LinearLayout.LayoutParams infoParams;

        if (fullScreenMode) {

            playerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            previewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            desParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            infoParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {

            Display display = getWindowManager().getDefaultDisplay();

            int width;
            // Display.getSize is only available from API 14; older devices use the deprecated
            // getWidth.
            if (Utils.hasIceCreamSandwich()) {
                Point point = new Point();
                display.getSize(point);
                width = point.x;
            } else {
                width = display.getWidth();
            }

            int itemWidth = width * 2 / 3;
            int itemHeight = itemWidth * 9 / 16;

            playerParams = new LinearLayout.LayoutParams(
                    itemWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            previewParams = new LinearLayout.LayoutParams(
                    itemWidth,
                    itemHeight);

            desParams = new LinearLayout.LayoutParams(
                    itemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            infoParams = new LinearLayout.LayoutParams(
                    itemWidth / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mPlayerLayout.setLayoutParams(playerParams);
        mVideoPreview.setLayoutParams(previewParams);
        mDesLayout.setLayoutParams(desParams);
        mInfoLayout.setLayoutParams(infoParams);
    }

    /**
     * Full screen hides the description and info panes and shows the exit icon. Leaving it
     * restores both panes; mInfoLayout's visibility then marks which mode is active.
     */
    private void showFullScreen(boolean fullScreen) {
        if (fullScreen) {
            mDesLayout.setVisibility(View.GONE);
            mInfoLayout.setVisibility(View.GONE);
            mFullScreenView.setImageResource(R.drawable.ic_fullscreen_exit_white_32dp);
        } else {
            mDesLayout.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.VISIBLE);
            mFullScreenView.setImageResource(R.drawable.ic_fullscreen_white_32dp);
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        L.i(LOG_TAG + " onStartPrepared.url: " + url);
        showLoadingCenter(true);

    }

    /**
     * Runs when a source is ready. It reads the duration in milliseconds, sets both bars to that
     * max and writes the duration label in seconds. It hides the loader, restarts the ticker and
     * schedules the controls to hide VIDEO_HIDE_TIME later. Pending tasks are removed first, so a
     * source that prepares again doesn't add a second copy.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        L.i(LOG_TAG + " OnPrepared.url: " + url);
        if (mVideoView != null) {
            mDuration = mVideoView.getDuration();
            mPlayErrors = 0;
            mPauseView.setImageResource(R.drawable.ic_pause_white_32dp);
            mProgressBarDeterminate.setMax(mDuration);
            mCurrentPositionView.setText(Utils.secondsForTime(String.valueOf(0)));
            mDurationView.setText(Utils.secondsForTime(String.valueOf(mDuration/1000)));
            mSeekBar.setMax(mDuration);

            showLoadingCenter(false);

            if (mMainHandler != null) {
                mMainHandler.removeCallbacks(mProgressChecker);
                mMainHandler.removeCallbacks(mHideMediaControllerRunnable);
                mMainHandler.post(mProgressChecker);
                mMainHandler.postDelayed(mHideMediaControllerRunnable, VIDEO_HIDE_TIME);
            }
        }
    }

    /**
     * Stops the ticker and sets the position label to the duration so the end is shown. In
     * block-out mode the clip is started again, so it loops until the poller sees the EPG window
     * end.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        L.i(LOG_TAG + " onCompletion");
        mMainHandler.removeCallbacks(mProgressChecker);
        mCurrentPositionView.setText(mDurationView.getText());
        mPauseView.setImageResource(R.drawable.ic_play_arrow_white_32dp);

        if (mBlockVideo) {
            // replay the block-out video
            playBlockOutVideo();
        }
    }

    /**
     * Retries the current source at once by resuming and calling startPlayLogic again, three times
     * in a row at most: a source that keeps failing is then left with the loader hidden.
     * onPrepared starts the count again.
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
     * Freezes the ticker while buffering so the bars don't report a position that isn't moving.
     */
    @Override
    public void onStartBuffering(String url, Object... objects) {
        showLoadingCenter(true);
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mProgressChecker);
        }
    }

    /**
     * Hides the loader and restarts the ticker. It removes before posting so only one ticker runs.
     */
    @Override
    public void onEndBuffering(String url, Object... objects) {
        showLoadingCenter(false);
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mProgressChecker);
            mMainHandler.post(mProgressChecker);
        }
    }

    /**
     * Keeps one category and the listener given at bind time. A click is forwarded with position 0
     * only when a listener was given; otherwise it does nothing.
     */
    private class CategoryClickListener implements View.OnClickListener {

        private Context mContext;
        private VideoCategoryItem mCategoryItem;
        private OnItemClickListener<VideoCategoryItem> mClickListener;

        public CategoryClickListener(Context context, VideoCategoryItem item,
                                     OnItemClickListener<VideoCategoryItem> clickListener) {
            mContext = context;
            mCategoryItem = item;
            mClickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onItemClick(mCategoryItem, v, 0);
            }
        }
    }

}
