/*
 * Robolectric tests for the screens that edit a single profile value, and for the screen that sets
 * province and education level. open builds an activity with one string extra, and saved waits
 * until the activity finishes before reading the last toast. Most flows follow the same order: an
 * invalid entry is rejected by a toast, then a valid one is sent, and the screen closes. Password
 * and mobile changes also drive the SMS code path, with the slider captcha where it appears, and
 * read the issued code back from TestSupport.backend(). The MsgSetActivity tests pick a province
 * by hand, lose the network, or get it from a shadowed Geocoder.
 */
package com.privitro.taolischool.activity.mine.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.dialog.ChooseAddressDialog;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.captcha.Captcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ModifyActivitiesTest {
    /**
     * The logged-in test user's number, which is also the key under which the backend records SMS
     * codes.
     */
    private static final String PHONE = "13800000000";

    /**
     * Returns the activity only after setup, so its views are created and its extra has already
     * been read.
     */
    private static <T extends Activity> T open(Class<T> cls, String key, String value) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value)).setup().get();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The toast is read only after finishing, because the success message is shown once the save
     * request returns.
     */
    private static void saved(Activity a, String msg) {
        TestSupport.await(a::isFinishing);
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheName() {
        TestSupport.login();
        ModifyNameActivity a = open(ModifyNameActivity.class, "name", "李桃");
        assertEquals("李桃", text(a, R.id.et_name));
        set(a, R.id.et_name, " ");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        set(a, R.id.et_name, "小桃");
        a.findViewById(R.id.tv_confirm).performClick();
        saved(a, "修改成功");
    }

    @Test
    public void changesTheSignature() {
        TestSupport.login();
        ModifySignActivity a = open(ModifySignActivity.class, "sign", "每天进步一点点");
        set(a, R.id.et_signature, "hello");
        // The counter shows the typed length against the 50-character limit: "hello" gives 5/50.
        assertEquals("5/50", text(a, R.id.tv_num_byte));
        set(a, R.id.et_signature, "");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入您的签名", ShadowToast.getTextOfLatestToast());
        set(a, R.id.et_signature, "每天进步一点点");
        a.findViewById(R.id.tv_confirm).performClick();
        saved(a, "修改成功");
    }

    @Test
    public void passwordRulesAreChecked() {
        // No login here; every case fails a local check before any request is made.
        ModifyPwdActivity a = open(ModifyPwdActivity.class, "mobile", PHONE);
        // Each row holds a new password, its confirmation and the expected toast. The checks are
        // length under 6, letters-only input, a confirmation mismatch, and a symbol in the
        // password, which also gets the letters-and-digits message.
        String[][] cases = {{"abc", "abc", "密码长度不可低于6位"}, {"abcdef", "abcdef", "密码需要同时包含字母和数字"},
                {"abc123", "abc124", "两次密码输入不一样"}, {"abc12!", "abc12!", "密码需要同时包含字母和数字"}};
        for (String[] c : cases) {
            set(a, R.id.et_new_pwd, c[0]);
            set(a, R.id.tv_confirm_new_pwd, c[1]);
            a.findViewById(R.id.tv_confirm).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs closes the screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void changesThePasswordWithSliderAndSmsCode() throws Exception {
        TestSupport.login();
        ModifyPwdActivity a = open(ModifyPwdActivity.class, "mobile", PHONE);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // Requesting a code first shows the slider captcha in a PopupWindow, so the test waits for
        // that window.
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Captcha captcha = popup.getContentView().findViewById(R.id.captCha);
        // The slider's goal position is read from Captcha's private mTarget field by reflection.
        Field target = Captcha.class.getDeclaredField("mTarget");
        target.setAccessible(true);
        // The captcha's third child is the SeekBar; moving it to the target and firing the
        // stop-tracking callback acts like a user releasing the slider at the right spot.
        SeekBar slider = (SeekBar) captcha.getChildAt(2);
        slider.setProgress(target.getInt(captcha));
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        TestSupport.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent, the get-code button stays unclickable.
        assertFalse(getCode.isClickable());
        set(a, R.id.et_code, "000000");
        set(a, R.id.et_new_pwd, "abc123");
        set(a, R.id.tv_confirm_new_pwd, "abc123");
        a.findViewById(R.id.tv_confirm).performClick();
        // The request carries the code, so a wrong code fails on the server side and the screen
        // stays open.
        TestSupport.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        set(a, R.id.et_code, TestSupport.backend().lastSmsCode(PHONE));
        a.findViewById(R.id.tv_confirm).performClick();
        saved(a, "密码修改成功");
    }

    @Test
    public void changesTheMobileInTwoSteps() {
        TestSupport.login();
        ModifyMobileStepOneActivity a = open(ModifyMobileStepOneActivity.class, "mobile", PHONE);
        // In the first step the number field is locked and shows the current mobile.
        assertFalse(a.findViewById(R.id.et_mobile).isEnabled());
        a.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_get_code).performClick();
        // For the current number, the code goes out without a captcha.
        TestSupport.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        set(a, R.id.et_code, TestSupport.backend().lastSmsCode(PHONE));
        a.findViewById(R.id.tv_next).performClick();
        // A verified first step unlocks the number field and turns the button into 确定.
        TestSupport.await(() -> a.findViewById(R.id.et_mobile).isEnabled());
        assertEquals("确定", text(a, R.id.tv_next));
        set(a, R.id.et_mobile, "13900000001");
        a.findViewById(R.id.tv_get_code).performClick();
        // No toast is checked for the new number, so the wait is on the backend having issued its
        // code.
        TestSupport.await(() -> TestSupport.backend().lastSmsCode("13900000001") != null);
        set(a, R.id.et_code, TestSupport.backend().lastSmsCode("13900000001"));
        a.findViewById(R.id.tv_next).performClick();
        saved(a, "手机号修改成功");
    }

    @Test
    public void msgSetSavesProvinceAndLevel() {
        UserModel user = TestSupport.login();
        // The logged-in user is passed as the "bean" extra, which MsgSetActivity reads.
        MsgSetActivity a = Robolectric.buildActivity(MsgSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgSetActivity.class).putExtra("bean", user)).setup().get();
        // Permissions are granted after setup but before the province tap.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        a.findViewById(R.id.tv_province).performClick();
        // The province tap shows a ChooseAddressDialog once its list has loaded.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ChooseAddressDialog);
        RecyclerView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_address);
        // Some looper time is needed for the dialog's RecyclerView to bind rows before position 1
        // is looked up.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Row 1 of the loaded province list is 浙江省.
        provinces.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        assertEquals("浙江省", text(a, R.id.tv_province));
        a.findViewById(R.id.tv_undergraduate).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(a::isFinishing);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen starts with FLAG_ACTIVITY_CLEAR_TASK, so the setup flow is not left in
        // the back stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The chosen level is saved as 本科 and the province by name, in SharedPreferences under
        // "arrangement" and "province".
        assertEquals("本科", PreferencesUtils.getSharePreStr(a, "arrangement"));
        assertEquals("浙江省", PreferencesUtils.getSharePreStr(a, "province"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void msgSetProvincesWithoutTheServerSaySo() {
        UserModel user = TestSupport.login();
        MsgSetActivity a = Robolectric.buildActivity(MsgSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgSetActivity.class).putExtra("bean", user)).setup().get();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String baseUrl = System.getProperty("base_url");
        // Pointing base_url at a local port makes the province list request fail, which should
        // give the network-error toast.
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there
        try {
            a.findViewById(R.id.tv_province).performClick();
            TestSupport.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a failed wait cannot leave the broken URL for later tests.
            System.setProperty("base_url", baseUrl);
        }
    }

    /** Where the device is: its province is 浙江省. */
    @Implements(Geocoder.class)
    public static class ZhejiangGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ZhejiangGeocoder.class)
    public void msgSetSendsTheLocatedProvince() {
        UserModel user = TestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A bare network Location is enough, because the shadowed Geocoder ignores its
        // coordinates.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        MsgSetActivity a = Robolectric.buildActivity(MsgSetActivity.class, new Intent(app, MsgSetActivity.class).putExtra("bean", user)).setup().get();
        // With coarse location granted and a last known location set, the activity fills in the
        // province during setup, with no tap.
        assertEquals("浙江省", text(a, R.id.tv_province));
        a.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("浙江省", PreferencesUtils.getSharePreStr(a, "province"));
    }
}
