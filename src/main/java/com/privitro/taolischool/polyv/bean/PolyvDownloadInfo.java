/*
 * Holds one download record: identity fields (vid, bitrate, fileType), display fields set once in
 * the constructor, and progress values that change over time. fileType, percent and total have
 * setters and stay 0 until set, which is how PolyvDownloadSQLiteHelper rebuilds rows from the
 * table and records progress.
 */
package com.privitro.taolischool.polyv.bean;

/**
 * 一条保利威视频下载记录：percent/total 为已下载/总字节数
 */
public class PolyvDownloadInfo {
    private String vid;
    private String duration;
    private long filesize;
    private int bitrate;
    private String title;
    private String cover;
    /**
     * Part of the record's key together with vid and bitrate; set it before querying or updating,
     * since the constructor leaves it at 0.
     */
    private int fileType;
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, String cover) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.cover = cover;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
