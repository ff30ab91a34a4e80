/*
 * Robolectric tests for the address list screen, after TestSupport.login; setUp waits until the
 * one seeded address is shown. Picking a row posts a ChooseAddressEvent on the default EventBus
 * and closes the screen, which the test catches through its own @Subscribe method. The longer test
 * adds an address through a form dialog, using three region picker dialogs opened one after
 * another. It then makes the new address the default, edits it and deletes it, waiting after each
 * step for the toast and the refreshed rows.
 */
package com.privitro.taolischool.activity.mine.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.event.ChooseAddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {
    private MyAddressActivity a;
    private RecyclerView recycler;
    /**
     * Set by onEvent when the picked address is posted; stays null if nothing is posted.
     */
    private ChooseAddressEvent chosen;

    @Subscribe
    public void onEvent(ChooseAddressEvent event) {
        chosen = event;
    }

    @Before
    public void setUp() {
        TestSupport.login();
        a = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        recycler = a.findViewById(R.id.recycler);
        // The list loads after a request, so setUp waits for the single seeded address.
        TestSupport.await(() -> count() == 1);
    }

    private int count() {
        return recycler.getAdapter().getItemCount();
    }

    private View row(int i, int id) {
        // 20 ms of looper time lets the RecyclerView bind rows; findViewHolderForAdapterPosition
        // returns null for an unbound row.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private void toast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until a dialog other than the latest one appears, then clicks its first list item.
     * Called once for each of the three picker dialogs.
     */
    private void pickFirst() {
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    @Test
    public void pickingAnAddressPostsItAndCloses() {
        // EventBus delivers to @Subscribe methods on the posting thread by default, so chosen is
        // set during the click, before unregister.
        EventBus.getDefault().register(this);
        row(0, R.id.ll_address).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("1", chosen.getAddressBean().getAddress_id());
        assertEquals("李桃", chosen.getAddressBean().getConsignee());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addsEditsSetsDefaultAndDeletes() {
        a.findViewById(R.id.tv_add).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the empty form shows a toast.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_consignee)).setText("王五");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13900000002");
        ((EditText) form.findViewById(R.id.et_address)).setText("人民路8号");
        TextView region = form.findViewById(R.id.tv_region);
        region.performClick();
        pickFirst();
        pickFirst();
        pickFirst();
        // The region text fills only after the third pick.
        TestSupport.await(() -> region.getText().length() > 0);
        // Idling lets the last picker's work finish before the form is confirmed.
        ShadowLooper.idleMainLooper();
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("添加成功");
        TestSupport.await(() -> count() == 2);
        // The new address is added at position 1 and is not the default.
        assertEquals("设为默认", ((TextView) row(1, R.id.tv_default)).getText().toString());

        row(1, R.id.tv_default).performClick();
        toast("设置成功");
        TestSupport.await(() -> "默认地址".equals(((TextView) row(1, R.id.tv_default)).getText().toString()));

        row(1, R.id.tv_edit).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog opens with the row's saved values already filled in.
        assertEquals("人民路8号", ((EditText) edit.findViewById(R.id.et_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("王六");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("修改成功");
        TestSupport.await(() -> "王六".equals(((TextView) row(1, R.id.tv_consignee)).getText().toString()));

        row(1, R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_yes).performClick();
        toast("删除成功");
        TestSupport.await(() -> count() == 1);
        // After the new address is deleted, the seeded address at row 0 shows the default label
        // again.
        TestSupport.await(() -> "默认地址".equals(((TextView) row(0, R.id.tv_default)).getText().toString()));
    }
}
