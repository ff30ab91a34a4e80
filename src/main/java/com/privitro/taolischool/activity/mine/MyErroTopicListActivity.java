/*
 * Lists the subjects in which the student has wrong answers. getData sends the stored student id
 * and token to mywrongsub and replaces the adapter's rows with the returned subject list. A
 * pull-to-refresh repeats the same request. Tapping a subject name opens MyErrorQuestionActivity
 * for that subject. initView must run first, because the response callback uses both the adapter
 * and the refresh layout that it sets up.
 */
package com.privitro.taolischool.activity.mine;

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
import com.privitro.taolischool.activity.question.MyErrorQuestionActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.MyErroTopicBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyErroTopicListActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ErroTopicAdapter erroTopicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_erro_topic_list);
        ButterKnife.bind(this);
        // The adapter and refresh listener must exist before getData, whose callback writes to
        // both.
        initView();
        getData();

    }

    /**
     * Every call asks for the whole list again; there is no paging, so a refresh simply repeats
     * the first load.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().mywrongsub(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MyErroTopicBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyErroTopicBean> model) {
                        // Also runs on the first load, when no refresh is in progress, so the call
                        // has to tolerate an idle layout.
                        refresh.finishRefresh();
                        // getData() and getSubInfo() are used without a null check, so a
                        // successful answer is expected to carry a subject list.
                        List<MyErroTopicBean.SubInfoBean> subInfo = model.getData().getSubInfo();
                        // setNewData replaces all rows, so a refresh never duplicates subjects.
                        erroTopicAdapter.setNewData(subInfo);
                    }
                });
    }

    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        erroTopicAdapter = new ErroTopicAdapter();
        recycler.setAdapter(erroTopicAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Only the name text is bound per row; the click is set on that text view, not on the whole
     * row.
     */
    private class ErroTopicAdapter extends BaseQuickAdapter<MyErroTopicBean.SubInfoBean, BaseViewHolder> {

        public ErroTopicAdapter() {
            super(R.layout.item_my_erro_topic);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyErroTopicBean.SubInfoBean item) {

            helper.setText(R.id.tv_name, item.getSubject_name());

            //打开该科目的错题
            helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // subject_id is joined with "" so it is always sent as a String extra,
                    // whatever numeric or text type the bean holds.
                    startActivity(new Intent(getContext(), MyErrorQuestionActivity.class)
                            .putExtra("title", "我的错题")
                            .putExtra("className", item.getSubject_name())
                            .putExtra("subject_id", item.getSubject_id() + ""));
                }
            });
        }

    }

}
