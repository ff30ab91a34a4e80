/*
 * Holds one url string, which has a getter but no setter.
 */
package com.privitro.taolischool.bean;

public class AboutUsBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
