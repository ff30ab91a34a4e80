// Stand-in for the PolyV VOD SDK (not served here): a video's info (vid, duration, file size per bitrate).
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private final String vid;
    private final String duration;
    private final long[] fileSizes;

    /** fileSizes[i] is the video file's size in bytes at bitrate i + 1. */
    protected PolyvVideoVO(String vid, String duration, long[] fileSizes) {
        this.vid = vid;
        this.duration = duration;
        this.fileSizes = fileSizes;
    }

    public String getVid() {
        return vid;
    }

    /** Duration as given by the video's info, e.g. "00:05:23"; null when unknown. */
    public String getDuration() {
        return duration;
    }

    /** Size in bytes of the video (fileType 0) at the bitrate (1-based); 0 when unknown, and for audio (fileType 1). */
    public long getFileSizeMatchVideoType(int bitrate, int fileType) {
        if (fileType != 0 || bitrate < 1 || bitrate > fileSizes.length) {
            return 0;
        }
        return fileSizes[bitrate - 1];
    }
}
