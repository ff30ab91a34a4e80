// Stand-in for the JPush SDK (not served here): push needs JPush's servers and device service, which this build has not, so init only records that push is off.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d("JPush", "push service not available; " + context.getPackageName() + " gets no pushes");
        }
    }
}
