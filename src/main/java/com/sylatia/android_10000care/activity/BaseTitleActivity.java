/*
 * Wires up a shared title bar. initView looks up the back, title, collect and attention views,
 * sends clicks on both back controls to this activity's onClick, and reads the userID extra from
 * the launching intent.
 */
package com.sylatia.android_10000care.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylatia.android_10000care.R;

public abstract class BaseTitleActivity extends BaseActivity implements View.OnClickListener {
    protected TextView tvBack;
    protected ImageButton leftBack;
    protected TextView tvTitle;
    protected ImageButton rightCollect;
    protected TextView rightAttention;
    /**
     * Null when the intent carries no userID extra.
     */
    protected String userID;
    protected boolean detailHasChanged;
    protected boolean detailHasSave;

    @Override
    public void initView() {
        // These lookups assume the current layout has these ids; if tv_back or left_back is
        // missing, findViewById returns null and the setOnClickListener call throws.
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);

        leftBack = findViewById(R.id.left_back);
        tvTitle = findViewById(R.id.tv_title);
        rightCollect = findViewById(R.id.right_collect);
        rightAttention = findViewById(R.id.right_attention);

        leftBack.setOnClickListener(this);

        //获取用户的信息
        userID = getIntent().getStringExtra("userID");
    }

    /**
     * Does nothing by default; subclasses override it to handle back and other clicks, e.g. by
     * switching on v.getId().
     */
    @Override
    public void onClick(View v) {
    }
}
