/*
 * RatingBar subclass that only forwards the constructor used when inflating from XML, so it takes
 * all its settings from the layout.
 */
package com.privitro.taolischool.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 题目难度星级
 */
public class MyRatingBarSmall extends RatingBar {

    public MyRatingBarSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
