/*
 * Lists the exam papers of one subject and library for a paper type taken from the launching
 * intent. onCreate reads the extras, titles the page by type, sets up the list and requests the
 * papers with the stored student id and token. An empty or missing result shows the null view;
 * otherwise the adapter receives the list. Tapping a row opens MockExamActivity with this screen's
 * className and title and the tapped TestPaperBean.
 */
package com.privitro.taolischool.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.TestPaperBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.NullView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestPaperListActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_test_paper)
    RecyclerView recyclerTestPaper;
    @BindView(R.id.nullview)
    NullView nullview;
    /**
     * subject_id, library_id and type come from the intent and are sent with the paper request.
     */
    public String subject_id;
    public String library_id;
    public int type;
    private TestAdapter adapter;

    private String className;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_paper);
        ButterKnife.bind(this);
        // ButterKnife must bind before initType writes to titleBar, and initRecycler must create
        // the adapter before getTestPaper's callback fills it.
        initIntentData();
        initType();
        initRecycler();
        getTestPaper();
    }

    private void initIntentData() {
        subject_id = getIntent().getStringExtra("subject_id");
        library_id = getIntent().getStringExtra("library_id");
        className = getIntent().getStringExtra("className");
        title = getIntent().getStringExtra("title");
        // A missing "type" extra gives 0, which takes the default title in initType.
        type = getIntent().getIntExtra("type", 0);
    }


    /**
     * Types 1, 4 and 5 get their own titles; any other value, including the default 0, uses the
     * past-papers title.
     */
    private void initType() {
        if (type == 1) {
            titleBar.setTitle("复习卷");
        } else if (type == 4) {
            titleBar.setTitle("全真模考");
        } else if (type == 5) {
            titleBar.setTitle("刷题卷");
        } else {
            titleBar.setTitle("历年真题");
        }
    }

    private void initRecycler() {
        recyclerTestPaper.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TestAdapter();
        recyclerTestPaper.setAdapter(adapter);
    }

    public void getTestPaper() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("subid", subject_id);
        map.put("library_id", library_id);
        // The numeric type is sent as its decimal string, e.g. 5 becomes "5".
        map.put("type", String.valueOf(type));
        getHttpService().gettestparer(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<TestPaperBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<TestPaperBean>> model) {
                        // Null or empty data shows the null view and leaves the adapter's current
                        // rows untouched; a non-empty list replaces them.
                        if (model.getData() == null || model.getData().size() == 0) {
                            nullview.setVisibility(View.VISIBLE);
                        } else {
                            nullview.setVisibility(View.GONE);
                            adapter.setNewData(model.getData());
                        }
                    }
                });

    }

    class TestAdapter extends BaseQuickAdapter<TestPaperBean, BaseViewHolder> {
        public TestAdapter() {
            super(R.layout.list_test_paper);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestPaperBean item) {
            helper.setText(R.id.tv_test_paper_name, item.getExam_name())
                    .setText(R.id.tv_test_address, item.getBelong_area())
                    .setText(R.id.tv_item_num, "共" + item.getCount() + "道题目");
            // The listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            helper.getView(R.id.constraint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(TestPaperListActivity.this, MockExamActivity.class)
                            .putExtra("className", className)
                            .putExtra("title", title)
                            .putExtra("testPaperBean", item));
                }
            });
        }
    }
}
