package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.sylatia.android_10000care.ui.v1.widget.view.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens that name their layout in getContentViewID: onCreate sets it and then calls
 * initView. Holds the request params and a loading dialog (AppActivity closes the screen when the
 * IM account is forced offline).
 */
public abstract class BaseActivity extends AppActivity {
    protected Activity activity;
    /**
     * Shared by every request of the screen; clear it before use.
     */
    protected Map<String, Object> params = new HashMap<>();
    protected SweetAlertDialog pDialog;
    private static Toast toast;

    public abstract int getContentViewID();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        pDialog = new SweetAlertDialog(this);
        setContentView(getContentViewID());
        initView();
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
