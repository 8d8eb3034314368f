/*
 * Shows a paged, filterable list of campaigns beside a calendar of the current year, and lets the
 * user filter by date, area, category, time range or keyword. Every filter change stores its value
 * in a field and calls loadData for page 1, which builds the request from all the fields; the
 * response replaces or extends the shared list that the recycler adapter draws. The calendar marks
 * days that have campaigns, loaded one month at a time. The filter button clears the selected date
 * and hides the calendar, and the today button brings the date filter back. onCreate must bind
 * views before init, and init must build the list adapter before initCalendar starts the first
 * load.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ZipAreaConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.bean.CommonItem;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.decorator.EventDecorator;
import com.sylatia.android_10000care.decorator.OneDayDecorator;
import com.sylatia.android_10000care.decorator.TodayDecorator;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.JSONObjectHelper;
import com.sylatia.android_10000care.helper.ResourceHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;
import com.sylatia.android_10000care.widget.InScrollGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CampaignActivity extends AppActivity implements OnDateSelectedListener, OnMonthChangedListener {
    private Context context;

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    List<HaoResult> list = new ArrayList<>();
    CommonRecyclerViewAdapter listAdapter;

    private int page;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.calendar_view)
    MaterialCalendarView calendarView;
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();

    @BindView(R.id.gv_time_range)
    InScrollGridView gvTimeRange;
    List<CommonItem> categoryList = new ArrayList<>();
    CommonAdapter categoryAdapter;
    private String categoryId;

    @BindView(R.id.gv_category)
    InScrollGridView gvCategory;
    List<CommonItem> timeRangeList = new ArrayList<>();
    CommonAdapter timeRangeAdapter;
    private String timeRangeId;

    @BindView(R.id.gv_area)
    InScrollGridView gvArea;
    List<HaoResult> areaList = new ArrayList<>();
    CommonAdapter areaAdapter;
    private String areaId;

    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;
    List<CalendarDay> campaignDays = new ArrayList<>();

    @BindView(R.id.tv_condition)
    TextView tvCondition;

    String condLabelArea;
    String condLabelCategory;
    String condLabelTime;

    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.ll_condition_toggle)
    LinearLayout llConditionToggle;
    private Date searchDate;
    private String keywords;
    /** The keyword of the list shown: taken by its page 1 and sent again for its later pages. */
    private String listKeywords;

    private int listItemType = Constant.ITEM_TYPE_SMALL;  // 1: small item layout, 2: large item layout

    /**
     * Binds the views, keeps this activity as the context for adapters and requests, then builds
     * and loads everything through init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        ButterKnife.bind(this);

        context = this;

        init();
    }

    /**
     * Order matters: the adapters must exist before initCalendar calls loadData and before the
     * load methods call notifyDataSetChanged on them.
     */
    public void init() {
        initView();
        initList();
        initAreaList();
        initCategoryList();
        initTimeRangeList();
        initCalendar();
        loadArea();
        loadCategory();
        loadTimeRange();
    }

    public void initView() {
        // Locked closed so the filter drawer cannot be swiped open; it opens only from the filter
        // button.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLayoutManager(layoutManager);

        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
    }

    /**
     * Limits the calendar to January 1 through December 31 of the current year, selects today, and
     * starts both the month marks and the first list load.
     */
    public void initCalendar() {
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_DEFAULTS);
        calendarView.setTopbarVisible(false);

        Calendar cal = Calendar.getInstance();
        calendarView.setSelectedDate(cal.getTime());

        Calendar calStart = Calendar.getInstance();
        calStart.set(calStart.get(Calendar.YEAR), Calendar.JANUARY, 1);

        Calendar calEnd = Calendar.getInstance();
        calEnd.set(calEnd.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        calendarView.state().edit()
                .setMinimumDate(calStart.getTime())
                .setMaximumDate(calEnd.getTime())
                .commit();

        // Add the decorators
        calendarView.addDecorators(
                new TodayDecorator(this),
                oneDayDecorator
        );

        // The first list load is filtered to today, because loadData sends searchDate when it is
        // not null.
        searchDate = cal.getTime();
        // Calendar.MONTH counts from 0, so March gives 2 and is shown and requested as 3.
        int curMonth = cal.get(Calendar.MONTH) + 1;
        tvMonth.setText(String.valueOf(curMonth));
        loadDatesOfCampaign(cal.get(Calendar.YEAR), curMonth);

        loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);

        // The listeners are set last, so the setup above does not start a second load through
        // onDateSelected.
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
    }

    public void initList() {
        // Each row holds both a small and a large layout; listItemType picks which one is shown on
        // every bind, so toggleView only needs to redraw.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_campaign_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {
                int campaignType = list.get(pos).findAsInt("campaignType");

                TextView tvType = holder.getTextView(R.id.tv_type);

                LinearLayout llSm = holder.getView(R.id.ll_sm);
                LinearLayout llLg = holder.getView(R.id.ll_lg);

                // The small layout shows the area and a text tag styled by campaign type; the
                // large layout shows an image for the type.
                if (listItemType == Constant.ITEM_TYPE_SMALL) {
                    llLg.setVisibility(View.GONE);
                    llSm.setVisibility(View.VISIBLE);

                    Glide.with(context).load(item.findAsString("picture"))
                            .override(Constant.ITEM_IMG_W, Constant.ITEM_IMG_H)
                            .placeholder(R.mipmap.ic_img_default)
                            .centerCrop()
                            .into(holder.getImageView(R.id.iv_picture));

                    tvType.setText(CommonHelper.getCampaignTypeTag(campaignType));
                    tvType.setBackgroundResource(ResourceHelper.getDrawableByCampaignType(campaignType));
                    //得到颜色的int类型值
                    tvType.setTextColor(ResourceHelper.getColorByCampaignType(context, campaignType));
                    holder.setText(R.id.tv_area, item.findAsString("areaLocal>areaName"));
                    holder.setText(R.id.tv_title, item.findAsString("title"));
                    holder.setText(R.id.tv_org, item.findAsString("userNameLocal"));
                    holder.setText(R.id.tv_time, StringHelper.getDateFromDt(item.findAsString("startTime")));
                } else {
                    llSm.setVisibility(View.GONE);
                    llLg.setVisibility(View.VISIBLE);

                    Glide.with(context).load(item.findAsString("picture"))
                            .centerCrop()
                            .placeholder(R.mipmap.ic_img_default)
                            .into(holder.getImageView(R.id.iv_picture_lg));

                    holder.setText(R.id.tv_title_lg, item.findAsString("title"));
                    holder.setText(R.id.tv_org_lg, item.findAsString("userNameLocal"));
                    holder.setText(R.id.tv_time_lg, StringHelper.getDateFromDt(item.findAsString("startTime")));
                    holder.getImageView(R.id.iv_type).setImageResource(ResourceHelper.getImgResIdByCampaignType(campaignType));
                }
            }
        };

        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int pos) {
                // The clicked position goes through UIHelper.getItemPosition before it indexes
                // list.
                int itemPosition = UIHelper.getItemPosition(pos, false);
                final String id = list.get(itemPosition).findAsString("id");
                final int campaignType = list.get(itemPosition).findAsInt("campaignType");

                // The target activity depends on the campaign type, and it gets the campaign id as
                // the "id" extra.
                Intent intent = new Intent(context, ResourceHelper.getIntentClassByCampaignType(campaignType));
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            // Pull to refresh reloads page 1 and clears the list on success.
            @Override
            public void onRefresh() {
                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }

            // page holds the next page to ask for; onSuccess moves it only when it added a page.
            @Override
            public void onLoadMore() {
                loadData(page, Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });
    }

    public void initAreaList() {
        areaAdapter = new CommonAdapter<HaoResult>(this, areaList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                View view = viewHolder.getView(R.id.rb_area);
                // The selection is cleared first because views are reused, and then set only on
                // the item whose id matches the adapter's dataId.
                view.setSelected(false);
                String dataId = item.findAsString("id");
                if (dataId.equals(areaAdapter.getDataId())) {
                    view.setSelected(true);
                }
                viewHolder.setText(R.id.rb_area, item.findAsString("areaName"));
            }
        };

        gvArea.setAdapter(areaAdapter);
        // A click stores the area name for the condition line and the id for the request, marks it
        // in the grid, and reloads page 1.
        gvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HaoResult area = areaList.get(position);
                condLabelArea = area.findAsString("areaName");
                initCondLabel();
                areaId = area.findAsString("id");
                areaAdapter.setDataId(areaId);
                areaAdapter.notifyDataSetChanged();
                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }
        });
    }

    /**
     * Fills the category grid; it works like the area grid but reads ids and titles from
     * CommonItem.
     */
    public void initCategoryList() {
        categoryAdapter = new CommonAdapter<CommonItem>(context, categoryList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, CommonItem item) {
                View view = viewHolder.getView(R.id.rb_area);
                view.setSelected(false);
                String dataId = String.valueOf(item.getId());
                if (dataId.equals(categoryAdapter.getDataId())) {
                    view.setSelected(true);
                }

                viewHolder.setText(R.id.rb_area, item.getTitle());
            }
        };

        gvCategory.setAdapter(categoryAdapter);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonItem category = categoryList.get(position);
                condLabelCategory = category.getTitle();
                initCondLabel();
                // The category id is sent as campaign_type by loadData.
                categoryId = String.valueOf(category.getId());
                categoryAdapter.setDataId(categoryId);
                categoryAdapter.notifyDataSetChanged();

                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }
        });
    }

    /**
     * Fills the time range grid; the chosen id is later turned into a start and end time by
     * loadData.
     */
    public void initTimeRangeList() {
        timeRangeAdapter = new CommonAdapter<CommonItem>(context, timeRangeList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, CommonItem item) {
                View view = viewHolder.getView(R.id.rb_area);
                view.setSelected(false);
                String dataId = String.valueOf(item.getId());
                if (dataId.equals(timeRangeAdapter.getDataId())) {
                    view.setSelected(true);
                }

                viewHolder.setText(R.id.rb_area, item.getTitle());
            }
        };

        gvTimeRange.setAdapter(timeRangeAdapter);
        gvTimeRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonItem timeRange = timeRangeList.get(position);
                condLabelTime = timeRange.getTitle();
                initCondLabel();
                timeRangeId = String.valueOf(timeRange.getId());
                timeRangeAdapter.setDataId(timeRangeId);
                timeRangeAdapter.notifyDataSetChanged();

                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }
        });
    }

    private void initCondLabel() {
        // The condition line always lists category, time and area in that order, whatever order
        // they were picked in.
        String[] strA = { condLabelCategory, condLabelTime, condLabelArea};
        tvCondition.setText(StringHelper.join(strA, ' '));
    }

    /**
     * Builds the request from every filter field and fills list from the response; page 1 replaces
     * the list and later pages are appended.
     */
    private void loadData(final int pageNo, final int refreshType) {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("iscountall", 1);
        params.put("page", pageNo);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);

        if (!TextUtils.isEmpty(areaId)) {
            params.put("area_id", areaId);
        }

        if (!TextUtils.isEmpty(categoryId)) {
            params.put("campaign_type", categoryId);
        }

        if (!TextUtils.isEmpty(timeRangeId)) {
            // timeRangeId is parsed as an int, so it must hold a number whenever it is not empty.
            HashMap<String, String> map = StringHelper.getTimeRangeByRangeType(Integer.parseInt(timeRangeId));
            params.put("start_timestart", map.get(Constant.KEY_DATETIME_START));
            params.put("start_timeend", map.get(Constant.KEY_DATETIME_END));
        }

        // Page 1 takes the pending keyword; later pages reuse it, so paging stays on the same
        // search after keywords is cleared.
        if (pageNo == Constant.FIRST_PAGE_NO) {
            listKeywords = keywords;
        }
        if (!TextUtils.isEmpty(listKeywords)) {
            params.put("keyword", listKeywords);
        }

        // These keys are the same ones the time range wrote, so a selected date replaces any time
        // range filter.
        if (searchDate != null) {
            HashMap<String, String> dateMap = StringHelper.getStartAndEndDt(searchDate);
            params.put("start_timestart", dateMap.get(Constant.KEY_DATETIME_START));
            params.put("start_timeend", dateMap.get(Constant.KEY_DATETIME_END));
        }

        HaoConnect.request("campaign/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // The keyword is cleared after every response, success or failure, so later
                // refreshes and filter changes go out without it; paging keeps listKeywords.
                keywords = "";

                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");

                if (pageNo == Constant.FIRST_PAGE_NO) {
                    list.clear();
                }

                // A page past pageMax adds nothing and leaves page unchanged; with pageMax 3,
                // loading page 4 only stops the spinner.
                if (pageNo <= maxPage) {
                    list.addAll(mList);

                    page = pageNo + 1;
                }

                listAdapter.notifyDataSetChanged();

                // The spinner that is stopped matches the request type, so a refresh never ends a
                // load-more indicator or the reverse.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }

                // Runs after the list is updated, so the empty view matches the list as it now
                // stands, including after a clear.
                UIHelper.switchEmptyView((Activity) context, list);
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure the list and page stay as they were; only the keyword and the spinner
                // are reset.
                keywords = "";

                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        }, context);
    }

    /**
     * Loads the areas once, asking for a single page of PAGE_SIZE_ALL_DATA_ASSUMED items under
     * AREA_MAIN_SHANGHAI.
     */
    public void loadArea() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        params.put("area_main", Constant.AREA_MAIN_SHANGHAI);

        ZipAreaConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.d("getData", result.toString());

                List aList = result.findAsList("results>");
                // Items are appended without clearing, which holds up because init is the only
                // caller.
                areaList.addAll(aList);

                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * Expects month counted from 1, as both callers pass it, and hands the raw results to
     * initCampaignDays.
     */
    public void loadDatesOfCampaign(int year, int month) {
        HashMap<String, Object> params = new HashMap<>();

        params.clear();
        params.put("year", year);
        params.put("month", month);

        HaoConnect.request("campaign/days_of_campaign_in_month", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                String datesStr = result.results.toString();
                initCampaignDays(datesStr);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * Parses each "yyyy-MM-dd" entry into a CalendarDay and adds a red EventDecorator over
     * campaignDays.
     */
    public void initCampaignDays(String datesStr) {
        JSONObjectHelper.parseToArray(datesStr, array -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date;
            CalendarDay calDay;
            Calendar cal = Calendar.getInstance();
            int count = array.length();

            for (int i = 0; i < count; i++) {
                try {
                    // An entry that cannot be parsed is logged and skipped, and the rest of the
                    // array is still read.
                    date = sdf.parse((String) JSONObjectHelper.getJsonArrayValue(array, i));

                    cal.setTime(date);

                    calDay = CalendarDay.from(cal);

                    // campaignDays is not cleared here, so days from each month viewed are added
                    // to the ones already loaded, and each call adds one more decorator over the
                    // whole list.
                    campaignDays.add(calDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            calendarView.addDecorator(new EventDecorator(Color.RED, campaignDays));
        });
    }

    /**
     * Category choices come from a fixed list in API, not from a request.
     */
    public void loadCategory() {
        categoryList.addAll(API.getCampaignTypeList());
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Time range choices also come from API; their ids are what
     * StringHelper.getTimeRangeByRangeType reads.
     */
    public void loadTimeRange() {
        timeRangeList.addAll(API.getCampaignTimeRangeList());
        timeRangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Adds 1 as initCalendar does, so the header and the request both use a month counted from
        // 1.
        int month = date.getMonth() + 1;
        tvMonth.setText(String.valueOf(month));
        loadDatesOfCampaign(date.getYear(), month);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The selection decorator is moved to the new day, and invalidateDecorators redraws the
        // calendar with it.
        oneDayDecorator.setDate(date.getDate());
        calendarView.invalidateDecorators();
        // Setting searchDate brings the date filter back after filter() cleared it; the selected
        // flag is not read.
        searchDate = date.getDate();
        page = Constant.FIRST_PAGE_NO;
        loadData(page, Constant.REFRESH_TYPE_REFRESH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            page = Constant.FIRST_PAGE_NO;
            // The keyword is kept in keywords until the page 1 load below copies it into
            // listKeywords.
            keywords = data.getStringExtra("keywords");
            UIHelper.showShortToast(context, keywords);
            loadData(page, Constant.REFRESH_TYPE_REFRESH);
        }
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * Opening the filter drawer also drops the date filter and hides the calendar, so later loads
     * use only the drawer choices; the list itself reloads on the next choice.
     */
    @OnClick(R.id.ib_filter)
    public void filter() {
        drawer.openDrawer(GravityCompat.END);

        searchDate = null;
        rlCalendar.setVisibility(View.GONE);
        llConditionToggle.setVisibility(View.VISIBLE);
    }

    /**
     * Only closes the drawer, since each choice has already reloaded the list.
     */
    @OnClick(R.id.btn_ok)
    public void ok() {
        drawer.closeDrawer(GravityCompat.END);
    }

    @OnClick(R.id.ib_search)
    public void search() {
        startActivityForResult(new Intent(context, SearchActivity.class), Constant.REQUEST_CODE_SEARCH);
    }

    /**
     * Shows the calendar again and selects today, then goes through onDateSelected (which
     * setSelectedDate does not call) and reloads the list for today.
     */
    @OnClick(R.id.ib_today)
    public void today() {
        // Shows the calendar and hides the condition line, undoing what filter() changed.
        if (rlCalendar.getVisibility() != View.VISIBLE) {
            rlCalendar.setVisibility(View.VISIBLE);
        }

        llConditionToggle.setVisibility(View.GONE);

        Calendar cal = Calendar.getInstance();
        // Moves the calendar to the current month before the day is selected.
        calendarView.setCurrentDate(cal);
        calendarView.setSelectedDate(cal.getTime());
        onDateSelected(calendarView, CalendarDay.from(cal), true);
    }

    /**
     * Clears every drawer filter, its label and its mark in the grid, then reloads page 1;
     * searchDate stays as it is.
     */
    @OnClick(R.id.btn_reset)
    public void reset() {
        condLabelArea = "";
        condLabelCategory = "";
        condLabelTime = "";
        initCondLabel();

        areaId = "";
        categoryId = "";
        timeRangeId = "";

        // An empty dataId matches no item, so convert leaves every grid item unselected.
        areaAdapter.setDataId("");
        categoryAdapter.setDataId("");
        timeRangeAdapter.setDataId("");

        areaAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        timeRangeAdapter.notifyDataSetChanged();

        page = Constant.FIRST_PAGE_NO;
        loadData(page, Constant.REFRESH_TYPE_REFRESH);
    }

    /**
     * Switches between the small and large row layouts; the notify makes bindData redraw each row
     * with the new type.
     */
    @OnClick(R.id.ib_view_toggle)
    public void toggleView() {
        if (listItemType == Constant.ITEM_TYPE_SMALL) {
            listItemType = Constant.ITEM_TYPE_LARGE;
        } else {
            listItemType = Constant.ITEM_TYPE_SMALL;
        }
        listAdapter.notifyDataSetChanged();
    }
}
