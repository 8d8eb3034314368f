/*
 * Shows and edits the user's profile. On create it fetches the profile detail through UserConnect
 * and fills the avatar, text fields and sex radio group from the nested results. Tapping the
 * avatar opens a photo picker; the chosen image comes back in onActivityResult, is resolved to a
 * file path and previewed, and the avatar is marked as changed. Save then either uploads that file
 * through HaoQiNiu first and sends the returned preview URL with the other fields, or sends the
 * fields directly. A progress dialog is shown until each request answers.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.HaoConnect.library.HaoQiNiu;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationActivity extends AppActivity {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_occupation)
    EditText etOccupation;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_profile)
    EditText etProfile;

    /**
     * Empty until an upload succeeds. saveDetail sends the avatar key only when this is non-empty,
     * so a save without a new photo omits it.
     */
    String avatarUrl = "";
    File avatarFile;
    /**
     * Set by handSelectedPhoto once a picked file exists, and read by save to choose the upload
     * path. It is never reset here, so a later save uploads the same file again.
     */
    boolean avatarChange = false;
    private String currentImagePath;
    private ArrayList<String> imageUrls = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        // context must be set before init, because loadDetail and its callbacks use it for
        // requests and toasts.
        context = this;
        init();
    }

    public void init() {
        loadDetail();

    }

    public void initDetail(HaoResult haoResult) {
        // The placeholder image stands in while the avatar URL is loading.
        Glide.with(context)
                .load(haoResult.findAsString("avatar"))
                .placeholder(R.mipmap.ic_my_avatar)
                .dontAnimate()
                .into(civAvatar);
        etNickname.setText(haoResult.findAsString("nickname"));
        etOccupation.setText(haoResult.findAsString("occupation"));
        etAge.setText(haoResult.findAsString("age"));
        // sex is read as an int and mapped onto the radio group by UIHelper; saveDetail reads it
        // back through UIHelper the same way.
        int sex = haoResult.findAsInt("sex");
        UIHelper.initRadioGroupFromSex(rgSex, sex);
        etContact.setText(haoResult.findAsString("contact"));
        etProfile.setText(haoResult.findAsString("profile"));
    }

    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        UserConnect.requestGetMyDetail(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // The profile fields sit under the results node of the reply, so that sub-result
                // is what initDetail reads.
                result = (HaoResult) result.findAsResult("results>");
                initDetail(result);
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure the fields keep their layout defaults, and only the error text is
                // shown.
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }


    public void saveDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // The user id from HaoConnect identifies the record to update and is always sent.
        params.put("id", HaoConnect.getUserid());
        String nickname = etNickname.getText().toString().trim();
        String occupation = etOccupation.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        int sex = UIHelper.getSexFromRadioGroup(rgSex);
        String contact = etContact.getText().toString().trim();
        String profile = etProfile.getText().toString().trim();
        // avatar is sent only after an upload has set avatarUrl. sex is added only when UIHelper
        // returns a value above zero; the text fields are always sent, even when empty.
        if (!TextUtils.isEmpty(avatarUrl))
            params.put("avatar", avatarUrl);
        params.put("nickname", nickname);
        params.put("occupation", occupation);
        params.put("age", age);
        if (sex > 0)
            params.put("sex", sex);
        params.put("contact", contact);
        params.put("profile", profile);

        if (params.size() == 1) {
            UIHelper.showShortToast(context, Constant.TIPS_NEED_FILL_IN_SOME_INFO);
        } else {
            // The dialog is captured as final so both callbacks can dismiss it, whichever way the
            // request ends.
            final MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);
            UserConnect.requestUpdate(params, new HaoResultHttpResponseHandler() {
                        @Override
                        public void onSuccess(HaoResult result) {
                            UIHelper.dismissMaterialDialog(circleProgressDialog);
                            UIHelper.showShortToast(context, Constant.TIPS_SAVE_SUCCESS);

                        }

                        @Override
                        public void onFail(HaoResult result) {
                            UIHelper.dismissMaterialDialog(circleProgressDialog);
                            UIHelper.showShortToast(context, result.errorStr);
                        }
                    }, context
            );
        }
    }

    private void upLoadImageAndSaveDetail() {
        // This dialog covers only the upload. It is dismissed before saveDetail opens its own
        // dialog for the update.
        final MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);
        HaoQiNiu.requestUploadToQiNiuWithFile(avatarFile, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                UIHelper.dismissMaterialDialog(circleProgressDialog);
                try {
                    // urlPreview from the upload reply becomes avatarUrl before saveDetail runs,
                    // which is what puts the avatar into the update. If the key is absent,
                    // getString throws and no save happens.
                    avatarUrl = response.getString("urlPreview");
                    saveDetail();
                } catch (JSONException e) {
                    UIHelper.showShortToast(context, "图片上传失败,请重试!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.dismissMaterialDialog(circleProgressDialog);
                UIHelper.showShortToast(context, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // No reply body (no network, timeout) or a JSON error body comes here.
                UIHelper.dismissMaterialDialog(circleProgressDialog);
                UIHelper.showShortToast(context, "图片上传失败,请重试!");
            }
        }, context);
    }


    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }


    @OnClick(R.id.civ_avatar)
    public void changeAvatar() {
        UIHelper.selectPhoto((Activity) context);
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // avatarChange decides whether saving must first upload the new picture and then save, or
        // save the fields alone.
        if (avatarChange)
            upLoadImageAndSaveDetail();
        else
            saveDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled picker, only shows a toast.
        if (resultCode != Activity.RESULT_OK) {
            UIHelper.showShortToast(context, "wrong");
        } else {
            Uri uri = data.getData();
            // Only the album request code is handled; any other code is ignored.
            switch (requestCode) {
                case Constant.REQUEST_CODE_ALBUM:
                    handSelectedPhoto(uri);
                    break;
            }
        }
    }

    public void handSelectedPhoto(Uri originalUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // A content URI is resolved through MediaStore to a file path; if the query gives no
        // cursor, no row or no path, the URI's own path is used instead.
        Cursor cursor = getContentResolver().query(originalUri,
                proj, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) != null) {
            int colIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            currentImagePath = cursor.getString(colIndex);
            imageUrls.add(cursor
                    .getString(colIndex));
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            currentImagePath = originalUri.getPath().toString();
            imageUrls.add(originalUri.getPath().toString());
        }
        if (currentImagePath.startsWith("file://")) {
            currentImagePath = currentImagePath.substring("file://".length());
        }
        File file = new File(currentImagePath);
        // A missing file shows a toast and leaves the avatar unchanged.
        if (file != null && !file.exists()) {
            UIHelper.showShortToast(context, "文件地址错误");
            return;
        }
        // The preview loads from the local path with the scheme added back, so it shows before any
        // upload.
        Glide.with(context)
                .load("file://" + currentImagePath)
                .placeholder(R.mipmap.ic_my_avatar)
                .dontAnimate()
                .into(civAvatar);
        // avatarFile and the flag are set only after the file is found to exist, so save does not
        // upload a path that was missing when it was picked.
        avatarFile = new File(currentImagePath);
        avatarChange = true;
    }


}
