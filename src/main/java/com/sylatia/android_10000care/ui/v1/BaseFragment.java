package com.sylatia.android_10000care.ui.v1;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylatia.android_10000care.ui.v1.widget.view.SweetAlertDialog;

/**
 * Base of the ui.v1 fragments: inflates getFragmentLayoutId(), then runs initView and initData; the
 * host activity and a loading dialog are ready before initView.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected SweetAlertDialog pDialog;

    public abstract int getFragmentLayoutId();

    public void initView(View view) {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        pDialog = new SweetAlertDialog(activity);
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        initView(view);
        initData();
        return view;
    }

    protected void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
