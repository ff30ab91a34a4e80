// Stand-in for the PolyV VOD SDK (not served here): hands out one downloader per video and runs downloads in a queue.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    private static int queueCount = 1;
    private static ExecutorService queue;

    /** How many downloads run at once; takes effect if set before the first download starts. */
    public static synchronized void setDownloadQueueCount(int count) {
        queueCount = Math.max(1, count);
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitRate, int fileType) {
        String key = vid + "_" + bitRate + "_" + fileType;
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate, fileType);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }

    static synchronized void enqueue(Runnable download) {
        if (queue == null) {
            queue = Executors.newFixedThreadPool(queueCount, runnable -> {
                Thread thread = new Thread(runnable, "polyv-download");
                thread.setDaemon(true);
                return thread;
            });
        }
        queue.execute(download);
    }
}
