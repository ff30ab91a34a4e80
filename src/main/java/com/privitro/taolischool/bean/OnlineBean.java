/*
 * Holds a single url string with a getter and setter.
 */
package com.privitro.taolischool.bean;

public class OnlineBean {

    /**
     * url : 在线客服页面地址
     */

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
