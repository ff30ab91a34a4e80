/*
 * Changes the account's phone number in two rounds on the same screen. First a code is sent to the
 * current number passed in and checked; then the field is unlocked for a new number, which is
 * checked the same way. The stepTwo flag picks which check request next sends, and whether success
 * switches steps or closes the screen. The code request reads the number from the field each time,
 * so it follows whichever step is showing.
 */
package com.privitro.taolischool.activity.mine.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号：第一步验证原手机号(chk_old_mobile)，第二步验证新手机号(chk_new_mobile)
 */
public class ModifyMobileStepOneActivity extends BaseActivity {

    private EditText etMobile;
    private TextView tvGetCode;
    /**
     * False while the old number is being verified. It is set once after the old number passes and
     * is never cleared.
     */
    private boolean stepTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile);
        etMobile = findViewById(R.id.et_mobile);
        tvGetCode = findViewById(R.id.tv_get_code);
        etMobile.setText(getIntent().getStringExtra("mobile"));
        etMobile.setEnabled(false);
    }

    private Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // Read fresh from the field, so in step two this is the newly typed number.
        map.put("mobile", getTextStr(R.id.et_mobile).trim());
        return map;
    }

    /**
     * 给当前步骤的手机号发送验证码
     */
    public void getCode(View view) {
        if (TextUtils.isEmpty(getTextStr(R.id.et_mobile).trim())) {
            ToastText("请输入手机号");
            return;
        }
        getHttpService().send_sms(map())
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        // Captures the step at send time. A countdown started in step one keeps
                        // running after the switch but no longer touches the button.
                        final boolean step = stepTwo;
                        // The button stays unclickable until the countdown reaches zero. At that
                        // point it shows the default label again and accepts taps.
                        tvGetCode.setClickable(false);
                        ViewUtil.countdown(60)
                                .compose(bindToLifecycle())
                                .subscribe(new BaseSubscriber<Integer>() {
                                    @Override
                                    protected void onDoNext(Integer integer) {
                                        //换到第二步后，上一步的倒计时不再更新按钮
                                        if (step != stepTwo) return;
                                        if (integer <= 0) tvGetCode.setClickable(true);
                                        tvGetCode.setText(integer <= 0 ? "获取验证码" : "重新获取 " + integer);
                                    }
                                });
                    }
                });
    }

    public void next(View view) {
        if (TextUtils.isEmpty(getTextStr(R.id.et_code).trim())) {
            ToastText("请输入验证码");
            return;
        }
        // The code is added on top of the common fields. The current step decides whether the
        // old-number or the new-number check is called.
        Map<String, String> map = map();
        map.put("verification_code", getTextStr(R.id.et_code).trim());
        (stepTwo ? getHttpService().chk_new_mobile(map) : getHttpService().chk_old_mobile(map))
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        if (stepTwo) {
                            finish();
                            return;
                        }
                        //第二步：输入新手机号
                        stepTwo = true;
                        // Unlocks and clears the number field and resets the code field and the
                        // code button, so step two starts empty with the button usable.
                        etMobile.setEnabled(true);
                        etMobile.setText("");
                        etMobile.setHint("请输入新手机号");
                        tvGetCode.setClickable(true);
                        tvGetCode.setText("获取验证码");
                        setText(R.id.et_code, "");
                        setText(R.id.tv_next, "确定");
                    }
                });
    }
}
