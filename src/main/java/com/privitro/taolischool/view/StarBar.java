/*
 * Draws five circles across its width, coloured according to the current mark. A touch's x
 * position sets a mark from 0 to 5, which is reported to one listener. With setIntegerMark(true)
 * the mark is rounded up to whole stars.
 */
package com.privitro.taolischool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privitro.taolischool.R;

/**
 * 五星评分：点击或拖动选择分数
 */
public class StarBar extends View {

    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at full marks, so all five circles show the highlight colour until the first touch.
     */
    private float mMark = COUNT;
    private boolean mIntegerMark;
    private OnStarChangeListener mListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // The wanted size is one 24 dp star height by 1.5 heights per star: at density 2 that is
        // 360 by 48 px, before resolveSize applies the parent's limits.
        setMeasuredDimension(resolveSize(size * COUNT * 3 / 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) COUNT;
        // The radius is 40% of the smaller of slot width and view height, which leaves a gap
        // between circles.
        float radius = Math.min(step, getHeight()) / 2.5f;
        for (int i = 0; i < COUNT; i++) {
            // i < mMark counts part of a star as a whole one: a mark of 2.3 colours circles 0, 1
            // and 2.
            mPaint.setColor(getResources().getColor(i < mMark ? R.color.text_red : R.color.gray_title, null));
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is divided by the slot width and clamped to 0 through 5. On a 360 px view, x = 100
        // gives 100 / 72 = 1.39, which becomes 2 in integer mode.
        float mark = Math.max(0, Math.min(COUNT, event.getX() / (getWidth() / (float) COUNT)));
        mMark = mIntegerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
        if (mListener != null) mListener.onStarChange(mMark);
        // Returning true for every event, ACTION_DOWN included, keeps move events coming, so
        // dragging updates the mark and the listener fires on each move.
        return true;
    }
}
