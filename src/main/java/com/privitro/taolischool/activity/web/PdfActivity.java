/*
 * Renders every page of the PDF file named by the "path" extra into bitmaps stacked in a vertical
 * scroll list built in code, with no layout file. Any failure to open or render shows a toast and
 * closes the screen.
 */
package com.privitro.taolischool.activity.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privitro.taolischool.common.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * 查看 PDF：extra path 为文件的绝对路径，逐页绘制
 */
public class PdfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
        File file = new File(getIntent().getStringExtra("path"));
        // Try-with-resources closes the renderer, and closes each page before the next one opens,
        // because the renderer allows only one open page at a time.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The width fills mWidth and the height keeps the page's aspect ratio with
                    // integer division. For example, a 612 by 792 page at width 1080 gives a
                    // height of 1080 * 792 / 612 = 1397.
                    Bitmap bitmap = Bitmap.createBitmap(mWidth, mWidth * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Filled white first so that areas the page leaves transparent show as paper.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    pages.addView(imageView);
                }
            }
        } catch (IOException | RuntimeException e) {
            ToastText("文件无法打开");
            finish();
        }
    }
}
