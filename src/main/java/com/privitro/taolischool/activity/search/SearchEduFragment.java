/*
 * List page shown by each tab of the institution search screen. Every refresh appends four
 * empty-string rows inflated from item_search_edu and then reports the refresh as done. cover
 * binds nothing, so each row shows the layout as it was inflated.
 */
package com.privitro.taolischool.activity.search;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.common.base.BaseListFragment;

public class SearchEduFragment extends BaseListFragment {

    public SearchEduFragment(String mTitle) {

    }

    @Override
    public void onRefresh() {
        getQuickAdapter().addData("");
        getQuickAdapter().addData("");
        getQuickAdapter().addData("");
        getQuickAdapter().addData("");
        onRefreshComplete();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_search_edu;
    }

    @Override
    protected void cover(BaseViewHolder holder, Object item) {
    }
}
