/*
 * Shows the camera preview on video_view, starts pushing it to the URL from the intent, and sets
 * up the room chat with its history loaded at once. Closing, by button or back key, asks for
 * confirmation first. Teardown stops the push before the preview.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.tencent.rtmp.TXLivePusher;

/**
 * The owner's live screen: pushes the camera to key_live_push_url and shows the live group's chat.
 */
public class TCLinkMicLivePushActivity extends TCLiveRoomActivity {

    private TXLivePusher livePusher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_live_push);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(Constant.KEY_DETAIL_TITLE));
        livePusher = new TXLivePusher(this);
        livePusher.startCameraPreview(findViewById(R.id.video_view));
        String pushUrl = getIntent().getStringExtra(Constant.KEY_LIVE_PUSH_URL);
        // A non-zero result means the push did not start; the toast appends the URL, so a null URL
        // shows as "null".
        if (livePusher.startPusher(pushUrl) != 0) {
            UIHelper.showShortToast(context, Constant.ERROR_MSG_GET_PUSH_URL_FAILED + pushUrl);
        }
        initRoom();
        loadChat();
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the close button gets the same confirmation as
                // the back key.
                onBackPressed();
            }
        });
    }

    /**
     * Asks before leaving, since leaving ends the live.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so the screen closes only through the positive
        // button.
        new MaterialDialog.Builder(this)
                .content(Constant.TIPS_MSG_STOP_PUSH)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livePusher.stopPusher();
        livePusher.stopCameraPreview(true);
    }
}
