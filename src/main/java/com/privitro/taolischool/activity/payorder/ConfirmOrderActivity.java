/*
 * Shows an order preview fetched from the server and turns it into a paid order. onCreate reads
 * goods_id, chooseCourse and packageNum from the intent and calls confirm_order(), which fills the
 * views and may preset address_id. Taps choose the pay method or open the address list, and the
 * chosen address arrives as a ChooseAddressEvent. submit_order() then posts the order and either
 * starts Alipay on a worker thread or sends a WeChat PayReq. Alipay's outcome comes back through
 * handler, a WeChat success arrives as WXPaySuccessEvent, and both success paths finish the
 * activity.
 */
package com.privitro.taolischool.activity.payorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.mine.person.MyAddressActivity;
import com.privitro.taolischool.bean.AliPlayResultModel;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ConfirmOrderBean;
import com.privitro.taolischool.bean.SubmitOrderBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.event.ChooseAddressEvent;
import com.privitro.taolischool.event.WXPaySuccessEvent;
import com.privitro.taolischool.util.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Used both to create api in onCreate and to register it before each WeChat payment.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.constraint_address)
    ConstraintLayout constraintAddress;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_ali)
    ImageView imgAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    private String goods_id;
    /**
     * "1" selects the Alipay path and "2" the WeChat path in submit_order(); Alipay is the
     * default.
     */
    private String pay_type = "1";
    private IWXAPI api;

    /**
     * Stays null until the preview returns an address or a ChooseAddressEvent sets one;
     * submit_order() refuses to post while it is null or empty.
     */
    private String address_id;
    private String chooseCourse;
    private int packageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_order);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        goods_id = getIntent().getStringExtra("goods_id");
        chooseCourse = getIntent().getStringExtra("chooseCourse");
        // Defaults to 0 when the extra is absent, and is sent as text, so 3 becomes "3".
        packageNum = getIntent().getIntExtra("packageNum", 0);
        confirm_order();
    }

    /**
     * Posts the goods, course and package count with the saved student id and token. On success it
     * copies the name, total, effective date, item count and address into the views.
     */
    public void confirm_order() {
        Map<String, String> m = new HashMap<>();
        m.put("student_id", PreferencesUtils.getStudent_id());
        m.put("token", PreferencesUtils.getToken());
        m.put("goods_id", goods_id);
        m.put("chooseCourse", chooseCourse);
        m.put("packageNum", packageNum + "");
        getHttpService().confirm_order(m)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ConfirmOrderBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ConfirmOrderBean> m) {
                        ConfirmOrderBean data = m.getData();
                        tvOrderName.setText(data.getGoods_name());
                        tvOrderMoney.setText(data.getTotal_price());
                        tvDate.setText(data.getEffective_date());
                        // An item count of 2 shows as "共2项"; the total appears twice, once plain
                        // and once after a "￥" sign.
                        textView21.setText("共" + data.getBuy_num() + "项");
                        tvOrderPrice.setText("￥" + data.getTotal_price());
                        // With no address in the reply, address_id stays null and the address row
                        // keeps its initial look until the user picks one.
                        if (data.getAdress_info() != null) {
                            address_id = data.getAdress_info().getAddress_id() + "";
                            imageView5.setImageResource(R.mipmap.ic_address_green);
                            textView18.setText(data.getAdress_info().getConsignee() + "     " + data.getAdress_info().getMobile() + "\n" + data.getAdress_info().getAddress());
                        }
                    }
                });
    }

    /**
     * Bound to four views by the generated binding. The pay method buttons only change pay_type
     * and the icons, which take effect at the next submit.
     */
    @OnClick({R.id.constraint_address, R.id.tv_order_pay, R.id.ll_ali, R.id.ll_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraint_address:
                // The address picked there is applied in onEvent(ChooseAddressEvent), not through
                // an activity result.
                Intent intent = new Intent(ConfirmOrderActivity.this, MyAddressActivity.class);

                startActivity(intent);
                break;
            case R.id.tv_order_pay:
                submit_order();
                break;
            case R.id.ll_ali:
                pay_type = "1";
                imgAli.setImageResource(R.mipmap.ic_click_true);
                imgWx.setImageResource(R.mipmap.ic_click_false);
                break;
            case R.id.ll_wx:
                pay_type = "2";
                imgAli.setImageResource(R.mipmap.ic_click_false);
                imgWx.setImageResource(R.mipmap.ic_click_true);
                break;
        }
    }

    /**
     * Checks the address, then posts the order with the current pay_type. The reply carries an
     * Alipay order string or WeChat prepay fields, and the branch below reads the matching part.
     */
    public void submit_order() {
        // TextUtils.isEmpty covers both null and "", so a preview without an address blocks
        // payment until one is chosen.
        if (TextUtils.isEmpty(address_id)) {
            ToastText("请选择您的收货地址");
            return;
        }
        Map<String, String> m = new HashMap<>();
        m.put("student_id", PreferencesUtils.getStudent_id());
        m.put("token", PreferencesUtils.getToken());
        m.put("goods_id", goods_id);
        m.put("address_id", address_id);
        m.put("pay_type", pay_type);
        m.put("chooseCourse", chooseCourse);
        m.put("packageNum", packageNum + "");
        getHttpService().submit_order(m)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<SubmitOrderBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("zlg", "失败=======" + e.toString());
                        super.onError(e);
                    }

                    @Override
                    protected void onDoNext(BasicModel<SubmitOrderBean> orderBeanBasicModel) {
                        // The pay_type the order was submitted with decides the path, even when
                        // the method is changed while the request is in flight.
                        if (m.get("pay_type").equals("1")) {
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // The outcome is passed to handler because toasts and finish() belong
                            // on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PayTask aliPay = new PayTask(ConfirmOrderActivity.this);
                                    Map<String, String> result = aliPay.payV2(orderBeanBasicModel.getData().getResponse(), true);//参数为服务端，返回的支付链接
                                    try {
                                        Gson gson = new Gson();
                                        AliPlayResultModel aliPlayResultModel = gson.fromJson(result.get("result"), AliPlayResultModel.class);
                                        String resultStatus = result.get("resultStatus");
                                        // memo is written before the message is sent, and
                                        // handler's case 2 shows it.
                                        memo = result.get("memo");
                                        // Only "9000" sends message 0, and any other status sends
                                        // 2. If resultStatus is missing, equals throws, the catch
                                        // only prints the trace, and no message is sent.
                                        if (resultStatus.equals("9000")) {//支付成功
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            handler.sendEmptyMessage(2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            // Registers the id, then copies the server's prepay fields into the
                            // request. packageValue is the fixed "Sign=WXPay" that WeChat Pay
                            // expects for app payments. The result does not come back here but as
                            // a WXPaySuccessEvent.
                            api.registerApp(WX_APP_ID);
                            SubmitOrderBean orderBean = orderBeanBasicModel.getData();
                            PayReq req = new PayReq();
                            req.appId = orderBean.getAppid();
                            req.partnerId = orderBean.getPartnerid();
                            req.prepayId = orderBean.getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = orderBean.getNoncestr();
                            req.timeStamp = orderBean.getTimestamp();
                            req.sign = orderBean.getSign();
                            api.sendReq(req);
                        }
                    }
                });

    }

    String memo;
    /**
     * Created on the main thread with the activity, so handleMessage runs there. A what of 0 shows
     * a success toast and finishes, 2 toasts memo, and other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastText("支付成功");
                    finish();
                    break;
                case 2:
                    ToastText(memo);
                    break;
            }
        }
    };

    /**
     * Replaces the shown address and address_id with the picked one; a null event changes nothing.
     */
    @Subscribe
    public void onEvent(ChooseAddressEvent event) {
        if (event != null) {
            imageView5.setImageResource(R.mipmap.ic_address_green);
            textView18.setText(event.getAddressBean().getConsignee() + "     " + event.getAddressBean().getMobile() + "\n" + event.getAddressBean().getAddress());
            address_id = event.getAddressBean().getAddress_id();
        }
    }

    /**
     * Any posted WXPaySuccessEvent closes this screen, whichever order it belongs to.
     */
    @Subscribe
    public void onEvent(WXPaySuccessEvent wxPaySuccessEvent) {
        finish();
    }
}
