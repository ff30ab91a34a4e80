/*
 * Robolectric tests for the profile screen, run after TestSupport.login. setUp waits until the
 * mobile field is filled, which is the sign that the profile request has returned. The click
 * helper taps a row, idles the looper and pops the intent of the activity that the tap started, so
 * each test can check the target class and extras. Other tests check the sex picker dialog, the
 * avatar flow once camera and storage permissions are granted, and the permission prompt shown
 * when they are not.
 */
package com.privitro.taolischool.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.mine.person.ModifyMobileStepOneActivity;
import com.privitro.taolischool.activity.mine.person.ModifyNameActivity;
import com.privitro.taolischool.activity.mine.person.ModifyPwdActivity;
import com.privitro.taolischool.activity.mine.person.ModifySignActivity;
import com.privitro.taolischool.activity.mine.person.MyAddressActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PersonMsgActivityTest {
    /**
     * Built fresh for every test in setUp, after login.
     */
    private PersonMsgActivity a;

    @Before
    public void setUp() {
        TestSupport.login();
        a = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        // The profile text views stay empty until the user data arrives, so the assertions below
        // must wait for this.
        TestSupport.await(() -> a.tvMobile.getText().length() > 0);
    }

    /**
     * Returns the next started-activity intent that Robolectric recorded, or null if the tap
     * started none; reading it also removes it, so each call sees the activity started by its own
     * click.
     */
    private Intent click(int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheProfileAndOpensTheEditScreens() {
        // These values come from the logged-in test user's profile as served to the screen.
        assertEquals("李桃", a.tvName.getText().toString());
        assertEquals("女", a.tvSex.getText().toString());
        assertEquals("13800000000", a.tvMobile.getText().toString());
        Intent name = click(R.id.ll_user_name);
        assertEquals(ModifyNameActivity.class.getName(), name.getComponent().getClassName());
        // Each edit screen receives the current value as an extra, so it can show that value
        // before the user changes it.
        assertEquals("李桃", name.getStringExtra("name"));
        assertEquals("每天进步一点点", click(R.id.ll_user_sign).getStringExtra("sign"));
        Intent phone = click(R.id.ll_user_phone);
        assertEquals(ModifyMobileStepOneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13800000000", phone.getStringExtra("mobile"));
        Intent pwd = click(R.id.ll_modify_pwd);
        assertEquals(ModifyPwdActivity.class.getName(), pwd.getComponent().getClassName());
        assertEquals("13800000000", pwd.getStringExtra("mobile"));
        // The signature row is tapped a second time here, only to check which activity class it
        // opens.
        assertEquals(ModifySignActivity.class.getName(), click(R.id.ll_user_sign).getComponent().getClassName());
        assertEquals(MyAddressActivity.class.getName(), click(R.id.ll_address).getComponent().getClassName());
        assertEquals(TestCatalogActivity.class.getName(), click(R.id.ll_test).getComponent().getClassName());
    }

    @Test
    public void changesTheSex() {
        click(R.id.ll_user_sex);
        // Choosing tv_sex_1 sends the change, and the label updates to 男 only after the server
        // answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_1).performClick();
        TestSupport.await(() -> "男".equals(a.tvSex.getText().toString()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheAvatar() throws Exception {
        // With these three permissions granted, tapping the avatar row opens the image selector
        // directly instead of asking first.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = click(R.id.ll_user_image);
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        File png = new File(a.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Only the four PNG signature bytes are written, which is enough for a non-empty file
            // at a real path.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // This delivers a result to the activity as if the image selector had returned it, with
        // the chosen path in the "result" string list. That triggers the upload.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(png.getPath()))));
        TestSupport.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarWithoutPermissionAsksFirst() {
        // No permissions are granted in this test, so the tap shows the explanation dialog instead
        // of starting the selector.
        click(R.id.ll_user_image);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("更换头像需要获取相机和存储权限，是否授予权限？", message.getText().toString());
    }
}
