// Stand-in for the Tencent live video SDK's pusher (com.tencent.rtmp): there is no camera or encoder
// here, so it keeps the URL it was told to push to and reports it on its preview TXCloudVideoView.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private TXCloudVideoView view;
    private String pushUrl;

    public TXLivePusher(Context context) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.view = view;
        show();
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        show();
        view = null;
    }

    /** 0 when pushing starts; -1 for a URL that is not rtmp. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        pushUrl = url;
        show();
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
        show();
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    private void show() {
        if (view != null) {
            view.setState(pushUrl == null ? "未推流" : "推流中 " + pushUrl);
        }
    }
}
