/*
 * Hosts a WebView inside a lazily loaded fragment, with a title bar alongside it. onViewCreated
 * finds both views and configures the WebView, and onLoadEnd runs the same configuration again;
 * when the arguments carry an HTML string it is rendered directly. Geolocation requests from pages
 * are put to the user through a dialog. The WebView is paused and resumed as the fragment is
 * hidden and shown.
 */
package com.privitro.taolischool.common.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privitro.taolischool.R;
import com.privitro.taolischool.common.view.TitleBar;

/**
 * Webview页面
 */

public class WebViewFragment extends BaseLazyLoadFragment {

    public static final String ARG_SHOW_TITLE = "show_title";
    /**
     * Holds an HTML string that onInitWebView renders directly instead of loading a URL.
     */
    public static final String ARG_HTML = "html";

    private TitleBar mTitleBar;
    private WebView mWebView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar = findViewById(R.id.titleBar);
        mWebView = findViewById(R.id.wv);
        onInitWebView();
    }

    @Override
    public void onLoadEnd() {
        onInitWebView();
    }

    /**
     * Must run after mWebView is assigned in onViewCreated; it exposes this fragment to page
     * scripts under the name app.
     */
    protected void onInitWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.addJavascriptInterface(this, "app");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the WebView rather than handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Only when ARG_HTML is present, the string is laid out in a single column to fit the
        // screen and loaded as UTF-8 HTML.
        if (getArguments().containsKey(ARG_HTML)){
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应屏幕
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.loadData(getArguments().getString(ARG_HTML), "text/html; charset=utf-8", "utf-8");
        }

        // This client is set last, so it replaces the two set above and is the one in effect; its
        // prompt answers through the callback with remember set to false, so the choice is not
        // retained.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //询问用户是否允许该网页定位：callback 第二个参数是是否同意定位权限，第三个是是否希望内核记住（不记住）
                new AlertDialog.Builder(getContext()).setCancelable(false)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isAdded skips calls made while the fragment is detached, and a page hidden through a
        // hide transaction is paused rather than left running.
        if (isAdded()) {
            if (hidden) {
                getWebView().onPause();
            } else {
                getWebView().onResume();
            }
        }
    }
}
