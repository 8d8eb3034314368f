/*
 * Launches screens from an action map that carries an ad type and a value. One type opens the URL
 * in an external app through an ACTION_VIEW intent. Another opens it inside AdvWebView through the
 * generic startActivity(Context, Class, Bundle, boolean). Any other type or a null map does
 * nothing, and an empty value shows a short toast.
 */
package com.sylatia.android_10000care.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylatia.android_10000care.activity.AdvWebView;

import java.util.Map;

/**
 * UI辅助类
 */
class UIHelper {

    /**
     * 点击事件内容处理
     * 
     * @param context
     * @param actionMap
     *            操作类型与操作值
     */
    public static void startActivity(Context context,
            Map<String, Object> actionMap) {
        if (actionMap != null) {

            String adType = null;
            String adValue = null;
            if (actionMap.containsKey("adType")) {
                // Values are read with toString(), so the map may hold any object type under these
                // keys.
                adType = actionMap.get("adType").toString();
            }

            if (actionMap.containsKey("adValue")) {
                adValue = actionMap.get("adValue").toString();
            }

            if (!TextUtils.isEmpty(adType)) {
                if (adType.equals(AdTypeBean.ADTYPE_OTHER_BROWSER)) {
                    if (!TextUtils.isEmpty(adValue)) {
                        startSystemWebUrl(context, adValue);
                    } else {
                        com.sylatia.android_10000care.helper.UIHelper.showShortToast(context, "外链地址为空！");
                    }
                } else if (adType.equals(AdTypeBean.ADTYPE_APP_BROWSER)) {
                    if (!TextUtils.isEmpty(adValue)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("adType", adType);
                        bundle.putString("adValue", adValue);
                        // The URL is stored under both adValue and action_value, so the receiving
                        // screen finds it under either key.
                        bundle.putString("action_value", adValue);
                        // false means no new-task flag is added, so the page opens in the caller's
                        // task.
                        startActivity(context, AdvWebView.class, bundle, false);
                    } else {
                        com.sylatia.android_10000care.helper.UIHelper.showShortToast(context, "内链地址为空！");
                    }
                }
            }

        }
    }

    /**
     * 打开浏览器
     * 
     * @param context
     * @param url
     */
    private static void startSystemWebUrl(Context context, String url) {
        // Any failure, such as no installed app able to handle the URI, becomes a toast instead of
        // an exception to the caller.
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets this run from any Context, not only an Activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            com.sylatia.android_10000care.helper.UIHelper.showShortToast(context, "网页地址错误");
        }
    }

    /**
     * activity跳转
     * 
     * @param context
     * @param clazz
     * @param bundle
     * @param ispush
     *            是否要加入新的任务栈
     */
    public static void startActivity(Context context, Class clazz,
            Bundle bundle, boolean ispush) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        if (ispush) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
