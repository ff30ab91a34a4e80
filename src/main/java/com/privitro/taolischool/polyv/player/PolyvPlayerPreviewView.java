/*
 * A frame layout whose only added behaviour is hiding itself; nothing here shows it again, so it
 * stays gone once hidden.
 */
package com.privitro.taolischool.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首次播放前的封面，开始播放后隐藏。
 */
public class PolyvPlayerPreviewView extends FrameLayout {

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
