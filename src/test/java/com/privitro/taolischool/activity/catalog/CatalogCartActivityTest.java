/*
 * Opens CatalogCartActivity with cat_id 2 against a fresh backend and no log-in. It waits for the
 * category list, then checks that there are three rows and that the row at position 1 is selected.
 */
package com.privitro.taolischool.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogCartActivityTest {

    @Test
    public void listsEveryCategoryWithoutALogInAndMarksTheChosenOne() {
        TestSupport.backend();
        CatalogCartActivity activity = Robolectric.buildActivity(CatalogCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CatalogCartActivity.class).putExtra("cat_id", 2)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The rows arrive from a response on an io thread, so the count is read only once await
        // sees them.
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView teacher = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertTrue(teacher.getText().toString().startsWith("教师资格证："));
        // cat_id 2 from the intent must mark the row at position 1 as selected.
        assertTrue(teacher.isSelected());
    }
}
