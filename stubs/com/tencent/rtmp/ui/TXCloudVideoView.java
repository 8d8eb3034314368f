// Stand-in for the Tencent live video SDK's video view (com.tencent.rtmp): no video can be decoded or
// captured here, so the view shows in words what the player or pusher using it is doing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    private final TextView stateView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Set by TXLivePlayer and TXLivePusher: what is shown, e.g. "播放中 rtmp://…". */
    public void setState(String state) {
        stateView.setText(state);
    }

    public String getState() {
        return stateView.getText().toString();
    }

    public void clearLog() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
