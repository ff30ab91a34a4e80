/*
 * Lists the student's exams that are already taken, one row each with score, course image, name,
 * exam date and batch, and hides the progress widgets of the shared row layout. When the view is
 * created it starts a request for the exam plan and then builds the RecyclerView and adapter. When
 * the response arrives, the yk list replaces the adapter's contents, and a placeholder with its
 * own image and text is shown while that list is empty.
 */
package com.privitro.taolischool.activity.mine.studyplan;

import android.os.Bundle;
import android.text.TextUtils;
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

public class ExamEdFragment extends BaseFragment {


    /**
     * Found in onViewCreated through findViewById rather than through a binding class.
     */
    RecyclerView recycler;
    /**
     * Assigned in initRecycler; the response callback writes the fetched list into it.
     */
    private ExamEdMyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_ed;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler=findViewById(R.id.recycler);
        // The request is started before initRecycler assigns adapter, and onDoNext uses adapter,
        // so the response must be delivered after this method has run.
        initData();
        initRecycler();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExamEdMyAdapter();
        // Inflated without a parent and handed to the adapter, which shows it in place of the rows
        // when the data list is empty.
        View emptyView = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView2 = emptyView.findViewById(R.id.imageView2);
        TextView tv_null_text = emptyView.findViewById(R.id.tv_null_text);
        imageView2.setImageResource(R.mipmap.icon_empty_download);
        tv_null_text.setText("暂无已考课程");
        adapter.setEmptyView(emptyView);
        recycler.setAdapter(adapter);
    }


    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Student id and token come from stored preferences and form the only request parameters.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().myExamPlan(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<MyExamPlanBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyExamPlanBean> myExamPlanBeanBasicModel) {
                        // Both exam fragments call the same endpoint; this one keeps the yk list,
                        // and setNewData replaces any rows already shown.
                        MyExamPlanBean data = myExamPlanBeanBasicModel.getData();
                        adapter.setNewData(data.getYk());
                    }
                });
    }


    /**
     * Fills the shared item_exam_my row from a YkBean, using only the fields that make sense for a
     * finished exam.
     */
    private class ExamEdMyAdapter extends BaseQuickAdapter<MyExamPlanBean.YkBean, BaseViewHolder> {

        public ExamEdMyAdapter() {
            super(R.layout.item_exam_my);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyExamPlanBean.YkBean item) {
            // A score of 85 shows as "考试分数 85 分".
            holder.setText(R.id.tv_leftover_day, "考试分数 " + item.getExam_score() + " 分");
            ImageView view = holder.getView(R.id.riv_pic);
            GlideUtils.displayImage(view, item.getCourse_image());
            holder.setText(R.id.tv_name, item.getCourse_name());
            // TextUtils.isEmpty is true for null or "", so a missing date shows "暂无" instead of a
            // blank.
            holder.setText(R.id.tv_time, TextUtils.isEmpty(item.getExam_date())? "暂无" : item.getExam_date());
            holder.setText(R.id.tv_exam_id, "考试批次: "+item.getExam_id());
            // The expiry line, the progress bar and the progress text belong to the pending-exam
            // view of the row and are hidden here.
            holder.setVisible(R.id.tv_expire_time, false);
            ProgressBar bar = holder.getView(R.id.progress_bar);

            TextView tv_progress = holder.getView(R.id.tv_progress);
            bar.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);

        }
    }


}
