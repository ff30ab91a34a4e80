// Stand-in for zxing-library's CaptureActivity (not served here): no camera decoding; the user types the code shown and the activity returns it as result_type 1 + result_string, or result_type 2 when nothing was entered.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    /**
     * The library keeps these result keys and codes on its CodeUtils class rather than on
     * CaptureActivity.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText("输入二维码内容");
        EditText code = new EditText(this);
        code.setSingleLine(true);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            Bundle bundle = new Bundle();
            if (TextUtils.isEmpty(text)) {
                bundle.putInt(RESULT_TYPE, RESULT_FAILED);
                bundle.putString(RESULT_STRING, "");
            } else {
                bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
                bundle.putString(RESULT_STRING, text);
            }
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        ViewGroup.LayoutParams wide = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(hint, wide);
        root.addView(code, new LinearLayout.LayoutParams(wide));
        root.addView(done, new LinearLayout.LayoutParams(wide));
        setContentView(root);
    }
}
