/*
 * Renders one objective question (single choice, true/false, multiple or double choice) from the
 * QuestionInfoBean passed in the arguments, checks the student's pick, and shows the result and
 * analysis. onViewCreated binds the views, builds the options adapter, then wires the question
 * type, analysis, difficulty, error feedback, result line and resumed answer, in that order. The
 * flow reads QuestionActivity static fields (styleName, style, exam_id, title, className,
 * isContinue, studentHeadPic) to choose between a read-only feedback view, immediate result
 * display and other modes. Each answer fills the shared map for dorecord and posts a ScrollEvent
 * carrying this page's index.
 */
package com.privitro.taolischool.activity.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.bean.QuestionOptionBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.MyRatingBarSmall;
import com.privitro.taolischool.event.ScrollEvent;
import com.privitro.taolischool.util.BigImgUtil;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.ViewUtil;
import com.privitro.taolischool.view.NoScrollListView;
import com.privitro.taolischool.view.popupview.ErrorFeedBackPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 客观题
 */
public class QuestionItemFragment extends BaseFragment {
    private TextView tv_description;
    private ImageView img_description;
    private ImageView iv_error_feedback;
    private EditText et_answer;//填空题答案
    private NoScrollListView listChoice;
    private TextView tvResult;//正确答案界面布局
    private TextView tv_answer;//答案解析
    private TextView tvStyle;//题型
    private ImageView ivAnalysis;//答案解析的图片
    private WebView webView;//答案解析的富文本

    private ImageView riv_recovery_student_headpic;//学生头像

    private LinearLayout llRecovery;//回复

    private TextView tv_recovery_content;
    private TextView tv_recovery_add_time;
    private TextView tv_recovery_reply;
    private TextView tv_recovery_reply_time;
    private ConstraintLayout constraint2;

    private TextView tv_analysis;

    private MyRatingBarSmall myRatingBarSmall;//难度

    private OptionsListAdapter adapter;
    /**
     * Reused across answer clicks, so keys put by an earlier answer stay in it unless overwritten;
     * the feedback submit builds its own local map instead of this one.
     */
    private Map<String, String> map = new HashMap<>();

    private QuestionInfoBean questionBean;
    private ScrollEvent scrollEvent;
    /**
     * Page position from the "position" argument, default 0; sent in every ScrollEvent so the
     * receiver knows which page was answered.
     */
    private int index;
    private LinearLayout ll_check_more;
    private TextView tv_check_more;
    /**
     * Accumulates the picked option names during one multi-choice check, each followed by a comma,
     * and is cleared at the end of that check.
     */
    private StringBuffer sb;
    /**
     * Starts each multi-choice check as true and is only ever lowered during it; reset to true
     * once the check has been posted.
     */
    boolean isTrue = true;
    private ImageView riv_recovery_teacher_headpic;

    /**
     * The viewport meta and the img CSS make analysis images fit the WebView width;
     * changeImageWidth adds an inline width to each image as well.
     */
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">" +
            "<head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    private String htmlEnd = "</body></html>\n";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean must be present in the arguments: every init method below dereferences
        // questionBean without a null check.
        questionBean = getArguments().getParcelable("questionInfoBean");
        index = getArguments().getInt("position", 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first because every later step uses the bound views, and
        // initOptionsList must precede initQuestionType and initContinue, which use the adapter
        // and the list's checked state.
        initView();
        initOptionsList();
        initQuestionType();
        initAnalysis();
        initDifficulty();
        initErrorFeedback();
        // viewRefresh runs before initContinue, so on first display the result line uses only the
        // bean's choice or askAnswer; onResume runs viewRefresh again and refreshes the adapter
        // after the resumed flags are set.
        viewRefresh();
        initContinue();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_item;
    }

    private void initView() {
        tv_description = findViewById(R.id.tv_description);
        img_description = findViewById(R.id.img_description);
        iv_error_feedback = findViewById(R.id.iv_error_feedback);
        et_answer = findViewById(R.id.et_answer);
        listChoice = findViewById(R.id.list_choice);
        tvResult = findViewById(R.id.tv_result);
        tv_answer = findViewById(R.id.tv_answer);
        tv_answer.setVisibility(View.GONE);
        et_answer.setVisibility(View.GONE);
        tvStyle = findViewById(R.id.tv_question_style);
        webView = findViewById(R.id.web_analysis);
        ivAnalysis = findViewById(R.id.iv_analysis);

        llRecovery = findViewById(R.id.ll_recovery);

        tv_recovery_content = findViewById(R.id.tv_recovery_content);
        tv_recovery_add_time = findViewById(R.id.tv_recovery_add_time);
        riv_recovery_student_headpic = findViewById(R.id.riv_recovery_student_headpic);

        tv_recovery_reply = findViewById(R.id.tv_recovery_reply);
        tv_recovery_reply_time = findViewById(R.id.tv_recovery_reply_time);
        riv_recovery_teacher_headpic = findViewById(R.id.riv_recovery_teacher_headpic);
        constraint2 = findViewById(R.id.constraint2);

        tv_analysis = findViewById(R.id.tv_analysis);
        myRatingBarSmall = findViewById(R.id.my_rating);

        ll_check_more = findViewById(R.id.ll_check_more);
        tv_check_more = findViewById(R.id.tv_check_more);

        // The reply panel stays hidden unless initQuestionType finds the feedback mode.
        llRecovery.setVisibility(View.GONE);
    }


    /**
     * 数据，选项初始化
     */
    private void initOptionsList() {
        // An option_type other than 1 and an is_new of 1 are passed to the adapter as its two
        // flags.
        if (questionBean.getQuestionOptions() != null) {
            adapter = new OptionsListAdapter(getActivity(), questionBean.getQuestionOptions(), listChoice, questionBean.getOption_type() != 1, questionBean.getIs_new() == 1);
        } else {
            ToastText("没有选项");
        }
        // With no options the adapter stays null, so the list is empty; the check button and
        // onResume guard against this.
        listChoice.setAdapter(adapter);
    }

    /**
     * 初始化 答案解析 图片/静态网页/文本
     */
    private void initAnalysis() {
        // Empty or null analysis falls back to the text view showing "暂无", with the web and image
        // views hidden.
        if (TextUtils.isEmpty(questionBean.getQuestion_analysis())) {
            webView.setVisibility(View.GONE);
            ivAnalysis.setVisibility(View.GONE);
            tv_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText("暂无");
        } else {
            // Analysis type 1 is HTML wrapped in htmlHead and htmlEnd for the WebView; any other
            // type treats the analysis string as an image address for Glide, which tapping opens
            // full size.
            if (questionBean.getAnalysis_type() == 1) {
                webView.setVisibility(View.VISIBLE);
                ivAnalysis.setVisibility(View.GONE);
                tv_analysis.setVisibility(View.GONE);
                initWebView(htmlHead + questionBean.getQuestion_analysis() + htmlEnd);
            } else {
                webView.setVisibility(View.GONE);
                ivAnalysis.setVisibility(View.VISIBLE);
                tv_analysis.setVisibility(View.GONE);
                GlideUtils.displayImage(ivAnalysis, questionBean.getQuestion_analysis());
                ivAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BigImgUtil.bigImg(getContext(), questionBean.getQuestion_analysis());

                    }
                });
            }

        }
    }

    private void initDifficulty() {
        // Difficulty 1 maps to 1 star and 2 to 3 stars; any other value, including 0 or 3, shows 5
        // stars.
        if (questionBean.getDifficulty() == 1) {
            myRatingBarSmall.setRating(1);
        } else if (questionBean.getDifficulty() == 2) {
            myRatingBarSmall.setRating(3);
        } else {
            myRatingBarSmall.setRating(5);
        }
    }


    /**
     * 题型initQuestionType 初始化题型
     */

    private void initQuestionType() {
        int question_type = questionBean.getQuestion_type();

        // A fresh buffer per view creation; the check handler clears it after each use.
        sb = new StringBuffer();
        /**
         * 多选布局
         */
        if (question_type == 2 || question_type == 7) {
            // Types 2 and 7 share the multi-choice path; only the label differs.
            if (question_type == 2) {
                tvStyle.setText("多选");
            } else if (question_type == 7) {
                tvStyle.setText("双项选择题");
            }
            ll_check_more.setVisibility(View.VISIBLE);
            // Topic type 1 builds the stem text from the type label plus the title; otherwise the
            // title is an image address loaded into img_description.
            if (questionBean.getTopic_type() == 1) {
                tv_description.setText(ViewUtil.getSpannableString(getContext(), tvStyle.getText().toString(), questionBean.getQuestion_title()));
            } else {
                GlideUtils.displayImage(img_description, questionBean.getQuestion_title());
            }
            // In the feedback mode the page is read-only: it shows the student's report and the
            // reply, hides the result line and the error button, and returns before any list
            // listener is set.
            if (QuestionActivity.styleName.equals("我的反馈")) {
                llRecovery.setVisibility(View.VISIBLE);
                constraint2.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
                iv_error_feedback.setVisibility(View.GONE);
                tv_recovery_content.setText(questionBean.getContent());

                // getDateToString reads add_time as milliseconds since the epoch.
                tv_recovery_add_time.setText(getDateToString(questionBean.getAdd_time()));

                GlideUtils.displayImage(riv_recovery_student_headpic, QuestionActivity.studentHeadPic);

                if (!TextUtils.isEmpty(questionBean.getReply())) {
                    tv_recovery_reply.setText(questionBean.getReply());
                } else {
                    tv_recovery_reply.setText("正在处理，请稍后");
                }
                // An up_time of 0 means no reply time, so the field is cleared rather than showing
                // the epoch date.
                if (questionBean.getUp_time() != 0) {
                    tv_recovery_reply_time.setText(getDateToString(questionBean.getUp_time()));
                } else {
                    tv_recovery_reply_time.setText("");
                }

                GlideUtils.displayImage(riv_recovery_teacher_headpic, questionBean.getAdmin_avatar());
                // This return also skips the img_description listener at the end of the method, so
                // the stem image cannot be enlarged in this mode.
                return;
            } else {
                // Multiple mode lets the list keep several checked rows; nothing is graded until
                // the check button is tapped.
                listChoice.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clicks only redraw the rows so their checked look follows the list's
                        // state.
                        adapter.notifyDataSetChanged();
                    }
                });

                tv_check_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A question that came without options has nothing to check.
                        if (questionBean.getQuestionOptions() == null || questionBean.getQuestionOptions().isEmpty()) {
                            ToastText("没有选项");
                            return;
                        }

                        //核对答案
                        final long[] checkedItemIds = listChoice.getCheckedItemIds();


                        // Each checked item id is used directly as an index into the options.
                        // Example: right positions [0,2], picks 0 and 2 keep isTrue true; picks 0
                        // and 1 fail because 1 is not a right position; pick 0 alone fails the
                        // length test below.
                        for (int i = 0; i < checkedItemIds.length; i++) {
                            int userChoice = (int) checkedItemIds[i];
                            for (int j = 0; j < questionBean.getRight_positions().size(); j++) {
                                // The test does not depend on j, so it repeats per right position;
                                // running inside this loop also means nothing is marked right when
                                // no row is checked.
                                if (!questionBean.getRight_positions().contains(userChoice)) {
                                    isTrue = false;
                                }
                                // Flags every right option so the adapter can show the right
                                // answers after the check.
                                questionBean.getQuestionOptions().get(questionBean.getRight_positions().get(j)).setTrue(true);
                            }
                            // The buffer gets the option's name, not its index, e.g. "A,C," for
                            // picks 0 and 2.
                            sb.append(questionBean.getQuestionOptions().get(userChoice).getName()).append(",");
                        }
                        // Right only when exactly the right options are picked.
                        if (checkedItemIds.length != questionBean.getRight_positions().size()) {
                            // Catches too few picks, which the contains test cannot detect, such
                            // as one right pick out of two right answers.
                            isTrue = false;
                        }
                        // When QuestionActivity.style is 1 the answer line is not shown after the
                        // check.
                        if (QuestionActivity.style != 1) {
                            tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + sb.toString());
                            constraint2.setVisibility(View.VISIBLE);
                        }
                        // Marks the bean answered and stores the picks so viewRefresh can rebuild
                        // the result line later, for example on resume.
                        questionBean.setAnswer(true);
                        questionBean.setChoice(sb.toString());
                        // Event code 2 is posted for a right answer and 3 for a wrong one; the
                        // single-choice handler uses the same codes.
                        if (isTrue) {
                            scrollEvent = new ScrollEvent(index, 2);
                        } else {
                            scrollEvent = new ScrollEvent(index, 3);
                        }

                        // Called with true before the redraw so the adapter renders the checked
                        // state.
                        adapter.unSelectChoiceMore(true);
                        adapter.notifyDataSetChanged();

                        // istrue is sent as "1" for right and "2" for wrong; the multi path sets
                        // exam_id from QuestionActivity.exam_id and puts no from key of its own.
                        map.put("question_id", questionBean.getQuestion_id());
                        map.put("subject_id", questionBean.getSubject_id() + "");
                        map.put("istrue", isTrue ? "1" : "2");
                        map.put("exam_id", QuestionActivity.exam_id + "");
                        map.put("askAnswer", sb.toString());
                        dorecord(map);

                        // Posted after the record call and the redraw; the buffer and flag are
                        // reset only afterwards, so both event and record see this check's values.
                        EventBus.getDefault().post(scrollEvent);
                        sb.setLength(0);
                        isTrue = true;

                    }
                });
            }
        } else {
            /**
             * 单选/判断题
             */
            if (question_type == 1) {
                tvStyle.setText("单选");
            } else if (question_type == 3) {
                tvStyle.setText("判断");
            } else if (question_type == 8) {
                tvStyle.setText("辨析题");
            }
            if (questionBean.getTopic_type() == 1) {//1代表文字
                tv_description.setText(ViewUtil.getSpannableString(getContext(), tvStyle.getText().toString(), questionBean.getQuestion_title()));
            } else {
                GlideUtils.displayImage(img_description, questionBean.getQuestion_title());//设置题干图片
            }
            // Same read-only feedback display as the multi-choice branch, and its return likewise
            // skips the stem image listener.
            if (QuestionActivity.styleName.equals("我的反馈")) {
                llRecovery.setVisibility(View.VISIBLE);
                constraint2.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
                iv_error_feedback.setVisibility(View.GONE);
                tv_recovery_content.setText(questionBean.getContent());

                tv_recovery_add_time.setText(getDateToString(questionBean.getAdd_time()));

                GlideUtils.displayImage(riv_recovery_student_headpic, QuestionActivity.studentHeadPic);

                if (!TextUtils.isEmpty(questionBean.getReply())) {
                    tv_recovery_reply.setText(questionBean.getReply());
                } else {
                    tv_recovery_reply.setText("正在处理，请稍后");
                }
                if (questionBean.getUp_time() != 0) {
                    tv_recovery_reply_time.setText(getDateToString(questionBean.getUp_time()));
                } else {
                    tv_recovery_reply_time.setText("");
                }

                GlideUtils.displayImage(riv_recovery_teacher_headpic, questionBean.getAdmin_avatar());
                return;
            } else {
                // Single mode grades on the first tap: each click records, shows and posts the
                // result at once.
                listChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        map.put("question_id", questionBean.getQuestion_id());
                        map.put("subject_id", questionBean.getSubject_id() + "");
                        // Right when the tapped row position equals the single right position;
                        // askAnswer holds the tapped option's name.
                        map.put("istrue", position == questionBean.getRight_position() ? "1" : "2");
                        map.put("askAnswer", questionBean.getQuestionOptions().get(position).getName());
                        // Daily practice sends exam_id "0" with isDay "1" and the style name as
                        // from; collection and wrong-question modes send exam_id "0" with the
                        // title; all others send the activity's exam_id and title.
                        if (QuestionActivity.styleName.equals("每日一练")) {
                            map.put("exam_id", "0");
                            map.put("isDay", "1");
                            map.put("from", QuestionActivity.styleName);
                        } else if (QuestionActivity.styleName.equals("我的收藏") || QuestionActivity.styleName.equals("我的错题")) {
                            map.put("exam_id", "0");
                            map.put("from", QuestionActivity.title);
                        } else {
                            map.put("exam_id", QuestionActivity.exam_id + "");
                            map.put("from", QuestionActivity.title);
                        }
                        dorecord(map);

                        /**
                         *   先设不定答案解析等
                         */
                        if (QuestionActivity.style != 1) {
                            tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getQuestionOptions().get(position).getName());
                            constraint2.setVisibility(View.VISIBLE);
                        }
                        questionBean.setAnswer(true);//选择完
                        questionBean.setChoice(questionBean.getQuestionOptions().get(position).getName());

                        // Chooses event code 2 for a right tap and 3 otherwise, as in the
                        // multi-choice check.
                        if (position == questionBean.getRight_position()) {

                            scrollEvent = new ScrollEvent(index, 2);


                        } else {

                            scrollEvent = new ScrollEvent(index, 3);


                        }

                        // The right option is flagged whether or not the tap was right, so a wrong
                        // tap still shows the right answer after the redraw.
                        questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);
                        adapter.notifyDataSetChanged();

                        EventBus.getDefault().post(scrollEvent);


                    }
                });

            }
        }

        // Only reached outside the feedback mode; tapping the stem image opens it full size.
        img_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigImgUtil.bigImg(getContext(), questionBean.getQuestion_title());
            }
        });
    }

    /**
     * 是否继续答题
     */
    private void initContinue() {

        // String answer from an earlier session; the later setAnswer(true) takes a boolean, unlike
        // this String getter.
        String answer = questionBean.getAnswer();//上次作答的答案
        int question_type = questionBean.getQuestion_type();

        // Only when the activity resumes a session (isContinue 1) and there is a stored answer;
        // otherwise the page starts blank.
        if (QuestionActivity.isContinue == 1 && !TextUtils.isEmpty(answer)) {
            questionBean.setAnswer(true);
            questionBean.setChoice(answer);

            // Single-style types compare the stored answer with right_answer; multi types only
            // flag the right options and check no rows.
            if (question_type != 2 && question_type != 7) {
                if (answer.equals(questionBean.getRight_answer())) {
                    questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);

                } else {
                    // The right option is flagged in both branches; a wrong answer additionally
                    // has its option, found by name, flagged false and checked in the list, so
                    // both show together.
                    questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);

                    for (int j = 0; j < questionBean.getQuestionOptions().size(); j++) {
                        if (questionBean.getAnswer().equals(questionBean.getQuestionOptions().get(j).getName())) {
                            questionBean.getQuestionOptions().get(j).setTrue(false);
                            listChoice.setItemChecked(j, true);
                        }
                    }
                }
            } else {
                for (int k = 0; k < questionBean.getRight_positions().size(); k++) {
                    questionBean.getQuestionOptions().get(questionBean.getRight_positions().get(k)).setTrue(true);
                }
            }
        }
    }

    /**
     * 错题反馈
     */
    private void initErrorFeedback() {
        iv_error_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ErrorFeedBackPop pop = new ErrorFeedBackPop(getContext());
                // The popup moves up for the keyboard, cannot be dragged, and is destroyed on
                // dismiss, so a new one is built on each tap.
                final BasePopupView show = new XPopup.Builder(getContext())
                        .moveUpToKeyboard(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asCustom(pop)
                        .show();
                pop.setOnSubmitClickListener(new ErrorFeedBackPop.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String content) {

                        // Without a class name the submit is refused and the popup stays open for
                        // another try.
                        if (TextUtils.isEmpty(QuestionActivity.className)) {
                            ToastText("提交失败,请重新提交！");
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("content", content);
                        // The from value joins class name and title with a dash, e.g.
                        // "className-title".
                        map.put("from", QuestionActivity.className + "-" + QuestionActivity.title);
                        map.put("question_id", questionBean.getQuestion_id() + "");
                        // The popup is dismissed only after a successful response, so after a
                        // failure the typed text is still in the popup.
                        getHttpService().addQuestionRecovery(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                            @Override
                            protected void onDoNext(BasicModel entity) {
                                ToastText("反馈已提交！");
                                show.dismiss();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 刷新页面
     */
    public void viewRefresh() {
        // Style 1 never shows the result line here; style 2 always shows it, and other styles show
        // it only once the bean is marked answered.
        if (QuestionActivity.style != 1) {
            if (QuestionActivity.style == 2) {


                // Neither a current choice nor a server askAnswer means the question was not
                // attempted.
                if (TextUtils.isEmpty(questionBean.getChoice()) && TextUtils.isEmpty(questionBean.getAskAnswer())) {
                    tvResult.setText("答案  " + questionBean.getRight_answer() + "    您暂未答题   ");
                } else {//选过答案，用选的答案


                    // Daily practice rebuilds the marking from askAnswer the same way initContinue
                    // does from the stored answer, then redraws the list.
                    if (QuestionActivity.styleName.equals("每日一练")) {
                        questionBean.setAnswer(true);
                        if (questionBean.getAskAnswer().equals(questionBean.getRight_answer())) {
                            questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);

                        } else {
                            questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);

                            for (int i = 0; i < questionBean.getQuestionOptions().size(); i++) {
                                if (questionBean.getAskAnswer().equals(questionBean.getQuestionOptions().get(i).getName())) {
                                    questionBean.getQuestionOptions().get(i).setTrue(false);
                                    listChoice.setItemChecked(i, true);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    String optionName = "";
                    // The answer picked on this page takes precedence over askAnswer from the
                    // server.
                    if (TextUtils.isEmpty(questionBean.getChoice())) {
                        optionName = questionBean.getAskAnswer();
                    } else {
                        optionName = questionBean.getChoice();
                    }
                    tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + optionName);
                }
                constraint2.setVisibility(View.VISIBLE);

            } else if (questionBean.isAnswer()) {
                tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getChoice());
                constraint2.setVisibility(View.VISIBLE);
            }
        }

    }


    private void initWebView(String html) {

        webView.getSettings().setJavaScriptEnabled(true);//是否可以使用js
        // A null base URL makes the WebView load the string as local content, and the HTML is
        // rewritten first so images fit the width.
        webView.loadDataWithBaseURL(null, changeImageWidth(html), "text/html", "utf-8", null);//webviewd的显示方式

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in this same WebView, and returning true stops the system from
                // handling them.
                view.loadUrl(url);
                return true;
            }
        });

    }

    private String changeImageWidth(String html) {
        Document doc = Jsoup.parse(html);
        Elements elements = doc.getElementsByTag("img");
        if (elements.size() > 0) {
            for (Element element : elements) {
                // Replaces any existing style attribute on each image with a full-width inline
                // style; Jsoup re-serializes the whole document.
                element.attr("style", "width: 100%");
            }
        }
        return doc.toString();
    }


    public String getDateToString(long time) {
        Date d = new Date(time);
        // Formats in the device's default time zone, e.g. 0 gives 1970-01-01 00:00 in UTC.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the result line from the bean each time the page returns, and redraws options
        // flagged by initContinue or viewRefresh.
        viewRefresh();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
