package com.privitro.taolischool.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：start() 后 60 秒内不可点击并显示剩余秒数
 */
public class RegisterTimeCountTextView extends TextView {

    /**
     * Holds the text read once at construction, restored when each countdown ends.
     */
    private final CharSequence mText;

    public RegisterTimeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super(), so it holds whatever android:text the layout set.
        mText = getText();
    }

    public void start() {
        // The view stays disabled for the whole countdown, so start() cannot be retriggered by a
        // click until onFinish.
        setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 45800 ms left shows 45s后重新获取.
                setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(mText);
            }
        }.start();
    }
}
