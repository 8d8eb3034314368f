/*
 * Plays back a recorded live session: on creation it asks the server, via
 * campaign/live_tape_get_filelist, for the recordings of the id passed in the intent, takes the
 * URL of the entry at index all_count − 1 and hands it to a TXLivePlayer drawing into the bound
 * video view. checkPlayUrl both accepts the URL and sets mUrlPlayType, which startPlay then passes
 * to the player, so it must run first. Player callbacks in onPlayEvent drive the seek bar, time
 * labels and loading animation, while mPlaying, mVideoPause and mPausing carry play state between
 * the buttons and the activity lifecycle. Touch seeking and progress events share mStartSeek and
 * mTrackingTouchTS so the bar does not jump back while being dragged.
 */
package com.sylatia.android_10000care.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.JSONObjectHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the player listener itself, so startPlay registers this activity and stopPlay
 * unregisters it.
 */
public class LiveReplayActivity extends AppActivity implements ITXLivePlayListener {

    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.play_start)
    TextView playStart;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.btn_stop)
    ImageButton btnStop;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.fl_play)
    FrameLayout flPlay;

    /**
     * Created in init before any playback and set to null in onDestroy after being stopped.
     */
    private TXLivePlayer mTXLivePlayer;
    /**
     * One config object, passed to the player again on every startPlay.
     */
    private TXLivePlayConfig mTXPlayConfig = new TXLivePlayConfig();
    /**
     * True only after startPlay succeeds and false after stopPlay; play() uses it to choose
     * between starting again and toggling pause.
     */
    private boolean mPlaying = false;
    /**
     * True while the user has paused through the play button; flipped only in play() and reset to
     * false when play() restarts a stopped player.
     */
    private boolean mVideoPause = false;
    private boolean mIsLivePlay = false;
    protected boolean mPausing = false;
    private String livePlayingUrl;
    /**
     * Starts at 1, which is none of the listed types, so play() and onStop treat playback as
     * unsupported until checkPlayUrl accepts a URL.
     */
    private int mUrlPlayType = 1;     // 播放类型: 2, flv; 3, hls(m3u8); 4, mp4 点播; 6, 本地文件
    /**
     * True while a finger is on the seek bar; onPlayEvent skips progress updates meanwhile.
     */
    private boolean mStartSeek = false;
    /**
     * Milliseconds of the last seek release or last applied progress update; progress events
     * within 500 ms of it are dropped.
     */
    private long mTrackingTouchTS = 0;
    String id;
    /**
     * Holds every parsed recording entry from the latest response; cleared before each refill so a
     * repeated load does not duplicate entries.
     */
    List<JSONObject> replayUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_replay);

        // Binding must come after setContentView because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        context = this;
        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request parameters as is.
        id = getIntent().getStringExtra("id");
        init();
    }

    private void init() {
        if (mTXLivePlayer == null) {
            mTXLivePlayer = new TXLivePlayer(this);
        }
        initView();
        // The request is asynchronous; playback starts later from its callback, not from here.
        loadReplayUrl();
    }

    private void initView() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is in seconds: 125 shows "02:05". Runs for user drags and for
                // setProgress calls from onPlayEvent alike.
                playStart.setText(String.format("%02d:%02d", i / 60, i % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mTXLivePlayer != null) {
                    // Seeks to the bar position in seconds, the same unit onPlayEvent writes into
                    // it.
                    mTXLivePlayer.seek(seekBar.getProgress());
                }
                // Stamping the release time makes onPlayEvent drop progress events for the next
                // 500 ms, which would otherwise still carry the pre-seek position and snap the bar
                // back.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });
    }


    /**
     * Returns false without touching the player when the URL is rejected; if the player itself
     * fails to start, it shows a toast, stops and closes the activity.
     */
    protected boolean startPlay() {

        // Besides the check, this sets mUrlPlayType, which the startPlay call below needs.
        boolean isOK = checkPlayUrl(livePlayingUrl);
        if (!isOK) {
            return false;
        }

        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.clearLog();
        }
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);
        mTXLivePlayer.setRenderRotation(0);
        mTXLivePlayer.setRenderMode(0);
        // Set again on every start because stopPlay clears the listener.
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.setConfig(mTXPlayConfig);
        mTXCloudVideoView.setVisibility(View.VISIBLE);

        // A non-zero result means the player did not start.
        int result = mTXLivePlayer.startPlay(livePlayingUrl, mUrlPlayType);
        if (result != 0) {
            UIHelper.showShortToast(context, Constant.TIPS_PLAY_FAILED_NEED_RETRY);
            mTXCloudVideoView.onPause();
            stopPlay(true);
            finish();
            return false;
        }

        mPlaying = true;
        return true;
    }

    /**
     * clearLastFrame true blanks the view; false leaves the last frame shown, as the stop button
     * and end of playback use.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // The listener is removed before stopping so no further events reach onPlayEvent.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mPlaying = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTXCloudVideoView.onResume();
        // A player paused for live mode is restarted from scratch; otherwise the paused player is
        // resumed.
        if (mIsLivePlay || mVideoPause) {
            if (mPausing) {
                mPausing = false;
                startPlay();
            }
        } else {
            mTXLivePlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mTXCloudVideoView.onPause();
        if (mIsLivePlay) {
            mPausing = true;
        } else {
            mTXLivePlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pauses only for an accepted play type, so before a URL has been accepted this does
        // nothing to the player.
        if ((mUrlPlayType == 2 || mUrlPlayType == 3 || mUrlPlayType == 4 || mUrlPlayType == 6) && mTXLivePlayer != null) {
            mTXLivePlayer.pause();
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released and nulled first; stopPlay below only touches the player.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // 销毁 mTXLivePlayer
        stopPlay(true);
        mTXLivePlayer = null;

    }

    /**
     * 回播地址接口
     */
    private void loadReplayUrl() {
        // 回播地址接口
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The progress dialog is dismissed first thing in the callback, whatever the outcome.
        final MaterialDialog dialog = UIHelper.showCircleProgress(context, null, null);
        CommonHelper.haoConnectGet(context, "campaign/live_tape_get_filelist", params,
                new CommonHelper.OnHaoResultListener() {
                    @Override
                    public void onComplete(HaoResult result) {
                        UIHelper.dismissMaterialDialog(dialog);
                        // On a server error its message is shown with the empty state, while the
                        // player frame stays visible.
                        if (result.errorCode != Constant.API_RESULT_OK) {
                            UIHelper.showShortToast(context, result.errorStr);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            //获取回播地址
                            List list = result.findAsList("results>output>file_list>");
                            // all_count from the response decides both whether anything plays and
                            // which entry is chosen.
                            final int count = result.findAsInt("results>output>all_count");
                            if (count > 0) {
                                // The raw list is parsed from its string form into JSONObjects,
                                // and the play URL is picked inside the parse callback.
                                JSONObjectHelper.parse(list.toString(), new JSONObjectHelper.OnParsedListener() {
                                    @Override
                                    public void onCompleted(List jo) {
                                        // Index count − 1: with all_count 3 this reads jo.get(2),
                                        // the third entry.
                                        livePlayingUrl = JSONObjectHelper.getValue((JSONObject) jo.get(count - 1), "record_file_url").toString();
                                        replayUrlList.clear();
                                        replayUrlList.addAll(jo);
                                        startPlay();
                                    }
                                });

                            } else {
                                // With a count of zero or less the player frame is hidden and only
                                // the empty state shows.
                                flPlay.setVisibility(View.GONE);
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private boolean checkPlayUrl(final String playUrl) {
        boolean isOK = true;
        // The first gate admits four prefixes; rtmp addresses pass here but are refused by the
        // final else branch.
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://") && !playUrl.startsWith("/"))) {
            Toast.makeText(getApplicationContext(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!", Toast.LENGTH_SHORT).show();
            isOK = false;
            return isOK;
        }

        if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
            // Checks run in order, so a URL containing both ".flv" and ".mp4" becomes 2; only the
            // mp4 check ignores case, so ".MP4" gives 4 while ".FLV" is refused.
            if (playUrl.contains(".flv")) {
                mUrlPlayType = 2;
            } else if (playUrl.contains(".m3u8")) {
                mUrlPlayType = 3;
            } else if (playUrl.toLowerCase().contains(".mp4")) {
                mUrlPlayType = 4;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                isOK = false;
                return isOK;
            }
        } else if (playUrl.startsWith("/")) {
            // Local paths are matched case-sensitively, so "/x/v.MP4" is refused.
            if (playUrl.contains(".mp4") || playUrl.contains(".flv")) {
                mUrlPlayType = 6;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，目前本地播放器仅支持播放mp4，flv格式文件", Toast.LENGTH_SHORT).show();
                isOK = false;
                return isOK;
            }
        } else {
            // rtmp 直播地址不用于回播
            Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            isOK = false;
            return isOK;
        }
        return isOK;
    }


    private void startLoadingAnimation() {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivLoading.getDrawable()).start();
        }
    }

    private void stopLoadingAnimation() {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.GONE);
            ((AnimationDrawable) ivLoading.getDrawable()).stop();
        }
    }

    @OnClick(R.id.ib_back)
    public void back() {
        stopPlay(true);
        finish();
    }

    @OnClick(R.id.btn_play)
    public void play() {
        // Toggles pause and resume for the supported types; mVideoPause tracks the state and picks
        // the button icon. A stopped player (stop, end of playback, network loss) starts again.
        if (mUrlPlayType == 2 || mUrlPlayType == 3 || mUrlPlayType == 4 || mUrlPlayType == 6) {
            // A stopped player is started again instead of toggled, and the icon switches only if
            // that start succeeds.
            if (!mPlaying) {
                if (startPlay()) {
                    mVideoPause = false;
                    btnPlay.setBackgroundResource(R.mipmap.play_pause);
                }
                return;
            }
            if (mVideoPause) {
                mTXLivePlayer.resume();
                btnPlay.setBackgroundResource(R.mipmap.play_pause);
            } else {
                mTXLivePlayer.pause();
                btnPlay.setBackgroundResource(R.mipmap.play_start);
            }
            // Flipped after either branch, so the flag always matches the icon just set.
            mVideoPause = !mVideoPause;
        } else {
            // For any other play type the button only stops the player.
            stopPlay(true);
        }
    }

    @OnClick(R.id.btn_stop)
    public void stop() {
        // Keeps the last frame on screen; play() later restarts because mPlaying is now false.
        stopPlay(false);
        playStart.setText("00:00");
        seekBar.setProgress(0);
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        switch (event) {
            // Loading ends when playback actually begins.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                stopLoadingAnimation();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                if (!mStartSeek) {
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    int duration = bundle.getInt("EVT_PLAY_DURATION");
                    long curTS = System.currentTimeMillis();
                    // Example: a progress event 300 ms after a seek release or an applied update
                    // is dropped; one at 600 ms is applied.
                    if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                        break;  // ignored, too close to the setting from 'seek to'
                    }
                    // Updating the stamp throttles display updates to at most one per 500 ms.
                    mTrackingTouchTS = curTS;

                    if (seekBar != null) {
                        seekBar.setProgress(progress);
                    }
                    if (playStart != null) {
                        playStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
                    }
                    if (tvDuration != null) {
                        tvDuration.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                    }
                    if (seekBar != null) {
                        // The maximum is set after the progress and is in the same seconds as the
                        // labels.
                        seekBar.setMax(duration);
                    }
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                startLoadingAnimation();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            // End of playback and network loss both reset the display to zero; a later play()
            // starts the stopped player again.
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                stopPlay(false);
                if (playStart != null) {
                    playStart.setText("00:00");
                }
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
                break;
            default:
                // Codes not handled above are shown only when negative, using the player's
                // description.
                if (event < 0) {
                    String error = bundle.getString("EVT_DESCRIPTION");
                    UIHelper.showShortToast(context, error);

                }
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
}
