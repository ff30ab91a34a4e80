/*
 * Hosts WebViewFragment in a BaseActivity, with HTML and a hidden title passed through its
 * arguments. It checks that the WebView loads that HTML as UTF-8 text/html with JavaScript on. It
 * also checks that a geolocation request is answered only after the user chooses in an
 * AlertDialog.
 */
package com.privitro.taolischool.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // commitNow creates the fragment's view at once, so its WebView exists for the assertions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(fragment.getWebView().getSettings().getJavaScriptEnabled());
        assertEquals("<p>课程介绍</p>", shadowOf(fragment.getWebView()).getLastLoadData().data);
        assertEquals("text/html; charset=utf-8", shadowOf(fragment.getWebView()).getLastLoadData().mimeType);

        // a page asking for the location is answered by the user, and the answer is not remembered
        List<Boolean> answers = new ArrayList<>();
        shadowOf(fragment.getWebView()).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://map.example",
                (origin, allow, retain) -> { answers.add(allow); answers.add(retain); });
        // While the dialog is open, the permission callback has not been called.
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button gives allow false and retain false, and idling the looper runs the
        // dialog's click handling before the list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(false, false), answers);
    }
}
