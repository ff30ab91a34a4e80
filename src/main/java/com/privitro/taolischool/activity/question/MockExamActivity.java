/*
 * Shows one test paper's summary and opens the question screen from it. onCreate binds the views,
 * then initIntentData reads the class name, title and TestPaperBean from the launching intent and
 * fills the header and paper fields. onViewClicked later reads those same fields to build the next
 * intent, so the clicks rely on initIntentData having run. The two question buttons differ in the
 * style extra they send (2 or 1) and in the title they pass on.
 */
package com.privitro.taolischool.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.TestPaperBean;
import com.privitro.taolischool.common.base.BaseActivity;

public class MockExamActivity extends BaseActivity {

    /**
     * Copied from the launching intent and passed on to QuestionActivity by both question buttons.
     */
    private String className;
    private String title;
    /**
     * Read once from the intent; its subject id and exam id tell QuestionActivity which paper to
     * load.
     */
    private TestPaperBean testPaperBean;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.tv_exam_person_num)
    TextView tvExamPersonNum;
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.tv_exam_qualified)
    TextView tvExamQualified;
    @BindView(R.id.tv_check_answer)
    TextView tvCheckAnswer;
    @BindView(R.id.tv_start_exam)
    TextView tvStartExam;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mock_exam);
        // Binding must come after setContentView, because the views are looked up in that layout,
        // and before initIntentData, which writes into them.
        ButterKnife.bind(this);
        initIntentData();
    }

    private void initIntentData() {
        className = getIntent().getStringExtra("className");
        title = getIntent().getStringExtra("title");
        // getSerializableExtra returns Object, hence the cast; the paper must be read before the
        // fields below are filled from it.
        testPaperBean = (TestPaperBean) getIntent().getSerializableExtra("testPaperBean");
        tvTitle.setText(title);

        tvExamTitle.setText(testPaperBean.getExam_name());
        // Appending an empty string turns the value into a String, so the CharSequence form of
        // setText is used; a bare int would be taken as a string resource id.
        tvExamTime.setText(testPaperBean.getTime()+"");
        tvExamQualified.setText(testPaperBean.getScore()+"");
    }

    /**
     * One handler for the three clickable views, chosen by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_check_answer, R.id.tv_start_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both question branches pass the class name, subject id, exam id and the same
            // styleName. This one sends style 2, and the title extra it ends up with is the exam
            // name.
            case R.id.tv_check_answer:
                startActivity(new Intent(this, QuestionActivity.class)
                        .putExtra("className", className)
                        .putExtra("title", title)
                        .putExtra("subject_id", testPaperBean.getSubject_id())
                        .putExtra("style", 2)
                        .putExtra("title", testPaperBean.getExam_name())
                        .putExtra("exam_id", testPaperBean.getExam_id())
                        .putExtra("styleName", "模拟考试")

                );
                break;
            // Same target with style 1; here the title extra is the one received from the intent.
            case R.id.tv_start_exam:
                startActivity(new Intent(this, QuestionActivity.class)
                        .putExtra("className", className)
                        .putExtra("title", title)
                        .putExtra("subject_id", testPaperBean.getSubject_id())
                        .putExtra("style", 1)
                        .putExtra("exam_id", testPaperBean.getExam_id())
                        .putExtra("styleName", "模拟考试")
                );
                break;
        }
    }
}
