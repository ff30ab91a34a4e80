/*
 * Checks which URL WebActivity loads into its WebView, read each time from the shadow's last
 * loaded URL. A page named by the webUrl extra is loaded as given. The "online" style, with a user
 * logged in, loads a page whose address is not known ahead of time.
 */
package com.privitro.taolischool.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void opensWebUrl() {
        String url = "http://127.0.0.1:8089/agreement/privacy.html";
        WebActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("webUrl", url).putExtra("title", "隐私协议"));
        // The URL from the extra is loaded exactly as given, with nothing added to it.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void onlineStyleOpensTheCustomerServicePage() {
        TestSupport.login();
        WebActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("style", "online"));
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.wv));
        // The online address arrives later, so the test gates on any URL having been loaded, then
        // only checks that it starts with "http", which also covers https.
        TestSupport.await(() -> webView.getLastLoadedUrl() != null);
        assertTrue(webView.getLastLoadedUrl().startsWith("http"));
    }
}
