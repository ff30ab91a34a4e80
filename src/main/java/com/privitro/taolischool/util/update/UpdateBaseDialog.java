package com.privitro.taolischool.util.update;

import android.app.Dialog;
import android.content.Context;

/**
 * 版本更新弹窗: a Dialog showing the given layout, so callers can look up its views right away.
 */
public class UpdateBaseDialog extends Dialog {
    public UpdateBaseDialog(Context context, int theme, int res) {
        super(context, theme);
        setContentView(res);
    }
}
