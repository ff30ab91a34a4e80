/*
 * Lists the student's bookmarked questions for one subject, grouped by question type, with the
 * same layout and flow as the wrong-answer list. onCreate reads the intent, puts student_id and
 * token into a shared request map, sets the layout manager and calls mycollection. mycollection
 * adds subject_id, requests the bookmarks and replaces the adapter. Removing a bookmark goes
 * through a confirmation dialog to cancelcollection, which adds question_id and, on success,
 * reloads through mycollection and then shows a toast.
 */
package com.privitro.taolischool.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

public class MySubjectCollectActivity extends BaseActivity {

    @BindView(R.id.recycler_collect)
    RecyclerView recyclerCollect;
    @BindView(R.id.nullview)
    NullView nullview;
    /**
     * Read from the intent; subject_id filters the request, and library_id is passed on when a
     * question is opened.
     */
    private String subject_id, library_id;
    /**
     * Request map shared by both calls; keys put by one call remain for the next.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * The last confirmation dialog shown, kept so its confirm listener can dismiss it.
     */
    private CancelDialog cancelDialog;
    private String className;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_subject_collect);
        ButterKnife.bind(this);

        initIntentData();
        // initMap runs before mycollection, because mycollection sends this map.
        initMap();
        initView();
        mycollection();
    }

    private void initIntentData(){
        className=getIntent().getStringExtra("className");
        title = getIntent().getStringExtra("title");
        subject_id = getIntent().getStringExtra("subject_id");
        library_id = getIntent().getStringExtra("library_id");
    }

    private void initMap() {
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
    }

    private void initView() {
        recyclerCollect.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 我的收藏
     */
    public void mycollection() {
        // Sets or overwrites the subject filter each time the list is reloaded.
        map.put("subject_id", subject_id);

        getHttpService().mycollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {
            @Override
            protected void onDoNext(final BasicModel<List<QuestionListBean.QuestionResourceBean>> questionListBeanBasicModel) {

                // Null or empty data shows nullview. The adapter is still replaced, so questions
                // that were removed disappear from the list.
                if (questionListBeanBasicModel.getData() == null || questionListBeanBasicModel.getData().size() == 0) {
                    nullview.setVisibility(View.VISIBLE);
                } else {
                    nullview.setVisibility(View.GONE);
                }
                recyclerCollect.setAdapter(new BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder>(R.layout.list_subject, questionListBeanBasicModel.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, QuestionListBean.QuestionResourceBean item) {
                        // Parallel arrays again: the first index whose type code matches picks the
                        // group label, and no match leaves the text unset.
                        for (int i = 0; i < Constants.QuestionTypeSign.length; i++) {
                            if (item.getQuestion_type() == Constants.QuestionTypeSign[i]) {
                                helper.setText(R.id.tv_subject_name, Constants.QuestionType[i]);
                                break;
                            }
                        }
                        // Built anew on every bind of a group row and lists only that group's
                        // questions.
                        RecyclerView recyclerSubject = helper.getView(R.id.recycler_subject_item);
                        recyclerSubject.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerSubject.setAdapter(new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.item_subject, item.getQuestion_info()) {
                            @Override
                            protected void convert(BaseViewHolder helper, final QuestionInfoBean item) {
                                helper.getView(R.id.tv_subject_item_name).setVisibility(View.GONE);
                                // Position 0 gives (0 + 1) + " ", which is "1 ."; numbering
                                // restarts in each group.
                                helper.setText(R.id.tv_position, helper.getAdapterPosition() + 1 + " .");
                                if (item.getTopic_type() == 1) {//文字题
                                    helper.setText(R.id.tv_subject_content, item.getQuestion_title());
                                } else {//图片题
                                    // TextUtils.isEmpty treats null and "" alike, so either one
                                    // falls back to the fixed notice.
                                    if (!TextUtils.isEmpty(item.getTitleDisct())) {
                                        helper.setText(R.id.tv_subject_content, item.getTitleDisct());
                                    } else {
                                        helper.setText(R.id.tv_subject_content, "该题为图片题目，点击可查看改题目详情！");
                                    }
                                }
                                // The confirm button removes the bookmark by question id and then
                                // closes the dialog.
                                helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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
                                    public void onClick(View view) {
                                        // Unlike the wrong-answer list, this also forwards
                                        // library_id. subject_id comes from the question itself,
                                        // converted to text.
                                        startActivity(new Intent(MySubjectCollectActivity.this, QuestionActivity.class)
                                                        .putExtra("className", className)
                                                        .putExtra("library_id", library_id)
                                                        .putExtra("questionInfoBean", item)
                                                        .putExtra("subject_id",""+item.getSubject_id())
                                                        .putExtra("position", item.getNumber())//题号
                                                        .putExtra("title", title)
                                                        .putExtra("styleName","我的收藏")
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
     * 取消收藏
     *
     * @param question_id
     */
    public void cancelcollection(String question_id) {
        // question_id stays in the shared map, so later mycollection requests carry it too.
        map.put("question_id", question_id);
        getHttpService().cancelcollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                // The reload starts before the toast, and the toast text is fixed; the server's
                // message is not used.
                mycollection();
                ToastText("取消收藏成功");

            }
        });
    }


}
