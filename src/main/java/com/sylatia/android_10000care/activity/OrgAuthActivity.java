/*
 * Drives a form that creates or edits an organization's certification record. On start it fetches
 * the service genre list and the area list that back two single-column pickers. When an "id" extra
 * greater than zero arrives, it also fetches the existing record to prefill the fields, the
 * licence image, the selected tags and the submit button state. Picker choices, tag dialog clicks
 * and photo selection write shared fields (areaId, serviceGenreId, serviceTag, targetFile,
 * licenceUrl) that commit later reads. Submitting after a new photo uploads it first and commits
 * only on upload success, so the returned preview URL replaces licenceUrl; otherwise it posts at
 * once to an add or update endpoint chosen by id.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ZipAreaConnect;
import com.sylatia.HaoConnect.library.HaoQiNiu;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.bean.CommonItem;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.DisplayUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构认证
 */
public class OrgAuthActivity extends AppActivity {

    @BindView(R.id.iv_licence)
    ImageView ivLicence;
    @BindView(R.id.et_orgTitle)
    EditText etOrgTitle;
    @BindView(R.id.tv_genre)
    TextView tvGenre;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Parallel lists: picker position i in areaNames maps to areaList entry i, which is how
     * selectArea recovers the chosen area's id.
     */
    List<HaoResult> areaList = new ArrayList<>();
    List<String> areaNames = new ArrayList<>();

    /**
     * Sent as area_id by commit; null until the area picker or a loaded detail record sets it.
     */
    String areaId;
    /**
     * Holds "-1" when no extra was passed; a positive value both triggers the detail load and
     * switches commit to the update endpoint.
     */
    String id;
    /**
     * Set by handSelectedPhoto only after the file is found on disk; upLoadImageAndSave sends this
     * file.
     */
    File targetFile;
    String licenceUrl;//营业执照地址
    String serviceGenreId;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    private DialogPlus selectTagDialog;
    /**
     * Selected tag ids kept as strings, so they are compared with String.valueOf(getId()) and
     * removed by value rather than by index.
     */
    private ArrayList<String> tagList = new ArrayList<>();  //最终获取标签id集合
    /**
     * Read once when the activity is created; its order fixes the grid positions in the tag dialog
     * and the order of ids in serviceTag.
     */
    private List<CommonItem> allTagList = API.getOrgLabelList();
    /**
     * Set to true only in handSelectedPhoto; while true, submit goes through the image upload
     * before commit.
     */
    boolean licenseUrlChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_auth);
        ButterKnife.bind(this);
        context = this;
        // A missing extra becomes "-1" so the later Integer.parseInt calls get a number; a
        // non-numeric extra would throw NumberFormatException there.
        id = getIntent().getStringExtra("id");
        id = id == null ? "-1" : id;
        init();

    }

    private void init() {
        loadGenre();
        loadArea();
        // The three loads run as independent async requests; the detail request only runs for a
        // positive id, so "-1" opens an empty form.
        if (Integer.parseInt(id) > 0) {
            loadDetail();
        }

    }

    private void initDetail(HaoResult result) {
        etOrgTitle.setText(result.findAsString("title"));
        etContact.setText(result.findAsString("contact"));
        tvGenre.setText(result.findAsString("typeLocal>genreName"));
        tvTag.setText(result.findAsString("serviceTagName"));
        tvArea.setText(result.findAsString("areaName"));
        etStreet.setText(result.findAsString("town"));
        etAddress.setText(result.findAsString("detail"));

        // Keeping the stored ids means an unchanged form resubmits the same genre, area and
        // licence without the user reopening any picker.
        serviceGenreId = result.findAsString("serviceGenreID");
        areaId = result.findAsString("areaID");
        licenceUrl = result.findAsString("organizationLicense");


        Glide.with(context)
                .load(result.findAsString("organizationLicense"))
                .placeholder(R.mipmap.img_photo_none)
                .into(ivLicence);

        // The raw comma-separated string is kept because commit sends it as is; tagList is derived
        // from it only to mark the dialog's selected items.
        serviceTag = result.findAsString("serviceTag");//获取标签集合

        tagList.clear();
        // Empty pieces are skipped, e.g. "3,,7" splits into "3", "" and "7", leaving tagList as
        // ["3", "7"].
        String[] splitTag = serviceTag.split(",");
        for (int i = 0; i < splitTag.length; i++) {
            if (!TextUtils.isEmpty(splitTag[i])) {
                tagList.add(splitTag[i]);
            }
        }


        // Pending disables both upload and submit; approved and rejected leave submit enabled with
        // a status label; any other state leaves the buttons as laid out.
        switch (result.findAsInt("authenticatedState")) {
            case Constant.AUDIT_STATE_PENDING://待审核
                btnUpload.setEnabled(false);
                btnSubmit.setText("待审核");
                btnSubmit.setEnabled(false);
                break;
            case Constant.AUDIT_STATE_NORMAL://审核通过
                btnSubmit.setText("审核通过");
                btnSubmit.setEnabled(true);
                break;
            case Constant.AUDIT_STATE_FAILED://审核失败
                btnSubmit.setText("审核未通过");
                btnSubmit.setEnabled(true);
                break;
            default:
                break;
        }
    }


    private void loadDetail() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        // Only a result with API_RESULT_OK fills the form; any other code shows the server's error
        // text and leaves the fields empty.
        CommonHelper.haoConnectGet(context, "service_organization/detail", params, result -> {
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                initDetail(result);
            }
        });
    }


    /**
     * Rebuilds the whole name list from areaList, keeping indexes aligned with areaList.
     */
    public void initAreaList() {
        areaNames.clear();
        for (HaoResult haoItem : areaList) {
            areaNames.add(haoItem.findAsString("areaName"));
        }
    }

    /**
     * Requests the first page with a size constant large enough for all areas, limited to the main
     * area given by AREA_MAIN_SHANGHAI; the progress dialog is dismissed on both success and
     * failure.
     */
    public void loadArea() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        params.put("area_main", Constant.AREA_MAIN_SHANGHAI);

        final MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);

        ZipAreaConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                circleProgressDialog.dismiss();
                // Results are appended to areaList, then names are rebuilt from the full list.
                List aList = result.findAsList("results>");
                areaList.addAll(aList);
                initAreaList();
            }

            @Override
            public void onFail(HaoResult result) {
                circleProgressDialog.dismiss();
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * A new picker is built on each tap over the current areaNames; before the area load finishes
     * the list is empty.
     */
    public void selectArea() {
        /**
         * 一个OptionsPickerView，可以选择1,2,3个item
         */
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = "";
                // A negative index leaves name empty, so the label is cleared while areaId keeps
                // its previous value.
                if (options1 >= 0) {
                    areaId = areaList.get(options1).findAsString("id");
                    name = areaNames.get(options1);
                }

                tvArea.setText(name);
            }
        }).build();
        pvOptions.setPicker(areaNames);//一级选择器
        pvOptions.show();
    }

    private List<String> genreNames = new ArrayList<>();
    private List<HaoResult> genreList = new ArrayList<>();

    /**
     * Unlike loadArea, genreList is cleared before adding, so a repeated load replaces the list
     * instead of growing it.
     */
    public void loadGenre() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_MIN);

        final MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);
        HaoConnect.request("service_genre/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                circleProgressDialog.dismiss();
                genreList.clear();
                List mList = result.findAsList("results>");
                genreList.addAll(mList);
                initGenreNames();
            }

            @Override
            public void onFail(HaoResult result) {
                circleProgressDialog.dismiss();
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * Picker labels come from each genre's "tag" field, in the same order as genreList.
     */
    private void initGenreNames() {
        genreNames.clear();
        for (HaoResult haoItem : genreList) {
            genreNames.add(haoItem.findAsString("tag"));
        }
    }

    private void selectGenre() {
        /**
         * 一个OptionsPickerView，可以选择1,2,3个item
         */
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = "";
                // The same index reads both the label and the id, relying on genreNames and
                // genreList staying aligned.
                if (options1 >= 0) {
                    name = genreNames.get(options1);
                    serviceGenreId = genreList.get(options1).findAsString("id");
                }

                tvGenre.setText(name);
            }
        }).build();
        pvOptions.setPicker(genreNames);//一级选择器
        pvOptions.show();
    }

    /**
     * 提交
     */
    private void commit() {
        // Values are only trimmed; no field is checked here, so empty strings or null ids go to
        // the server unchanged.
        final String orgTitle = etOrgTitle.getText().toString().trim();
        final String contact = etContact.getText().toString().trim();
        final String town = etStreet.getText().toString().trim();
        final String address = etAddress.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("title", orgTitle);
        params.put("service_genre_id", serviceGenreId);
        // The licence is added only when non-empty, so a new record submitted without a photo
        // omits organization_license entirely.
        if (!TextUtils.isEmpty(licenceUrl)) {
            params.put("organization_license", licenceUrl);
        }
        params.put("contact", contact);
        params.put("service_tag", serviceTag);
        params.put("area_id", areaId);
        params.put("town", town);
        params.put("detail", address);

        // The endpoint starts as add; a positive id adds an "id" parameter and switches it to
        // update.
        String apiUrl = "service_organization/add";
        // id 为 "-1" 表示新增
        if (Integer.parseInt(id) > 0) {
            params.put("id", id);
            apiUrl = "service_organization/update";
        }

        // On failure the button returns to its default label and is re-enabled for a retry; on
        // success it shows pending and is disabled to block resubmission.
        CommonHelper.haoConnectPost(context, apiUrl, params, result -> {
            if (result.errorCode != Constant.API_RESULT_OK) {
                btnSubmit.setText("确定");
                btnSubmit.setEnabled(true);
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                btnSubmit.setText("待审核");
                btnSubmit.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // With a new photo, commit runs only from the upload's success callback, after licenceUrl
        // has been replaced.
        if (licenseUrlChange) {
            upLoadImageAndSave();
        } else {
            commit();
        }
    }

    @OnClick(R.id.ll_area)
    public void area() {
        selectArea();
    }

    @OnClick(R.id.tv_genre)
    public void genre() {
        selectGenre();
    }

    @OnClick(R.id.tv_tag)
    public void tag() {
        selectTag();
    }

    @OnClick(R.id.btn_upload)
    public void upload() {
        // The chosen image comes back through onActivityResult with request code
        // Constant.REQUEST_CODE_ALBUM.
        UIHelper.selectPhoto((Activity) context);
    }

    private String currentImagePath;

    /**
     * Resolves a file path for the picked image, checks that it exists, previews it and marks it
     * for upload; each resolved path is also appended to imageUrls.
     */
    public void handSelectedPhoto(Uri originalUri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        // 好像是android多媒体数据库的封装接口，具体的看Android文档

        Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
        // The MediaStore DATA column is used only when the query returns a row with a non-null
        // path; otherwise the Uri's own path is used instead.
        if (cursor != null && cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex(proj[0])) != null) {
            //根据图片路径获取图片url
            int colIndex = cursor.getColumnIndex(proj[0]);
            currentImagePath = cursor.getString(colIndex);
            imageUrls.add(cursor.getString(colIndex));
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } else {
            //查询不到时直接使用Uri的路径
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
        // A missing file returns before the flags are set, so the previous preview and any earlier
        // target stay in place.
        if (file != null && !file.exists()) {
            UIHelper.showShortToast(context, "文件地址错误");
            return;
        }

        // Glide is given the path with the file scheme added back.
        Glide.with(context)
                .load("file://" + currentImagePath)
                .placeholder(R.mipmap.ic_my_avatar)
                .dontAnimate()
                .into(ivLicence);
        // targetFile and the change flag are set only for a file that exists, so submit uploads it.
        targetFile = new File(currentImagePath);
        licenseUrlChange = true;
    }


    /**
     * Shows a progress dialog, uploads targetFile, reads "urlPreview" from the JSON reply into
     * licenceUrl and then commits; a reply without that key shows the retry toast and skips the
     * commit.
     */
    private void upLoadImageAndSave() {
        MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);
        HaoQiNiu.requestUploadToQiNiuWithFile(targetFile, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        UIHelper.dismissMaterialDialog(circleProgressDialog);
                        try {
                            licenceUrl = response.getString("urlPreview");
                            commit();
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
                        // A plain-text failure shows the response body itself as the toast.
                        UIHelper.dismissMaterialDialog(circleProgressDialog);
                        UIHelper.showShortToast(context, responseString);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // No reply body (no network, timeout) or a JSON error body comes here.
                        UIHelper.dismissMaterialDialog(circleProgressDialog);
                        UIHelper.showShortToast(context, "图片上传失败,请重试!");
                    }
                },
                context
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result, including a cancelled picker, shows a toast; only the album request
        // code is handled.
        if (resultCode != RESULT_OK) {
            UIHelper.showShortToast(context, "wrong");
        } else {
            Uri uri = data.getData();
            switch (requestCode) {
                case Constant.REQUEST_CODE_ALBUM:
                    handSelectedPhoto(uri);
                    break;
            }
        }
    }


    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Comma-separated selected tag ids ending in a comma, e.g. "3,7,"; rebuilt on each tag click
     * and sent by commit as service_tag.
     */
    String serviceTag;//服务标签id


    /**
     * The dialog is built once and reused, so its adapter and tag highlights persist between
     * openings. Its width is four fifths of the screen with integer division first, e.g. 1080 px
     * gives 1080 / 5 * 4 = 864.
     */
    private void selectTag() {
        if (selectTagDialog == null) {

            GridHolder listHolder = new GridHolder(2);
            listHolder.setBackgroundResource(R.color.white);

            View view = View.inflate(context, R.layout.layout_org_tag_header, null);
            TextView tvHolder = view.findViewById(R.id.tv_header);
            TextView tvFinish = view.findViewById(R.id.tv_finish);

            tvFinish.setVisibility(View.VISIBLE);
            tvHolder.setText("服务标签(可多选)");

            selectTagDialog = DialogPlus
                    .newDialog(context)
                    .setContentHolder(listHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setHeader(view)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentWidth(DisplayUtil.geDisplayMetrics(context).widthPixels / 5 * 4)
                    .setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return allTagList.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ((GridView) parent).setSelector(R.color.transparent);//取消点击背景
                            ((GridView) parent).setVerticalScrollBarEnabled(false);
                            // Each cell is inflated fresh and highlighted when its id is in
                            // tagList.
                            final CommonItem itemResult = allTagList.get(position);//当前位置的标签
                            View view = View.inflate(context, R.layout.layout_org_tag_item, null);
                            TextView textView = view.findViewById(R.id.tv_tag_name);
                            textView.setText(itemResult.getTitle());

                            // The loop stops at the first match with the label selected; every
                            // non-matching id sets it unselected, and an empty tagList leaves the
                            // layout's default state.
                            for (int i = 0; i < tagList.size(); i++) {
                                if (tagList.get(i).equals(String.valueOf(itemResult.getId()))) {
                                    textView.setSelected(true);
                                    break;
                                }
                                textView.setSelected(false);

                            }


                            return view;
                        }
                    })
                    .setOnItemClickListener(new com.orhanobut.dialogplus.OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View itemView, int position) {
                            // Assumes the item's root is a RelativeLayout whose first child is the
                            // label; the highlight and tagList are toggled together so they stay
                            // in step.
                            View childAt = ((RelativeLayout) itemView).getChildAt(0);
                            if (childAt.isSelected()) {
                                childAt.setSelected(false);
                                // Building the key with "" + id makes it a String, so
                                // remove(Object) drops the value rather than an index.
                                tagList.remove("" + allTagList.get(position).getId());
                            } else {
                                childAt.setSelected(true);
                                tagList.add("" + allTagList.get(position).getId());
                            }
                            StringBuffer tagName = new StringBuffer();
                            StringBuffer tagId = new StringBuffer();

                            // Names and ids are rebuilt in allTagList order, not click order: with
                            // A (id 3) and B (id 7) selected, tagName becomes "A、B、" and tagId
                            // "3,7,".
                            for (int i = 0; i < allTagList.size(); i++) {
                                if (!tagList.contains("" + allTagList.get(i).getId())) continue;
                                tagName.append(allTagList.get(i).getTitle() + "、");//标签名称
                                tagId.append(allTagList.get(i).getId() + ",");//标签id
                                serviceTag = tagId.toString();
                            }

                            // Drops the trailing "、" separator, turning "A、B、" into "A、B"; tagId
                            // keeps its trailing comma.
                            if (tagName.length() > 1) {
                                tagName.replace(tagName.length() - 1, tagName.length(), "");
                            }

                            // Assigning after the loop also covers the case where nothing is
                            // selected, setting serviceTag to an empty string.
                            serviceTag = tagId.toString();

                            tvTag.setText(tagName);
                        }
                    })

                    .create();

            // Finish only hides the dialog; tags are already applied on each click, so nothing
            // else needs saving.
            tvFinish.setOnClickListener((v) -> {
                selectTagDialog.dismiss();
            });
        }

        selectTagDialog.show();
    }

}
