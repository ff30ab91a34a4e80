/*
 * Shows one question from the "questionInfoBean" argument inside the shared choice-question
 * layout, in one of two modes. In answering mode the user types and submits an answer. When
 * QuestionActivity.styleName equals the feedback style name, it instead shows an earlier error
 * report with its reply. onViewCreated runs the init steps in a fixed order: initView looks up
 * views and sets answering-mode visibilities, the middle steps fill the stem, type label,
 * analysis, hidden answer and difficulty, initErrorFeedback picks the mode, and initContinue
 * restores a saved answer. Several steps read static state on QuestionActivity, and both outgoing
 * requests are built as string maps.
 */
package com.privitro.taolischool.activity.question;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.DensityUtils;
import com.privitro.taolischool.common.view.MyRatingBarSmall;
import com.privitro.taolischool.util.BigImgUtil;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.popupview.ErrorFeedBackPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Shows one short-answer style question (short answer, term explanation, case analysis and
 * similar). It reuses the choice-question item layout, so initView switches on the short-answer
 * controls and initErrorFeedback decides which panel is visible.
 */
public class ShortAnswerQuestionFragment extends BaseFragment {

    /**
     * Read by every init step, so onCreate must have set it before onViewCreated runs.
     */
    private QuestionInfoBean questionBean;
    private MyRatingBarSmall myRatingBarSmall;
    private TextView tv_description, tv_analysis, tv_answer;
    private TextView tv_submit_short_answer;
    private ImageView img_description;
    private WebView webView;
    private TextView tvStyle, tvResult;
    private EditText et_answer;
    private ImageView ivAnalysis;
    private int index;
    private ImageView iv_error_feedback;

    private LinearLayout llRecovery;
    private ImageView riv_recovery_student_headpic;
    private ImageView riv_recovery_teacher_headpic;
    private TextView tv_recovery_add_time, tv_recovery_content, tv_recovery_reply, tv_recovery_reply_time;

    /**
     * Panel holding the analysis and answer controls; initView and feedback mode both make it
     * visible.
     */
    private ConstraintLayout constraint2;
    //针对手机适配的HTML页面
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    /**
     * Closes the body and html that htmlHead opens; initQuestionAnalysis wraps HTML analysis
     * between the two so htmlHead's viewport meta and img CSS fit it to the phone width.
     */
    private String htmlEnd = "</body></html>\n";
    /**
     * Parameters for answer submission, kept as a field so each submit tap overwrites the same
     * five keys before handing the map to dorecord.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs arguments carrying "questionInfoBean"; every later step dereferences
        // questionBean.
        questionBean = getArguments().getParcelable("questionInfoBean");
        // Falls back to 0 when the caller passed no position.
        index = getArguments().getInt("position", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_item;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because every later step uses the fields it assigns.
        // initErrorFeedback overrides the default visibilities set here, and initContinue runs last
        // so a saved answer fills the input box.
        initView();
        initQuestionAnalysis();
        initQuestionType();
        initAnswer();
        initDifficulty();
        initErrorFeedback();
        initContinue();
    }

    /**
     * Fills the input only when QuestionActivity.isContinue is 1 and the bean carries a non-empty
     * saved answer; otherwise the box keeps its layout content.
     */
    private void initContinue() {
        if (QuestionActivity.isContinue == 1 && !TextUtils.isEmpty(questionBean.getAnswer())) {
            et_answer.setText(questionBean.getAnswer());
        }
    }

    /**
     * The mode is chosen by exact string equality, so QuestionActivity.styleName must be non-null
     * here.
     */
    private void initErrorFeedback() {
        if (QuestionActivity.styleName.equals("我的反馈")) {
            // Feedback mode shows the report panel and hides both the answer line and the report
            // icon, replacing the defaults set by initView.
            llRecovery.setVisibility(View.VISIBLE);
            constraint2.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            iv_error_feedback.setVisibility(View.GONE);

            tv_recovery_content.setText(questionBean.getContent());
            // add_time goes through getDateToString, which reads it as milliseconds.
            tv_recovery_add_time.setText(getDateToString(questionBean.getAdd_time()));
            //加载头像
            GlideUtils.displayImage(riv_recovery_student_headpic, QuestionActivity.studentHeadPic);
            // An empty reply shows a pending placeholder instead of a blank line.
            if (!TextUtils.isEmpty(questionBean.getReply())) {
                tv_recovery_reply.setText(questionBean.getReply());
            } else {
                tv_recovery_reply.setText("正在处理，请稍后");
            }
            // An up_time of 0 means there is no reply time yet, so the field is cleared rather
            // than formatting 0.
            if (questionBean.getUp_time() != 0) {
                tv_recovery_reply_time.setText(getDateToString(questionBean.getUp_time()));
            } else {
                tv_recovery_reply_time.setText("");
            }
            GlideUtils.displayImage(riv_recovery_teacher_headpic, questionBean.getAdmin_avatar());
        } else {
            tv_submit_short_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The text is trimmed first, so input made only of whitespace counts as empty
                    // and sends nothing.
                    if (TextUtils.isEmpty(et_answer.getText().toString().trim())) {
                        ToastText("答案不能为空！");
                    } else {
                        map.put("question_id", questionBean.getQuestion_id());
                        map.put("subject_id", questionBean.getSubject_id() + "");
                        // istrue is sent as "1" on every submission, and the typed text travels
                        // under askAnswer.
                        map.put("istrue", "1");
                        map.put("exam_id", QuestionActivity.exam_id + "");
                        map.put("askAnswer", et_answer.getText().toString().trim());
                        dorecord(map);
                        ToastText("提交成功！");
                    }
                }
            });
            iv_error_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ErrorFeedBackPop errorFeedBackPop = new ErrorFeedBackPop(getContext());
                    // The popup moves above the keyboard, cannot be dragged, and is destroyed on
                    // dismiss, so each tap builds a fresh ErrorFeedBackPop; show is kept so the
                    // callback can close it after upload.
                    BasePopupView show = new XPopup.Builder(getContext())
                            .moveUpToKeyboard(true)
                            .enableDrag(false)//是否启用拖拽效果
                            .isDestroyOnDismiss(true)
                            .asCustom(errorFeedBackPop)
                            .show();
                    errorFeedBackPop.setOnSubmitClickListener(new ErrorFeedBackPop.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick(String content) {
                            // Without a class name the "from" value cannot be built, so submission
                            // stops here with a failure toast, no request and the popup still
                            // open.
                            if (TextUtils.isEmpty(QuestionActivity.className)) {
                                ToastText("提交失败,请重新提交！");
                                return;
                            }
                            //请求服务器添加
                            Map<String, String> map = new HashMap<>();
                            map.put("student_id", PreferencesUtils.getStudent_id());
                            map.put("token", PreferencesUtils.getToken());
                            map.put("content", content);
                            // Joins class name and title with a hyphen, e.g. className "A" and
                            // title "B" give "A-B".
                            map.put("from", QuestionActivity.className + "-" + QuestionActivity.title);
                            map.put("question_id", questionBean.getQuestion_id() + "");
                            // The popup is closed only inside onDoNext, so it stays open unless
                            // the request delivers a model.
                            getHttpService().addQuestionRecovery(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                                @Override
                                protected void onDoNext(BasicModel model) {
                                    ToastText("反馈已提交！");
                                    show.dismiss();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Maps difficulty 1 to 1 star and 2 to 3 stars; any other value, including 0, gives 5 stars.
     */
    private void initDifficulty() {
        if (questionBean.getDifficulty() == 1) {
           myRatingBarSmall.setRating(1);
        } else if (questionBean.getDifficulty() == 2) {
            myRatingBarSmall.setRating(3);
        } else {
            myRatingBarSmall.setRating(5);
        }
    }

    private void initAnswer() {
        // The label is three characters, so the span covers 0 to 3; EXCLUSIVE_EXCLUSIVE keeps the
        // appended answer text from taking the red colour.
        SpannableStringBuilder spanStr = new SpannableStringBuilder("答案：");
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.append(questionBean.getRight_answer());
        tvResult.setText(spanStr);
        // Toggles on the current visibility. initView hides tvResult, so the first tap reveals it
        // and the label switches between its show and hide texts.
        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvResult.getVisibility() == View.VISIBLE) {
                    tvResult.setVisibility(View.GONE);
                    tv_answer.setText("显示答案");
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    tv_answer.setText("隐藏答案");
                }
            }
        });
    }

    /**
     * Type codes not listed leave tvStyle with its layout text, and that text still sets the
     * indent in getSpannableString.
     */
    private void initQuestionType() {
        int quesType = questionBean.getQuestion_type();
        if (quesType == 4) {
            tvStyle.setText("简答");
        } else if (quesType == 9) {
            tvStyle.setText("名词解释题");
        } else if (quesType == 10) {
            tvStyle.setText("案例分析题");
        } else if (quesType == 11) {
            tvStyle.setText("计算题");
        } else if (quesType == 12) {
            tvStyle.setText("填空题");
        } else if (quesType == 14) {
            tvStyle.setText("写作题");
        } else if (quesType == 15) {
            tvStyle.setText("实验题");
        } else if (quesType == 17) {
            tvStyle.setText("论述题");
        }

        // topic_type 1 means question_title is text, indented to clear the type label; any other
        // value treats it as an image URL for Glide.
        if (questionBean.getTopic_type() == 1) {
            tv_description.setText(getSpannableString(tvStyle.getText().toString(), questionBean.getQuestion_title()));
        } else {
            GlideUtils.displayImage(img_description, questionBean.getQuestion_title());
        }

        img_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigImgUtil.bigImg(getContext(), questionBean.getQuestion_title());
            }
        });
    }

    /**
     * Exactly one of three views ends up visible: the placeholder text when the analysis is empty,
     * the WebView when analysis_type is 1, or otherwise ivAnalysis loading the analysis as an
     * image URL with tap to enlarge.
     */
    private void initQuestionAnalysis() {
        if (TextUtils.isEmpty(questionBean.getQuestion_analysis())) {
            webView.setVisibility(View.GONE);
            ivAnalysis.setVisibility(View.GONE);
            tv_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText("暂无");
        } else {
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

    private void initView() {
        myRatingBarSmall = findViewById(R.id.my_rating);
        tv_submit_short_answer = findViewById(R.id.tv_submit_short_answer);
        // These defaults suit answering mode; feedback mode changes them later in
        // initErrorFeedback.
        tv_submit_short_answer.setVisibility(View.VISIBLE);
        tv_description = findViewById(R.id.tv_description);
        tvStyle = findViewById(R.id.tv_question_style);
        iv_error_feedback = findViewById(R.id.iv_error_feedback);

        et_answer = findViewById(R.id.et_answer);
        tv_answer = findViewById(R.id.tv_answer);
        img_description = findViewById(R.id.img_description);

        constraint2 = findViewById(R.id.constraint2);
        constraint2.setVisibility(View.VISIBLE);
        tv_analysis = findViewById(R.id.tv_analysis);
        webView = findViewById(R.id.web_analysis);
        tvResult = findViewById(R.id.tv_result);
        // The answer line starts hidden so it stays concealed until tv_answer is tapped.
        tvResult.setVisibility(View.GONE);
        et_answer.setVisibility(View.VISIBLE);
        ivAnalysis = findViewById(R.id.iv_analysis);
        //反馈与回复
        llRecovery = findViewById(R.id.ll_recovery);
        tv_recovery_content = findViewById(R.id.tv_recovery_content);
        tv_recovery_add_time = findViewById(R.id.tv_recovery_add_time);
        riv_recovery_student_headpic = findViewById(R.id.riv_recovery_student_headpic);
        tv_recovery_reply = findViewById(R.id.tv_recovery_reply);
        tv_recovery_reply_time = findViewById(R.id.tv_recovery_reply_time);
        riv_recovery_teacher_headpic = findViewById(R.id.riv_recovery_teacher_headpic);
        // The report panel stays hidden unless initErrorFeedback switches to feedback mode.
        llRecovery.setVisibility(View.GONE);
    }

    /**
     * Indents only the first line (the rest margin is 0) by the label's estimated width plus 14
     * dp, so the opening text clears the type label and later lines use the full width.
     */
    private SpannableString getSpannableString(String tag, String content) {
        SpannableString mSpanString = new SpannableString(content);
        // Width is the label's character count times the "normal" dimension plus 14 dp in pixels;
        // e.g. a two-character label with a 40 px dimension and 14 dp equal to 42 px gives 2*40+42
        // = 122 px.
        int leadMargin = (int) (tag.length() * getResources().getDimension(R.dimen.normal) + DensityUtils.dip2px(getContext(), 14));
        mSpanString.setSpan(new LeadingMarginSpan.Standard(leadMargin, 0),
                0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpanString;
    }

    private String changeImageWidth(String input) {
        // Jsoup wraps the fragment in a full document, and toString serialises that whole document
        // back for the WebView.
        Document htmlDoc = Jsoup.parse(input);
        Elements imgs = htmlDoc.getElementsByTag("img");// 得到所有的图片标签
        if (imgs.size() > 0) {
            // 循环在所有的图片标签上添加属性。
            for (Element img : imgs) {
                // Overwrites any inline style the image already had, so only the width rule is
                // left.
                img.attr("style", "width: 100%"); // 设置宽度自适应
            }
        }
        return htmlDoc.toString();
    }

    private void initWebView(String htmlString) {
        WebSettings settings = webView.getSettings();
        // JavaScript is switched on before the content loads, and the null base URL leaves
        // relative links with no base to resolve against.
        settings.setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, changeImageWidth(htmlString), "text/html", "utf-8", null);
        //隐藏水平和垂直方向的滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //点击链接时在当前webview中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every clicked link
                // inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 将long类型数据转换为时间格式字符串
     */
    public String getDateToString(long time) {
        // The value is milliseconds since the epoch, formatted in the device's default time zone.
        Date d = new Date(time);
        // Minute precision; seconds and milliseconds are dropped from the text.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }
}
