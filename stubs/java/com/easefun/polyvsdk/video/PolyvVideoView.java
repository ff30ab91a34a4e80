// Stand-in for the PolyV VOD SDK (not served here): the player view, a dark surface; it keeps a play clock for a vid instead of decoding the video.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGetCurrentPositionListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;

/**
 * setVid prepares the video on the next main-loop turn (onPrepared), then plays it (onPlay). While playing, the
 * position advances with SystemClock, is reported about once a second (onGet), and reaching the duration completes
 * the video (onCompletion). The duration comes from the video's info when PolyvSDKUtil.loadVideoJSON2Video gave one,
 * else from the system property "polyv.duration" (ms, default 60000). Advertisements, teasers, subtitles, buffering
 * and the marquee are not simulated, so their listeners are never called. Single and double taps are reported when
 * the gesture detector is on.
 */
public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5, ERROR = 6;
    private static final int REPORT_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final GestureDetector gestureDetector;
    private int state = IDLE;
    private String vid;
    private int duration;
    /** Position in ms; while playing, the position at playStartedAt. */
    private int position;
    private long playStartedAt;
    private boolean localPlay;
    private boolean exceptionCompleted;
    private boolean needGestureDetector;
    private String priorityMode = "video";
    private View bufferingIndicator;

    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnGetCurrentPositionListener onGetCurrentPositionListener;
    private IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    private IPolyvOnGestureClickListener onGestureClickListener;
    private IPolyvOnGestureDoubleClickListener onGestureDoubleClickListener;

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);   // the video surface: no frame is drawn here
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onGestureClickListener != null) {
                    onGestureClickListener.callback(true, isLandscape());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onGestureDoubleClickListener != null) {
                    onGestureDoubleClickListener.callback();
                }
                return true;
            }
        });
    }

    // ---- playback ----

    /** Prepares and plays the video; bitRate 0 picks any bitrate. With mustFromLocal only a downloaded copy plays. */
    public void setVid(String vid, int bitRate, boolean mustFromLocal) {
        release();
        this.vid = vid;
        if (TextUtils.isEmpty(vid)) {
            fail(PolyvPlayErrorReason.VID_ERROR);
            return;
        }
        localPlay = bitRate == 0 ? PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()
                : PolyvVideoUtil.validateLocalVideo(vid, bitRate).hasLocalVideo();
        if (mustFromLocal && !localPlay) {
            fail(PolyvPlayErrorReason.NOT_LOCAL_VIDEO);
            return;
        }
        duration = durationOf(vid);
        state = PREPARING;
        showBuffering(true);
        handler.post(() -> {
            state = PREPARED;
            showBuffering(false);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (state == PREPARED) {
                start();
            }
        });
    }

    /** Plays from the current position; after completion, from the seek target or else from the start. */
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        if (state == COMPLETED && position >= duration) {
            position = 0;
        }
        state = PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        scheduleTick();
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        pause(false);
    }

    public void pause(boolean isAbandonFocus) {
        if (state != PLAYING) {
            return;
        }
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(tick);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    /** Moves to the position (ms, clamped to 0..duration); ignored while no video is loaded. */
    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (state == PLAYING) {
            playStartedAt = SystemClock.uptimeMillis();
            scheduleTick();
        }
    }

    /** Stops and unloads the video; listeners stay set. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        position = 0;
        duration = 0;
        localPlay = false;
        exceptionCompleted = false;
        showBuffering(false);
    }

    public void destroy() {
        release();
    }

    public int getCurrentPosition() {
        if (state == PLAYING) {
            return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playStartedAt);
        }
        return position;
    }

    /** Duration in ms; 0 while no video is loaded. */
    public int getDuration() {
        return state == IDLE || state == ERROR ? 0 : duration;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPausState() {
        return state == PAUSED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public boolean isInPlaybackState() {
        return state == PREPARED || state == PLAYING || state == PAUSED || state == COMPLETED;
    }

    /** Whether the last video ended with a play error. */
    public boolean isExceptionCompleted() {
        return exceptionCompleted;
    }

    /** Whether the video plays from a downloaded copy. */
    public boolean isLocalPlay() {
        return localPlay;
    }

    /** "video" or "audio". */
    public void setPriorityMode(String priorityMode) {
        // The mode is only stored: setVid still looks for downloaded .mp4 copies alone and nothing
        // switches to the .mp3 files, whereas the SDK plays the audio file when the mode is
        // "audio".
        this.priorityMode = priorityMode;
    }

    public String getPriorityMode() {
        return priorityMode;
    }

    private void tick() {
        if (state != PLAYING) {
            return;
        }
        int current = getCurrentPosition();
        if (current >= duration) {
            position = duration;
            state = COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
            if (onPlayPauseListener != null) {
                onPlayPauseListener.onCompletion();
            }
            return;
        }
        if (onGetCurrentPositionListener != null) {
            onGetCurrentPositionListener.onGet(vid, current);
        }
        if (state == PLAYING) {
            scheduleTick();
        }
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.max(0, Math.min(REPORT_INTERVAL, duration - getCurrentPosition())));
    }

    /**
     * Only setVid calls this, with one of the two codes in PolyvPlayErrorReason; as nothing is
     * fetched or decoded here, the network and decoding failures the SDK's player reports never
     * occur.
     */
    private void fail(int reason) {
        state = ERROR;
        exceptionCompleted = true;
        handler.post(() -> {
            if (onVideoPlayErrorListener != null) {
                onVideoPlayErrorListener.onVideoPlayError(reason);
            }
        });
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private static int durationOf(String vid) {
        Video video = PolyvSDKUtil.getLoadedVideo(vid);
        if (video != null && !TextUtils.isEmpty(video.getDuration())) {
            try {
                int seconds = 0;
                for (String part : video.getDuration().split(":")) {
                    seconds = seconds * 60 + Integer.parseInt(part.trim());
                }
                if (seconds > 0) {
                    return seconds * 1000;
                }
            } catch (NumberFormatException ignored) {
                // fall back to the fixed duration
            }
        }
        // Lacking loaded info, every video gets this one length, while the SDK's player reads the
        // duration from the media itself.
        return Integer.getInteger("polyv.duration", 60000);
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    // ---- screen, brightness and volume ----

    /** Blocks (true) or allows (false) screenshots and recording of the activity. */
    public void disableScreenCAP(Activity activity, boolean disable) {
        if (disable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** The window's brightness 0..100; the system brightness while the window sets none. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127) * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(attributes);
    }

    /** The music stream's volume 0..100. */
    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), 0);
    }

    // ---- configuration ----

    /** Shown while the video is being prepared. */
    public void setPlayerBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    /** The app's controller drives this view itself; the view does not call it. */
    public void setMediaController(PolyvBaseMediaController controller) {
    }

    /** Turns the tap gestures on or off. */
    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    // The following settings concern features this stand-in does not simulate.

    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenMarquee(boolean open) {
    }

    public void setOpenPreload(boolean open, int preloadSecond) {
    }

    public void setAutoContinue(boolean autoContinue) {
    }

    public void setSeekType(int seekType) {
    }

    public void setLoadTimeoutSecond(boolean open, int second) {
    }

    public void setBufferTimeoutSecond(boolean open, int second) {
    }

    public void setMarqueeView(PolyvMarqueeView marqueeView, PolyvMarqueeItem marqueeItem) {
    }

    // ---- listeners ----

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }

    public void setOnGetCurrentPositionListener(IPolyvOnGetCurrentPositionListener listener) {
        onGetCurrentPositionListener = listener;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        onVideoPlayErrorListener = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        onGestureClickListener = listener;
    }

    public void setOnGestureDoubleClickListener(IPolyvOnGestureDoubleClickListener listener) {
        onGestureDoubleClickListener = listener;
    }

    // Listeners of events this stand-in never produces (preloading, mode changes, buffering, status, advertisements,
    // teasers, subtitles, swipes).

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
    }

    public void setOnChangeModeListener(IPolyvOnChangeModeListener listener) {
    }

    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener listener) {
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 listener) {
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 listener) {
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener listener) {
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener listener) {
    }

    public void setOnVideoSRTPreparedListener(IPolyvOnVideoSRTPreparedListener listener) {
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener listener) {
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
    }
}
