/*
 * Runs the login screen: the user ticks the agreement box, picks the phone-code tab or the account
 * tab, and submits. A second request must then succeed before the user id and token are stored and
 * the main screen opens. For phone login, getCode(View) first fetches a random code for the
 * entered number and shows a captcha in a popup. Passing the captcha calls getCode(View, String),
 * which starts the tapped RegisterTimeCountTextView and sends the random code with the SMS
 * request. The fields type, randomCode and popupWindow carry state between these callbacks, and a
 * saved token skips the screen at start.
 */
package com.privitro.taolischool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ChecklsChooseBean;
import com.privitro.taolischool.bean.DaysBean;
import com.privitro.taolischool.bean.RandomBean;
import com.privitro.taolischool.bean.TabEntity;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.tinker.SampleApplicationLike;
import com.privitro.taolischool.util.DensityUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.RomUtil;
import com.privitro.taolischool.view.RegisterTimeCountTextView;
import com.privitro.taolischool.view.captcha.Captcha;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The bound views below are filled by ButterKnife.bind in onCreate and are null before it runs.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.img_login_bg)
    ImageView imgLoginBg;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.et_loginPhone)
    EditText etLoginPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.tv_login_explain)
    TextView tvLoginExplain;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tab_login)
    CommonTabLayout tabLogin;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.tv_userRules)
    TextView tvUserRules;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private String phone;
    private String password;
    /**
     * Holds the selected tab index. 0 sends the phone and SMS code to mobile_login; any other
     * value sends name and password to account_login.
     */
    private int type = 0;
    /**
     * Flips with each tap on img_agree, and codeLogin refuses to send anything while it is false.
     */
    private boolean isAgree = false;
    private PopupWindow popupWindow;
    /**
     * Set by getCode(View) from the server's answer and sent with the SMS request once the captcha
     * passes.
     */
    private String randomCode;
    private DaysBean daysBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = imgLoginBg.getLayoutParams();
        // The background keeps a 375:475 width-to-height ratio. For mWidth 750 this gives 750 ×
        // 475 / 375 = 950 px; the float literals keep the division from truncating before the
        // cast.
        int mHeight = (int) (mWidth * 475f / 375f);
        layoutParams.height = mHeight;
        imgLoginBg.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The form's top margin is the background height less 120 dp, so the form overlaps the
        // lower 120 dp of the image. For a 950 px image at 3 px per dp, the margin is 950 − 360 =
        // 590 px. The side margins are 28 dp and the bottom margin is 20 dp.
        layoutParams1.setMargins(DensityUtils.dip2px(this, 28), mHeight - DensityUtils.dip2px(this, 120),
                DensityUtils.dip2px(this, 28), DensityUtils.dip2px(this, 20));
        llLogin.setLayoutParams(layoutParams1);
        // A non-empty saved token means a session exists, so the main screen opens and this one
        // finishes. finish() does not return, so the rest of onCreate still runs.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
            launch(MainActivity.class);
            finish();
        }

        // The title and icon arrays are field initializers, so they are set before onCreate runs
        // even though they are declared below. The icon arrays must be at least as long as
        // mTitles, or this loop throws.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLogin.setTabData(mTabEntities);
        tabLogin.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index is kept in type for codeLogin, which reads it to choose the
                // request.
                type = position;
                // Tab 0 shows the code input and any other tab shows the password input; the
                // explanation text is hidden either way.
                if (position == 0) {
                    tvLoginExplain.setVisibility(View.GONE);
                    llPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                } else {
                    tvLoginExplain.setVisibility(View.GONE);
                    llPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        agreementList();
        initPrivacy();
    }

    public void agreementList() {
        // The agreement list is fetched once per onCreate. daysBean is set only when onDoNext
        // runs.
        getHttpService().agreementList().compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<DaysBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<DaysBean> t) {
                        daysBean = t.getData();
                    }
                });

    }

    @OnClick({R.id.tv_login, R.id.img_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_agree:
                // Each tap flips the agreement flag and swaps the check image to match.
                isAgree = !isAgree;
                imgAgree.setImageResource(isAgree ? R.mipmap.ic_click_true : R.mipmap.ic_click_false);
                break;
            case R.id.tv_login:
                // Both tabs submit through codeLogin, which reads type to tell them apart.
                codeLogin();
                break;
        }
    }

    /**
     * Parallel arrays indexed by tab position: position 0 is the phone tab and 1 the account tab,
     * matching the branches in onTabSelect and codeLogin.
     */
    private int[] mIconSelectIds = {0, 0};
    private int[] mIconUnselectIds = {0, 0};
    private String[] mTitles = {"手机登录", "账号登录"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /*
     * 获取图片验证码
     * */
    public void getCode(View view) {
        // Stops before any request when the phone box is empty.
        if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
            Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> phoneParams = new HashMap<>();
        phoneParams.put("mobile", etLoginPhone.getText().toString().trim());

        getHttpService().toSetRandom(phoneParams)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<RandomBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<RandomBean> t) {
                        // The random code is stored before the captcha is shown, because passing
                        // the captcha sends it with the SMS request. The same view is passed on so
                        // its countdown can start.
                        randomCode = t.getData().getRandomCode();
                        showCaptcha(view);
                    }
                });
    }

    /*
     * 获取短信验证码
     * */
    public void getCode(View view, String edit) {
        ((RegisterTimeCountTextView) view).start();
        // The phone is read again here, so the number in the box at the moment of passing the
        // captcha is the one that gets the SMS. The countdown has already started before this
        // request, so it runs even if sending fails.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", ((TextView) findViewById(R.id.et_loginPhone)).getText().toString().trim());
        params.put("scene", "1");
        // The value getCode(View) stored just before the captcha appeared.
        params.put("randomCode", randomCode);
        getHttpService().send_smsExt(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel t) {
                        ToastText(t.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each call dismisses the popup shown before and creates a new one over rlRoot; touching
     * outside it dismisses it. Success closes the popup and requests the SMS with the same view.
     * Failures reset the captcha and leave the popup open.
     */
    private void showCaptcha(final View view) {
        // Inflating against rlRoot with attach set to false gives the view rlRoot's layout params
        // without adding it to rlRoot.
        View v = LayoutInflater.from(this).inflate(R.layout.captch, rlRoot, false);
        Captcha captcha = v.findViewById(R.id.captCha);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // CENTER_VERTICAL with zero offsets places the popup at the vertical middle of rlRoot's
        // window.
        popupWindow.showAtLocation(rlRoot, Gravity.CENTER_VERTICAL, 0, 0);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {

            @Override
            public String onAccess(long time) {
                // The popup is closed before the SMS request starts, and the returned text goes
                // back to Captcha.
                popupWindow.dismiss();
                getCode(view, "");
                return "验证通过";
            }

            @Override
            public String onFailed(int count) {
                Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                // reset(true) clears the failed attempt so the user can try again in the same
                // popup.
                captcha.reset(true);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                // Reaching the failure limit is handled like a single failure: a message, a reset,
                // and the popup stays open.
                Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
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

    public void codeLogin() {
        // Checks run in a fixed order: agreement, then phone, then the code or password for the
        // selected tab. The first failing check shows a message and sends nothing.
        if (!isAgree) {
            Toast.makeText(this, "请先同意下方用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Read through findViewById rather than the bound etLoginPhone; both refer to the same
        // view id.
        phone = ((TextView) findViewById(R.id.et_loginPhone)).getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 0) {
            String code = ((TextView) findViewById(R.id.et_code)).getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("mobile", phone);
            params.put("verification_code", code);
            // pmod carries the system name from getRom for both login kinds.
            params.put("pmod", getRom());
            getHttpService().mobile_login(params)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel<UserModel>>(this, true) {
                        @Override
                        protected void onDoNext(BasicModel<UserModel> t) {
                            // A successful login saves nothing yet; checkIsChoose runs a second
                            // request first.
                            checkIsChoose(t.getData());
                        }
                    });
        } else {
            password = ((TextView) findViewById(R.id.edit_pwd)).getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The account tab sends the phone box's text as name, so the same input serves as a
            // phone number or an account name.
            params.put("name", phone);
            params.put("password", password);
            params.put("pmod", getRom());
            getHttpService().account_login(params)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel<UserModel>>(this, true) {
                        @Override
                        protected void onDoNext(BasicModel<UserModel> t) {
                            checkIsChoose(t.getData());
                        }

                        // A failed request closes the loading dialog and is shown to the user.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    public void serBox(UserModel userModel) {
        // The id and token are written before the main screen opens, and the saved token is what
        // makes the next onCreate skip this screen.
        PreferencesUtils.putSharePre(SampleApplicationLike.get(), "user_id", userModel.getStudent_id());
        PreferencesUtils.putSharePre(SampleApplicationLike.get(), "token", userModel.getToken());
        SampleApplicationLike.get().initPolyv();
        launch(MainActivity.class);
        ToastText("登录成功");
        // Finishing removes the login screen, so going back from the main screen does not return
        // here.
        finish();
    }

    /**
     * Login completes only when this request reaches onDoNext. The response body is not inspected,
     * and an error is shown and leaves the user on this screen with nothing saved.
     */
    private void checkIsChoose(UserModel userModel) {
        Map<String, String> params = new HashMap<>();
        // Sends the id and token from the login response; neither has been stored at this point.
        params.put("student_id", userModel.getStudent_id());
        params.put("token", userModel.getToken());
        getHttpService().checkIsChoose(params)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<ChecklsChooseBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ChecklsChooseBean> t) {
                        serBox(userModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initPrivacy() {
        // The clickable parts are found by character offsets, so the text and the offsets must
        // change together. 《用户协议》 covers indices 9 to 14 and 《隐私政策》 covers 16 to 21, with the end
        // values 15 and 22 exclusive; 和 at index 15 stays plain.
        SpannableString spannableString = new SpannableString("我已经阅读同意相关《用户协议》和《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("webUrl", "http://api.app.example/agreement/userRules.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                // The link is drawn in the primary color with its underline removed.
                ds.setUnderlineText(false);
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("webUrl", "http://api.app.example/agreement/privacy.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The same two ranges also get a ForegroundColorSpan in the primary color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                9, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUserRules.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the two links would not open.
        tvUserRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取用户机型
     **/
    private String getRom() {
        // Checks run in this order and the first match wins; any other system gets the last
        // fallback value.
        if (RomUtil.isEmui()) {
            return "华为";
        } else if (RomUtil.isFlyme()) {
            return "魅族";
        } else if (RomUtil.isMiui()) {
            return "小米";
        } else if (RomUtil.isOppo()) {
            return "oppo";
        } else if (RomUtil.isVivo()) {
            return "vivo";
        } else {
            return "其他";
        }
    }
}
