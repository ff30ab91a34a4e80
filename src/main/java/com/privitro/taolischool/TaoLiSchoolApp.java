/*
 * Sets up process-wide services when the app starts. A static block installs the default
 * pull-to-refresh header and footer for every SmartRefreshLayout. onCreate then opens the "Self"
 * preferences and the ObjectBox store, restores a cached UserModel, configures the Polyv video SDK
 * and its download directory, starts analytics and push, and loads city and province data in the
 * background. Other code reaches the preferences, box store and current user through the singleton
 * returned by get().
 */
package com.privitro.taolischool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.privitro.taolischool.bean.MyObjectBox;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.util.Constants;
import com.privitro.taolischool.util.PreferencesUtils;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class TaoLiSchoolApp extends MultiDexApplication {

    /**
     * Stays null until onCreate reaches the assignment after the Polyv setup, so get() returns
     * null before that point.
     */
    private static TaoLiSchoolApp app;
    private BoxStore mBoxStore;
    private SharedPreferences mPreferences;
    private Boolean isFirst;
    private UserModel mUserModel;
    public static String gh_id = "YOUR_GH_ID";

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applies the theme colours to every layout that receives this default header.
                layout.setPrimaryColorsId(R.color.white, R.color.colorPrimaryDark);//全局设置主题颜色
                ClassicsHeader header = new ClassicsHeader(context);
                // Finds the library's title and last-update text views by their ids so their font
                // sizes can be set; setTextSize(float) takes sp, giving 12sp and 8sp.
                TextView title = header.findViewById(R.id.srl_classics_title);
                TextView desc = header.findViewById(R.id.srl_classics_update);
                title.setTextSize(12);
                desc.setTextSize(8);
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(16);
                TextView title = footer.findViewById(R.id.srl_classics_title);
                // A finish duration of 0 hides the footer as soon as loading completes.
                footer.setFinishDuration(0);
                title.setTextSize(12);
                return footer;
            }
        });
        // Static field, so the empty "finished" text applies to every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferences = this.getSharedPreferences("Self", Context.MODE_PRIVATE);
        mBoxStore = MyObjectBox.builder().androidContext(this).build();
        // Restores the first stored user. Passing a non-null model only assigns it in memory; with
        // an empty box, mUserModel stays null.
        List<UserModel> list = mBoxStore.boxFor(UserModel.class).getAll();
        if (list != null && list.size() > 0) {
            setUserInfoModel(list.get(0));
        }

        PolyvSDKClient client = PolyvSDKClient.getInstance();

        // The configuration must be set before initSetting reads it.
        client.settingsWithConfigString("YOUR_POLYV_CONFIG_STRING","YOUR_POLYV_AES_KEY","YOUR_POLYV_IV");
        client.initSetting(getApplicationContext());
        // The viewer id is set only when a user was restored; otherwise initPolyv sets it after
        // login.
        if (getUserInfoModel() != null)
            client.setViewerId(getUserInfoModel().getStudent_id());
        initDownloadDir();
        // Assigned before the task below starts, because its background work reads app.
        app = this;

        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数3:Push推送业务的secret
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(true);

        /** init push */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        /* 加载地区数据 */
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                CityListLoader.getInstance().loadCityData(app);
                CityListLoader.getInstance().loadProData(app);
                return null;
            }
        }.execute();
    }

    public boolean isFirst() {
        // Re-read on every call; defaults to true while the key has never been written.
        isFirst = mPreferences.getBoolean(Constants.IS_FIRST, true);
        return isFirst;
    }

    public SharedPreferences getSp() {
        return mPreferences;
    }


    public static TaoLiSchoolApp get() {
        return app;
    }

    public BoxStore getBoxStore() {
        return mBoxStore;
    }

    public UserModel getUserInfoModel() {
        return mUserModel;
    }

    /**
     * Passing null while a user is present removes every stored UserModel and clears the field,
     * for example on logout. Passing null when no user is present does nothing. A non-null model
     * is only kept in memory and is not written to the box.
     */
    public void setUserInfoModel(UserModel model) {
        Box<UserModel> box = mBoxStore.boxFor(UserModel.class);
        if (model == null && mUserModel != null) {
            box.removeAll();
            mUserModel = null;
            return;
        }
        mUserModel = model;
    }

    private void getId() {
    }

    /**
     * 登录后: 保利威观看者设为当前学员，并初始化下载目录
     */
    public void initPolyv() {
        // Takes the student id from PreferencesUtils rather than from mUserModel.
        PolyvSDKClient.getInstance().setViewerId(PreferencesUtils.getStudent_id());
        initDownloadDir();
    }

    /**
     * 初始化云课程下载目录
     */
    private void initDownloadDir() {
        // A multi-download account goes through PolyvUserClient login; otherwise a single download
        // directory is set up.
        if (PolyvSDKClient.getInstance().isMultiDownloadAccount()) {
            PolyvUserClient.getInstance().login("viewerId",this);
        }
        else {
            PolyvUserClient.getInstance().initDownloadDir(this);
        }
        // A queue count of 1 makes course downloads run one at a time.
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }

    /**
     * Fetches a config string in the background, then applies it on the main thread in
     * onPostExecute.
     */
    private class LoadConfigTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String secureEncrypt = PolyvSDKUtil.getUrl2String("http://demo.polyv.net/demo/appkey2.php");
            // An empty response is only logged; the value is still returned and passed to
            // onPostExecute.
            if (TextUtils.isEmpty(secureEncrypt)) {
                try {
                    throw new Exception("没有取到数据");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return secureEncrypt;
        }

        @Override
        protected void onPostExecute(String result) {
            // Applies the fetched config, enables crash reporting, then rebuilds the download
            // directory for the new settings.
            PolyvSDKClient client = PolyvSDKClient.getInstance();
            client.settingsWithConfigString(result, "1234567812345678", "1234567812345678");
            client.initSetting(getApplicationContext());
            client.initCrashReport(getApplicationContext());
            initDownloadDir();
        }
    }
}
