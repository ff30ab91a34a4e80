/*
 * Same web screen, but the page address comes from the "url" extra.
 */
package com.privitro.taolischool.activity.web;

/**
 * 直播回放网页：链接在 extra url
 */
public class PolyvWebViewActivity extends WebActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
