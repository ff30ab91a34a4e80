/*
 * Shows the result report after a paper is handed in, filling three result views from one of two
 * server requests. onCreate binds the views and then reads the intent extras; the "from" extra
 * picks the request and the tvDoCount text. Both requests send the student id and token stored in
 * PreferencesUtils. The click handler and the back key close this screen, and the exit paths also
 * finish the static QuestionActivity.questionActivity when it is set.
 */
package com.privitro.taolischool.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.HandPaperBean;
import com.privitro.taolischool.bean.HandPaperNewBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class TestPaperReportActivity extends BaseActivity {
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_worry_count)
    TextView tvWorryCount;
    @BindView(R.id.tv_write_count)
    TextView tvWriteCount;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.tv_share_report)
    TextView tvShareReport;
    @BindView(R.id.tv_continue_study)
    TextView tvContinueStudy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_do_count)
    TextView tvDoCount;
    /**
     * The three fields are filled once from the intent in initIntentData and read later by the
     * request builders.
     */
    private String exam_id;
    private String from;
    private String subject_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_paper_report);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind because both branches write to tvDoCount, and the
        // response callbacks write to the other bound views.
        initIntentData();
    }

    private void initIntentData() {
        exam_id = getIntent().getStringExtra("exam_id");
        subject_id = getIntent().getStringExtra("subject_id");
        from = getIntent().getStringExtra("from");
        // Calling equals on the literal means a missing "from" extra (null) falls to the else
        // branch without an exception. Only these two labels reach hand_paperNew, so from is
        // non-null there.
        if ("我的收藏".equals(from) || "我的错题".equals(from)) {
            tvDoCount.setText("本次正确数");
            hand_paperNew();
        } else {
            tvDoCount.setText("本次答题数");
            hand_paper();
        }
    }

    /**
     * Sends exam_id unless the source is the daily-practice label, where the literal "0" replaces
     * the intent value. The response fills accuracy as a percentage, plus the error count and
     * write_count.
     */
    public void hand_paper() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        if ("每日一练".equals(from)) {
            params.put("exam_id", "0");
        } else {
            params.put("exam_id", exam_id);
        }

        getHttpService().hand_paper(params).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HandPaperBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<HandPaperBean> model) {
                        HandPaperBean data = model.getData();

                        // Each number is joined to a unit suffix by string concatenation, so a
                        // right_percent of 80 is shown as "80%".
                        tvAccuracy.setText(data.getRight_percent() + "%");
                        tvWorryCount.setText(data.getError_count() + "个");
                        tvWriteCount.setText(data.getWrite_count() + "个");
                    }
                });
    }

    /**
     * Requests by subject_id rather than exam_id, with regFrom marking which of the two sources
     * opened the screen.
     */
    public void hand_paperNew() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("subject_id", subject_id);
        // "我的错题" contains "错题" and sends regFrom "1"; "我的收藏" does not and sends "2".
        if (from.contains("错题")) {
            params.put("regFrom", "1");
        } else {
            params.put("regFrom", "2");
        }
        getHttpService().handPaperNew(params).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HandPaperNewBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<HandPaperNewBean> model) {
                        HandPaperNewBean data = model.getData();

                        tvAccuracy.setText(data.getRight_percent() + "%");
                        tvWorryCount.setText(data.getError_count() + "个");
                        // This request fills tvWriteCount with right_count, where hand_paper uses
                        // write_count.
                        tvWriteCount.setText(data.getRight_count() + "个");
                    }
                });
    }

    /**
     * One handler serves four views through the generated binding. tv_share_report matches a case
     * but does nothing.
     */
    @OnClick({R.id.textView27, R.id.tv_share_report, R.id.tv_continue_study, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView27:
                // Writes 2 into the static QuestionActivity.style and finishes only this screen,
                // so QuestionActivity is left open.
                QuestionActivity.style = 2;
                finish();
                break;
            case R.id.tv_share_report:
                break;
            case R.id.iv_back:
            case R.id.tv_continue_study:
                // The static reference is checked because it may be unset. Finishing it first
                // means leaving here also closes the question screen.
                if (QuestionActivity.questionActivity != null) QuestionActivity.questionActivity.finish();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key follows the same path as iv_back and tv_continue_study, closing the
        // question screen as well.
        if (QuestionActivity.questionActivity != null) QuestionActivity.questionActivity.finish();
        finish();
    }
}
