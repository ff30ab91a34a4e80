/*
 * Holds start-page content as six strings: a general image and link pair, plus pairs prefixed az_
 * and ios_. Each field has a plain getter and setter with no fallback from one pair to another, so
 * an unset pair simply reads null.
 */
package com.privitro.taolischool.bean;

public class StartPageDooBean {


    /**
     * images :
     * az_images :
     * link :
     * az_link :
     * ios_images :
     * ios_link :
     */
    private String link;
    private String images;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The remaining four strings, declared after the first accessor; they stay null until their
     * setters run.
     */
    private String az_images;
    private String az_link;
    private String ios_images;
    private String ios_link;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAz_images() {
        return az_images;
    }

    public void setAz_images(String az_images) {
        this.az_images = az_images;
    }

    public String getAz_link() {
        return az_link;
    }

    public void setAz_link(String az_link) {
        this.az_link = az_link;
    }

    public String getIos_images() {
        return ios_images;
    }

    public void setIos_images(String ios_images) {
        this.ios_images = ios_images;
    }

    public String getIos_link() {
        return ios_link;
    }

    public void setIos_link(String ios_link) {
        this.ios_link = ios_link;
    }
}
