/*
 * Shows a paged list of goods for the major name passed in the "major_names" extra, which also
 * becomes the screen title. A pull-to-refresh, and the first load, ask for page 1 and replace the
 * adapter's rows. A load-more asks for the next page and appends its rows. The page counter is the
 * only state the two requests share. Tapping a row opens ClassDetailActivity for that row's
 * goods_id.
 */
package com.privitro.taolischool.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.MajorMoreBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassMajorListActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Number of the last page requested. refreshData sets it to 1, and loadData increments it
     * before sending and takes it back when that page fails.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_major_list);
        ButterKnife.bind(this);
        // initView must run before refreshData, because the response callback writes into
        // majorAdapter, which initView creates.
        initView();
        refreshData();
        // The listeners are attached after the first refreshData has been sent, so the first load
        // does not depend on a pull gesture.
        initRefresh();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void refreshData() {
        page = 1;
        // Every request sends the same four fields. Only "page" differs between refresh and
        // load-more.
        Map map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", page + "");
        map.put("major_names", getIntent().getStringExtra("major_names"));
        getHttpService().getMajorGoods(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MajorMoreBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MajorMoreBean> data) {
                        // Stops the refresh header before reading the body, so the header closes
                        // even if reading the data throws.
                        refresh.finishRefresh();
                        List<MajorMoreBean.GoodsInfoBean> list = data.getData().getGoodsInfo();
                        // setNewData replaces all rows with page 1, which drops whatever earlier
                        // load-mores appended.
                        majorAdapter.setNewData(list);
                    }

                    @Override
                    protected void onResultError(String code, String msg) {
                        super.onResultError(code, msg);
                        // Each failure path must close the header, otherwise the refresh spinner
                        // keeps running. page stays at 1 here, so the next load-more asks for page
                        // 2.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.finishRefresh();
                    }
                });
    }

    private void loadData() {
        // Worked example: after a refresh, page is 1, so the first load-more sends "2". If that
        // request fails, the error handlers set page back to 1, and the next load-more sends "2"
        // again.
        page++;
        Map map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", page + "");
        map.put("major_names", getIntent().getStringExtra("major_names"));
        getHttpService().getMajorGoods(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MajorMoreBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MajorMoreBean> data) {
                        refresh.finishLoadMore();
                        List<MajorMoreBean.GoodsInfoBean> list = data.getData().getGoodsInfo();
                        // addData appends the page after the existing rows. An empty page adds
                        // nothing, and finishLoadMore does not mark the list as having no more
                        // data, so load-more stays available.
                        majorAdapter.addData(list);
                    }

                    // A page that did not arrive is asked for again by the next load-more.
                    @Override
                    protected void onResultError(String code, String msg) {
                        super.onResultError(code, msg);
                        page--;
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        page--;
                        refresh.finishLoadMore();
                    }
                });
    }


    /**
     * Created in initView, before the first request is sent.
     */
    private MajorAdapter majorAdapter;

    /**
     * Each row shows the image, name, discounted price and sale count of one goods entry.
     */
    private class MajorAdapter extends BaseQuickAdapter<MajorMoreBean.GoodsInfoBean, BaseViewHolder> {

        public MajorAdapter() {
            super(R.layout.item_major_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MajorMoreBean.GoodsInfoBean bean) {
            GlideUtils.displayImage(helper.getView(R.id.img_class), bean.getImages());
            helper.setText(R.id.tv_class_name, bean.getGoods_name());
            helper.setText(R.id.tv_class_price, bean.getSpeak_precise_discount_price());
            // The sale count is turned into text and followed by a fixed Chinese label.
            helper.setText(R.id.tv_buy_count, bean.getSale_num() + "人已购买");
            // The click listener is set again on every bind, because holders are reused. This way
            // it always captures the bean now shown in that row.
            helper.getView(R.id.ll_class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                .putExtra("goods_id", bean.getGoods_id()));
                    }
                });
        }
    }


    private void initView() {
        recyclerClass.setLayoutManager(new LinearLayoutManager(this));
        majorAdapter = new MajorAdapter();
        recyclerClass.setAdapter(majorAdapter);
        title.setTitle(getIntent().getStringExtra("major_names"));
    }
}
