// Stand-in for CheckVersionLib v2 (not served here): shows the update dialog; its commit view downloads the APK over HTTP into the APK folder on a background thread, its cancel view closes it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "AllenVersionChecker";
    private final UIData versionBundle;
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean silentDownload;
    private ForceUpdateListener forceUpdateListener;
    private String downloadAPKPath;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    /** Silent: no progress dialog while the APK downloads. */
    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    /** Set for a forced update: turning the dialog down calls it. */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        this.downloadAPKPath = path;
        return this;
    }

    public void executeMission(Context context) {
        if (customVersionDialogListener == null) {
            throw new IllegalStateException("no version dialog: setCustomVersionDialogListener first");
        }
        Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        dialog.setOnCancelListener(d -> {
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        });
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context);
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.cancel());
        }
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The APK file the download writes: <APK path>/<package name>.apk. */
    File apkFile(Context context) {
        return new File(downloadAPKPath, context.getPackageName() + ".apk");
    }

    private void download(Context context) {
        File target = apkFile(context);
        Handler main = new Handler(Looper.getMainLooper());
        ProgressDialog progress = null;
        // Whether silent or not, this download runs only after the dialog's commit view is tapped.
        // In the library, a silent download fetches the APK first and shows the dialog only to
        // install it.
        if (!silentDownload) {
            progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setCancelable(false);
            progress.setMax(100);
            progress.show();
        }
        final ProgressDialog shown = progress;
        new Thread(() -> {
            try {
                fetch(versionBundle.downloadUrl, target, percent -> {
                    if (shown != null) {
                        main.post(() -> shown.setProgress(percent));
                    }
                });
                // A finished download is only logged here. The library goes on to open the system
                // installer for the APK and by default also shows download progress in a
                // notification, which this stub never does.
                Log.i(TAG, "downloaded " + target);
            } catch (IOException e) {
                target.delete();
                Log.e(TAG, "download of " + versionBundle.downloadUrl + " failed", e);
            } finally {
                if (shown != null) {
                    main.post(shown::dismiss);
                }
            }
        }, "version-download").start();
    }

    interface Progress {
        void on(int percent);
    }

    static void fetch(String url, File target, Progress progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        progress.on((int) (done * 100 / total));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
