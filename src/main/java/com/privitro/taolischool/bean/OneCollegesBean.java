/*
 * Holds one college entry as three strings, images, title and uri, and two int counts, zkcount and
 * bkcount.
 */
package com.privitro.taolischool.bean;

public class OneCollegesBean {

    private String images;
    private String title;
    /**
     * Both counts are ints defaulting to 0; a combined total is zkcount + bkcount, so 12 and 30
     * give 42.
     */
    private int zkcount;
    private int bkcount;
    private String uri;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getZkcount() {
        return zkcount;
    }

    public void setZkcount(int zkcount) {
        this.zkcount = zkcount;
    }

    public int getBkcount() {
        return bkcount;
    }

    public void setBkcount(int bkcount) {
        this.bkcount = bkcount;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
