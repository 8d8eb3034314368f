/*
 * Keeps the app's menu setup as two lists of Menu records: the ones placed in the home bar
 * ("selected") and the other available ones ("remain"). Each list is stored in shared preferences
 * as a JSON array string and rebuilt into Menu objects on read, with a constant used when nothing
 * is stored yet. syncMenuFromServer writes both strings from a server result, resolving ids
 * against the fixed catalogue of getAllAvailableMenus through getMenuById, and saves only when
 * both counts match the expected constants. menuGlobalAction and menuLocalAction turn a menu id
 * into navigation, and startBrowserByTabType fetches a URL asynchronously and then opens it or
 * shows a toast.
 */
package com.sylatia.android_10000care.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.CampaignActivity;
import com.sylatia.android_10000care.activity.NewsActivity;
import com.sylatia.android_10000care.activity.PolicyActivity;
import com.sylatia.android_10000care.activity.VolunteerActivity;
import com.sylatia.android_10000care.activity.YellowPageActivity;
import com.sylatia.android_10000care.bean.Menu;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.fragment.HomeCampaignFragment;
import com.sylatia.android_10000care.fragment.HomeNewsFragment;
import com.sylatia.android_10000care.fragment.HomePolicyFragment;
import com.sylatia.android_10000care.fragment.HomeVolunteerFragment;
import com.sylatia.android_10000care.fragment.HomeYellowPageFragment;
import com.sylatia.android_10000care.ui.im.group.GroupActivity;
import com.sylatia.android_10000care.ui.v1.DreamFragment;
import com.sylatia.android_10000care.ui.v1.DreamMoreActivity;
import com.sylatia.android_10000care.ui.video.VideoListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuHelper {

    // 获取已经被选中的菜单列表
    public static List<Menu> getSelectedMenuList(Context context) {
        // The list is filled entry by entry, so a JSONException partway through returns only the
        // menus parsed before the bad entry, and an unparsable string returns an empty list.
        List<Menu> menuList = new ArrayList<>();
        String selectedMenuJString = SharedPreferencesHelper.getData(context, Constant.SHARED_PREFERENCES_MENUS_SET, Constant.KEY_MENUS_SET);
        try {
            // Null means no selection has been saved yet, so the default JSON constant is parsed
            // instead. A stored string that is not a JSON array still goes to the parser and ends
            // in the catch.
            if (selectedMenuJString == null) {
                selectedMenuJString = Constant.DEFAULT_SELECTED_MENUS;
            }
            JSONArray jArray = new JSONArray(selectedMenuJString);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                Menu menu = new Menu();
                JSONObject jObject = jArray.getJSONObject(i);
                // Every entry must carry all five keys. A missing key throws and stops the loop,
                // and these are the same keys that syncMenuFromServer writes.
                menu.setId(jObject.getInt("id"));
                menu.setTitle(jObject.getString("title"));
                menu.setIcActiveRes(jObject.getInt("icActiveRes"));
                menu.setIcInactiveRes(jObject.getInt("icInactiveRes"));
                menu.setIcNormalRes(jObject.getInt("icNormalRes"));
                menuList.add(menu);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuList;
    }

    // 获取未选中的可用菜单，即除开已经选中的菜单
    public static List<Menu> getRemainMenuList(Context context) {
        // Same parsing as getSelectedMenuList, but it reads the "remain" preference and falls back
        // to DEFAULT_REMAIN_MENUS. A bad entry likewise truncates the result.
        List<Menu> menuList = new ArrayList<>();
        String remainMenuJString = SharedPreferencesHelper.getData(context, Constant.SHARED_PREFERENCES_MENUS_REMAIN, Constant.KEY_MENUS_REMAIN);
        try {
            if (remainMenuJString == null) {
                remainMenuJString = Constant.DEFAULT_REMAIN_MENUS;
            }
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
                menuList.add(menu);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuList;
    }

    // 获取默认的已选择的菜单
    public static List<Menu> getDefaultSelectedMenus() {
        // Builds a new list on each call with four menus in order: news, yellow page, activity,
        // mine. The Menu constructor takes the icon ids in the order normal, active, inactive.
        List<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(Constant.MENU_ID_NEWS, Constant.MENU_TITLE_NEWS, R.mipmap.ic_news_normal, R.mipmap.ic_news_active, R.mipmap.ic_news_inactive));
        menuList.add(new Menu(Constant.MENU_ID_YELLOW_PAGE, Constant.MENU_TITLE_YELLOW_PAGE, R.mipmap.ic_yellow_page_normal, R.mipmap.ic_yellow_page_active, R.mipmap.ic_yellow_page_inactive));
        menuList.add(new Menu(Constant.MENU_ID_ACTIVITY, Constant.MENU_TITLE_ACTIVITY, R.mipmap.ic_activity_normal, R.mipmap.ic_activity_active, R.mipmap.ic_activity_inactive));
        menuList.add(new Menu(Constant.MENU_ID_MINE, Constant.MENU_TITLE_MINE, R.mipmap.ic_mine_normal, R.mipmap.ic_mine_active, R.mipmap.ic_mine_inactive));
        return menuList;
    }

    // 得到剩余可用菜单，这里不包括已经选择的所有菜单
    public static List<Menu> getDefaultRemainAvailableMenus() {
        // These six menus plus the four from getDefaultSelectedMenus make up exactly the ten in
        // getAllAvailableMenus, with no overlap.
        List<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(Constant.MENU_ID_CROWDFUNDING, Constant.MENU_TITLE_CROWDFUNDING, R.mipmap.ic_crowdfunding_normal, R.mipmap.ic_crowdfunding_active, R.mipmap.ic_crowdfunding_inactive));
        menuList.add(new Menu(Constant.MENU_ID_POLICY, Constant.MENU_TITLE_POLICY, R.mipmap.ic_policy_normal, R.mipmap.ic_policy_active, R.mipmap.ic_policy_inactive));
        menuList.add(new Menu(Constant.MENU_ID_VIDEO, Constant.MENU_TITLE_VIDEO, R.mipmap.ic_video_normal, R.mipmap.ic_video_active, R.mipmap.ic_video_inactive));
        menuList.add(new Menu(Constant.MENU_ID_VOLUNTEER_TEAM, Constant.MENU_TITLE_VOLUNTEER_TEAM, R.mipmap.ic_volunteer_team_normal, R.mipmap.ic_volunteer_team_active, R.mipmap.ic_volunteer_team_inactive));
        menuList.add(new Menu(Constant.MENU_ID_LABOR, Constant.MENU_TITLE_LABOR, R.mipmap.ic_labor_normal, R.mipmap.ic_labor_active, R.mipmap.ic_labor_inactive));
        menuList.add(new Menu(Constant.MENU_ID_GROUP, Constant.MENU_TITLE_GROUP, R.mipmap.ic_group_normal, R.mipmap.ic_group_active, R.mipmap.ic_group_inactive));
        return menuList;
    }

    // 获取所有可用的菜单
    public static List<Menu> getAllAvailableMenus() {
        // This is the catalogue getMenuById searches. An id not listed here, such as
        // MENU_ID_SUN_ROOM or MENU_ID_MY_EYES, cannot be resolved, so syncMenuFromServer drops it.
        List<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(Constant.MENU_ID_NEWS, Constant.MENU_TITLE_NEWS, R.mipmap.ic_news_normal, R.mipmap.ic_news_active, R.mipmap.ic_news_inactive));
        menuList.add(new Menu(Constant.MENU_ID_YELLOW_PAGE, Constant.MENU_TITLE_YELLOW_PAGE, R.mipmap.ic_yellow_page_normal, R.mipmap.ic_yellow_page_active, R.mipmap.ic_yellow_page_inactive));
        menuList.add(new Menu(Constant.MENU_ID_ACTIVITY, Constant.MENU_TITLE_ACTIVITY, R.mipmap.ic_activity_normal, R.mipmap.ic_activity_active, R.mipmap.ic_activity_inactive));
        menuList.add(new Menu(Constant.MENU_ID_CROWDFUNDING, Constant.MENU_TITLE_CROWDFUNDING, R.mipmap.ic_crowdfunding_normal, R.mipmap.ic_crowdfunding_active, R.mipmap.ic_crowdfunding_inactive));
        menuList.add(new Menu(Constant.MENU_ID_POLICY, Constant.MENU_TITLE_POLICY, R.mipmap.ic_policy_normal, R.mipmap.ic_policy_active, R.mipmap.ic_policy_inactive));
        menuList.add(new Menu(Constant.MENU_ID_VIDEO, Constant.MENU_TITLE_VIDEO, R.mipmap.ic_video_normal, R.mipmap.ic_video_active, R.mipmap.ic_video_inactive));
        menuList.add(new Menu(Constant.MENU_ID_VOLUNTEER_TEAM, Constant.MENU_TITLE_VOLUNTEER_TEAM, R.mipmap.ic_volunteer_team_normal, R.mipmap.ic_volunteer_team_active, R.mipmap.ic_volunteer_team_inactive));
        menuList.add(new Menu(Constant.MENU_ID_LABOR, Constant.MENU_TITLE_LABOR, R.mipmap.ic_labor_normal, R.mipmap.ic_labor_active, R.mipmap.ic_labor_inactive));
        menuList.add(new Menu(Constant.MENU_ID_MINE, Constant.MENU_TITLE_MINE, R.mipmap.ic_mine_normal, R.mipmap.ic_mine_active, R.mipmap.ic_mine_inactive));
        menuList.add(new Menu(Constant.MENU_ID_GROUP, Constant.MENU_TITLE_GROUP, R.mipmap.ic_group_normal, R.mipmap.ic_group_active, R.mipmap.ic_group_inactive));
        return menuList;
    }

    // 全局菜单事件
    public static void menuGlobalAction(Context context, int menuId) {
        // Opens the menu as a separate screen or app. The cases that call UIHelper.startActivity
        // cast context to Activity, so they need an Activity context or the cast throws
        // ClassCastException. An id with no case does nothing.
        switch (menuId) {
            case Constant.MENU_ID_NEWS:
                context.startActivity(new Intent(context, NewsActivity.class));
                break;
            case Constant.MENU_ID_YELLOW_PAGE:
                context.startActivity(new Intent(context, YellowPageActivity.class));
                break;
            case Constant.MENU_ID_ACTIVITY:
                context.startActivity(new Intent(context, CampaignActivity.class));
                break;
            case Constant.MENU_ID_CROWDFUNDING:
                UIHelper.startActivity((Activity) context, DreamMoreActivity.class, null);
                break;
            case Constant.MENU_ID_POLICY:
                UIHelper.startActivity((Activity) context, PolicyActivity.class, null);
                break;
            // These browser cases open a URL only after the asynchronous lookup in
            // startBrowserByTabType returns, not right away.
            case Constant.MENU_ID_ANGLE_MANUAL:
                startBrowserByTabType(context, Constant.TAB_URL_TYPE_ANGLE_MANUAL);
                break;
            case Constant.MENU_ID_SUN_ROOM:
                startBrowserByTabType(context, Constant.TAB_URL_TYPE_SUN_ROOM);
                break;
            case Constant.MENU_ID_MINE:
                UIHelper.startMineActivity(context);
                break;
            case Constant.MENU_ID_VOLUNTEER_TEAM:
                UIHelper.startActivity((Activity) context, VolunteerActivity.class, null);
                break;
            case Constant.MENU_ID_SUN_CAREER:
                UIHelper.startAppByAppType(context, Constant.APP_TYPE_SUN_CAREER);
                break;
            case Constant.MENU_ID_MICRO_RADIO:
                startBrowserByTabType(context, Constant.TAB_URL_TYPE_MICRO_RADIO);
                break;
            // Labor, my eyes and my ears all lead to the same maintenance screen.
            case Constant.MENU_ID_LABOR:
                UIHelper.startMaintenanceActivity(context);
                break;
            case Constant.MENU_ID_MY_EYES:
                UIHelper.startMaintenanceActivity(context);
                break;
            case Constant.MENU_ID_MY_EARS:
                UIHelper.startMaintenanceActivity(context);
                break;
            case Constant.MENU_ID_VIDEO:
                UIHelper.startActivity((Activity) context, VideoListActivity.class, null);
                break;
            case Constant.MENU_ID_GROUP:
                UIHelper.startActivity((Activity) context, GroupActivity.class, null);
                break;
            case Constant.MENU_ID_JI_YING_SHOU:
                UIHelper.startAppByAppType(context, Constant.APP_TYPE_JI_YING_SHOU);
                break;
            case Constant.MENU_ID_SUN_CAREER_HR:
                UIHelper.startAppByAppType(context, Constant.APP_TYPE_SUN_CAREER_HR);
                break;

        }
    }

    // 本地菜单事件
    public static void menuLocalAction(Context context, int menuId, Bundle bundle) {
        // Mostly swaps a home fragment into the current activity instead of starting a new screen,
        // so context must be an Activity. Video and group still start activities here. Ids that
        // only menuGlobalAction handles, such as the browser and app-launch ones, fall through and
        // do nothing.
        switch (menuId) {
            case Constant.MENU_ID_NEWS:
                UIHelper.replaceFragment((Activity) context, new HomeNewsFragment());
                break;
            case Constant.MENU_ID_YELLOW_PAGE:
                UIHelper.replaceFragment((Activity) context, new HomeYellowPageFragment());
                break;
            case Constant.MENU_ID_ACTIVITY:
                UIHelper.replaceFragment((Activity) context, new HomeCampaignFragment());
                break;
            case Constant.MENU_ID_CROWDFUNDING:
                UIHelper.replaceFragment((Activity) context, new DreamFragment());
                break;
            case Constant.MENU_ID_POLICY:
                UIHelper.replaceFragment((Activity) context, new HomePolicyFragment());
                break;
            case Constant.MENU_ID_MINE:
                // Only the mine case uses bundle; every other case ignores it.
                UIHelper.startMineFragment(context, bundle);
                break;
            case Constant.MENU_ID_VOLUNTEER_TEAM:
                UIHelper.replaceFragment((Activity) context, new HomeVolunteerFragment());
                break;
            case Constant.MENU_ID_LABOR:
                UIHelper.startMaintenanceActivity(context);
                break;
            case Constant.MENU_ID_MY_EYES:
                UIHelper.startMaintenanceActivity(context);
                break;
            case Constant.MENU_ID_MY_EARS:
                UIHelper.startMaintenanceActivity(context);
                break;
            case Constant.MENU_ID_VIDEO:
                UIHelper.startActivity((Activity) context, VideoListActivity.class, null);
                break;
            case Constant.MENU_ID_GROUP:
                UIHelper.startActivity((Activity) context, GroupActivity.class, null);
                break;

        }
    }

    // 根据tabType获取对应的URL并用浏览器打开
    public static void startBrowserByTabType(final Context context, int tabType) {
        // The tab type is sent as the "type" query parameter of a GET request.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", tabType);
        // The request is asynchronous, so the handler methods run later; context is final so the
        // anonymous handler can use it for toasts and the browser launch.
        HaoConnect.request(API.API_URL_TAB_URL, params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult t) {
                // Only the first element of the "results>" list is used. Its "results>url" field
                // must be non-empty; otherwise the same "not found" toast is shown as for an empty
                // list.
                ArrayList<Object> mList = t.findAsList("results>");
                if (mList.size() > 0) {
                    String url = ((HaoResult) mList.get(0)).findAsString("results>url");
                    if (TextUtils.isEmpty(url)) {
                        UIHelper.showShortToast(context, Constant.TIPS_AVAILABLE_URL_NOT_FOUND);
                    } else {
                        UIHelper.startBrowser(context, url);
                    }
                } else {
                    UIHelper.showShortToast(context, Constant.TIPS_AVAILABLE_URL_NOT_FOUND);
                }
            }

            @Override
            public void onFail(HaoResult t) {
                // On failure the server's error text is shown as it is.
                UIHelper.showShortToast(context, t.errorStr);
            }
        }, context);

    }

    /**
     * Rebuilds the full catalogue and scans it on each call, returning the first menu whose id
     * matches, or null if none does.
     */
    public static Menu getMenuById(int id) {
        List<Menu> menus = MenuHelper.getAllAvailableMenus();
        for (Menu menu : menus) {
            if (menu.getId() == id) {
                return menu;
            }
        }
        return null;
    }

    /**
     * Returns false only for the my ears and my eyes ids, and true for every other id, including
     * ids not in the catalogue.
     */
    public static boolean checkMenuValid(int id) {
        boolean rst = true;
        if (id == Constant.MENU_ID_MY_EARS || id == Constant.MENU_ID_MY_EYES) {
            rst = false;
        }
        return rst;
    }

    // 根据服务端的menu列表数据，更新本地的menu列表数据
    public static void syncMenuFromServer(Context context, HaoResult t) {
        // bar1 to bar4 are the ids for the four home bar slots, in order. barMore is a JSON array
        // string of the extra ids.
        int menuId1 = t.findAsInt("bar1");
        int menuId2 = t.findAsInt("bar2");
        int menuId3 = t.findAsInt("bar3");
        int menuId4 = t.findAsInt("bar4");
        String more = t.findAsString("barMore"); // 格式为[60,70]
        List<Menu> selectedMenus = new ArrayList<>();
        List<Menu> remainAvailableMenus = new ArrayList<>();
        Menu menu1 = getMenuById(menuId1);
        Menu menu2 = getMenuById(menuId2);
        Menu menu3 = getMenuById(menuId3);
        Menu menu4 = getMenuById(menuId4);
        JSONArray selectedJa = new JSONArray();
        JSONArray remainJa = new JSONArray();
        // An id that getMenuById cannot resolve is skipped, so the remaining slots keep their
        // relative order and the list gets shorter.
        if (menu1 != null)
            selectedMenus.add(menu1);
        if (menu2 != null)
            selectedMenus.add(menu2);
        if (menu3 != null)
            selectedMenus.add(menu3);
        if (menu4 != null)
            selectedMenus.add(menu4);
        for (Menu menu : selectedMenus) {
            // Each menu is written with the same five keys that getSelectedMenuList reads, which
            // keeps the saved string readable.
            JSONObject jo = new JSONObject();
            try {
                jo.put("id", menu.getId());
                jo.put("title", menu.getTitle());
                jo.put("icNormalRes", menu.getIcNormalRes());
                jo.put("icActiveRes", menu.getIcActiveRes());
                jo.put("icInactiveRes", menu.getIcInactiveRes());
                selectedJa.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // A parse failure partway through keeps the ids already added. A duplicate id in
            // barMore is added twice and counts toward the total checked below.
            JSONArray jArray = new JSONArray(more);
            int size = jArray.length();
            for (int i = 0; i < size; i++) {
                // Each element is read as an integer id and resolved the same way as the bar
                // slots; unknown ids are dropped.
                int id = (int) jArray.get(i);
                Menu menu = MenuHelper.getMenuById(id);
                if (menu != null)
                    remainAvailableMenus.add(menu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (Menu menu : remainAvailableMenus) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("id", menu.getId());
                jo.put("title", menu.getTitle());
                jo.put("icNormalRes", menu.getIcNormalRes());
                jo.put("icActiveRes", menu.getIcActiveRes());
                jo.put("icInactiveRes", menu.getIcInactiveRes());
                remainJa.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 如果解析数据不对，则采取本地默认数据
        if (selectedMenus.size() == Constant.HOME_MENU_NUMBER && remainAvailableMenus.size() == Constant.MENU_REMAIN_AVAILABLE_NUMBER) {
            // Both strings are written together under the same condition, so after a save the
            // selected and remain lists come from the same server result.
            SharedPreferencesHelper.putData(context, Constant.SHARED_PREFERENCES_MENUS_SET, Constant.KEY_MENUS_SET, selectedJa.toString());
            SharedPreferencesHelper.putData(context, Constant.SHARED_PREFERENCES_MENUS_REMAIN, Constant.KEY_MENUS_REMAIN, remainJa.toString());
        }
    }

}
