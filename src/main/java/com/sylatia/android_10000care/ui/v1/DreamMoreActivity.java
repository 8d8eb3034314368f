/*
 * Shows a paged, filterable list of crowdfunding items with area, state and type dropdowns,
 * keyword search, and a send button for logged-in, verified users. initView reads the type id, tag
 * and title from the intent extras, or from an action_value JSON string, and initData then sets up
 * the adapter and filter labels and loads the first page. Every load goes through initTypeData,
 * which sends the shared params map to CrowdfundingConnect; filter picks and searches change
 * params and reload from the first page, and a pull-up loads the next page. The type list is
 * fetched the first time its dropdown opens and kept in typeList and resultList.
 */
package com.sylatia.android_10000care.ui.v1;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.CrowdfundingConnect;
import com.sylatia.HaoConnect.connects.CrowdfundingTypeConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.ui.v1.adapter.DreamListViewAdapter;
import com.sylatia.android_10000care.utils.UserInfoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DreamMoreActivity extends BaseMoreActivity implements AbsListView.OnScrollListener {
    private String crowdfunding_type_id;
    private String type_title;
    private String title;
    /**
     * State labels; a label's index is sent as the process value, and index 0 means no state
     * filter.
     */
    private List stateList = new ArrayList();
    /**
     * Type labels with "全部类别" at index 0, so entry i (for i > 0) matches resultList entry i - 1.
     */
    private List typeList = new ArrayList();
    /**
     * Type records from the server with the "全部" record taken out, which keeps them one behind
     * typeList.
     */
    private List resultList=new ArrayList();
    @Override
    public void initView() {

        super.initView();
        Intent intent = getIntent();
        btnSendDream.setVisibility(View.VISIBLE);
        crowdfunding_type_id = intent.getStringExtra("crowdfunding_type_id");
        type_title = intent.getStringExtra("type_title");
        title = intent.getStringExtra("title");
        // action_value is read only when no title extra was given. Title is set before parsing, so
        // it stays set even if the JSON is bad; a missing key throws after any earlier field was
        // already assigned.
        if (TextUtils.isEmpty(title)) {
            String actionValue = intent.getStringExtra("action_value");
            if (!TextUtils.isEmpty(actionValue)) {
                try {
                    title = "理想众筹";
                    JSONObject jsonObject = new JSONObject(actionValue);
                    crowdfunding_type_id = jsonObject.getString("crowdfunding_type_id");
                    type_title = jsonObject.getString("tag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        tvTitle.setText(title);
        pDialog.show();
        initData();
    }


    private void initData() {
        CommonHelper.basicUserSave(activity);
        adapter = new DreamListViewAdapter(activity);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnItemClickListener(new ListItemClickListener());
        listView.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, this));

        // These three labels are the same strings that onItemClick and onClick switch on, so a
        // change here must be made there too.
        itemList.add("上海市");
        itemList.add("全部状态");
        itemList.add("全部类别");
        stateList.add("全部状态");
        stateList.add("进行中");
        stateList.add("已成功");
        stateList.add("已截止");
        // Starts from an empty filter, then keeps the incoming type id so the first load shows
        // only that type.
        params.clear();
        if (crowdfunding_type_id != null)
            params.put("crowdfunding_type_id", crowdfunding_type_id);
        initSelect(itemList, type_title);
        initTypeData(params, false);
    }


    @Override
    protected void initTypeData(Map params, final boolean isLoadMore) {
        // A load-more moves to the next page; any other load starts again at FIRST_PAGE_NO.
        if (isLoadMore) {
            page++;
        } else {
            page = Constant.FIRST_PAGE_NO;
        }
        params.put("page", page);
        params.put("size", pageSize);
        // Captures the page of this request so its callbacks can still act on it after a later
        // request has changed page.
        final int sentPage = page;
        CrowdfundingConnect.requestList(params, new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(final HaoResult result) {

                        // Page 1 replaces the adapter data, and later pages append, by the page
                        // this request was sent with, so a new filter does not mix with old rows.
                        if (sentPage == Constant.FIRST_PAGE_NO) {
                            adapter.setData(result.findAsList("results>"));
                        } else {
                            adapter.addData(result.findAsList("results>"));
                        }
                        if (adapter.getCount() == 0) {
                            ivNoData.setVisibility(View.VISIBLE);
                        } else {
                            ivNoData.setVisibility(View.GONE);
                        }
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        listView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                                // A short page means the end was reached, so pull-up is turned
                                // off. For example, with pageSize 10 and 7 rows back, only
                                // pull-down stays on.
                                if (result.findAsList("results>").size() < pageSize) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            }
                        }, 200);
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        super.onFail(result);
                        // A failed next page is asked for again on the next pull-up.
                        if (isLoadMore && page == sentPage) page--;
                        listView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 200);
                    }
                }, activity
        );
    }

    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Intent intent = new Intent(activity, DreamDetailActivity.class);
            // Each adapter item is a HaoResult, and its id is what the detail screen gets.
            intent.putExtra("id", ((HaoResult) parent.getAdapter().getItem(position)).findAsString("id"));
            intent.putExtra("title", "理想众筹详情");
            startActivity(intent);
        }
    }


    /**
     * Handles a pick in a filter dropdown, shows the picked text in tvAddress, and uses the header
     * that opened the dropdown to choose which parameter to change. Position 0 is the "all" row
     * and removes the filter; any other row sets it. For example, picking 进行中 at position 1 in the
     * state list sends process=1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textView = view.findViewById(R.id.tv_popu_item);
        tvAddress.setText(textView.getText().toString());
        switch (llOneSelect.getTag().toString()) {
            case "上海市":
                if (position > 0) {
                // Row 0 is the "all" entry, so the area record is at position - 1.
                HaoResult hao = (HaoResult) areaResultList.get(position- 1);
                params.put("area_id", hao.findAsString("id"));
            }else {
                    params.remove("area_id");
                }
                break;
            case "全部状态":
                if (position > 0) {
                    params.put("process", position);
                }else {
                    params.remove("process");
                }
                break;
            case "全部类别":
                if (position > 0) {
                    HaoResult hao = (HaoResult) resultList.get(position- 1);
                    params.put("crowdfunding_type_id", hao.findAsString("id"));
                }else {
                    params.remove("crowdfunding_type_id");
                }
                break;
        }
        // Reloads from the first page with the new filter before the base class handles the pick.
        pDialog.show();
        initTypeData(params, false);
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public void toSearch(EditText editText) {

        // Reads etSerach, not the editText argument. The keyword stays in params, so later filter
        // reloads keep using it until the next search replaces it; an empty search sends an empty
        // keyword.
        String keyword = etSerach.getText().toString().trim();
        params.put("keyword", keyword);
        initTypeData(params, false);
        hideSoftKeyboard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same checks as the fragment's send button: log in first, then have isDisabled equal
            // to "1".
            case R.id.btn_send_dream:
                if (TextUtils.isEmpty(HaoConnect.getUserid())) {
                    UIHelper.startLoginActivity(activity, null);
                    showToast(activity, "请先登录");
                } else if (!"1".equals(UserInfoUtils.getLoginInfo(activity).isDisabled)) {
                    showToast(activity, "请先认证残疾证编号");
                } else {
                    Intent intent = new Intent(activity, MyCreateRaiseActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                // Other views go to the base class first; only the state and type headers are then
                // handled here, by tag.
                super.onClick(v);
                if (v.getTag() != null) {
                    hideSoftKeyboard();
                    String tag = v.getTag().toString();
                    switch (tag) {
                        case "全部状态":
                            showMorePop(v, stateList);
                            break;
                        case "全部类别":
                            // Types are fetched only while typeList is empty, as one page of up to
                            // 999. After a failure the list stays empty, so the next tap tries
                            // again.
                            if (typeList.size()==0) {
                                pDialog.show();
                                Map<String, Object> params = new HashMap<>();
                                params.put("page", Constant.FIRST_PAGE_NO);
                                params.put("size", 999);
                                CrowdfundingTypeConnect.requestList(params, new HaoResultHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(HaoResult result) {
                                        typeList.clear();
                                        resultList = result.findAsList("results>");
                                        // The "全部" record is left out of the labels and removed
                                        // from resultList after the loop, which keeps the two
                                        // lists aligned. For example, results [A, 全部, B] give
                                        // typeList [全部类别, A, B] and resultList [A, B]; position 2
                                        // picks resultList entry 1, B.
                                        String allIndex = null;
                                        for (int i = 0; i < resultList.size(); i++) {
                                            String tag = ((HaoResult) resultList.get(i)).findAsString("tag");
                                            if ("全部".equals(tag)) {
                                                allIndex = i + "";
                                            } else {
                                                typeList.add(tag);
                                            }
                                        }
                                        if (allIndex != null) {
                                            // parseInt returns an int, so this calls remove by
                                            // index, not remove by object.
                                            resultList.remove(Integer.parseInt(allIndex));
                                        }
                                        typeList.add(0, "全部类别");
                                        pDialog.dismiss();
                                        showMorePop(v, typeList);
                                    }

                                    @Override
                                    public void onFail(HaoResult result) {
                                        super.onFail(result);
                                        pDialog.dismiss();
                                    }
                                }, activity);
                            } else {
                                showMorePop(v, typeList);
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Gets scroll events passed on by the PauseOnScrollListener set in initData; no state does
     * anything here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
//			 The view is not scrolling. Note navigating the list using the
//			 track ball counts as being in the idle state since these
//			 transitions are not animated. 空闲的。这里指non-scrolling状态 指的是TouchScreen 但是跟踪球的navigation岁包括在trackball里
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
//			The user is scrolling using touch, and their finger is still on the screen 手指拖动屏幕
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:


                break;
//			The user had previously been scrolling using touch and had performed a fling. The animation is now coasting to a stop 用户已经抬起手指，但是由于fling事件屏幕还在动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Uses the second visible child, so with only one child the null check leaves the button
        // as it is.
        if (view.getChildCount() > 0) {
            View chilView = view.getChildAt(1);
            if (chilView != null) {
                // currHeight minus itemHeight is the row height times (firstVisibleItem - 1), so
                // the button hides once firstVisibleItem is 2 or more. For example, height 100 and
                // top -30 give 230 > 130 at item 2, but 130 = 130 at item 1, which keeps the
                // button visible.
                int currHeight = -chilView.getTop() + chilView.getHeight() * firstVisibleItem;
                int itemHeight = -chilView.getTop() + chilView.getHeight();
                if (currHeight > itemHeight) {
                    btnSendDream.setVisibility(View.GONE);
                } else {
                    btnSendDream.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
