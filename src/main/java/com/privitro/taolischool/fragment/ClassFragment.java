/*
 * Shows a course screen with three tabs (hot courses, packages and the user's own courses), each a
 * paged list inside its own pull-to-refresh layout. onViewCreated binds views and adapters,
 * attaches refresh and load-more listeners, then requests page 1 of all three lists, while tab
 * selection only switches which layout is visible. Each list keeps its own page counter: a refresh
 * sets it to 1 and replaces the adapter data, a load-more advances it and appends, and a failed
 * load-more steps it back. Every request sends the student id and token read from preferences.
 * Taps on items open the course detail, major list, search or web screens, with the goods id or
 * other values as extras.
 */
package com.privitro.taolischool.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.detail.ClassMajorListActivity;
import com.privitro.taolischool.activity.search.SearchNewAcrivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ClassNewBean;
import com.privitro.taolischool.bean.MyCourseBean;
import com.privitro.taolischool.bean.PackageClassBean;
import com.privitro.taolischool.bean.TabEntity;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so that the search and customer icons share one handler, which tells
 * them apart by view id.
 */
public class ClassFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout llTop;
    private ImageView ivSearch;
    private ImageView ivCustomer;
    private CommonTabLayout tabClass;
    private RecyclerView rvExperienceClass;
    private TextView tvNotice;
    private SmartRefreshLayout refreshHotClass;
    private RecyclerView recyclerHotClass;
    private SmartRefreshLayout refreshPackageClass;
    private RecyclerView recyclerPackageClass;
    private SmartRefreshLayout refreshMyClass;
    private RecyclerView recyclerMyClass;
    /**
     * Current page of the hot list, counted from 1. refreshHotData sets it to 1 and loadHotData
     * moves it. pagrMy and pagrPackage work the same way for their own lists.
     */
    private int pagrHot;
    private int pagrMy;
    private int pagrPackage;
    /**
     * The adapters are created in initView, and the request callbacks write into them, so initView
     * has to run before any request is sent.
     */
    private ClassNewAdapter classNewAdapter;
    private ExperienceClassAdapter experienceClassAdapter;
    private PackageClassAdapter packageClassAdapter;
    private MyClassAdapter myClassAdapter;

    /**
     * Tab titles in tab order (hot courses, selected packages, my courses). Index i here is the
     * position that onTabSelect receives.
     */
    private String[] mTitles = {"热门课程", "精选套餐", "我的课程"};
    /**
     * The icon arrays are read at the same index as mTitles while the tabs are built, so they must
     * be at least as long as mTitles.
     */
    private int[] mIconUnselectIds = {0, 0, 0};
    private int[] mIconSelectIds = {0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapters have to exist before listeners are attached and before any response
        // arrives, which is why initView comes first.
        initView();
        initRefresh();
        // All three lists load their first page here rather than when a tab is chosen, so
        // switching tabs shows data that has already been fetched.
        refreshHotData();
        refreshPackageData();
        refreshMyData();
    }

    private void initRefresh() {
        // For each layout, pull-down restarts its list at page 1 and pull-up appends the next
        // page. The three lists share no page state, so refreshing one leaves the others alone.
        refreshHotClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshHotData();
            }
        });
        refreshHotClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadHotData();
            }
        });
        refreshPackageClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPackageData();
            }
        });
        refreshPackageClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPackageData();
            }
        });
        refreshMyClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMyData();
            }
        });
        refreshMyClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMyData();
            }
        });
    }

    private void refreshHotData() {
        // Resetting to 1 also discards any pages added by load-more, because this response
        // replaces the list instead of appending to it.
        pagrHot = 1;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pagrHot + "");
        getHttpService().goodslistNewSe(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassNewBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ClassNewBean> classNewBeanBasicModel) {
                        refreshHotClass.finishRefresh();
                        final ClassNewBean data = classNewBeanBasicModel.getData();
                        // The notice text and the goods that a tap on the notice opens both come
                        // from the tip goods of this same response.
                        tvNotice.setText(data.getTipGoods().getTips());
                        // setNewData replaces the whole list, dropping the items added by earlier
                        // load-mores.
                        classNewAdapter.setNewData(data.getGoodsList());
                        // The horizontal strip is hidden only when the hot list is empty. Any
                        // other value shows the strip and hands that value to its adapter.
                        if (data.getHotGoods() == null || data.getHotGoods().size() > 0) {
                            rvExperienceClass.setVisibility(View.VISIBLE);
                            experienceClassAdapter.setNewData(data.getHotGoods());
                        } else {
                            rvExperienceClass.setVisibility(View.GONE);
                        }
                        // The listener is set again on every refresh and captures this response's
                        // data, so a tap always opens the tip goods from the latest refresh.
                        tvNotice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                        .putExtra("goods_id", data.getTipGoods().getGoods_id()));
                            }
                        });
                    }
                });
    }

    /**
     * Appends the next page of hot courses. Unlike a refresh, it leaves the notice and the
     * experience strip as they were.
     */
    private void loadHotData() {
        // The page number is advanced before the request is sent, so each load-more asks for the
        // page after the last one loaded. For example, after a refresh to 1 and two loads, the
        // next request sends "3".
        pagrHot++;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pagrHot + "");
        getHttpService().goodslistNewSe(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassNewBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ClassNewBean> classNewBeanBasicModel) {
                        // finishLoadMore is called both here and in onError, so the footer leaves
                        // its loading state whether the request succeeds or fails.
                        refreshHotClass.finishLoadMore();
                        final ClassNewBean data = classNewBeanBasicModel.getData();
                        // addData appends the new page after the items already shown.
                        classNewAdapter.addData(data.getGoodsList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again by the next load-more.
                        super.onError(e);
                        pagrHot--;
                        refreshHotClass.finishLoadMore();
                    }
                });
    }

    /**
     * Uses the same paging scheme as the hot list, but against the package endpoint, and only the
     * goods list of the response is used.
     */
    private void refreshPackageData() {
        pagrPackage = 1;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pagrPackage + "");
        getHttpService().goodslistPackages(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<PackageClassBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<PackageClassBean> packageClassBeanBasicModel) {
                        refreshPackageClass.finishRefresh();
                        List<PackageClassBean.GoodsListBean> data = packageClassBeanBasicModel.getData().getGoodsList();
                        packageClassAdapter.setNewData(data);
                    }
                });
    }

    private void loadPackageData() {
        pagrPackage++;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pagrPackage + "");
        getHttpService().goodslistPackages(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<PackageClassBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<PackageClassBean> packageClassBeanBasicModel) {
                        refreshPackageClass.finishLoadMore();
                        List<PackageClassBean.GoodsListBean> data = packageClassBeanBasicModel.getData().getGoodsList();
                        packageClassAdapter.addData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stepping back keeps the counter at the last page that loaded, so the
                        // next pull-up requests the failed page again. For example, at page 2 a
                        // failed load of page 3 leaves the counter at 2, and the retry sends 3.
                        pagrPackage--;
                        refreshPackageClass.finishLoadMore();
                    }
                });
    }

    /**
     * My courses come back as a plain list rather than a wrapper bean, so the response data goes
     * straight to the adapter.
     */
    private void refreshMyData() {
        pagrMy = 1;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pagrMy + "");
        getHttpService().my_course(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MyCourseBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<MyCourseBean>> myCourseBeans) {
                        refreshMyClass.finishRefresh();
                        List<MyCourseBean> data = myCourseBeans.getData();
                        myClassAdapter.setNewData(data);
                    }
                });
    }

    private void loadMyData() {
        pagrMy++;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pagrMy + "");
        getHttpService().my_course(map)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MyCourseBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<MyCourseBean>> myCourseBeans) {
                        refreshMyClass.finishLoadMore();
                        List<MyCourseBean> data = myCourseBeans.getData();
                        myClassAdapter.addData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as for the other two lists, for the my-courses counter.
                        pagrMy--;
                        refreshMyClass.finishLoadMore();
                    }
                });
    }

    private void initView() {
        llTop = findViewById(R.id.ll_top);
        ivSearch = findViewById(R.id.img_search);
        ivCustomer = findViewById(R.id.img_customer);
        tabClass = findViewById(R.id.tab_class);
        rvExperienceClass = findViewById(R.id.recycler_experience_class);
        tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setSelected(true);
        refreshHotClass = findViewById(R.id.refresh_hot_class);
        recyclerHotClass = findViewById(R.id.recycler_hot_class);
        refreshPackageClass = findViewById(R.id.refresh_package_class);
        recyclerPackageClass = findViewById(R.id.recycler_package_class);
        refreshMyClass = findViewById(R.id.refresh_my_class);
        recyclerMyClass = findViewById(R.id.recycler_my_class);

        // Both icons route to this fragment's onClick.
        ivSearch.setOnClickListener(this);
        ivCustomer.setOnClickListener(this);
        //初始化tablayout
        // mTabEntities is a field, so it is emptied first: a view created again on the same
        // instance (back from the back stack) still gets three tabs.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabClass.setTabData(mTabEntities);

        tabClass.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow mTitles. Each case shows exactly one of the three refresh
                // layouts, and the top area appears only on the hot tab.
                switch (position) {
                    case 0:
                        llTop.setVisibility(View.VISIBLE);
                        refreshHotClass.setVisibility(View.VISIBLE);
                        refreshPackageClass.setVisibility(View.GONE);
                        refreshMyClass.setVisibility(View.GONE);
                        break;
                    case 1:
                        llTop.setVisibility(View.GONE);
                        refreshHotClass.setVisibility(View.GONE);
                        refreshMyClass.setVisibility(View.GONE);
                        refreshPackageClass.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llTop.setVisibility(View.GONE);
                        refreshHotClass.setVisibility(View.GONE);
                        refreshPackageClass.setVisibility(View.GONE);
                        refreshMyClass.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The experience strip scrolls horizontally, unlike the three vertical lists below it.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvExperienceClass.setLayoutManager(manager);
        experienceClassAdapter = new ExperienceClassAdapter();
        rvExperienceClass.setAdapter(experienceClassAdapter);
        //初始化热门课程列表
        LinearLayoutManager hotManager = new LinearLayoutManager(getContext());
        // Each list inflates its own empty view because an Android view can have only one parent.
        // The adapter shows this view while its data is empty.
        View viewHot = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView iv = viewHot.findViewById(R.id.imageView2);
        TextView tvSnull = viewHot.findViewById(R.id.tv_null_text);
        iv.setImageResource(R.mipmap.icon_empty_download);
        tvSnull.setText("暂无热门课程");
        recyclerHotClass.setLayoutManager(hotManager);
        classNewAdapter = new ClassNewAdapter();
        classNewAdapter.setEmptyView(viewHot);
        recyclerHotClass.setAdapter(classNewAdapter);
        //初始化套餐课程列表
        LinearLayoutManager packageManager = new LinearLayoutManager(getContext());
        View viewPackage = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView iv2 = viewPackage.findViewById(R.id.imageView2);
        TextView tvSnull2 = viewPackage.findViewById(R.id.tv_null_text);
        iv2.setImageResource(R.mipmap.icon_empty_download);
        tvSnull2.setText("暂无套餐课程");
        recyclerPackageClass.setLayoutManager(packageManager);
        packageClassAdapter = new PackageClassAdapter();
        packageClassAdapter.setEmptyView(viewPackage);
        recyclerPackageClass.setAdapter(packageClassAdapter);
        //初始化我的课程列表
        recyclerMyClass.setLayoutManager(new LinearLayoutManager(getContext()));
        View viewMy = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView iv3 = viewMy.findViewById(R.id.imageView2);
        TextView tvSnull3 = viewMy.findViewById(R.id.tv_null_text);
        iv3.setImageResource(R.mipmap.icon_empty_download);
        tvSnull3.setText("暂无我的课程");
        myClassAdapter = new MyClassAdapter();
        myClassAdapter.setEmptyView(viewMy);
        recyclerMyClass.setAdapter(myClassAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the two icons use this listener in the code shown, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.img_search:
                launch(SearchNewAcrivity.class);
                break;
            case R.id.img_customer:
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("style", "online"));
                break;

        }
    }

    /**
     * Each row is one major, holding a nested vertical list of that major's package goods.
     */
    private class PackageClassAdapter extends BaseQuickAdapter<PackageClassBean.GoodsListBean, BaseViewHolder> {

        public PackageClassAdapter() {
            super(R.layout.item_package_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, PackageClassBean.GoodsListBean item) {
            helper.setText(R.id.tv_major_names, item.getMajor_names());
            // A new layout manager and child adapter are created on every bind, so a recycled row
            // never keeps the previous item's goods.
            RecyclerView recyclerView = helper.getView(R.id.recycler_package_child);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            PackageChildAdapter adapter = new PackageChildAdapter();
            adapter.setNewData(item.getGoodsInfo());
            recyclerView.setAdapter(adapter);
        }

        private class PackageChildAdapter extends BaseQuickAdapter<PackageClassBean.GoodsListBean.GoodsInfoBean, BaseViewHolder> {
            public PackageChildAdapter() {
                super(R.layout.item_package_class_child);
            }

            @Override
            protected void convert(BaseViewHolder helper, final PackageClassBean.GoodsListBean.GoodsInfoBean item) {
                GlideUtils.displayImage(helper.getView(R.id.riv_pic), item.getImages());
                helper.setText(R.id.tv_title, item.getGoods_name());
                helper.setText(R.id.tv_contain_class, item.getIncludeCourse());
                helper.setText(R.id.tv_buy_count, item.getSale_num() + "人已购买");
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here goods_id is sent as a String, and the extra packageClass is added,
                        // which the other detail launches in this fragment do not send.
                        startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                .putExtra("goods_id", item.getGoods_id() + "")
                                .putExtra("packageClass", "packageClass"));
                    }
                });

            }
        }
    }

    private class MyClassAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {
        public MyClassAdapter() {
            super(R.layout.item_my_class_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyCourseBean item) {
            GlideUtils.displayImage(helper.getView(R.id.riv_cover), item.getImages());
            helper.setText(R.id.tv_title, item.getGoods_name());
            // A non-empty directory name shows where learning stopped, as "上次学到" followed by the
            // name. A null or empty name shows the not-started text instead.
            if (!TextUtils.isEmpty(item.getDirectory_name())) {
                helper.setText(R.id.tv_last_time, "上次学到" + item.getDirectory_name());
            } else {
                helper.setText(R.id.tv_last_time, "暂未开始学习");
            }
            // Only the start button opens the course detail; the rest of the row has no click
            // handler here.
            helper.getView(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), ClassDetailActivity.class)
                            .putExtra("goods_id", item.getGoods_id())
                    );
                }
            });
        }
    }

    /**
     * Items of the horizontal strip, filled from the hot goods of the hot-course refresh.
     */
    private class ExperienceClassAdapter extends BaseQuickAdapter<ClassNewBean.HotGoodsBean, BaseViewHolder> {
        public ExperienceClassAdapter() {
            super(R.layout.item_experience_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ClassNewBean.HotGoodsBean item) {
            GlideUtils.displayImage(helper.getView(R.id.iv_icon), item.getHotPicNew());
            helper.setText(R.id.tv_class_name, item.getGoods_name());
            // Color.parseColor throws IllegalArgumentException when the string is not a colour
            // form it accepts, such as #RRGGBB. The same word colour tints both texts.
            helper.setTextColor(R.id.tv_test, Color.parseColor(item.getWordColor()));
            helper.setTextColor(R.id.tv_class_name, Color.parseColor(item.getWordColor()));
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ClassDetailActivity.class)
                            .putExtra("goods_id", item.getGoods_id()));
                }
            });
        }
    }

    /**
     * Each row is one major: its name, a nested list of that major's goods, and a more link that
     * opens the full list for that major by name.
     */
    private class ClassNewAdapter extends BaseQuickAdapter<ClassNewBean.GoodsListBean, BaseViewHolder> {
        public ClassNewAdapter() {
            super(R.layout.item_class_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ClassNewBean.GoodsListBean item) {
            helper.setText(R.id.tv_major_name, item.getMajor_names());
            RecyclerView recyclerView = helper.getView(R.id.recycler_class);
            // The nested adapter is built on every bind, the same way as in the package rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ClassGridAdapter adapter = new ClassGridAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getGoodsInfo());
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ClassMajorListActivity.class).putExtra("major_names", item.getMajor_names()));
                }
            });
        }

        class ClassGridAdapter extends BaseQuickAdapter<ClassNewBean.GoodsListBean.GoodsInfoBean, BaseViewHolder> {
            public ClassGridAdapter() {
                super(R.layout.item_class_vertical);
            }

            @Override
            protected void convert(BaseViewHolder helper, final ClassNewBean.GoodsListBean.GoodsInfoBean item) {
                GlideUtils.displayImage(helper.getView(R.id.riv_cover), item.getImages());
                // Status 1 shows the start-learning label and any other value shows the buy-now
                // label; for example, status 0 gives "立即购买".
                helper.setText(R.id.tv_buy, item.getStatus() == 1 ? "开始学习" : "立即购买");
                helper.setText(R.id.tv_title, item.getGoods_name());
                helper.setText(R.id.tv_price, item.getSpeak_precise_discount_price());
                // The sale count is joined to the bought suffix; for example, 12 gives "12人已购买".
                helper.setText(R.id.tv_buy_count, item.getSale_num() + "人已购买");
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                .putExtra("goods_id", item.getGoods_id()));
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_new_test;
    }
}
