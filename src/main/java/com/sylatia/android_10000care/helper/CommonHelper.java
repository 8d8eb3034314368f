/*
 * Static helpers shared across the app. A request wrapper around HaoConnect reports success and
 * failure through one callback. Lookups map share, campaign and app type constants to URLs, tags
 * and installed package info. Small checks and conversions cover the environment, login state,
 * integer parsing and the time left until a given date.
 */
package com.sylatia.android_10000care.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.utils.UserInfoUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CommonHelper {

    /**
     * GET and POST share haoConnectRequest and differ only in the method constant passed to
     * HaoConnect.request.
     */
    public static void haoConnectPost(Context context, String apiUrl, Map<String, Object> params, OnHaoResultListener onHaoResultListener){
        haoConnectRequest(context, apiUrl, params, HaoConnect.METHOD_POST, onHaoResultListener);
    }

    public static void haoConnectGet(Context context, String apiUrl, Map<String, Object> params, OnHaoResultListener onHaoResultListener){
        haoConnectRequest(context, apiUrl, params, HaoConnect.METHOD_GET, onHaoResultListener);
    }

    /**
     * Both onSuccess and onFail forward to the same onComplete, so the listener cannot tell which
     * path ran and must inspect the result itself, as basicUserSave does with errorCode. The
     * listener must not be null, since neither path checks it.
     */
    private static void haoConnectRequest(Context context, String apiUrl, Map<String, Object> params, String method, OnHaoResultListener onHaoResultListener){
        HaoConnect.request(apiUrl, params, method, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                onHaoResultListener.onComplete(result);
            }
            @Override
            public void onFail(HaoResult result) {
                onHaoResultListener.onComplete(result);
            }
        }, context);
    }

    public interface OnHaoResultListener {
        void onComplete(HaoResult result);
    }

    /**
     * 获取分享链接
     * @param shareType 分享类型
     * @param id 详情id，拼接在链接末尾
     */
    public static String getShareUrl(int shareType, String id){
        // The link is host, then a path chosen by shareType, then the id. For example, shareType 2
        // with id "15" gives host + "news_detail.php?news_id=15". Any other shareType adds no path,
        // so the result is host plus id.
        StringBuilder shareUrl = new StringBuilder(HaoConfig.getAdpTypeHost());

        switch (shareType){
            case Constant.SHARE_TYPE_NEWS_DETAIL:
                shareUrl.append(Constant.WEB_NEWS_DETAIL);
                break;
            case Constant.SHARE_TYPE_ORG_DETAIL:
                shareUrl.append(Constant.WEB_SERVICE_DETAIL);
                break;
            case Constant.SHARE_TYPE_CAMPAIGN_DETAIL:
                shareUrl.append(Constant.WEB_CAMPAIGN_DETAIL);
                break;
        }

        // id must not be null, because length() is called on it. An empty id adds nothing, giving
        // the host plus the path only.
        if(id.length() > 0)
            shareUrl.append(id);

        return shareUrl.toString();
    }

    public static String getCampaignTypeTag(int campaignType){
        // Campaign types other than the four handled return the empty string.
        String tag = "";
        switch (campaignType){
            case Constant.CAMPAIGN_TYPE_ENROLL:
                tag = "报名";
                break;
            case Constant.CAMPAIGN_TYPE_LIVE:
                tag = "直播";
                break;
            case Constant.CAMPAIGN_TYPE_TICKET:
                tag = "抢票";
                break;
            case Constant.CAMPAIGN_TYPE_VOTE:
                tag = "评选";
                break;
        }
        return tag;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName){
        PackageInfo packageInfo = null;

        try {
            // Flags 0 asks for the basic package fields only. A package that is not installed
            // throws NameNotFoundException, which is logged, so the caller gets null and must
            // check for it.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public static PackageInfo getPackageInfoByAppType(Context context, int appType){

        String packageName = null;

        // An unknown app type leaves packageName null, and that null is still passed to
        // getPackageInfo.
        switch (appType){
            case Constant.APP_TYPE_YELLOW_PAGE:
                packageName = Constant.PACKAGE_NAME_YELLOW_PAGE;
                break;
            case Constant.APP_TYPE_SUN_CAREER:
                packageName = Constant.PACKAGE_NAME_SUN_CAREER;
                break;
            case Constant.APP_TYPE_SUN_CAREER_HR:
                packageName = Constant.PACKAGE_NAME_SUN_CAREER_HR;
                break;
            case Constant.APP_TYPE_JI_YING_SHOU:
                packageName = Constant.PACKAGE_NAME_JI_YING_SHOU;
                break;
        }

        return getPackageInfo(context, packageName);
    }

    public static String getAppDownloadUrlByAppType(int appType){

        // Any app type without a case below keeps this default link.
        String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.android_10000care";

        switch (appType){
            case Constant.APP_TYPE_YELLOW_PAGE:
                downloadUrl = Constant.APP_DOWNLOAD_URL_YELLOW_PAGE;
                break;
            case Constant.APP_TYPE_SUN_CAREER:
                downloadUrl = Constant.APP_DOWNLOAD_URL_SUN_CAREER;
                break;
            case Constant.APP_TYPE_SUN_CAREER_HR:
                downloadUrl = Constant.APP_DOWNLOAD_URL_SUN_CAREER_HR;
                break;
            case Constant.APP_TYPE_JI_YING_SHOU:{
                downloadUrl = "http://mobile.downloads.example/load/index.html";
                break;
            }
        }

        return downloadUrl;
    }

    public static boolean checkEnvDev(){
        // Dev mode means the HaoConnect "url" setting is exactly "test". equals is called on the
        // returned value, so that value must not be null.
        if(HaoConnect.getString("url").equals("test")){
            return true;
        }
        return false;
    }

    public static void basicUserSave(final Context context){
        API.getMyDetail(context, new API.OnHaoResultListener() {
            @Override
            public void onComplete(HaoResult result) {
                // The result is saved only on API_RESULT_OK, and any other result is dropped
                // without telling the caller. The cast requires context to be an Activity, or a
                // ClassCastException is thrown inside the callback.
                if (result.errorCode == API.API_RESULT_OK) {
                    UserInfoUtils.saveInfo((Activity) context, result);
                }
            }
        });
    }

    public static boolean checkLogin() {
        // Logged in means HaoConnect holds a non-empty user id, so null and "" both count as
        // logged out.
        return !TextUtils.isEmpty(HaoConnect.getUserid());
    }

    public static int getValidIntFromString(String str){

        int intResult = 0;
        // Null and empty give 0, and "42" gives 42. A non-numeric string such as "4a" throws
        // NumberFormatException, which is not caught here.
        if(!TextUtils.isEmpty(str)){
            intResult = Integer.parseInt(str);
        }

        return intResult;
    }

    /**
     * 输入日期字串，输出该时间之前的毫秒数
     */
    public static long getMillsBeforeDt(String dtString){

        long millsBeforeDt = 0;

        if (!TextUtils.isEmpty(dtString)) {
            // The string must match yyyy-MM-dd HH:mm:ss and is read in SimpleDateFormat's default
            // time zone, the device's. For example, a date one hour after now gives 3600000.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date date = df.parse(dtString);
                long dTime = date.getTime();

                long curTime = System.currentTimeMillis();
                // A time already in the past gives 0.
                if(curTime <= dTime) {
                    millsBeforeDt = dTime - curTime;
                }
            } catch (ParseException e) {
                // An unparseable string leaves the result at 0, the same as an empty string or a
                // past date.
                e.printStackTrace();
            }
        }

        return millsBeforeDt;
    }
}
