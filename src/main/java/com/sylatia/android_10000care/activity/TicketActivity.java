/*
 * Shows one campaign's ticket detail and lets the user claim a ticket, pay for it through WeChat,
 * favorite it and share it. onCreate shows the claim form by default, then loadDetail fetches the
 * campaign and fans the response out to the header, the info fields, the claimant list, the
 * generated extra-field form, the web content and the share payload. initActionsInfo picks which
 * action panel is visible from the user's claim status and pay status. For a priced campaign it
 * can open the payment prompt, which leads to startWeChatPay and then doWeChatPay. commit reads
 * the fixed and generated fields back, posts the claim, and on success reloads the detail so the
 * panels reflect the new status.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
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

/**
 * The fields `haoResult`, `price` and `orderId` are filled by the detail response and read later
 * by the panel, payment and share handlers, so those handlers only see real values after
 * loadDetail has succeeded once.
 */
public class TicketActivity extends AppActivity {

    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_favorite)
    ImageButton ibFavorite;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_available_address)
    TextView tvAvailableAddress;
    @BindView(R.id.tv_passed_title)
    TextView tvPassedTitle;
    @BindView(R.id.tv_passed_content)
    TextView tvPassedContent;
    @BindView(R.id.tv_passed_time)
    TextView tvPassedTime;
    @BindView(R.id.tv_win_ticket)
    TextView tvWinTicket;
    @BindView(R.id.btn_win_ticket)
    Button btnWinTicket;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.ll_commit_success)
    LinearLayout llCommitSuccess;
    @BindView(R.id.ll_commit_passed)
    LinearLayout llCommitPassed;
    @BindView(R.id.ll_commit_success_but_pay)
    LinearLayout llCommitSuccessButPay;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_telephone)
    LinearLayout llTelephone;
    @BindView(R.id.ll_extend)
    LinearLayout llExtend;
    @BindView(R.id.ll_ticketed_people)
    LinearLayout llTicketedPeople;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_telephone)
    EditText etTelephone;

    /**
     * Campaign id taken from the launching intent's "id" extra; every request in this screen is
     * keyed by it.
     */
    String id;
    CommonRecyclerViewAdapter<JSONObject> listAdapter;
    /**
     * Backing list of the claimant adapter; it is cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    List<JSONObject> list = new ArrayList<>();
    /**
     * Extra-field definitions in the order their rows were added to llExtend; commit pairs the
     * i-th row of llExtend with the i-th entry here, so both must stay in the same order.
     */
    List<HaoResult> extendList = new ArrayList<>();
    /**
     * The "results>" node of the last detail response, read by initTitle and initExtras.
     */
    HaoResult haoResult;
    /**
     * Share payload built by initShareMedia; it stays null until the detail has loaded, and the
     * share buttons pass it as is.
     */
    UMWeb umWeb;

    private IWXAPI api;
    /**
     * Trade order id of the current user's claim, taken from the detail response and used by the
     * pay prompt and the retry button.
     */
    private String orderId;

    private int paymentMethod = 2;
    /**
     * Starts at 0, so initActionsInfo never picks the pay branch and onResume skips the pay check
     * until a detail response has set a positive price.
     */
    private float price = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);
        context = this;

        // Clears any stored order id before the screen starts, so onResume only acts on an id
        // written while this screen is alive.
        SharedPreferencesHelper.delData(getApplicationContext(), "sf_order_id");

        initWeChatPayApi();

        id = getIntent().getStringExtra("id");

        // Status 0 falls into the default branch, which shows the name, telephone and extra-field
        // inputs and the commit panel while the detail is still loading.
        initActionsInfo(0, 0);
        loadDetail();
        initList();

    }

    public void initWeChatPayApi() {
        // The API object is created and registered with the app id once per screen; doWeChatPay
        // uses it both for the version check and to send the pay request.
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, false);
        api.registerApp(Constant.WECHAT_APPID);
    }

    public void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.addItemDecoration(new RecyclerDecorationHelper(R.dimen.common_recycler_divider_height));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each claimant row shows the JSON object's "name", "tel" and "createTime" values; the
        // time string goes through StringHelper.getDateFromDt before display.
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

    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends the current user id so the response includes the user's own claim data under
        // campaignPeopleLocal.
        params.put("show_more_info_of_user", HaoConnect.getUserid());

        // The progress dialog is dismissed in both callbacks, so it never outlives the request.
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                haoResult = (HaoResult) result.find("results>");

                // The price is parsed before initActionsInfo runs, because the status 3 branch
                // tests price > 0; a non-numeric price string makes parseFloat throw here.
                price = Float.parseFloat(haoResult.findAsString("price"));
                // Stored before initActionsInfo so that, when the pay branch opens the prompt, the
                // prompt passes this order id on to the payment request.
                orderId = haoResult.findAsString("campaignPeopleLocal>tradeOrderID");

                String html = StringHelper.getHtmlString(haoResult.findAsString("content"));
                toggleFavoriteState(haoResult.findAsInt("userFavoritesState"));
                HaoResult campaignPeople = (HaoResult) haoResult.findAsResult("campaignPeopleLocal>");
                // Status and pay status of the user's own claim decide the visible panel, for
                // example status 3 with payStatus 2 and price 12.5 shows the pay-pending panel and
                // opens the pay prompt.
                initActionsInfo(campaignPeople.findAsInt("status"), campaignPeople.findAsInt("payStatus"));
                toggleFavoriteState(haoResult.findAsInt("userFavoritesState"));
                initTitle();
                initExtras();
                // Receives the whole response, not the "results>" node, because getPeopleList
                // reads "morePeopleLocal" from the raw results JSON.
                getPeopleList(result);
                // Appends the extra-field definitions and builds their input rows.
                loadExtendList(haoResult);
                WebViewUtils.meLoadWebView(getApplicationContext(), wvContent, html);
                // Built last, so the share buttons have no payload until this point.
                initShareMedia(haoResult);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);


    }

    public void getPeopleList(HaoResult haoResult) {
        // Goes through Gson's raw JSON tree and re-serializes the "morePeopleLocal" array so
        // JSONObjectHelper can parse it into org.json objects.
        JsonElement results = haoResult.results;
        String listStr = results.getAsJsonObject().get("morePeopleLocal").toString();
        JSONObjectHelper.parse(listStr, new JSONObjectHelper.OnParsedListener() {
            @Override
            public void onCompleted(List<JSONObject> jsonObjectList) {
                list.clear();
                // With an empty array the list is cleared but the adapter is not notified and
                // neither the section's visibility nor its label is changed; with 3 entries the
                // label reads "已抢票 (3)".
                int size = jsonObjectList.size();
                if (size > 0) {
                    list.addAll(jsonObjectList);
                    llTicketedPeople.setVisibility(View.VISIBLE);
                    tvWinTicket.setText("已抢票 (" + size + ")");
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Replaces the claimant list with the first page from campaign_people/list, using the shared
     * page number and page size constants.
     */
    public void loadList() {
        HashMap<String, Object> params = new HashMap<>();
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
     * Adds to extendList without clearing it, then builds rows for every entry it holds.
     */
    public void loadExtendList(HaoResult haoResult) {
        List mList = haoResult.findAsList("extendLocal>");
        extendList.addAll(mList);
        genExtendUi();
    }

    /**
     * 模仿表单信息
     */
    public void genExtendUi() {
        // Each definition gets one vertical row with its title label, and the row is added even
        // when the input type matches no case, so the row count always equals extendList's size.
        if (extendList.size() > 0) {
            for (HaoResult haoItem : extendList) {
                String title = haoItem.findAsString("title");
                int inputType = haoItem.findAsInt("inputType");

                LinearLayout llInner = new LinearLayout(this);
                // The row's view id is the field's numeric id, while commit reads the same id back
                // as a string to use as the JSON key.
                llInner.setId(haoItem.findAsInt("id"));
                llInner.setOrientation(LinearLayout.VERTICAL);
                llInner.setPadding(0, 4, 0, 4);
                llInner.setBackgroundResource(R.color.white);

                TextView tv = new TextView(this);
                tv.setText(title);
                tv.setPadding(0, 4, 0, 4);
                llInner.addView(tv);

                EditText et;
                // Types 1, 2 and 11 to 14 give a plain edit text, type 2 adding multi-line text; 3
                // gives radio buttons; 4 gives check boxes; 15 a date-time field; 16 an email
                // field; 99 a text field; any other type leaves only the title.
                switch (inputType) {
                    case 1:
                    case 2:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        et = new EditText(this);
                        et.setPadding(0, 4, 0, 4);
                        et.setBackgroundResource(R.color.appMainLight);
                        // Only type 2 changes the input type; the other plain types keep the
                        // default EditText behavior.
                        if (inputType == 2) {
                            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        }
                        llInner.addView(et);
                        break;
                    case 3:
                        RadioGroup rg = new RadioGroup(this);
                        try {
                            // "inputAttr" is parsed as a JSON array of option labels, for example
                            // ["A","B"] gives two buttons; if it does not parse, the group is
                            // still added with whatever buttons were made before the failure.
                            JSONArray ja = new JSONArray(haoItem.findAsString("inputAttr"));
                            int size = ja.length();
                            for (int i = 0; i < size; i++) {
                                String text = ja.get(i).toString();
                                RadioButton rb = new RadioButton(this);
                                rb.setText(text);
                                rg.addView(rb);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        llInner.addView(rg);
                        break;
                    case 4:
                        // The check boxes are added straight to the row, not wrapped in a group,
                        // so commit sees each one as a separate child view.
                        try {
                            JSONArray ja = new JSONArray(haoItem.findAsString("inputAttr"));
                            int size = ja.length();
                            for (int i = 0; i < size; i++) {
                                String text = ja.get(i).toString();
                                CheckBox cb = new CheckBox(this);
                                cb.setText(text);
                                llInner.addView(cb);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 15:
                        et = new EditText(this);
                        et.setPadding(0, 4, 0, 4);
                        et.setInputType(InputType.TYPE_CLASS_DATETIME);
                        llInner.addView(et);
                        break;
                    case 16:
                        et = new EditText(this);
                        et.setPadding(0, 4, 0, 4);
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        llInner.addView(et);
                        break;
                    case 99:
                        et = new EditText(this);
                        et.setPadding(0, 4, 0, 4);
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                        llInner.addView(et);
                        break;
                }
                // Rows are appended in extendList order, which is the order commit relies on.
                llExtend.addView(llInner);
            }
        }
    }

    /**
     * Each branch sets all seven views explicitly, so the result does not depend on which panel
     * was shown before.
     */
    public void initActionsInfo(int status, int payStatus) {
        switch (status) {
            // Status 1 shows only the passed panel with the ticket title, content and time.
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
                // The pay-pending branch needs both a positive price and payStatus 2; with price 0
                // or any other pay status, status 3 shows the success panel.
                if (price > 0 && payStatus == 2) {
                    llName.setVisibility(View.GONE);
                    llTelephone.setVisibility(View.GONE);
                    llExtend.setVisibility(View.GONE);
                    llCommitPassed.setVisibility(View.GONE);
                    llCommitSuccess.setVisibility(View.GONE);
                    llCommit.setVisibility(View.GONE);
                    llCommitSuccessButPay.setVisibility(View.VISIBLE);
                    // Opens the payment prompt immediately, so it reappears each time the detail
                    // reloads while the claim is unpaid.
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
            // Any status other than 1 or 3, including the 0 used before loading, shows the claim
            // form.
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
     * The prompt shows the price read from the detail, for example 12.5 appears as "12.5元".
     */
    public void intentPay(String orderId) {
        String info = "您需要支付抢票费用，费用为" + price + "元,是否现在去支付？";
        // Only the positive button starts payment; onAny dismisses the dialog whichever button is
        // pressed.
        new MaterialDialog.Builder(context)
                .content(info)
                .positiveText("确定支付")
                .negativeText("取消")
                .onPositive((dialog, which) -> startWeChatPay(orderId))
                .onNegative((dialog, which) -> {
                })
                .onAny((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Asks the server to prepare a WeChat payment for the order, and on success hands the returned
     * fields to doWeChatPay.
     */
    public void startWeChatPay(String orderId) {

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.clear();
        params.clear();
        params.put("order_id", orderId);

        // The handler is bound to the application context instead of the activity, unlike the
        // detail and claim requests.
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
     * The pay request is only sent when the installed WeChat reports an API level at or above the
     * threshold below; otherwise a toast is shown and nothing is sent.
     */
    private void doWeChatPay(HaoResult result) {
        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {

            // Each PayReq field is copied from the server's prepay response by its lower-case key,
            // and the app id comes from the same constant used to register the API.
            PayReq req = new PayReq();
            req.appId = Constant.WECHAT_APPID;
            req.partnerId = result.findAsString("partnerid");
            req.prepayId = result.findAsString("prepayid");
            req.nonceStr = result.findAsString("noncestr");
            req.timeStamp = result.findAsString("timestamp");
            req.packageValue = result.findAsString("package");
            req.sign = result.findAsString("sign");
            // Sending only hands the request to WeChat; the payment outcome is not handled in this
            // method.
            api.sendReq(req);

        } else {
            UIHelper.showShortToast(getApplicationContext(), "您当前微信不支持支付功能");
        }
    }

    /**
     * Queries the server for the trade order's state, keyed by "trade_order_id".
     */
    public void checkPayState(String orderId) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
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

    /**
     * Claims a ticket: validates name and telephone, gathers the extra-field answers into one JSON
     * object keyed by field id, and posts them with the campaign id.
     */
    @OnClick(R.id.btn_win_ticket)
    public void commit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("campaign_id", id);

        //参数添加个人信息
        String name = etName.getText().toString();
        String tel = etTelephone.getText().toString();

        // The checks stop at the first empty field, so the name is always reported before the
        // telephone.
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

        //参数添加拓展信息
        JSONObject jo = new JSONObject();
        // Walks the rows by index and takes the definition at the same index in extendList, which
        // is why both must be built in the same order.
        int size = llExtend.getChildCount();
        for (int i = 0; i < size; i++) {
            LinearLayout llInner = (LinearLayout) llExtend.getChildAt(i);
            HaoResult haoItem = extendList.get(i);
            // The field id is the JSON key for every answer in this row.
            String jKey = haoItem.findAsString("id");
            int iSize = llInner.getChildCount();
            for (int j = 0; j < iSize; j++) {
                View v = llInner.getChildAt(j);
                //EditText
                if (v instanceof EditText) {
                    // Empty text is skipped, so unanswered text fields are left out of the JSON
                    // instead of being sent as empty strings.
                    String text = ((EditText) v).getText().toString();
                    try {
                        if (!text.equals("")) {
                            jo.put(jKey, text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //RadioGroup
                if (v instanceof RadioGroup) {
                    // With nothing selected the group returns -1, findViewById finds no view, and
                    // the field is left out.
                    RadioButton checkedRb = v.findViewById(((RadioGroup) v).getCheckedRadioButtonId());
                    if (checkedRb != null) {
                        try {
                            jo.put(jKey, checkedRb.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                //CheckBox
                if (v instanceof CheckBox && ((CheckBox) v).isChecked()) {
                    // Checked boxes are joined with commas in child order, for example "A" and "C"
                    // checked gives "A,C".
                    String cbItem = "";
                    try {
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

        Log.d("l============", extendList.size() + "/" + llExtend.getChildCount());
        Log.d("l============", jo.toString());
        // The answers go as one JSON string, for example {"7":"A,C"}, in the "extend" parameter.
        params.put("extend", jo.toString());

        HaoConnect.request("campaign_people/add", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), "抢票成功");
                clearEdit();
                // Reloading the detail picks up the new claim status, so initActionsInfo switches
                // away from the form.
                loadDetail();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The stored order id is parsed as an integer, so a non-numeric stored value makes
        // parseInt throw here.
        String orderId = SharedPreferencesHelper.getData(getApplicationContext(), "sf_order_id", "key_order_id");
        // Needs a stored id above 0 and a price above 0, so a free campaign, or one whose detail
        // has not loaded yet, never triggers the check.
        if (orderId != null && Integer.parseInt(orderId) > 0 && price > 0) {
            checkPayState(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored order id so a later screen does not start from a stale one.
        SharedPreferencesHelper.delData(getApplicationContext(), "sf_order_id");
    }

    @OnClick(R.id.ib_favorite)
    public void favorite() {
        // With no logged-in user id this opens the login screen for a result instead of sending
        // the request.
        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            startActivityForResult(new Intent(context, LoginActivity.class), Constant.REQUEST_CODE_FAVORITE);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("favorites_type", Constant.FAVORITE_TYPE_CAMPAIGN);
        params.put("target_id", id);

        HaoConnect.request("user_favorites/OneKeyFavorites", params, HaoConnect.METHOD_POST
                , new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        // The server returns the new state after toggling; 1 means favorited and
                        // any other value means not favorited.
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

    /**
     * Only state 1 shows the active icon; every other value shows the inactive one.
     */
    public void toggleFavoriteState(int favoriteState) {
        if (favoriteState == 1) {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_active);
        } else {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_inactive);
        }
    }

    public void initTitle() {
        // Reads from the stored detail node, so this must run after loadDetail has set haoResult.
        tvTitle.setText(haoResult.findAsString("title"));
        tvOrg.setText(haoResult.findAsString("userNameLocal"));
        tvTime.setText(StringHelper.getDateFromDt(haoResult.findAsString("createTime")));
    }

    public void initExtras() {
        // The price read with its fraction when the detail came in, before this runs.
        float fee = price;
        // Builds the count line from quotaUsed and quotaMax, for example 3 and 50 give "已抢3张 /
        // 余50张".
        tvTicketCount.setText("已抢" + haoResult.findAsInt("quotaUsed") + "张 / 余" + haoResult.findAsInt("quotaMax") + "张");
        // A price of 0 or less shows "无"; otherwise the float is shown as is, for example 12.5
        // gives "12.5元".
        tvFee.setText(fee > 0 ? (fee + "元") : "无");
        tvActivityTime.setText(haoResult.findAsString("startTimeLocal") + "-" + haoResult.findAsString("endTimeLocal"));
        tvAvailableAddress.setText(haoResult.findAsString("detail"));
        tvPassedTitle.setText(haoResult.findAsString("title"));
        tvPassedContent.setText("内容:" + haoResult.findAsString("ticketString"));
        tvPassedTime.setText("时间:" + haoResult.findAsString("startTimeLocal") + "-" + haoResult.findAsString("endTimeLocal"));

    }

    public void initShareMedia(HaoResult haoResult) {
        // The share URL is built from the campaign detail share type and the campaign id in the
        // response, and the title doubles as the description.
        umWeb = new UMWeb(CommonHelper.getShareUrl(Constant.SHARE_TYPE_CAMPAIGN_DETAIL, haoResult.findAsString("id")));
        umWeb.setTitle(haoResult.findAsString("title"));
        umWeb.setDescription(haoResult.findAsString("title"));
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }

    /**
     * Only the name and telephone fields are cleared; the generated extra-field inputs keep their
     * values.
     */
    public void clearEdit() {
        etName.setText(null);
        etTelephone.setText(null);
    }

    /**
     * Lets the user retry payment for the same order id from the pay-pending panel.
     */
    @OnClick(R.id.ll_commit_success_but_pay)
    public void reStartPay() {
        //重新支付
        startWeChatPay(orderId);
    }

    @OnClick(R.id.ib_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.iv_share_wechat)
    public void shareWx() {
        // Each share button passes the same payload and differs only in the target platform;
        // before the detail loads the payload is null.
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
