/*
 * Lets a user set a new password for the mobile number passed in the "mobile" extra, after
 * confirming that number with an SMS code. Getting the code takes three steps: getCode(View) asks
 * the server for a random code and stores it in randomCode, showCaptcha opens a graphic captcha
 * popup, and a passed captcha calls getCode(View, String), which sends the SMS request with that
 * randomCode. upd_passwd checks the typed passwords locally, posts them with the code and the
 * stored student id and token, and closes the screen on a successful reply.
 */
package com.privitro.taolischool.activity.mine.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.RandomBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.util.PwdCheckUtil;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.ViewUtil;
import com.privitro.taolischool.view.captcha.Captcha;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.tv_confirm_new_pwd)
    EditText tvConfirmNewPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Only one captcha popup is held at a time, so showCaptcha and onDestroy can dismiss whichever
     * one is current.
     */
    private PopupWindow popupWindow;
    private String mobile;
    /**
     * Set from the server reply in getCode(View) and sent back by getCode(View, String); the
     * captcha that leads to that second call opens only after this value is stored.
     */
    private String randomCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_pwd);
        ButterKnife.bind(this);
        // getCode(View) sends this number after reading it back from tvMobile and trimming it,
        // while the other two requests send this field directly.
        mobile = getIntent().getStringExtra("mobile");
        tvMobile.setText(mobile);

        // Only the confirm field drives the button colour: any text makes it green and an empty
        // field makes it gray. Clicks are not blocked here, and upd_passwd runs its own checks.
        tvConfirmNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvConfirm.setBackgroundResource(R.drawable.shape_green);
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });
    }

    /**
     * 点击获取验证码弹出图形验证码
     *
     * @param view
     */
    public void getCode(final View view) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", tvMobile.getText().toString().trim());

        // The captcha opens only inside onDoNext, so a failed request shows no popup and leaves
        // randomCode unchanged.
        getHttpService().toSetRandom(map)
                .compose(this.<BasicModel<RandomBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<RandomBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<RandomBean> model) {
                        randomCode = model.getData().getRandomCode();
                        showCaptcha(view);
                    }
                });

    }

    /**
     * Sends the SMS request for scene "2" with the stored randomCode, then locks the tapped view
     * and counts down on its label, so the view must be a TextView. The code argument is not read.
     */
    public void getCode(final View view, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("scene", "2");
        map.put("randomCode", randomCode);
        getHttpService().send_smsExt(map)
                .compose(this.< BasicModel >apply())
                .subscribe(new BaseSubscriber<BasicModel>(this,true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        view.setClickable(false);

                        // bindToLifecycle ends the countdown with the activity, so no label
                        // updates reach a destroyed screen.
                        ViewUtil.countdown(60)
                                .compose(bindToLifecycle())
                                .subscribe(new BaseSubscriber<Integer>() {
                                    @Override
                                    protected void onDoNext(Integer integer) {
                                        // The view becomes tappable again once the emitted value
                                        // is zero or less. At 0 the label shows the prefix with no
                                        // number, and a value such as 42 is appended after the
                                        // prefix.
                                        if (integer <= 0) view.setClickable(true);
                                        ((TextView) view).setText("重新获取 " + (integer == 0 ? "" : String.valueOf(integer)));
                                    }
                                });


                    }

                });
    }

    /**
     * Each call dismisses the popup shown before, creates a new PopupWindow and replaces the
     * field. Touching outside the popup dismisses it.
     */
    private void showCaptcha(final View view) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.captch, llRoot, false);
        final Captcha captcha = inflate.findViewById(R.id.captCha);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(llRoot, Gravity.CENTER_VERTICAL, 0, 0);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                Toast.makeText(ModifyPwdActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
                getCode(view, "");
                return "验证通过";
            }

            @Override
            public String onFailed(int failCount) {
                Toast.makeText(ModifyPwdActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(ModifyPwdActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A captcha still open when the screen goes is closed with it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: both password fields
     * empty, a new password shorter than 6 characters, PwdCheckUtil.isLetterDigit rejecting it,
     * then the two entries differing. For example, "abc12" stops at the length check, while
     * "abcdef" passes it and is then judged by isLetterDigit.
     */
    public void upd_passwd(View view) {
        if (TextUtils.isEmpty(getTextStr(R.id.tv_confirm_new_pwd)) && TextUtils.isEmpty(getTextStr(R.id.et_new_pwd))) {
            ToastText("密码不可为空");
            return;
        }

        if (getTextStr(R.id.et_new_pwd).length() < 6) {
            ToastText("密码长度不可低于6位");
            return;
        }

        if (!PwdCheckUtil.isLetterDigit(getTextStr(R.id.et_new_pwd))) {
            ToastText("密码需要同时包含字母和数字");
            return;
        }

        if (!getTextStr(R.id.et_new_pwd).equals(getTextStr(R.id.tv_confirm_new_pwd))) {
            ToastText("两次密码输入不一样");
            return;
        }
        // The request carries the stored student id and token, the mobile from the intent, the
        // typed code and both password entries.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("mobile", mobile);
        map.put("verification_code", getTextStr(R.id.et_code));
        map.put("passwd", getTextStr(R.id.et_new_pwd));
        map.put("confirm_passwd", getTextStr(R.id.tv_confirm_new_pwd));

        getHttpService().upd_passwd(map)
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        // The screen closes only after a reply reaches onDoNext; errors are left
                        // to BaseSubscriber.
                        finish();
                    }
                });
    }

}
