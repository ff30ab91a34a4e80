// Stand-in for BGARefreshLayout (not served here in an androidx form): the pull-down header and load-more footer views with their texts.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    static final int IDLE = 0;
    static final int PULL_DOWN = 1;
    static final int RELEASE_REFRESH = 2;
    static final int REFRESHING = 3;

    protected final Context mContext;
    final boolean loadingMoreEnabled;
    private TextView header;
    private TextView footer;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        loadingMoreEnabled = isLoadingMoreEnabled;
    }

    TextView headerView() {
        if (header == null) {
            header = text();
        }
        return header;
    }

    TextView footerView() {
        if (footer == null) {
            footer = text();
            footer.setText("加载中...");
        }
        return footer;
    }

    /**
     * Only the header's text changes here; the library's holder instead leaves each state to
     * subclass hooks, and its normal holder animates an arrow or spinner.
     */
    void changeTo(int state) {
        TextView view = headerView();
        switch (state) {
            case PULL_DOWN:
                view.setText("下拉刷新");
                break;
            case RELEASE_REFRESH:
                view.setText("释放更新");
                break;
            case REFRESHING:
                view.setText("加载中...");
                break;
            default:
                view.setText("");
                break;
        }
    }

    private TextView text() {
        TextView view = new TextView(mContext);
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF777777);
        return view;
    }
}
