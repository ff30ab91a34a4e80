/*
 * Shows the student's homework submissions page by page, each with the teacher's correction when
 * there is one. refreshData loads page 1 and replaces the list. loadData asks for the next page
 * and appends it, and the shared page field tracks which page was last requested. Each row shows a
 * fixed icon for WORD or PDF files and the image itself otherwise. The row marks its status as
 * corrected or pending from whether a reply exists. Tapping a cover downloads a document through
 * FileDownloadService or opens an image preview.
 */
package com.privitro.taolischool.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.HomeWorkBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.http.FileDownloadService;
import com.privitro.taolischool.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeworkListFragment extends BaseFragment {

    private SmartRefreshLayout refresh;
    private RecyclerView recycler;

    /**
     * Last page requested; refreshData sets it to 1, loadData raises it before asking and lowers
     * it again if the request fails.
     */
    private int page = 1;

    private MyHomeWorkAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fargment_my_homework_list;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up only after super.onViewCreated, which makes findViewById usable
        // on the inflated layout.
        refresh = findViewById(R.id.refresh);
        recycler = findViewById(R.id.recycler);

        // The listeners and adapter must exist before refreshData, whose callback calls
        // refresh.finishRefresh and adapter.setNewData.
        initRefresh();
        initRecycler();
        refreshData();
    }

    /**
     * 刷新数据（初次加载也支持）
     */
    void refreshData() {
        // Resetting here lets a later load-more continue from page 2, whatever page was reached
        // before.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", page + "");

        getHttpService().myworks(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<HomeWorkBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<HomeWorkBean>> model) {
                        // Called before the null check, so the refresh indicator stops even when
                        // the answer has no data.
                        refresh.finishRefresh();
                        // An answer without data keeps the current rows instead of clearing them.
                        if (model.getData() == null) {
                            return;
                        }
                        // setNewData replaces all rows, dropping pages appended earlier.
                        adapter.setNewData(model.getData());
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadData() {
        // The page is advanced before the request and moved back only when the request fails, so
        // the next load-more asks for that page again; an answer without data still advances it.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", page + "");

        getHttpService().myworks(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<HomeWorkBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<HomeWorkBean>> model) {
                        // Stops the load-more indicator before the null check, so an answer
                        // without data still ends it.
                        refresh.finishLoadMore();
                        if (model.getData() == null) {
                            return;
                        }
                        // addData appends after the existing rows; e.g. with 10 rows shown, a page
                        // of 10 leaves 20.
                        adapter.addData(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        page--;
                        // onDoNext does not run on failure, so the load-more indicator is stopped
                        // here as well.
                        refresh.finishLoadMore();
                    }
                });
    }

    private void initRecycler() {
        adapter = new MyHomeWorkAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Opens a single-image preview at index 0 on the host activity; dragging the image closes it.
     */
    private void showBigPicture(String url) {
        ImagePreview
                .getInstance()
                .setContext(getActivity())
                .setIndex(0)
                .setImage(url)
                .setEnableDragClose(true)
                .start();
    }

    private class MyHomeWorkAdapter extends BaseQuickAdapter<HomeWorkBean, BaseViewHolder> {

        public MyHomeWorkAdapter() {
            super(R.layout.item_my_home_work);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HomeWorkBean item) {
            TextView tv_time = helper.findView(R.id.tv_time);
            RelativeLayout rl_teacher = helper.findView(R.id.rl_teacher);
            RoundedImageView iv_cover_student = helper.findView(R.id.iv_cover_student);
            RoundedImageView iv_cover_teacher = helper.findView(R.id.iv_cover_teacher);
            TextView tv_state = helper.findView(R.id.tv_state);

            // The time is bound every time, because rows are recycled between items.
            tv_time.setText(item.getAdd_time());

            //学生提交的作业
            if (item.getFileTypework().equals("WORD")) {
                Glide.with(getContext()).load(R.mipmap.icon_word).into(iv_cover_student);
            } else if (item.getFileTypework().equals("PDF")) {
                Glide.with(getContext()).load(R.mipmap.icon_pdf).into(iv_cover_student);
            } else {
                Glide.with(getContext()).load(item.getWork()).into(iv_cover_student);
            }


            //老师是否批改
            if (!TextUtils.isEmpty(item.getReply())) {
                rl_teacher.setVisibility(View.VISIBLE);
                tv_state.setText("已批改");
                tv_state.setTextColor(Color.parseColor("#333333"));
                //老师批改的文件
                if (item.getFileTypereply().equals("WORD")) {
                    Glide.with(getContext()).load(R.mipmap.icon_word).into(iv_cover_teacher);
                } else if (item.getFileTypereply().equals("PDF")) {
                    Glide.with(getContext()).load(R.mipmap.icon_pdf).into(iv_cover_teacher);
                } else {
                    Glide.with(getContext()).load(item.getReply()).into(iv_cover_teacher);
                }
            } else {
                rl_teacher.setVisibility(View.GONE);
                tv_state.setText("待批改");
                tv_state.setTextColor(Color.parseColor("#60A6FA"));
            }

            //放大展示老师回复图片
            iv_cover_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Documents are downloaded under getReplyName, images open in the preview, and
                    // an empty reply address does nothing.
                    if (item.getFileTypereply().equals("WORD") || item.getFileTypereply().equals("PDF")) {
                        String url = item.getReply();
                        if (!TextUtils.isEmpty(url)) {
                            FileDownloadService.downloadFile(getContext(), url, item.getReplyName());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getReply())) {
                            showBigPicture(item.getReply());
                        }
                    }
                }
            });

            //放大展示学生提交图片
            iv_cover_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The student cover follows the same rule as the teacher cover, using the work
                    // address and getWorkName.
                    if (item.getFileTypework().equals("WORD") || item.getFileTypework().equals("PDF")) {
                        String url = item.getWork();
                        if (!TextUtils.isEmpty(url)) {
                            FileDownloadService.downloadFile(getContext(), url, item.getWorkName());
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getWork())) {
                            showBigPicture(item.getWork());
                        }
                    }
                }
            });
        }
    }

}
