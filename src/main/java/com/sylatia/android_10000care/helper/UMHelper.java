/*
 * Starts a share of one web page to the chosen platform through the Umeng share action and reports
 * the outcome in a toast on the given activity.
 */
package com.sylatia.android_10000care.helper;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享辅助类.
 */
public class UMHelper {

    /**
     * Shares the web page to the platform and toasts the outcome.
     */
    public static void shareWeb(final Activity activity, SHARE_MEDIA platform, UMWeb web) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Nothing is shown when the share begins; the toasts report its end.
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        // Reached when the platform reports success; error and cancel get their
                        // own texts below.
                        UIHelper.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        UIHelper.showShortToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        UIHelper.showShortToast(activity, "分享取消");
                    }
                })
                .share();
    }
}
