/*
 * Builds a panel holding one TextView that says no device was found. show() makes the panel
 * visible, and destroy() or a tap on the panel hides it. The two setters only keep the references
 * they are given.
 */
package com.privitro.taolischool.polyv.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 投屏设备搜索面板。没有可用的 DLNA 发送端，所以只显示"未搜索到可投屏设备"，点击关闭。
 */
public class PolyvScreencastSearchLayout extends FrameLayout {
    private PolyvScreencastStatusLayout statusLayout;
    private PolyvScreencastManager screencastManager;

    public PolyvScreencastSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tv = new TextView(context);
        tv.setText("未搜索到可投屏设备");
        addView(tv);
        // The listener sits on the whole FrameLayout, so a tap anywhere on the panel hides it. The
        // view stays in the hierarchy, only GONE.
        setOnClickListener(v -> setVisibility(GONE));
    }

    public void setScreencastStatusLayout(PolyvScreencastStatusLayout statusLayout) {
        this.statusLayout = statusLayout;
    }

    public void setScreencastManager(PolyvScreencastManager screencastManager) {
        this.screencastManager = screencastManager;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
