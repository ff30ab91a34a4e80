/*
 * Shows the student's collected questions grouped by subject. onRefresh posts the student id,
 * token and type "3" to my_collection_subject and hands the returned subject list to the base list
 * adapter. cover then binds each subject row with a nested list of that subject's questions.
 * Tapping a question opens QuestionActivity. Its remove icon opens a CancelDialog whose confirm
 * button calls cancelcollection, which on success reloads the whole list through onRefresh.
 */
package com.privitro.taolischool.fragment.collect;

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
import com.privitro.taolischool.bean.QuestionCollBean;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.common.base.BaseListFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.CancelDialog;
import com.privitro.taolischool.util.Constants;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFragment extends BaseListFragment<QuestionCollBean, BaseViewHolder> {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_subject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    protected void cover(BaseViewHolder baseViewHolder, QuestionCollBean questionCollBean) {
        baseViewHolder.setText(R.id.tv_subject_name, questionCollBean.getSubject_name());
        // Flatten the questions of every group into one list
        List<QuestionInfoBean> temp = new ArrayList<>();
        // Group order is kept, so the first group's questions come first and the tv_position
        // numbering runs on across groups.
        for (int i = 0; i < questionCollBean.getQst_info().size(); i++) {
            temp.addAll(questionCollBean.getQst_info().get(i).getQuestion_info());
        }
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_subject_item);
        // A fresh layout manager and adapter are set on every bind, so a recycled row never keeps
        // the questions of the subject it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_subject, temp) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionInfoBean item) {
                // Question types are 1-based: type 1 reads Constants.QuestionType[0] and type 3
                // reads index 2. Zero, a negative value or a value past the array length gets a
                // blank label instead of an out-of-range index.
                if (item.getQuestion_type() > 0 && item.getQuestion_type() <= Constants.QuestionType.length){
                    helper.setText(R.id.tv_subject_item_name, Constants.QuestionType[item.getQuestion_type() - 1]);
                }else{
                    helper.setText(R.id.tv_subject_item_name,"");
                }

                // The position is shown 1-based, so the first row reads "1 .". The same 1-based
                // number is passed to QuestionActivity as "position".
                helper.setText(R.id.tv_position, helper.getAdapterPosition() + 1 + " .");
                // Topic type 1 shows the question title. Any other type shows getTitleDisct, or a
                // fixed notice when that text is null or empty.
                if (item.getTopic_type() == 1) {
                    helper.setText(R.id.tv_subject_content, item.getQuestion_title());
                } else {
                    if (!TextUtils.isEmpty(item.getTitleDisct())) {
                        helper.setText(R.id.tv_subject_content, item.getTitleDisct());
                    } else {
                        helper.setText(R.id.tv_subject_content, "该题为图片题目，点击可查看改题目详情！");
                    }
                }
                helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is kept in the shared cancelDialog field so the confirm
                        // listener can dismiss it. Each tap replaces the field with a new dialog
                        // bound to this row's question id.
                        cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelcollection(item.getQuestion_id());
                                cancelDialog.dismiss();
                            }
                        });
                        cancelDialog.show();
                    }
                });

                helper.getView(R.id.ll_worry_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole question bean travels as an extra, along with its subject id,
                        // the 1-based position and its getFrom text as the title. styleName is an
                        // empty string.
                        startActivity(new Intent(getContext(), QuestionActivity.class)
                                .putExtra("questionInfoBean", item)
                                .putExtra("subject_id", item.getSubject_id())
                                .putExtra("position", helper.getAdapterPosition() + 1)
                                .putExtra("title", item.getFrom())
                                .putExtra("styleName", ""));
                    }
                });

            }
        });
    }

    /**
     * Holds the dialog built by the most recent remove tap, shared by every nested question row.
     */
    CancelDialog cancelDialog;

    @Override
    public void onRefresh() {

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", "3");
        getHttpService().my_collection_subject(map).compose(this.<BasicModel<List<QuestionCollBean>>>apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionCollBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<QuestionCollBean>> model) {
                // Null or empty data switches the empty view on. Any other result switches it off
                // with the same message and icon.
                if (model.getData() == null || model.getData().size() == 0) {

                    showEmpty(true, "暂未收藏题目", R.mipmap.ic_no_collect);
                } else {
                    showEmpty(false, "暂未收藏题目", R.mipmap.ic_no_collect);
                }
                // setNewData runs in both branches, so an empty response also replaces whatever
                // rows were shown before.
                getQuickAdapter().setNewData(model.getData());
            }
        });
        onRefreshComplete();
    }

    /**
     * Removes one question from the collection by its question id. Only the server's success
     * callback triggers onRefresh and the toast, so the row stays visible until the reply arrives
     * and the list is reloaded.
     */
    public void cancelcollection(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("question_id", id);

        getHttpService().cancelcollection(map).compose(this.<BasicModel>apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {
                onRefresh();
                ToastText("取消收藏成功");
            }
        });
    }
}
