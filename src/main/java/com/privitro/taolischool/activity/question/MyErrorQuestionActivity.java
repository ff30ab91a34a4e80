/*
 * Lists the student's wrong answers for one subject, grouped by question type, and lets each one
 * be opened or removed. onCreate reads ids from the intent, sets up the list and the study button,
 * puts student_id and token into a shared request map, then calls myWrong. myWrong adds subject_id
 * to that map, sends the request and builds a two-level adapter: one row per type group, each row
 * holding its own list of questions. Removing a question goes through a confirmation dialog to
 * cancelwrong, which adds question_id to the same map and, on success, calls myWrong again to
 * reload the whole list.
 */
package com.privitro.taolischool.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.bean.QuestionListBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.CancelDialog;
import com.privitro.taolischool.util.Constants;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.NullView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyErrorQuestionActivity extends BaseActivity {

    /**
     * Both come from the intent; subject_id filters the request, and both are forwarded when the
     * study button opens QuestionActivity.
     */
    private String subject_id, library_id;
    /**
     * Request parameters shared by every call. student_id and token are put once; later calls add
     * or overwrite subject_id and question_id, and those keys stay in the map afterwards.
     */
    private Map<String, String> map = new HashMap<>();
    @BindView(R.id.recycler_error)
    RecyclerView recyclerError;
    @BindView(R.id.tv_error_ad)
    TextView tvErrorAd;
    @BindView(R.id.tv_error_study)
    TextView tvErrorStudy;
    @BindView(R.id.nullview)
    NullView nullview;
    /**
     * Holds the dialog shown most recently, so its own confirm listener can dismiss it.
     */
    private CancelDialog cancelDialog;
    private String className;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_error);
        ButterKnife.bind(this);

        initIntentData();
        initView();
        // initMap must run before myWrong, because myWrong sends this map.
        initMap();

        myWrong();

    }

    private void initIntentData() {
        subject_id = getIntent().getStringExtra("subject_id");
        library_id = getIntent().getStringExtra("library_id");
        className = getIntent().getStringExtra("className");
        title = getIntent().getStringExtra("title");
    }

    private void initMap() {
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
    }

    private void initView() {
        recyclerError.setLayoutManager(new LinearLayoutManager(this));

        // Opens QuestionActivity for the whole subject and library rather than for one question;
        // no position or question bean is passed.
        tvErrorStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyErrorQuestionActivity.this, QuestionActivity.class)
                                .putExtra("className", className)
                                .putExtra("title", title)
                                .putExtra("subject_id",subject_id)
                                .putExtra("library_id", library_id)
                                .putExtra("styleName","我的错题")
                );
            }
        });
    }

    /**
     *  我的错题
     */
    public void myWrong(){
        // Puts the subject filter in the shared map each time, overwriting any earlier value.
        map.put("subject_id",subject_id);
        getHttpService().mywrong(map)
                .compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {
            @Override
            protected void onDoNext(final BasicModel<List<QuestionListBean.QuestionResourceBean>> questionListBeanBasicModel) {

                // Empty state: a null or zero-length list shows nullview. The adapter below is
                // still replaced either way, so rows from the previous load go away.
                if (questionListBeanBasicModel.getData()==null||questionListBeanBasicModel.getData().size()==0){
                    nullview.setVisibility(View.VISIBLE);
                }else {
                    nullview.setVisibility(View.GONE);
                }
                // A new adapter is built on every load, and that is how a removal refreshes the
                // screen. Each outer row is one question-type group drawn with
                // R.layout.list_subject.
                recyclerError.setAdapter(new BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder>(R.layout.list_subject, questionListBeanBasicModel.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, QuestionListBean.QuestionResourceBean item) {

                        // QuestionTypeSign and QuestionType are read as parallel arrays. The index
                        // of the first matching type code picks the label; a type equal to
                        // QuestionTypeSign[2], for example, shows QuestionType[2]. If nothing
                        // matches, the name text is not set here.
                        for (int i = 0; i < Constants.QuestionTypeSign.length; i++) {
                            if (item.getQuestion_type() == Constants.QuestionTypeSign[i]) {
                                helper.setText(R.id.tv_subject_name, Constants.QuestionType[i]);
                                break;
                            }
                        }
                        // Each group row gets a new layout manager and adapter on every bind,
                        // listing only that group's questions.
                        RecyclerView recyclerSubject = helper.getView(R.id.recycler_subject_item);
                        recyclerSubject.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerSubject.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_subject, item.getQuestion_info()) {
                            @Override
                            protected void convert(BaseViewHolder helper, final QuestionInfoBean item) {
                                // Here item is a single question and shadows the group item of the
                                // outer convert.
                                helper.getView(R.id.tv_subject_item_name).setVisibility(View.GONE);
                                // The addition runs before the string concatenation, so adapter
                                // position 0 shows "1 .". Numbering restarts at 1 in each group.
                                helper.setText(R.id.tv_position, helper.getAdapterPosition()+1 + " .");
                                // Topic type 1 shows the question title. Any other type shows
                                // titleDisct, or a fixed notice when titleDisct is null or empty.
                                if (item.getTopic_type()==1){
                                    helper.setText(R.id.tv_subject_content, item.getQuestion_title());
                                }else {
                                    if (!TextUtils.isEmpty(item.getTitleDisct())){
                                        helper.setText(R.id.tv_subject_content, item.getTitleDisct());
                                    }else {
                                        helper.setText(R.id.tv_subject_content, "该题为图片题目，点击可查看改题目详情！");
                                    }
                                }
                                // Removal needs confirmation: the dialog's confirm button sends
                                // this question's id to cancelwrong and then closes the dialog.
                                helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "移除错题", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                cancelwrong(item.getQuestion_id());
                                                cancelDialog.dismiss();
                                            }
                                        });
                                        cancelDialog.show();
                                    }
                                });

                                helper.getView(R.id.ll_worry_item).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.e("zlg","错题界面subject_id:"+item.getSubject_id());
                                        // Opens QuestionActivity on this one question. It passes
                                        // the bean itself, its number as position, and the
                                        // question's own subject id as text instead of the
                                        // intent's subject_id.
                                        startActivity(new Intent(MyErrorQuestionActivity.this, QuestionActivity.class)
                                                        .putExtra("className", className)
                                                        .putExtra("questionInfoBean",item)
                                                        .putExtra("position",item.getNumber())
                                                        .putExtra("subject_id",item.getSubject_id()+"")
                                                        .putExtra("title", title)
                                                        .putExtra("styleName","我的错题")
                                        );
                                    }
                                });


                            }

                        });
                    }
                });
            }
        });
    }

    /**
     * Removes one question from the wrong-answer list. The server's message is shown, and then the
     * list is fetched again.
     */
    public void cancelwrong(String question_id) {
        // question_id stays in the shared map afterwards, so the next myWrong request also carries
        // it.
        map.put("question_id", question_id);

        getHttpService().cancelwrong(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                ToastText(basicModel.getMsg());
                myWrong();
            }
        });
    }


}
