/*
 * Builds the home screen from a single homepage request, sent when the view is created and again
 * on each pull-to-refresh. The response fills the banner, two four-icon grids, the course lists,
 * the exam-info grid and the major list, and is kept in homeBean for later taps. Every static view
 * sends its tap to onClick, which switches on the view id. Some of its branches read homeBean or
 * collegePage, so they do nothing until the first response arrives. Changing the project or
 * province takes a list request, a picker and a change request, and a successful change relaunches
 * MainActivity in a cleared task.
 */
package com.privitro.taolischool.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.catalog.CatalogCartActivity;
import com.privitro.taolischool.activity.catalog.FreeClassActivity;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.direction.DirectionSelectActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.adapter.BannerHomeAdapter;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.HomeBean;
import com.privitro.taolischool.bean.OneCollegesBean;
import com.privitro.taolischool.bean.ProListBean;
import com.privitro.taolischool.bean.ProvinceBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.ChooseAddressDialog;
import com.privitro.taolischool.dialog.WxProgramDialog;
import com.privitro.taolischool.event.ChangeIndexEvent;
import com.privitro.taolischool.event.ProvinceEvent;
import com.privitro.taolischool.util.DensityUtils;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.DialogUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is the click listener for all of its own static views, so one onClick switch keyed
 * by view id holds every top-level tap. Rows inside the lists set their own listeners when they
 * are bound.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvLocation;
    private TextView tvPorgect;
    private ImageView rivAdvertisingSpaceFirst;
    private ImageView rivAdvertisingSpaceSecond;
    private RecyclerView recyclerHomeSort;
    private RecyclerView recyclerHomeSort2;
    private RecyclerView recyclerHomeMajor;
    /**
     * Shared between each course row's convert and createNewFlexLabelTextView. It is only
     * meaningful during one row's bind, because convert resets it to 0 before it creates that
     * row's labels.
     */
    int labelIndex = 0;
    /**
     * Parallel to colors: the same index picks a label background here and its text colour there.
     * The two arrays must keep the same length and order.
     */
    private int[] labelBg = {R.drawable.alert_label1, R.drawable.alert_label2, R.drawable.alert_label3};
    private int[] colors = {R.color.label1, R.color.label2, R.color.label3};
    private DialogUtils dialogUtils;
    private RecyclerView recyclerNewPubClass;
    private RecyclerView recyclerTestMsg;
    private RecyclerView recyclerHomeRecommClass;
    private ChooseAddressDialog chooseAddressDialog;
    /**
     * Filled from the stored province id in initLocation and replaced in onChooseClick. It falls
     * back to an empty string when no id is stored.
     */
    private String column_id;
    /**
     * Null until the first successful homepage response. After that each refresh replaces it, so
     * click handlers always read the latest response.
     */
    private HomeBean homeBean;
    private BannerViewPager banner_view;
    private ImageView imgOnline, imgOnlineTop;
    private RelativeLayout rlAddUs;
    /**
     * Search URL from the homepage response. It stays null before the first response, which the
     * tv_search_edu branch checks for.
     */
    private String collegePage;
    private TextView tvSpread, tvSearchEdu;
    /**
     * Only flips the tv_spread label text between its two states; no other code in this class
     * reads it.
     */
    private boolean isSpread = false;
    /**
     * The upper grid's adapter holds this same list object. Each response clears it and refills
     * it, so a refresh does not append a second set of icons.
     */
    private List<HomeBean.IocnInfoBean> iocnInfo1 = new ArrayList<>();
    /**
     * Backing list for the lower icon grid, refilled the same way as iocnInfo1.
     */
    private List<HomeBean.IocnInfoBean> iocnInfo2 = new ArrayList<>();
    private SmartRefreshLayout refresh;

    /**
     * Title passed to WebActivity whenever an icon's desc is empty.
     */
    private String commonTitle = "普通高校专转本";
    private TextView tvAllPorgect;
    private TextView tvAllNewPubClass;
    private TextView tvAllRecommClass;

    /**
     * One Intent field shared by the icon grids and the exam-info rows. Each of them reassigns it
     * before use, so its contents depend on which bind or click ran last.
     */
    private Intent intent;
    private WxProgramDialog wxProgramDialog;

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; every findViewById below looks up an id inside it.
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //展开
        tvSpread = findViewById(R.id.tv_spread);
        //轮播
        banner_view = findViewById(R.id.banner_view);
        //位置
        tvLocation = findViewById(R.id.tv_location);
        tvPorgect = findViewById(R.id.tv_porgect);
        tvAllPorgect = findViewById(R.id.tv_all_project);
        tvAllNewPubClass = findViewById(R.id.tv_all_new_pub_class);
        tvAllRecommClass = findViewById(R.id.tv_all_recomm_class);
        rivAdvertisingSpaceFirst = findViewById(R.id.riv_advertising_space_first);
        rivAdvertisingSpaceSecond = findViewById(R.id.riv_advertising_space_second);
        //添加我们
        rlAddUs = findViewById(R.id.rl_add_us);
        //在线咨询
        imgOnline = findViewById(R.id.img_online);
        imgOnlineTop = findViewById(R.id.img_online_msg);
        tvSearchEdu = findViewById(R.id.tv_search_edu);
        refresh = findViewById(R.id.refresh);
        //icon 1
        recyclerHomeSort = findViewById(R.id.recycler_home_sort);
        //icon 2
        recyclerHomeSort2 = findViewById(R.id.recycler_home_sort2);

        //最新发布课程
        recyclerNewPubClass = findViewById(R.id.recycler_new_pub_class);
        //考情信息
        recyclerTestMsg = findViewById(R.id.recycler_test_msg);
        //推荐课程
        recyclerHomeRecommClass = findViewById(R.id.recycler_home_recomm_class);
        //热门专业
        recyclerHomeMajor = findViewById(R.id.recycler_home_major);

        // 广告图按 335:89 的比例适配屏幕宽度
        ViewGroup.LayoutParams layoutParams = rivAdvertisingSpaceFirst.getLayoutParams();
        // Width is the screen width minus 20dp of margin on each side, and the height follows from
        // the ratio. For example, with mWidth 1080 and dip2px returning 60, the result is (1080 -
        // 120) * 89 / 335 = 255.04, which the int cast truncates to 255 pixels.
        layoutParams.height = (int) ((mWidth - (DensityUtils.dip2px(getContext(), 20.0F) * 2)) * 89.0F / 335.0F);
        rivAdvertisingSpaceFirst.setLayoutParams(layoutParams);

        // homepage() only starts the request. The adapters it sets are attached when the response
        // arrives, while the layout managers and dialogs are set up by the synchronous init calls
        // that follow.
        homepage();
        // Pull-to-refresh calls the same homepage() request, so a refresh rebuilds every section
        // from the new response.
        initRefresh();
        initDialog();
        initWxDialog();
        initHomeSortOne();
        initHomeSortTwo();
        initNewPubClassRecycler();
        initTestMsgRecycler();
        initRecommClassRecycler();
        initHotMajor();
        // Shows the stored province, or the default text when none is stored yet.
        initLocation();
        // All of these views share the fragment's onClick, which dispatches on getId().
        tvLocation.setOnClickListener(this);
        tvPorgect.setOnClickListener(this);
        rivAdvertisingSpaceFirst.setOnClickListener(this);
        rivAdvertisingSpaceSecond.setOnClickListener(this);
        rlAddUs.setOnClickListener(this);
        imgOnline.setOnClickListener(this);
        tvSpread.setOnClickListener(this);
        tvSearchEdu.setOnClickListener(this);
        imgOnlineTop.setOnClickListener(this);
        tvAllPorgect.setOnClickListener(this);
        tvAllNewPubClass.setOnClickListener(this);
        tvAllRecommClass.setOnClickListener(this);

    }

    private void initWxDialog() {
        // Created once and reused; each tap on rl_add_us shows this same dialog.
        wxProgramDialog = new WxProgramDialog(getContext());
    }

    private void initLocation() {
        // Reads the stored name twice, once for the empty check and once for the value. An empty
        // or missing entry shows the fixed default instead.
        tvLocation.setText(TextUtils.isEmpty(PreferencesUtils.getSharePreStr(getContext(), "province"))
                ? "江苏" : PreferencesUtils.getSharePreStr(getContext(), "province"));

        // An empty or missing stored id leaves column_id as an empty string rather than null.
        column_id = TextUtils.isEmpty(PreferencesUtils.getSharePreStr(getContext(), "province_id"))
                ? "" : PreferencesUtils.getSharePreStr(getContext(), "province_id");
    }

    private void initDialog() {
        // A single progress dialog shared by the project-list and address requests. Each request
        // shows it before sending and dismisses it on success or error.
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
    }

    private void initHotMajor() {
        // Vertical list of majors. getOneColleges can later replace its adapter with a college
        // list that uses the same row layout.
        recyclerHomeMajor.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not take part in nested scrolling, so scroll
        // gestures on it are not passed on to an enclosing scrolling parent.
        recyclerHomeMajor.setNestedScrollingEnabled(false);
    }

    private void initRecommClassRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Recommended courses scroll as a single horizontal strip of images.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerHomeRecommClass.setLayoutManager(linearLayoutManager);
    }

    private void initTestMsgRecycler() {
        // Horizontal grid with two rows. Items fill each column top to bottom before moving right:
        // items 0 and 1 form the first column, 2 and 3 the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        recyclerTestMsg.setLayoutManager(gridLayoutManager);
    }

    private void initNewPubClassRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Latest courses are stacked vertically, one row per course.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerNewPubClass.setLayoutManager(linearLayoutManager);
    }

    private void initHomeSortOne() {
        // Four columns, matching the four icons the response puts into iocnInfo1, so the upper
        // icons fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerHomeSort.setLayoutManager(gridLayoutManager);
    }

    private void initHomeSortTwo() {
        // Four columns for the four icons in iocnInfo2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerHomeSort2.setLayoutManager(gridLayoutManager);
    }

    private void initRefresh() {
        // Only pull-down refresh is used; the list never loads more pages.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                homepage();
            }
        });
    }

    /**
     * 首页
     */
    private void homepage() {
        // Every request in this class sends the stored student id and token as its parameters.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().homepage(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HomeBean>>() {

                    @Override
                    protected void onDoNext(BasicModel<HomeBean> homeBeanBasicModel) {
                        // Stops the refresh indicator as soon as data arrives; onError stops it on
                        // failure too.
                        refresh.finishRefresh();
                        // Replaces the stored response that later clicks read.
                        homeBean = homeBeanBasicModel.getData();
                        tvPorgect.setText(homeBean.getChoseInfo().getChooseCat());
                        collegePage = homeBean.getCollegePage();
                        // When the response has no ck banner URL, a bundled image is shown
                        // instead.
                        if (rivAdvertisingSpaceFirst != null && !TextUtils.isEmpty(homeBean.getCkBanner())) {
                            GlideUtils.loadImage(getContext(), rivAdvertisingSpaceFirst, homeBeanBasicModel.getData().getCkBanner());
                        } else {
                            rivAdvertisingSpaceFirst.setImageResource(R.mipmap.sub_wx);
                        }
                        // The second ad image comes from ad_info and has no check for an empty
                        // URL.
                        GlideUtils.displayImage(rivAdvertisingSpaceSecond, homeBean.getAd_info().getImages());
                        // The banner is tied to this fragment's lifecycle and rebuilt on each
                        // response from the rotation chart list, with its page indicator hidden.
                        banner_view.setLifecycleRegistry(getLifecycle())
                                .setAdapter(new BannerHomeAdapter(getContext()))
                                .setIndicatorVisibility(View.GONE)
                                .create(homeBean.getRotation_chart_info());

                        // The response must hold at least eight icon entries, because get(7)
                        // throws for fewer. Entries 0–3 go to the upper grid and entries 4–7 to
                        // the lower grid; any entry after index 7 is not shown.
                        iocnInfo1.clear();
                        iocnInfo2.clear();
                        iocnInfo1.add(homeBean.getIocnInfo().get(0));
                        iocnInfo1.add(homeBean.getIocnInfo().get(1));
                        iocnInfo1.add(homeBean.getIocnInfo().get(2));
                        iocnInfo1.add(homeBean.getIocnInfo().get(3));

                        iocnInfo2.add(homeBean.getIocnInfo().get(4));
                        iocnInfo2.add(homeBean.getIocnInfo().get(5));
                        iocnInfo2.add(homeBean.getIocnInfo().get(6));
                        iocnInfo2.add(homeBean.getIocnInfo().get(7));

                        //上
                        recyclerHomeSort.setAdapter(new BaseQuickAdapter<HomeBean.IocnInfoBean, BaseViewHolder>(R.layout.item_sort, iocnInfo1) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, HomeBean.IocnInfoBean iocnInfoBean) {
                                // The intent field is shared by the whole fragment and is
                                // reassigned on every bind. The lower grid's clicks reuse whichever
                                // Intent was assigned last, including any extras already put on it.
                                intent = new Intent(getContext(), WebActivity.class);
                                // The upper grid shows both an image and the icon's desc text,
                                // unlike the lower grid, which hides the name.
                                GlideUtils.displayImage(baseViewHolder.getView(R.id.img_sort), iocnInfoBean.getImages());
                                baseViewHolder.setText(R.id.tv_sort_name, iocnInfoBean.getDesc());
                                baseViewHolder.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The row's position, not the item data, picks the action.
                                        // Position 0 posts a ChangeIndexEvent for whoever
                                        // subscribes, 1 opens the free class list, and 2 and 3
                                        // open web pages whose URLs come from homeBean.
                                        switch (baseViewHolder.getAbsoluteAdapterPosition()) {
                                            case 0:
                                                EventBus.getDefault().post(new ChangeIndexEvent());
                                                break;
                                            //免费课程
                                            case 1:
                                                startActivity(new Intent(getContext(),FreeClassActivity.class));
                                                break;
                                            case 2:
                                                // Positions 2 and 3 build fresh intents. An empty
                                                // desc falls back to commonTitle as the page title.
                                                startActivity(new Intent(getContext(), WebActivity.class)
                                                        .putExtra("title", TextUtils.isEmpty(iocnInfoBean.getDesc()) ? commonTitle : iocnInfoBean.getDesc())
                                                        .putExtra("webUrl", homeBean.getAchievement_url()));
                                                break;
                                            case 3:
                                                startActivity(new Intent(getContext(), WebActivity.class)
                                                        .putExtra("webUrl", homeBean.getGuide_final_exam_url())
                                                        .putExtra("title", TextUtils.isEmpty(iocnInfoBean.getDesc()) ? commonTitle : iocnInfoBean.getDesc()));
                                                break;
                                        }
                                    }
                                });
                            }
                        });
                        //下
                        recyclerHomeSort2.setAdapter(new BaseQuickAdapter<HomeBean.IocnInfoBean, BaseViewHolder>(R.layout.item_sort2, iocnInfo2) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, HomeBean.IocnInfoBean iocnInfoBean) {
                                intent = new Intent(getContext(), WebActivity.class);
                                GlideUtils.displayImage(baseViewHolder.getView(R.id.img_sort), iocnInfoBean.getImages());
                                baseViewHolder.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A click is ignored until a homepage response has been
                                        // stored.
                                        if (homeBean == null) return;
                                        // Position picks which homeBean URL is opened: 0 the
                                        // register URL, 1 the exam entrance URL, 2 the exam
                                        // subject URL, 3 the admission score URL. Each case uses
                                        // the same desc-or-commonTitle rule for the title.
                                        switch (baseViewHolder.getAdapterPosition()) {
                                            //注册报名
                                            case 0:
                                                // putExtra on a key that is already present
                                                // overwrites it, so webUrl and title always hold the
                                                // values for this click.
                                                intent.putExtra("webUrl", homeBean.getRegister_for_url());
                                                intent.putExtra("title", TextUtils.isEmpty(iocnInfoBean.getDesc()) ? commonTitle : iocnInfoBean.getDesc());
                                                startActivity(intent);
                                                break;
                                            case 1:
                                                intent.putExtra("webUrl", homeBean.getExam_entrance_url());
                                                intent.putExtra("title", TextUtils.isEmpty(iocnInfoBean.getDesc()) ? commonTitle : iocnInfoBean.getDesc());
                                                startActivity(intent);
                                                break;
                                            //考试科目
                                            case 2:
                                                intent.putExtra("webUrl", homeBean.getExam_subject_url());
                                                intent.putExtra("title", TextUtils.isEmpty(iocnInfoBean.getDesc()) ? commonTitle : iocnInfoBean.getDesc());
                                                startActivity(intent);
                                                break;
                                            //录取分数线
                                            case 3:
                                                intent.putExtra("webUrl", homeBean.getAdmission_score_url());
                                                intent.putExtra("title", TextUtils.isEmpty(iocnInfoBean.getDesc()) ? commonTitle : iocnInfoBean.getDesc());
                                                startActivity(intent);
                                                break;
                                        }
                                    }
                                });
                                // The lower grid is image-only; its name text view is hidden on
                                // every bind.
                                baseViewHolder.getView(R.id.tv_sort_name).setVisibility(View.GONE);
                            }
                        });
                        //最新发布课程
                        recyclerNewPubClass.setAdapter(new BaseQuickAdapter<HomeBean.GoodsInfoBean, BaseViewHolder>(R.layout.list_home_class, homeBeanBasicModel.getData().getGoods_info()) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, HomeBean.GoodsInfoBean goodsInfoBean) {
                                // labelIndex is the label colour index read by
                                // createNewFlexLabelTextView. It is reset for each bound item so
                                // every item's labels start from the first colour.
                                labelIndex = 0;
                                GlideUtils.displayImage(baseViewHolder.getView(R.id.img_home_class), goodsInfoBean.getImages());
                                baseViewHolder.setText(R.id.tv_home_class_name, goodsInfoBean.getGoods_name());
                                FlexboxLayout view = baseViewHolder.getView(R.id.flex_label);
                                // A recycled row still holds the labels of the item it showed before.
                                view.removeAllViews();

                                // The loop counter only picks the flag. The method called inside
                                // reads and advances labelIndex, not this counter.
                                for (int i = 0; i < goodsInfoBean.getFlag().size(); i++) {
                                    // Labels are added only on API 16 and above. On older versions
                                    // a row shows no flags.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view.addView(createNewFlexLabelTextView(goodsInfoBean.getFlag().get(i)));
                                    }
                                }

                                // The text is the purchase count followed by a fixed suffix.
                                baseViewHolder.setText(R.id.textView8, goodsInfoBean.getCount() + "人买过");
                                // The check is an exact string match, and the price must not be
                                // null. "0.00" hides the price and shows the buy button. "0" or
                                // "12.50" shows the price with a currency sign, for example
                                // "￥12.50", and hides the button.
                                if (goodsInfoBean.getSpeak_precise_discount_price().equals("0.00")) {
                                    baseViewHolder.getView(R.id.textView9).setVisibility(View.GONE);
                                    baseViewHolder.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
                                } else {
                                    baseViewHolder.getView(R.id.tv_buy).setVisibility(View.GONE);
                                    baseViewHolder.getView(R.id.textView9).setVisibility(View.VISIBLE);
                                    baseViewHolder.setText(R.id.textView9, "￥" + goodsInfoBean.getSpeak_precise_discount_price());
                                }
                                // The buy button and the whole row both open the course detail
                                // with the same goods_id.
                                baseViewHolder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                                .putExtra("goods_id", goodsInfoBean.getGoods_id()));
                                    }
                                });
                                baseViewHolder.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                                .putExtra("goods_id", goodsInfoBean.getGoods_id()));
                                    }
                                });
                            }
                        });
                        //推荐课程
                        recyclerHomeRecommClass.setAdapter(new BaseQuickAdapter<HomeBean.GoodsInfoBean, BaseViewHolder>(R.layout.item_class_image, homeBeanBasicModel.getData().getGoods_info()) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, HomeBean.GoodsInfoBean goodsInfoBean) {
                                // Each image in the recommended strip opens the detail screen for
                                // its own goods_id.
                                GlideUtils.loadImage(getContext(), baseViewHolder.getView(R.id.image_class), goodsInfoBean.getImages());
                                baseViewHolder.getView(R.id.image_class).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getContext().startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                                .putExtra("goods_id", goodsInfoBean.getGoods_id()));
                                    }
                                });
                            }
                        });
                        //热门专业
                        recyclerHomeMajor.setAdapter(new BaseQuickAdapter<HomeBean.MajorInfoBean, BaseViewHolder>(R.layout.list_home_major, homeBeanBasicModel.getData().getMajor_info()) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, HomeBean.MajorInfoBean majorInfoBean) {
                                // A major row shows its image, title and major names. A tap opens
                                // the catalog for its cat_id, together with the exam entrance URL
                                // from the current homeBean.
                                GlideUtils.displayImage(baseViewHolder.getView(R.id.img_home_major), majorInfoBean.getImages());
                                baseViewHolder.setText(R.id.textView10, majorInfoBean.getTitle());
                                baseViewHolder.setText(R.id.tv_catalogs, majorInfoBean.getMajor_names());
                                baseViewHolder.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), CatalogCartActivity.class)
                                                .putExtra("cat_id", majorInfoBean.getCat_id())
                                                .putExtra("exam_entrance_url", homeBean.getExam_entrance_url()));
                                    }
                                });
                            }
                        });

                        //考情信息
                        recyclerTestMsg.setAdapter(new BaseQuickAdapter<HomeBean.FinalExamInfoBean, BaseViewHolder>(R.layout.item_test_msg,
                                homeBean.getFinal_exam_info()) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, HomeBean.FinalExamInfoBean finalExamInfoBean) {
                                // The flag text is shown as the title, with the short content and
                                // add time below it.
                                GlideUtils.displayImage(baseViewHolder.getView(R.id.img_test_msg), finalExamInfoBean.getCover_image());
                                baseViewHolder.setText(R.id.tv_test_msg_title, finalExamInfoBean.getFlag());
                                baseViewHolder.setText(R.id.tv_test_msg_desc, finalExamInfoBean.getShort_content());
                                baseViewHolder.setText(R.id.tv_time, finalExamInfoBean.getAdd_time());
                                baseViewHolder.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This click also reassigns the shared intent field. It
                                        // sets only webUrl, so WebActivity receives no title from
                                        // this path.
                                        intent = new Intent(getContext(), WebActivity.class);
                                        intent.putExtra("webUrl", finalExamInfoBean.getUrl());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous homeBean and adapters stay in place; only the
                        // refresh indicator is stopped.
                        refresh.finishRefresh();
                    }

                });

    }

    @Override
    public void onClick(View view) {
        // Each case is one static view wired in onViewCreated. An id with no case is ignored.
        switch (view.getId()) {
            //咨询
            case R.id.img_online:
                // The consult icon and the top message icon both open WebActivity with the same
                // "online" style and no URL.
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("style", "online"));
                break;

            //客服
            case R.id.img_online_msg:
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("style", "online"));
                break;

            //小程序
            case R.id.rl_add_us:
                wxProgramDialog.show();
                break;

            //广告图
            case R.id.riv_advertising_space_first:
                // A BannerJumpID of 0 means the banner has no course to open. homeBean is only set
                // after the first successful homepage response; until then the tap does nothing.
                if (homeBean == null) return;
                // The id is passed as a string extra. For example, a BannerJumpID of 125 becomes
                // goods_id "125".
                if (homeBean.getBannerJumpID() != 0)
                    startActivity(new Intent(getContext(), ClassDetailActivity.class)
                            .putExtra("goods_id", homeBean.getBannerJumpID() + ""));
                break;

            //全部项目
            case R.id.tv_all_project:
                // The exam entrance URL comes from the last homepage response, so the tap does
                // nothing until homeBean is loaded.
                if (homeBean == null) return;
                // Unlike a major row, this opens the catalog without a cat_id, passing only the
                // exam entrance URL.
                startActivity(new Intent(getContext(), CatalogCartActivity.class)
                        .putExtra("exam_entrance_url", homeBean.getExam_entrance_url()));
                break;

            //全部最新课程
            case R.id.tv_all_new_pub_class:
                // Both "see all" links post the same event as upper icon 0.
                EventBus.getDefault().post(new ChangeIndexEvent());
                break;

            //全部推荐
            case R.id.tv_all_recomm_class:
                EventBus.getDefault().post(new ChangeIndexEvent());
                break;

            //选择地址
            case R.id.tv_location:
                // Asks for both location permissions on every tap. RxPermissions emits a single
                // true only when all requested permissions are granted.
                RxPermissions rxPermissions = new RxPermissions(getBaseActivity());
                rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    // On denial only a toast is shown, and the province list is
                                    // not fetched.
                                    ToastText("需要获取您的位置信息");
                                } else {
                                    getAddressInfo();
                                }
                            }
                        });

                break;

            //已选专业
            case R.id.tv_porgect:
                //获取列表数据
                dialogUtils.show();
                // Project picker: fetch the project list, show it as a popup anchored to the
                // tapped view, then send the chosen project's id.
                Map<String, String> map = new HashMap<>();
                map.put("student_id", PreferencesUtils.getStudent_id());
                map.put("token", PreferencesUtils.getToken());
                getHttpService().proList(map).compose(apply())
                        .safeSubscribe(new BaseSubscriber<BasicModel<List<ProListBean>>>() {
                            @Override
                            protected void onDoNext(BasicModel<List<ProListBean>> listBasicModel) {
                                dialogUtils.dismiss();
                                // The names array is built in the same order as the data list, so
                                // the popup's position maps straight back to the same ProListBean.
                                // For example, position 2 selects data.get(2) and its id.
                                String strings[] = new String[listBasicModel.getData().size()];
                                for (int i = 0; i < listBasicModel.getData().size(); i++) {
                                    strings[i] = listBasicModel.getData().get(i).getName();
                                }
                                // The popup attaches below or beside the tapped tv_porgect view,
                                // with the background shadow off.
                                new XPopup.Builder(getContext())
                                        .hasShadowBg(false)
                                        .atView(view)
                                        .asAttachList(strings, null,
                                                new OnSelectListener() {
                                                    @Override
                                                    public void onSelect(int position, String text) {
                                                        // Picking the project already shown on the label
                                                        // sends nothing; the label text is trimmed before
                                                        // comparison.
                                                        if (text.equals(tvPorgect.getText().toString().trim()))
                                                            return;
                                                        //网络请求
                                                        Map map = new HashMap<>();
                                                        map.put("student_id", PreferencesUtils.getStudent_id());
                                                        map.put("token", PreferencesUtils.getToken());
                                                        // The id is sent as a string, found by the popup
                                                        // position in the same list the names came from.
                                                        map.put("chooseCat", "" + listBasicModel.getData().get(position).getId());
                                                        getHttpService().changeProDO(map).compose(apply())
                                                                .safeSubscribe(new BaseSubscriber<BasicModel>() {
                                                                    @Override
                                                                    protected void onDoNext(BasicModel basicModel) {
                                                                        // A chosen name containing this marker text opens
                                                                        // the direction picker instead of restarting the
                                                                        // main screen.
                                                                        if (text.contains("资格")) {
                                                                            startActivity(new Intent(getContext(), DirectionSelectActivity.class));
                                                                        } else {
                                                                            // A new intent for MainActivity, not the shared one.
                                                                            // NEW_TASK together with CLEAR_TASK empties the back
                                                                            // stack, so the whole UI is rebuilt for the newly
                                                                            // chosen project.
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
                                // The base error handling runs first, then the shared progress
                                // dialog is closed.
                                super.onError(e);
                                dialogUtils.dismiss();
                            }

                        });

                break;

            case R.id.tv_spread:
                // Only toggles the label text and the isSpread flag.
                if (isSpread) {
                    tvSpread.setText("展开");
                    isSpread = false;
                } else {
                    tvSpread.setText("收起");
                    isSpread = true;
                }
                break;

            case R.id.tv_search_edu:
                // Does nothing until a homepage response has supplied a non-empty search URL.
                if (TextUtils.isEmpty(collegePage)) return;
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("title", "搜索")
                        .putExtra("webUrl", collegePage));
                break;

        }
    }

    /**
     * Inflates one flag label. It reads and advances the shared labelIndex, so it must run inside
     * a course row's bind after that row reset the index. With a null parent, the layout_*
     * attributes of the label layout's root are not applied, and FlexboxLayout.addView gives the
     * label default layout parameters.
     */
    private View createNewFlexLabelTextView(String text) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_home_label, null);
        TextView tvContent = inflate.findViewById(R.id.tv_label);
        // colors and labelBg are parallel three-entry arrays picked by labelIndex, taken round
        // again after three flags. For example, its first flag gets label1, its second label2, its
        // third label3 and its fourth label1 again.
        tvContent.setTextColor(getContext().getResources().getColor(colors[labelIndex % colors.length]));
        tvContent.setText(text);
        tvContent.setBackgroundResource(labelBg[labelIndex % labelBg.length]);
        labelIndex++;
        return inflate;
    }

    /**
     * 选择省份
     */
    @Subscribe
    public void onEvent(ProvinceEvent o) {
        // Updates the label and stores both name and id under the same keys that initLocation
        // reads, so the choice survives the next time the view is created.
        tvLocation.setText(o.getName());
        PreferencesUtils.putSharePre(getContext(), "province", o.getName());
        PreferencesUtils.putSharePre(getContext(), "province_id", o.getId());
    }

    /**
     * Province picker: fetch the provinces, show them in ChooseAddressDialog, send the chosen
     * province, then restart MainActivity.
     */
    private void getAddressInfo() {
        dialogUtils.show();
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().getAddressInfo(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProvinceBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProvinceBean>> listBasicModel) {
                        // The dialog is closed before the list is converted, so it is hidden even
                        // if showing the picker fails.
                        dialogUtils.dismiss();

                        List<CityInfoBean> list = new ArrayList<>();

                        // Each ProvinceBean is copied into the picker's CityInfoBean: column_id
                        // becomes the id and title becomes the name, in the same order.
                        for (int i = 0; i < listBasicModel.getData().size(); i++) {
                            CityInfoBean cityInfoBean = new CityInfoBean();
                            cityInfoBean.setId(listBasicModel.getData().get(i).getColumn_id());
                            cityInfoBean.setName(listBasicModel.getData().get(i).getTitle());

                            list.add(cityInfoBean);
                        }

                        // A new dialog is built on every tap, preselected with the province
                        // currently shown on the label.
                        chooseAddressDialog = new ChooseAddressDialog(getContext(),
                                tvLocation.getText().toString(), list);
                        chooseAddressDialog.show();
                        chooseAddressDialog.setChooseAddressLinstener(new ChooseAddressDialog.ChooseAddressLinstener() {
                            @Override
                            public void onChooseClick(String province, String columnId) {
                                // column_id keeps the chosen id, while the request below sends the
                                // province name as chooseProvince.
                                column_id = columnId;
                                Map<String, String> map = new HashMap<>();
                                map.put("student_id", PreferencesUtils.getStudent_id());
                                map.put("token", PreferencesUtils.getToken());
                                map.put("chooseProvince", province);
                                getHttpService().changeProvince(map).compose(apply())
                                        .safeSubscribe(new BaseSubscriber<BasicModel>() {
                                            @Override
                                            protected void onDoNext(BasicModel basicModel) {
                                                // The same restart is used after a province change,
                                                // with a new intent that carries no earlier extras.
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
                        // On failure only the progress dialog closes, and no picker is shown.
                        dialogUtils.dismiss();
                    }
                });
    }

    /**
     * Requests the colleges for column_id and replaces the major list's adapter with them. The
     * open flag decides whether every college is listed or only the first four.
     */
    private void getOneColleges(String column_id, boolean open) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("column_id", column_id);
        getHttpService().getOneColleges(map).compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<OneCollegesBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<OneCollegesBean>> listBasicModel) {

                        // Reuses the major row layout, but fills the count fields tv_zk_num and
                        // tv_bk_num instead of tv_catalogs.
                        recyclerHomeMajor.setAdapter(new BaseQuickAdapter<OneCollegesBean, BaseViewHolder>(R.layout.list_home_major, listBasicModel.getData()) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, OneCollegesBean oneCollegesBean) {
                                GlideUtils.displayImage(baseViewHolder.getView(R.id.img_home_major), oneCollegesBean.getImages());
                                baseViewHolder.setText(R.id.textView10, oneCollegesBean.getTitle());
                                // Shows the two counts with fixed labels. For example, zkcount 12
                                // and bkcount 5 give "专科: 12个专业" and "本科: 5个专业".
                                baseViewHolder.setText(R.id.tv_zk_num, "专科: " + oneCollegesBean.getZkcount() + "个专业");
                                baseViewHolder.setText(R.id.tv_bk_num, "本科: " + oneCollegesBean.getBkcount() + "个专业");
                                baseViewHolder.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A tap opens the college's uri in WebActivity with no
                                        // title extra.
                                        startActivity(new Intent(getContext(), WebActivity.class).putExtra("webUrl", oneCollegesBean.getUri()));
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                // Only the reported count is capped; the data list is never
                                // trimmed. Closed with 7 colleges shows 4, closed with 3 shows all
                                // 3, and open always shows the full size.
                                if (open) {
                                    return listBasicModel.getData().size();
                                } else {
                                    return listBasicModel.getData().size() <= 4 ? listBasicModel.getData().size() : 4;
                                }
                            }
                        });

                    }

                });

    }
}
