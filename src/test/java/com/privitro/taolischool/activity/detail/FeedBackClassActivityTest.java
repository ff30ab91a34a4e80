package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackClassActivityTest {

    @After
    public void tearDown() {
        Views.frame();
    }

    @Test
    public void answersTheSurveyAfterAtLeastOneChoice() {
        TestSupport.login();
        FeedBackClassActivity activity = Robolectric.buildActivity(FeedBackClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackClassActivity.class)
                .putExtra("goods_id", "102").putExtra("course_id", "1021").putExtra("directory_id", "52103").putExtra("type", "1")).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(root, "本节课的内容难度如何？"));
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少选择一项提交！", ShadowToast.getTextOfLatestToast());

        Views.click(Views.withText(root, "偏难"));
        Views.frame();
        assertTrue(Views.withText(root, "偏难").isSelected());
        assertFalse(Views.withText(root, "非常清晰").isSelected());
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }
}
