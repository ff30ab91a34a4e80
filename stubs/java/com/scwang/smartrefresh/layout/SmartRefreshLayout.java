// Stand-in for SmartRefreshLayout 1.x (not served here; the served 2.x is built on the old support library): pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator = (context, layout) -> new ClassicsHeader(context);
    private static DefaultRefreshFooterCreator sFooterCreator = (context, layout) -> new ClassicsFooter(context);

    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mBusy;
    private float mDownY;
    private int mPrimaryColorId;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mHeader = (ClassicsHeader) sHeaderCreator.createRefreshHeader(getContext(), this);
        // Only the first color id is used, only as the header background, and only when it is set
        // before inflation; the library recolors its header whenever setPrimaryColorsId is called.
        if (mPrimaryColorId != 0) mHeader.setBackgroundResource(mPrimaryColorId);
        mHeader.setVisibility(GONE);
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooter = (ClassicsFooter) sFooterCreator.createRefreshFooter(getContext(), this);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColorId = colorIds[0];
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void finishRefresh() {
        mBusy = false;
        mHeader.finish();
    }

    public void finishLoadMore() {
        mBusy = false;
        mFooter.finish();
    }

    /** A drag past 60dp starts a refresh at the top of the content, or loading more at its bottom. */
    private boolean pulled(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || mBusy) return false;
        float dy = event.getY() - mDownY;
        float threshold = 60 * getResources().getDisplayMetrics().density;
        // Refresh or load more starts mid-drag once the finger passes 60dp, and nothing moves on
        // screen. The library instead drags the content along and starts only on release past the
        // trigger height.
        if (dy > threshold && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            mBusy = true;
            mHeader.start();
            mRefreshListener.onRefresh(this);
            return true;
        }
        if (-dy > threshold && mEnableLoadMore && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            mBusy = true;
            mFooter.start();
            mLoadMoreListener.onLoadMore(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pulled(event);
        return true;
    }
}
