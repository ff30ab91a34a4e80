/*
 * Shows one passage-style question (types 5, 6, 13 and 16 get labels) as a page of a question
 * pager. onCreate reads the question bean and its page position from the arguments, and
 * onViewCreated binds the views and fills the title, type, difficulty, options, analysis, feedback
 * area and tabs, then restores earlier state. A tap on an option records the answer through
 * dorecord, writes the choice into the bean, repaints the adapter and posts a ScrollEvent over
 * EventBus. Display also depends on static fields of QuestionActivity (style, styleName,
 * isContinue, title and others), which viewRefresh reads again on every onResume.
 */
package com.privitro.taolischool.activity.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.bean.QuestionOptionBean;
import com.privitro.taolischool.bean.TabEntity;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.MyRatingBarSmall;
import com.privitro.taolischool.event.ScrollEvent;
import com.privitro.taolischool.util.DensityUtils;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.ViewUtil;
import com.privitro.taolischool.view.NoScrollListView;
import com.privitro.taolischool.view.popupview.ErrorFeedBackPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ClozeTestQuestionFragment extends BaseFragment {
  ///// 主要内容
  private TextView tv_description;
  private TextView tv_translate;
  private TextView tv_question_style;
  private TextView tvResult;
  private TextView tv_title;
  private WebView webView;
  private TextView tv_analysis;
  private ImageView ivAnalysis;
  private ImageView iv_error_feedback;
  private EditText etAnswer;
  private LinearLayout ll_choice;
  private NoScrollListView listChoice;
  // 选项适配器
  private OptionsListAdapter adapter;
  private LinearLayout ll_translate;
  private CommonTabLayout tab_cloze;
  /**
   * Parcelable read from the arguments; option taps and initContinue write the answered flag, the
   * choice and the option marks into it, and viewRefresh and the adapter read them back, so the
   * bean rather than the views holds the answer state.
   */
  private QuestionInfoBean questionBean;
  // 位置
  private int index;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() must be set by the caller and hold "questionInfoBean"; a missing "position"
    // falls back to 0.
    questionBean = getArguments().getParcelable("questionInfoBean");
    index = getArguments().getInt("position", 0);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView must run first because every later step uses the fields it fills. initChoice must
    // come before initContinue, since ListView.setItemChecked does nothing until a choice mode is
    // set.
    initView();
    initTab();
    initQuestionTitle();
    initQuestionType();
    initDifficulty();
    initBottomSheet();
    initQuestionOptions();
    initQuestionAnalysis();
    initErrorFeedback();
    initChoice();
    viewRefresh();
    initContinue();
  }

  private void initView() {
    webView = findViewById(R.id.web_analysis);
    etAnswer = findViewById(R.id.et_answer);
    tv_question_style = findViewById(R.id.tv_question_style);
    iv_error_feedback = findViewById(R.id.iv_error_feedback);
    tv_description = findViewById(R.id.tv_description);
    tab_cloze = findViewById(R.id.tab_cloze);
    ll_translate = findViewById(R.id.ll_translate);
    ll_choice = findViewById(R.id.ll_choice);
    tv_translate = findViewById(R.id.tv_translate);
    tvResult = findViewById(R.id.tv_result);
    tv_title = findViewById(R.id.tv_title);
    cl_scan = findViewById(R.id.cl_scan);
    llRecovery = findViewById(R.id.ll_recovery);
    tv_recovery_content = findViewById(R.id.tv_recovery_content);
    tv_recovery_add_time = findViewById(R.id.tv_recovery_add_time);
    riv_recovery_student_headpic = findViewById(R.id.riv_recovery_student_headpic);
    tv_recovery_reply = findViewById(R.id.tv_recovery_reply);
    tv_recovery_reply_time = findViewById(R.id.tv_recovery_reply_time);
    riv_recovery_teacher_headpic = findViewById(R.id.riv_recovery_teacher_headpic);
    listChoice = findViewById(R.id.list_choice);
    constraint2 = findViewById(R.id.constraint2);
    tv_analysis = findViewById(R.id.tv_analysis);
    ivAnalysis = findViewById(R.id.iv_analysis);
    // The feedback card starts hidden; initErrorFeedback shows it again only in "我的反馈" mode.
    llRecovery.setVisibility(View.GONE);

  }

  private void initTab() {
    // mTitles, mIconSelectIds and mIconUnselectIds are indexed together, so they must have the
    // same length. A view made again for this fragment starts from no tabs.
    mTabEntities.clear();
    for (int i = 0; i < mTitles.length; i++) {
      mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
    }
    tab_cloze.setTabData(mTabEntities);
    // 切换参考翻译/题目解析
    tab_cloze.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Tab 0 shows the translation panel, and any other tab shows the choice panel; viewRefresh
        // selects tab 1 so answered questions open on the choices.
        if (position == 0) {
          ll_translate.setVisibility(View.VISIBLE);
          ll_choice.setVisibility(View.GONE);
        } else {
          ll_choice.setVisibility(View.VISIBLE);
          ll_translate.setVisibility(View.GONE);
        }
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
  }

  private void initQuestionType() {
    // 初始化题型
    if (questionBean.getQuestion_type() == 5) {
      tv_question_style.setText("阅读理解");
      // 组合信息
      if (QuestionActivity.styleName.equals("我的反馈")) {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "阅读理解", questionBean.getMaterial_content()));
      } else {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "阅读理解", questionBean.getContent()));
      }
    } else if (questionBean.getQuestion_type() == 6) {
      tv_question_style.setText("完形填空");
      // 组合信息
      if (QuestionActivity.styleName.equals("我的反馈")) {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "完形填空", questionBean.getMaterial_content()));
      } else {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "完形填空", questionBean.getContent()));
      }
    } else if (questionBean.getQuestion_type() == 13) {
      tv_question_style.setText("操作题");
      // 组合信息
      if (QuestionActivity.styleName.equals("我的反馈")) {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "操作题", questionBean.getMaterial_content()));
      } else {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "操作题", questionBean.getContent()));
      }
    } else if (questionBean.getQuestion_type() == 16) {
      tv_question_style.setText("材料题");
      // 组合信息
      if (QuestionActivity.styleName.equals("我的反馈")) {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "材料题", questionBean.getMaterial_content()));
      } else {
        tv_description.setText(ViewUtil.getSpannableString(getContext(), "材料题", questionBean.getContent()));
      }
    }
  }

  private void initDifficulty() {
    myRatingBarSmall = findViewById(R.id.my_rating);
    // Difficulty 1 gives 1 star and 2 gives 3 stars; every other value, including 0, gives 5.
    if (questionBean.getDifficulty() == 1) {
      myRatingBarSmall.setRating(1);
    } else if (questionBean.getDifficulty() == 2) {
      myRatingBarSmall.setRating(3);
    } else {
      myRatingBarSmall.setRating(5);
    }
  }

  private void initQuestionOptions() {
    // A non-empty option list hides the free-text answer box, and an empty list shows it. When the
    // list is null, only the toast runs and the adapter field keeps its earlier value. The last
    // two constructor flags are option_type != 1 and is_new == 1.
    if (questionBean.getQuestionOptions() != null) {
      etAnswer.setVisibility(
          questionBean.getQuestionOptions().size() > 0 ? View.GONE : View.VISIBLE);
      adapter = new OptionsListAdapter(getActivity(), questionBean.getQuestionOptions(),
          listChoice, questionBean.getOption_type() != 1, questionBean.getIs_new() == 1);
    } else {
      ToastText("没有选项");
    }
    listChoice.setAdapter(adapter);
  }

  private void initQuestionTitle() {
    tv_title.setText(questionBean.getQuestion_title());
  }

  private void initQuestionAnalysis() {
    // The analysis string is read three ways: empty shows "暂无"; analysis_type 1 treats it as HTML,
    // wrapped in htmlHead and htmlEnd for the web view; any other type treats it as an image
    // address for Glide.
    if (TextUtils.isEmpty(questionBean.getQuestion_analysis())) {
      webView.setVisibility(View.GONE);
      ivAnalysis.setVisibility(View.GONE);
      tv_analysis.setVisibility(View.VISIBLE);
      tv_analysis.setText("暂无");
    } else if (questionBean.getAnalysis_type()==1) {
      webView.setVisibility(View.VISIBLE);
      ivAnalysis.setVisibility(View.GONE);
      tv_analysis.setVisibility(View.GONE);
      initWebView(htmlHead + questionBean.getQuestion_analysis() + htmlEnd);
    } else {
      webView.setVisibility(View.GONE);
      ivAnalysis.setVisibility(View.VISIBLE);
      tv_analysis.setVisibility(View.GONE);
      GlideUtils.displayImage(ivAnalysis, questionBean.getQuestion_analysis());
    }
  }

  private void initErrorFeedback() {
    // Feedback mode shows the student's earlier report with its time, the reply (or a pending
    // message) and the reply time, left blank when up_time is 0. Other modes instead wire the
    // feedback icon to open the report popup.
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
    } else {
      iv_error_feedback.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ErrorFeedBackPop errorFeedBackPop = new ErrorFeedBackPop(getContext());
          BasePopupView show = new XPopup.Builder(getContext()).
              moveUpToKeyboard(true).enableDrag(false).isDestroyOnDismiss(true) //销毁Popup
              .asCustom(errorFeedBackPop).show();
          errorFeedBackPop.setOnSubmitClickListener(new ErrorFeedBackPop.OnSubmitClickListener() {
            @Override
            public void onSubmitClick(String content) {
              // With an empty class name, submission stops at the toast and the popup stays open.
              if (TextUtils.isEmpty(QuestionActivity.className)) {
                ToastText("提交失败,请重新提交！");
                return;
              }
              Map<String, String> map = new HashMap<>();
              map.put("student_id", PreferencesUtils.getStudent_id());
              map.put("token", PreferencesUtils.getToken());
              map.put("content", content);
              // "from" joins class name and title with a dash, e.g. class "A" and title "B" give
              // "A-B".
              map.put("from", QuestionActivity.className + "-" + QuestionActivity.title);
              map.put("question_id", questionBean.getQuestion_id() + "");
              getHttpService().addQuestionRecovery(map).compose(apply())
                  .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                      ToastText("反馈已提交！");
                      // The popup is dismissed only in onDoNext, so it stays open unless a result
                      // arrives there.
                      show.dismiss();
                    }
                  });
            }
          });
        }
      });
    }
  }

  private void initChoice() {
    listChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Style 2 makes the options read-only: taps return before anything is recorded or marked.
        if (QuestionActivity.style == 2) {
          return;
        }
        // map is a field shared by all taps; each tap overwrites the same keys before dorecord
        // sends it.
        map.put("question_id", questionBean.getQuestion_id());
        map.put("subject_id", questionBean.getSubject_id() + "");
        // "1" means the tapped row is the right one, "2" otherwise; with right_position 2, tapping
        // row 0 sends "2".
        map.put("istrue",
            position == questionBean.getRight_position() ? "1" : "2");
        map.put("askAnswer", questionBean.getQuestionOptions().get(position).getName());
        // exam_id and from depend on the list mode: daily practice sends exam 0, isDay 1 and the
        // mode name; favourites and wrong answers send exam 0 and the title; any other mode sends
        // QuestionActivity.exam_id and the title.
        if (QuestionActivity.styleName.equals("每日一练")) {
          map.put("exam_id", "0");
          map.put("isDay", "1");
          // 设置来源
          map.put("from", QuestionActivity.styleName);
        } else if (QuestionActivity.styleName.equals("我的收藏") || QuestionActivity.styleName.equals("我的错题")) {
          map.put("exam_id", "0");
          map.put("from", QuestionActivity.title);
        } else {
          map.put("exam_id", QuestionActivity.exam_id + "");
          map.put("from", QuestionActivity.title);
        }
        dorecord(map);
        // Every style except 1 shows the right answer and the chosen one right after the tap.
        if (QuestionActivity.style != 1) {
          tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   "
              + questionBean.getQuestionOptions().get(position).getName());
          tvResult.setVisibility(View.VISIBLE);
          constraint2.setVisibility(View.VISIBLE);
        }
        // 当前选择的答案item
        questionBean.setAnswer(true);
        questionBean.setChoice(questionBean.getQuestionOptions().get(position).getName());
        // The event carries this page's index with 2 for a right answer and 3 for a wrong one, so
        // the listener knows which page was answered and how.
        if (position == questionBean.getRight_position()) {
          // 回答正确
          scrollEvent = new ScrollEvent(index, 2);
        } else {
          scrollEvent = new ScrollEvent(index, 3);
        }
        // 标记正确选项
        questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(scrollEvent);
      }
    });
  }

  /**
   * maxHeight works out to the full screen height, since 0 dp is subtracted. The sheet first peeks
   * at 500 dp; after the first state change, the callback drops the peek to 40 dp for good and
   * caps the sheet's layout height at maxHeight whenever it grows taller.
   */
  void initBottomSheet() {
    int maxHeight = DensityUtils.getHeightInPx(getContext()) - DensityUtils.dip2px(getContext(),
        0);
    int peekHeight = DensityUtils.dip2px(getContext(), 500);
    int hiddenPeekHeight = DensityUtils.dip2px(getContext(), 40);
    final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(cl_scan);
    bottomSheetBehavior.setPeekHeight(peekHeight);
    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View view, int state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int currentSheetHeight = view.getHeight();
        if (currentSheetHeight > maxHeight) {
          lp.height = maxHeight;
          view.setLayoutParams(lp);
        }
        bottomSheetBehavior.setPeekHeight(hiddenPeekHeight);
      }

      @Override
      public void onSlide(@NonNull View view, float v) {

      }
    });
  }

  public void viewRefresh() {
    // Style 1 hides the tabs. Style 2 always shows the tabs on tab 1 and the result line, with
    // "您暂未答题" when no choice is stored. Any other style shows them only once the bean is marked
    // answered. Running from onResume lets a page reflect answers made while it was off screen.
    if (QuestionActivity.style != 1) {
      if (QuestionActivity.style == 2) {
        tab_cloze.setVisibility(View.VISIBLE);
        tab_cloze.setCurrentTab(1);
        if (!TextUtils.isEmpty(questionBean.getChoice())) {
          tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   "
              + questionBean.getChoice());
        } else {
          tvResult.setText("答案  " + questionBean.getRight_answer() + "    您暂未答题   ");
        }
        tvResult.setVisibility(View.VISIBLE);
        constraint2.setVisibility(View.VISIBLE);
      } else {
        if (questionBean.isAnswer()) {
          tab_cloze.setVisibility(View.VISIBLE);
          tab_cloze.setCurrentTab(1);
          tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   "
              + questionBean.getChoice());
          tvResult.setVisibility(View.VISIBLE);
          constraint2.setVisibility(View.VISIBLE);
        }
      }
    } else {
      tab_cloze.setVisibility(View.GONE);
    }
  }

  private void initContinue() {
    // Restores a saved answer only when isContinue is 1 and the bean's answer string is non-empty.
    String answer = questionBean.getAnswer();
    int question_type = questionBean.getQuestion_type();
    // 判断是否继续上次答题
    if (QuestionActivity.isContinue == 1) {
      if (!TextUtils.isEmpty(answer)) {
        questionBean.setAnswer(true);
        questionBean.setChoice(answer);
        // Types other than 2 are single choice. The right option is always marked true; when the
        // saved answer differs, the option whose name equals it is marked false and checked. E.g.
        // right answer "B" at row 1 and saved "A" at row 0: row 1 true, row 0 false and checked.
        if (question_type != 2) {
          // 除了多选，其余单选
          if (answer.equals(questionBean.getRight_answer())) {
            // 布局显示正确
            questionBean.getQuestionOptions().get(questionBean.getRight_position())
                .setTrue(true);
          } else {
            // 布局显示错误
            questionBean.getQuestionOptions().get(questionBean.getRight_position())
                .setTrue(true);
            for (int i = 0; i < questionBean.getQuestionOptions().size(); i++) {
              if (questionBean.getAnswer()
                  .equals(questionBean.getQuestionOptions().get(i).getName())) {
                questionBean.getQuestionOptions().get(i).setTrue(false);
                listChoice.setItemChecked(i, true);
              }
            }
          }
        } else {
          // 多选
          for (int i = 0; i < questionBean.getRight_positions().size(); i++) {
            questionBean.getQuestionOptions()
                .get(questionBean.getRight_positions().get(i)).setTrue(true);
          }
        }
      }
    }
  }

  // 修改webview图片 适配屏幕
  private String changeImageWidth(String content) {
    // Jsoup wraps the HTML in a full document; each img tag gets a style attribute of width 100%,
    // replacing any inline style it had, and the whole serialized document is returned.
    Document doc = Jsoup.parse(content);
    Elements elements = doc.getElementsByTag("img");
    if (elements.size() > 0) {
      for (Element element : elements) {
        element.attr("style", "width: 100%");
      }
    }
    return doc.toString();
  }

  private void initWebView(String data) {
    // 设置与js交互的权限
    webView.getSettings().setJavaScriptEnabled(true);
    String childData = changeImageWidth(data);
    // With a null base URL, the string loads as UTF-8 HTML.
    webView.loadDataWithBaseURL(null, childData, "text/html", "utf-8", null);
    webView.setHorizontalScrollBarEnabled(false);//可使滚动条不显示
    webView.setVerticalScrollBarEnabled(false);//可使滚动条不显示
    // Link taps are loaded in this same WebView, and returning true tells WebView the app has
    // handled the URL itself.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使用自己的WebView组件来响应Url加载事件
        view.loadUrl(url);
        // 表示已处理该Url
        return true;
      }
    });
  }

  // 时间戳转换String
  public String getDateToString(long time) {
    Date d = new Date(time);
    // The time is read as milliseconds since the epoch and formatted in the device's default time
    // zone.
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    return sf.format(d);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Repaints the options as well, since marks may have changed in the bean while the page was
    // paused.
    viewRefresh();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_cloze_test1;
  }

  private LinearLayout cl_scan;
  private LinearLayout llRecovery;
  private TextView tv_recovery_content;
  private TextView tv_recovery_add_time;
  private ImageView riv_recovery_student_headpic;
  private TextView tv_recovery_reply;
  private TextView tv_recovery_reply_time;
  private ImageView riv_recovery_teacher_headpic;
  private ConstraintLayout constraint2;
  private MyRatingBarSmall myRatingBarSmall;
  /**
   * Tab 0 is the reference translation and tab 1 the question analysis, matching the checks in the
   * tab listener and viewRefresh.
   */
  private String[] mTitles = {"参考翻译", "题目解析"};
  private int[] mIconUnselectIds = {
      0, 0
  };
  private int[] mIconSelectIds = {
      0, 0
  };
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  private ScrollEvent scrollEvent;
  private Map<String, String> map = new HashMap<>();
  /**
   * The viewport meta sets page width to the device width and limits zoom to 1; the style block
   * stretches and centres images, alongside the inline widths changeImageWidth adds.
   */
  private String htmlHead =
      "<!DOCTYPE html><html><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
  private String htmlEnd =
      "</body></html>\n";
}
