/*
 * Lists the questions and answers for the goods_id passed in the intent, with a keyword search,
 * and lets the student send a new question. get_ask_qst reads the search box each time it runs. It
 * fills questBeanList in place and refreshes the adapter, which shares that list. It runs on
 * create, when Enter is pressed with a non-empty search, and when the search box becomes empty. A
 * sent question clears the input box but does not reload the list.
 */
package com.privitro.taolischool.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassQuestionActivity extends BaseActivity {
    @BindView(R.id.recycler_class_question)
    RecyclerView recyclerClassQuestion;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.et_ask_to_teacher)
    EditText etAskToTeacher;
    private String goods_id;
    private String keywords;
    /**
     * Nothing in this class changes page, so every request asks for page 1 and replaces the list.
     */
    private int page = 1;
    private BaseQuickAdapter<QuestBean, BaseViewHolder> adapter;
    /**
     * This same list object is handed to the adapter, so changes made in get_ask_qst show up after
     * notifyDataSetChanged.
     */
    private List<QuestBean> questBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_question);
        ButterKnife.bind(this);
        // goods_id must be read before get_ask_qst, which puts it in every request.
        initIntentData();
        edtextKeyListener();
        edtextTextChangedListener();
        initRecycler();
        get_ask_qst();
    }

    private void initRecycler() {
        recyclerClassQuestion.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<QuestBean, BaseViewHolder>(R.layout.list_my_quest, questBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, final QuestBean questBean) {
                helper.setText(R.id.tv_ask_content, questBean.getProblem());
                helper.setText(R.id.tv_answer_content, questBean.getReply());
                // The shared row layout's extra icon and date are hidden for this list.
                helper.getView(R.id.img_else).setVisibility(View.GONE);
                helper.getView(R.id.tv_date).setVisibility(View.GONE);
                helper.getView(R.id.ll_quest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing QuestBean through putExtra works only because it is Serializable
                        // or Parcelable, since no other putExtra overload fits an object.
                        startActivity(new Intent(ClassQuestionActivity.this, QuestDetailActivity.class).putExtra("questBean",questBean));
                    }
                });
            }

        };
        recyclerClassQuestion.setAdapter(adapter);
    }

    private void edtextTextChangedListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads the unfiltered list. With an empty box,
                // get_ask_qst leaves out "keywords".
                if(TextUtils.isEmpty(s.toString())){
                    get_ask_qst();
                }
            }
        });
    }

    private void edtextKeyListener() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key-down, so one Enter press, which sends both a down and an up
                // event, starts at most one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Enter on an empty box does nothing here, because emptying the box already
                    // reloaded the list through the text watcher.
                    if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
                        get_ask_qst();
                    }
                }
                // Returns false so the EditText still gets its normal handling of the key.
                return false;
            }
        });
    }

    private void initIntentData() {
        goods_id = getIntent().getStringExtra("goods_id");
    }

    public void get_ask_qst() {
        // The keyword comes from the box at call time. An empty string sends no filter.
        keywords = getTextStr(R.id.et_search);
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("page", String.valueOf(page));
        getHttpService().get_ask_qst(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<QuestBean>> data) {
                        // On page 1 the old rows are cleared first, so search results replace the
                        // list instead of being added after it. The toast appears only when page 1
                        // returns no questions.
                        if (page == 1) {
                            questBeanList.clear();
                        }
                        questBeanList.addAll(data.getData());
                        if (page == 1 && questBeanList.size() == 0) {
                            ToastText("暂无数据");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }



    @OnClick({R.id.tv_quest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quest:
                // Trimmed first, so a question made only of spaces is rejected with a toast and
                // never sent.
                String question = getTextStr(R.id.et_ask_to_teacher).trim();
                if (TextUtils.isEmpty(question)) {
                    ToastText("请输入你想要提问的问题");
                    return;
                }
                ask_question(question);
                break;
        }
    }

    public void ask_question(String question) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        map.put("problem", question);
        getHttpService().ask_question(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel data) {
                        // On success the input is cleared and the keyboard hidden. The list is not
                        // reloaded, so the new question appears only after a later get_ask_qst.
                        etAskToTeacher.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etAskToTeacher.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        ToastText("已提交问题");
                    }
                });
    }
}
