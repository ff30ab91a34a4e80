/*
 * Shows the volume as a percentage and hides itself 500 ms after the latest update.
 */
package com.privitro.taolischool.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 手势调节音量时的提示。
 */
public class PolyvPlayerVolumeView extends AppCompatTextView {
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVolumeValue(int volume, boolean isFullScreen) {
        setText("音量 " + volume + "%");
        setVisibility(VISIBLE);
        // Cancelling the queued hide before posting again means only the newest update's 500 ms
        // countdown runs.
        removeCallbacks(hide);
        postDelayed(hide, 500);
    }
}
