/*
 * Stand-in for the Umeng share SDK's platform keys (com.umeng.socialize, not served): it keeps the
 * keys the app registers; ShareAction refuses a platform that has none.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        return KEYS.containsKey(platform.keyName());
    }
}
