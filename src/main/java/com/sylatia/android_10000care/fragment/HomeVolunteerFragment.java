/*
 * Shows a home-screen volunteer section: an advertisement carousel above a paged, pull-to-refresh
 * list of volunteers, plus a link to the full volunteer screen. Each onStart runs init, which
 * requests the ads, configures the carousel and list widgets, builds a fresh adapter over the
 * shared list and requests the current page. Replies to the list request fill list and move page
 * forward. The refresh and load-more callbacks call loadList again, so page is the state that
 * carries one request into the next. Ad replies fill bannerList, which carousel clicks index by
 * position, and both reply handlers return early once the view is gone.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.VolunteerActivity;
import com.sylatia.android_10000care.activity.VolunteerDetailActivity;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.GlideImageLoader;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 志愿者
 */
public class HomeVolunteerFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are no longer usable.
     */
    Unbinder unbinder;
    /**
     * Set to the hosting activity in onCreateView; the adapter, Glide, toasts and screen launches
     * all use it, and the launches cast it to Activity.
     */
    Context context;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Backing data of listAdapter: loadList clears it on a page-1 reply and appends later pages,
     * and item clicks read row ids from it.
     */
    List<HaoResult> list = new ArrayList<>();
    /**
     * Ad entries of the latest banner reply, in reply order, so a carousel click position selects
     * its entry.
     */
    List<HaoResult> bannerList = new ArrayList<>();
    /**
     * Next page to request: loadList overwrites it with the page the server reports and adds one
     * after appending rows, and onRefresh sets it back to 1.
     */
    private int page = 1;
    CommonRecyclerViewAdapter listAdapter;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        // attachToRoot is false because the framework adds the returned view to container itself.
        View mainView = inflater.inflate(R.layout.fragment_home_volunteer, container, false);
        unbinder = ButterKnife.bind(this, mainView);

        return mainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not once, so each return to the fragment rebuilds the adapter and
        // sends both requests again.
        init();
    }

    /**
     * The ad request goes out first and its reply configures banner through the field; the list is
     * set up before loadList so that the reply finds listAdapter and the loading listener in
     * place.
     */
    private void init() {
        initBanner();

        initView();

        initList();
        loadList();
    }

    /**
     * Both widgets are looked up again in the root view, replacing whatever ButterKnife bound to
     * the same fields.
     */
    public void initView() {
        banner = getView().findViewById(R.id.banner);

        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // An empty bannerList means no ad reply has been handled yet, so a click does
                // nothing instead of indexing past the end.
                if (bannerList.size() > 0) {
                    HaoResult result = bannerList.get(position);
                    // Only the three action fields are copied; UIHelper.startActivity works out
                    // from them where the click leads.
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("action_type", result.findAsString("action_type"));
                    item.put("action_key", result.findAsString("action_key"));
                    item.put("action_value", result.findAsString("action_value"));
                    UIHelper.startActivity(context, item, false);
                }
            }
        });

        xRecyclerView = getView().findViewById(R.id.x_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        // 设置列表的属性
        xRecyclerView.setLayoutManager(layoutManager);
        //给recyclerView添加分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        // initView runs on every start over the same list, which keeps its divider from before.
        if (xRecyclerView.getItemDecorationCount() == 0) {
            xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
        }
    }

    private void initList() {
        // The adapter holds list itself, so loadList changes the rows by mutating list and calling
        // notifyDataSetChanged rather than replacing the adapter.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_volunteer_item) {

            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {
                int sex = item.findAsInt("userLocal>sex");
                boolean isSuperVolunteer = item.findAsInt("isVerified") > 0;
                ImageView ivSex = holder.getImageView(R.id.iv_sex);
                // Male and female each pick their icon; any other value, SEX_UNKNOWN included,
                // leaves the icon as it was.
                switch (sex) {
                    case Constant.SEX_MALE:
                        ivSex.setImageResource(R.mipmap.ic_boy_inactive);
                        break;
                    case Constant.SEX_FEMALE:
                        ivSex.setImageResource(R.mipmap.ic_girl_inactive);
                        break;
                    case Constant.SEX_UNKNOWN:
                    default:
                        //todo 没有性别图片
                        break;
                }
                holder.setText(R.id.tv_name, item.findAsString("name"));
                holder.setText(R.id.tv_label, "服务标签: " + item.findAsString("serviceTagName"));
                holder.setText(R.id.tv_area, "活动区域: " + item.findAsString("areaLocal>areaName"));

                // 头像解析
                String avatar = item.findAsString("avatar");
                // An empty or missing avatar URL loads the bundled default image instead; for
                // example, avatar "" shows ic_img_default.
                Glide.with(context).load(TextUtils.isEmpty(avatar) ? R.mipmap.ic_img_default : avatar)
                        .into(holder.getImageView(R.id.civ_avatar));
            }
        };
        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The click position is mapped through UIHelper.getItemPosition before indexing
                // list, and that row's id goes to the detail screen as the "id" extra.
                int itemPosition = UIHelper.getItemPosition(pos, false);
                String id = list.get(itemPosition).findAsString("id");
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                UIHelper.startActivity((Activity) context, VolunteerDetailActivity.class, bundle);
            }
        });
        xRecyclerView.setAdapter(listAdapter);
        // 设置滑动监听
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before loading so the request asks for page 1 and the reply clears the old
                // rows.
                page = 1;
                loadList();
            }

            @Override
            public void onLoadMore() {
                // Uses page as the last successful reply left it, which already points past the
                // rows shown.
                loadList();
            }
        });
    }

    /**
     * http请求加载列表
     */
    private void loadList() {
        // Sends page and iscountall=1; the reply's extraInfo carries the page it served and
        // pageMax, which the success branch reads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("iscountall", 1);
        API.haoConnectGet(context, "user_volunteer/list", params, new API.OnHaoResultListener() {
            @Override
            public void onComplete(HaoResult result) {
                // A reply after onDestroyView finds the views unbound (null): nothing to show it in.
                if (getView() == null) return;
                if (result.errorCode != 0) {
                    UIHelper.showShortToast(context, result.errorStr);
                    // page is still the one asked for: 1 for a refresh, more for a load-more.
                    if (page == 1) {
                        xRecyclerView.refreshComplete();
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                } else {
                    // The page number reported by the server, not the one requested, decides
                    // whether this reply counts as a refresh.
                    page = result.findAsInt("extraInfo>page");
                    int maxPage = result.findAsInt("extraInfo>pageMax");
                    List mList = result.findAsList("results>");
                    if (page == 1) {
                        xRecyclerView.refreshComplete();
                        list.clear();
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }

                    // Rows are kept only while page is in range and at least one page exists. For
                    // example, page 2 of pageMax 3 appends and leaves page 3 for the next
                    // load-more, while page 4 of pageMax 3, or any page with pageMax 0, appends
                    // nothing and page stays as reported.
                    if (page <= maxPage && maxPage > 0) {
                        list.addAll(mList);
                        page++;
                    }
                    // Called in every success case, so a page-1 reply with no rows also empties
                    // the shown list.
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void initBanner() {
        // Fresh lists for each request, filled only inside the reply, so repeated starts do not
        // pile up images.
        final List<String> images = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 30);
        params.put("device_type", "1,4");
        CommonHelper.haoConnectGet(context, "advertisement/list", params, new CommonHelper.OnHaoResultListener() {
            @Override
            public void onComplete(HaoResult result) {
                // A reply after onDestroyView finds banner unbound (null).
                if (getView() == null) return;
                final List bannerResults = result.findAsList("results>");
                bannerList.clear();
                // images and titles take picture and title from each HaoResult entry, in reply
                // order.
                bannerList.addAll(bannerResults);
                for (Object bannerResult : bannerResults) {
                    if (bannerResult instanceof HaoResult) {
                        images.add(((HaoResult) bannerResult).findAsString("picture"));
                        titles.add(((HaoResult) bannerResult).findAsString("title"));
                    }

                }
                // Configured inside the reply because the images are only known once the ads
                // arrive.
                banner.setImages(images);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                banner.setBannerTitles(titles);
                //设置自动轮播，默认为true
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(Constant.BANNER_DELAY_TIME);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(7);
                //banner设置方法全部调用完毕时最后调用
                banner.start();

            }
        });
    }

    /**
     * Bound by ButterKnife to the tv_more view; opens the full volunteer list with no extras.
     */
    @OnClick(R.id.tv_more)
    public void more() {
        UIHelper.startActivity((Activity) context, VolunteerActivity.class, null);
    }

}
