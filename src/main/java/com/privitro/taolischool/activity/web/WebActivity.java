/*
 * Web page screen with a title bar. Normally it loads the address returned by getUrl, which
 * subclasses can override, under the passed title. In online mode it first requests the support
 * chat address from the server and loads that once the response arrives.
 */
package com.privitro.taolischool.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.OnlineBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页：extra webUrl 与 title；style 为 "online" 时打开在线客服
 */
public class WebActivity extends BaseActivity {

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_webview);
        TitleBar titleBar = findViewById(R.id.titleBar);
        mWebView = findViewById(R.id.wv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        String title = getIntent().getStringExtra("title");
        // Online mode ignores getUrl, and an empty title falls back to the default support label.
        if ("online".equals(getIntent().getStringExtra("style"))) {
            titleBar.setTitle(TextUtils.isEmpty(title) ? "在线客服" : title);
            online_consultation();
        } else {
            titleBar.setTitle(title);
            mWebView.loadUrl(getUrl());
        }
    }

    protected String getUrl() {
        return getIntent().getStringExtra("webUrl");
    }

    private void online_consultation() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().online_consultationNew(map)
                .compose(this.<BasicModel<OnlineBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<OnlineBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<OnlineBean> model) {
                        mWebView.loadUrl(model.getData().getUrl());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is no earlier
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
