/*
 * Lets the user submit a crowdfunding entry made of typed text, a press-and-hold voice recording,
 * or both, and separately confirm a login by scanning a QR code. Holding the record button runs an
 * MP3Recorder into a temp file. Releasing it swaps the button for a playback row that shows the
 * press length in seconds. On commit, a recording that still exists is first uploaded with
 * HaoQiNiu, and its returned preview URL is then sent with the text through
 * CrowdfundingConnect.requestAdd; without a recording the text is sent directly. A scan result is
 * trimmed to a token, exchanged for an id, and a confirm dialog then confirms the login; the
 * isFromDelete flag decides whether that shared dialog's OK button deletes the recording or
 * confirms the login.
 */
package com.sylatia.android_10000care.ui.v1;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.czt.mp3recorder.MP3Recorder;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.CrowdfundingConnect;
import com.sylatia.HaoConnect.connects.ScanLoginConnect;
import com.sylatia.HaoConnect.library.HaoQiNiu;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.BaseTitleActivity;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.DisplayUtil;
import com.sylatia.android_10000care.utils.EditUtils;
import com.sylatia.android_10000care.utils.RecrodAnimation;
import com.sylatia.android_10000care.widget.zxing.activity.CaptureActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCreateRaiseActivity extends BaseTitleActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.record)
    ImageButton record;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.scan)
    RelativeLayout scan;
    @BindView(R.id.isrecroding)
    ImageView recrodingIcon;
    @BindView(R.id.listen)
    RelativeLayout listen;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.plag_image)
    ImageView playImage;

    /**
     * The activity itself, used as the context for toasts, intents and every request handler.
     */
    Context mContext;
    private File mp3File;
    private MP3Recorder mRecorder;
    private String recrodFile;
    /**
     * True only after a recorder has started successfully and until stopRecrod runs; ACTION_UP and
     * stopRecrod both test it.
     */
    private boolean isRecroding;
    /**
     * Time of the ACTION_DOWN press in milliseconds, used on ACTION_UP to derive timeCount.
     */
    private long startTime;
    /**
     * Temp MP3 of the current recording; it is null before any recording and after a delete, and
     * checkCommit and commit test both null and exists().
     */
    File audioFile;
    /**
     * Built lazily once in showDialog and reused for both the delete prompt and the login prompt.
     */
    private DialogPlus dialog;
    private TextView desc;
    /**
     * Set true by the delete click and false by a scan result; it selects the dialog text and what
     * btn_ok does.
     */
    private boolean isFromDelete;
    /**
     * True while mPlayer is playing; stopBroadRecrod clears it.
     */
    private boolean isPlay;
    /**
     * Recording length in whole seconds, never below 1, sent as voice_length.
     */
    private int timeCount;
    private MediaPlayer mPlayer;
    /**
     * Text after the last slash of the scanned result, sent as scene_token.
     */
    private String sacnCode;
    /**
     * Id returned by the scan request, later sent to confirm the login.
     */
    private String scanId;
    /**
     * Trimmed text captured in checkCommit and read later by commit, possibly after the upload
     * finishes.
     */
    private String contentStr;
    /**
     * The upload response's urlPreview, sent as the voice field.
     */
    private String urlDownload;
    private String qiniuToken;

    @Override
    public int getContentViewID() {
        return R.layout.activity_create_raise;
    }

    @Override
    public void initView() {
        super.initView();
        mContext = this;
        tvTitle.setText("发布理想众筹");

        // Binding must come before the listener below, since record stays null until the views are
        // bound.
        ButterKnife.bind(this);

        //录音按钮事件处理
        record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event so the button keeps receiving the gesture;
                // DOWN starts recording and UP stops it, while other actions are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!EditUtils.existSDCard()) {
                            UIHelper.showShortToast(mContext, "请插入SD卡");
                        } else {
                            startTime = System.currentTimeMillis();
                            RecrodAnimation.recrodShow(recrodingIcon);
                            startRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // No recording started (no external storage): the record button stays.
                        if (!isRecroding) break;
                        record.setVisibility(View.GONE);
                        listen.setVisibility(View.VISIBLE);
                        // Press length is floored to whole seconds and then raised to at least 1;
                        // for example 2,700 ms gives 2, and 800 ms gives 0 and shows as 1s.
                        timeCount = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        timeCount = timeCount > 1 ? timeCount : 1;
                        second.setText(timeCount + "s");
                        // The recorder is stopped only in the hide animation's onFinish callback,
                        // so recording runs until that animation ends.
                        RecrodAnimation.recrodHide(recrodingIcon, new RecrodAnimation.RecrodAnimationListener() {
                            @Override
                            public void onFinish() {
                                stopRecrod();
                            }
                        });
                        break;
                }
                return true;
            }
        });


    }

    @OnClick({R.id.commit, R.id.scan, R.id.play, R.id.delete})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.delete:
                isFromDelete = true;
                showDialog();
                break;
            case R.id.play:
                //播放录音
                if (isPlay) {
                    // Tapping play while audio is playing stops it; otherwise a fresh player
                    // starts.
                    stopBroadRecrod(mPlayer);
                    isPlay = false;
                } else {
                    startBroadRecrod();
                }
                break;
            case R.id.commit:
                // Playback is stopped before committing or scanning so the player is not left
                // running underneath.
                if (isPlay) {
                    stopBroadRecrod(mPlayer);
                }
                checkCommit();
                break;
            case R.id.scan:
                if (isPlay) {
                    stopBroadRecrod(mPlayer);
                }
                doScan();
                break;
            case R.id.btn_ok:
                if (isFromDelete) {
                    if (isPlay) {
                        stopBroadRecrod(mPlayer);
                    }
                    // Clearing audioFile makes checkCommit and commit treat the entry as having no
                    // recording, and the record button returns in place of the playback row.
                    boolean c = EditUtils.deleteFile(audioFile);
                    audioFile = null;
                    Log.e("CMW", "文件删除=============" + c);
                    listen.setVisibility(View.INVISIBLE);
                    record.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                } else {
                    //点击了OK按钮
                    doScanToLogin();
                }
                break;
            case R.id.btn_no:
                dialog.dismiss();
                break;
            case R.id.left_back:

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the scanId obtained by doHasScan. The dialog is dismissed right away, without waiting
     * for the response; the outcome appears only as a toast.
     */
    private void doScanToLogin() {
        params.clear();
        params.put("scan_Login_id", scanId);
        ScanLoginConnect.requestConfirmLogin(params, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(mContext, "登录成功");
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                UIHelper.showShortToast(mContext, result.errorStr);
                Log.e("CMW", "确认登录失败==============" + result.errorStr);
            }
        }, mContext);
        dialog.dismiss();
    }

    private void doScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // Request code 0 is not checked in onActivityResult, which reacts to any result that
        // returns RESULT_OK.
        startActivityForResult(intent, 0);
    }

    private void showDialog() {
        // The views are created on first use only; the message text is set again on every show
        // from isFromDelete.
        if (dialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_postive_native, null);
            ViewHolder holder = new ViewHolder(contentView);

            int margin = DisplayUtil.dip2px(mContext, 10);
            dialog = DialogPlus.newDialog(activity).setContentHolder(holder).setCancelable(true).
                    setGravity(Gravity.CENTER).
                    setMargin(margin, margin, margin, margin).
                    setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                    setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT).
                    create();
            contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
            contentView.findViewById(R.id.btn_no).setOnClickListener(this);
            desc = contentView.findViewById(R.id.tv_dialog_msg);
        }
        if (isFromDelete) {
            desc.setText("您确认要删除本次录音吗?");
        } else {
            desc.setText("您是否确认登录?");
        }
        dialog.show();
    }

    /**
     * Text that is only whitespace counts as empty, so either real text or a recording is
     * required. The progress dialog shown here is dismissed by the upload failure handler or by
     * commit's callbacks.
     */
    private void checkCommit() {
        contentStr = content.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr) && audioFile == null) {
            UIHelper.showShortToast(mContext, "请填写理想说明，或录音说明您的理想");
        } else {
            pDialog.show();
            // If audioFile is set but its file is gone, the text-only path runs and the UI falls
            // back to the record button.
            if (audioFile != null && audioFile.exists()) {
                uploadToQiNiu();
            } else {
                listen.setVisibility(View.INVISIBLE);
                record.setVisibility(View.VISIBLE);
                commit();
            }
        }

    }

    /**
     * 上录音的录音到七牛
     */
    private void uploadToQiNiu() {
        params.clear();
        HaoQiNiu.requestUploadToQiNiuWithFile(audioFile, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    urlDownload = response.getString("urlPreview");
                    commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                pDialog.dismiss();
                Log.e("CMW", "上传录音失败==" + responseString);
            }
        }, mContext);
    }

    /**
     * The type id is fixed at 1. Content is sent only when it is non-empty, and voice and
     * voice_length are sent only while the recorded file still exists.
     */
    private void commit() {
        params.clear();
        params.put("crowdfunding_type_id", 1);
        if (!TextUtils.isEmpty(contentStr)) {
            params.put("content", contentStr);
        }
        if (audioFile != null && audioFile.exists()) {
            params.put("voice", urlDownload);
            params.put("voice_length", timeCount);
        }
        CrowdfundingConnect.requestAdd(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.e("CMW", "提交成功======" + result.errorStr);
                pDialog.dismiss();
                // After a successful submit the temp recording is deleted. Any button on the
                // notice dialog closes the activity.
                if (audioFile != null) {
                    boolean b = EditUtils.deleteFile(audioFile);
                    Log.e("CMW", "文件删除=============" + b);
                }
                new MaterialDialog.Builder(activity)
                        .content("您的理想众筹已发送,请到您的个人中心\"消息\"中实时查看众筹审核情况!")
                        .positiveText("确定")
                        .onAny((dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }).show();
            }

            @Override
            public void onFail(HaoResult result) {
                pDialog.dismiss();
                Log.e("CMW", "提交失败" + result.errorStr);
                UIHelper.showShortToast(mContext, result.errorStr);
            }
        }, mContext);
    }

    /**
     * 开始录音
     *
     */
    private void startRecord() {
        // The guard stops a second recorder from starting. isRecroding is set only after start()
        // returns, so an IOException leaves it false and ACTION_UP then keeps the record button.
        // The temp file name is the current milliseconds with a .mp3 suffix.
        if (!isRecroding) {
            //开始录音
            try {
                audioFile = File.createTempFile("" + System.currentTimeMillis(), ".mp3");
                mRecorder = new MP3Recorder(audioFile);
                mRecorder.start();
                isRecroding = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("CMW", "开始录音=======================");
        }

    }

    /**
     * 停止录音
     *
     */
    private void stopRecrod() {
        // Does nothing when no recording is running, which lets onDestroy call it without any
        // check.
        if (isRecroding && mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
            isRecroding = false;
            Log.e("CMW", "停止录音=======================");
        }
    }

    /**
     * 播放录音
     */
    private void startBroadRecrod() {
        // A new player is made for each playback and prepared synchronously. If an IOException
        // occurs, isPlay stays false and the icon does not change.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(audioFile.getAbsolutePath());
            mPlayer.prepare();
            mPlayer.start();
            playImage.setImageResource(R.drawable.recrod_stop_play_icon);
            isPlay = true;
            Log.e("CMW", "开始播放=======================");
        } catch (IOException e) {
            Log.e("CMW", "播放失败");
        }
    }

    /**
     * 停止播放
     */
    private void stopBroadRecrod(MediaPlayer mp) {
        // Releases the player passed in, which is mPlayer or the completed player from
        // onCompletion, then clears mPlayer and restores the play icon.
        Log.e("CMW", "停止播放===================");
        playImage.setImageResource(R.drawable.recrod_play_icon);
        isPlay = false;
        mp.release();
        mPlayer = null;
    }

    @Override
    protected void onPause() {
        // Stops playback when the screen loses the foreground.
        super.onPause();
        if (isPlay) {
            stopBroadRecrod(mPlayer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running is stopped, and the temp recording is removed when the screen
        // goes away, whether or not it was submitted.
        stopRecrod();
        if (audioFile != null) {
            EditUtils.deleteFile(audioFile);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("CMW", "语音播放结束=====================");
        stopBroadRecrod(mp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is the text after the last slash: for "a/b/XYZ", lastIndexOf returns 3, giving
        // "XYZ"; with no slash it returns -1, which keeps the whole string.
        if (resultCode == RESULT_OK) {
            //扫码返回
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            //截取到扫码的token标识码
            if (!TextUtils.isEmpty(result)) {
                StringBuffer buffer = new StringBuffer(result);
                int count = buffer.lastIndexOf("/");
                sacnCode = buffer.substring(count + 1);
            }

            Log.e("CMW", "扫一扫返回结果===" + result);
            //扫码
            isFromDelete = false;
            doHasScan();
        }
    }


    /**
     * Sends the token as scene_token. On success it stores the returned id and opens the confirm
     * dialog, whose OK button calls doScanToLogin.
     */
    private void doHasScan() {
        pDialog.show();
        params.clear();
        params.put("scene_token", sacnCode);
        ScanLoginConnect.requestScanQrCode(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                pDialog.dismiss();
                scanId = result.findAsString("id");
                showDialog();
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                pDialog.dismiss();
                UIHelper.showShortToast(mContext, result.errorStr);
                Log.e("CMW", "上传扫描失败=============" + result.errorStr);
            }
        }, mContext);
    }

    public void change() {
    }

}
