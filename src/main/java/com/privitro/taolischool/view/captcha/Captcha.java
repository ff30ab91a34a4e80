/*
 * Builds all its views in code: a grey track holding a white gap square and a coloured block
 * square, then a message line and a SeekBar. Both squares are placed by the same percent-to-pixel
 * mapping, the gap at a random target and the block at the SeekBar's progress. When the thumb is
 * released, the progress is compared with the target. The message then shows the text the listener
 * returns for a pass, a miss, or reaching the miss limit.
 */
package com.privitro.taolischool.view.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privitro.taolischool.R;

import java.util.Random;

/**
 * 滑块验证：把滑块拖到缺口位置，误差不超过 4% 即通过；失败 3 次后 onMaxFailed
 */
public class Captcha extends LinearLayout {

    private static final int MAX_FAILED = 3;
    private final FrameLayout mTrack;
    private final TextView mGap;
    private final TextView mBlock;
    private final TextView mMessage;
    private final SeekBar mSeekBar;
    private CaptchaListener mListener;
    /**
     * Target in SeekBar progress units, from 20 to 89 inclusive, chosen in reset().
     */
    private int mTarget;
    private int mFailCount;
    /**
     * Uptime when the current drag started, so onAccess receives the drag time in milliseconds.
     */
    private long mStartTime;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mTrack = new FrameLayout(context);
        mTrack.setBackgroundResource(R.color.gray_title);
        mGap = new TextView(context);
        mGap.setBackgroundResource(R.color.white);
        mTrack.addView(mGap, new FrameLayout.LayoutParams(size, size));
        mBlock = new TextView(context);
        mBlock.setBackgroundResource(R.color.colorPrimary);
        mTrack.addView(mBlock, new FrameLayout.LayoutParams(size, size));
        // The track is two squares tall, and both squares start at its top-left corner before
        // translation.
        addView(mTrack, new LayoutParams(LayoutParams.MATCH_PARENT, size * 2));
        mMessage = new TextView(context);
        mMessage.setText("向右拖动滑块完成拼图");
        addView(mMessage);
        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBlock.setTranslationX(offset(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check(seekBar.getProgress());
            }
        });
        reset(true);
    }

    private float offset(int percent) {
        // Maps progress on the SeekBar's default 0 to 100 range onto the track width left free by
        // the block. A 600 px track with a 100 px block places progress 50 at 500 * 50 / 100 = 250
        // px.
        return (mTrack.getWidth() - mBlock.getLayoutParams().width) * percent / 100f;
    }

    private void check(int progress) {
        // With no listener, a release changes no message and counts no miss.
        if (mListener == null) return;
        // Progress within 4 on either side passes: with target 47, releases from 43 to 51 succeed.
        // A pass does not reset the miss count.
        if (Math.abs(progress - mTarget) <= 4) {
            mMessage.setText(mListener.onAccess(SystemClock.uptimeMillis() - mStartTime));
        } else if (++mFailCount >= MAX_FAILED) {
            mMessage.setText(mListener.onMaxFailed());
        } else {
            mMessage.setText(mListener.onFailed(mFailCount));
        }
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    /**
     * 换一个缺口位置，滑块回到起点
     */
    public void reset(boolean clearFailed) {
        if (clearFailed) mFailCount = 0;
        // nextInt(70) returns 0 to 69, so the target always lies between 20 and 89.
        mTarget = 20 + new Random().nextInt(70);
        // Changing the progress to 0 fires onProgressChanged, which moves the block back to the
        // start.
        mSeekBar.setProgress(0);
        // Posted because the track's width is 0 until layout, which would give offset a wrong
        // base; the post runs after the track is laid out.
        mTrack.post(() -> mGap.setTranslationX(offset(mTarget)));
    }
}
