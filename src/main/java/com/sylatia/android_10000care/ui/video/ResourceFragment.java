/*
 * Shows a paged list of resource news items, filtered by a search keyword when the fragment
 * arguments carry one, and opens NewsDetailActivity for a tapped row. The first onStart runs init,
 * which prepares the XRecyclerView, creates the adapter over list and loads the first page.
 * Refresh and load-more reuse loadList, which shares the page counter and list with the adapter
 * and the click handler.
 */
package com.sylatia.android_10000care.ui.video;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.NewsDetailActivity;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceFragment extends Fragment {

    private String mParam1;
    private String mParam2;

    /**
     * Stays null unless the host activity implements OnFragmentInteractionListener; onDetach
     * resets it.
     */
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * Host activity, set in onCreateView before the first onStart; the adapter, Glide, the click
     * handler and API.haoConnectGet all depend on it.
     */
    Context context;
    /**
     * Filled by ResourceFragment_ViewBinding when onCreateView binds the view, and set back to
     * null by its unbind from onDestroyView; the reply in loadList checks for that null.
     */
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    CommonRecyclerViewAdapter<HaoResult> listAdapter;
    /**
     * The rows on screen, shared with the adapter; loadList clears and appends to this same
     * object, and the click handler reads from it.
     */
    List<HaoResult> list = new ArrayList<HaoResult>();
    /**
     * Page number sent with the next request; refresh resets it to the first page, and a
     * successful reply with page within pageMax moves it on by one.
     */
    int page = Constant.FIRST_PAGE_NO;
    /**
     * Keyword read in onCreate from the arguments; it is added to the request only when it is not
     * empty.
     */
    String keywords;

    /**
     * When bundle is null no arguments are set, so keywords stays null and every row type of this
     * news list is shown unfiltered.
     */
    public static ResourceFragment newInstance(Bundle bundle) {
        ResourceFragment fragment = new ResourceFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public ResourceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            keywords = bundle.getString(Constant.KEY_KEYWORDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_resource, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets up the list and loads the first page once: returning to this screen shows the list
        // as it was, with no page appended and no divider added again.
        if (listAdapter == null) init();
    }

    /**
     * initView and initList must run before loadList, because the reply calls refreshComplete and
     * notifyDataSetChanged on the adapter that initList attaches.
     */
    public void init() {
        initView();
        initList();
        loadList();
    }

    public void initView()
    {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLayoutManager(layoutManager);
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.divider_recylcer_view_item);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(drawable));
    }

    private void initList() {
        listAdapter =new CommonRecyclerViewAdapter<HaoResult>(context,list,R.layout.layout_video_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {

                holder.setText(R.id.tv_title,item.findAsString("title"));
                Glide.with(ResourceFragment.this.context).load(item.findAsString("picture")).placeholder(R.mipmap.ic_default).into(holder.getImageView(R.id.iv_picture));
                holder.setText(R.id.tv_org,item.findAsString("userNameLocal"));
                holder.setText(R.id.tv_time,StringHelper.getDateFromDt(item.findAsString("startTime")));
            }
        };
        // Maps the clicked position through UIHelper.getItemPosition before indexing list, then
        // passes that row's id to NewsDetailActivity under the key id.
        listAdapter.setOnItemClickListener((itemView, pos) -> {
            int position = UIHelper.getItemPosition(pos,false);
            String id = list.get(position).findAsString("id");
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            UIHelper.startActivity((Activity) context, NewsDetailActivity.class,bundle);
        });
        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page here makes the reply take the first-page branch, so old rows are
                // cleared rather than kept.
                page=Constant.FIRST_PAGE_NO;
                loadList();
            }

            @Override
            public void onLoadMore() {
                loadList();
            }
        });
    }

    /**
     * Requests one page of the news list for the resource news type, adding the keyword when one
     * is set, and merges the reply into list.
     */
    public void loadList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("iscountall", 1);

        params.put("news_type_id", Constant.NEWS_TYPE_ID_RESOURCE);
        if(!TextUtils.isEmpty(keywords))
        {
            params.put("keyword",keywords);
        }
        API.haoConnectGet(context, API.API_URL_NEWS_LIST, params, result -> {
            // A search recreates this tab from onActivityResult: a reply still on its way to the
            // replaced fragment then finds its views unbound.
            if (xRecyclerView == null) return;
            // An error changes neither page nor list, so pulling again retries the same page.
            if (result.errorCode != API.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
                // The refresh or load-more that asked for it ends, so the list can be pulled again.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            } else {

                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");
                // The first page ends the refresh indicator and empties list before adding; later
                // pages end the load-more indicator and append.
                if (page == Constant.FIRST_PAGE_NO) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // Append and advance only while page <= pageMax and pageMax > 0. For example, with
                // pageMax 2 and page already at 3, a load-more reply adds nothing and leaves page
                // at 3. An empty result with pageMax 0 leaves a cleared list.
                if (page <= maxPage && maxPage > 0) {
                    list.addAll(mList);
                    page++;
                }
                // Runs after every successful reply, including one that added nothing, so an
                // emptied list redraws as empty.
                listAdapter.notifyDataSetChanged();
            }


        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
