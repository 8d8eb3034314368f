/*
 * Shows a paged list of live campaigns, filtered by a search keyword when the fragment arguments
 * carry one. onStart runs init once: it sets up the XRecyclerView, builds an adapter over the
 * shared list field and requests the first page. Pull-to-refresh and load-more both go back
 * through loadList, which reads and advances page and fills list, so those two fields together
 * hold the paging state. Tapping a row opens LiveActivity with that row's id.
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
import com.sylatia.android_10000care.activity.LiveActivity;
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

public class LiveFragment extends Fragment {

    /**
     * Set only when the host activity implements OnFragmentInteractionListener, otherwise it stays
     * null; onDetach clears it again.
     */
    private OnFragmentInteractionListener mListener;


    Unbinder unbinder;
    /**
     * The host activity, taken in onCreateView; init, the adapter, Glide and the API call all use
     * it, so it is set before onStart first runs init.
     */
    Context context;

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    CommonRecyclerViewAdapter<HaoResult> listAdapter;
    /**
     * Passed to the adapter and indexed by the click handler; loadList clears and fills this same
     * object before notifying the adapter.
     */
    List<HaoResult> list = new ArrayList<HaoResult>();
    /**
     * Next page to request: starts at the first page, goes back there on refresh, and advances by
     * one only after a successful reply whose page was within pageMax.
     */
    int page = Constant.FIRST_PAGE_NO;
    /**
     * Search keyword from the arguments; when it is null or empty, loadList sends no keyword and
     * the list is unfiltered.
     */
    private String keywords;

    public LiveFragment() {
        // Required empty public constructor
    }


    public static LiveFragment newInstance(Bundle bundle) {
        LiveFragment fragment = new LiveFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Binds xRecyclerView from the inflated view; the returned Unbinder is released in
        // onDestroyView, which empties the field again.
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
     * Order matters: initView sets the layout manager and divider, initList attaches the adapter
     * and loading listener, and only then does loadList request the first page, whose reply
     * notifies that adapter.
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
                Glide.with(LiveFragment.this.context).load(item.findAsString("picture")).placeholder(R.mipmap.ic_default).into(holder.getImageView(R.id.iv_picture));
                holder.setText(R.id.tv_org,item.findAsString("userNameLocal"));
                holder.setText(R.id.tv_time,StringHelper.getDateFromDt(item.findAsString("startTime")));
            }
        };
        // The clicked position is mapped through UIHelper.getItemPosition before it indexes list,
        // and the row's id goes to LiveActivity under the key id.
        listAdapter.setOnItemClickListener((itemView, pos) -> {
            int position = UIHelper.getItemPosition(pos,false);
            String id = list.get(position).findAsString("id");
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            UIHelper.startActivity((Activity) context, LiveActivity.class,bundle);
        });
        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at the first page, so the reply clears list before adding and
                // replaces the rows rather than extending them.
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
     * Requests the page held in page, with the campaign type and the keyword when one is set. The
     * callback ends the pull indicator and updates list and page together.
     */
    public void loadList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("iscountall", 1);
        params.put("campaign_type", Constant.CAMPAIGN_TYPE_LIVE);
        if(!TextUtils.isEmpty(keywords))
        {
            params.put("keyword",keywords);
        }
        API.haoConnectGet(context, API.API_URL_CAMPAIGN_LIST, params, result -> {
            // A search recreates this tab from onActivityResult: a reply still on its way to the
            // replaced fragment then finds its views unbound.
            if (xRecyclerView == null) return;
            // On an error both page and list stay as they were, so the next refresh or load-more
            // asks for the same page again.
            if (result.errorCode != API.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
                // The refresh or load-more that asked for it ends, so the list can be pulled again.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            } else {

                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");
                // A first-page reply, from init or a refresh, ends the refresh indicator and drops
                // the old rows; a later page ends the load-more indicator and keeps them.
                if (page == Constant.FIRST_PAGE_NO) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // Rows are added and page advanced only while page is within pageMax. With pageMax
                // 3, once page has reached 4 the test 4 <= 3 fails, so a further load-more adds
                // nothing and page stays 4. A pageMax of 0 on the first page leaves list empty
                // after the clear.
                if (page <= maxPage && maxPage > 0) {
                    list.addAll(mList);
                    page++;
                }
                listAdapter.notifyDataSetChanged();
            }


        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
