/*
 * LinearLayout whose direct children act as tabs. After inflation the first child is selected, and
 * tapping any child calls select with its index. select marks exactly that child as selected and
 * then reports it to the listener.
 */
package com.privitro.taolischool.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航：子 View 即各个标签，同一时间只有一个处于选中状态（第一个默认选中）
 */
public class EasyRadioGroup extends LinearLayout {

    private OnTabSelectListener mListener;

    public interface OnTabSelectListener {
        void onSelect(View view, int index);
    }

    public EasyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            // Only the selected state is set here; the listener is not told about the first tab.
            getChildAt(i).setSelected(i == 0);
            getChildAt(i).setOnClickListener(v -> select(index));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        // This fires even when the tab was already selected. An index outside 0 to childCount-1
        // deselects every tab and passes a null view.
        if (mListener != null) mListener.onSelect(getChildAt(index), index);
    }
}
