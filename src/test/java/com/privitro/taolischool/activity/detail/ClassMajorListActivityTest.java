package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassMajorListActivityTest {

    @Test
    public void listsTheMajorsCoursesAndOpensOne() {
        TestSupport.login();
        ClassMajorListActivity activity = Robolectric.buildActivity(ClassMajorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassMajorListActivity.class).putExtra("major_names", "大学英语")).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(root, "专转本大学英语全程班"));
        Views.clickRow(Views.withText(root, "专转本大学英语全程班"), R.id.ll_class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("goods_id"));
    }
}
