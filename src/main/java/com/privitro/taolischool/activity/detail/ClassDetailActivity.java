/*
 * Shows the detail page of one course product and drives its enrolment, favourites, playback
 * reporting and batch video download. onCreate reads the intent extras, builds the tabs, pager
 * listener, share dialog and result launcher, then requests the goods info; the response fills the
 * header, configures the PolyvSDKClient, picks the download or sign-up action and installs the
 * four-page adapter. In download mode the catalog page reports picked chapters, which are toggled
 * in downList while addPolyv keeps polyvVideoList at the same indexes. Confirming runs
 * downloadSelected, which pairs the two lists by index and records and starts each new download.
 * The @Subscribe handlers update coursePosition and childPosition, log clicks and enter download
 * mode.
 */
package com.privitro.taolischool.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.mine.down.PolyvDownloadActivity;
import com.privitro.taolischool.activity.payorder.ConfirmOrderActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.DirectTreeBean;
import com.privitro.taolischool.bean.GoodInfoNewBean;
import com.privitro.taolischool.bean.TabEntity;
import com.privitro.taolischool.bean.ToQstLibBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.base.LoadingDialog;
import com.privitro.taolischool.common.base.WebViewFragment;
import com.privitro.taolischool.dialog.BuyClassDialog;
import com.privitro.taolischool.dialog.BuyClassNewDialog;
import com.privitro.taolischool.dialog.ShareClassDialog;
import com.privitro.taolischool.event.ChooseClassEvent;
import com.privitro.taolischool.event.DownLoadEvent;
import com.privitro.taolischool.event.SubjectPositionEvent;
import com.privitro.taolischool.event.SubjectPositionNewEvent;
import com.privitro.taolischool.fragment.detail.CatalogFragment;
import com.privitro.taolischool.fragment.detail.DownLoadFragment;
import com.privitro.taolischool.fragment.detail.EvaluateFragment;
import com.privitro.taolischool.polyv.bean.PolyvDownloadInfo;
import com.privitro.taolischool.polyv.helper.PolyvDownloadSQLiteHelper;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.popupview.EnrollPop;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_coll)
    ImageView imgColl;
    @BindView(R.id.img_item_bank)
    ImageView imgItemBank;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_detail_class)
    ImageView imgDetailClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_include_course)
    TextView tvIncludeCourse;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    @BindView(R.id.tv_class_teacher)
    TextView tvClassTeacher;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.flex_label)
    FlexboxLayout flexLabel;
    @BindView(R.id.tab_shop)
    CommonTabLayout tabShop;
    @BindView(R.id.viewpager_class)
    ViewPager viewpagerClass;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.ll_start_now)
    LinearLayout llStartNow;
    @BindView(R.id.iv_custorm)
    ImageView ivCustorm;
    @BindView(R.id.ll_to_chat)
    LinearLayout llToChat;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.img_choose_all)
    ImageView imgChooseAll;
    @BindView(R.id.ll_all_choose)
    LinearLayout llAllChoose;
    @BindView(R.id.tv_cancel_down)
    TextView tvCancelDown;
    @BindView(R.id.tv_confirm_down)
    TextView tvConfirmDown;
    @BindView(R.id.constraint_down)
    ConstraintLayout constraintDown;

    /**
     * Mirrors the goods' favourite state; set from the goods response and after each successful
     * favourite or cancel request, and it picks which of those two requests the star tap sends.
     */
    boolean isColl = false;
    /**
     * Set by the download-pick callback just before addPolyv runs: true when the tap added a
     * chapter to downList, false when it removed one.
     */
    private boolean isAdd = false;
    /**
     * Index the removed chapter had in downList; addPolyv removes the video at the same index,
     * which only matches because both lists grow in pick order.
     */
    int position = 0;
    /**
     * Read from the intent; when empty the page finishes at once, otherwise it is sent with every
     * request this activity makes.
     */
    private String goods_id;
    private String packageClass;
    /**
     * Non-empty when the page is opened for live use: the download and start-now bars stay hidden
     * for bought or free courses and the pager opens on the catalog page.
     */
    private String live;
    /**
     * Null until the goods response arrives; the tab and pager handlers and the
     * SubjectPositionEvent handler read it without a null check, so they rely on the response
     * having come.
     */
    private GoodInfoNewBean goodInfo;
    private ShareClassDialog shareClassDialog;
    /**
     * Chapters picked for download, in pick order; entry j belongs with entry j of polyvVideoList
     * when downloads are generated.
     */
    private List<DirectTreeBean.ChildrenBean> downList = new ArrayList<>();
    /**
     * Video info loaded by addPolyv for each picked chapter; it must stay the same length and
     * order as downList.
     */
    private List<PolyvVideoVO> polyvVideoList = new ArrayList<>();
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private LoadingDialog loadingDialog;
    /**
     * Chapter of the video last opened through goVidePlayActivity; the result callback reports the
     * watch history against it.
     */
    private String directory_id;
    /**
     * Registered during onCreate, because AndroidX only accepts result registrations before the
     * activity is started.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    int labelBgIndex = 0;
    private int[] labelBg = {R.drawable.shape_label_1, R.drawable.shape_label_2,
            R.drawable.shape_label_3, R.drawable.shape_label_4, R.drawable.shape_label_5};
    /**
     * Tab titles; their order is the page order of the adapter, so index 1 is the catalog and
     * index 3 the download page.
     */
    private String[] mTitles = {"介绍", "网课", "评价", "资料下载"};
    /**
     * Indexed together with mTitles in initTabEntities, so both icon arrays must be at least as
     * long as the title array.
     */
    private int[] mIconUnselectIds = {
            0 ,0,0,0};
    private int[] mIconSelectIds = {
            0, 0,0,0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexes the goods' course list; taken from the last clicked course in the goods response and
     * replaced by each SubjectPositionEvent.
     */
    private int coursePosition;//当前点击的科目position
    private int childPosition;//当前点击的科目的子科目position
    /**
     * Replaced by the goods response's course list and handed to the catalog page through a cast
     * to ArrayList, so that list must be an ArrayList of Parcelable entries.
     */
    private List<GoodInfoNewBean.CourseChgInfoBean> directoryInfoBeans = new ArrayList<>();
    private BuyClassDialog buyClassDialog;
    /**
     * Wraps the introduction HTML: the viewport tag fixes the zoom to device width and the style
     * stretches every image to full width and centres it.
     */
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    private String htmlEnd = "</body></html>\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_class);
        // Views must be bound before any init step, since each one touches bound views.
        ButterKnife.bind(this);
        // Runs first because initGoodInfoData, at the end, depends on goods_id read here;
        // initTabEntities must also precede initTabShop, which hands the filled list to the tab
        // bar.
        initData();
        initDownLoadDialog();
        initPolyvDownloadSQLiteHelper();
        initappBarLayout();
        initTabEntities();
        initTabShop();
        initViewPager();
        initShareDialog();
        initRegisterForActivityResult();//注册回调
        initGoodInfoData();//获取数据
    }

    private void initData() {
        // Only goods_id and live are used afterwards; packageClass is stored but not read in this
        // class.
        goods_id = getIntent().getStringExtra("goods_id");
        live = getIntent().getStringExtra("live");
        packageClass = getIntent().getStringExtra("packageClass");

    }

    private void initGoodInfoData() {
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also shows the off-shelf
        // toast and closes the page without sending a request.
        if (!TextUtils.isEmpty(goods_id)) {
            goodInfo();
        } else {
            ToastText("该课程已下架,暂未找到相关信息！");
            finish();
        }
    }

    public void goodInfo() {
        // Every request here sends the stored student id and token along with the goods id.
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("goods_id", goods_id);
        getHttpService().goodsinfoNew(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<GoodInfoNewBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<GoodInfoNewBean> model) {
                        goodInfo = model.getData();
                        // is_taoli picks how the PolyvSDKClient is configured before any video is
                        // played or downloaded; 1 uses the config string with key and IV, 2 the
                        // app id form, and any other value leaves the client as it was.
                        if (goodInfo.getIs_taoli() == 1) {
                            PolyvSDKClient instance = PolyvSDKClient.getInstance();
                            instance.settingsWithConfigString("YOUR_POLYV_CONFIG_STRING", "YOUR_POLYV_AES_KEY", "YOUR_POLYV_IV");
                        } else if (goodInfo.getIs_taoli() == 2) {
                            PolyvSDKClient instance = PolyvSDKClient.getInstance();
                            instance.settingsWithAppId("YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET", "YOUR_POLYV_USER_ID");
                        }

                        tvClassName.setText(goodInfo.getGoods_name());
                        tvIncludeCourse.setText(goodInfo.getIncludeCourse());
                        tvClassHour.setText("课时  " + goodInfo.getCourse_num() + "课时");
                        tvClassTeacher.setText("老师  " + goodInfo.getTeacher_name());
                        tvDate.setText("时间  " + goodInfo.getStudy_days());
                        GlideUtils.displayImage(imgDetailClass, goodInfo.getImages());
                        // Positions come from the server's last-click record, so the catalog page
                        // reopens on the course and class type the student viewed last.
                        directoryInfoBeans = goodInfo.getCourseChgInfo();
                        coursePosition = goodInfo.getLastClickCourse();
                        childPosition = goodInfo.getLastClickClassType();
                        // Both the purchase check and the price check read the entry at
                        // coursePosition. The price must be exactly the string "0.00" to count as
                        // free.
                        if (goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy() == 1 || goodInfo.getCourseChgInfo().get(coursePosition).getClassPrice().equals("0.00")) {
                            // Bought or free: without live the bottom button turns into the
                            // download action and start-now hides; with live both bars hide and
                            // the button keeps its layout text.
                            if (TextUtils.isEmpty(live)) {
                                tvSignUp.setText("下载");
                                llStartNow.setVisibility(View.GONE);
                            } else {
                                constraintDown.setVisibility(View.GONE);
                                llStartNow.setVisibility(View.GONE);
                            }
                        } else {
                            // Not bought: the button always shows the sign-up string, and with
                            // live both bars are hidden as well.
                            if (!TextUtils.isEmpty(live)) {
                                constraintDown.setVisibility(View.GONE);
                                llStartNow.setVisibility(View.GONE);
                            }
                            tvSignUp.setText(R.string.sign_up_now);
                        }
                        // Adds one coloured label per flag, in server order, to the flex row.
                        for (int j = 0; j < goodInfo.getFlag().size(); j++) {
                            flexLabel.addView(createNewFlexLabelTextView(goodInfo.getFlag().get(j)));
                        }
                        //收藏判断
                        if (goodInfo.getIs_collect() == 1) {
                            isColl = true;
                            imgColl.setImageResource(R.mipmap.ic_cancel_coll_question);
                        } else {
                            isColl = false;
                            imgColl.setImageResource(R.mipmap.ic_coll_class);
                        }
                        // With exactly four pages a limit of 4 keeps every page alive, so the
                        // catalog page exists even when another tab is shown.
                        viewpagerClass.setOffscreenPageLimit(4);
                        // The adapter is installed only after the response, because every page
                        // bundle is built from goods data.
                        viewpagerClass.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                switch (position) {
                                    case 0:
                                        // Reads the introduction from the response model rather
                                        // than the field; both hold the same object at this point.
                                        bundle.putString("html", htmlHead + model.getData().getWap_introduce() + htmlEnd);
                                        bundle.putBoolean("show_title", false);
                                        return Fragment.instantiate(ClassDetailActivity.this, WebViewFragment.class.getName(), bundle);
                                    case 1:
                                        // The catalog page receives the course list and the
                                        // current positions as they are when the page is first
                                        // built; FragmentPagerAdapter reuses an existing page, so
                                        // later position changes do not reach it through this
                                        // bundle.
                                        bundle.putParcelableArrayList("directory", (ArrayList<? extends Parcelable>) directoryInfoBeans);
                                        bundle.putString("goods_id", goods_id);
                                        bundle.putInt("coursePosition", coursePosition);
                                        bundle.putInt("childPosition", childPosition);
                                        bundle.putString("live", live);
                                        return Fragment.instantiate(ClassDetailActivity.this, CatalogFragment.class.getName(), bundle);
                                    case 2:
                                        bundle.putString("goods_id", goods_id);
                                        return Fragment.instantiate(ClassDetailActivity.this, EvaluateFragment.class.getName(), bundle);
                                    case 3:
                                        bundle.putString("goods_id", goods_id);
                                        // The download page shows files for the course entry at
                                        // coursePosition; ids are turned into strings by appending
                                        // "".
                                        bundle.putString("course_id", goodInfo.getCourseChgInfo().get(coursePosition).getCourseId() + "");
                                        bundle.putString("class_type", goodInfo.getCourseChgInfo().get(coursePosition).getClassType() + "");
                                        return Fragment.instantiate(ClassDetailActivity.this, DownLoadFragment.class.getName(), bundle);

                                }
                                // Never reached while getCount returns 4.
                                return null;
                            }

                            @Override
                            public int getCount() {
                                return 4;
                            }
                        });
                        // Live entries skip the introduction and land on the catalog page.
                        if (!TextUtils.isEmpty(live)) {
                            viewpagerClass.setCurrentItem(1);
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.tv_sign_up, R.id.img_share, R.id.ll_all_choose, R.id.tv_confirm_down, R.id.tv_cancel_down, R.id.img_coll, R.id.ll_to_chat,
            R.id.iv_custorm, R.id.img_item_bank})
    public void onViewClicked(View view) {
        // Each case handles one of the ids listed in the annotation; an id not matched does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_to_chat:
            case R.id.iv_custorm:
                // Both the chat row and the customer-service icon open the web page in its online
                // style.
                startActivity(new Intent(ClassDetailActivity.this, WebActivity.class).putExtra("style", "online"));
                break;
            case R.id.img_coll://收藏
                // isColl changes with the icon, when the request succeeds.
                if (isColl) {//已经收藏，取消收藏
                    collection_course_cancle();
                } else {//收藏
                    collection_course();
                }
                break;
            case R.id.img_item_bank:
                // Asks the server which question library belongs to these goods; a null payload
                // leaves the page as is, otherwise the ids are passed on as strings.
                Map<String, String> params = new HashMap<>();
                params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
                params.put("goods_id", goods_id);
                getHttpService().toQstLib(params)
                        .compose(apply())
                        .subscribe(new BaseSubscriber<BasicModel<ToQstLibBean>>() {
                            @Override
                            protected void onDoNext(BasicModel<ToQstLibBean> model) {
                                ToQstLibBean toQstLibBean = model.getData();
                                if (toQstLibBean == null) {
                                    return;
                                }
                                startActivity(new Intent(ClassDetailActivity.this, QuestionDetailActivity.class)
                                        .putExtra("library_id", toQstLibBean.getLibrary_id() + "")
                                        .putExtra("subject_id", toQstLibBean.getSubject_id() + "")
                                        .putExtra("classFont", toQstLibBean.getClassFont() + ""));
                            }
                        });
                break;
            case R.id.img_share:
                shareClassDialog.show();
                break;
            case R.id.tv_sign_up:
                // Chooses by the label text that goodInfo and the SubjectPositionEvent handler
                // set, so the download mode is only entered for bought or free courses.
                if (tvSignUp.getText().equals("下载")) { //如果是选择下载
                    // Shows the confirm and cancel bar, hides start-now and switches to the
                    // catalog page, where the chapters are picked.
                    constraintDown.setVisibility(View.VISIBLE);
                    llStartNow.setVisibility(View.GONE);
                    viewpagerClass.setCurrentItem(1);
                    EventBus.getDefault().post(new ChooseClassEvent(true));
                    // Goes through the static CatalogFragment.fragment, so the catalog page must
                    // already have been created; each entry into download mode installs a fresh
                    // callback over the previous one.
                    CatalogFragment.fragment.setOnItemDownClick(new CatalogFragment.OnItemDownClick() {
                        @Override
                        public void addDown(DirectTreeBean.ChildrenBean bean) {

                            // Toggles the chapter. Example: picks A, B, C give downList [A, B, C];
                            // tapping B again sets position 1 and isAdd false and leaves [A, C],
                            // and addPolyv then removes polyvVideoList entry 1, so the lists stay
                            // paired.
                            if (downList.size() == 0) {
                                isAdd = true;
                                downList.add(bean);
                            } else {
                                if (downList.contains(bean)) {
                                    isAdd = false;
                                    position = downList.indexOf(bean);
                                    downList.remove(bean);
                                } else {
                                    isAdd = true;
                                    downList.add(bean);
                                }
                            }
                            // Called for removals as well: addPolyv reloads the video info and
                            // only on success removes the entry at position.
                            addPolyv(bean);
                        }
                    });
                } else {//立即报名
                    if (goodInfo != null) {
                        // Unbought course entries are offered in a picker dialog; with none left
                        // the order page opens directly for the whole goods, using the first
                        // package's number, so the package list must not be empty there.
                        if (goodInfo.getUnBuyChgCourseInfo().size() > 0) {
                            BuyClassNewDialog buyClassNewDialog = new BuyClassNewDialog(this, goodInfo.getUnBuyChgCourseInfo(), goods_id);
                            new XPopup.Builder(this)
                                    .moveUpToKeyboard(true)
                                    .enableDrag(false)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(buyClassNewDialog)
                                    .show();
                        } else {
                            startActivity(new Intent(ClassDetailActivity.this, ConfirmOrderActivity.class).putExtra("goods_id", goods_id).putExtra("chooseCourse", "").putExtra("packageNum", goodInfo.getPackageInfo().get(0).getPackageNum()));
                        }
                    }
                }
                break;
            case R.id.tv_confirm_down:
                // The download list opens right after queuing, whether or not any new download was
                // started.
                downloadSelected();
                Intent intent = new Intent(this, PolyvDownloadActivity.class);
                intent.putExtra("isStarting", true);
                startActivity(intent);
                break;
            case R.id.tv_cancel_down:
                // Leaves selection mode and restores the start-now bar; downList and
                // polyvVideoList keep their entries, so a later confirm still sees earlier picks.
                EventBus.getDefault().post(new ChooseClassEvent(false));
                constraintDown.setVisibility(View.GONE);
                llStartNow.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showEnrollPop() {
        EnrollPop enrollPop = new EnrollPop(this);
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(enrollPop)
                .show();
    }


    private void initRegisterForActivityResult() {
        // Reports history only when the player returns RESULT_OK with data; a missing length extra
        // is sent as -1.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    int viewedLenth = result.getData().getIntExtra("viewedLenth", -1);
                    int videoLenth = result.getData().getIntExtra("videoLenth", -1);
                    upp_view_history(directory_id, viewedLenth, videoLenth);
                }
            }
        });
    }

    private void initShareDialog() {
        // The share dialog gets two empty strings and a listener that only handles its dismiss
        // button.
        shareClassDialog = new ShareClassDialog(this, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_dismiss:
                        shareClassDialog.dismiss();
                        break;

                }
            }
        });
    }

    private void initPolyvDownloadSQLiteHelper() {
        // One shared helper instance records which videos have been queued for download.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
    }

    private void initDownLoadDialog() {
        loadingDialog = new LoadingDialog(this);
        // Back does not close it: a download may only be confirmed once every picked video is loaded.
        loadingDialog.setCancelable(false);
    }

    public void goVidePlayActivity(String directory_id, String video_url, String course_id, String class_type) {
        // Stored before launching so the result callback, which gets only the lengths back, knows
        // which chapter they belong to; a later launch overwrites it.
        this.directory_id = directory_id;
        Intent intent = new Intent(ClassDetailActivity.this, VideoPlayActivity.class);
        intent.putExtra("url", video_url);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("directory_id", directory_id);
        intent.putExtra("course_id", course_id);
        intent.putExtra("type", class_type);
        intentActivityResultLauncher.launch(intent);
    }

    //上报视频播放记录
    public void upp_view_history(String directory_id, int viewedLength, int videoLength) {
        // Lengths are sent as decimal strings under the server's own key spellings; the response
        // is ignored.
        Map<String, String> p = new HashMap<>();
        p.put("student_id", PreferencesUtils.getStudent_id());
        p.put("token", PreferencesUtils.getToken());
        p.put("goods_id", goods_id);
        p.put("directory_id", directory_id);
        p.put("viewedLenth", viewedLength + "");
        p.put("videoLenth", videoLength + "");
        getHttpService().upp_view_history(p).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {
            }
        });
    }

    public void collection_course() {
        Map<String, String> p = new HashMap<>();
        p.put("student_id", PreferencesUtils.getStudent_id());
        p.put("token", PreferencesUtils.getToken());
        p.put("goods_id", goods_id);
        // Flag and icon change only inside onDoNext, so a failed request leaves the star as it
        // was.
        getHttpService().collection_course(p)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        isColl = true;
                        imgColl.setImageResource(R.mipmap.ic_cancel_coll_question);
                        ToastText("收藏成功");
                    }
                });
    }

    public void collection_course_cancle() {
        Map<String, String> p = new HashMap<>();
        p.put("student_id", PreferencesUtils.getStudent_id());
        p.put("token", PreferencesUtils.getToken());
        p.put("goods_id", goods_id);
        // Mirror of collection_course: success clears the flag and restores the collect icon.
        getHttpService().collection_course_cancle(p)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        isColl = false;
                        imgColl.setImageResource(R.mipmap.ic_coll_class);
                        ToastText("取消收藏成功");
                    }
                });

    }

    //开始下载
    public void downloadSelected() {
        // Starts from the liuChang bitrate; generateDownloadInfo steps down from it until a usable
        // file size is found.
        int bitrate = PolyvBitRate.liuChang.getNum();
        // Walks downList by index and reads polyvVideoList at the same index, so both lists must
        // be the same length when confirm is tapped.
        for (int j = 0; j < downList.size(); j++) {
            if (generateDownloadInfo(j, bitrate) == null) {
                return;
            }
            PolyvDownloadInfo downloadInfo = generateDownloadInfo(j, bitrate);
            downloadInfo.setFileType(0);
            // A video already recorded by the helper is not queued again; its title is shown in a
            // toast instead.
            if (!downloadSQLiteHelper.isAdd(downloadInfo)) {//没有添加过
                //开始下载
                downloadSQLiteHelper.insert(downloadInfo);
                // The downloader is looked up by vid, bitrate and file type 0, matching the values
                // stored in the record.
                PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate(), downloadInfo.getFileType());
                polyvDownloader.setPolyvDownloadProressListener(new MyDownloadListener(downloadInfo));

                polyvDownloader.start();
            } else {
                ToastText(downloadInfo.getTitle() + "已下载");
            }

        }
    }

    //    加入列表
    private void addPolyv(DirectTreeBean.ChildrenBean childInfoBean) {
        loadingDialog.show();
        // Loading the video info runs on a worker thread. The loading dialog is dismissed once the
        // video is stored, or once its info could not be had: then a picked item leaves the
        // selection again and an unpicked one drops its video, so both lists stay aligned.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Turns the chapter's video URL into video info; a null result or a
                    // JSONException falls through to the failure branch below.
                    Video video = PolyvSDKUtil.loadVideoJSON2Video(childInfoBean.getVideo_url());
                    if (video != null) {
                        // Reads the shared isAdd and position fields on this thread. They are
                        // those of the tap that started this load: the loading dialog takes no
                        // other tap until the load ends.
                        if (polyvVideoList.size() == 0) {
                            polyvVideoList.add(video);
                        } else {
                            if (isAdd) {
                                polyvVideoList.add(video);
                            } else {
                                polyvVideoList.remove(position);
                            }
                        }
                        // Returning here skips the failure handling that follows the try block.
                        loadingDialog.dismiss();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    if (isAdd) {
                        downList.remove(childInfoBean);
                        childInfoBean.setIs_down(false);
                        EventBus.getDefault().post(new ChooseClassEvent(true));
                        ToastText("获取视频信息失败");
                    } else {
                        polyvVideoList.remove(position);
                    }
                });
            }
        }.start();
    }

    private PolyvDownloadInfo generateDownloadInfo(int position, int bitrate) {
        // Example of the loop: with a start of 3, where size 3 reads 0 and size 2 reads 5000, the
        // first pass leaves bitrate 2, the second reads 5000 and leaves 1, so the record stores
        // bitrate 2; if no size is positive the loop ends at 0 and records bitrate 1.
        PolyvVideoVO video = polyvVideoList.get(position);
        long fileSize = -1;
        // 从给定清晰度往下找，直到读到有效的文件大小
        while (fileSize <= 0 && bitrate > 0) {
            fileSize = video.getFileSizeMatchVideoType(bitrate, 0);
            bitrate--;
        }

        return new PolyvDownloadInfo(
                video.getVid(),//视频vid
                video.getDuration(),//视频时长
                fileSize,//视频大小
                bitrate + 1,//视频清晰度
                downList.get(position).getDirectory_name(),//视频title
                goodInfo.getImages() //视频封面
        );
    }

    /**
     * Tracks one queued video: progress updates remember the latest total, and success writes it
     * to the download record as both done and total size.
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private PolyvDownloadInfo downloadInfo;
        private long total;

        public MyDownloadListener(PolyvDownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            // Without any progress callback total is still 0; using 1 keeps the stored total above
            // zero while done still equals total.
            if (total == 0) {
                total = 1;
            }
            PolyvDownloadSQLiteHelper.getInstance(ClassDetailActivity.this).update(downloadInfo, total, total);

        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
        }
    }

    private View createNewFlexLabelTextView(String text) {
        // Inflated without a parent; the flex row supplies layout params when the view is added.
        final View layout = LayoutInflater.from(this).inflate(
                R.layout.item_label, null);
        TextView tvLabel = layout.findViewById(R.id.tv_label_name);
        tvLabel.setText(text);
        // labelBgIndex is an instance field, so the colour cycle continues across calls.
        tvLabel.setBackgroundResource(labelBg[labelBgIndex]);
        labelBgIndex++;
        // labelBgIndex runs 0, 1, 2, 3, then back to 0, so the labels take the first four
        // backgrounds in turn.
        if (labelBgIndex > 3) {
            labelBgIndex = 0;
        }
        return layout;
    }

    private void initViewPager() {
        viewpagerClass.setCurrentItem(0);
        // Keeps the bottom bars in step with the page shown, and the tab bar in step with swipes.
        viewpagerClass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the catalog page shows a bottom bar: with live, start-now is shown for
                // unbought courses; without live, start-now is shown unless the download bar is
                // open.
                if (position == 0 || position == 2 || position == 3) {
                    constraintDown.setVisibility(View.GONE);
                    llStartNow.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(live)) {
                        if (goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy() == 1 || goodInfo.getCourseChgInfo().get(coursePosition).getClassPrice().equals("0.00")) {
                            constraintDown.setVisibility(View.GONE);
                            llStartNow.setVisibility(View.GONE);
                        } else {
                            llStartNow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (constraintDown.getVisibility() == View.VISIBLE) {
                            llStartNow.setVisibility(View.GONE);
                        } else {
                            llStartNow.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Moves the tab indicator to the swiped page.
                tabShop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initTabShop() {
        tabShop.setTabData(mTabEntities);
        // 点击时改变对应viewpager的显示的页面
        tabShop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0 || position == 2 || position == 3) {
                    constraintDown.setVisibility(View.GONE);
                    llStartNow.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(live)) {
                        if (goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy() == 1 || goodInfo.getCourseChgInfo().get(coursePosition).getClassPrice().equals("0.00")) {
                            constraintDown.setVisibility(View.GONE);
                            llStartNow.setVisibility(View.GONE);
                        } else {
                            llStartNow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (constraintDown.getVisibility() == View.VISIBLE) {
                            llStartNow.setVisibility(View.GONE);
                        } else {
                            llStartNow.setVisibility(View.VISIBLE);
                        }
                    }
                }

                viewpagerClass.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //初始化tab
    private void initTabEntities() {
        // Builds one tab entry per title, pairing each with its selected and unselected icon ids
        // by index.
        for (int tab = 0; tab < mTitles.length; tab++) {
            mTabEntities.add(new TabEntity(mTitles[tab],
                    mIconSelectIds[tab],
                    mIconUnselectIds[tab]));
        }
    }

    private void initappBarLayout() {
        // The title bar is transparent over the expanded header, takes the primary colour when
        // collapsed and a translucent one in between.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    llTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    //中间状态
                    llTitle.setBackgroundColor(getResources().getColor(R.color.tran_primary));
                }
            }

        });
        // Posted so it runs after layout, when the bar's CoordinatorLayout params and behaviour
        // are set; canDrag returning true lets the header be dragged by touching the bar itself.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // 获取 AppBarLayout 的 LayoutParams
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        appBarLayout.getLayoutParams();
                // 获取与之关联的 CoordinatorLayout.Behavior
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                // 设置 DragCallback 内部一般返回 true，表示可以拖动
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 自定义AppBarStateChangeListener类，
     * AppBarStateChangeListener类中存在一个抽象函数onStateChanged，
     * 该函数会在 展开和折叠状态改变时调用，提供接口供外部使用
     **/
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED,   //展开
            COLLAPSED,  //折叠
            IDLE        //中间
        }

        /**
         * Starts in IDLE, so the first expanded or collapsed offset reports a change, while a
         * first offset in between does not.
         */
        private State mCurrentState = State.IDLE;

        /**
         * The offset is 0 when fully expanded and grows negative as the bar collapses. Example
         * with a scroll range of 300: 0 reports EXPANDED, -150 IDLE and -300 COLLAPSED, and
         * repeated offsets in the same state report nothing.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {    //注意是大于等于
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    // 接收来自网课的数据
    @Subscribe
    public void onEvent(SubjectPositionNewEvent event) {
        // Only logs the click of an unbought course entry to the server; positions and the bottom
        // button are left as they are.
        if (event != null) {
            Map<String, String> params = new HashMap<>();
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            params.put("goods_id", goods_id);
            params.put("course_id", event.getUnBuyChgCourseInfoBean().getCourseId() + "");
            params.put("class_type", event.getUnBuyChgCourseInfoBean().getClassType() + "");
            getHttpService().put_click_log(params)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel>() {
                        @Override
                        protected void onDoNext(BasicModel model) {
                        }
                    });
        }
    }

    // 接收来自网课的数据
    @Subscribe
    public void onEvent(SubjectPositionEvent event) {
        // Logs the click, then moves coursePosition and childPosition to the picked entry and
        // resets the bottom button label from that entry's bought or free state.
        if (event != null) {
            Map<String, String> params = new HashMap<>();
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            params.put("goods_id", goods_id);
            params.put("course_id", event.getCourse_id() + "");
            params.put("class_type", event.getClass_type() + "");
            getHttpService().put_click_log(params)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel>() {
                        @Override
                        protected void onDoNext(BasicModel model) {
                        }
                    });

            coursePosition = event.getCoursePosition();
            childPosition = event.getChildPosition();
            //下载和立刻报名
            if (goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy() == 1 || goodInfo.getCourseChgInfo().get(coursePosition).getClassPrice().equals("0.00")) {
                tvSignUp.setText("下载");
            } else {
                tvSignUp.setText(R.string.sign_up_now);
            }
        }
    }

    // 接收来自网课的数据
    @Subscribe
    public void onEvent(DownLoadEvent event) {
        // Enters download mode the same way the download button does, whatever the button
        // currently shows, and installs the same toggle callback on the catalog page.
        if (event != null) {
            constraintDown.setVisibility(View.VISIBLE);
            llStartNow.setVisibility(View.GONE);
            viewpagerClass.setCurrentItem(1);
            EventBus.getDefault().post(new ChooseClassEvent(true));
            CatalogFragment.fragment.setOnItemDownClick(new CatalogFragment.OnItemDownClick() {
                @Override
                public void addDown(DirectTreeBean.ChildrenBean bean) {

                    if (downList.size() == 0) {
                        isAdd = true;
                        downList.add(bean);
                    } else {
                        if (downList.contains(bean)) {
                            isAdd = false;
                            position = downList.indexOf(bean);
                            downList.remove(bean);
                        } else {
                            isAdd = true;
                            downList.add(bean);
                        }
                    }
                    addPolyv(bean);

                }
            });
        }
    }

}
