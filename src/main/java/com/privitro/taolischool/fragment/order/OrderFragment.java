/*
 * Shows the user's orders filtered by a status code that setStatus sets before loading. onRefresh
 * sends the student id, token and status to my_order and replaces the list. Each row shows a pay
 * or evaluate button depending on the order's own status, plus a delete button that first asks for
 * confirmation in a CancelDialog. Pay and delete both call the server and rerun onRefresh once the
 * server replies, so the list is reloaded after those actions.
 */
package com.privitro.taolischool.fragment.order;

import android.content.Intent;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.order.EvaluateActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.OrderNewBean;
import com.privitro.taolischool.bean.OrderPayBean;
import com.privitro.taolischool.common.base.BaseListFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.CancelDialog;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表：status 0 全部，2 待支付，1 待评价
 */
public class OrderFragment extends BaseListFragment<OrderNewBean, BaseViewHolder> {

    /**
     * Sent as the status parameter; it stays 0 unless setStatus is called before the first
     * refresh.
     */
    private int status;
    private CancelDialog cancelDialog;

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_order;
    }

    /**
     * Builds a fresh map on each call, so an order_id or status added for one request never
     * carries into another.
     */
    private Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        return map;
    }

    @Override
    public void onRefresh() {
        Map<String, String> map = map();
        map.put("status", String.valueOf(status));
        getHttpService().my_order(map).compose(this.<BasicModel<List<OrderNewBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<OrderNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<OrderNewBean>> model) {
                        showEmpty(model.getData() == null || model.getData().isEmpty(), "暂无订单", R.mipmap.icon_empty_download);
                        getQuickAdapter().setNewData(model.getData());
                        onRefreshComplete();
                    }
                });
    }

    @Override
    protected void cover(BaseViewHolder helper, final OrderNewBean item) {
        GlideUtils.displayImage(helper.getView(R.id.img_order), item.getImages());
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getTotal_price());
        helper.setText(R.id.tv_state, item.getStatus_text());
        // setGone hides the view when the condition is true: an order with status 2 shows only the
        // pay button, status 1 shows only evaluate, and any other status shows neither.
        helper.setGone(R.id.tv_pay, item.getStatus() != 2);
        helper.setGone(R.id.tv_evaluate, item.getStatus() != 1);
        // Listeners are reset on every bind, so a recycled row acts on the item it was last bound
        // to.
        helper.getView(R.id.tv_pay).setOnClickListener(v -> order_payment(item));
        helper.getView(R.id.tv_evaluate).setOnClickListener(v ->
                startActivity(new Intent(getContext(), EvaluateActivity.class).putExtra("OrderNewBean", item)));
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            // Kept in a field so the confirm lambda can dismiss it; a newer tap on delete replaces
            // the reference.
            cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "删除订单", v1 -> {
                Map<String, String> map = map();
                map.put("order_id", item.getOrder_id() + "");
                getHttpService().del_order(map).compose(this.<BasicModel>apply())
                        .subscribe(new BaseSubscriber<BasicModel>() {
                            @Override
                            protected void onDoNext(BasicModel model) {
                                ToastText(model.getMsg());
                                onRefresh();
                            }
                        });
                // Dismissed as soon as the request starts, without waiting for the reply; the list
                // refreshes later from onDoNext.
                cancelDialog.dismiss();
            });
            cancelDialog.show();
        });
    }

    /**
     * 待支付订单继续支付：结果(包括服务器拒绝的原因)以提示显示，成功后刷新列表
     */
    public void order_payment(OrderNewBean item) {
        Map<String, String> map = map();
        map.put("order_id", item.getOrder_id() + "");
        getHttpService().order_payment(map).compose(this.<BasicModel<OrderPayBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<OrderPayBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<OrderPayBean> model) {
                        ToastText(model.getMsg());
                        onRefresh();
                    }
                });
    }
}
