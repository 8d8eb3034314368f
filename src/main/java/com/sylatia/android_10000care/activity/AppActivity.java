/*
 * Base activity that shows every screen fullscreen without a title bar and releases the social
 * share API's resources when the activity is destroyed.
 */
package com.sylatia.android_10000care.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.sylatia.android_10000care.config.Constant;
import com.umeng.socialize.UMShareAPI;

public class AppActivity extends AppCompatActivity {
    protected Context context;

    // closes the screen when the IM account is forced offline (TCIMManager)
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requestWindowFeature call below must run before any content view is set, so
        // subclasses must call super.onCreate before setContentView.
        context = this;

        //没有标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter(Constant.EXIT_APP));
    }

    @Override
    protected void onDestroy() {
        // The release runs after super.onDestroy, so no subclass code should use the share API
        // once this method returns.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);

        //回收资源
        UMShareAPI.get(this).release();
    }
}
