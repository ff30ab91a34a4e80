/*
 * Bottom popup that lists a course's subjects in a three-column grid. Tapping a subject posts two
 * EventBus events, DirectoryInfoBeanEvent and then SubjectPositionEvent, and closes the popup.
 * Unlike the buy popup, it keeps no selection and draws no selected state.
 */
package com.privitro.taolischool.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.GoodInfoNewBean;
import com.privitro.taolischool.event.DirectoryInfoBeanEvent;
import com.privitro.taolischool.event.SubjectPositionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 切换科目：选中后网课目录、资料下载和详情页底部按钮都换到该科目。
 */
public class ChooseClassSubjectNewDialog extends BottomPopupView {
    /**
     * Shared with the adapter, and also used to find a tapped item's position.
     */
    private final List<GoodInfoNewBean.CourseChgInfoBean> courseList;

    public ChooseClassSubjectNewDialog(@NonNull Context context, List<GoodInfoNewBean.CourseChgInfoBean> courseList) {
        super(context);
        this.courseList = courseList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_class_subject;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerSubject = findViewById(R.id.recycler_subject);
        recyclerSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerSubject.setAdapter(new SubjectAdapter());
        findViewById(R.id.img_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    class SubjectAdapter extends BaseQuickAdapter<GoodInfoNewBean.CourseChgInfoBean, BaseViewHolder> {

        SubjectAdapter() {
            // The adapter is given the same list object that indexOf searches later.
            super(R.layout.item_class_cart, courseList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GoodInfoNewBean.CourseChgInfoBean item) {
            helper.setText(R.id.tv_cart, item.getCourseName());
            helper.getView(R.id.ll_cart).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf uses equals and returns the first match, or -1 if the item is no
                    // longer in the list.
                    int position = courseList.indexOf(item);
                    // The class type is turned into a String by appending an empty string.
                    EventBus.getDefault().post(new DirectoryInfoBeanEvent(item, item.getClassType() + ""));
                    // The same position is passed as both of the last two arguments.
                    EventBus.getDefault().post(new SubjectPositionEvent(item.getCourseId(), item.getClassType(), position, position));
                    // Closes after posting, so every tap changes the subject once and ends the
                    // popup.
                    dismiss();
                }
            });
        }
    }
}
