// Stand-in for BannerViewPager (not served here): inflates a banner page's layout and lets the subclass bind one item to it.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseBannerAdapter<T> {

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** The page for item position of data, bound and ready to add to the pager. */
    View createPage(ViewGroup parent, List<T> data, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(0), parent, false);
        bindData(new BaseViewHolder<>(view), data.get(position), position, data.size());
        return view;
    }
}
