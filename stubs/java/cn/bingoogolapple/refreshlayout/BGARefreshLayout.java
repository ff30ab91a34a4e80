// Stand-in for BGARefreshLayout (not served here in an androidx form): pulling its content down past the header refreshes, dragging up at the end loads more; the delegate does the work.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns false when there is nothing more to load (then no footer shows). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder holder;
    private View header;
    private View footer;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
            footer = null;
        }
        holder = refreshViewHolder;
        // The content takes the room left between header and footer.
        View content = content();
        if (content != null && content.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            content.setLayoutParams(params);
        }
        header = holder.headerView();
        // The header is only shown or hidden here, while the library slides it into view as the
        // finger drags and animates it back.
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (holder.loadingMoreEnabled) {
            footer = holder.footerView();
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void beginRefreshing() {
        if (refreshing || loadingMore || holder == null) {
            return;
        }
        refreshing = true;
        holder.changeTo(BGARefreshViewHolder.REFRESHING);
        header.setVisibility(VISIBLE);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (holder != null) {
            holder.changeTo(BGARefreshViewHolder.IDLE);
            header.setVisibility(GONE);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (delegate != null && delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (holder == null || content == null || refreshing || loadingMore) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = true;
                    holder.changeTo(BGARefreshViewHolder.PULL_DOWN);
                    header.setVisibility(VISIBLE);
                    return true;
                }
                // Loading more starts here only on an upward drag past the touch slop with the
                // content at its end; the library also starts it when the list itself scrolls to
                // its end.
                if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
                    beginLoadingMore();
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        // Pulled farther than twice the header's height: letting go refreshes.
        boolean farEnough = event.getY() - downY > 2 * Math.max(header.getHeight(), touchSlop);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                holder.changeTo(farEnough ? BGARefreshViewHolder.RELEASE_REFRESH : BGARefreshViewHolder.PULL_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (farEnough) {
                    beginRefreshing();
                } else {
                    endRefreshing();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                endRefreshing();
                return true;
            default:
                return true;
        }
    }
}
