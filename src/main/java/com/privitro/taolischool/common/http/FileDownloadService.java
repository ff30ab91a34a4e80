/*
 * Downloads one URL into the app's external Downloads folder on a new background thread. It shows
 * a toast when the download starts and another when it ends.
 */
package com.privitro.taolischool.common.http;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到应用的下载目录，完成或失败时提示
 */
public class FileDownloadService {

    public static void downloadFile(Context context, String url, String fileName) {
        // The application context lets the toasts outlive the screen that started the download.
        final Context app = context.getApplicationContext();
        final File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        Toast.makeText(app, "开始下载 " + fileName, Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            String msg;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx response jumps to the catch, so it gets the same failure toast as a
                // network error.
                if (!response.isSuccessful()) throw new Exception("HTTP " + response.code());
                file.getParentFile().mkdirs();
                // FileOutputStream truncates an existing file of the same name, so a repeat
                // download replaces it.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the n bytes just read.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                msg = "已下载到 " + file.getAbsolutePath();
            } catch (Exception e) {
                msg = "下载失败：" + fileName;
            }
            final String text = msg;
            // The result toast is posted to the main looper because this worker thread has no
            // looper of its own.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
