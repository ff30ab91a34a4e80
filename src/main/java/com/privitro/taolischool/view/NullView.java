/*
 * A centred TextView set up in its constructor with the text 暂无数据 and the ic_no_collect image
 * above it. These run after super(), so they override any XML attributes for the same properties.
 */
package com.privitro.taolischool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.privitro.taolischool.R;

/**
 * 空数据提示
 */
public class NullView extends TextView {

    public NullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("暂无数据");
        setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_collect, 0, 0);
    }
}
