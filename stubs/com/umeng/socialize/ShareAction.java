/*
 * Stand-in for the Umeng share SDK's share builder (com.umeng.socialize, not served). Share
 * targets are outside services: share() records what would be sent and where in SHARED (and in
 * the log when Config.DEBUG), then calls the listener back with onStart and onResult, or onError
 * when there is nothing to send or the platform has no keys. open() shows the share board as a
 * list dialog and hands the picked platform to the board callback.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /** Every share made so far, oldest first. */
    public static final List<ShareAction> SHARED = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] words = new String[displayList.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = displayList[i].showWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, (dialog, which) -> {
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        String fault = platform == null ? "no platform" : web == null ? "nothing to share"
                : !PlatformConfig.isConfigured(platform) ? "no keys for " + platform : null;
        if (fault != null) {
            Log.w("ShareAction", fault);
            if (listener != null) {
                listener.onError(platform, new IllegalStateException(fault));
            }
            return;
        }
        SHARED.add(this);
        if (Config.DEBUG) {
            Log.i("ShareAction", "share to " + platform + ": " + web.getUrl() + " \"" + web.getTitle() + "\"");
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getWeb() {
        return web;
    }
}
