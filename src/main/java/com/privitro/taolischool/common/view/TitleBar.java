/*
 * Title bar built in code inside a FrameLayout. It has a back icon on the left, a centred title
 * taken from android:text, and a right-hand "发布" text that stays hidden until a click listener is
 * set. Sizes derive from a 48dp base height.
 */
package com.privitro.taolischool.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privitro.taolischool.R;

/**
 * 标题栏：左侧返回（关闭所在页面），中间标题（android:text），右侧可选操作
 */
public class TitleBar extends FrameLayout {

    private final TextView mTitle;
    private final TextView mRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels. For example, at density 3 this gives 144px, which is also the width and
        // height of the back icon.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.ic_back_black);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            // Only closes the page when the view's context is the Activity itself; a wrapped
            // context makes the button do nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(back, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextSize(17);
        mTitle.setTextColor(getResources().getColor(R.color.black, null));
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRight = new TextView(context);
        mRight.setText("发布");
        // Side padding is a third of the height, so 48px at density 3.
        mRight.setPadding(height / 3, 0, height / 3, 0);
        mRight.setTextColor(getResources().getColor(R.color.colorPrimary, null));
        mRight.setVisibility(GONE);
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Reads the standard android:text attribute from the layout so that the title can be set
        // in XML.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(attributes.getText(0));
        attributes.recycle();
        setMinimumHeight(height);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        // The right-hand text only appears once a listener is set.
        mRight.setVisibility(VISIBLE);
        mRight.setOnClickListener(listener);
    }
}
