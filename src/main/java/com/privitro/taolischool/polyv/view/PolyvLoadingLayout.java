/*
 * A FrameLayout whose only child is a ProgressBar, added in the constructor. bindVideoView just
 * stores the video view, and nothing in this class changes the spinner's visibility.
 */
package com.privitro.taolischool.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 缓冲指示器。
 */
public class PolyvLoadingLayout extends FrameLayout {
    private PolyvVideoView videoView;

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context));
    }

    public void bindVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }
}
