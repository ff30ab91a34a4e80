/*
 * A bottom-anchored purchase dialog where the user picks a subject, then toggles class types under
 * it or picks a package, while a price label tracks the choice. A subject click sets courseId,
 * drops earlier class picks, the package choice and the price, and loads that subject's class
 * types into the middle grid. A class-type click adds or removes a ChooseCourseBean in
 * chooseCourseBeanList and rebuilds jsonArray from it. While a package is chosen (packageNum not
 * 0), its fee replaces the summed class prices. Confirm either posts a DownLoadEvent for an
 * already-bought class or opens ConfirmOrderActivity with goods_id, the JSON list and packageNum;
 * dismissing clears the selection flags in all three adapters.
 */
package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.payorder.ConfirmOrderActivity;
import com.privitro.taolischool.adapter.BuyClassAdapter;
import com.privitro.taolischool.adapter.BuyClassSubjectAdapter;
import com.privitro.taolischool.adapter.ChoosePackageAdapter;
import com.privitro.taolischool.bean.ChooseCourseBean;
import com.privitro.taolischool.bean.GoodInfoNewBean;
import com.privitro.taolischool.event.DownLoadEvent;
import com.privitro.taolischool.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//购买课程dialog
public class BuyClassDialog extends Dialog implements DialogInterface.OnDismissListener {
    private final RecyclerView recyclerViewPackage;
    private final RecyclerView recyclerViewClass;
    private final TextView tvPrice;
    /**
     * Fee of the last chosen package; the price label shows it instead of the class sum while
     * packageNum is not 0.
     */
    private double packageTotalFee;
    /**
     * 1 marks the current class type as already bought, which turns the confirm button into a
     * download action.
     */
    private int is_buy;
    private final TextView tvConfirm;
    private RecyclerView recyclerView;
    private BuyClassSubjectAdapter classSubjectAdapter;
    private BuyClassAdapter classAdapter;
    private ChoosePackageAdapter choosePackageAdapter;
    private GoodInfoNewBean.UnBuyCourseInfoBean courseInfoBean;
    private GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean;
    private int coursePosition = 0;
    private int childPosition = 0;

    /**
     * One entry per class type toggled on for the current subject; it is emptied on every subject
     * click.
     */
    private List<ChooseCourseBean> chooseCourseBeanList = new ArrayList<>();
    /**
     * -1 means no subject has been picked yet, and class-type clicks are refused until one is.
     */
    private int courseId = -1;

    private ChooseCourseBean chooseCourseBean;

    /**
     * Copy of chooseCourseBeanList, rebuilt after every change and sent as the "chooseCourse"
     * extra.
     */
    private JSONArray jsonArray = new JSONArray();

    private int packageNum = 0;//0是未选

    /**
     * courseList must hold at least one subject, because the class grid starts from the first
     * subject's class types.
     */
    public BuyClassDialog(Context context, List<GoodInfoNewBean.UnBuyCourseInfoBean> courseList, List<GoodInfoNewBean.PackageInfoBean> packageBeanList, String goods_id) {
        super(context, R.style.DialogStyle);
        setOnDismissListener(this);
        setContentView(R.layout.layout_buy_class_dialog);
        recyclerView = findViewById(R.id.recycler_subject);
        recyclerViewClass = findViewById(R.id.recycler_class);
        recyclerViewPackage = findViewById(R.id.recycler_package);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvPrice = findViewById(R.id.tv_price);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewClass.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewPackage.setLayoutManager(new GridLayoutManager(context, 3));
        classSubjectAdapter = new BuyClassSubjectAdapter(context, courseList);
        recyclerView.setAdapter(classSubjectAdapter);
        // The class grid gets an adapter only when the first subject has class types; otherwise
        // classAdapter stays null and later subject clicks cannot fill that grid.
        if (courseList.get(0).getChildInfo() != null) {
            classAdapter = new BuyClassAdapter(context, courseList.get(0).getChildInfo());
            classAdapter.setOnClassClickListener(new BuyClassAdapter.OnClassClickListener() {
                @Override
                public void onClick(GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean child, int position) {
                    if (courseId == -1) {
                        ToastHelper.showToast(context, "请先选择科目", Toast.LENGTH_LONG);
                        return;
                    }
                    // The chosen flag lives on the data item itself, so the grid shows the new
                    // state after notifyDataSetChanged below.
                    child.setChoose(!child.isChoose());
                    if (child.isChoose()) {
                        chooseCourseBean = new ChooseCourseBean();
                        chooseCourseBean.setCourseId(courseId);
                        chooseCourseBean.setClassType(child.getClassType());
                        chooseCourseBean.setTotalPrice(child.getClassPrice());
                        chooseCourseBeanList.add(chooseCourseBean);
                        jsonArray = (JSONArray) JSONArray.toJSON(chooseCourseBeanList);
                        Log.e("zlg", "添加：" + jsonArray);
                    } else {
                        // Entries are matched by class type alone, since the list only ever holds
                        // picks for the current subject.
                        for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                            if (chooseCourseBeanList.get(i).getClassType() == child.getClassType()) {
                                chooseCourseBeanList.remove(i);
                            }
                        }
                        jsonArray = (JSONArray) JSONArray.toJSON(chooseCourseBeanList);
                        Log.e("zlg", "移除：" + jsonArray);
                    }
                    //选择班型后价格
                    double totalPriceClass = 0.0;
                    // Example: class types priced "120" and "80" with no package give 200.0; with
                    // a package chosen, its fee is shown instead.
                    if (packageNum == 0) {
                        for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                            totalPriceClass = totalPriceClass + Double.parseDouble(chooseCourseBeanList.get(i).getTotalPrice());
                        }
                        tvPrice.setText("" + totalPriceClass);
                    } else {
                        tvPrice.setText("" + packageTotalFee);
                    }
                    childInfoBean = child;
                    childPosition = position;
                    // The confirm label follows the bought state of the class type clicked last.
                    is_buy = courseList.get(coursePosition).getChildInfo().get(childPosition).getIs_buy();
                    tvConfirm.setText(is_buy == 1 ? "下载" : "购买");
                    classAdapter.notifyDataSetChanged();
                }
            });
            recyclerViewClass.setAdapter(classAdapter);
        }

        choosePackageAdapter = new ChoosePackageAdapter(context, packageBeanList);
        recyclerViewPackage.setAdapter(choosePackageAdapter);

        classSubjectAdapter.setOnSubjectClickListener(new BuyClassSubjectAdapter.OnSubjectClickListener() {
            @Override
            public void onClick(GoodInfoNewBean.UnBuyCourseInfoBean item, int position) {
                courseId = item.getCourseId();
                // Switching subject discards all class types picked under the previous one.
                chooseCourseBeanList.clear();
                jsonArray = (JSONArray) JSONArray.toJSON(chooseCourseBeanList);
                tvPrice.setText("0.0");

                //点中科目后清空套餐选中状态
                if (choosePackageAdapter != null) {
                    // The package choice is reset only when the adapter holds a chosen package;
                    // packageTotalFee keeps its old value but is not shown while packageNum is 0.
                    if (choosePackageAdapter.getPackageBean() != null) {
                        packageNum = 0;
                        choosePackageAdapter.getPackageBean().setChoose(false);
                        choosePackageAdapter.notifyDataSetChanged();
                    }
                }
                //清除班型选中状态
                if (item.getChildInfo() != null) {
                    for (int i = 0; i < item.getChildInfo().size(); i++) {
                        item.getChildInfo().get(i).setChoose(false);
                    }
                }

                courseInfoBean = item;
                if (classAdapter != null) {
                    classAdapter.setList(item.getChildInfo());
                }
                coursePosition = position;
                // Until a class type is clicked, the confirm label takes its bought state from the
                // first class type of the chosen subject.
                if (courseList != null && courseList.size() > 0) {
                    if (courseList.get(coursePosition) != null) {
                        if (courseList.get(coursePosition).getChildInfo() != null) {
                            if (courseList.get(coursePosition).getChildInfo().size() > 0) {
                                if (courseList.get(coursePosition).getChildInfo().get(0) != null) {
                                    if (courseList.get(coursePosition).getChildInfo().size() > 0) {
                                        is_buy = courseList.get(coursePosition).getChildInfo().get(0).getIs_buy();
                                        tvConfirm.setText(is_buy == 1 ? "下载" : "购买");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        //套餐点击事件
        choosePackageAdapter.setOnPackageClickListener(new ChoosePackageAdapter.OnPackageClickListener() {
            @Override
            public void onClick(GoodInfoNewBean.PackageInfoBean item, int position) {
                // A chosen package sets packageNum and shows its fee; otherwise the price falls
                // back to the class sum, computed as in the class listener, and packageNum returns
                // to 0.
                if (item.isChoose()) {
                    packageNum = item.getPackageNum();
                    packageTotalFee = item.getTotalFee();
                    tvPrice.setText("" + item.getTotalFee());
                } else {
                    double totalPriceClass = 0.0;
                    for (int i = 0; i < chooseCourseBeanList.size(); i++) {
                        totalPriceClass = totalPriceClass + Double.parseDouble(chooseCourseBeanList.get(i).getTotalPrice());
                    }
                    tvPrice.setText("" + totalPriceClass);
                    packageNum = 0;
                }
            }
        });
        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bought content only triggers a download event; no order screen is opened.
                if (is_buy == 1) {
                    EventBus.getDefault().post(new DownLoadEvent());
                } else {
                    // With a package chosen, the order opens even when no class type is picked, so
                    // the JSON list may be empty.
                    if (packageNum != 0) {
                        getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                                .putExtra("goods_id", goods_id)
                                .putExtra("chooseCourse", jsonArray.toString())
                                .putExtra("packageNum", packageNum));
                    } else {
                        if (chooseCourseBeanList.size() > 0) {
                            getContext().startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                                    .putExtra("goods_id", goods_id)
                                    .putExtra("chooseCourse", jsonArray.toString())
                                    .putExtra("packageNum", packageNum));
                        } else {
                            // Without a package, at least one class type is needed before an order
                            // can be placed.
                            ToastHelper.showToast(context, "请选择要购买的科目以及对应班型", Toast.LENGTH_LONG);
                        }
                    }
                }
                // Runs in every branch, including after the warning toast, so onDismiss clears the
                // selections each time.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Pins the dialog to the bottom of the screen at full width, with height fitted to its
        // content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the adapters' selection flags are cleared here; courseId, packageNum and
        // chooseCourseBeanList keep their values across dismiss and show.
        Log.e("zlg", "清空选中");
        if (classAdapter != null) {
            classAdapter.clearChoose();
        }
        if (classSubjectAdapter != null) {
            classSubjectAdapter.clearChoose();
        }
        if (choosePackageAdapter != null) {
            choosePackageAdapter.clearChoose();
        }
    }
}
