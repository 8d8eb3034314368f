/*
 * A filter-and-search list screen with a row of equal-width filter cells, a popup list that drops
 * down under a tapped cell, and a search box. initSelect builds the cells and sends their clicks
 * to onClick; for the area cell, onClick fetches the area names once, caches them and opens
 * showMorePop. Typing shows the search button, and clearing the box drops "keyword" from the
 * inherited params map. Loads go through loadData to the subclass's initTypeData with that same
 * map, and searches go to toSearch.
 */
package com.sylatia.android_10000care.ui.v1;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ZipAreaConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.ui.v1.adapter.BaseNoMoreItemAdapter;
import com.sylatia.android_10000care.ui.v1.adapter.MoreChooseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMoreActivity extends BaseTitleListViewActivity implements OnItemClickListener, TextWatcher {
    protected View llOneSelect;
    protected TextView tvAddress;

    protected ListView styleList;
    protected BaseNoMoreItemAdapter adapter;
    protected boolean flag;
    protected PopupWindow areaWindow;
    /**
     * showMorePop divides the screen width by this list's size, so subclasses must fill it before
     * any popup opens.
     */
    protected ArrayList itemList = new ArrayList();
    protected ArrayList areaResultList = new ArrayList();
    /**
     * Filled once from the server and then reused: row 0 is the city itself, then one area name
     * per result.
     */
    protected ArrayList areaList = new ArrayList();
    protected InputMethodManager inputManager;
    private MoreChooseAdapter chooseAdapter;
    @BindView(R.id.tv_to_serch)
    TextView tvToSerch;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.et_serach)
    EditText etSerach;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.btn_send_dream)
    Button btnSendDream;


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        btnSendDream.setOnClickListener(this);
        tvToSerch.setOnClickListener(new EtSearchOnClick(etSerach));
        etSerach.addTextChangedListener(this);
        ivNoData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For IME actions the key event can be null, hence the null check; whitespace
                // alone still counts as text here. Returning true consumes the action only when a
                // search actually starts.
                if (!TextUtils.isEmpty(etSerach.getText().toString()) && (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    toSearch(etSerach);
                    return true;
                }
                return false;
            }
        });
        chooseAdapter = new MoreChooseAdapter(this);

    }

    protected void initSelect(List itemList, String type_title) {
        // The row is cleared first, so calling this again replaces the cells instead of adding
        // more.
        llSelect.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            RelativeLayout mainLayout = (RelativeLayout) View.inflate(activity, R.layout.layout_below_select, null);
            TextView tvResult = mainLayout.findViewById(R.id.tv_address);
            // Only the last cell may show type_title in place of its item, but its tag is still
            // the item string, so onClick matches on the item whatever the label says.
            if (i == itemList.size() - 1) {
                if (type_title == null) {
                    tvResult.setText(itemList.get(i).toString());
                } else {
                    tvResult.setText(type_title);
                }
            } else {
                tvResult.setText(itemList.get(i).toString());
            }
            mainLayout.setTag(itemList.get(i).toString());
            mainLayout.setOnClickListener(this);
            // A width of 0 with weight 1 gives each cell an equal share of the row; with 3 items
            // each takes one third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setLayoutParams(params);
            llSelect.addView(mainLayout);
        }
    }

    protected abstract void initTypeData(Map params, boolean isLoadMore);

    /**
     * @param isLoadMore 是否是加载更多的操作，如果是 需要page 追加。
     */
    @Override
    public void loadData(boolean isLoadMore) {
        // The params map is the one afterTextChanged edits, so a removed keyword is left out of
        // the next load.
        initTypeData(params, isLoadMore);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_home_more;
    }

    /**
     * 更多筛选(默认筛选)
     */
    protected void showMorePop(final View v, List list) {
        final ImageView ivBoult = v.findViewById(R.id.iv_bottom_boult);
        tvAddress = v.findViewById(R.id.tv_address);
        // Each call builds a new ListView and PopupWindow, but all calls share one chooseAdapter,
        // whose checked item onClick sets before the popup opens.
        styleList = new ListView(activity);
        styleList.setVerticalScrollBarEnabled(false);
        styleList.setAdapter(chooseAdapter);
        chooseAdapter.setData(list);
        styleList.setOnItemClickListener(this);
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        // The popup is as wide as one filter cell: for example, a 1080-pixel screen with 3 items
        // gives 360 pixels. An empty itemList makes this integer division throw.
        areaWindow = new PopupWindow(styleList, width / itemList.size(),
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        areaWindow.setTouchable(true);
        areaWindow.setOutsideTouchable(true);
        areaWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        areaWindow.setOnDismissListener(new MyDismissListener(ivBoult));
        if (areaWindow.isShowing()) {
            areaWindow.dismiss();
        } else {
            // The arrow turns 180 degrees and fillAfter keeps it there; MyDismissListener turns it
            // back when the popup closes.
            Animation amin = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            amin.setDuration(300);
            amin.setFillAfter(true);
            ivBoult.startAnimation(amin);
            areaWindow.showAsDropDown(v, -1, -1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here a pick only closes the popup, which in turn rotates the arrow back.
        areaWindow.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            tvToSerch.setVisibility(View.VISIBLE);
        } else {
            // Once the box is empty, the keyword filter is dropped so the next load is unfiltered.
            params.remove("keyword");
            tvToSerch.setVisibility(View.GONE);
        }
    }

    public abstract void toSearch(EditText etSearch);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // The last tapped view is kept so code that handles a later pick can reach its cell.
        llOneSelect = v;
        // Only views with a tag, such as the cells made in initSelect, open a popup; other clicks
        // stop after super.onClick.
        if (v.getTag() != null) {
            TextView tvTitle = llOneSelect.findViewById(R.id.tv_address);
            chooseAdapter.setCheckItem(tvTitle.getText().toString().trim());
            switch (v.getTag().toString()) {
                //地区
                case "上海市":
                    // The list is fetched only while the cache is empty. A failed request adds
                    // nothing, so the next tap tries again.
                    if (areaList.size() == 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("page", Constant.FIRST_PAGE_NO);
                        // A page size of 999 asks for all areas in one request.
                        params.put("size", 999);
                        params.put("area_main", Constant.AREA_MAIN_SHANGHAI);
                        ZipAreaConnect.requestList(params, new HaoResultHttpResponseHandler() {
                            @Override
                            public void onSuccess(HaoResult result) {
                                areaResultList = result.findAsList("results>");
                                // Row 0 is the whole city, "all areas", as the subclasses read it.
                                areaList.add("上海市");
                                for (int i = 0; i < areaResultList.size(); i++) {
                                    HaoResult hao = (HaoResult) areaResultList.get(i);
                                    areaList.add(hao.findAsString("areaName"));
                                }
                                showMorePop(v, areaList);
                            }

                            @Override
                            public void onFail(HaoResult result) {
                                super.onFail(result);
                            }
                        }, activity);
                        break;
                    } else {
                        showMorePop(v, areaList);
                    }
                    break;
                default:

            }
        }
    }

    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's input mode isn't already hidden and some
        // view holds focus, since the window token comes from that view.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Lets the search button start a search with the same field the keyboard action uses.
     */
    class EtSearchOnClick implements OnClickListener {
        private EditText editText;

        EtSearchOnClick(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            toSearch(editText);
        }
    }

    class MyDismissListener implements PopupWindow.OnDismissListener {
        ImageView imageView;

        MyDismissListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onDismiss() {
            // Mirrors the opening rotation, 180 back to 0 over 300 ms, so the arrow ends where it
            // started.
            Animation amin = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            amin.setDuration(300);
            amin.setFillAfter(true);
            imageView.startAnimation(amin);
        }
    }


}
