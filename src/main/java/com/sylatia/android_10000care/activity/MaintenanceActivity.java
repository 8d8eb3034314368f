/*
 * Shows a fixed layout whose only wired control, ib_back, is bound through ButterKnife and
 * finishes the activity, returning to whichever screen opened it.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.android_10000care.R;

/**
 * 维护中: shown for the features that are not open yet.
 */
public class MaintenanceActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }
}
