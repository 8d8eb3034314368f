// Stand-in for the Tencent live video SDK's player (com.tencent.rtmp): no stream can be fetched or
// decoded here, so it keeps what it was told to play, reports it on its TXCloudVideoView and tells
// its listener that playing began.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private String playUrl;
    private boolean paused;
    private int position;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        show();
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /** 0 when playing starts; -1 for an empty URL or an unknown play type (0-6). */
    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty() || playType < 0 || playType > 6) {
            return -1;
        }
        playUrl = url;
        paused = false;
        position = 0;
        show();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null && playUrl != null) {
                    listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        show();
        return 0;
    }

    public void pause() {
        paused = playUrl != null;
        show();
    }

    public void resume() {
        paused = false;
        show();
    }

    public int seek(int seconds) {
        position = seconds;
        show();
        return 0;
    }

    public boolean isPlaying() {
        return playUrl != null && !paused;
    }

    private void show() {
        if (view != null) {
            view.setState(playUrl == null ? "未播放" : (paused ? "已暂停 " : "播放中 ") + playUrl
                    + (position > 0 ? " @" + position + "s" : ""));
        }
    }
}
