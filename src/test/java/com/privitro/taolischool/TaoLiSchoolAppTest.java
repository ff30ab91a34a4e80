/*
 * Puts a user into the app's ObjectBox store, closes the store and calls onCreate again. It then
 * checks that the app restored that user and handed its student id to PolyvSDKClient as the viewer
 * id.
 */
package com.privitro.taolischool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.privitro.taolischool.bean.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaoLiSchoolAppTest {

    @Test
    public void startRestoresTheStoredUserAndSetsTheViewerId() {
        TaoLiSchoolApp app = (TaoLiSchoolApp) RuntimeEnvironment.getApplication();
        // No user is present at the start, so the value checked later must come from the stored
        // record.
        assertNull(app.getUserInfoModel());
        UserModel user = new UserModel();
        user.setStudent_id("42");
        user.setToken("token-42");
        app.getBoxStore().boxFor(UserModel.class).put(user);
        // The store is closed before the second onCreate, so the user read afterwards comes
        // through whatever store that call opens.
        app.getBoxStore().close();

        // Robolectric already ran onCreate once when it created the application; this second call
        // is the start under test.
        app.onCreate();

        assertEquals("42", app.getUserInfoModel().getStudent_id());
        assertEquals("42", PolyvSDKClient.getInstance().getViewerId());
    }
}
