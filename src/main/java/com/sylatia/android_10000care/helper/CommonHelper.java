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
import com.sylatia.android_10000care.utils.UserInfoUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CommonHelper {

    public static void haoConnectPost(Context context, String apiUrl, Map<String, Object> params, OnHaoResultListener onHaoResultListener){
        haoConnectRequest(context, apiUrl, params, HaoConnect.METHOD_POST, onHaoResultListener);
    }

    public static void haoConnectGet(Context context, String apiUrl, Map<String, Object> params, OnHaoResultListener onHaoResultListener){
        haoConnectRequest(context, apiUrl, params, HaoConnect.METHOD_GET, onHaoResultListener);
    }

    /**
     * onHaoResultListener is used inside the anonymous handler, so it must be effectively final,
     * and it must not be null.
     */
    private static void haoConnectRequest(Context context, String apiUrl, Map<String, Object> params, String method, OnHaoResultListener onHaoResultListener){
        HaoConnect.request(apiUrl, params, method, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // Success and failure both arrive at one onComplete callback, so the caller has to
                // tell them apart by the result itself.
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
     * @param adType 分享类型
     * @param id 详情id，拼接在链接末尾
     */
    public static String getShareUrl(int adType, String id){
        // The link is host, then a path chosen by adType, then the id. For example, adType 2 with
        // id "15" gives host + "news_detail.php?news_id=15". Any other adType adds no path, so the
        // result is host plus id.
        StringBuilder shareUrl = new StringBuilder(HaoConfig.getAdpTypeHost());

        switch (adType){
            case 2:
                shareUrl.append("news_detail.php?news_id=");
                break;
            case 4:
                shareUrl.append("service_detail.php?service_id=");
                break;
            case 6:
                shareUrl.append("campaign/?id=");
                break;
        }

        // A null id throws here; an empty id leaves the link ending at "=".
        if(id.length() > 0)
            shareUrl.append(id);

        return shareUrl.toString();
    }

    /**
     * Any campaignType other than 1 to 4 gives an empty tag.
     */
    public static String getCampaignTypeTag(int campaignType){
        String tag = "";
        switch (campaignType){
            case 1:
                tag = "报名";
                break;
            case 2:
                tag = "直播";
                break;
            case 3:
                tag = "抢票";
                break;
            case 4:
                tag = "评选";
                break;
        }
        return tag;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName){
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    /**
     * An appType other than 1 to 4 leaves packageName null, which is passed on to
     * getPackageManager().getPackageInfo.
     */
    public static PackageInfo getPackageInfoByAppType(Context context, int appType){

        String packageName = null;

        switch (appType){
            case 1:
                packageName = "com.sylatia.canzhaopin";
                break;
            case 2:
                packageName = "com.sylatia.canzhaopin";
                break;
            case 3:
                packageName = "com.sylatia.canzhaopinhr";
                break;
            case 4:
                packageName = "com.sylatia.revenue";
                break;
        }

        return getPackageInfo(context, packageName);
    }

    public static String getAppDownloadUrlByAppType(int appType){

        // The default is also used for any appType outside 1 to 4.
        String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.android_10000care";

        switch (appType){
            case 1:
                downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopin";
                break;
            case 2:
                downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopin";
                break;
            case 3:
                downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopinhr";
                break;
            case 4:{
                downloadUrl = "http://mobile.downloads.example/load/index.html";
                break;
            }
        }

        return downloadUrl;
    }

    public static boolean checkEnvDev(){
        // This throws if HaoConnect.getString("url") returns null.
        if(HaoConnect.getString("url").equals("test")){
            return true;
        }
        return false;
    }

    public static void basicUserSave(final Context context){
        API.getMyDetail(context, new API.OnHaoResultListener() {
            @Override
            public void onComplete(HaoResult result) {
                if (result.errorCode == 0) {
                    // The cast requires the context passed in to be an Activity; any other Context
                    // throws ClassCastException.
                    UserInfoUtils.saveInfo((Activity) context, result);
                }
            }
        });
    }

    public static boolean checkLogin() {
        return !TextUtils.isEmpty(HaoConnect.getUserid());
    }

    /**
     * Empty or null gives 0; text that is not a number still throws NumberFormatException.
     */
    public static int getValidIntFromString(String str){

        int intResult = 0;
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
            // SimpleDateFormat is not thread-safe, so a new one is made on each call. The parse
            // uses the device's default time zone.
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
                e.printStackTrace();
            }
        }

        return millsBeforeDt;
    }
}
