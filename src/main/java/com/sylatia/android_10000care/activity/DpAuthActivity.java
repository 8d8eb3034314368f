/*
 * Screen for submitting or updating a 20-character number together with an administrative area.
 * onCreate reads an "id" extra and uses "-1" when there is none. It always loads the area list,
 * and loads the existing record only when the id is positive. The area list is split into
 * area-level and street-level entries, which feed a two-level picker; the chosen entry's id
 * becomes areaId. commit posts to add or to update depending on the id, and the returned state
 * drives the action button.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DpAuthActivity extends AppActivity {
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.et_dp_no)
    EditText etDpNo;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Kept as a string and parsed with Integer.parseInt in init() and commit(); a non-numeric
     * extra would throw NumberFormatException there.
     */
    String id;
    List<HaoResult> allAreaList = new ArrayList<>();
    List<HaoResult> areaList = new ArrayList<>();
    List<HaoResult> streetList = new ArrayList<>();
    /**
     * areaNames, areaSearchList, streetNames and streetSearchList are parallel: index i in each
     * refers to the same area, and streetNames[i][j] names streetSearchList[i][j].
     */
    List<String> areaNames = new ArrayList<>();
    List<List<String>> streetNames = new ArrayList<>();
    List<HaoResult> areaSearchList = new ArrayList<>();
    List<List<HaoResult>> streetSearchList = new ArrayList<>();
    /**
     * Id of the chosen area or street; commit refuses to send while it is null or empty.
     */
    String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_auth);
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getStringExtra("id");
        id = id == null ? "-1" : id;
        init();
    }

    public void init() {
        loadAreaList();
        // Ids of zero or below, including the default "-1", mean a new record, so no detail is
        // loaded.
        if (Integer.parseInt(id) > 0) {
            loadDetail();
        }
    }

    /**
     * Pending and approved states disable both the button and the number field. Failed re-enables
     * only the button. Any other state leaves both views as they are.
     */
    public void initAction(HaoResult result) {
        int authenticatedState = result.findAsInt("authenticatedState");
        switch (authenticatedState) {
            case Constant.AUDIT_STATE_PENDING:
                btnAction.setEnabled(false);
                btnAction.setText("待审核");
                etDpNo.setEnabled(false);
                break;
            case Constant.AUDIT_STATE_NORMAL:
                btnAction.setEnabled(false);
                btnAction.setText("审核已通过");
                etDpNo.setEnabled(false);
                break;
            case Constant.AUDIT_STATE_FAILED:
                btnAction.setEnabled(true);
                btnAction.setText("重新提交");
                break;
        }
    }

    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("id", id);
        HaoConnect.request("user_disabled_person/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                etDpNo.setText(result.findAsString("number"));
                // Restores the saved area id, so a resubmit without picking again keeps the same
                // area.
                DpAuthActivity.this.areaId = result.findAsString("administrativeAreaID");
                tvArea.setText(result.findAsString("addressDesc"));
                initAction(result);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);

            }
        }, context);
    }

    /**
     * Two passes. The first sorts entries by level and ignores null items and other levels. The
     * second gives each area the streets whose parentID equals its id: area "5" with two streets
     * of parentID "5" yields one area row with two street names. The lists are only appended to,
     * so each load must run this once.
     */
    public void initAreaList(List<HaoResult> list) {

        for (HaoResult item : list) {
            if (item == null) continue;
            switch (item.findAsInt("level")) {
                case Constant.AREA_LEVEL_AREA:
                    //区级
                    areaList.add(item);
                    break;
                case Constant.AREA_LEVEL_STREET:
                    //街道级别
                    streetList.add(item);
                    break;
            }
        }
        for (HaoResult area : areaList) {
            if (area == null) continue;
            areaNames.add(area.findAsString("name"));
            areaSearchList.add(area);

            List<String> streets = new ArrayList<>();
            List<HaoResult> streetResults = new ArrayList<>();
            for (HaoResult street : streetList) {
                if (area.findAsString("id").equals(street.findAsString("parentID"))) {
                    //匹配上了
                    streets.add(street.findAsString("name"));
                    streetResults.add(street);
                }
            }
            streetNames.add(streets);
            streetSearchList.add(streetResults);
        }
    }

    public void loadAreaList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_id", Constant.AREA_MAIN_SHANGHAI_ADMINISTRATIVE);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        // The progress dialog is dismissed in both callbacks.
        final MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);
        HaoConnect.request("administrative_area/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                circleProgressDialog.dismiss();
                // Adds the "results>" list to allAreaList and rebuilds the picker lists from it.
                List mList = result.findAsList("results>");
                allAreaList.addAll(mList);
                initAreaList(allAreaList);
            }

            @Override
            public void onFail(HaoResult result) {
                circleProgressDialog.dismiss();
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    public void commit() {
        String no = etDpNo.getText().toString().trim();
        // The trimmed number must be exactly 20 characters long.
        if (no.length() != 20) {
            UIHelper.showShortToast(context, "请填写20位编号");
        } else if (TextUtils.isEmpty(areaId)) {
            UIHelper.showShortToast(context, "请选择所在区域");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.clear();
            params.put("number", no);
            params.put("administrative_area_id", areaId);
            final MaterialDialog circleProgressDialog = UIHelper.showCircleProgress(context, null, null);
            String url = "user_disabled_person/add";
            // A positive id switches the request to update and sends the id with it.
            if (Integer.parseInt(id) > 0) {
                params.put("id", id);
                url = "user_disabled_person/update";
            }
            HaoConnect.request(url, params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    UIHelper.dismissMaterialDialog(circleProgressDialog);
                    UIHelper.showShortToast(context, result.errorStr);
                    // The add or update result goes to initAction, so the button reflects the
                    // state the server returned.
                    initAction(result);
                }

                @Override
                public void onFail(HaoResult result) {
                    UIHelper.dismissMaterialDialog(circleProgressDialog);
                    UIHelper.showShortToast(context, result.errorStr);
                }
            }, context);
        }
    }

    public void selectArea() {
        // options1 is the area index and options2 the street index; a negative value means nothing
        // is chosen at that level. With options1=2 and options2=0, areaId becomes the first street
        // of the third area, and the label is the area name followed by the street name. With
        // options2 negative, the area's own id is used.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String areaName, streetName;
                String fullAreaName = "";
                if (options1 >= 0) {
                    areaName = areaNames.get(options1);
                    streetName = "";
                    if (options2 >= 0) {
                        streetName = streetNames.get(options1).get(options2);
                        areaId = streetSearchList.get(options1).get(options2).findAsString("id");
                    } else {
                        areaId = areaSearchList.get(options1).findAsString("id");
                    }
                    fullAreaName = areaName + streetName;
                }
                // The label changes only when an area was chosen; otherwise the earlier text
                // stays.
                if (fullAreaName.length() > 0) {
                    tvArea.setText(fullAreaName);
                }
            }
        }).build();

        // Passing both lists links the second column to the first, so the streets shown follow the
        // chosen area.
        pvOptions.setPicker(areaNames, streetNames);
        pvOptions.show();
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_area)
    public void area() {
        selectArea();
    }

    @OnClick(R.id.btn_action)
    public void action() {
        commit();
    }

}
