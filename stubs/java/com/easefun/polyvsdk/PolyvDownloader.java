// Stand-in for the PolyV VOD SDK (not served here): downloads a video's file over HTTP from the polyv.server host into the download dir.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs System.getProperty("polyv.server", "http://127.0.0.1:8089") + "/files/video/" + vid and stores it as
 * &lt;download dir&gt;/&lt;vid&gt;_&lt;bitrate&gt;.mp4 (.mp3 for fileType 1); the file appears there only once complete.
 * The listener is called on the main thread.
 */
public class PolyvDownloader {
    private final String vid;
    private final int bitRate;
    private final int fileType;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IPolyvDownloaderProgressListener listener;
    private boolean running;

    PolyvDownloader(String vid, int bitRate, int fileType) {
        this.vid = vid;
        this.bitRate = bitRate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    /** Queues the download; does nothing while this video is already downloading. */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        PolyvDownloaderManager.enqueue(this::download);
    }

    private void download() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        // The URL names only the vid, so every bitrate and both file types fetch the same body and
        // differ only in the stored file name, whereas the SDK downloads the file of the requested
        // bitrate and type.
        String url = System.getProperty("polyv.server", "http://127.0.0.1:8089") + "/files/video/" + vid;
        File part = null;
        try {
            if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
                throw new IOException("no download dir: " + dir);
            }
            File target = new File(dir, vid + "_" + bitRate + (fileType == 1 ? ".mp3" : ".mp4"));
            part = new File(dir, target.getName() + ".part");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                long current = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long done = current, size = Math.max(total, current);
                        onMain(() -> listener.onDownload(done, size));
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
            finish();
            onMain(() -> listener.onDownloadSuccess());
        } catch (IOException e) {
            if (part != null) {
                part.delete();
            }
            finish();
            PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(e.toString());
            onMain(() -> listener.onDownloadFail(reason));
        }
    }

    private synchronized void finish() {
        running = false;
    }

    private void onMain(Runnable call) {
        mainHandler.post(() -> {
            if (listener != null) {
                call.run();
            }
        });
    }
}
