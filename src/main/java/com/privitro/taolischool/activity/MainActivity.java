/*
 * Hosts the app's five tab screens and runs the server checks tied to the main screen. A tab click
 * on the radio group or a ChangeIndexEvent leads to setTabSelection, which hides every tagged
 * fragment in one transaction and then adds or shows the chosen one. Each onResume re-checks the
 * stored login with the server and sends the user to LoginActivity on some statuses. It also
 * refreshes the mini-program target that toWxProgram launches. onCreate asks the server for the
 * latest version code and, once storage permission is granted, hands the download to the
 * version-checker library.
 */
package com.privitro.taolischool.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.VersionBean;
import com.privitro.taolischool.bean.WxProgramBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.EasyRadioGroup;
import com.privitro.taolischool.dialog.LoginOutDialog;
import com.privitro.taolischool.event.ChangeIndexEvent;
import com.privitro.taolischool.fragment.ClassFragment;
import com.privitro.taolischool.fragment.HomeFragmentNew;
import com.privitro.taolischool.fragment.LiveFragment;
import com.privitro.taolischool.fragment.MySelfFragment;
import com.privitro.taolischool.fragment.QuestionBankFragment;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.RomUtil;
import com.privitro.taolischool.util.update.UpdateBaseDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    /**
     * The tags let setTabSelection find fragments already held by the FragmentManager, including
     * ones it restores after the activity is recreated, so that tabs are not added twice.
     */
    private static final String TAG_HOME = "tag_home";
    private static final String TAG_CLASS = "tag_class";
    private static final String TAG_LIVE = "tag_live";
    private static final String TAG_QUESTION_BANK = "tag_question_bank";
    private static final String TAG_ME = "tag_me";
    private EasyRadioGroup mEasyRadioGroup;
    private HomeFragmentNew homeFragment;
    private ClassFragment classFragment;
    private LiveFragment liveFragment;
    private QuestionBankFragment questionBankFragment;
    private MySelfFragment meFragment;
    /**
     * Other code can reach the live instance through this field. It is set at the end of onCreate
     * and cleared in onDestroy.
     */
    public static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mEasyRadioGroup = findViewById(R.id.easy_radio_group);
        // Tab 0 is put in place before the listener is attached, so the first screen does not
        // depend on a click.
        setTabSelection(0);
        initRadioGroup();
        appVersion();
        // This is assigned last, after the content view and tabs exist.
        activity = MainActivity.this;
    }

    private void initRadioGroup() {
        mEasyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View view, int index) {
                setTabSelection(index);
            }
        });
    }



    @Subscribe
    public void onEvent(ChangeIndexEvent event) {
        // A ChangeIndexEvent always asks the radio group for index 1, whatever the event carries.
        mEasyRadioGroup.select(1);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, not just at creation. A user whose session ended while
        // the app was in the background is caught on return.
        chk_student_login();
        getAppletsId();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    WxProgramBean wxProgramBean;
    /**
     * The field is only overwritten when a response arrives. A failed request keeps the previous
     * value, which is null until the first success.
     */
    public void getAppletsId() {
        getHttpService().getAppletsId()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<WxProgramBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<WxProgramBean> basicModel) {
                        wxProgramBean = basicModel.getData();
                    }
                });
    }
    public void toWxProgram() {
        // Until getAppletsId has answered (or when it failed) there is no mini program to open.
        if (wxProgramBean == null) {
            return;
        }
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName and path both come from the server response. toWxProgram returns early while
        // the bean is null.
        req.userName = wxProgramBean.getAppletsId();
        req.path = wxProgramBean.getPath();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * The stored student id and token are sent together. The server's status decides whether this
     * screen stays open.
     */
    public void chk_student_login() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().chk_student_login(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    // This overrides onNext itself rather than onDoNext, so the raw status is read
                    // here for every response. The empty onDoNext below does nothing.
                    @Override
                    public void onNext(BasicModel basicModel) {
                        // Only statuses "8", "9" and "0" end the session, each with its own
                        // message. Any other status leaves the user on this screen.
                        if (basicModel.getStatus().equals("8") || basicModel.getStatus().equals("9") || basicModel.getStatus().equals("0")) {
                            if (basicModel.getStatus().equals("8")) {
                                ToastText("您的账号已在别处登录，您被迫退出");
                            } else if (basicModel.getStatus().equals("9")) {
                                ToastText("登录已过期,请重新登录");
                            } else if (basicModel.getStatus().equals("0")) {
                                ToastText("请先登录");
                            }
                            // Stored preferences are cleared before LoginActivity starts, and this
                            // activity then finishes. Back from login therefore cannot return to a
                            // screen that needs a session.
                            PreferencesUtils.setEmpty();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            finish();
                        }

                    }

                    @Override
                    protected void onDoNext(BasicModel basicModel) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                });
    }


    /**
     * On each call the five fields are reloaded from the tag lookup. A fragment that was created
     * but never added under its tag reads as null next time, and its tab creates a new one. An
     * index outside 0 to 4 hides everything, shows nothing, and still commits.
     */
    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = (HomeFragmentNew) fragmentManager.findFragmentByTag(TAG_HOME);
        classFragment = (ClassFragment) fragmentManager.findFragmentByTag(TAG_CLASS);
        liveFragment = (LiveFragment) fragmentManager.findFragmentByTag(TAG_LIVE);
        questionBankFragment = (QuestionBankFragment) fragmentManager.findFragmentByTag(TAG_QUESTION_BANK);
        meFragment = (MySelfFragment) fragmentManager.findFragmentByTag(TAG_ME);

        // Hiding every existing tab first means at most one tab is visible once the transaction
        // commits.
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != classFragment) {
            transaction.hide(classFragment);
        }
        if (null != liveFragment) {
            transaction.hide(liveFragment);
        }
        if (null != questionBankFragment) {
            transaction.hide(questionBankFragment);
        }
        if (null != meFragment) {
            transaction.hide(meFragment);
        }

        // Only the selected tab is added to the container with its tag. The others stay unadded
        // until first chosen. For example, tapping index 3 for the first time adds a
        // QuestionBankFragment under TAG_QUESTION_BANK, and later taps just show it.
        switch (index) {
            case 0:
                if (null == homeFragment) {
                    homeFragment = new HomeFragmentNew();
                    transaction.add(R.id.fragment_container, homeFragment, TAG_HOME);
                } else {
                    transaction.show(homeFragment);
                }
                // In case 0 the other four fields are filled and hidden again. Only homeFragment
                // is added with a tag, so only it is found by the lookup on the next call.
                if (null == classFragment) {
                    classFragment = new ClassFragment();
                    transaction.hide(classFragment);
                } else {
                    transaction.hide(classFragment);
                }
                if (null == liveFragment) {
                    liveFragment = new LiveFragment();
                    transaction.hide(liveFragment);
                } else {
                    transaction.hide(liveFragment);
                }
                if (null == questionBankFragment) {
                    questionBankFragment = new QuestionBankFragment();
                    transaction.hide(questionBankFragment);
                } else {
                    transaction.hide(questionBankFragment);
                }
                if (null == meFragment) {
                    meFragment = new MySelfFragment();
                    transaction.hide(meFragment);
                } else {
                    transaction.hide(meFragment);
                }

                // This repeats the show from above, so the home tab ends up shown whether it was
                // just added or already present.
                transaction.show(homeFragment);
                break;
            case 1:
                if (null == classFragment) {
                    classFragment = new ClassFragment();
                    transaction.add(R.id.fragment_container, classFragment, TAG_CLASS);
                } else {
                    transaction.show(classFragment);
                }
                break;
            case 2:
                if (null == liveFragment) {
                    liveFragment = new LiveFragment();
                    transaction.add(R.id.fragment_container, liveFragment, TAG_LIVE);
                } else {
                    transaction.show(liveFragment);
                }
                break;
            case 3:
                if (null == questionBankFragment) {
                    questionBankFragment = new QuestionBankFragment();
                    transaction.add(R.id.fragment_container, questionBankFragment, TAG_QUESTION_BANK);
                } else {
                    transaction.show(questionBankFragment);
                }
                break;
            case 4:
                if (null == meFragment) {
                    meFragment = new MySelfFragment();
                    transaction.add(R.id.fragment_container, meFragment, TAG_ME);
                } else {
                    transaction.show(meFragment);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * appVersion's permission callback sets this builder, and initUpdate configures it. It must be
     * assigned before initUpdate runs.
     */
    private DownloadBuilder builder;

    public void appVersion() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        getHttpService().appVersion(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<VersionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<VersionBean> basicModel) {
                        VersionBean data = basicModel.getData();
                        if (data != null) {
                            // The server's version is compared with this install's versionCode.
                            // For example, a server value of 12 against an installed 11 starts the
                            // update flow, while 11 against 11 does nothing. Since getVersionCode
                            // returns 0 on failure, any positive server version counts as newer
                            // then.
                            if (data.getVersion() > getVersionCode()) {
                                XXPermissions.with(MainActivity.this)
                                        // 申请单个权限
                                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // downloadOnly must run before initUpdate, which
                                                // calls methods on builder directly.
                                                builder = AllenVersionChecker
                                                        .getInstance()
                                                        .downloadOnly(update(data));
                                                initUpdate(data);

                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // If the permission is denied permanently, a dialog
                                                // offers the system permission page. A plain denial
                                                // only shows a toast, so the next version check will
                                                // ask again.
                                                if (never) {
                                                    // The dialog is stored in a field so that its own
                                                    // click listener can dismiss it after either button.
                                                    UpdateDialog = new LoginOutDialog(MainActivity.this,"更新版本需要打开储存权限，是否开启？", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            int id = v.getId();
                                                            if (id == R.id.tv_cancel) {
                                                            } else if (id == R.id.tv_confirm) {
                                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                                            }
                                                            // This runs for both cancel and confirm, so the
                                                            // dialog closes either way.
                                                            UpdateDialog.dismiss();
                                                        }
                                                    });
                                                    UpdateDialog.show();

                                                } else {
                                                    ToastText("获取权限失败");
                                                }
                                            }
                                        });

                            }
                        }
                    }
                });
    }

    private void initUpdate(VersionBean versionBean) {
        // The library is told to show the dialog built by createCustomDialogTwo, and to download
        // silently.
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setSilentDownload(true);
        //强制更新
        if (versionBean.getIs_force() == 1) {
            builder.setForceUpdateListener(() -> {
                finish();
            });
        }
        // The APK is saved to the public Downloads folder. Writing there is why the storage
        // permission is requested first.
        builder.setDownloadAPKPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        // executeMission starts the check and download once all settings above are in place.
        builder.executeMission(this);
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            UpdateBaseDialog baseDialog = new UpdateBaseDialog(context, R.style.UpdateBaseDialog, R.layout.update_dialog_two);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            // The text comes from the content that update() copied from the server's desc field.
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };

    }

    /**
     * The server's download URI and description are copied into the library's UIData. This is what
     * the dialog and the downloader read.
     */
    private UIData update(VersionBean versionInfo) {
        UIData uiData = UIData.create();
        uiData.setDownloadUrl(versionInfo.getDownUri());
        uiData.setContent(versionInfo.getDesc());
        return uiData;
    }

    private int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Android's integer versionCode is used here, not the version name string, so the
            // comparison with the server is numeric.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, 0 is returned. That makes any positive server version
            // look newer.
            return 0;
        }
    }

    private LoginOutDialog UpdateDialog;

    //判断手机是否安装指定包名的软件
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pnameString = pinfo.get(i).packageName;
                pName.add(pnameString);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * The checks run in order and the first match wins. The store package is chosen from the ROM
     * tests first, then from one store if it is installed. If nothing matches, the result is null.
     */
    private String getRom() {
        String hw = "com.huawei.appmarket";
        String mz = "com.meizu.mstore";
        String oppo = "com.oppo.market";
        String xm = "com.xiaomi.market";
        String yyb = "com.tencent.android.qqdownloader";
        String vivo = "com.bbk.appstore";
        if (RomUtil.isEmui()) {
            return hw;
        } else if (RomUtil.isFlyme()) {
            return mz;
        } else if (RomUtil.isMiui()) {
            return xm;
        } else if (RomUtil.isOppo()) {
            return oppo;
        } else if (RomUtil.isVivo()) {
            return vivo;

        } else if (isAvilible(this, yyb)) {
            return yyb;
        }
        return null;
    }


    /**
     * 跳转到系统应用商店App详情页面
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty app package returns before any intent is built, so no store page opens.
            if (TextUtils.isEmpty(appPkg))
                return;


            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a market package set, the intent goes only to that store. Without one, the
            // system picks any app that handles market: links.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // NEW_TASK is needed because the caller may pass a non-activity Context. Any exception
            // thrown while starting, such as when no app handles the link, is caught and only
            // printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The chooser is only opened when some app can handle the URL. Otherwise a toast is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * This flag is true during the 2.5-second window after the first back press.
     */
    private boolean mIsExit;

    // 两次返回键之间间隔不超过2.5秒才退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                // A second back press inside that window finishes the activity.
                finish();
            } else {
                mIsExit = true;
                ToastText("再按一次退出程序");
                // The flag is reset 2500 ms after the first press. After that, a press starts the
                // sequence again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2500);
            }
            // Returning true consumes the back key, so the default back handling does not close
            // the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance. A newer instance that has
        // already replaced it is not cleared by an older one's onDestroy.
        if (activity == this) {
            activity = null;
        }
    }

}
