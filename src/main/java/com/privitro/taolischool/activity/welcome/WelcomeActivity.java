/*
 * Runs the splash screen: a once-per-second countdown, an optional server-supplied start image,
 * and routing to the next screen. On first run, a non-cancelable policy dialog must be accepted
 * before the countdown and image request begin; refusing closes the activity. Message 0 on handler
 * drives the countdown. When it reaches zero, the saved token and the first-run flag pick
 * MainActivity, LoginActivity or GuideActivity. The start page data fetched by getStartImg
 * supplies both the image and the link that tv_go_page opens. onDestroy and the tv_go_page click
 * clear pending ticks, so no later tick launches another screen.
 */
package com.privitro.taolischool.activity.welcome;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apowersoft.dlnasender.api.listener.WxDlnaSenderInitCallback;
import com.bumptech.glide.Glide;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.StartPageDooBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.dialog.PolicyDialog;
import com.privitro.taolischool.polyv.screen.PolyvScreencastManager;
import com.privitro.taolischool.tinker.SampleApplicationLike;
import com.privitro.taolischool.util.Constants;
import com.privitro.taolischool.util.PreferencesUtils;

public class WelcomeActivity extends BaseActivity {
  @BindView(R.id.tv_skip)
  TextView tvSkip;
  @BindView(R.id.iv_start)
  ImageView ivStart;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.tv_go_page)
  TextView tvGoPage;

  /**
   * Ticks remaining; each tick decrements before checking, so from 4 the label shows 3s, 2s and
   * 1s, and navigation happens on the fourth tick, about four seconds after the first send.
   */
  int countdown = 4;
  /**
   * Last start page payload; it stays null until the request succeeds and is read by the
   * tv_go_page click.
   */
  private StartPageDooBean data;
  Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == 0) {
            countdown--;
            if (countdown == 0) {
              if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
                launch(MainActivity.class);
              } else {
                if (!SampleApplicationLike.get().isFirst()) {
                  launch(LoginActivity.class);
                } else {
                  launch(GuideActivity.class);
                }
              }
              finish();
            } else {
              tvSkip.setText("跳过" + countdown + "s");
              // Re-posting from inside the handler keeps the countdown going one second at a time
              // until it reaches zero.
              handler.sendEmptyMessageDelayed(0, 1000);
            }
          }
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_welcome);
    ButterKnife.bind(this);
    // Not cancelable, so only the agree or refuse button can close it.
    PolicyDialog policyDialog = new PolicyDialog(this);
    policyDialog.setCancelable(false);
    policyDialog.setOnPolicyClickListener(
        new PolicyDialog.OnPolicyClickListener() {
          @Override
          public void onArgeeClick() {
            // Stores false under IS_FIRST, then starts screencast setup, the countdown and the
            // image request, which a returning user gets straight away in the else branch.
            SampleApplicationLike.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).apply();
            initScreencast();
            policyDialog.dismiss();
            handler.sendEmptyMessageDelayed(0, 1000);
            getStartImg();
          }

          @Override
          public void onRefuseClick() {
            finish();
          }
        });
    if (SampleApplicationLike.get().isFirst()) {
      policyDialog.show();
    } else {
      handler.sendEmptyMessageDelayed(0, 1000);
      getStartImg();
    }
  }

  private void getStartImg() {
    getHttpService()
        .startPageDoo()
        .compose(apply())
        .subscribe(
            new BaseSubscriber<BasicModel<StartPageDooBean>>() {
              @Override
              protected void onDoNext(BasicModel<StartPageDooBean> data) {
                // Keeps the payload even when the image URL is empty, so the tv_go_page click can
                // still use its link.
                WelcomeActivity.this.data = data.getData();
                if (WelcomeActivity.this.data != null
                    && !TextUtils.isEmpty(WelcomeActivity.this.data.getAz_images())) {

                  // The placeholder shows until the download finishes; without a URL this call is
                  // skipped, and the view keeps whatever its layout sets.
                  Glide.with(WelcomeActivity.this)
                      .load(WelcomeActivity.this.data.getAz_images())
                      .placeholder(R.drawable.img_welcome1)
                      .into(ivStart);
                  tvVersion.setText("版本号: " + getVersionName());
                }
              }

              @Override
              public void onError(Throwable e) {
                // Any request failure goes straight to MainActivity, whatever the token state.
                launch(MainActivity.class);
                finish();
              }
            });
  }

  @OnClick({R.id.tv_go_page, R.id.tv_skip, R.id.iv_start})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_skip:
        // Skipping goes to MainActivity with a token and to GuideActivity without one; finish()
        // leads to onDestroy, which removes the pending tick.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
          launch(MainActivity.class);
        } else {
          launch(GuideActivity.class);
        }
        finish();
        break;
      case R.id.tv_go_page:
        // Does nothing until a link has arrived. Then the next screen is launched first and
        // WebActivity on top of it with the link as webUrl, so closing the web page returns to
        // that screen.
        if (data != null && !TextUtils.isEmpty(data.getAz_link())) {
          if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
            launch(MainActivity.class);
          } else {
            launch(LoginActivity.class);
          }
          startActivity(
              new Intent(WelcomeActivity.this, WebActivity.class)
                  .putExtra("webUrl", data.getAz_link()));
          // Drops the pending tick right away so the countdown cannot launch another screen before
          // this activity is destroyed.
          handler.removeCallbacksAndMessages(null);
          finish();
        }
        break;
    }
  }

  /**
   * 获取版本名
   *
   * @return 版本名
   */
  private String getVersionName() {
    // 获取packagemanager的实例
    PackageManager packageManager = getPackageManager();
    PackageInfo packInfo = null;
    try {
      packInfo = packageManager.getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // Falls back to 1.0.0 when the package manager cannot find this app's own package.
      return "1.0.0";
    }
    return packInfo.versionName;
  }

  /**
   * Registers the screencast SDK with the application and its credentials; on success it calls
   * getInstance with the application, and on failure it only logs the code and message.
   */
  public void initScreencast() {
    //初始化，参数 appId 和 appSecret
    PolyvScreencastManager.init(SampleApplicationLike.get(),
            "YOUR_POLYV_APP_ID",
            "YOUR_POLYV_APP_SECRET",
            new WxDlnaSenderInitCallback() {
              @Override
              public void onSuccess() {
                Log.e("screencast", "initScreencast success");
                PolyvScreencastManager.getInstance(SampleApplicationLike.get());
              }

              @Override
              public void onFail(int code, String msg) {
                Log.e("screencast", "initScreencast fail, code = " + code + ", msg = " + msg);
              }
            });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes every queued tick so the countdown cannot start a new screen after this activity is
    // gone.
    handler.removeCallbacksAndMessages(null);
  }
}
