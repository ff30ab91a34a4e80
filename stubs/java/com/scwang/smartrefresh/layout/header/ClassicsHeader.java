// Stand-in for SmartRefreshLayout 1.x (not served here): the classic header, a title (srl_classics_title) and the last update time (srl_classics_update).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitle;
    private final TextView mUpdate;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mTitle.setId(getResources().getIdentifier("srl_classics_title", "id", context.getPackageName()));
        addView(mTitle);
        mUpdate = new TextView(context);
        mUpdate.setId(getResources().getIdentifier("srl_classics_update", "id", context.getPackageName()));
        addView(mUpdate);
    }

    public void start() {
        mTitle.setText("正在刷新...");
        setVisibility(VISIBLE);
    }

    public void finish() {
        mUpdate.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        // Hides at once with no finish text, where the library's classic header first shows its
        // finish text for a while.
        setVisibility(GONE);
    }
}
