/*
 * Bottom popup that shows a struck-through old price above a vertical list of three rows, where
 * each row holds its own three-column grid of three cells. onCreate calls initView, which finds
 * the views in the pop_enroll layout, styles the price label and fills the outer list. Each outer
 * row builds its inner grid when it is bound. The popup's height is capped at 80% of the window
 * height.
 */
package com.privitro.taolischool.view.popupview;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名弹窗
 */
public class EnrollPop extends BottomPopupView {

    private RecyclerView recyclerParent;
    private TextView tvOldPrice;

    public EnrollPop(@NonNull Context context) {
        super(context);
    }

    /**
     * Views are looked up only after super.onCreate has run.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        recyclerParent = findViewById(R.id.recycler_parent);
        tvOldPrice = findViewById(R.id.tv_old_price);
        //设置删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces the whole flag set, so it cleared anti-aliasing; this line turns it
        // back on while keeping the strike-through.
        tvOldPrice.getPaint().setAntiAlias(true);
        recyclerParent.setLayoutManager(new LinearLayoutManager(getContext()));
        EnrollParentAdapter parentAdapter = new EnrollParentAdapter();
        recyclerParent.setAdapter(parentAdapter);
        // Only the number of entries matters here: three empty strings give three rows, since
        // neither convert method reads the item.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add("");
        }
        parentAdapter.setNewData(data);
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px window gives a cap of 1600 px; the cast drops any fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_enroll;
    }

    class EnrollParentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EnrollParentAdapter() {
            super(R.layout.item_enroll_parent);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // Every bind creates a new layout manager and child adapter, so a recycled row drops
            // its previous grid rather than reusing it.
            RecyclerView recyclerChild = helper.getView(R.id.recycler_child);
            // With 3 spans and three items, each inner grid fills exactly one row of three cells.
            recyclerChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
            EnrollChildAdapter adapter = new EnrollChildAdapter();
            List<String> data = new ArrayList<>();
            recyclerChild.setAdapter(adapter);
            for (int i = 0; i < 3; i++) {
                data.add("");
            }
            adapter.setNewData(data);
        }

        class EnrollChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

            public EnrollChildAdapter() {
                super(R.layout.item_enroll_child);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {

            }
        }
    }
}
