/*
 * Lists the student's feedback on questions and, on tap, loads that feedback's detail and opens it
 * in QuestionActivity in "我的反馈" mode. Both requests take the student_id and token built by map(),
 * and the detail request also adds the item's id. The list adapter is attached empty first. Each
 * list response replaces its data and toggles the empty placeholder.
 */
package com.privitro.taolischool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.MyQuestionRecoverListBean;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的反馈：对题目提交的纠错反馈(myQuestionRecoveryLists)，点击在题目页以 "我的反馈" 方式查看(questionRecoveryDetail)
 */
public class MyQuestFeedBackActivity extends BaseActivity {

    /**
     * Rows come from myQuestionRecoveryLists; each row holds the id used for the detail request.
     */
    private BaseQuickAdapter<MyQuestionRecoverListBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_feedback);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyQuestionRecoverListBean.ListBean, BaseViewHolder>(R.layout.item_my_feedback) {
            @Override
            protected void convert(BaseViewHolder helper, MyQuestionRecoverListBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getQuestion_title());
                helper.setText(R.id.tv_content, "我的反馈：" + item.getContent());
                // An empty or null reply shows "暂无回复"; a reply of "ok" shows "回复：ok".
                helper.setText(R.id.tv_reply, TextUtils.isEmpty(item.getReply()) ? "暂无回复" : "回复：" + item.getReply());
                // Set on every bind so a recycled row opens the item it now displays.
                helper.itemView.setOnClickListener(v -> questionRecoveryDetail(item));
            }
        };
        recycler.setAdapter(adapter);
        myQuestionRecoveryLists();
    }

    /**
     * Returns a fresh map on each call, so the detail request can add its id without affecting
     * other requests.
     */
    private Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        return map;
    }

    /**
     * Runs once from onCreate and sends no page parameter.
     */
    public void myQuestionRecoveryLists() {
        getHttpService().myQuestionRecoveryLists(map()).compose(this.<BasicModel<MyQuestionRecoverListBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<MyQuestionRecoverListBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyQuestionRecoverListBean> model) {
                        adapter.setNewData(model.getData().getList());
                        // The check reads the adapter after setNewData, so the placeholder matches
                        // what the list actually holds.
                        findViewById(R.id.ll_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * The page opens only after the detail response arrives. The tapped item supplies className
     * and subject_id, and the response supplies the question and the head picture.
     */
    private void questionRecoveryDetail(final MyQuestionRecoverListBean.ListBean item) {
        Map<String, String> map = map();
        map.put("id", item.getId());
        getHttpService().questionRecoveryDetail(map).compose(this.<BasicModel<QuestionInfoBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionInfoBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<QuestionInfoBean> model) {
                        // A missing student_info sends an empty head picture rather than
                        // dereferencing null; a subject_id of 7 is sent as "7".
                        startActivity(new Intent(MyQuestFeedBackActivity.this, QuestionActivity.class)
                                .putExtra("questionInfoBean", model.getData())
                                .putExtra("styleName", "我的反馈")
                                .putExtra("title", "我的反馈")
                                .putExtra("className", item.getFrom())
                                .putExtra("subject_id", item.getSubject_id() + "")
                                .putExtra("studentHeadPic", model.getData().getStudent_info() == null ? "" : model.getData().getStudent_info().getHead_pic()));
                    }
                });
    }
}
