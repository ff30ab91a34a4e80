/*
 * Shows a feedback questionnaire of the requested type and submits the student's answers. initData
 * fetches the questions and sizes answerStr to match the list. Each row of FeedBackClassAdapter
 * writes its answer into the slot at question id minus one, as "id&answer||". Text questions write
 * through a TextWatcher, and choice questions write through a nested OptionAdapter. submitAnswer
 * refuses to send until at least one slot is filled, then joins the filled slots and sends them
 * with the course ids taken from the intent.
 */
package com.privitro.taolischool.activity.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.FeedBackClassBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackClassActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private FeedBackClassAdapter feedBackClassAdapter;
    /**
     * Stays null until questions arrive, so a submit tapped before then, or after an empty
     * response, only shows the prompt toast.
     */
    private String[] answerStr = null;
    private String directory_id;
    private String course_id;
    private String goods_id;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_class);

        // Binding must run before initRecycler, which reads the bound recycler field.
        ButterKnife.bind(this);

        initRecycler();
        // The adapter is created first, so it exists when the response reaches onDoNext.
        initData();
    }

    private void initData() {
        goods_id = getIntent().getStringExtra("goods_id");
        directory_id = getIntent().getStringExtra("directory_id");
        course_id = getIntent().getStringExtra("course_id");
        type = getIntent().getStringExtra("type");
        Log.e("zlg" , "type:"+type);

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", type);
        getHttpService().fedebackQst(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<FeedBackClassBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<FeedBackClassBean>> model) {
                List<FeedBackClassBean> questBeans = model.getData();
                if (questBeans != null) {
                    // A fresh all-null array is made on every response, which drops earlier
                    // answers. Question ids must run from 1 to the list size, because rows index
                    // this array by id minus one.
                    answerStr = new String[questBeans.size()];
                    Log.e("zlg" , Arrays.asList(answerStr).toString());
                    // The data is handed over only after the array exists, because convert reads
                    // its slots.
                    feedBackClassAdapter.setNewData(questBeans);
                }
            }
        });
    }

    private void submitAnswer() {
        // Only filled slots contain '&', and null slots print as "null". So [null, null] fails
        // this check, while [null, 2&ok||] passes.
        if (answerStr == null || answerStr.length == 0 || !Arrays.asList(answerStr).toString().contains("&")) {
            ToastText("请至少选择一项提交！");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", type);
        map.put("goods_id", goods_id);
        map.put("directory_id", directory_id);
        map.put("course_id", course_id);
        if (answerStr != null && answerStr.length != 0 && Arrays.asList(answerStr).toString().contains("&")) {
            // Joins the filled slots as they are. For example, [3&yes, no||, null] becomes "3&yes, no||".
            StringBuilder s = new StringBuilder();
            for (String answer : answerStr) if (answer != null) s.append(answer);
            map.put("answerStr", s.toString());
        }
        // Closes the screen only on a successful response, so the student can retry after a failed
        // submit.
        getHttpService().answerQst(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {
                ToastText("提交成功，感谢您的反馈！");
                finish();
            }
        });
    }

    private void initRecycler() {
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        feedBackClassAdapter = new FeedBackClassAdapter();
        recycler.setAdapter(feedBackClassAdapter);
    }


    /**
     * Bound to the submit button by FeedBackClassActivity_ViewBinding, which debounces repeated
     * taps.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submitAnswer();
    }

    /**
     * Draws one row per question. A row shows either a free-text box or a wrapping option list,
     * depending on the question type.
     */
    class FeedBackClassAdapter extends BaseQuickAdapter<FeedBackClassBean, BaseViewHolder> {

        public FeedBackClassAdapter() {
            super(R.layout.item_feed_back_class);
        }

        @Override
        protected void convert(BaseViewHolder holder, FeedBackClassBean bean) {


            // The label is "0" plus the one-based row number, so row 0 shows "01" and row 11 shows
            // "012".
            holder.setText(R.id.tv_position, "0" + (holder.getAbsoluteAdapterPosition() + 1));
            holder.setText(R.id.tv_question, bean.getQuestion_title());

            EditText etAskAnswer = holder.getView(R.id.et_ask_answer);
            RecyclerView recyclerOption = holder.getView(R.id.recycler_option);
            // A recycled row stops writing to the question it showed before.
            etAskAnswer.removeTextChangedListener((TextWatcher) etAskAnswer.getTag());

            //问答
            if (bean.getQuestion_type() != 1) {
                // The box shows this question's own answer, "id&answer||" without its id and ends.
                String answer = answerStr[bean.getQuestion_id() - 1];
                etAskAnswer.setText(answer == null ? "" : answer.substring(answer.indexOf('&') + 1, answer.length() - 2));
                // The watcher is attached only after setText above, so restoring the saved text
                // does not rewrite the slot.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Rewrites this question's slot on every edit, using the trimmed text; a
                        // box emptied again leaves the question unanswered.
                        answerStr[bean.getQuestion_id() - 1] = s.toString().trim().isEmpty() ? null : bean.getQuestion_id() + "&" + s.toString().trim() + "||";
                        // An array's toString is never empty, so this test only rules out a null
                        // or zero-length array.
                        if (answerStr != null && answerStr.length != 0 && !TextUtils.isEmpty(answerStr.toString())){
                            // Logs the answers in submit form. For example, [1&good||, null] logs
                            // "1&good||"; spaces inside answers are removed as well.
                            Log.e("zlg", Arrays.asList(answerStr).toString().replace("[", "").replace("]", "").replace(",", "").replace("null","").replaceAll(" ", "").trim());
                        }
                    }
                };
                etAskAnswer.addTextChangedListener(watcher);
                // Keeping the watcher in the tag lets the next bind of this recycled view remove
                // it.
                etAskAnswer.setTag(watcher);
            }

            //选择题
            if (bean.getQuestion_type() == 1) {
                etAskAnswer.setVisibility(View.GONE);
                recyclerOption.setVisibility(View.VISIBLE);


                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);  //主轴对齐方式
                recyclerOption.setLayoutManager(layoutManager);

                // Each bind creates a new adapter whose selectPosition is -1. A rebound row
                // therefore shows no highlight, but the answer stays in answerStr.
                OptionAdapter optionAdapter = new OptionAdapter(bean.getQuestion_id());
                optionAdapter.setNewData(bean.getQuestion_option());
                recyclerOption.setAdapter(optionAdapter);

            } else {
                etAskAnswer.setVisibility(View.VISIBLE);
                recyclerOption.setVisibility(View.GONE);
            }
        }

        /**
         * A single-choice list for one question that records the chosen option's text in that
         * question's slot.
         */
        class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

            int question_id;
            /**
             * -1 means no option is chosen, and no holder position ever equals it.
             */
            int selectPosition = -1;

            public OptionAdapter(int question_id) {
                super(R.layout.item_feed_back_option);
                this.question_id = question_id;
            }

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                TextView tvOption = holder.getView(R.id.tv_option);
                tvOption.setText(s);
                if (selectPosition == holder.getAbsoluteAdapterPosition()) {
                    tvOption.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_select_option);
                    // setCompoundDrawables draws using the bounds as given, so the bounds are set
                    // here from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOption.setCompoundDrawables(drawable, null, null, null);
                    // The answer is recorded while the chosen row is drawn. For example, picking
                    // "Yes" for question 2 stores "2&Yes||" at index 1.
                    answerStr[question_id - 1] = question_id + "&" + s + "||";
                } else {
                    tvOption.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_un_select_option);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOption.setCompoundDrawables(drawable, null, null, null);
                }

                if (answerStr != null && answerStr.length != 0 && !TextUtils.isEmpty(answerStr.toString())){
                    Log.e("zlg", Arrays.asList(answerStr).toString().replace("[", "").replace("]", "").replace(",", "").replace("null","").replaceAll(" ", "").trim());
                }

                tvOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPosition = holder.getAbsoluteAdapterPosition();
                        // Redrawing every option clears the old highlight, and the chosen row's
                        // convert writes the slot.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
