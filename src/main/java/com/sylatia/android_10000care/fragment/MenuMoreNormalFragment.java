/*
 * Shows the user's menus in three groups: the menus last chosen, the remaining menus that pass a
 * validity check, and a fixed set of other menus. onCreateView runs initData, initView and
 * initListener in that order. initData fills the three lists from shared preferences, or from
 * defaults, and from a built-in JSON string. initView binds one list to a grid view and the other
 * two to three-column RecyclerViews, and initListener attaches click handlers to the two
 * RecyclerView adapters. A tap on either RecyclerView passes the tapped menu's id to
 * MenuHelper.menuGlobalAction.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.adapter.CommonDragRecyclerViewAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.bean.Menu;
import com.sylatia.android_10000care.helper.MenuHelper;
import com.sylatia.android_10000care.helper.SharedPreferencesHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuMoreNormalFragment extends Fragment {
    /**
     * Set to the host activity in onCreateView and used by the click handlers, so it is null until
     * the view has been created.
     */
    Context context;

    public GridView gvMenuPrevious;
    private RecyclerView recyclerViewRemainAvailable;
    private RecyclerView recyclerViewRemainUnavailable;
    private RecyclerView recyclerViewSelected;

    /**
     * initData replaces each of these lists with a new ArrayList on every onCreateView, and
     * initView then passes them to the adapters.
     */
    public List<Menu> previousMenus;
    public List<Menu> remainAvailableMenus;
    public List<Menu> remainUnavailableMenus;

    private CommonDragRecyclerViewAdapter<Menu> remainAvailableAdapter;
    private CommonDragRecyclerViewAdapter<Menu> remainUnavailableAdapter;

    private CommonDragRecyclerViewAdapter<Menu> selectedAdapter;

    public MenuMoreNormalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assigned first so that the click handlers attached later have a context to pass to
        // MenuHelper.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_menus_more_normal, container, false);
        // The order matters. initData must fill the lists before initView hands them to the
        // adapters, and initView must create the adapters before initListener sets listeners on
        // them, or setOnItemClickListener would be called on null.
        initData();
        initView(view);
        initListener();

        return view;
    }

    public void initView(View view){
        gvMenuPrevious = view.findViewById(R.id.gv_menu_previous);
        recyclerViewRemainAvailable = view.findViewById(R.id.recycler_view_remain_available);
        recyclerViewRemainUnavailable = view.findViewById(R.id.recycler_view_remain_unavailable);

        // The grid of previously chosen menus shows each menu's active icon, while the two lists
        // below use the normal icon.
        gvMenuPrevious.setAdapter(new CommonAdapter<Menu>(getActivity().getApplicationContext(), previousMenus, R.layout.menu_item_active) {
            @Override
            public void convert(CommonViewHolder viewHolder, Menu item) {
                viewHolder.setImageResource(R.id.iv_menu_item_ic, item.getIcActiveRes());
                viewHolder.setText(R.id.tv_menu_item_title, item.getTitle());
            }
        });

        //remainAvailable
        GridLayoutManager remainAvailableGridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);

        // Three columns, vertical. setHasFixedSize tells the RecyclerView that adapter changes do
        // not alter its own size, so it can skip re-measuring.
        recyclerViewRemainAvailable.setHasFixedSize(true);
        recyclerViewRemainAvailable.setLayoutManager(remainAvailableGridLayoutManager);

        remainAvailableAdapter = new CommonDragRecyclerViewAdapter<Menu>(getActivity(), remainAvailableMenus, R.layout.menu_item_inactive) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, Object item) {
                // A null item is skipped, so that row is left without new text or icon.
                if (item != null) {
                    holder.setText(R.id.tv_menu_item_title, ((Menu) item).getTitle());
                    holder.getImageView(R.id.iv_menu_item_ic).setImageResource(((Menu) item).getIcNormalRes());
                }
            }
        };
        recyclerViewRemainAvailable.setAdapter(remainAvailableAdapter);

        //remainUnavailable
        GridLayoutManager remainUnavailableGridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);

        recyclerViewRemainUnavailable.setHasFixedSize(true);
        recyclerViewRemainUnavailable.setLayoutManager(remainUnavailableGridLayoutManager);

        remainUnavailableAdapter = new CommonDragRecyclerViewAdapter<Menu>(getActivity(), remainUnavailableMenus, R.layout.menu_item_inactive) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, Object item) {
                if (item != null) {
                    holder.setText(R.id.tv_menu_item_title, ((Menu) item).getTitle());
                    holder.getImageView(R.id.iv_menu_item_ic).setImageResource(((Menu) item).getIcNormalRes());
                }
            }
        };
        recyclerViewRemainUnavailable.setAdapter(remainUnavailableAdapter);
    }

    public void initListener(){
        // Each handler indexes the fragment's list with the adapter position, so the list and what
        // the adapter shows must stay in the same order; changing one without the other would open
        // a different menu than the one tapped.
        remainAvailableAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Menu menu = remainAvailableMenus.get(pos);
                MenuHelper.menuGlobalAction(context, menu.getId());
            }
        });

        remainUnavailableAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Menu menu = remainUnavailableMenus.get(pos);
                MenuHelper.menuGlobalAction(context, menu.getId());

            }
        });
    }

    public void initData(){
        // Fresh lists each time, so running initData again replaces the menus from an earlier view
        // instead of appending to them.
        previousMenus = new ArrayList<>();
        remainAvailableMenus = new ArrayList<>();
        remainUnavailableMenus = new ArrayList<>();

        // The selected menus and the remaining menus are stored under separate preference files
        // and keys, and either read may be null; initMenuData replaces null with a default.
        String sfSelectedJString = SharedPreferencesHelper.getData(getActivity(),Constant.SHARED_PREFERENCES_MENUS_SET,Constant.KEY_MENUS_SET);
        String sfMenuJString = SharedPreferencesHelper.getData(getActivity(),Constant.SHARED_PREFERENCES_MENUS_REMAIN,Constant.KEY_MENUS_REMAIN);

        Log.d("sfSelectedJString=",""+sfSelectedJString);
        Log.d("sfMenuJString=",""+sfMenuJString);
        // Both strings are logged before the null defaults apply, so a logged value of "null"
        // means a default will be used.
        initMenuData(sfSelectedJString, sfMenuJString);
    }

    /**
     * 根据用户筛选结果(currentMenusJString)及添加可用模块(sfMenuJString)重构menulist
     */
    public void initMenuData(String currentMenusJString, String sfMenuJString){

        // The JSON here and in the defaults is lenient: keys and titles are unquoted, which org.json
        // accepts, and DEFAULT_SELECTED_MENUS's trailing comma adds a null element, so length() is 5.
        String remainUnavailableMenuJString = "[" +
                "{id:110, title: 微电台, icNormalRes:" + R.mipmap.ic_micro_radio_normal + ", icActiveRes:" + R.mipmap.ic_micro_radio_active + ", icInactiveRes:" + R.mipmap.ic_micro_radio_inactive + "}," +
                "{id:60, title: 天使手工, icNormalRes:" + R.mipmap.ic_angle_manual_normal + ", icActiveRes:" + R.mipmap.ic_angle_manual_active + ", icInactiveRes:" + R.mipmap.ic_angle_manual_inactive + "}," +
                "{id:170, title: 记应收, icNormalRes:" + R.mipmap.ic_ji_ying_shou + ", icActiveRes:" + R.mipmap.ic_ji_ying_shou + ", icInactiveRes:" + R.mipmap.ic_ji_ying_shou + "}," +
                "{id:100, title: 阳光职场, icNormalRes:" + R.mipmap.ic_sun_career_normal + ", icActiveRes:" + R.mipmap.ic_sun_career_active + ", icInactiveRes:" + R.mipmap.ic_sun_career_inactive + "}," +
                "{id:70, title: 阳光屋, icNormalRes:" + R.mipmap.ic_sun_room_normal + ", icActiveRes:" + R.mipmap.ic_sun_room_active + ", icInactiveRes:" + R.mipmap.ic_sun_career_inactive + "}," +
                "{id:180, title: 阳光HR, icNormalRes:" + R.mipmap.ic_sun_career_hr + ", icActiveRes:" + R.mipmap.ic_sun_career_hr + ", icInactiveRes:" + R.mipmap.ic_sun_career_hr + "}" +
                "]";

        // Only null falls back to a default. An empty or malformed stored string is still parsed,
        // fails in the JSONArray constructor, and leaves that list empty.
        if(currentMenusJString == null) {
            currentMenusJString = Constant.DEFAULT_SELECTED_MENUS;
        }

        if(sfMenuJString == null)
            sfMenuJString = Constant.DEFAULT_REMAIN_MENUS;

        try {
            // Each of the three blocks catches JSONException on its own, so a failure in one list
            // does not stop the others. Within a block, a bad element ends the loop at that index
            // while the menus added before it stay in the list. A bad element is one with a
            // missing key or a non-integer field, or a null element that getJSONObject rejects.
            // For example, with five elements whose last is null, four menus are kept.
            JSONArray jArray = new JSONArray(currentMenusJString);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                Menu menu = new Menu();
                JSONObject jObject = jArray.getJSONObject(i);
                menu.setId(jObject.getInt("id"));
                menu.setTitle(jObject.getString("title"));
                menu.setIcNormalRes(jObject.getInt("icNormalRes"));
                menu.setIcActiveRes(jObject.getInt("icActiveRes"));
                menu.setIcInactiveRes(jObject.getInt("icInactiveRes"));

                previousMenus.add(menu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jArray = new JSONArray(sfMenuJString);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                Menu menu = new Menu();
                JSONObject jObject = jArray.getJSONObject(i);
                menu.setId(jObject.getInt("id"));
                menu.setTitle(jObject.getString("title"));
                menu.setIcNormalRes(jObject.getInt("icNormalRes"));
                menu.setIcActiveRes(jObject.getInt("icActiveRes"));
                menu.setIcInactiveRes(jObject.getInt("icInactiveRes"));

                // A remaining menu is kept only when MenuHelper.checkMenuValid accepts its id. A
                // rejected menu is dropped and does not move to the unavailable list.
                if(MenuHelper.checkMenuValid(menu.getId())){
                    remainAvailableMenus.add(menu);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Parsed from the built-in string above rather than from preferences, and with no
            // validity check, so all six entries appear in the unavailable list whenever that
            // string parses.
            JSONArray jArray = new JSONArray(remainUnavailableMenuJString);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                Menu menu = new Menu();
                JSONObject jObject = jArray.getJSONObject(i);
                menu.setId(jObject.getInt("id"));
                menu.setTitle(jObject.getString("title"));
                menu.setIcNormalRes(jObject.getInt("icNormalRes"));
                menu.setIcActiveRes(jObject.getInt("icActiveRes"));
                menu.setIcInactiveRes(jObject.getInt("icInactiveRes"));

                remainUnavailableMenus.add(menu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
