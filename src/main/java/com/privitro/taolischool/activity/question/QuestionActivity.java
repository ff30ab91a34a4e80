/*
 * Shows a set of questions one per page in a ViewPager, loading them from one of several requests
 * chosen by the styleName extra, and builds an answer card that groups question numbers by type.
 * Each load passes the questions through setList, which letters their options and appends them to
 * the static questionListAll. Then setData, or the resume dialog, builds a pager adapter over that
 * list. Answer results arrive as ScrollEvent posts, are written into the question beans, and
 * redraw the card. The collect button toggles the current question through a request map shared by
 * several methods.
 */
package com.privitro.taolischool.activity.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.bean.QuestionListBean;
import com.privitro.taolischool.bean.QuestionOptionBean;
import com.privitro.taolischool.bean.TestBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.EasyRadioGroup;
import com.privitro.taolischool.event.ScrollEvent;
import com.privitro.taolischool.util.Constants;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * The static fields are set from the intent, or by this activity, each time it is created, so they
 * describe the most recently created instance.
 */
public class QuestionActivity extends BaseActivity {

    @BindView(R.id.viewpager_question)
    ViewPager vpQuestion;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_off)
    TextView tvRightOff;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_worry)
    TextView tvWorry;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.img_close_answers)
    ImageView imgCloseAnswers;
    @BindView(R.id.recycler_answers)
    RecyclerView recyclerAnswers;
    @BindView(R.id.ll_answers)
    LinearLayout llAnswers;
    @BindView(R.id.bottom_menu)
    EasyRadioGroup bottomMenu;

    private String subject_id;
    private String library_id;
    /**
     * Selects the loading path in initStyle, turns off the collect icon update in setData for
     * 我的反馈, and is passed to the report screen as from.
     */
    public static String styleName;//是模拟考试还是每日一练
    public static String className;
    public static String studentHeadPic;
    public static String title;
    public static String exam_id;//模拟考试id
    /**
     * The single list the pager adapter reads and setList writes. It is static and setList only
     * appends, so it is cleared in onCreate and at the start of the mock exam callback.
     */
    public static List<QuestionInfoBean> questionListAll = new ArrayList<>();
    /**
     * Read from the intent. The value 1 leaves the answer card cells without right or wrong
     * colours and makes each answer move to the next page after 500 ms.
     */
    public static int style;
    private QuestionInfoBean questionInfoBean;
    private ItemPagerAdapter pagerAdapter;
    /**
     * Page currently shown, updated in onPageSelected; the collect button acts on the question at
     * this index.
     */
    public static int currentIndex = 0;
    private BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder> answerAdapter;
    /**
     * Also set to the selected page; index() consumes it and rewrites it as an offset inside one
     * type group.
     */
    int currentItem;
    /**
     * Set in onCreate to the instance being created.
     */
    public static QuestionActivity questionActivity;
    /**
     * Page of the question named by the last ScrollEvent, used by indexResult.
     */
    int index;//下标
    int result;//题目回答的结果 1-未回答 2-回答对了 3-回答错了
    /**
     * Copy of the mock exam's is_continue flag; the restart button sets it back to 0.
     */
    public static int isContinue;
    /**
     * Drawn above the collect button when the current question's is_collect is 1; cancelCollDraw
     * is drawn for any other value.
     */
    private Drawable collDraw;
    private Drawable cancelCollDraw;
    private AlertDialog.Builder normalDialog = null;
    /**
     * 1-based; myWrong and mycollection jump to page position - 1 after loading.
     */
    int position = 0;//我的收藏、我的错题、我的反馈 的开始展示的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_question);
        ButterKnife.bind(this);
        questionActivity = this;
        // questionListAll is static and setList only appends to it, so it is emptied here to drop
        // the questions of an earlier screen.
        questionListAll.clear();
        // Reset together with the list so the collect button never points past a fresh list.
        currentIndex = 0;
        initIntentData();
        initView();
        initViewPager();
        initMap();
        initCollDraw();
        // Runs last: the 我的反馈 path calls setData at once, which needs the pager and the drawables,
        // and the collection and wrong-question requests read student_id and token from the shared
        // map.
        initStyle();
    }

    private void initIntentData() {
        subject_id = getIntent().getStringExtra("subject_id");
        library_id = getIntent().getStringExtra("library_id");
        styleName = getIntent().getStringExtra("styleName");
        className = getIntent().getStringExtra("className");
        studentHeadPic = getIntent().getStringExtra("studentHeadPic");
        title = getIntent().getStringExtra("title");
        exam_id = getIntent().getStringExtra("exam_id");
        style = getIntent().getIntExtra("style", 0);
        // Keeps the default 0 when the extra is absent or 0, otherwise takes the extra's value.
        position = getIntent().getIntExtra("position", 0) == 0 ? position : getIntent().getIntExtra("position", 0);
        // Read by the 我的反馈 and empty-style paths, which show only this bean, and by mycollection,
        // which takes its subject_id from it, so those paths need it in the intent.
        questionInfoBean = getIntent().getParcelableExtra("questionInfoBean");
    }

    private void initCollDraw() {
        collDraw = getResources().getDrawable(R.mipmap.ic_cancel_coll_question);
        cancelCollDraw = getResources().getDrawable(R.mipmap.ic_coll_question);
        // setCompoundDrawables draws each drawable inside its bounds, and a fresh drawable's
        // bounds are empty, so they are set once here to the minimum size; without this the icon
        // would not show.
        collDraw.setBounds(0, 0, collDraw.getMinimumWidth(), collDraw.getMinimumHeight());
        cancelCollDraw.setBounds(0, 0, cancelCollDraw.getMinimumWidth(), cancelCollDraw.getMinimumHeight());
    }

    private void initMap() {
        // student_id and token go in once. The collection, wrong-question and collect requests add
        // keys to this same map, and those keys keep their values for every later request.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
    }

    private void initViewPager() {
        // Keeps currentIndex, currentItem, the n/N counter, the collect icon and the submit button
        // in step with the page shown.
        vpQuestion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                currentIndex = page;
                tvIndex.setText((page + 1) + "/" + questionListAll.size());
                // Reads the bean for the page, so questionListAll must hold at least page + 1
                // entries whenever the pager selects a page.
                if(questionListAll.get(page).getIs_collect() == 1) {
                    tvCollect.setCompoundDrawables(null, collDraw, null, null);
                } else {
                    tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
                }
                //判断进度到多少了
                currentItem = page;
                // Submit shows only on the last page. Example: with 10 questions, selecting page 9
                // shows 10/10 and the button, and page 8 hides it again.
                if (questionListAll.size() == (page + 1)) {
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        tvTitle.setText(title);
        // Hidden until the last page is selected in onPageSelected.
        tvSubmit.setVisibility(View.GONE);
    }

    //题目的各个类型集合
    private QuestionListBean.QuestionResourceBean questionResourceBean1 = new QuestionListBean.QuestionResourceBean();
    /**
     * Each numbered pair holds the card group and its question list for question_type N, for types
     * 1 to 17. setAnswersData fills them, and because they are fields a second call keeps adding
     * to the same groups.
     */
    private List<QuestionInfoBean> questionList1 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean2 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList2 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean3 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList3 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean4 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList4 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean5 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList5 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean6 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList6 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean7 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList7 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean8 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList8 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean9 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList9 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean10 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList10 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean11 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList11 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean12 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList12 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean13 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList13 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean14 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList14 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean15 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList15 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean16 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList16 = new ArrayList<>();

    private QuestionListBean.QuestionResourceBean questionResourceBean17 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList17 = new ArrayList<>();

    /**
     * Option j is labelled optionsStyle[j], so a question can carry at most 26 options, and right
     * answers are matched against these exact letters.
     */
    private String[] optionsStyle = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Request map shared by myWrong, mycollection, collectionst and cancelcollection, on top of
     * the keys initMap puts in.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * A switch on a null String throws, so styleName must be present in the intent. The empty
     * style and 我的反馈 show only the questionInfoBean passed in the intent and hide the bottom
     * menu. Any value not listed loads nothing.
     */
    private void initStyle() {
        //请求不同接口的匹配       我的错题    我的收藏    模拟考试
        switch (styleName) {
            // Daily practice: the card uses the server's own grouping rather than setAnswersData.
            case "每日一练":
                everyorac();
                break;
            case "模拟考试":
                // The mock exam hides the live right and wrong counters.
                tvRight.setVisibility(View.GONE);
                tvWorry.setVisibility(View.GONE);
                gettest_topic();
                break;
            case "我的反馈":
            // Wraps the intent's bean in a one-item list, so that bean must be present or setList
            // fails on it.
            case "":
                bottomMenu.setVisibility(View.GONE);
                List<QuestionInfoBean> questionInfoBeans = new ArrayList<>();
                questionInfoBeans.add(questionInfoBean);
                setList(questionInfoBeans);
                // setData follows setList because it reads the first entry of questionListAll.
                setData();
                setAnswersData(questionInfoBeans);
                break;
            case "我的收藏":
                mycollection();
                break;
            case "我的错题":
                myWrong();
                break;
        }
    }

    public void everyorac() {
        // Builds its own map instead of the shared one, so the keys added here do not carry over
        // to other requests.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("subid", subject_id);
        map.put("library_id", library_id);
        getHttpService().everyorac(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionListBean>>(this, true) {

                    @Override
                    protected void onDoNext(BasicModel<QuestionListBean> basicModel) {
                        QuestionListBean data = basicModel.getData();
                        // A null body, a null group list or an empty group list only shows a toast
                        // and leaves the pager without an adapter.
                        if (data != null && data.getQuestion_resource() != null && data.getQuestion_resource().size() != 0) {
                            // Questions are appended group by group, so page order follows the
                            // server's group order; a card number jumps to page number - 1, so
                            // numbers must follow that same order.
                            for (int i = 0; i < data.getQuestion_resource().size(); i++) {
                                setList(data.getQuestion_resource().get(i).getQuestion_info());
                            }
                            setData();
                            // The server groups replace whatever setAnswersData had collected; the
                            // LinkedHashSet drops repeated group objects while keeping first-seen
                            // order.
                            resourceBeanList = data.getQuestion_resource();
                            Set set = new LinkedHashSet(resourceBeanList);
                            listWithoutDuplicates = new ArrayList(set);
                            answerShow();
                        } else {
                            ToastText("暂无数据");
                        }
                    }

                    @Override
                    protected void onResultError(String code, String errorMsg) {
                        ToastText(errorMsg);
                    }
                });
    }

    /**
     * The answer card is built from the full list before the resume choice. When is_continue is 1,
     * the pager stays empty until the user answers the dialog. A paper without questions only
     * shows a toast.
     */
    public void gettest_topic() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("exam_id", exam_id);
        map.put("subject_id", subject_id);
        //模拟考试
        getHttpService().gettest_topic(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<TestBean>>() {

            @Override
            protected void onDoNext(BasicModel<TestBean> testBeanBasicModel) {
                // Cleared so a repeated response does not append to an earlier list.
                questionListAll.clear();
                List<QuestionInfoBean> qst_data = testBeanBasicModel.getData().getQst_data();
                if (qst_data == null || qst_data.isEmpty()) {
                    ToastText("暂无数据");
                    return;
                }
                setAnswersData(qst_data);
                // Kept in the static isContinue; the restart button in the dialog sets it back to
                // 0.
                isContinue = testBeanBasicModel.getData().getIs_continue();
                if (testBeanBasicModel.getData().getIs_continue() == 1) {//接口返回弹框
                    showNormalDialog(testBeanBasicModel);
                } else {
                    // No resume offered: the questions load at once, starting on page 0.
                    setList(qst_data);
                    setData();
                }
            }
        });
    }

    /**
     * Uses the shared map, which already holds student_id and token from initMap. The subject_id
     * put here stays in the map for later requests. Null or empty data leaves the page empty. After
     * loading, the pager jumps to the 1-based position.
     */
    public void myWrong() {
        //我的错题
        map.put("subject_id", subject_id);
        getHttpService().mywrong(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {

            @Override
            protected void onDoNext(BasicModel<List<QuestionListBean.QuestionResourceBean>> listBasicModel) {
                // The right and wrong counters are hidden in this view even when the response is
                // empty.
                tvRight.setVisibility(View.GONE);
                tvWorry.setVisibility(View.GONE);
                if (listBasicModel.getData() == null || listBasicModel.getData().isEmpty()) {
                    return;
                }
                for (int i = 0; i < listBasicModel.getData().size(); i++) {
                    setList(listBasicModel.getData().get(i).getQuestion_info());
                }
                setData();
                // The server's groups become the card's groups, replacing any earlier ones, and
                // the set removes repeated group objects.
                resourceBeanList = listBasicModel.getData();
                Set set = new LinkedHashSet(resourceBeanList);
                listWithoutDuplicates = new ArrayList(set);
                answerShow();
                // position is 1-based, so 3 opens page 2. The default 0 gives -1, which ViewPager
                // clamps to page 0.
                vpQuestion.setCurrentItem(position - 1);
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void mycollection() {
        // Takes the subject from the intent bean, not from the subject_id extra, and leaves it in
        // the shared map for later requests.
        map.put("subject_id", "" + questionInfoBean.getSubject_id());
        getHttpService().mycollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {

            @Override
            protected void onDoNext(BasicModel<List<QuestionListBean.QuestionResourceBean>> listBasicModel) {
                tvRight.setVisibility(View.GONE);
                tvWorry.setVisibility(View.GONE);
                // An empty list returns before setData, so the pager stays without an adapter and
                // the collect button shows 无法收藏.
                if (listBasicModel.getData() == null || listBasicModel.getData().isEmpty()) {
                    return;
                }
                for (int i = 0; i < listBasicModel.getData().size(); i++) {
                    listBasicModel.getData().get(i).getQuestion_info();
                    setList(listBasicModel.getData().get(i).getQuestion_info());
                }
                setData();
                resourceBeanList = listBasicModel.getData();
                Set set = new LinkedHashSet(resourceBeanList);
                listWithoutDuplicates = new ArrayList(set);
                answerShow();
                // Same 1-based jump as in myWrong, clamped to page 0 when position is 0.
                vpQuestion.setCurrentItem(position - 1);
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates a new card adapter over listWithoutDuplicates on each call, so that field must be
     * set first. Later answer changes only appear after notifyDataSetChanged, which onEvent calls.
     */
    public void answerShow() {
        //主界面展示答题卡
        answerAdapter = new BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder>(R.layout.list_answer, listWithoutDuplicates) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionListBean.QuestionResourceBean item) {
                // QuestionType is indexed by type - 1, so type 1 reads entry 0 and every group's
                // type must be 1 or more.
                helper.setText(R.id.tv_question_style, Constants.QuestionType[item.getQuestion_type() - 1]);
                RecyclerView rvQuestion = helper.getView(R.id.recycler_answers_item);
                // Each group shows its question numbers in a nested grid of 5 columns.
                rvQuestion.setLayoutManager(new GridLayoutManager(QuestionActivity.this, 5));
                rvQuestion.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.list_answers_item, item.getQuestion_info()) {
                    @Override
                    protected void convert(BaseViewHolder helper, QuestionInfoBean item) {
                        helper.setText(R.id.tv_question_index, String.valueOf(item.getNumber()));
                        helper.getView(R.id.tv_question_index).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Numbers are treated as 1-based pages: number 7 jumps to page 6,
                                // so a question's number must match its place in questionListAll.
                                vpQuestion.setCurrentItem(item.getNumber() - 1);
                                pagerAdapter.notifyDataSetChanged();
                                llAnswers.setVisibility(View.GONE);
                            }
                        });
                        // With style 1 no cell state is drawn. Otherwise states 1 and 4 use black
                        // text, 2 uses colorPrimary and 3 uses text_red, each with its own
                        // background, and any other value sets nothing.
                        if (style != 1) {//1表示不显示对错
                            if (item.getAnswers() == 1) {
                                helper.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_index_answer);
                                helper.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.black));
                            } else if (item.getAnswers() == 2) {
                                helper.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_right_answer);
                                helper.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.colorPrimary));
                            } else if (item.getAnswers() == 3) {
                                helper.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_worry_answer);
                                helper.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.text_red));
                            } else if (item.getAnswers() == 4) {
                                helper.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_no_answer);
                                helper.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.black));
                            }
                        }
                    }
                });
            }
        };
        recyclerAnswers.setLayoutManager(new LinearLayoutManager(this));
        recyclerAnswers.setAdapter(answerAdapter);
    }

    /**
     * Turns each question's raw option strings into lettered options and appends the question to
     * questionListAll, so a second call adds to the list rather than replacing it. Only types 1,
     * 2, 3, 5, 6, 7 and 8 get options (2 and 7 with several right letters); all others get an empty
     * option list.
     */
    public void setList(List<QuestionInfoBean> questionInfoBeans) {
        for (int i = 0; i < questionInfoBeans.size(); i++) {
            QuestionInfoBean questionInfoBean = questionInfoBeans.get(i);
            List<String> question_options = questionInfoBean.getQuestion_options();
            List<QuestionOptionBean> optionBeans = new ArrayList<>();
            if (question_options != null && question_options.size() > 0) {
                if (questionInfoBean.getQuestion_type() == 1 || questionInfoBean.getQuestion_type() == 2 || questionInfoBean.getQuestion_type() == 3 || questionInfoBean.getQuestion_type() == 5 || questionInfoBean.getQuestion_type() == 6 || questionInfoBean.getQuestion_type() == 7 || questionInfoBean.getQuestion_type() == 8) {//存在选项的题型
                    for (int j = 0; j < question_options.size(); j++) {
                        // The letter comes only from the position j: the first option is A, the
                        // third is C.
                        QuestionOptionBean optionBean = new QuestionOptionBean(optionsStyle[j], question_options.get(j));

                        // Every type except 2 and 7 has a single letter as its answer; right_position is
                        // the index of that letter. Example: "C" gives 2.
                        if (questionInfoBean.getQuestion_type() != 2 && questionInfoBean.getQuestion_type() != 7) {//单选答案
                            // When no option letter equals right_answer, right_position is never
                            // set for this question.
                            if (questionInfoBean.getRight_answer().equals(optionsStyle[j])) {
                                questionInfoBean.setRight_position(j);
                            }
                        } else {//多选答案
                            // Type 2 and 7 answers are comma-separated letters. Example: "A,C" gives
                            // right_positions [0, 2], always in alphabetical order whatever the
                            // order in the string. A letter must match exactly, so "A, C" yields
                            // only [0]. The list is rebuilt for every option with the same result.
                            String[] split = questionInfoBean.getRight_answer().split(",");
                            List<Integer> rightPositions = new ArrayList<>();
                            for (int letterIndex = 0; letterIndex < optionsStyle.length; letterIndex++) {
                                for (int k = 0; k < split.length; k++) {
                                    if (split[k].equals(optionsStyle[letterIndex])) {
                                        rightPositions.add(letterIndex);
                                    }
                                }
                            }
                            questionInfoBean.setRight_positions(rightPositions);
                        }
                        optionBeans.add(optionBean);

                    }
                }
            }
            // Questions of other types, or with null or empty options, still get an empty option
            // list and are still appended.
            questionInfoBean.setQuestionOptions(optionBeans);
            questionListAll.add(questionInfoBean);
        }
    }

    /**
     * Creates a fresh adapter on each call, which puts the pager on page 0 and the counter at 1/N.
     * Call it only after setList: unless styleName is 我的反馈 it reads the first question's
     * is_collect, so the list must not be empty.
     */
    public void setData() {
        tvIndex.setText(1 + "/" + questionListAll.size());
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());
        vpQuestion.setAdapter(pagerAdapter);
        if (!styleName.equals("我的反馈")) {//反馈中不显示题目的收藏
            if (questionListAll.get(0).getIs_collect() == 1) {
                tvCollect.setCompoundDrawables(null, collDraw, null, null);
            } else {
                tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
            }
        }
    }

    /**
     * Type groups for the answer card. setAnswersData appends one entry per question, while the
     * request callbacks replace the whole list with the server's groups. onEvent only calls
     * indexResult while this list is non-empty.
     */
    List<QuestionListBean.QuestionResourceBean> resourceBeanList = new ArrayList<>();
    /**
     * Same groups with repeats removed, in first-seen order; the card adapter reads this list.
     */
    private ArrayList<QuestionListBean.QuestionResourceBean> listWithoutDuplicates;

    /**
     * Appends each question to its type's list and adds that type's group object to
     * resourceBeanList once for every question; types outside 1 to 17 are left out. Example: types
     * 1, 1, 3, 1 give [g1, g1, g3, g1], which the set turns into [g1, g3], with g1 holding three
     * questions.
     */
    public void setAnswersData(List<QuestionInfoBean> questionInfoBeans) {
        for (int i = 0; i < questionInfoBeans.size(); i++) {
            if (questionInfoBeans.get(i).getQuestion_type() == 1) {
                questionList1.add(questionInfoBeans.get(i));
                if (questionList1.size() > 0) {
                    questionResourceBean1.setQuestion_type(1);
                    questionResourceBean1.setQuestion_info(questionList1);
                    resourceBeanList.add(questionResourceBean1);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 2) {
                questionList2.add(questionInfoBeans.get(i));
                if (questionList2.size() > 0) {
                    questionResourceBean2.setQuestion_info(questionList2);
                    questionResourceBean2.setQuestion_type(2);
                    resourceBeanList.add(questionResourceBean2);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 3) {
                questionList3.add(questionInfoBeans.get(i));
                if (questionList3.size() > 0) {
                    questionResourceBean3.setQuestion_info(questionList3);
                    questionResourceBean3.setQuestion_type(3);
                    resourceBeanList.add(questionResourceBean3);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 4) {
                questionList4.add(questionInfoBeans.get(i));
                if (questionList4.size() > 0) {
                    questionResourceBean4.setQuestion_info(questionList4);
                    questionResourceBean4.setQuestion_type(4);
                    resourceBeanList.add(questionResourceBean4);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 5) {
                questionList5.add(questionInfoBeans.get(i));
                if (questionList5.size() > 0) {
                    questionResourceBean5.setQuestion_info(questionList5);
                    questionResourceBean5.setQuestion_type(5);
                    resourceBeanList.add(questionResourceBean5);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 6) {
                questionList6.add(questionInfoBeans.get(i));
                if (questionList6.size() > 0) {
                    questionResourceBean6.setQuestion_info(questionList6);
                    questionResourceBean6.setQuestion_type(6);
                    resourceBeanList.add(questionResourceBean6);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 7) {
                questionList7.add(questionInfoBeans.get(i));
                if (questionList7.size() > 0) {
                    questionResourceBean7.setQuestion_info(questionList7);
                    questionResourceBean7.setQuestion_type(7);
                    resourceBeanList.add(questionResourceBean7);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 8) {
                questionList8.add(questionInfoBeans.get(i));
                if (questionList8.size() > 0) {
                    questionResourceBean8.setQuestion_info(questionList8);
                    questionResourceBean8.setQuestion_type(8);
                    resourceBeanList.add(questionResourceBean8);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 9) {
                questionList9.add(questionInfoBeans.get(i));
                if (questionList9.size() > 0) {
                    questionResourceBean9.setQuestion_info(questionList9);
                    questionResourceBean9.setQuestion_type(9);
                    resourceBeanList.add(questionResourceBean9);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 10) {
                questionList10.add(questionInfoBeans.get(i));
                if (questionList10.size() > 0) {
                    questionResourceBean10.setQuestion_info(questionList10);
                    questionResourceBean10.setQuestion_type(10);
                    resourceBeanList.add(questionResourceBean10);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 11) {
                questionList11.add(questionInfoBeans.get(i));
                if (questionList11.size() > 0) {
                    questionResourceBean11.setQuestion_info(questionList11);
                    questionResourceBean11.setQuestion_type(11);
                    resourceBeanList.add(questionResourceBean11);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 12) {
                questionList12.add(questionInfoBeans.get(i));
                if (questionList12.size() > 0) {
                    questionResourceBean12.setQuestion_info(questionList12);
                    questionResourceBean12.setQuestion_type(12);
                    resourceBeanList.add(questionResourceBean12);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 13) {
                questionList13.add(questionInfoBeans.get(i));
                if (questionList13.size() > 0) {
                    questionResourceBean13.setQuestion_info(questionList13);
                    questionResourceBean13.setQuestion_type(13);
                    resourceBeanList.add(questionResourceBean13);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 14) {
                questionList14.add(questionInfoBeans.get(i));
                if (questionList14.size() > 0) {
                    questionResourceBean14.setQuestion_info(questionList14);
                    questionResourceBean14.setQuestion_type(14);
                    resourceBeanList.add(questionResourceBean14);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 15) {
                questionList15.add(questionInfoBeans.get(i));
                if (questionList15.size() > 0) {
                    questionResourceBean15.setQuestion_info(questionList15);
                    questionResourceBean15.setQuestion_type(15);
                    resourceBeanList.add(questionResourceBean15);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 16) {
                questionList16.add(questionInfoBeans.get(i));
                if (questionList16.size() > 0) {
                    questionResourceBean16.setQuestion_info(questionList16);
                    questionResourceBean16.setQuestion_type(16);
                    resourceBeanList.add(questionResourceBean16);
                }
            } else if (questionInfoBeans.get(i).getQuestion_type() == 17) {
                questionList17.add(questionInfoBeans.get(i));
                if (questionList17.size() > 0) {
                    questionResourceBean17.setQuestion_info(questionList17);
                    questionResourceBean17.setQuestion_type(17);
                    resourceBeanList.add(questionResourceBean17);
                }
            }
        }
        //  去掉重复对象
        Set set = new LinkedHashSet(resourceBeanList);
        listWithoutDuplicates = new ArrayList(set);
        // The card is rebuilt from the deduplicated groups even when the pager has not been filled
        // yet.
        answerShow();
    }


    /**
     * One click handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.imageView, R.id.tv_right_off, R.id.tv_submit, R.id.tv_index, R.id.tv_collect, R.id.img_close_answers, R.id.ll_answers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView://返回
                finish();
                break;
            case R.id.tv_right_off://查看报告
                // Both report buttons pass exam_id as "0" when it is absent, along with subject_id
                // and styleName as from; this one also closes the answer card.
                startActivity(new Intent(this, TestPaperReportActivity.class).putExtra("exam_id", exam_id == null ? "0" : exam_id).putExtra("subject_id", subject_id).putExtra("from", styleName));
                llAnswers.setVisibility(View.GONE);
                break;
            case R.id.tv_submit://交卷查看报告
                startActivity(new Intent(this, TestPaperReportActivity.class).putExtra("subject_id", subject_id).putExtra("exam_id", exam_id == null ? "0" : exam_id).putExtra("from", styleName));
                break;
            case R.id.tv_index://切换答题卡
                // The counter doubles as the button that opens the answer card.
                llAnswers.setVisibility(View.VISIBLE);
                break;
            case R.id.img_close_answers:
            // Tapping the card's outer layout closes it, as the close icon does.
            case R.id.ll_answers:
                llAnswers.setVisibility(View.GONE);
                break;
            case R.id.tv_collect://收藏当前题目  还是取消收藏
                // Blocks collecting when nothing is loaded or the current question has no
                // question_id, so the requests below always get an id.
                if (questionListAll.size() <= 0 || TextUtils.isEmpty(questionListAll.get(currentIndex).getQuestion_id())) {
                    ToastText("无法收藏");
                    return;
                }
                // is_collect 1 means collected; any other value is treated as not collected.
                if (questionListAll.get(currentIndex).getIs_collect() == 1) {//已收藏  取消收藏
                    cancelcollection(currentIndex);
                } else {//未收藏  收藏
                    collectionst(currentIndex);
                }
                break;
        }
    }

    /**
     * Adds question_id and subject_id to the shared map, where they stay for later requests. The
     * question is marked collected and the icon switched only in the success callback.
     */
    public void collectionst(final int position) {
        map.put("question_id", questionListAll.get(position).getQuestion_id());
        map.put("subject_id", questionListAll.get(position).getSubject_id() + "");
        getHttpService().collectionst(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>(){

            @Override
            protected void onDoNext(BasicModel basicModel) {
                // position is the index captured at the tap, so the mark lands on that question
                // even if the page changed while the request ran.
                questionListAll.get(position).setIs_collect(1);
                tvCollect.setCompoundDrawables(null, collDraw, null, null);
                ToastText(basicModel.getMsg());
            }
        });
    }

    public void cancelcollection(final int position) {
        // Only question_id is updated, so subject_id is whatever an earlier request left in the
        // shared map.
        map.put("question_id", questionListAll.get(position).getQuestion_id());
        getHttpService().cancelcollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {

            @Override
            protected void onDoNext(BasicModel basicModel) {
                // 2 is the value stored for a question that is not collected.
                questionListAll.get(position).setIs_collect(2);
                tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
                ToastText("取消收藏成功");
            }
        });
    }

    /**
     * EventBus handler: each ScrollEvent carries a page index and an answer result for that page.
     */
    @Subscribe
    public void onEvent(ScrollEvent scrollEvent) {
        if (scrollEvent != null) {
            index = scrollEvent.getPosition();
            result = scrollEvent.getResult();
            // indexResult is skipped while no card groups exist.
            if (resourceBeanList.size() > 0) {
                indexResult();
            }
            if (style == 1) {//不显示对错，自动跳到下一题
                // Message 2 moves on one page after 500 ms, and does nothing on the last page.
                handler.sendEmptyMessageDelayed(2, 500);
            } else {
                // Each event with result 2 adds one to right and each with 3 adds one to worry;
                // other results leave both counters as they are.
                if (result == 2) {
                    right++;
                } else if (result == 3) {
                    worry++;
                }
                tvRight.setText(String.valueOf(right));
                tvWorry.setText(String.valueOf(worry));
            }
            // Redraws the card so the new state shows; answerAdapter must already exist when an
            // event arrives.
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Group that index() is working in; index() only ever moves it forward.
     */
    int groupIndex = 0;

    /**
     * Marks the answer state of the question named by the last ScrollEvent. index is the page of
     * that question, and the answer card's groups hold the very beans of questionListAll, so the
     * page's bean is marked directly.
     */
    public void indexResult() {
        // Example: an event for page 4 with result 3 sets answers 3 on questionListAll entry 4,
        // and the card cell showing that question turns to the wrong-answer look after the
        // refresh.
        questionListAll.get(index).setAnswers(result);
    }


    /**
     * Sets answer state 1 on question currentItem of the type groups, starting at group
     * groupIndex: while currentItem is past the end of that group, it takes off the group's size
     * and moves to the next group. Both fields are left pointing at the group reached.
     */
    public void index() {

        // The test is currentItem < size. Example: groups of 3 and 4 with currentItem 5 and
        // groupIndex 0: 5 is past index 2, so currentItem becomes 2 and groupIndex 1, and the next
        // call marks item 2 of the second group.
        if (resourceBeanList.get(groupIndex).getQuestion_info().size() - 1 == currentItem || resourceBeanList.get(groupIndex).getQuestion_info().size() - 1 > currentItem) {
            resourceBeanList.get(groupIndex).getQuestion_info().get(currentItem).setAnswers(1);
        } else if (resourceBeanList.get(groupIndex).getQuestion_info().size() - 1 < currentItem) {
            currentItem = currentItem - resourceBeanList.get(groupIndex).getQuestion_info().size();
            groupIndex = groupIndex + 1;
            index();
        }
    }

    /**
     * time counts one-second ticks of message 1; second and minute are derived from it on each
     * tick.
     */
    int time = 0;
    int second = 0;
    int minute = 0;
    int right = 0;
    int worry = 0;
    /**
     * Display digits in order: minute tens, minute ones, second tens, second ones.
     */
    int[] iTime = new int[]{0, 0, 0, 0};
    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity,
     * which lets its messages change views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    time++;
                    // Example: time 754 gives minute 12 and second 34, so iTime becomes [1, 2, 3,
                    // 4]; time 65 gives minute 1 and second 5, so [0, 1, 0, 5].
                    second = time % 60;
                    minute = time / 60;
                    if (minute <= 99) {
                        if (second < 10 && minute < 10) {
                            iTime[0] = 0;
                            iTime[1] = minute;
                            iTime[2] = 0;
                            iTime[3] = second;
                        } else if (second >= 10 && minute < 10) {
                            iTime[0] = 0;
                            iTime[1] = minute;
                            iTime[2] = (second + "").charAt(0) - '0';
                            iTime[3] = (second + "").charAt(1) - '0';
                        } else if (second < 10 && minute >= 10) {
                            iTime[0] = (minute + "").charAt(0) - '0';
                            iTime[1] = (minute + "").charAt(1) - '0';
                            iTime[2] = 0;
                            iTime[3] = second;
                        } else if (second >= 10 && minute >= 10) {
                            iTime[0] = (minute + "").charAt(0) - '0';
                            iTime[1] = (minute + "").charAt(1) - '0';
                            iTime[2] = (second + "").charAt(0) - '0';
                            iTime[3] = (second + "").charAt(1) - '0';
                        }
                        // Re-posts itself every second only while minute is at most 99. At time
                        // 6000 minute is 100, iTime keeps its last value and the ticking stops.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // Message 2 advances one page unless currentIndex is already the last
                    // question.
                    if (currentIndex != questionListAll.size() - 1) {
                        vpQuestion.setCurrentItem(vpQuestion.getCurrentItem() + 1);
                    }
                    break;
            }
        }
    };

    /**
     * Builds one fragment per entry of questionListAll, passing the bean and its page index in the
     * arguments.
     */
    public class ItemPagerAdapter extends FragmentStatePagerAdapter {

        public ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("questionInfoBean", questionListAll.get(position));
            bundle.putInt("position", position);
            // Types 5, 6, 13 and 16 get the fill-in fragment; 4, 9 to 12, 14, 15 and 17 the
            // short-answer fragment; every other type, including 1, 2, 3, 7 and 8, the option
            // fragment.
            if (questionListAll.get(position).getQuestion_type() == 5 || questionListAll.get(position).getQuestion_type() == 6 || questionListAll.get(position).getQuestion_type() == 13 || questionListAll.get(position).getQuestion_type() == 16) {
                //填空题
                ClozeTestQuestionFragment clozeTestQuestionFragment = new ClozeTestQuestionFragment();
                clozeTestQuestionFragment.setArguments(bundle);
                return clozeTestQuestionFragment;
            } else if (questionListAll.get(position).getQuestion_type() == 4 || questionListAll.get(position).getQuestion_type() == 9 || questionListAll.get(position).getQuestion_type() == 10 || questionListAll.get(position).getQuestion_type() == 11 || questionListAll.get(position).getQuestion_type() == 12 || questionListAll.get(position).getQuestion_type() == 14 || questionListAll.get(position).getQuestion_type() == 15 || questionListAll.get(position).getQuestion_type() == 17) {
                //简答题
                ShortAnswerQuestionFragment shortAnswerQuestionFragment = new ShortAnswerQuestionFragment();
                shortAnswerQuestionFragment.setArguments(bundle);
                return shortAnswerQuestionFragment;
            } else {
                QuestionItemFragment questionItemFragment = new QuestionItemFragment();
                questionItemFragment.setArguments(bundle);
                return questionItemFragment;
            }
        }

        @Override
        public int getCount() {
            // Reads the live list size, so after questionListAll changes the pager needs
            // notifyDataSetChanged or a new adapter.
            return questionListAll.size();
        }
    }

    /**
     * Offers to resume a mock exam. The dialog cannot be cancelled, and the pager stays empty
     * until one of its two buttons is chosen.
     */
    private void showNormalDialog(BasicModel<TestBean> testBeanBasicModel){
        // The server's point is shown plus one: 4 from the server gives a message naming question
        // 5 and a counter of 5/N.
        final int pointQuestionNumber = testBeanBasicModel.getData().getPoint_question_number()+1;
        normalDialog = new AlertDialog.Builder(this).setCancelable(false);
        normalDialog.setMessage("检测到上次练习到第 "+pointQuestionNumber+" 题,是否继续？");
        normalDialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Repeats the is_continue check from gettest_topic on the same response.
                if(testBeanBasicModel.getData().getIs_continue()==1){
                    List<QuestionInfoBean> questionInfoBeans1 = testBeanBasicModel.getData().getQst_data();
                    setList(questionInfoBeans1);
                    // Builds the adapter here instead of calling setData, so the counter shows the
                    // resume point rather than 1/N.
                    pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());
                    vpQuestion.setAdapter(pagerAdapter);
                    tvIndex.setText(pointQuestionNumber+"/" + questionListAll.size());
                    // The same value is passed as a 0-based page, so 4 from the server opens page
                    // index 5, and onPageSelected then rewrites the counter.
                    vpQuestion.setCurrentItem(pointQuestionNumber);
                    if(!styleName.equals("我的反馈")){//反馈中不显示题目的收藏
                        if (questionListAll.get(0).getIs_collect() == 1) {
                            tvCollect.setCompoundDrawables(null, collDraw, null, null);
                        } else {
                            tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
                        }
                    }

                }
            }
        });
        // Restart sends point_question_id 0 to set_exam_point with a map of its own, then loads
        // the questions from page 0 only once that request succeeds.
        normalDialog.setNegativeButton("重新开始", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //接口回传
                Map<String,String> map = new HashMap<>();
                map.put("student_id", PreferencesUtils.getStudent_id());
                map.put("token", PreferencesUtils.getToken());
                map.put("subject_id", subject_id);
                map.put("exam_id", exam_id);
                map.put("point_question_id", "0");
                // Reset at once, before the request completes.
                isContinue = 0;
                getHttpService()
                        .set_exam_point(map)
                        .compose(QuestionActivity.this.apply())
                        .safeSubscribe(new BaseSubscriber<BasicModel>(){

                            @Override
                            protected void onDoNext(BasicModel basicModel) {
                                List<QuestionInfoBean> questionInfoBeans1 = testBeanBasicModel.getData().getQst_data();
                                // Uses the questions from the original response; the restart
                                // request's own body is not read.
                                setList(questionInfoBeans1);
                                setData();
                            }
                        });


            }
        });
        normalDialog.show();
    }

}
