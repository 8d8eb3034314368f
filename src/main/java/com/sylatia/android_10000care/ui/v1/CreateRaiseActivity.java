/*
 * Lets a user publish a crowdfunding entry made of trimmed text, a press-and-hold voice recording,
 * or both, and also confirms a login from a scanned QR code. Holding the record button records
 * into a temporary .amr file, and releasing it swaps that button for a listen panel with play and
 * delete. On commit, an existing recording is uploaded through HaoQiNiu first, and its returned
 * URL is then sent with the text. One lazily built dialog serves both delete and login
 * confirmation, and isFromDelete decides which. Every request clears and refills the shared params
 * map, so no keys carry over between calls.
 */
package com.sylatia.android_10000care.ui.v1;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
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

/*
    发布理想众筹页面
 */
public class CreateRaiseActivity extends BaseTitleActivity implements MediaPlayer.OnCompletionListener {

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
     * The activity itself, used as context for toasts, connects and the scan intent.
     */
    private Context mContext;
    /**
     * True only after MediaRecorder.start succeeded and until stopRecrod runs; ACTION_UP and
     * stopRecrod both do nothing while it is false.
     */
    private boolean isRecroding;

    private MediaRecorder mRecorder;
    private long startTime;
    /**
     * Temporary recording; whether it still exists decides whether checkCommit uploads audio and
     * whether commit sends voice fields, since deleting it leaves the reference set.
     */
    private File audioFile;
    /**
     * Whole seconds the button was held, never below 1, shown in second and sent as voice_length.
     */
    private int timeCount;
    private MediaPlayer mPlayer;
    private String recrodFile;
    /**
     * True while mPlayer is playing; commit, scan, delete and onPause stop playback first.
     */
    private boolean isPlay;
    private DialogPlus dialog;
    private TextView desc;
    /**
     * Preview URL returned by the upload, read by commit when a recording exists.
     */
    private String urlDownload;
    private String qiniuToken;
    /**
     * Chooses the dialog text and what btn_ok does: true after tapping delete, false after a scan
     * result.
     */
    private boolean isFromDelete;
    private String sacnCode;
    private String scanId;
    /**
     * Captured in checkCommit and read later by commit, which may run only after the upload
     * returns.
     */
    private String contentStr;

    @Override
    public int getContentViewID() {
        return R.layout.activity_create_raise;
    }

    public void change() {

    }

    @Override
    public void initView() {
        super.initView();
        mContext = this;
        tvTitle.setText("发布理想众筹");
        // Views are injected here, so record is null until this call and the touch listener must
        // be attached afterwards.
        ButterKnife.bind(this);
        record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without external storage no recording starts, and ACTION_UP then leaves
                        // the record button in place.
                        if (!EditUtils.existSDCard()) {
                            UIHelper.showShortToast(mContext, "请插入SD卡");
                        } else {
                            startTime = System.currentTimeMillis();
                            RecrodAnimation.recrodShow(recrodingIcon);
                            startRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!isRecroding) break;
                        record.setVisibility(View.GONE);
                        listen.setVisibility(View.VISIBLE);
                        // Integer division truncates, so a 2.7 s hold gives 2700 / 1000 = 2, and a
                        // 0.4 s hold gives 0, which the next line raises to 1.
                        timeCount = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        timeCount = timeCount > 1 ? timeCount : 1;
                        second.setText(timeCount + "s");
                        // The recorder stops only once the hide animation finishes, so a recording
                        // continues briefly after release.
                        RecrodAnimation.recrodHide(recrodingIcon, new RecrodAnimation.RecrodAnimationListener() {
                            @Override
                            public void onFinish() {
                                stopRecrod();
                            }
                        });
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Consuming every event, including ACTION_DOWN, keeps later MOVE and UP events
                // coming to this listener.
                return true;
            }
        });
    }

    /**
     * Also receives btn_ok and btn_no from the dialog, which showDialog wires to this activity.
     */
    @OnClick({R.id.commit, R.id.scan, R.id.delete, R.id.play})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit:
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
            case R.id.play:
                if (isPlay) {
                    stopBroadRecrod(mPlayer);
                    isPlay = false;
                } else {
                    startBroadRecrod();
                }
                break;
            case R.id.delete:
                isFromDelete = true;
                showDialog();
                break;
            // The shared OK button either deletes the recording or confirms the scanned login,
            // depending on isFromDelete.
            case R.id.btn_ok:
                if (isFromDelete) {
                    if (isPlay) {
                        stopBroadRecrod(mPlayer);
                    }
                    boolean c = EditUtils.deleteFile(audioFile);
                    Log.e("CMW", "文件删除=============" + c);
                    // Restores the record button so a new recording can replace the deleted one;
                    // exists() checks elsewhere then treat the deleted file as no recording.
                    listen.setVisibility(View.INVISIBLE);
                    record.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                } else {
                    doScanToLogin();
                }
                break;
            case R.id.btn_no:
                dialog.dismiss();
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * 确认登录
     */
    private void doScanToLogin() {
        // The dialog is dismissed right after the request is sent, without waiting for its result.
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

    /**
     * 扫一扫
     */
    private void doScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // onActivityResult does not check this request code, so any RESULT_OK result is handled as
        // a scan.
        startActivityForResult(intent, 0);
    }

    private void showDialog() {
        // Built once; later calls reuse the same dialog, listeners and message view and only
        // change the text.
        if (dialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_postive_native, null);
            ViewHolder holderView = new ViewHolder(contentView);
            int margin = DisplayUtil.dip2px(mContext, 10);
            dialog = DialogPlus.newDialog(activity)
                    .setContentHolder(holderView)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setMargin(margin, margin, margin, margin)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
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
     * 检查提交数据
     */
    private void checkCommit() {
        contentStr = content.getText().toString().trim();
        // A submission needs at least non-empty text or an existing recording.
        if (TextUtils.isEmpty(contentStr) && (audioFile == null || !audioFile.exists())) {
            UIHelper.showShortToast(mContext, "请填写理想说明，或录音说明您的理想");
        } else {
            pDialog.show();
            // With audio, commit runs from the upload's success callback, so urlDownload is set
            // before commit reads it.
            if (audioFile != null && audioFile.exists()) {
                uploadToQiNiu();
            } else {
                listen.setVisibility(View.INVISIBLE);
                record.setVisibility(View.VISIBLE);
                commit();
            }
        }
    }

    private void uploadToQiNiu() {
        params.clear();
        HaoQiNiu.requestUploadToQiNiuWithFile(audioFile, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // commit is called only if the response holds urlPreview; otherwise the
                    // exception is just printed.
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {
                // A failed upload closes the progress dialog and nothing is submitted.
                pDialog.dismiss();
                Log.e("CMW", "上传录音失败==" + responseString + "");
            }
        }, mContext);
    }

    /**
     * 提交我的理想
     */
    private void commit() {
        // Sends type id 1, text only when non-empty, and voice URL plus length only when the
        // recording file still exists.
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
                UIHelper.showShortToast(mContext, "提交成功等待审核");
                // After a successful submit the recording is removed and the screen closes.
                if (audioFile != null) {
                    boolean b = EditUtils.deleteFile(audioFile);
                    Log.e("CMW", "文件删除=============" + b);
                }
                finish();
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
     */
    private void startRecord() {
        // Ignores a second ACTION_DOWN while a recording is running, so only one recorder exists
        // at a time.
        if (!isRecroding) {
            mRecorder = new MediaRecorder();
            try {
                // Names the file after the current time in the default temporary directory.
                audioFile = File.createTempFile(System.currentTimeMillis() + "",
                        ".amr");
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 录音来源
                // MediaRecorder needs this order: source, then format, output file and encoder,
                // then prepare and start.
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 录音文件保存的格式
                recrodFile = audioFile.getAbsolutePath();
                mRecorder.setOutputFile(recrodFile);// 输出文件
                // 设置录制的音频编码
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                mRecorder.prepare();
                mRecorder.start();// 开始录制
                // Set only after start succeeds; on IOException it stays false, so release and
                // stop are skipped.
                isRecroding = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("CMW", "开始录音=======================");
        }
    }

    /**
     * 停止录音
     */
    private void stopRecrod() {
        // Without an active recording this does nothing, so onDestroy can call it unconditionally.
        if (isRecroding && mRecorder != null) {
            mRecorder.setOnErrorListener(null);
            mRecorder.setPreviewDisplay(null);
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no audio was captured, e.g. after a very brief tap; the
                // file it leaves holds no recording.
                EditUtils.deleteFile(audioFile);
            }
            // Release runs whether or not stop threw, freeing the recorder in both cases.
            mRecorder.release();
            mRecorder = null;
            isRecroding = false;
            Log.e("CMW", "停止录音=======================");
        }
    }

    /**
     * 播放录音
     */
    private void startBroadRecrod() {
        // A new player is built for each play, because stopBroadRecrod releases the previous one.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(recrodFile);
            mPlayer.prepare();
            mPlayer.start();
            playImage.setImageResource(R.drawable.recrod_stop_play_icon);
            isPlay = true;
            Log.e("CMW", "开始播放=======================");
        } catch (IOException e) {
            // On failure isPlay stays false and the icon still shows play.
            Log.e("CMW", "播放失败");
        }
    }

    /**
     * 停止播放
     */
    private void stopBroadRecrod(MediaPlayer mp) {
        Log.e("CMW", "停止播放===================");
        playImage.setImageResource(R.drawable.recrod_play_icon);
        isPlay = false;
        // A released player can't be reused, hence mPlayer is cleared here.
        mp.release();
        mPlayer = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback ends whenever the screen leaves the foreground.
        if (isPlay) {
            stopBroadRecrod(mPlayer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running is stopped, and the temp recording is removed when the
        // activity is destroyed, even if it was never submitted.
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
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            if (!TextUtils.isEmpty(result)) {
                StringBuffer sb = new StringBuffer(result);
                // Keeps the text after the last slash: "a/b/xyz" gives pos 3 and code "xyz"; with
                // no slash pos is -1 and the whole string is kept.
                int pos = sb.lastIndexOf("/");
                sacnCode = sb.substring(pos + 1);
            }
            Log.e("CMW", "扫一扫返回结果===" + result);
            // The dialog shown after a successful scan must ask for login confirmation, not
            // deletion.
            isFromDelete = false;
            doHasScan();
        }
    }

    /**
     * 提交扫描结果
     */
    private void doHasScan() {
        // If the scan result was empty, sacnCode keeps its previous value, initially null, and
        // that is what gets sent.
        pDialog.show();
        params.clear();
        params.put("scene_token", sacnCode);
        ScanLoginConnect.requestScanQrCode(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                pDialog.dismiss();
                // Stored for doScanToLogin, which sends it when the user presses OK in the dialog.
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
}
