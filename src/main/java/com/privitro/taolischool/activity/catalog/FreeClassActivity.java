/*
 * Shows free courses in a pull-to-refresh list backed by the freeList endpoint, one page per
 * request. The page field is shared by the refresh listener, the load-more listener and freeList.
 * Refresh resets it to 1 and load more increments it. freeList sends it, then reads it again when
 * the response arrives to decide whether to replace or append. Each row shows a cover, a title and
 * a button label, and tapping it opens ClassDetailActivity with the goods id.
 */
package com.privitro.taolischool.activity.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ClassGoodBean;
import com.privitro.taolischool.bean.GoodBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页免费课程: the free courses (freeList), page by page; a row opens the course detail.
 */
public class FreeClassActivity extends BaseActivity {
    private SmartRefreshLayout refresh;
    private BaseQuickAdapter<GoodBean, BaseViewHolder> adapter;
    /**
     * Page number sent in the next request; 1 means the first page and makes the response replace
     * the list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class);
        refresh = findViewById(R.id.refresh);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GoodBean, BaseViewHolder>(R.layout.item_home_class) {
            @Override
            protected void convert(BaseViewHolder holder, GoodBean item) {
                GlideUtils.displayImage(holder.getView(R.id.riv_cover), item.getImages());
                holder.setText(R.id.tv_title, item.getGoods_name());
                // Status 1 reads "开始学习"; any other status reads "免费学习".
                holder.setText(R.id.tv_buy, item.getStatus() == 1 ? "开始学习" : "免费学习");
                // The listener is reset on each bind, so a recycled row opens the course it
                // currently shows.
                holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods_id is sent as a string; an id of 42 becomes "42".
                        startActivity(new Intent(FreeClassActivity.this, ClassDetailActivity.class).putExtra("goods_id", item.getGoods_id() + ""));
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down starts over from page 1, so the response replaces the list instead of
                // appending to it.
                page = 1;
                freeList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so freeList asks for the next page, for
                // example going from 2 to 3.
                page++;
                freeList();
            }
        });
        // The initial load uses page 1.
        freeList();
    }

    private void freeList() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", page + "");
        getHttpService().freeList(map)
                .compose(this.<BasicModel<ClassGoodBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ClassGoodBean> model) {
                        // Both finish calls run on each response, since this one callback serves
                        // both a refresh and a load more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // page is read when the response arrives, not when the request was sent.
                        if (page == 1) {
                            adapter.setNewData(model.getData().getGoods_info());
                        } else {
                            adapter.addData(model.getData().getGoods_info());
                        }
                    }
                });
    }
}
