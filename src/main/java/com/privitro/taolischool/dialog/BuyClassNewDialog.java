/*
 * Bottom popup for buying more courses. A three-column grid lists the courses not yet bought, and
 * each tap adds a course to chooseList or removes it. Each tap also recomputes the price total and
 * redraws the grid. Confirm turns the chosen courses into ChooseCourseBean objects, serialises
 * them to a JSON array and opens ConfirmOrderActivity. An empty selection only shows a toast.
 */
package com.privitro.taolischool.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.payorder.ConfirmOrderActivity;
import com.privitro.taolischool.bean.ChooseCourseBean;
import com.privitro.taolischool.bean.GoodInfoNewBean;
import com.privitro.taolischool.event.SubjectPositionNewEvent;
import com.privitro.taolischool.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名弹窗：勾选未购买的科目班型，确认后去下单（chooseCourse 为所选科目的 JSON 数组）。
 */
public class BuyClassNewDialog extends BottomPopupView {
    private final List<GoodInfoNewBean.UnBuyChgCourseInfoBean> courseList;
    private final String goods_id;
    /**
     * Holds the chosen items in tap order; contains and remove use the bean's equals.
     */
    private final List<GoodInfoNewBean.UnBuyChgCourseInfoBean> chooseList = new ArrayList<>();
    private TextView tvPrice;

    public BuyClassNewDialog(@NonNull Context context, List<GoodInfoNewBean.UnBuyChgCourseInfoBean> courseList, String goods_id) {
        super(context);
        this.courseList = courseList;
        this.goods_id = goods_id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_buy_class_new;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvPrice = findViewById(R.id.tv_price);
        RecyclerView recyclerClass = findViewById(R.id.recycler_class);
        recyclerClass.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerClass.setAdapter(new CourseAdapter());
        findViewById(R.id.img_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here with a long toast, so an order is never started with nothing chosen.
                if (chooseList.size() == 0) {
                    ToastHelper.showToast(getContext(), "请选择要购买的科目以及对应班型", Toast.LENGTH_LONG);
                    return;
                }
                // Each chosen course becomes one entry carrying its course id and class type, with
                // its class price copied into totalPrice.
                List<ChooseCourseBean> chooseCourseBeanList = new ArrayList<>();
                for (GoodInfoNewBean.UnBuyChgCourseInfoBean bean : chooseList) {
                    ChooseCourseBean chooseCourseBean = new ChooseCourseBean();
                    chooseCourseBean.setCourseId(bean.getCourseId());
                    chooseCourseBean.setClassType(bean.getClassType());
                    chooseCourseBean.setTotalPrice(bean.getClassPrice());
                    chooseCourseBeanList.add(chooseCourseBean);
                }
                // The order screen receives goods_id, the chooseCourse JSON text and a packageNum
                // of 0.
                getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                        .putExtra("goods_id", goods_id)
                        .putExtra("chooseCourse", JSONArray.toJSON(chooseCourseBeanList).toString())
                        .putExtra("packageNum", 0));
                dismiss();
            }
        });
    }

    class CourseAdapter extends BaseQuickAdapter<GoodInfoNewBean.UnBuyChgCourseInfoBean, BaseViewHolder> {

        CourseAdapter() {
            // The adapter is given the same list object that the dialog holds.
            super(R.layout.item_class_cart, courseList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GoodInfoNewBean.UnBuyChgCourseInfoBean item) {
            helper.setText(R.id.tv_cart, item.getCourseName());
            // The highlight comes from chooseList, so notifyDataSetChanged after a tap updates
            // every row.
            helper.getView(R.id.ll_cart).setSelected(chooseList.contains(item));
            helper.getView(R.id.ll_cart).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A SubjectPositionNewEvent is posted only when a course is added; removing
                    // one posts nothing.
                    if (chooseList.contains(item)) {
                        chooseList.remove(item);
                    } else {
                        chooseList.add(item);
                        EventBus.getDefault().post(new SubjectPositionNewEvent(item));
                    }
                    // The total is summed again from the whole selection on every tap. Each price
                    // must parse as a number, or parseDouble throws.
                    double total = 0;
                    for (GoodInfoNewBean.UnBuyChgCourseInfoBean bean : chooseList) {
                        total += Double.parseDouble(bean.getClassPrice());
                    }
                    // A double is shown as text: prices "99.5" and "100" give "199.5", two prices
                    // of "100" give "200.0", and an empty selection gives "0.0".
                    tvPrice.setText("" + total);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
