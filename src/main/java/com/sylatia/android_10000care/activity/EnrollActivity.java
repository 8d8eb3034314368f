/*
 * Shows one campaign's details and lets the user sign up, mark it as a favorite, pay a sign-up fee
 * through WeChat, and share it. onCreate clears stored order data, registers the WeChat API, reads
 * the campaign id and starts loadDetail. loadDetail's success handler fills the header, fee and
 * people list, the extra form fields built from server data, the web content and the share card,
 * and picks the visible commit panel from the user's sign-up and pay status. commit reads the
 * name, phone and extra fields back into JSON by matching llExtend's children to extendList by
 * index, posts them, and reloads the detail. The fields haoResult, price and orderId are set by
 * loadDetail and read later by the display, pay and onResume code.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.JSONObjectHelper;
import com.sylatia.android_10000care.helper.RecyclerDecorationHelper;
import com.sylatia.android_10000care.helper.SharedPreferencesHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//活动报名
public class EnrollActivity extends AppActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.ib_favorite)
    ImageButton ibFavorite;
    @BindView(R.id.ll_extend)
    LinearLayout llExtend;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_telephone)
    LinearLayout llTelephone;

    @BindView(R.id.ll_commit_passed)
    LinearLayout llCommitPassed; //报名结束

    @BindView(R.id.ll_commit_success)
    LinearLayout llCommitSuccess; //报名成功的情况
    @BindView(R.id.ll_commit)
    LinearLayout llCommit; //正常的报名情况
    @BindView(R.id.ll_commit_success_but_pay)
    LinearLayout llCommitSuccessButPay; //报名成功但未交费

    @BindView(R.id.ll_campaigned_people_tips)
    LinearLayout llCampaignedPeopleTips;
    @BindView(R.id.tv_people_campaigned)
    TextView tvPeopleCampaigned;

    @BindView(R.id.tv_passed_title)
    TextView tvPassedTitle;
    @BindView(R.id.tv_passed_address)
    TextView tvPassedAddress;
    @BindView(R.id.tv_passed_time)
    TextView tvPassedTime;

    /**
     * Holds the "results>" node of the latest detail response; initTitle and initExtras read from
     * it, so they are only valid after loadDetail has succeeded.
     */
    HaoResult haoResult;
    String id;
    /**
     * Backs listAdapter, which keeps this same instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<JSONObject> list = new ArrayList<>();
    /**
     * Entry i describes the field whose views are child i of llExtend; commit depends on that
     * pairing to pick the JSON key for each child.
     */
    List<HaoResult> extendList = new ArrayList<>();
    CommonRecyclerViewAdapter<JSONObject> listAdapter;
    /**
     * Taken from campaignPeopleLocal>tradeOrderID in the detail response and reused by the pay
     * prompt and reStartPay.
     */
    private String orderId;

    private int paymentMethod = Constant.PAYMENT_METHOD_WECHAT;
    /**
     * Starts at 0, so until the detail response is parsed, initActionsInfo never takes its pay
     * branch and onResume skips the order check.
     */
    private float price = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll);
        ButterKnife.bind(this);
        context = this;

        // Removes any stored order id before onResume first reads it, so an id left over from an
        // earlier visit cannot trigger a pay check here.
        SharedPreferencesHelper.delData(getApplicationContext(), Constant.SHARED_PREFERENCES_ORDER_ID);

        // api must exist before doWeChatPay, which reads it without a null check.
        initWeChatPayApi();

        id = getIntent().getStringExtra("id");

        // Status 0 falls to the default branch, so the name, phone and extra inputs and the normal
        // commit panel show until the server status arrives.
        initActionsInfo(0, 0);
        loadDetail();
        initList();

    }

    /**
     * Sets up the signed-up people list with a divider; each row shows the item's name, tel and
     * createTime, formatted as a date.
     */
    public void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.addItemDecoration(new RecyclerDecorationHelper(R.dimen.common_recycler_divider_height));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new CommonRecyclerViewAdapter<JSONObject>(getApplicationContext(), list, R.layout.detail_participator_item) {

            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, JSONObject item) {
                holder.setText(R.id.tv_name, (String) JSONObjectHelper.getValue(item, "name"));
                holder.setText(R.id.tv_telephone, (String) JSONObjectHelper.getValue(item, "tel"));
                holder.setText(R.id.tv_time, StringHelper.getDateFromDt((String) JSONObjectHelper.getValue(item, "createTime")));
            }
        };

        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Requests campaign/detail for this id, passing the current user id as show_more_info_of_user
     * so the response carries that user's sign-up record; the progress dialog is dismissed in both
     * callbacks.
     */
    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("show_more_info_of_user", UserConnect.getUserid());
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                // Everything below reads from this node except getPeopleList, which is handed the
                // whole result and reads its raw results itself.
                haoResult = (HaoResult) result.find("results>");
                String html = StringHelper.getHtmlString(haoResult.findAsString("content"));
                // price must be set before initActionsInfo below, whose status 3 branch tests
                // price > 0.
                price = Float.parseFloat(haoResult.findAsString("price"));
                orderId = haoResult.findAsString("campaignPeopleLocal>tradeOrderID");

                HaoResult campaignPeople = (HaoResult) haoResult.findAsResult("campaignPeopleLocal>");
                // campaignPeopleLocal is this user's own sign-up record; its status and payStatus
                // decide which panel is shown.
                initActionsInfo(campaignPeople.findAsInt("status"), campaignPeople.findAsInt("payStatus"));

                toggleFavoriteState(haoResult.findAsInt("userFavoritesState"));
                initTitle();
                initExtras();
                getPeopleList(result);
                // loadExtendList clears both extendList and llExtend first, so the reload after a
                // successful commit does not duplicate the extra fields.
                loadExtendList(haoResult);

                WebViewUtils.meLoadWebView(getApplicationContext(), wvContent, html);

                // The share buttons send umWeb, which is only assigned here.
                initShareMedia(haoResult);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }

    /**
     * Replaces list with the first page of sign-ups for this campaign, page FIRST_PAGE_NO of
     * DEFAULT_PAGE_SIZE entries, from campaign_people/list.
     */
    public void loadList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("campaign_id", id);
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign_people/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                List mList = result.findAsList("results>");
                list.clear();
                list.addAll(mList);
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }

    /**
     * Reads morePeopleLocal from the raw JSON results, turns it back into a string and lets
     * JSONObjectHelper parse it into the JSONObjects the adapter binds.
     */
    public void getPeopleList(HaoResult haoResult) {
        JsonElement results = haoResult.results;
        String listStr = results.getAsJsonObject().get("morePeopleLocal").toString();
        JSONObjectHelper.parse(listStr, new JSONObjectHelper.OnParsedListener() {
            @Override
            public void onCompleted(List<JSONObject> jsonObjectList) {
                list.clear();
                int size = jsonObjectList.size();
                // With three people the header reads "已报名 (3)"; with none, list is only cleared,
                // and the header and adapter are left as they were.
                if (size > 0) {
                    list.addAll(jsonObjectList);
                    llCampaignedPeopleTips.setVisibility(View.VISIBLE);
                    tvPeopleCampaigned.setText("已报名 (" + size + ")");
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds the extra field list from extendLocal in the detail response; both the data list
     * and the views are emptied first so their indexes stay in step.
     */
    public void loadExtendList(HaoResult haoResult) {
        extendList.clear();
        llExtend.removeAllViews();
        List mList = haoResult.findAsList("extendLocal>");
        extendList.addAll(mList);
        genExtendUi();
    }

    /**
     * For each field builds a vertical block with the field id as view id, a title TextView, then
     * input views chosen by inputType.
     */
    public void genExtendUi() {
        if (extendList.size() > 0) {
            for (HaoResult haoItem : extendList) {
                String title = haoItem.findAsString("title");
                int inputType = haoItem.findAsInt("inputType");
                LinearLayout llInner = new LinearLayout(EnrollActivity.this);
                llInner.setId(haoItem.findAsInt("id"));
                llInner.setOrientation(LinearLayout.VERTICAL);
                llInner.setPadding(0, 4, 0, 4);
                llInner.setBackgroundResource(R.color.white);
                TextView tv = new TextView(EnrollActivity.this);
                tv.setText(title);
                tv.setPadding(0, 4, 0, 4);
                llInner.addView(tv);
                // Types 1, 2 and 11 to 14 get a plain EditText (2 is multi-line); 3 a radio group;
                // 4 checkboxes; 15 a date-time input; 16 an email input; 99 a text input. Any
                // other type gets only its title, so commit finds no input and sends no key for
                // it.
                switch (inputType) {
                    case 1:
                    case 2:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        EditText et = new EditText(EnrollActivity.this);
                        et.setPadding(0, 4, 0, 4);
                        et.setBackgroundResource(R.color.appMainLight);
                        if (inputType == 2) {
                            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        }
                        llInner.addView(et);
                        break;
                    case 3:
                        RadioGroup rg = new RadioGroup(EnrollActivity.this);
                        try {
                            // inputAttr must be a JSON array string; ["A","B"] gives two buttons
                            // labelled A and B. On a parse error the group is still added with
                            // whatever buttons were made before it.
                            JSONArray ja = new JSONArray(haoItem.findAsString("inputAttr"));
                            int size = ja.length();
                            for (int i = 0; i < size; i++) {
                                String text = ja.get(i).toString();
                                // These buttons get no explicit id; RadioGroup assigns ids to
                                // children that lack one, which is what lets
                                // getCheckedRadioButtonId in commit find the checked button.
                                RadioButton rb = new RadioButton(EnrollActivity.this);
                                rb.setText(text);
                                rg.addView(rb);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        llInner.addView(rg);
                        break;
                    // Checkboxes go straight into the field block, not into a group, so commit
                    // sees each one as a separate child and joins the checked labels.
                    case 4:
                        try {
                            JSONArray ja = new JSONArray(haoItem.findAsString("inputAttr"));
                            int size = ja.length();

                            for (int i = 0; i < size; i++) {
                                String text = ja.get(i).toString();
                                CheckBox cb = new CheckBox(EnrollActivity.this);
                                cb.setText(text);
                                llInner.addView(cb);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 15:
                        EditText et1 = new EditText(EnrollActivity.this);
                        et1.setPadding(0, 4, 0, 4);
                        et1.setInputType(InputType.TYPE_CLASS_DATETIME);
                        llInner.addView(et1);
                        break;
                    case 16:
                        EditText et2 = new EditText(EnrollActivity.this);
                        et2.setPadding(0, 4, 0, 4);
                        et2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        llInner.addView(et2);
                        break;
                    case 99:
                        EditText et3 = new EditText(EnrollActivity.this);
                        et3.setPadding(0, 4, 0, 4);
                        et3.setInputType(InputType.TYPE_CLASS_TEXT);
                        llInner.addView(et3);
                        break;
                }
                // Every field adds exactly one block, even for an unknown type, keeping llExtend's
                // child index equal to the extendList index.
                llExtend.addView(llInner);
            }
        }
    }

    /**
     * Sets all seven panels and inputs in every branch, so the result does not depend on what was
     * shown before. Status 1 shows only the closed panel; status 3 shows the paid-pending or
     * success panel; any other status, including the 0 from onCreate, shows the sign-up form.
     */
    public void initActionsInfo(int status, int payStatus) {
        switch (status) {
            case 1:
                llName.setVisibility(View.GONE);
                llTelephone.setVisibility(View.GONE);
                llExtend.setVisibility(View.GONE);
                llCommitPassed.setVisibility(View.VISIBLE);
                llCommitSuccess.setVisibility(View.GONE);
                llCommit.setVisibility(View.GONE);
                llCommitSuccessButPay.setVisibility(View.GONE);
                break;
            case 3:
                // A paid campaign whose record still has the need-pay status shows the pending
                // panel and prompts for payment at once; a free campaign or a paid record shows
                // success.
                if (price > 0 && payStatus == Constant.CAMPAIGN_PAY_STATUS_NEED_PAY) {
                    llName.setVisibility(View.GONE);
                    llTelephone.setVisibility(View.GONE);
                    llExtend.setVisibility(View.GONE);
                    llCommitPassed.setVisibility(View.GONE);
                    llCommitSuccess.setVisibility(View.GONE);
                    llCommit.setVisibility(View.GONE);
                    llCommitSuccessButPay.setVisibility(View.VISIBLE);
                    // Passes the orderId field, which loadDetail sets before calling this method.
                    intentPay(orderId);
                } else {
                    llName.setVisibility(View.GONE);
                    llTelephone.setVisibility(View.GONE);
                    llExtend.setVisibility(View.GONE);
                    llCommitPassed.setVisibility(View.GONE);
                    llCommitSuccess.setVisibility(View.VISIBLE);
                    llCommit.setVisibility(View.GONE);
                    llCommitSuccessButPay.setVisibility(View.GONE);
                }
                break;
            default:
                llName.setVisibility(View.VISIBLE);
                llTelephone.setVisibility(View.VISIBLE);
                llExtend.setVisibility(View.VISIBLE);
                llCommitPassed.setVisibility(View.GONE);
                llCommitSuccess.setVisibility(View.GONE);
                llCommit.setVisibility(View.VISIBLE);
                llCommitSuccessButPay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks for confirmation with the fee amount; the positive button starts WeChat pay, and onAny
     * dismisses the dialog after either button.
     */
    public void intentPay(final String orderId) {
        // price is a float, so a fee of 50 is shown as "50.0".
        String info = "您需要支付报名费用，费用为" + price + "元,是否现在去支付？";
        new MaterialDialog.Builder(context)
                .content(info)
                .positiveText("确定支付")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startWeChatPay(orderId);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Posts order_id to Wx/WxPay; the response carries the signed payment parameters that
     * doWeChatPay hands to WeChat.
     */
    public void startWeChatPay(String orderId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.clear();
        params.put("order_id", orderId);

        HaoConnect.request("Wx/WxPay", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                doWeChatPay(result);
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, getApplicationContext());
    }

    /**
     * Checks that the installed WeChat supports the pay API level, then builds the PayReq from the
     * response; appId comes from the app constant, not from the response.
     */
    private void doWeChatPay(HaoResult result) {
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            PayReq req = new PayReq();
            req.appId = Constant.WECHAT_APPID;
            req.partnerId = result.findAsString("partnerid");
            req.prepayId = result.findAsString("prepayid");
            req.nonceStr = result.findAsString("noncestr");
            req.timeStamp = result.findAsString("timestamp");
            req.packageValue = result.findAsString("package");
            req.sign = result.findAsString("sign");
            // This class gets no callback with the payment result; onResume's order check is the
            // only follow-up shown here.
            api.sendReq(req);
        } else {
            UIHelper.showShortToast(getApplicationContext(), "您当前微信不支持支付功能");
        }


    }

    /**
     * Created and registered in initWeChatPayApi during onCreate.
     */
    IWXAPI api;

    public void initWeChatPayApi() {
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, false);
        api.registerApp(Constant.WECHAT_APPID);
    }

    /**
     * Queries trade_order/GetTradeOrderInfo for the given order; the success handler does nothing,
     * so only a failure gives visible output, as a toast.
     */
    public void checkPayState(String orderId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.clear();
        params.put("trade_order_id", orderId);

        HaoConnect.request("trade_order/GetTradeOrderInfo", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {

            }


            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }

        }, getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored order id is read as a string under the order-id preferences entry.
        String orderId = SharedPreferencesHelper.getData(getApplicationContext(), Constant.SHARED_PREFERENCES_ORDER_ID, Constant.KEY_ORDER_ID);
        // The id must be numeric for parseInt; "0" or a free campaign (price 0) skips the check.
        if (orderId != null && Integer.parseInt(orderId) > 0 && price > 0) {
            checkPayState(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the stored order id so a later screen does not pick up this campaign's order.
        SharedPreferencesHelper.delData(getApplicationContext(), Constant.SHARED_PREFERENCES_ORDER_ID);
    }

    /**
     * Sends a sign-up for this campaign. An empty name or phone shows its tip and returns before
     * any request.
     */
    @OnClick(R.id.btn_enroll)
    public void commit() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("campaign_id", id);
        String name = etName.getText().toString();
        String tel = etTelephone.getText().toString();
        if (name.equals("")) {
            UIHelper.showShortToast(this, Constant.TIPS_NEED_NAME);
            return;
        } else {
            params.put("name", name);
        }
        if (tel.equals("")) {
            UIHelper.showShortToast(this, Constant.TIPS_NEED_TELEPHONE);
            return;
        } else {
            params.put("tel", tel);
        }
        // Maps each extra field's id to its answer; fields left blank or unchosen get no key.
        JSONObject jo = new JSONObject();
        int size = llExtend.getChildCount();
        for (int i = 0; i < size; i++) {
            LinearLayout llInner = (LinearLayout) llExtend.getChildAt(i);
            // Relies on child i of llExtend having been built from extendList.get(i) by
            // genExtendUi.
            HaoResult haoItem = extendList.get(i);
            String jKey = haoItem.findAsString("id");
            int iSize = llInner.getChildCount();
            for (int j = 0; j < iSize; j++) {
                View v = llInner.getChildAt(j);
                if (v instanceof EditText) {
                    String text = ((EditText) v).getText().toString();
                    try {
                        if (!text.equals("")) {
                            jo.put(jKey, text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (v instanceof RadioGroup) {
                    // With nothing chosen the id is -1, the lookup returns null, and the field is
                    // skipped.
                    RadioButton checkedRb = v.findViewById(((RadioGroup) v).getCheckedRadioButtonId());
                    if (checkedRb != null) {
                        try {
                            jo.put(jKey, checkedRb.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (v instanceof CheckBox) {
                    if (((CheckBox) v).isChecked()) {
                        try {
                            String cbItem = "";
                            // Joins checked labels with commas: checking A and C under field 7
                            // gives "7":"A,C".
                            if (jo.has(jKey)) {
                                cbItem = jo.getString(haoItem.findAsString("id")) + ",";
                            }
                            cbItem += ((CheckBox) v).getText().toString();
                            jo.put(haoItem.findAsString("id"), cbItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
        Log.d("l============", extendList.size() + "/" + llExtend.getChildCount());
        Log.d("l============", jo.toString());
        // The answers go as one JSON string, for example {"7":"A,C","8":"text"}.
        params.put("extend", jo.toString());
        HaoConnect.request("campaign_people/add", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_ENROLLED_SUCCESS);
                // Only name and phone are cleared here; loadDetail rebuilds the extra fields and
                // refreshes the status panels.
                clearEdit();
                loadDetail();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }

    /**
     * Without a logged-in user, opens LoginActivity with REQUEST_CODE_FAVORITE instead of sending
     * a request; otherwise toggles the favorite through user_favorites/OneKeyFavorites.
     */
    @OnClick(R.id.ib_favorite)
    public void favorite() {

        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            startActivityForResult(new Intent(context, LoginActivity.class),
                    Constant.REQUEST_CODE_FAVORITE);
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("favorites_type", Constant.FAVORITE_TYPE_CAMPAIGN);
            params.put("target_id", id);
            HaoConnect.request("user_favorites/OneKeyFavorites", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    // The server returns the new state; 1 means favorited, and the toast and icon
                    // follow that value rather than the previous one.
                    int favoriteState = result.findAsInt("userFavoritesState");
                    if (favoriteState == 1) {
                        UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE);
                    } else {
                        UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE_CANCELLED);
                    }
                    toggleFavoriteState(favoriteState);
                }

                @Override
                public void onFail(HaoResult result) {
                    UIHelper.showShortToast(getApplicationContext(), result.errorStr);
                }
            }, this);
        }
    }

    /**
     * Any value other than 1 shows the inactive icon.
     */
    public void toggleFavoriteState(int favoriteState) {
        if (favoriteState == 1) {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_active);
        } else {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_inactive);
        }
    }

    /**
     * Fills the header from haoResult, with userNameLocal as the organizer line and createTime as
     * a date.
     */
    public void initTitle() {
        tvTitle.setText(haoResult.findAsString("title"));
        tvOrg.setText(haoResult.findAsString("userNameLocal"));
        tvTime.setText(StringHelper.getDateFromDt(haoResult.findAsString("createTime")));
    }

    public void initExtras() {
        // Read as an int and stored in a float, so 30 shows "30.0元", and 0 or less shows "无".
        float fee = haoResult.findAsInt("price");
        tvPeopleNumber.setText("已报名" + haoResult.findAsInt("quotaUsed") + "人 / 限" + haoResult.findAsInt("quotaMax") + "人报名");
        tvFee.setText((fee > 0) ? (fee + "元") : "无");
        tvActivityTime.setText(haoResult.findAsString("startTimeLocal") + "-" + haoResult.findAsString("endTimeLocal"));
        tvAddress.setText(haoResult.findAsString("detail"));

        // The same title, address and time also fill the labels of the sign-up-closed panel.
        tvPassedTitle.setText(haoResult.findAsString("title"));
        tvPassedAddress.setText("地址:" + haoResult.findAsString("detail"));
        tvPassedTime.setText("时间:" + haoResult.findAsString("startTimeLocal") + "-" + haoResult.findAsString("endTimeLocal"));
    }

    public void clearEdit() {
        etName.setText(null);
        etTelephone.setText(null);
    }

    UMWeb umWeb;

    /**
     * Builds the share card with a campaign detail link for this id, the title as both title and
     * description, and the app logo as thumbnail.
     */
    public void initShareMedia(HaoResult haoResult) {
        umWeb = new UMWeb(CommonHelper.getShareUrl(Constant.SHARE_TYPE_CAMPAIGN_DETAIL, haoResult.findAsString("id")));
        umWeb.setTitle(haoResult.findAsString("title"));
        umWeb.setDescription(haoResult.findAsString("title"));
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }

    /**
     * Tapping the pending-payment panel restarts pay with the stored orderId, without the
     * confirmation dialog.
     */
    @OnClick(R.id.ll_commit_success_but_pay)
    public void reStartPay() {
        startWeChatPay(orderId);
    }

    @OnClick(R.id.ib_back)
    public void goBack() {
        finish();
    }

    /**
     * Each share button sends the card from initShareMedia through UMHelper to a different
     * platform.
     */
    @OnClick(R.id.iv_share_wechat)
    public void shareWx() {
        UMHelper.shareWeb(this, SHARE_MEDIA.WEIXIN, umWeb);
    }

    @OnClick(R.id.iv_share_circle)
    public void shareCircle() {
        UMHelper.shareWeb(this, SHARE_MEDIA.WEIXIN_CIRCLE, umWeb);
    }

    @OnClick(R.id.iv_share_qq)
    public void shareQq() {
        UMHelper.shareWeb(this, SHARE_MEDIA.QQ, umWeb);
    }

    @OnClick(R.id.iv_share_sina)
    public void shareSina() {
        UMHelper.shareWeb(this, SHARE_MEDIA.SINA, umWeb);
    }
}
