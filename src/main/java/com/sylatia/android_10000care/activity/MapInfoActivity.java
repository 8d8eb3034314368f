/*
 * Reads four string extras from the launching intent and writes them into three text views,
 * combining the two coordinates into one line; ib_back finishes the screen.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylatia.android_10000care.R;

/**
 * 位置: the place it is given (extras title, detail, longitude, latitude). No map can be drawn here,
 * so the place is shown as text.
 */
public class MapInfoActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_info);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_detail)).setText(intent.getStringExtra("detail"));
        String longitude = intent.getStringExtra("longitude");
        // Both coordinates must be non-empty. Longitude "113.2" with a null latitude shows the
        // fixed placeholder, while "113.2" and "23.1" produce one line holding both numbers in
        // that order.
        String latitude = intent.getStringExtra("latitude");
        ((TextView) findViewById(R.id.tv_location)).setText(TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)
                ? "暂无坐标" : "经度 " + longitude + "，纬度 " + latitude);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
