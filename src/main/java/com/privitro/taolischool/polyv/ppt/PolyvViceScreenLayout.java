/*
 * A frame layout that is created and attached straight onto an Activity's decor view, hidden at
 * first, with a top margin given by the caller. bindView only stores the video view, and destroy
 * detaches the layout from whatever parent holds it.
 */
package com.privitro.taolischool.polyv.ppt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 副屏（PPT 小窗），加在窗口上、视频下方。
 */
public class PolyvViceScreenLayout extends FrameLayout {
    private PolyvVideoView videoView;

    public PolyvViceScreenLayout(Context context) {
        super(context);
    }

    public static PolyvViceScreenLayout addViceLayoutInWindow(Activity activity, int top) {
        PolyvViceScreenLayout layout = new PolyvViceScreenLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // top goes straight into the margin, so it is in pixels.
        params.topMargin = top;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layout, params);
        layout.setVisibility(GONE);
        return layout;
    }

    public void bindView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void destroy() {
        // Calling it again after removal does nothing, because getParent() is then null.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
