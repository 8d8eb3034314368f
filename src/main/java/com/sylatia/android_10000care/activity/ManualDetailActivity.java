/*
 * Shows one operation guide. The id extra, which ManualListActivity sets from the tapped row, is
 * sent to ManualConnect.requestDetail. The htmlContent string of the response is loaded into
 * wvContent through WebViewUtils. A failed request only shows the error text in a toast and leaves
 * the web view unchanged. Nothing here retries or reloads, so the page is fetched once per
 * creation.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ManualConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.WebViewUtils;

import java.util.HashMap;

/**
 * ================================
 *
 * @desc 操作指南详情
 * ================================
 */
public class ManualDetailActivity extends AppActivity {
    @BindView(R.id.wv_content) WebView wvContent;

    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_detail);
        ButterKnife.bind(this);
        context = this;
        // May be null if the starter gave no id; it is sent as is.
        id = getIntent().getStringExtra("id");
        init();
    }

    public void init() {
        loadDetail();
    }


    public void initDetail(HaoResult haoResult) {
        String htmlContent = haoResult.findAsString("htmlContent");
        WebViewUtils.meLoadWebView(getApplicationContext(), wvContent, htmlContent);
    }

    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ManualConnect.requestDetail(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                initDetail(result);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }
}
