// Stand-in for the PolyV VOD SDK (not served here): looks for downloaded copies of a video in the SDK client's download dir.
package com.easefun.polyvsdk.video;

import android.util.SparseArray;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.vo.PolyvValidateLocalVideoVO;

import java.io.File;

/** Downloads are stored as &lt;vid&gt;_&lt;bitrate&gt;.mp4 (video) or .mp3 (audio) by PolyvDownloader. */
public class PolyvVideoUtil {
    /** Whether a downloaded video exists at any bitrate. */
    public static PolyvValidateLocalVideoVO validateLocalVideo(String vid) {
        return new PolyvValidateLocalVideoVO(localFiles(vid, ".mp4").size() > 0);
    }

    /** Whether a downloaded video exists at this bitrate. */
    public static PolyvValidateLocalVideoVO validateLocalVideo(String vid, int bitRate) {
        return new PolyvValidateLocalVideoVO(localFiles(vid, ".mp4").get(bitRate) != null);
    }

    /** The downloaded audio files by bitrate; empty when there is none. */
    public static SparseArray<File> validateMP3Audio(String vid) {
        return localFiles(vid, ".mp3");
    }

    /** The downloaded audio file at this bitrate, or null. */
    public static File validateMP3Audio(String vid, int bitRate) {
        return localFiles(vid, ".mp3").get(bitRate);
    }

    private static SparseArray<File> localFiles(String vid, String extension) {
        SparseArray<File> found = new SparseArray<>();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File[] files = dir == null || vid == null ? null : dir.listFiles();
        if (files == null) {
            return found;
        }
        String prefix = vid + "_";
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(prefix) && name.endsWith(extension) && file.length() > 0) {
                try {
                    found.put(Integer.parseInt(name.substring(prefix.length(), name.length() - extension.length())), file);
                } catch (NumberFormatException ignored) {
                    // another video whose vid starts with this one
                }
            }
        }
        return found;
    }
}
