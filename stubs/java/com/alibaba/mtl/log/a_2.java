// Stand-in for the Alibaba analytics log class (not served here): getContext() gives the application context, taken from the running app the first time it is asked for.
package com.alibaba.mtl.log;

import android.content.Context;

public class a_2 {
    private static Context context;

    public static synchronized Context getContext() {
        if (context == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                context = app == null ? null : app.getApplicationContext();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context yet", e);
            }
        }
        return context;
    }
}
