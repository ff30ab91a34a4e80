/*
 * Shows the seek direction and position against a total while a gesture runs, and hides when the
 * gesture ends.
 */
package com.privitro.taolischool.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 手势快进/快退时的进度提示，如 "00:10/01:00"。
 */
public class PolyvPlayerProgressView extends AppCompatTextView {
    private int maxValue;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    public void setViewProgressValue(int position, int duration, boolean end, boolean isForward) {
        if (end) {
            setVisibility(GONE);
            return;
        }
        // A maxValue above 0 overrides the passed duration; after resetMaxValue the duration is
        // used, so a forward seek at 10000 with duration 60000 shows >> 00:10/01:00.
        setText((isForward ? ">> " : "<< ") + time(position) + "/" + time(maxValue > 0 ? maxValue : duration));
        setVisibility(VISIBLE);
    }

    private static String time(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
