/*
 * Lists every category returned by cat_list, with each row showing the category name followed by
 * its majors, and highlights the row whose id matches the cat_id extra. The adapter is created and
 * attached empty before the request, so the response only has to swap in its data. The guide
 * button forwards the exam_entrance_url extra to WebActivity as webUrl.
 */
package com.privitro.taolischool.activity.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.CartListBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;

/**
 * All categories (cat_list) with their majors; the "cat_id" extra is shown selected, and
 * tv_guide opens the "exam_entrance_url" extra.
 */
public class CatalogCartActivity extends BaseActivity {
    private int catId;
    private String examEntranceUrl;
    private BaseQuickAdapter<CartListBean.CatListBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_cart);
        // This is -1 when the extra is missing, so no row is selected unless a category has id -1.
        catId = getIntent().getIntExtra("cat_id", -1);
        examEntranceUrl = getIntent().getStringExtra("exam_entrance_url");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an entrance URL the tap does nothing rather than opening an empty web
                // page.
                if (!TextUtils.isEmpty(examEntranceUrl)) {
                    startActivity(new Intent(CatalogCartActivity.this, WebActivity.class).putExtra("webUrl", examEntranceUrl));
                }
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CartListBean.CatListBean, BaseViewHolder>(R.layout.item_choose_address) {
            @Override
            protected void convert(BaseViewHolder holder, CartListBean.CatListBean item) {
                // A category "Law" with majors [A, B] renders as "Law：A、B"; an empty majors list
                // leaves just "Law：".
                holder.setText(R.id.tv_name, item.getCat_name() + "：" + TextUtils.join("、", item.getMajors()));
                // The selected state is set on every bind, so a recycled row loses a highlight it
                // no longer deserves.
                holder.getView(R.id.tv_name).setSelected(item.getCat_id() == catId);
            }
        };
        recycler.setAdapter(adapter);
        getHttpService().cat_list()
                .compose(this.<BasicModel<CartListBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<CartListBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<CartListBean> model) {
                        // Replaces the whole list with the server's categories in one step.
                        adapter.setNewData(model.getData().getCat_list());
                    }
                });
    }
}
