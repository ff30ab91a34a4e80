// Stand-in for CheckVersionLib v2 (not served here): builds the app's own update dialog; its views named versionchecklib_version_dialog_commit / _cancel get the library's actions.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
