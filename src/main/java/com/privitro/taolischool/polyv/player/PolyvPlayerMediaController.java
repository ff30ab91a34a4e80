/*
 * Provides a minimal controller over a PolyvVideoView found among the children of the layout
 * passed to initConfig. The play button toggles playback, show and hide switch the inflated
 * controls and track isShowing, and disable blocks show until resume clears the flag. Orientation
 * changes go through the host Activity when the context is one.
 */
package com.privitro.taolischool.polyv.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.privitro.taolischool.R;
import com.privitro.taolischool.polyv.util.PolyvNetworkDetection;

/**
 * 播放器控制栏：播放/暂停、进度、投屏按钮、横竖屏切换。
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {
    private ViewGroup viewLayout;
    private PolyvVideoView videoView;
    private PolyvNetworkDetection networkDetection;
    /**
     * Inflated with attachToRoot false and then added, so it is a child of this view and can be
     * hidden without hiding the controller itself.
     */
    private final View controller;
    private final ImageView ivPlay;
    private final TextView tvTime;
    private boolean isShowing;
    private boolean disabled;

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = LayoutInflater.from(context).inflate(R.layout.polyv_controller_media, this, false);
        addView(controller);
        ivPlay = controller.findViewById(R.id.iv_play);
        tvTime = controller.findViewById(R.id.tv_curtime);
        ivPlay.setOnClickListener(v -> playOrPause());
        // Starts hidden; show() must be called to display the controls.
        hide();
    }

    public void initConfig(ViewGroup viewLayout) {
        this.viewLayout = viewLayout;
        // If several children are PolyvVideoView, the last one wins; if none is, videoView stays
        // null and the playback and time methods do nothing.
        for (int i = 0; i < viewLayout.getChildCount(); i++) {
            if (viewLayout.getChildAt(i) instanceof PolyvVideoView) {
                videoView = (PolyvVideoView) viewLayout.getChildAt(i);
            }
        }
    }

    public void setPolyvNetworkDetetion(PolyvNetworkDetection networkDetection, LinearLayout flowPlayLayout, TextView flowPlayButton, TextView cancelFlowPlayButton, int fileType) {
        this.networkDetection = networkDetection;
    }

    public void preparedView() {
        updateTime();
    }

    public void preparedSRT(PolyvVideoView videoView) {
    }

    public void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        ivPlay.setImageResource(iconId);
    }

    public boolean isLocked() {
        return false;
    }

    public void hideTickTips() {
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show() {
        // While disabled, show() returns before touching the time text or visibility.
        if (disabled) {
            return;
        }
        // tvTime is written only here and in preparedView, so the shown time is the value from the
        // last show or prepare.
        updateTime();
        controller.setVisibility(VISIBLE);
        isShowing = true;
    }

    public void hide() {
        controller.setVisibility(GONE);
        isShowing = false;
    }

    public void playOrPause() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    public void changeToLandscape() {
        // Needs an Activity context; with any other context the orientation request is skipped.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void changeToPortrait() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void resetView() {
        tvTime.setText("");
    }

    /**
     * Sets the flag before hiding, so a later show() stays blocked until resume().
     */
    public void disable() {
        disabled = true;
        hide();
    }

    public void resume() {
        disabled = false;
    }

    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    private void updateTime() {
        if (videoView != null) {
            // Example: a position of 65000 ms and a duration of 3600000 ms give 01:05/60:00.
            tvTime.setText(time(videoView.getCurrentPosition()) + "/" + time(videoView.getDuration()));
        }
    }

    /**
     * Negative times clamp to zero, and minutes are not wrapped into hours, so 3725000 ms gives
     * 62:05.
     */
    private static String time(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
