/*
 * Shows a single question and the teacher's reply, both taken from a QuestBean passed in the
 * intent. onCreate binds the views, reads the bean once, and fills the asker's and teacher's
 * names, dates, reply text and avatar images. Question text longer than twenty characters is also
 * split, with the part after the twentieth character copied into a second text view.
 */
package com.privitro.taolischool.activity.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.QuestBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.util.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class QuestDetailActivity extends BaseActivity {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_question_else)
    TextView tvQuestionElse;
    @BindView(R.id.img_quest_head)
    RoundedImageView imgQuestHead;
    @BindView(R.id.tv_quest_name)
    TextView tvQuestName;
    @BindView(R.id.tv_quest_date)
    TextView tvQuestDate;
    @BindView(R.id.img_reply_head)
    RoundedImageView imgReplyHead;
    @BindView(R.id.tv_reply_name)
    TextView tvReplyName;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_reply_date)
    TextView tvReplyDate;


    private QuestBean questBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quest_detail);

        ButterKnife.bind(this);

        // getParcelableExtra returns null when the extra is absent, and the getter calls below
        // then throw.
        questBean = getIntent().getParcelableExtra("questBean");

        tvQuestion.setText(questBean.getProblem());
        // tvQuestion always receives the full text. With 25 characters, characters 20 to 24 also
        // go to tvQuestionElse, and with 20 or fewer that view keeps its layout text.
        if (questBean.getProblem().length() > 20) {
            tvQuestionElse.setText(questBean.getProblem().substring(20, questBean.getProblem().length()));
        }

        tvQuestName.setText(questBean.getName());
        tvQuestDate.setText(questBean.getAsk_time());
        tvReplyName.setText(questBean.getTeacher_name());
        tvReply.setText(questBean.getReply());
        tvReplyDate.setText(questBean.getReply_time());
        GlideUtils.displayImage(imgQuestHead,questBean.getHead_pic());
        GlideUtils.displayImage(imgReplyHead,questBean.getTeacher_pic());


    }
}
