/*
 * A FrameLayout that adds no children of its own in the constructor. It holds references to two
 * search panels, a video view and a media controller, and each one is handed in through its own
 * setter. Every setter simply overwrites its field, so calling one again replaces the earlier
 * reference.
 */
package com.privitro.taolischool.polyv.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.privitro.taolischool.polyv.player.PolyvPlayerMediaController;

/**
 * 投屏状态栏。
 */
public class PolyvScreencastStatusLayout extends FrameLayout {
    private PolyvScreencastSearchLayout searchLayout;
    /**
     * Kept apart from searchLayout and filled by setLandScreencastSearchLayout, so setting one
     * panel leaves the other untouched.
     */
    private PolyvScreencastSearchLayout landSearchLayout;
    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;

    public PolyvScreencastStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreencastSearchLayout(PolyvScreencastSearchLayout searchLayout) {
        this.searchLayout = searchLayout;
    }

    public void setLandScreencastSearchLayout(PolyvScreencastSearchLayout landSearchLayout) {
        this.landSearchLayout = landSearchLayout;
    }

    public void setVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setMediaController(PolyvPlayerMediaController mediaController) {
        this.mediaController = mediaController;
    }
}
