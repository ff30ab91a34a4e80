/*
 * Each call to setListener creates its own state object holding the last visible height of the
 * decor view. The global layout listener compares each new height against it.
 */
package com.privitro.taolischool.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出、收起监听：比较可见区域高度的变化
 */
public class SoftKeyBoardListener {

    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener state = new SoftKeyBoardListener();
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // The first layout pass only records the baseline height; it reports nothing.
            if (state.visibleHeight == 0) {
                state.visibleHeight = height;
            } else if (state.visibleHeight - height > 200) {
                listener.keyBoardShow(state.visibleHeight - height);
                // The baseline moves after each report, so the next change is measured from the
                // new height and a hide mirrors the show before it.
                state.visibleHeight = height;
            } else if (height - state.visibleHeight > 200) {
                listener.keyBoardHide(height - state.visibleHeight);
                state.visibleHeight = height;
            }
        });
    }
}
