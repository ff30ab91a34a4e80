/*
 * Shows the brightness as a percentage in its text and hides itself 500 ms after the last update.
 */
package com.privitro.taolischool.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 手势调节亮度时的提示。
 */
public class PolyvPlayerLightView extends AppCompatTextView {
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLightValue(int brightness, boolean isFullScreen) {
        setText("亮度 " + brightness + "%");
        setVisibility(VISIBLE);
        // Removing the pending hide first restarts the 500 ms timer, so continuous gestures keep
        // the view visible until they stop.
        removeCallbacks(hide);
        postDelayed(hide, 500);
    }
}
