// Stand-in for SmartRefreshLayout 1.x (not served here): the classic footer, a progress spinner and a title (srl_classics_title).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_FINISH = "加载完成";

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private int mFinishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        addView(mProgress);
        mTitle = new TextView(context);
        mTitle.setId(getResources().getIdentifier("srl_classics_title", "id", context.getPackageName()));
        addView(mTitle);
        setDrawableSize(20);
    }

    public ClassicsFooter setDrawableSize(float dp) {
        int size = (int) (dp * getResources().getDisplayMetrics().density);
        mProgress.setLayoutParams(new LayoutParams(size, size));
        return this;
    }

    public void setFinishDuration(int millis) {
        mFinishDuration = millis;
    }

    public void start() {
        mProgress.setVisibility(VISIBLE);
        // The loading text is fixed here, while the library reads it from a static
        // REFRESH_FOOTER_LOADING field that this stub lacks.
        mTitle.setText("正在加载...");
        setVisibility(VISIBLE);
    }

    /** Shows REFRESH_FOOTER_FINISH for the finish duration, then hides. */
    public void finish() {
        mProgress.setVisibility(GONE);
        mTitle.setText(REFRESH_FOOTER_FINISH);
        postDelayed(() -> setVisibility(GONE), mFinishDuration);
    }
}
