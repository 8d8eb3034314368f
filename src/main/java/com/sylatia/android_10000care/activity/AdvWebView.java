package com.sylatia.android_10000care.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ui.v1.BaseWebViewTitleActivity;

/**
 * In-app browser for banner links: loads the URL from the extra action_value (or adValue) and shows
 * the page's title.
 */
public class AdvWebView extends BaseWebViewTitleActivity {

    @Override
    public int getContentViewID() {
        return R.layout.activity_adv_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        String url = getIntent().getStringExtra("action_value");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("adValue");
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Back goes back a page while there is one, then closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_back || v.getId() == R.id.tv_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
