/*
 * A titled screen holding a WebView that subclasses assign; it pauses the page when the activity
 * pauses and resumes it on return.
 */
package com.sylatia.android_10000care.ui.v1;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

import com.sylatia.android_10000care.activity.BaseTitleActivity;

public abstract class BaseWebViewTitleActivity extends BaseTitleActivity{

    protected WebView webView;


    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The level check guards the WebView pause calls, and the null check covers screens that
        // haven't created the view yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // The page paused in onPause goes on when the screen comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && webView != null) {
            webView.onResume();
        }
    }


}
