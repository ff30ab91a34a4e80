/*
 * Logs in, opens FreeClassActivity, waits for its list and checks its single row's title and
 * button text. Clicking the row must then start ClassDetailActivity with that course's goods_id.
 */
package com.privitro.taolischool.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeClassActivityTest {

    @Test
    public void listsTheFreeCoursesAndOpensOne() {
        TestSupport.login();
        FreeClassActivity activity = Robolectric.buildActivity(FreeClassActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        // The seed data holds one free course, so exactly one row is expected.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("计算机基础免费体验课", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("开始学习", ((TextView) row.findViewById(R.id.tv_buy)).getText().toString());
        // The click goes to rl_root inside the row. The goods_id extra is read as a string, so it
        // must arrive as "103" and not as an int.
        row.findViewById(R.id.rl_root).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("goods_id"));
    }
}
