/*
 * Shows a three-column grid and a vertical list, both filled from the same fixed array of labels,
 * plus a back button that closes the screen. ButterKnife looks up the views after the layout is
 * set, so the list setup in onCreate must come after that binding. Neither list loads anything
 * from elsewhere. Each row is inflated from its own item layout, and the grid rows get a click
 * listener on one of their views.
 */
package com.privitro.taolischool.activity.catalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.common.base.BaseActivity;

import java.util.Arrays;

public class CollageActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_subject)
    RecyclerView recyclerSubject;
    @BindView(R.id.recycler_major)
    RecyclerView recyclerMajor;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    private BaseQuickAdapter subjectAdapter;
    /**
     * Backs both lists through Arrays.asList, so each list shows these nine entries in this order.
     */
    private String[] iconNames = {"免费课程", "VIP课程", "成绩查询", "学历查询", "报名时间", "报考入口", "考试科目", "录取分数", "录取分数"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_collage);
        // Must follow setContentView, because binding looks up each @BindView id in the inflated
        // layout. The fields stay null until this call.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Three columns, so the nine labels fill three rows.
        recyclerSubject.setLayoutManager(new GridLayoutManager(this, 3));
        // convert runs for each bound row and fetches its view by id, so item_collage_subject must
        // contain tv_subject.
        subjectAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collage_subject, Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.getView(R.id.tv_subject).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };

        recyclerSubject.setAdapter(subjectAdapter);
        // LinearLayoutManager defaults to vertical, so the second list stacks one row per label.
        recyclerMajor.setLayoutManager(new LinearLayoutManager(this));
        recyclerMajor.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_collage_major,Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        });
    }
}
