/*
 * Shows the file from the "path" extra as text only: its name, size and absolute path.
 */
package com.privitro.taolischool.activity.web;

import android.os.Bundle;
import android.widget.TextView;

import com.privitro.taolischool.common.base.BaseActivity;

import java.io.File;

/**
 * 文档阅读（extra path）。文档渲染由腾讯 X5 内核提供，这里没有该内核：只显示文件名与大小
 */
public class TbsReaderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getIntent().getStringExtra("path"));
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        // Size in whole kilobytes by integer division, e.g. 1500 bytes shows as 1 KB.
        textView.setText(file.getName() + "\n" + file.length() / 1024 + " KB\n" + file.getAbsolutePath());
        setContentView(textView);
    }
}
