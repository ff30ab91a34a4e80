/*
 * Builds the student's home page from one homepageNew request, and pull-to-refresh repeats that
 * same request. The response fills the countdown tip, a two-column icon grid, the chosen subject
 * and province labels, a new-course banner, a course list and a carousel. The loaded HomeBeanNew
 * stays in a field so that later taps on search and on the new-course banner can read their links
 * from it. Tapping the subject or location label fetches the choices, shows a picker and posts the
 * new choice to the server. After that it either opens direction selection or restarts
 * MainActivity in a cleared task.
 */
package com.privitro.taolischool.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.catalog.FreeClassActivity;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.direction.DirectionSelectActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.adapter.BannerHomeAdapter;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.HomeBeanNew;
import com.privitro.taolischool.bean.ProListBean;
import com.privitro.taolischool.bean.ProvinceBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.ChooseAddressDialog;
import com.privitro.taolischool.event.ChangeIndexEvent;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.DialogUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the six header views wired in initView.
 */
public class HomeFragmentNew extends BaseFragment implements View.OnClickListener {
    private TextView tvPorgect;//专业切换
    private TextView tvLocation;//地点切换
    private TextView tvSearch;//搜索
    private TextView tvCountDown;//倒计时文字
    private ImageView ivOnlineMsg;//在线客服
    private RecyclerView recyclerHomeSort;//类目推荐
    private RecyclerView recyclerHomeClass;//课程列表
    private BannerViewPager bannerViewPager;
    private TextView tvAllNewClass;//新课发布 更多按钮
    /**
     * Holds the raw tip from the last response; initCountDown turns a null tip into an empty
     * string before styling it.
     */
    private String countDown;//倒计时
    private RoundedImageView rivNewClassBanner;//新课发布轮播图
    /**
     * Stays null until the first successful homepage response, which is why onClick checks it
     * before reading any link.
     */
    private HomeBeanNew homeBean;
    /**
     * Shared with the icon adapter: convert reads each image from this field by adapter position,
     * so it must be assigned before initRecyclerViewHomeSort builds the adapter.
     */
    private List<HomeBeanNew.IocnInfoBean> iconInfo;
    private SmartRefreshLayout refresh;
    /**
     * Loading dialog created on first use and then reused by both showProgect and showAddressInfo;
     * each response or error dismisses it.
     */
    private DialogUtils dialogUtils;
    /**
     * Replaced by a new dialog every time the address list loads.
     */
    private ChooseAddressDialog chooseAddressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because homepage's callback and initRefresh both write to
        // them.
        initView();
        homepage();
        initRefresh();
    }


    private void initView() {
        tvPorgect = findViewById(R.id.tv_porgect);
        tvLocation = findViewById(R.id.tv_location);
        tvSearch = findViewById(R.id.tv_search);
        tvAllNewClass = findViewById(R.id.tv_all_new_pub_class);
        ivOnlineMsg = findViewById(R.id.img_online_msg);
        tvCountDown = findViewById(R.id.tv_count_down);
        bannerViewPager = findViewById(R.id.banner_view);
        rivNewClassBanner = findViewById(R.id.riv_new_class_banner);
        refresh = findViewById(R.id.refresh);
        recyclerHomeSort = findViewById(R.id.recycler_home_sort);
        recyclerHomeClass = findViewById(R.id.recycler_home_class);
        tvPorgect.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvAllNewClass.setOnClickListener(this);
        ivOnlineMsg.setOnClickListener(this);
        rivNewClassBanner.setOnClickListener(this);
    }

    private void initRefresh() {
        // Only pull-down refresh is used, because the whole page comes from one request with no
        // paging.
        refresh.setEnableLoadMore(false);//禁止加载更多
        // Each pull re-runs the full page request; its success callback and both failure callbacks
        // call finishRefresh so the header does not keep spinning.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                homepage();
            }
        });
    }

    /**
     * Styles the text between the first "剩" and the first "天" after it. For "还剩30天", i = 2 and
     * after = 4, so only "30" is italic and pink. A null tip shows nothing, and a tip without a
     * "天" after "剩" is shown plain.
     */
    private void initCountDown() {
        // Guards the indexOf calls below against a null tip.
        if (countDown == null) countDown = "";
        SpannableString spannableString = new SpannableString(countDown);
        // Adding 1 skips past "剩". When "剩" is missing, indexOf gives -1, so i becomes 0 and the i
        // > 0 test leaves the text unstyled.
        int i = countDown.indexOf("剩") + 1;
        int after = countDown.indexOf("天", i);
        // after equal to i, with "天" right after "剩", passes this test but gives an empty range,
        // so nothing visible changes.
        if (i > 0 && after >= i) {
            //字体
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), i, after, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5F9C")), i, after, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCountDown.setText(spannableString);
        tvCountDown.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initRecyclerViewHomeSort() {
        // Two icons per row.
        recyclerHomeSort.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A new adapter over the latest iconInfo list is built on every load instead of updating
        // the old one.
        BaseQuickAdapter<HomeBeanNew.IocnInfoBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<HomeBeanNew.IocnInfoBean, BaseViewHolder>(R.layout.item_sort3, iconInfo) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HomeBeanNew.IocnInfoBean iocnInfoBean) {
                GlideUtils.displayImage(baseViewHolder.getView(R.id.riv_sort_item), iconInfo.get(baseViewHolder.getAbsoluteAdapterPosition()).getImages());
                baseViewHolder.getView(R.id.riv_sort_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action depends on the icon's position, not its data: 0 posts a
                        // ChangeIndexEvent, 1 opens FreeClassActivity, 2 and 3 open the item's own
                        // URL in WebActivity, and any later position does nothing. If the server
                        // reorders the icons, each tap does something different.
                        switch (baseViewHolder.getAbsoluteAdapterPosition()) {
                            case 0:
                                //切换到目录页
                                EventBus.getDefault().post(new ChangeIndexEvent());
                                break;
                            case 1:
                                //免费课程
                                startActivity(new Intent(getContext(), FreeClassActivity.class));
                                break;
                            case 2:
                                //网页
                                startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", iocnInfoBean.getTitle()).putExtra("webUrl", iocnInfoBean.getUrl()));
                                break;
                            case 3:
                                //网页
                                startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", iocnInfoBean.getTitle()).putExtra("webUrl", iocnInfoBean.getUrl()));
                                break;
                        }
                    }
                });

            }
        };
        recyclerHomeSort.setAdapter(baseQuickAdapter);
    }

    private void initRecyclerViewHomeClass(List<HomeBeanNew.GoodsInfoBean> goodsInfo) {
        // Rebuilt with a fresh adapter on each load, like the icon grid.
        recyclerHomeClass.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<HomeBeanNew.GoodsInfoBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<HomeBeanNew.GoodsInfoBean, BaseViewHolder>(R.layout.item_home_class, goodsInfo) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HomeBeanNew.GoodsInfoBean goodsInfoBean) {
                GlideUtils.displayImage(holder.getView(R.id.riv_cover), goodsInfoBean.getImages());
                // A status of 1 labels the button "开始学习" (start learning); any other value shows
                // "立即购买" (buy now).
                holder.setText(R.id.tv_buy, goodsInfoBean.getStatus() == 1 ? "开始学习" : "立即购买");
                holder.setText(R.id.tv_title, goodsInfoBean.getGoods_name());
                //跳商品详情
                holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appending "" passes the goods_id to ClassDetailActivity as a String
                        // extra.
                        startActivity(new Intent(getContext(), ClassDetailActivity.class).putExtra("goods_id", goodsInfoBean.getGoods_id() + ""));
                    }
                });
            }
        };
        recyclerHomeClass.setAdapter(baseQuickAdapter);
    }

    private void homepage() {
        // Every request in this class carries the stored student id and token from
        // PreferencesUtils.
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().homepageNew(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HomeBeanNew>>() {
                    @Override
                    protected void onDoNext(BasicModel<HomeBeanNew> homeBeanNewBasicModel) {
                        // Stops the refresh header before the data is read.
                        refresh.finishRefresh();
                        homeBean = homeBeanNewBasicModel.getData();
                        // countDown must be set before initCountDown reads it, and iconInfo before
                        // the icon adapter is built, since both methods read the fields and not
                        // parameters.
                        countDown = homeBean.getTip();
                        initCountDown();
                        iconInfo = homeBean.getIocnInfo();
                        initRecyclerViewHomeSort();

                        //专业搜索栏
                        tvPorgect.setText(homeBean.getChoseInfo().getChooseCat());
                        //地址搜索栏
                        tvLocation.setText(homeBean.getChoseInfo().getChooseProvince());

                        // 新课发布图
                        GlideUtils.displayImage(rivNewClassBanner, homeBean.getAd_info().getImages());
                        // The course list and then the carousel below are recreated from this
                        // response on each load; the carousel takes the rotation chart list and
                        // hides its indicator.
                        initRecyclerViewHomeClass(homeBean.getGoods_info());

                        // banner 轮播图
                        bannerViewPager.setLifecycleRegistry(getLifecycle())
                                .setPageMargin(15)
                                .setScrollDuration(800)
                                .setRevealWidth(20, 20)
                                .setPageStyle(8)
                                .setAdapter(new BannerHomeAdapter(getContext())).setIndicatorVisibility(View.GONE)
                                .create(homeBean.getRotation_chart_info());
                    }

                    @Override
                    protected void onResultError(String code, String msg) {
                        // Base handling runs first, then the refresh header is stopped, so a
                        // failed pull does not leave it spinning.
                        super.onResultError(code, msg);
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Does the same for transport errors.
                        super.onError(e);
                        refresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //顶部专业备考，显示专业列表，选择后提交所选专业
            case R.id.tv_porgect:
                showProgect(v);
                break;
            //地址切换
            case R.id.tv_location:
                showAddressInfo();
                break;
            //跳转搜索
            case R.id.tv_search:
                // Does nothing until homepage has succeeded and the server has sent a non-empty
                // collegePage URL.
                if (homeBean != null && !TextUtils.isEmpty(homeBean.getCollegePage())) {
                    startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", "搜索").putExtra("webUrl", homeBean.getCollegePage()));
                }
                break;
            //新课发布 全部
            case R.id.tv_all_new_pub_class:
                // Posts the same event as icon position 0.
                EventBus.getDefault().post(new ChangeIndexEvent());
                break;
            //在线客服
            case R.id.img_online_msg:
                // Opens WebActivity with only a "style" extra of "online" and no URL.
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("style", "online"));
                break;
            // As with search, the tap is ignored until a response with a non-empty ad link has
            // arrived.
            case R.id.riv_new_class_banner:
                //新课发布 轮播图 跳转 web
                if (homeBean != null && !TextUtils.isEmpty(homeBean.getAd_info().getLinks())) {
                    startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", "新课发布").putExtra("webUrl", homeBean.getAd_info().getLinks()));
                }
                break;
        }
    }

    //改变专业
    private void showProgect(View v) {
        // Reuses the shared loading dialog if it exists, otherwise creates it.
        if (dialogUtils != null) {
            dialogUtils.show();
        } else {
            dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        }
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());

        getHttpService().proList(params)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<ProListBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProListBean>> listBasicModel) {
                        dialogUtils.dismiss();

                        // title is filled in the same order as the data list, so the position that
                        // the popup returns indexes back into that list to find the subject id.
                        String[] title = new String[listBasicModel.getData().size()];
                        for (int i = 0; i < listBasicModel.getData().size(); i++) {
                            title[i] = listBasicModel.getData().get(i).getName();
                        }
                        new XPopup.Builder(getContext()).hasShadowBg(false)
                                .atView(v)
                                .asAttachList(title, null, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, final String text) {
                                        // Picking the subject that tvPorgect already shows sends
                                        // nothing.
                                        if (text.equals(tvPorgect.getText().toString().trim())) {
                                            return;
                                        }
                                        Map<String, String> params1 = new HashMap<>();
                                        params1.put("student_id", PreferencesUtils.getStudent_id());
                                        params1.put("token", PreferencesUtils.getToken());
                                        // The subject is sent by id, while the check above
                                        // compares it by name.
                                        params1.put("chooseCat", listBasicModel.getData().get(position).getId() + "");
                                        getHttpService().changeProDO(params1)
                                                .compose(apply())
                                                .safeSubscribe(new BaseSubscriber<BasicModel>() {
                                                    @Override
                                                    protected void onDoNext(BasicModel basicModel) {
                                                        // A subject whose name contains "资格" goes on to
                                                        // DirectionSelectActivity. Any other subject
                                                        // restarts MainActivity with NEW_TASK and
                                                        // CLEAR_TASK, which removes the current activities
                                                        // so the app opens again under the new subject.
                                                        if (text.contains("资格")) {
                                                            startActivity(new Intent(getContext(), DirectionSelectActivity.class));
                                                        } else {
                                                            Intent intent = new Intent(getContext(), MainActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                    }
                                }, 0, 0)
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the loading dialog is closed and no picker is shown.
                        dialogUtils.dismiss();
                    }
                });
    }

    //获取地址信息
    private void showAddressInfo() {
        if (dialogUtils != null) {
            dialogUtils.show();
        } else {
            dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        }
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getAddressInfo(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProvinceBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProvinceBean>> listBasicModel) {
                        dialogUtils.dismiss();
                        // Converts each ProvinceBean into the CityInfoBean the picker takes, with
                        // column_id as id and title as name, keeping the server's order.
                        List<CityInfoBean> cityInfoBeans = new ArrayList<>();
                        for (int i = 0; i < listBasicModel.getData().size(); i++) {
                            CityInfoBean bean = new CityInfoBean();
                            bean.setId(listBasicModel.getData().get(i).getColumn_id());
                            bean.setName(listBasicModel.getData().get(i).getTitle());
                            cityInfoBeans.add(bean);
                        }
                        // The picker receives the location label's current text along with the
                        // list.
                        chooseAddressDialog = new ChooseAddressDialog(getContext(), tvLocation.getText().toString(), cityInfoBeans);
                        chooseAddressDialog.show();
                        chooseAddressDialog.setChooseAddressLinstener(new ChooseAddressDialog.ChooseAddressLinstener() {
                            @Override
                            public void onChooseClick(String provinceName, String columnId) {
                                //选择地址
                                Map<String, String> params = new HashMap<>();
                                params.put("student_id", PreferencesUtils.getStudent_id());
                                params.put("token", PreferencesUtils.getToken());
                                // Only the chosen province name is sent, as chooseProvince.
                                params.put("chooseProvince", provinceName);
                                getHttpService().changeProvince(params)
                                        .compose(apply())
                                        .safeSubscribe(new BaseSubscriber<BasicModel>() {
                                            @Override
                                            protected void onDoNext(BasicModel basicModel) {
                                                // After the change succeeds, MainActivity is
                                                // restarted in a cleared task, as after a subject
                                                // change.
                                                Intent intent = new Intent(getContext(), MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only closes the loading dialog.
                        dialogUtils.dismiss();
                    }
                });
    }
}
