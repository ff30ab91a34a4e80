/*
 * Shows the student's collected courses. onRefresh calls my_collection, which posts the student
 * id, token and type "1" and hands the returned GoodInfoBean list to the base list adapter. cover
 * binds each course's image, name and teacher. Tapping the row opens ClassDetailActivity with the
 * course's goods id. The remove icon opens a CancelDialog whose confirm button calls
 * collection_course_cancle, which on success shows a toast and reloads the list through onRefresh.
 */
package com.privitro.taolischool.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.GoodInfoBean;
import com.privitro.taolischool.common.base.BaseListFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.CancelDialog;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestClassFragment extends BaseListFragment<GoodInfoBean, BaseViewHolder> {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_class_test;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onRefresh() {
        // Loading lives in my_collection so the refresh path and any other caller share one
        // request.
        my_collection();
        onRefreshComplete();
    }

    public void my_collection() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", "1");
        getHttpService().my_collection_test(map).compose(this.<BasicModel<List<GoodInfoBean>>>apply()).subscribe(new BaseSubscriber<BasicModel<List<GoodInfoBean>>>() {

            @Override
            protected void onDoNext(BasicModel<List<GoodInfoBean>> model) {
                // Null or empty data switches the empty view on. Otherwise it is switched off,
                // reusing the same message and icon.
                if (model.getData() == null || model.getData().size() == 0) {
                    showEmpty(true, "暂未收藏课程", R.mipmap.ic_no_collect);

                } else {
                    showEmpty(false, "暂未收藏课程", R.mipmap.ic_no_collect);
                }
                // Runs in both branches, so an empty response also clears previously shown
                // courses.
                getQuickAdapter().setNewData(model.getData());
            }
        });
    }

    @Override
    protected void cover(BaseViewHolder baseViewHolder, GoodInfoBean goodInfoBean) {
        ImageView imageView = baseViewHolder.getView(R.id.img_test_class);

        GlideUtils.displayImage(imageView, goodInfoBean.getImages());

        baseViewHolder.setText(R.id.tv_class_coll_name, goodInfoBean.getGoods_name());
        // The teacher name is shown after a fixed label prefix.
        baseViewHolder.setText(R.id.tv_class_teacher, "讲师：" + goodInfoBean.getTeacher());


        baseViewHolder.getView(R.id.img_else).setOnClickListener((view) -> {
            // The dialog is stored in the shared cancelDialog field so its confirm listener can
            // dismiss it. Each tap replaces the field with a dialog tied to this row's goods id.
            cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collection_course_cancle(goodInfoBean.getGoods_id());
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.show();
        });

        baseViewHolder.getView(R.id.ll_collect).setOnClickListener((view) -> {
            // Only the goods id is passed to the detail screen.
            startActivity(new Intent(getContext(), ClassDetailActivity.class)
                    .putExtra("goods_id", goodInfoBean.getGoods_id()));
        });
    }

    /**
     * Holds the dialog from the most recent remove tap, shared by all rows.
     */
    CancelDialog cancelDialog;

    /**
     * Cancels one course collection by goods id. On a successful reply it shows a toast and then
     * reloads the list, so the row disappears only after the server confirms.
     */
    public void collection_course_cancle(String goods_id) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        getHttpService().collection_course_cancle(map).compose(this.<BasicModel>apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {
                ToastText("取消收藏成功");
                onRefresh();
            }
        });
    }


}
