/*
 * Shows a Toast at once; duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.privitro.taolischool.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
