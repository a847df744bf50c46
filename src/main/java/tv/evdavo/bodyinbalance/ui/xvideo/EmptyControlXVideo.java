/*
 * A video player view with no controls of its own: the activities draw them over it. It plays one
 * url at a time through android.media.MediaPlayer onto a TextureView, keeps GSY-style state codes
 * and reports playback events to one XVideoAllCallBack on the main thread. The picture is fitted
 * inside the view at the aspect chosen by GSYVideoType.getShowType().
 */
package tv.evdavo.bodyinbalance.ui.xvideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.evdavo.bodyinbalance.ui.util.L;

public class EmptyControlXVideo extends FrameLayout implements
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private static String LOG_TAG = "EmptyControlXVideo";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private XVideoAllCallBack mCallBack;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private String mUrl;
    private int mCurrentState = CURRENT_STATE_NORMAL;
    /**
     * Set when onVideoPause comes while preparing: the prepared media then waits paused.
     */
    private boolean mPauseWhenPrepared;
    private int mVideoWidth;
    private int mVideoHeight;

    public EmptyControlXVideo(Context context) {
        super(context);
        init(context);
    }

    public EmptyControlXVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyControlXVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Black around and behind the picture; the texture lets it show until the first frame.
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setOpaque(false);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setXVideoAllCallBack(XVideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Keeps the url for the next startPlayLogic. The cache flag and the title are not used.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    /**
     * Drops whatever is loaded and prepares the url from setUp; it plays as soon as it is
     * prepared. Also used to replay after completion and to retry after an error.
     */
    public void startPlayLogic() {
        releasePlayer();
        mPauseWhenPrepared = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
        // The show type may have changed since the last url.
        requestLayout();

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        if (mCallBack != null) {
            mCallBack.onStartPrepared(mUrl);
        }

        try {
            mMediaPlayer.setDataSource(mUrl);
            // Without a surface yet the media prepares anyway; the picture appears once the
            // texture becomes available.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            L.e(LOG_TAG + " startPlayLogic: " + e);
            final MediaPlayer failed = mMediaPlayer;
            // Reported later, as a player reports its errors, so a listener may retry at once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    /**
     * Pauses playback; while preparing, the media will wait paused instead of starting.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    /**
     * Resumes only a paused video (or lets a preparing one start); otherwise does nothing.
     */
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE && mMediaPlayer != null) {
            mMediaPlayer.start();
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    /**
     * Stops and drops the loaded media; the view goes back to the normal state.
     */
    public void onVideoReset() {
        releasePlayer();
        mPauseWhenPrepared = false;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void release() {
        onVideoReset();
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    /**
     * Position in milliseconds while playing or paused, 0 otherwise.
     */
    public int getCurrentPositionWhenPlaying() {
        if (mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE)) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Duration in milliseconds once prepared; 0 before that and for live streams.
     */
    public int getDuration() {
        if (mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
            return Math.max(mMediaPlayer.getDuration(), 0);
        }
        return 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        if (mPauseWhenPrepared) {
            mPauseWhenPrepared = false;
            mCurrentState = CURRENT_STATE_PAUSE;
        } else {
            mp.start();
            mCurrentState = CURRENT_STATE_PLAYING;
        }
        if (mCallBack != null) {
            mCallBack.onPrepared(mUrl);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        if (mCallBack != null) {
            mCallBack.onAutoComplete(mUrl);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mMediaPlayer) {
            return true;
        }
        L.e(LOG_TAG + " onError: " + what + ", " + extra);
        releasePlayer();
        mCurrentState = CURRENT_STATE_ERROR;
        if (mCallBack != null) {
            mCallBack.onPlayError(mUrl, what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp != mMediaPlayer || mCallBack == null) {
            return false;
        }
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mCallBack.onStartBuffering(mUrl);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mCallBack.onEndBuffering(mUrl);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp != mMediaPlayer) {
            return;
        }
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * The texture gets the largest size of the chosen aspect that fits in the view, centered:
     * 16:9 or 4:3 by show type, otherwise the video's own aspect, or the whole view while that is
     * unknown.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float aspect = 0;
        switch (GSYVideoType.getShowType()) {
            case GSYVideoType.SCREEN_TYPE_16_9:
                aspect = 16f / 9f;
                break;
            case GSYVideoType.SCREEN_TYPE_4_3:
                aspect = 4f / 3f;
                break;
            default:
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    aspect = (float) mVideoWidth / mVideoHeight;
                }
                break;
        }
        if (aspect <= 0 || width <= 0 || height <= 0) {
            return;
        }
        if (width > height * aspect) {
            width = (int) (height * aspect);
        } else {
            height = (int) (width / aspect);
        }
        mTextureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
