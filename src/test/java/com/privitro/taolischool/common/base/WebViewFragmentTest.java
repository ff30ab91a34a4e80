package com.privitro.taolischool.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void showsTheHtmlItIsGiven() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(WebViewFragment.ARG_HTML, "<p>课程介绍</p>");
        args.putBoolean(WebViewFragment.ARG_SHOW_TITLE, false);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(fragment.getWebView().getSettings().getJavaScriptEnabled());
        assertEquals("<p>课程介绍</p>", shadowOf(fragment.getWebView()).getLastLoadData().data);
    }
}
