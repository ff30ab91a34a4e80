/*
 * Settings screen that routes taps on its rows to a Wi-Fi-only download switch kept in shared
 * preferences, a feedback form, an about page, logout, account closure and an update check.
 * Requests carry the student id and token from preferences, except the update check, which sends
 * an empty map. The logout and account-closure confirmations share one dialog field and act only
 * when the confirm view is tapped. The update check compares the server's version number with the
 * installed version code and hands newer builds to the version checker library for download.
 */
package com.privitro.taolischool.activity.mine.set;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.activity.mine.KeFuActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.AboutUsBean;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.VersionBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.LoginOutDialog;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.update.UpdateBaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {

    LinearLayout llWifiDown;
    LinearLayout llFeedback;
    LinearLayout llAboutUs;
    TextView tvVersionCode;
    LinearLayout llLoginOut;
    LinearLayout llWriteOff;
    LinearLayout llCheckVersion;

    private LoginOutDialog loginOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set);
        ButterKnife.bind(this);
        // Shows the installed version name with a "V" prefix.
        tvVersionCode.setText("V" + getPackageInfo().versionName);
        // The switch is on only when the stored value is exactly "1"; a missing value reads as
        // off.
        llWifiDown.setSelected("1".equals(PreferencesUtils.getSharePreStr(this, "wifi_down")));
    }

    @OnClick({R.id.ll_wifi_down, R.id.ll_feedback, R.id.ll_about_us, R.id.ll_login_out, R.id.ll_Write_off, R.id.ll_check_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wifi_down:
                //仅WiFi下载开关
                llWifiDown.setSelected(!llWifiDown.isSelected());
                // Stored as "1" or "0", matching what onCreate reads back.
                PreferencesUtils.putSharePre(this, "wifi_down", llWifiDown.isSelected() ? "1" : "0");
                ToastText(llWifiDown.isSelected() ? "已开启仅WiFi下载" : "已关闭仅WiFi下载");
                break;
            case R.id.ll_feedback:
                feedback();
                break;
            case R.id.ll_about_us:
                about_ours();
                break;
            case R.id.ll_login_out:
                // Any tap routed to this listener closes the dialog; only the confirm view also
                // logs out.
                loginOutDialog = new LoginOutDialog(this, "确定退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_confirm) login_out();
                        loginOutDialog.dismiss();
                    }
                });
                loginOutDialog.show();
                break;
            case R.id.ll_Write_off:
                //注销账号没有接口，交给客服处理
                loginOutDialog = new LoginOutDialog(this, "注销账号需联系客服处理，是否前往在线客服？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm opens the support chat screen; the dialog closes on any routed
                        // tap.
                        if (v.getId() == R.id.tv_confirm) launch(KeFuActivity.class);
                        loginOutDialog.dismiss();
                    }
                });
                loginOutDialog.show();
                break;
            case R.id.ll_check_version:
                appVersion();
                break;
        }
    }

    /**
     * A new map per call, so keys added for one request, such as the feedback content, stay out of
     * the next.
     */
    private Map<String, String> userMap() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        return map;
    }

    /**
     * 意见反馈：输入内容后提交
     */
    public void feedback() {
        final EditText editText = new EditText(this);
        editText.setHint("请输入您的意见或建议");
        // The dialog closes on either button. A blank entry only shows a toast and sends nothing.
        new AlertDialog.Builder(this).setTitle("意见反馈").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastText("请输入反馈内容");
                        return;
                    }
                    Map<String, String> map = userMap();
                    map.put("content", editText.getText().toString().trim());
                    getHttpService().feedback(map).compose(this.<BasicModel>apply())
                            .subscribe(new BaseSubscriber<BasicModel>() {
                                @Override
                                protected void onDoNext(BasicModel model) {
                                    ToastText(model.getMsg());
                                }
                            });
                }).show();
    }

    public void about_ours() {
        getHttpService().about_ours(userMap()).compose(this.<BasicModel<AboutUsBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<AboutUsBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<AboutUsBean> model) {
                        // Opens the shared web screen with the server-supplied page address under
                        // the "webUrl" extra that screen reads.
                        startActivity(new Intent(SetActivity.this, WebActivity.class)
                                .putExtra("title", "关于我们")
                                .putExtra("webUrl", model.getData().getUrl()));
                    }
                });
    }

    public void login_out() {
        getHttpService().login_out(userMap()).compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // Stored login data is cleared before the login screen opens. The new-task
                        // and clear-task flags drop every screen of this task, so back cannot
                        // return here.
                        PreferencesUtils.setEmpty();
                        startActivity(new Intent(SetActivity.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                });
    }

    /**
     * 检查更新：服务器版本号大于当前版本时下载新版本
     */
    public void appVersion() {
        getHttpService().appVersion(new HashMap<>()).compose(this.<BasicModel<VersionBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<VersionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<VersionBean> model) {
                        VersionBean data = model.getData();
                        // Only a strictly higher server number triggers a download: server 12
                        // against installed 11 downloads, while 11 against 11 reports up to date.
                        // A missing payload also reports up to date.
                        if (data == null || data.getVersion() <= getPackageInfo().versionCode) {
                            ToastText("已是最新版本");
                            return;
                        }
                        //同 MainActivity：自定义弹窗，静默下载到公共下载目录
                        DownloadBuilder builder = AllenVersionChecker.getInstance()
                                .downloadOnly(UIData.create().setDownloadUrl(data.getDownUri()).setContent(data.getDesc()));
                        // The library shows this dialog instead of its own, filled with the update
                        // text from the response.
                        builder.setCustomVersionDialogListener((context, versionBundle) -> {
                            UpdateBaseDialog dialog = new UpdateBaseDialog(context, R.style.UpdateBaseDialog, R.layout.update_dialog_two);
                            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(versionBundle.getContent());
                            dialog.setCanceledOnTouchOutside(true);
                            return dialog;
                        });
                        // The download runs silently and the APK is written to the public
                        // Downloads directory.
                        builder.setSilentDownload(true);
                        builder.setDownloadAPKPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
                        builder.executeMission(SetActivity.this);
                    }
                });
    }

    /**
     * Falls back to a blank PackageInfo if the package cannot be found. Its versionCode is 0, so
     * any positive server version would count as newer.
     */
    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }
}
