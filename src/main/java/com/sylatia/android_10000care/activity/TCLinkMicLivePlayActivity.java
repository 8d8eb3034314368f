/*
 * Starts playback of the URL from the intent on video_view, choosing the player type from the
 * URL's shape. It then sets up the room chat and asks to join its IM group; chat history loads
 * only once the join succeeds. On destroy it stops playback and quits the group, ignoring the
 * outcome.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

/**
 * A viewer's live screen: plays ley_live_play_url (rtmp, flv or hls), joins the live group and shows its
 * chat; leaving quits the group.
 */
public class TCLinkMicLivePlayActivity extends TCLiveRoomActivity {

    private TXLivePlayer livePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_live_play);
        livePlayer = new TXLivePlayer(this);
        livePlayer.setPlayerView(findViewById(R.id.video_view));
        livePlayer.setConfig(new TXLivePlayConfig());
        String playUrl = getIntent().getStringExtra(Constant.KEY_LIVE_PLAY_URL);
        // FLV is the fallback for any URL that is neither rtmp nor HLS, including null.
        int playType = TXLiveConstants.PLAY_TYPE_LIVE_FLV;
        if (playUrl != null && playUrl.startsWith("rtmp://")) {
            playType = TXLiveConstants.PLAY_TYPE_LIVE_RTMP;
        } else if (playUrl != null && playUrl.contains(".m3u8")) {
            playType = TXLiveConstants.PLAY_TYPE_VOD_HLS;
        }
        // An empty URL skips startPlay entirely, and a non-zero return from startPlay counts as
        // failure; both show the same retry toast.
        if (TextUtils.isEmpty(playUrl) || livePlayer.startPlay(playUrl, playType) != 0) {
            UIHelper.showShortToast(context, Constant.TIPS_PLAY_FAILED_NEED_RETRY);
        }
        // initRoom must run before the join because it sets groupId and the conversation that
        // loadChat uses.
        initRoom();
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                UIHelper.showShortToast(context, Constant.TIPS_IM_NOT_LOGIN);
            }

            @Override
            public void onSuccess() {
                loadChat();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livePlayer.stopPlay(true);
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
