/*
 * Abstract list page: a RecyclerView inside a SmartRefreshLayout. Each row is drawn by the
 * subclass's cover method through an inner BaseQuickAdapter. onViewCreated builds the list and
 * calls onRefresh straight away, and pulling down calls it again. The subclass fills the adapter
 * and then calls onRefreshComplete to stop the header.
 */
package com.privitro.taolischool.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表 Fragment：下拉刷新 + 加载更多的 RecyclerView，首次显示时刷新
 */
public abstract class BaseListFragment<T, VH extends BaseViewHolder> extends BaseFragment implements RefreshAbleFragment {

    private SmartRefreshLayout mRefreshLayout;
    private ListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // The default layout must contain the recycler, refresh, ll_empty, tv_empty and img_empty
        // ids that this class looks up.
        return R.layout.fragment_order;
    }

    protected abstract int getItemLayoutId();

    protected abstract void cover(VH holder, T item);

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(getLayoutManager());
        // A new adapter is built for each view, so data from an earlier view is not kept.
        mAdapter = new ListAdapter(getItemLayoutId());
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.refresh);
        // Load-more is off on the refresh layout; the adapter implements LoadMoreModule, so paging
        // can use the adapter's own module instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        // The first request happens as soon as the view exists, not when the page becomes visible.
        onRefresh();
    }

    public BaseQuickAdapter<T, VH> getQuickAdapter() {
        return mAdapter;
    }

    @Override
    public void clearData() {
        mAdapter.setNewData(null);
    }

    @Override
    public void onRefreshComplete() {
        // Without this call, the pull-down header keeps spinning after a refresh.
        mRefreshLayout.finishRefresh();
    }

    public void showEmpty(boolean show, String text, @DrawableRes int icon) {
        // The text and icon are set even when hiding, so a later show without new values still has
        // them.
        findViewById(R.id.ll_empty).setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_empty)).setText(text);
        ((ImageView) findViewById(R.id.img_empty)).setImageResource(icon);
    }

    private class ListAdapter extends BaseQuickAdapter<T, VH> implements LoadMoreModule {

        ListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull VH holder, T item) {
            // Passes each row to the subclass's cover method together with its holder.
            cover(holder, item);
        }

        @NonNull
        @Override
        public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
            return new BaseLoadMoreModule(adapter);
        }
    }
}
