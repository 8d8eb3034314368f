/*
 * Collects the app's screen helpers: toasts and progress dialogs, fragment swaps in the main
 * container, activity launches with optional extras, dialing, photo picking, and list, empty-view
 * and radio-group helpers. The main path is startActivity(Context, HashMap, boolean): it parses
 * action_key, copies the map into a Bundle and picks a target class, which the private
 * startActivity turns into an Intent through getIntent. Some keys take other routes: the mine key
 * goes through the login check, the campaign detail key waits for a server reply to learn its
 * screen, and link keys open a browser or another app.
 */
package com.sylatia.android_10000care.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AdvWebView;
import com.sylatia.android_10000care.activity.CampaignActivity;
import com.sylatia.android_10000care.activity.LoginActivity;
import com.sylatia.android_10000care.activity.MainActivity;
import com.sylatia.android_10000care.activity.MaintenanceActivity;
import com.sylatia.android_10000care.activity.MineActivity;
import com.sylatia.android_10000care.activity.NewsActivity;
import com.sylatia.android_10000care.activity.NewsDetailActivity;
import com.sylatia.android_10000care.activity.PolicyActivity;
import com.sylatia.android_10000care.activity.PolicyDetailActivity;
import com.sylatia.android_10000care.activity.VolunteerActivity;
import com.sylatia.android_10000care.activity.VolunteerDetailActivity;
import com.sylatia.android_10000care.activity.YellowPageActivity;
import com.sylatia.android_10000care.activity.YellowPageDetailActivity;
import com.sylatia.android_10000care.bean.Menu;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.fragment.HomeCampaignFragment;
import com.sylatia.android_10000care.fragment.HomeMineFragment;
import com.sylatia.android_10000care.fragment.HomeNewsFragment;
import com.sylatia.android_10000care.fragment.HomePolicyFragment;
import com.sylatia.android_10000care.fragment.HomeVolunteerFragment;
import com.sylatia.android_10000care.fragment.HomeYellowPageFragment;
import com.sylatia.android_10000care.ui.im.group.GroupActivity;
import com.sylatia.android_10000care.ui.v1.DreamDetailActivity;
import com.sylatia.android_10000care.ui.v1.DreamFragment;
import com.sylatia.android_10000care.ui.v1.DreamMoreActivity;
import com.sylatia.android_10000care.utils.AdTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI辅助类
 */
public class UIHelper {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an indeterminate circular progress dialog; a null title or content is left out.
     */
    public static MaterialDialog showCircleProgress(Context context, String title, String content) {
        // progress(true, 0) makes the bar indeterminate, so the max of 0 has no effect; the shown
        // dialog is returned so the caller can later pass it to dismissMaterialDialog.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).progress(true, 0);
        if (title != null) builder.title(title);
        if (content != null) builder.content(content);
        return builder.show();
    }

    public static void dismissMaterialDialog(MaterialDialog dialog) {
        // A null dialog or one already gone is left alone, so calling this twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the fragment in the activity's R.id.content container.
     */
    public static void replaceFragment(Activity activity, Fragment fragment) {
        // allowing state loss: this also runs from onActivityResult, before the activity resumes
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The home fragment of a menu, as MenuHelper.menuLocalAction shows it; null for a menu that
     * opens no fragment.
     */
    public static Fragment getMenuFagment(Menu menu) {
        // Menu ids not listed here fall through to null, which the caller has to handle.
        switch (menu.getId()) {
            case Constant.MENU_ID_NEWS:
                return new HomeNewsFragment();
            case Constant.MENU_ID_YELLOW_PAGE:
                return new HomeYellowPageFragment();
            case Constant.MENU_ID_ACTIVITY:
                return new HomeCampaignFragment();
            case Constant.MENU_ID_CROWDFUNDING:
                return new DreamFragment();
            case Constant.MENU_ID_POLICY:
                return new HomePolicyFragment();
            case Constant.MENU_ID_MINE:
                return new HomeMineFragment();
            case Constant.MENU_ID_VOLUNTEER_TEAM:
                return new HomeVolunteerFragment();
        }
        return null;
    }

    /**
     * activity跳转; a null bundle adds no extras.
     */
    public static void startActivity(Activity activity, Class clazz, Bundle bundle) {
        activity.startActivity(getIntent(activity, clazz, bundle));
    }

    public static void startActivityForResult(Activity activity, Class clazz, Bundle bundle, int requestCode) {
        // The result arrives in the activity's onActivityResult under requestCode.
        activity.startActivityForResult(getIntent(activity, clazz, bundle), requestCode);
    }

    /**
     * 点击事件内容处理: opens what a banner's action map names. The map holds "action_type",
     * "action_key" (one of Constant.ACTION_KEY_*) and "action_value" (an id, a URL or, for
     * crowdfunding lists, a JSON filter). The screen opened gets all three as String extras and
     * the value also as "id". An unknown or missing key does nothing.
     *
     * @param isPush 是否要加入新的任务栈
     */
    public static void startActivity(Context context, HashMap<String, Object> actionMap, boolean isPush) {
        if (actionMap == null) return;
        int actionKey;
        try {
            // String.valueOf turns a missing key into "null", which fails parseInt, so the method
            // returns without opening anything; trim lets a padded " 12 " parse to 12, while text
            // that is not a plain integer, such as "12.0", also returns here.
            actionKey = Integer.parseInt(String.valueOf(actionMap.get("action_key")).trim());
        } catch (NumberFormatException e) {
            return;
        }
        Object value = actionMap.get("action_value");
        // A missing value becomes "", so the id extra is still written and the two link cases
        // below treat it as empty.
        String actionValue = value == null ? "" : value.toString();
        Bundle bundle = new Bundle();
        // Every non-null entry is copied under its own key as its toString text, so numbers reach
        // the target screen as strings; null entries are skipped.
        for (Map.Entry<String, Object> entry : actionMap.entrySet()) {
            if (entry.getValue() != null) bundle.putString(entry.getKey(), entry.getValue().toString());
        }
        // Written after the copy, so it replaces any map entry that uses the same key.
        bundle.putString(Constant.KEY_ID, actionValue);

        // Stays null when actionKey matches no case, and then nothing is started.
        Class clazz = null;
        switch (actionKey) {
            case Constant.ACTION_KEY_HOME:
                clazz = MainActivity.class;
                break;
            case Constant.ACTION_KEY_CROWDFUNDING:
            case Constant.ACTION_KEY_CROWDFUNDING_LIST:
                clazz = DreamMoreActivity.class;
                break;
            case Constant.ACTION_KEY_GROUP:
            case Constant.ACTION_KEY_SEARCH_GROUP_LIST:
                clazz = GroupActivity.class;
                break;
            case Constant.ACTION_KEY_MINE:
                // The login check decides the screen here; the bundle and isPush are not used.
                startMineActivity(context);
                return;
            case Constant.ACTION_KEY_NEWS_LIST:
                clazz = NewsActivity.class;
                break;
            case Constant.ACTION_KEY_ORGANIZATION_LIST:
                clazz = YellowPageActivity.class;
                break;
            case Constant.ACTION_KEY_ACTIVITY_LIST:
                clazz = CampaignActivity.class;
                break;
            case Constant.ACTION_KEY_POLICY_LIST:
                clazz = PolicyActivity.class;
                break;
            case Constant.ACTION_KEY_VOLUNTEER_LIST:
                clazz = VolunteerActivity.class;
                break;
            case Constant.ACTION_KEY_LABOR_LIST:
            case Constant.ACTION_KEY_LABOR_DETAIL:
                // 资源池 is not built yet, as for its menu
                clazz = MaintenanceActivity.class;
                break;
            case Constant.ACTION_KEY_NEWS_DETAIL:
                clazz = NewsDetailActivity.class;
                break;
            case Constant.ACTION_KEY_ORGANIZATION_DETAIL:
                clazz = YellowPageDetailActivity.class;
                break;
            case Constant.ACTION_KEY_ACTIVITY_DETAIL:
                // The target class is known only after a server reply, so the launch happens in
                // startCampaignDetail's callback and this method returns.
                startCampaignDetail(context, actionValue, bundle, isPush);
                return;
            case Constant.ACTION_KEY_POLICY_DETAIL:
                clazz = PolicyDetailActivity.class;
                break;
            case Constant.ACTION_KEY_CROWDFUNDING_DETAIL:
                bundle.putString("title", "理想众筹详情");
                clazz = DreamDetailActivity.class;
                break;
            case Constant.ACTION_KEY_VOLUNTEER_DETAIL:
                clazz = VolunteerDetailActivity.class;
                break;
            case Constant.ACTION_KEY_ANGEL_HAND:
                // These three hand a tab type to MenuHelper.startBrowserByTabType; the action map
                // is not passed on.
                MenuHelper.startBrowserByTabType(context, Constant.TAB_URL_TYPE_ANGLE_MANUAL);
                return;
            case Constant.ACTION_KEY_SUN_ROOM:
                MenuHelper.startBrowserByTabType(context, Constant.TAB_URL_TYPE_SUN_ROOM);
                return;
            case Constant.ACTION_KEY_RADIO_STATION:
                MenuHelper.startBrowserByTabType(context, Constant.TAB_URL_TYPE_MICRO_RADIO);
                return;
            case Constant.ACTION_KEY_JOB:
                // startAppByAppType launches the app of type APP_TYPE_SUN_CAREER or opens its
                // download URL; the map is not passed on.
                startAppByAppType(context, Constant.APP_TYPE_SUN_CAREER);
                return;
            case Constant.ACTION_KEY_WEBVIEW_LOAD_URL:
                // TextUtils.isEmpty also catches the "" that a missing action value became above.
                if (TextUtils.isEmpty(actionValue)) {
                    showShortToast(context, "内链地址为空！");
                    return;
                }
                // AdvWebView gets the link under adType and adValue, besides the copied map
                // entries.
                bundle.putString("adType", AdTypeBean.ADTYPE_APP_BROWSER);
                bundle.putString("adValue", actionValue);
                clazz = AdvWebView.class;
                break;
            case Constant.ACTION_KEY_BROWSER_LOAD_URL:
                if (TextUtils.isEmpty(actionValue)) {
                    showShortToast(context, "外链地址为空！");
                    return;
                }
                // The link goes to startBrowser as a view intent, and the map's other entries are
                // not passed on.
                startBrowser(context, actionValue);
                return;
        }
        if (clazz != null) {
            startActivity(context, clazz, bundle, isPush);
        }
    }

    /**
     * A campaign's screen depends on its type, which the action map lacks: it is read from the
     * campaign's detail first.
     */
    private static void startCampaignDetail(final Context context, String id, final Bundle bundle, final boolean isPush) {
        HashMap<String, Object> params = new HashMap<>();
        // The action value serves as the campaign id in the detail request.
        params.put("id", id);
        HaoConnect.request(API.API_URL_CAMPAIGN_DETAIL, params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // findAsInt reads the nested results>campaignType path of the reply, and
                // ResourceHelper returns the screen class for that type.
                int campaignType = result.findAsInt("results>campaignType");
                startActivity(context, ResourceHelper.getIntentClassByCampaignType(campaignType), bundle, isPush);
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure the reply's errorStr is toasted and no screen opens.
                showShortToast(context, result.errorStr);
            }
        }, context);
    }

    private static void startActivity(Context context, Class clazz, Bundle bundle, boolean isPush) {
        Intent intent = getIntent(context, clazz, bundle);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity, so
        // isPush should be true for such a context.
        if (isPush) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent getIntent(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Opens the login screen with request code Constant.REQUEST_CODE_LOGIN; LoginActivity hands
     * the bundle back with its result.
     */
    public static void startLoginActivity(Activity activity, Bundle bundle) {
        startActivityForResult(activity, LoginActivity.class, bundle, Constant.REQUEST_CODE_LOGIN);
    }

    /**
     * 我的: shows HomeMineFragment when logged in, else the login screen, which returns the bundle
     * (key_previous_menu_pos, key_intent_menu_pos) to MainActivity.onActivityResult.
     */
    public static void startMineFragment(Context context, Bundle bundle) {
        // context must be an Activity, as both branches cast it; any other context throws
        // ClassCastException.
        if (CommonHelper.checkLogin()) {
            replaceFragment((Activity) context, new HomeMineFragment());
        } else {
            startLoginActivity((Activity) context, bundle);
        }
    }

    public static void startMineActivity(Context context) {
        if (CommonHelper.checkLogin()) {
            context.startActivity(new Intent(context, MineActivity.class));
        } else {
            // When not logged in, the login screen opens without a bundle, and context has to be
            // an Activity for the cast.
            startLoginActivity((Activity) context, null);
        }
    }

    public static void startMaintenanceActivity(Context context) {
        context.startActivity(new Intent(context, MaintenanceActivity.class));
    }

    /**
     * Launches the installed app of the type (Constant.APP_TYPE_*), else opens its download page.
     */
    public static void startAppByAppType(Context context, int appType) {
        PackageInfo packageInfo = CommonHelper.getPackageInfoByAppType(context, appType);
        // When no package info comes back, or the package has no launch intent, the download URL
        // for the type opens in the browser instead.
        Intent launch = packageInfo == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        if (launch != null) {
            context.startActivity(launch);
        } else {
            startBrowser(context, CommonHelper.getAppDownloadUrlByAppType(appType));
        }
    }

    /**
     * 打开浏览器
     */
    public static void startBrowser(Context context, String url) {
        // Uri.parse throws on a null url and startActivity throws when no app can view the link;
        // both land in the catch and show a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a context that is not an Activity start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            showShortToast(context, "网页地址错误");
        }
    }

    /**
     * 拨号: opens the dialer with the number filled in.
     */
    public static void makePhoneDial(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        try {
            // ACTION_DIAL fills the number into the dialer and leaves placing the call to the
            // user; spaces around the number are trimmed first.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the launch shows the permission tip.
            showShortToast(context, Constant.TIPS_APP_HAS_NO_PERMISSION_TO_CALL);
        }
    }

    /**
     * 相册选图, answered in onActivityResult with Constant.REQUEST_CODE_ALBUM.
     */
    public static void selectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chosen image comes back as the result Intent's data URI.
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_ALBUM);
    }

    /**
     * The list index of an XRecyclerView row position, which counts the refresh header (and an
     * added header view when hasHeaderView).
     */
    public static int getItemPosition(int pos, boolean hasHeaderView) {
        // E.g. with a header view, row position 3 is list index 1; without one it is index 2, and
        // the first data row (position 1) is index 0.
        return hasHeaderView ? pos - 2 : pos - 1;
    }

    /**
     * Shows the screen's empty view (R.id.rl_empty) when the list is empty, else hides it.
     */
    public static void switchEmptyView(Activity activity, List list) {
        // Searches the activity's views for rl_empty and hands what it finds to the overload
        // below.
        switchEmptyView(activity.findViewById(R.id.rl_empty), list);
    }

    public static void switchEmptyView(View view, List list) {
        // findViewById also matches the view itself
        View emptyView = view == null ? null : view.findViewById(R.id.rl_empty);
        if (emptyView != null) {
            // A null list counts as empty.
            emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checks the group's first button for Constant.SEX_MALE and its second for SEX_FEMALE; any
     * other value clears the group.
     */
    public static void initRadioGroupFromSex(RadioGroup radioGroup, int sex) {
        if (sex == Constant.SEX_MALE || sex == Constant.SEX_FEMALE) {
            // The child index is sex - 1, the inverse of getSexFromRadioGroup's index + 1, so the
            // two read and write the same buttons.
            radioGroup.check(radioGroup.getChildAt(sex - 1).getId());
        } else {
            // With nothing checked, getSexFromRadioGroup reads this back as SEX_UNKNOWN.
            radioGroup.clearCheck();
        }
    }

    /**
     * Constant.SEX_MALE or SEX_FEMALE by the checked button (first or second), SEX_UNKNOWN when
     * none is checked.
     */
    public static int getSexFromRadioGroup(RadioGroup radioGroup) {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) return Constant.SEX_UNKNOWN;
        // E.g. the second child checked gives index 1 and returns 2; a checked button that is not
        // a direct child of the group gives indexOfChild -1 and returns 0.
        return radioGroup.indexOfChild(radioGroup.findViewById(checkedId)) + 1;
    }

    /**
     * Sets a ListView inside a scrolling parent as high as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the height is left as it is.
        if (adapter == null) return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with no view to reuse, and measure(0, 0) passes
            // UNSPECIFIED specs, so a row reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so n rows need n - 1: three rows of 100 px with a 2 px
        // divider give 304, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        // Setting the params again requests a new layout at this height.
        listView.setLayoutParams(params);
    }
}
