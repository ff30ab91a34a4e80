/*
 * Builds BuyClassDialog from three courses and one package parsed from inline JSON, then taps
 * labels found by their text. Each test then checks either the order intent or the class grid.
 * show and tap each call Views.frame after acting.
 */
package com.privitro.taolischool.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.bean.GoodInfoNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyClassDialogTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private View root;

    private void show() {
        Gson gson = new Gson();
        // Gson reads these unquoted names and single quotes, and 政治 has no childInfo, which the
        // second test relies on.
        List<GoodInfoNewBean.UnBuyCourseInfoBean> courses = gson.fromJson(
                "[{courseId:1,courseName:'数学',childInfo:[{classType:1,classTypeExt:'精讲班',classPrice:'100'}]},"
                        + "{courseId:2,courseName:'英语',childInfo:[{classType:2,classTypeExt:'冲刺班',classPrice:'200'}]},"
                        + "{courseId:3,courseName:'政治'}]",
                new TypeToken<List<GoodInfoNewBean.UnBuyCourseInfoBean>>() {}.getType());
        List<GoodInfoNewBean.PackageInfoBean> packages = gson.fromJson("[{packageNum:1,totalFee:250,packageName:'全科套餐'}]",
                new TypeToken<List<GoodInfoNewBean.PackageInfoBean>>() {}.getType());
        BuyClassDialog dialog = new BuyClassDialog(host, courses, packages, "7");
        dialog.show();
        root = dialog.getWindow().getDecorView();
        Views.frame();
    }

    private void tap(String text) {
        Views.click(Views.withText(root, text));
        Views.frame();
    }

    @Test
    public void aPackageOrderCarriesNoClassOfAnEarlierSubject() {
        show();
        tap("数学");
        // 精讲班 is a class of 数学, so it must not be carried into the package order made after
        // switching to 英语.
        tap("精讲班");
        tap("英语");
        tap("全科套餐");
        tap("购买");

        // The chooseCourse extra is the empty JSON list, so no class chosen earlier survives into
        // the package order.
        assertEquals("[]", shadowOf(host).getNextStartedActivity().getStringExtra("chooseCourse"));
    }

    @Test
    public void aSubjectWithoutClassesEmptiesTheClassGrid() {
        show();
        tap("数学");
        // 政治 has no classes, so the grid must empty rather than keep 数学's 精讲班.
        tap("政治");

        assertNull(Views.withText(root, "精讲班"));
    }
}
