/*
 * Lets the user edit a menu layout across three grids: selected entries, remaining entries that
 * can be added, and a fixed set of entries that can only be viewed. onCreateView loads both
 * editable lists from SharedPreferences JSON (or defaults), then binds adapters to those same list
 * objects, then wires drag and tap handlers. Tapping moves an entry between the selected and
 * available lists, and the handler then refreshes both adapters. When the host activity sends the
 * save message to the registered handler, storeMenu writes both lists back to preferences and
 * posts the selected ids to the server.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.MenuMoreActivity;
import com.sylatia.android_10000care.adapter.CommonDragRecyclerViewAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.bean.Menu;
import com.sylatia.android_10000care.helper.MenuHelper;
import com.sylatia.android_10000care.helper.SharedPreferencesHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.listener.CommonItemTouchCallback;
import com.sylatia.android_10000care.listener.OnRecyclerItemClickListener;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuMoreEditFragment extends Fragment {
    /**
     * Grids for the selected, addable and view-only entries; assigned in initView, so they are
     * null until onCreateView has run.
     */
    private RecyclerView recyclerViewSelected, recyclerViewRemainAvailable, recyclerViewRemainUnavailable;
    private CommonDragRecyclerViewAdapter<Menu> selectedAdapter;
    private CommonDragRecyclerViewAdapter<Menu> remainAvailableAdapter;
    private CommonDragRecyclerViewAdapter<Menu> remainUnavailableAdapter;

    /**
     * Backing lists shared with the adapters; the tap handlers mutate them directly and then call
     * notifyDataSetChanged, and storeMenu serialises them.
     */
    private List<Menu> selectedMenus;
    private List<Menu> remainAvailableMenus;
    private List<Menu> remainUnavailableMenus;

    /**
     * Set to the host activity in onCreateView before initData runs, because the preference reads,
     * toasts and server request all need it.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MenuMoreActivity) getActivity()).setHandler(mHandler);
    }

    /**
     * 收到消息1时保存菜单
     **/
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.MESSAGE_WHAT_SAVE_MENU:
                    storeMenu();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_more_edit, container, false);
        context = getActivity();

        // Order matters: initView passes the lists created here to the adapters, and initListener
        // uses the adapters created in initView.
        initData();
        initView(view);
        initListener();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void initView(View view) {
        recyclerViewSelected = view.findViewById(R.id.recycler_view_selected);
        recyclerViewRemainAvailable = view.findViewById(R.id.recycler_view_remain_available);
        recyclerViewRemainUnavailable = view.findViewById(R.id.recycler_view_remain_unavailable);

        /**已添加选项*/
        GridLayoutManager selectedGridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerViewSelected.setHasFixedSize(true);
        recyclerViewSelected.setLayoutManager(selectedGridLayoutManager);
        /**adapter*/
        selectedAdapter = new CommonDragRecyclerViewAdapter<Menu>(context, selectedMenus, R.layout.menu_item_selected_edit) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, Object item) {
                if (item != null) {
                    holder.setText(R.id.tv_menu_item_title, ((Menu) item).getTitle());
                    // Selected entries show their active icon; the other two grids show the normal
                    // icon.
                    holder.getImageView(R.id.iv_menu_item_ic).setImageResource(((Menu) item).getIcActiveRes());
                }
            }
        };
        recyclerViewSelected.setAdapter(selectedAdapter);


        /**剩余可用选项*/
        GridLayoutManager remainAvailableGridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewRemainAvailable.setHasFixedSize(true);
        recyclerViewRemainAvailable.setLayoutManager(remainAvailableGridLayoutManager);
        /**adapter*/
        remainAvailableAdapter = new CommonDragRecyclerViewAdapter<Menu>(context, remainAvailableMenus, R.layout.menu_item_remain_edit) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, Object item) {
                if (item != null) {
                    holder.setText(R.id.tv_menu_item_title, ((Menu) item).getTitle());
                    holder.getImageView(R.id.iv_menu_item_ic).setImageResource(((Menu) item).getIcNormalRes());
                }
            }
        };
        recyclerViewRemainAvailable.setAdapter(remainAvailableAdapter);

        GridLayoutManager remainUnavailableGridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewRemainUnavailable.setHasFixedSize(true);
        recyclerViewRemainUnavailable.setLayoutManager(remainUnavailableGridLayoutManager);
        /**adapter*/
        remainUnavailableAdapter = new CommonDragRecyclerViewAdapter<Menu>(context, remainUnavailableMenus, R.layout.menu_item_inactive) {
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

    public void initListener() {
        /**recyclerViewSelected setup start*/
        final ItemTouchHelper selectedItemTouchHelper = new ItemTouchHelper(
                new CommonItemTouchCallback(selectedAdapter)
                        .setOnDragListener(new CommonItemTouchCallback.OnDragListener() {
                            @Override
                            public void onFinishDrag(View v) {
                                // Once a drag ends, the moved item's background is set back to
                                // light gray and a toast confirms the move.
                                v.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
                                UIHelper.showShortToast(context, "移动完毕");
                            }
                        })
        );
        recyclerViewSelected.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerViewSelected) {
            @Override
            public void onLongClick(CommonRecyclerViewHolder vh) {
                super.onLongClick(vh);
                // A long press starts a manual drag; the helper must also be attached to this
                // RecyclerView, which happens after the listener is added.
                selectedItemTouchHelper.startDrag(vh);
            }

            @Override
            public void onItemClick(final CommonRecyclerViewHolder vh) {
                super.onItemClick(vh);
                // The remove icon's click listener is only installed when its item is tapped, so
                // the icon responds from that tap on; each later tap replaces the listener on the
                // same view.
                vh.getImageView(R.id.iv_menu_item_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = vh.getAdapterPosition();
                        // A second tap before the list is laid out again finds no position.
                        if (pos == RecyclerView.NO_POSITION) return;
                        // The removed entry is added to the end of the available list, e.g.
                        // removing the second of four selected entries leaves three selected and
                        // appends it to the available grid.
                        Menu menu = selectedMenus.get(pos);
                        selectedMenus.remove(menu);
                        remainAvailableMenus.add(menu);

                        remainAvailableAdapter.notifyDataSetChanged();
                        selectedAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        selectedItemTouchHelper.attachToRecyclerView(recyclerViewSelected);
        /**recyclerViewSelected setup end*/

        /**recyclerViewRemainAvailable setup start*/
        final ItemTouchHelper remainAvailableItemTouchHelper = new ItemTouchHelper(
                new CommonItemTouchCallback(remainAvailableAdapter)
                        .setOnDragListener(new CommonItemTouchCallback.OnDragListener() {
                            @Override
                            public void onFinishDrag(View v) {
                                v.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
                                UIHelper.showShortToast(context,"移动完毕");
                            }
                        })
        );
        recyclerViewRemainAvailable.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerViewRemainAvailable) {
            @Override
            public void onLongClick(CommonRecyclerViewHolder vh) {
                super.onLongClick(vh);
                remainAvailableItemTouchHelper.startDrag(vh);
            }

            @Override
            public void onItemClick(final CommonRecyclerViewHolder vh) {
                super.onItemClick(vh);
                vh.getImageView(R.id.iv_menu_item_append).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The capacity check runs before the position lookup, so a full selected
                        // list rejects the add with a tip toast and leaves both lists unchanged.
                        if (selectedMenus.size() >= Constant.HOME_MENU_NUMBER) {
                            Toast.makeText(context, Constant.TIPS_HOME_MENU_NUMBER, Toast.LENGTH_SHORT).show();
                        } else {
                            int pos = vh.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) return;
                            // On success the entry moves to the end of the selected list and its
                            // title is shown in a toast.
                            Menu menu = remainAvailableMenus.get(pos);
                            remainAvailableMenus.remove(menu);
                            selectedMenus.add(menu);

                            Toast.makeText(context, ""+menu.getTitle(), Toast.LENGTH_SHORT).show();

                            remainAvailableAdapter.notifyDataSetChanged();
                            selectedAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        remainAvailableItemTouchHelper.attachToRecyclerView(recyclerViewRemainAvailable);
        /**recyclerViewRemainAvailable setup end*/

        remainUnavailableAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                UIHelper.showShortToast(context, remainUnavailableMenus.get(pos).getTitle());
            }
        });
    }

    public void initData() {
        // Fresh lists on each call, so recreating the view does not duplicate entries.
        selectedMenus = new ArrayList<>();
        remainAvailableMenus = new ArrayList<>();
        remainUnavailableMenus = new ArrayList<>();

        /**
         * 读取已储存的底部标签数据、操作栏数据
         */
        String sfSelectedJString = SharedPreferencesHelper.getData(context, Constant.SHARED_PREFERENCES_MENUS_SET, Constant.KEY_MENUS_SET);
        String sfMenuJString = SharedPreferencesHelper.getData(context, Constant.SHARED_PREFERENCES_MENUS_REMAIN, Constant.KEY_MENUS_REMAIN);
        Log.d("sfSelectedJString=", "" + sfSelectedJString);
        Log.d("sfMenuJString=", "" + sfMenuJString);

        /**
         * 初始化已选及剩余操作栏数据
         */
        initMenuData(sfSelectedJString, sfMenuJString);
    }

    /**
     * Parses the three JSON arrays into Menu objects. Each array has its own try block, so a
     * malformed entry stops only that array, and the entries parsed before it stay in the list.
     */
    public void initMenuData(String selectedMenuJString, String remainMenuJString) {
        /**
         * 默认底部四个标签
         */
        if (selectedMenuJString == null) {
            // Only null selects the default; a stored string that is empty or not valid JSON is
            // passed on and fails to parse.
            selectedMenuJString = Constant.DEFAULT_SELECTED_MENUS;
        }

        /**
         * 默认剩余操作栏功能
         */
        if (remainMenuJString == null) {
            remainMenuJString = Constant.DEFAULT_REMAIN_MENUS;
        }

        /**
         * 默认不可用的功能
         */
        String remainUnavailableMenuJString = "[" +
                "{id:110, title: 微电台, icNormalRes:" + R.mipmap.ic_micro_radio_normal + ", icActiveRes:" + R.mipmap.ic_micro_radio_active + ", icInactiveRes:" + R.mipmap.ic_micro_radio_inactive + "}," +
                "{id:60, title: 天使手工, icNormalRes:" + R.mipmap.ic_angle_manual_normal + ", icActiveRes:" + R.mipmap.ic_angle_manual_active + ", icInactiveRes:" + R.mipmap.ic_angle_manual_inactive + "}," +
                "{id:170, title: 记应收, icNormalRes:" + R.mipmap.ic_ji_ying_shou + ", icActiveRes:" + R.mipmap.ic_ji_ying_shou + ", icInactiveRes:" + R.mipmap.ic_ji_ying_shou + "}," +

                "{id:100, title: 阳光职场, icNormalRes:" + R.mipmap.ic_sun_career_normal + ", icActiveRes:" + R.mipmap.ic_sun_career_active + ", icInactiveRes:" + R.mipmap.ic_sun_career_inactive + "}," +
                "{id:70, title: 阳光屋, icNormalRes:" + R.mipmap.ic_sun_room_normal + ", icActiveRes:" + R.mipmap.ic_sun_room_active + ", icInactiveRes:" + R.mipmap.ic_sun_career_inactive + "}," +
                "{id:180, title: 阳光HR, icNormalRes:" + R.mipmap.ic_sun_career_hr + ", icActiveRes:" + R.mipmap.ic_sun_career_hr + ", icInactiveRes:" + R.mipmap.ic_sun_career_hr + "}" +
                "]";

        try {
            JSONArray jArray = new JSONArray(selectedMenuJString);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                Menu menu = new Menu();
                JSONObject jObject = jArray.getJSONObject(i);
                // Every field is required: getInt and getString throw on a missing key, which ends
                // parsing of this array at that entry.
                menu.setId(jObject.getInt("id"));
                menu.setTitle(jObject.getString("title"));
                menu.setIcActiveRes(jObject.getInt("icActiveRes"));
                menu.setIcInactiveRes(jObject.getInt("icInactiveRes"));
                menu.setIcNormalRes(jObject.getInt("icNormalRes"));
                selectedMenus.add(menu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jArray = new JSONArray(remainMenuJString);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                Menu menu = new Menu();
                JSONObject jObject = jArray.getJSONObject(i);
                menu.setId(jObject.getInt("id"));
                menu.setTitle(jObject.getString("title"));
                menu.setIcActiveRes(jObject.getInt("icActiveRes"));
                menu.setIcInactiveRes(jObject.getInt("icInactiveRes"));
                menu.setIcNormalRes(jObject.getInt("icNormalRes"));
                // Stored remaining entries are filtered again on load, so an id that MenuHelper no
                // longer accepts drops out of the available grid.
                if (MenuHelper.checkMenuValid(menu.getId())) {
                    remainAvailableMenus.add(menu);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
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

    /**
     * Validates, serialises and persists both editable lists, then syncs them. Nothing is written
     * unless the selected count equals HOME_MENU_NUMBER and the available count is at least
     * MENU_REMAIN_AVAILABLE_NUMBER. If only the second check fails, the method returns with no
     * toast.
     */
    public void storeMenu() {
        JSONArray selectedJa = new JSONArray();
        JSONArray remainJa = new JSONArray();
        JSONArray remainSyncJa = new JSONArray();

        HashMap<String, Object> syncParams = new HashMap<>();


        boolean flagSelected = false;
        boolean flagRemainAvailable = false;

        syncParams.clear();

        // Shows a tip toast and stops when the count is wrong.
        if (selectedMenus.size() != Constant.HOME_MENU_NUMBER) {
            UIHelper.showShortToast(context, Constant.TIPS_NEED_FOUR_MENUS);
        } else {
            // Server keys are numbered from 1 in list order, so the first selected entry is sent
            // as bar1 and the second as bar2. The index only advances after that entry's JSON
            // fields are written.
            int selectIndex = 1;
            if (selectedMenus.size() == Constant.HOME_MENU_NUMBER) {
                for (Menu selectedMenu : selectedMenus) {
                    JSONObject jo = new JSONObject();

                    try {
                        syncParams.put("bar" + selectIndex, selectedMenu.getId());
                        jo.put("id", selectedMenu.getId());
                        jo.put("title", selectedMenu.getTitle());
                        jo.put("icNormalRes", selectedMenu.getIcNormalRes());
                        jo.put("icActiveRes", selectedMenu.getIcActiveRes());
                        jo.put("icInactiveRes", selectedMenu.getIcInactiveRes());
                        selectedJa.put(jo);
                        selectIndex += 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                flagSelected = true;
            }

            // Each entry is checked for validity again before it is written. This means remainJa
            // can hold fewer entries than the list that passed the size check.
            if (remainAvailableMenus.size() >= Constant.MENU_REMAIN_AVAILABLE_NUMBER) {
                for (Menu remainMenu : remainAvailableMenus) {
                    if (MenuHelper.checkMenuValid(remainMenu.getId())) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("id", remainMenu.getId());
                            jo.put("title", remainMenu.getTitle());
                            jo.put("icNormalRes", remainMenu.getIcNormalRes());
                            jo.put("icActiveRes", remainMenu.getIcActiveRes());
                            jo.put("icInactiveRes", remainMenu.getIcInactiveRes());
                            remainJa.put(jo);

                            // Only ids go to the server, collected into a separate array; for
                            // entries with ids 60 and 70 the bar_more value becomes the string
                            // "[60,70]".
                            remainSyncJa.put(jo.get("id"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                flagRemainAvailable = true;
            }

            // Preferences are written before the request is sent, so the local layout is kept even
            // if the server call fails.
            if (flagSelected && flagRemainAvailable) {
                /**sharedPreferences不能储存int array,需用json存储*/
                SharedPreferencesHelper.putData(context, Constant.SHARED_PREFERENCES_MENUS_SET, Constant.KEY_MENUS_SET, selectedJa.toString());
                SharedPreferencesHelper.putData(context, Constant.SHARED_PREFERENCES_MENUS_REMAIN, Constant.KEY_MENUS_REMAIN, remainJa.toString());
                syncParams.put("bar_more", remainSyncJa.toString());

                /**用户首页底部默认菜单保存至服务器*/
                syncSelectedMenuToServer(syncParams);
            }
        }
    }

    /**
     * 同步用户首页底部默认菜单保存至服务器
     */
    private void syncSelectedMenuToServer(HashMap params) {
        // Posts the numbered bar ids and bar_more to user_bar_set/update. The outcome is reported
        // only by a toast: a fixed success tip, or the server's error string on failure.
        HaoConnect.request("user_bar_set/update", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(context, Constant.TIPS_MENU_SET_SUCCESS);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }
}
