/*
 * Exercises the course detail screen's 资料下载 tab under Robolectric against a logged-in session with
 * storage permissions granted. openWares builds ClassDetailActivity for a goods id, switches to
 * the tab and waits for a ware name to show. row and button then find views by that ware's visible
 * text, so every lookup reads the rows as currently bound. The single test downloads a ware,
 * checks the file, the copied path and the PDF intent, then reopens an unbought goods. tearDown
 * clears every Aria task before the next setUp.
 */
package com.privitro.taolischool.fragment.detail;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.web.PdfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownLoadFragmentTest {

    /**
     * Replaced each time openWares runs, so after the second call the helpers search the new
     * activity's decor view.
     */
    private ClassDetailActivity activity;
    private View root;

    @Before
    public void setUp() {
        TestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Total, free and available are each 1 << 20 = 1,048,576 blocks, so the free-space check
        // sees the root fully free.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);   // Aria checks the free space
    }

    /** No retry may outlive this test's backend. */
    @After
    public void tearDown() {
        Aria.download(this).removeAllTask(true);
        Views.frame();
    }

    private void openWares(String goodsId, String ware) {
        activity = Robolectric.buildActivity(ClassDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("goods_id", goodsId)).setup().get();
        root = activity.getWindow().getDecorView();
        // Both waits are needed: the tab label is clicked only once it is shown, and the ware row
        // only exists after the list loads.
        TestSupport.await(() -> Views.shows(root, "资料下载"));
        Views.click(Views.withText(activity.findViewById(R.id.tab_shop), "资料下载"));
        TestSupport.await(() -> Views.shows(root, ware));
    }

    /**
     * Climbs from the text view through its parents until it reaches the view with id tv_name,
     * then returns that view's parent. The parent is the row that also holds tv_download and
     * tv_path. The text must be, or sit inside, a tv_name view.
     */
    private View row(String ware) {
        View row = Views.withText(root, ware);
        while (row.getId() != R.id.tv_name) row = (View) row.getParent();
        return (View) row.getParent();
    }

    /**
     * Looks the row up again on every call, so a label change made after a rebind is read from the
     * view actually shown.
     */
    private TextView button(String ware) {
        return row(ware).findViewById(R.id.tv_download);
    }

    /** One test: Aria keeps process-wide managers bound to the first Application it sees (this class runs in a JVM of its own). */
    @Test
    public void downloadsTheWareThenOpensAndCopiesItsPath_unboughtWaresAskToEnrolFirst() {
        openWares("102", "核心词汇表");
        // Before any download the button must read 下载. The second row is checked only by its name
        // text.
        assertEquals("下载", button("核心词汇表").getText().toString());
        assertEquals("语法框架图", ((TextView) row("语法框架图").findViewById(R.id.tv_name)).getText().toString());
        button("核心词汇表").performClick();
        // Waits for the label to become 打开. The test then expects a non-empty
        // english_words_1021.pdf in the public Downloads directory.
        TestSupport.await(() -> "打开".equals(button("核心词汇表").getText().toString()));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "english_words_1021.pdf");
        assertTrue(file.length() > 0);
        // Tapping tv_path must put the file's absolute path as the first item of the primary clip.
        row("核心词汇表").findViewById(R.id.tv_path).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(file.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second tap on the same button, now reading 打开, must start PdfActivity with that same
        // absolute path in the path extra.
        button("核心词汇表").performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), pdf.getStringExtra("path"));

        // Goods 101 opens in a fresh activity. Tapping its ware starts no download and only shows
        // the enrol-first toast.
        openWares("101", "高数公式手册");
        button("高数公式手册").performClick();
        assertEquals("请先报名后，下载附件资料！", ShadowToast.getTextOfLatestToast());
    }
}
