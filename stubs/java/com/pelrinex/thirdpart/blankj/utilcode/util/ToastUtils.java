// Stand-in for blankj utilcode ToastUtils as bundled in the PolyV live SDK (not served here): short toasts on the main thread.
package com.pelrinex.thirdpart.blankj.utilcode.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(int resId) {
        showShort(app().getText(resId));
    }

    public static void showShort(CharSequence text) {
        Runnable show = () -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The running application, found the way utilcode does (no context is passed in). */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
