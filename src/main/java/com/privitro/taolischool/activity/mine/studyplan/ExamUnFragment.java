/*
 * Lists the student's pending exams, one row each with days left, course image, name, exam date,
 * study progress, course expiry and batch. When the view is created it starts a request for the
 * exam plan and then builds the RecyclerView and adapter. When the response arrives, the dk list
 * replaces the adapter's contents, and a placeholder saying there are no pending courses is shown
 * while the list is empty.
 */
package com.privitro.taolischool.activity.mine.studyplan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.MyExamPlanBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ExamUnFragment extends BaseFragment {


    /**
     * Found in onViewCreated through findViewById.
     */
    RecyclerView recycler;
    /**
     * Assigned in initRecycler and filled by the response callback.
     */
    private ExamUnMyAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = findViewById(R.id.recycler);
        // onDoNext uses adapter, which is only assigned by initRecycler, so the response must
        // arrive after both calls have run.
        initData();
        initRecycler();
    }


    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // Same endpoint and parameters as the taken-exam list; this fragment keeps the dk part of
        // the result.
        getHttpService().myExamPlan(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MyExamPlanBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyExamPlanBean> myExamPlanBeanBasicModel) {
                        MyExamPlanBean data = myExamPlanBeanBasicModel.getData();
                        // setNewData replaces the whole list, so a repeated request shows only the
                        // latest data.
                        adapter.setNewData(data.getDk());

                    }
                });
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExamUnMyAdapter();
        View emptyView = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView2 = emptyView.findViewById(R.id.imageView2);
        TextView tv_null_text = emptyView.findViewById(R.id.tv_null_text);
        imageView2.setImageResource(R.mipmap.icon_empty_download);
        tv_null_text.setText("暂无待考课程");
        adapter.setEmptyView(emptyView);
        recycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_un;
    }


    /**
     * Fills the shared item_exam_my row from a DkBean, including the progress widgets that the
     * taken-exam list hides.
     */
    private class ExamUnMyAdapter extends BaseQuickAdapter<MyExamPlanBean.DkBean, BaseViewHolder> {

        public ExamUnMyAdapter() {
            super(R.layout.item_exam_my);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyExamPlanBean.DkBean item) {

            // An exam_date_day of 12 shows as "距离考试还剩 12 天".
            holder.setText(R.id.tv_leftover_day, "距离考试还剩 " + item.getExam_date_day() + " 天");
            ImageView view = holder.getView(R.id.riv_pic);
            GlideUtils.displayImage(view, item.getCourse_image());
            holder.setText(R.id.tv_name, item.getCourse_name());
            holder.setText(R.id.tv_time, item.getExam_date());
            holder.setText(R.id.tv_time, item.getExam_date());

            ProgressBar bar = holder.getView(R.id.progress_bar);
            // The value is passed as is; the bar's maximum comes from the row layout.
            bar.setProgress(item.getStudy_percentse());

            // Integer arithmetic gives back the same value: 45 becomes 4500 / 100 = 45, shown as
            // "学习进度45%". Zero or a negative value takes the else branch and shows "学习进度 0%".
            if (item.getStudy_percentse() > 0) {
                holder.setText(R.id.tv_progress, "学习进度" + (item.getStudy_percentse() * 100) / 100 + "%");
            } else {
                holder.setText(R.id.tv_progress, "学习进度 0%");
            }
            // End time and exam batch are shown as received, with no formatting or empty check.
            holder.setText(R.id.tv_expire_time, "课程到期时间: "+item.getEnd_time());
            holder.setText(R.id.tv_exam_id, "考试批次: "+item.getExam_id());


        }
    }
}
