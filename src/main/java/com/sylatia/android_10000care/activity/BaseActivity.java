package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.ui.v1.widget.view.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens that name their layout in getContentViewID: onCreate sets it and then calls
 * initView. Holds the request params, a loading dialog, and closes the screen when the IM account
 * is forced offline (the Constant.EXIT_APP local broadcast).
 */
public abstract class BaseActivity extends AppActivity {
    protected Activity activity;
    /**
     * Shared by every request of the screen; clear it before use.
     */
    protected Map<String, Object> params = new HashMap<>();
    protected SweetAlertDialog pDialog;
    private static Toast toast;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public abstract int getContentViewID();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        pDialog = new SweetAlertDialog(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter(Constant.EXIT_APP));
        setContentView(getContentViewID());
        initView();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * One toast for all screens: a new message replaces the one showing.
     */
    protected void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
