/*
 * Holds constants shared across the app: broadcast action strings, and request codes for picking
 * and for cropping an image. It also holds two static fields that are not final, WECHAT_APPID and
 * isAppRunningForeground, which any code can reassign.
 */
package com.sylatia.android_10000care.app;

public class AppControl {

    public static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";


    /**
     * 广播接收退出登录标志 其他设备登录
     */
    public static final String HX_OTHER_DEVICE_LOGIN = "hx_other_device_login";
    /**
     * 广播接收退出登录标志 群组变动
     */
    public static final String HX_GROUP_CHANGE = "hx_group_change";



    /**
     * Broadcast action string; a sender and its receiver only match if both use exactly this
     * value.
     */
    public static final String HX_MESSAGE_BROADCAST = "hx.message.broadcast.me";

    public static final String XG_MESSAGE_BROADCAST = "xg.message.broadcast.me";

    public static final String XH_PUSH = "xg_push";


    //app可见状态
    public static boolean isAppRunningForeground = false;
    /**
     * 从相册/拍照选择图片 请求码
     */
    public static final int REQUEST_CODE_SELECT_IMAGE_BY_PHOTO = 1111;
    /**
     * 裁剪 请求码
     */
    public static final int REQUEST_CODE_CROP_SELECT_IMAGE = 1112;
}
