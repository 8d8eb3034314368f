package com.sylatia.android_10000care.ui.v1;

import android.view.View;
import android.widget.TextView;

import com.sylatia.android_10000care.R;

/**
 * A pull-to-refresh list screen with a title bar: tv_title, and back controls left_back / tv_back
 * that close the screen.
 */
public abstract class BaseTitleListViewActivity extends BaseListViewActivity implements View.OnClickListener {
    protected TextView tvTitle;

    @Override
    public void initView() {
        super.initView();
        tvTitle = findViewById(R.id.tv_title);
        for (int id : new int[]{R.id.left_back, R.id.tv_back}) {
            View back = findViewById(id);
            if (back != null) {
                back.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_back || v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
