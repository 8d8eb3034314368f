/*
 * Sets up a WebView to show an HTML string fitted to its width.
 */
package com.sylatia.android_10000care.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView辅助类.
 */
public class WebViewUtils {

    /**
     * Shows an HTML page (see StringHelper.getHtmlString) fitted to the screen width.
     */
    public static void meLoadWebView(Context context, WebView webView, String html) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // A wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A null html gives an empty page.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
