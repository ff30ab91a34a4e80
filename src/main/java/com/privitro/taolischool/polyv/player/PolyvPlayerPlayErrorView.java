/*
 * Shows the error code in its text and becomes visible; the video view argument does not change
 * what is shown, and nothing here hides the view again.
 */
package com.privitro.taolischool.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 播放出错时的提示。
 */
public class PolyvPlayerPlayErrorView extends AppCompatTextView {

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(int playErrorCode, PolyvVideoView videoView) {
        setText("视频播放失败(" + playErrorCode + ")");
        setVisibility(VISIBLE);
    }
}
