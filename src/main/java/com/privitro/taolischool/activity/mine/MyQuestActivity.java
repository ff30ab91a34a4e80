/*
 * Lists the questions the student has asked. The activity itself requests only page 1 to decide
 * whether to show its empty-state view. The nested MyQuestFragment builds the list on
 * BaseListFragment and keeps its own page counter. Refresh resets that counter to 1 and load-more
 * raises it, and each answer replaces or appends rows according to that counter. A page shorter
 * than 10 rows ends further loading.
 */
package com.privitro.taolischool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.QuestDetailActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseListFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的问题
 */
public class MyQuestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_quest);
        // llEmpty is looked up before the request, whose callback sets its visibility.
        llEmpty = findViewById(R.id.ll_empty);
        my_ask_question();

    }

    private LinearLayout llEmpty;

    public void my_ask_question() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", "1");
        getHttpService().my_ask_question(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<QuestBean>> model) {
                        // getData() is used without a null check. Any row hides the empty view,
                        // and an empty list shows it.
                        if (model.getData().size() > 0) {
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    public static class MyQuestFragment extends BaseListFragment<QuestBean, BaseViewHolder> {
        /**
         * Page last requested. It is shared by onRefresh, the load-more listener and the response
         * callbacks.
         */
        int page = 1;

        @Override
        protected int getItemLayoutId() {
            return R.layout.list_my_quest;
        }

        @Override
        protected void cover(BaseViewHolder helper, final QuestBean item) {

            helper.setText(R.id.tv_ask_content, item.getProblem());
            // An empty reply shows a placeholder telling the user to wait for an answer.
            if (!TextUtils.isEmpty(item.getReply())) {
                helper.setText(R.id.tv_answer_content, item.getReply());
            } else {
                helper.setText(R.id.tv_answer_content, "暂无回答，请耐心等待哦！");
            }
            helper.getView(R.id.ll_quest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped item is passed whole as the "questBean" extra for the detail
                    // screen.
                    startActivity(new Intent(getContext(), QuestDetailActivity.class)
                            .putExtra("questBean", item));
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            getQuickAdapter().getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request, and the callbacks lower it again on
                    // failure or on a short page.
                    page++;
                    my_ask_question();
                }
            });
        }

        @Override
        public void onRefresh() {
            page = 1;
            my_ask_question();
        }

        public void my_ask_question() {
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("page", String.valueOf(page));
            getHttpService().my_ask_question(map)
                    .compose(apply())
                    // The pull-to-refresh ends once the request has answered or failed.
                    .doFinally(this::onRefreshComplete)
                    .subscribe(new BaseSubscriber<BasicModel<List<QuestBean>>>() {
                        @Override
                        protected void onDoNext(BasicModel<List<QuestBean>> model) {
                            // Page 1 replaces the rows and later pages append to them; e.g. after
                            // a refresh, a load-more on page 2 adds to the first ten.
                            if (page == 1) {
                                getQuickAdapter().setNewData(model.getData());
                            } else {
                                getQuickAdapter().addData(model.getData());
                            }
                            // The zero check is already covered by "< 10". Any page under 10 rows
                            // ends loading and steps the page back; e.g. page 3 with 7 rows ends
                            // paging and leaves page at 2.
                            if (model.getData().size() == 0 || model.getData().size() < 10) {
                                // The current load-more round is marked complete before it is
                                // ended, so the footer switches to its end state.
                                getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                                getQuickAdapter().getLoadMoreModule().loadMoreEnd();
                                page--;
                            } else {
                                getQuickAdapter().getLoadMoreModule().loadMoreComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load-more steps the page back, so the next one asks for it again.
                            super.onError(e);
                            // A failed refresh (page 1) leaves the page and the load-more footer
                            // unchanged; only a failed load-more shows the failed state.
                            if (page > 1) {
                                page--;
                                getQuickAdapter().getLoadMoreModule().loadMoreFail();
                            }
                        }
                    });
        }
    }


}
