/*
 * Sets up the Tencent IM SDK once per process and signs the current app user into IM. The first
 * init call sets up the SDK, group settings, a user-status listener and the login manager, and
 * every init call then goes through loginIm. loginIm fetches IM credentials from the server and
 * hands them to a password login. The static flags are shared state: isImLogin turns true on login
 * success and false on forced offline or an expired signature.
 */
package com.sylatia.android_10000care.im;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.app.App;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.im.login.TCLoginMgr;
import com.tencent.TIMGroupSettings;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

public class TCIMManager {

    /**
     * Once set, later init calls skip SDK setup and only retry the login.
     */
    private static boolean isSdkInit = false;
    public static boolean isImLogin = false;

    public static void init(final Context context) {
        if (isSdkInit) {
            loginIm();
        } else {
            TIMManager.getInstance().disableAutoReport();
            TIMManager.getInstance().init(context);
            TIMGroupSettings groupSetting = new TIMGroupSettings(); //群组设置
            TIMManager.getInstance().initGroupSettings(groupSetting);
            // 设置用户状态变化监听
            TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
                // Sends the EXIT_APP intent through the app-local broadcast manager.
                public void onForceOffline() {
                    LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(Constant.EXIT_APP));
                    TCIMManager.isImLogin = false;
                }

                public void onUserSigExpired() {
                    // UserSig过期（非法）,需要重新登录
                    TCLoginMgr.getInstance().reLogin();
                    TCIMManager.isImLogin = false;
                }
            });
            // The login manager is initialized only after the SDK itself.
            TCLoginMgr.getInstance().init(context);
            isSdkInit = true;

            loginIm();
        }
    }


    private static void initImAccount(HaoResult result) {
        TCLoginMgr tcLoginMgr = TCLoginMgr.getInstance();
        tcLoginMgr.pwdLogin(result.findAsString("account"), result.findAsString("password"));
        tcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                TCIMManager.isImLogin = true;
            }

            @Override
            public void onFailure(int code, String msg) {

                // A failure only shows the message and leaves isImLogin as it was.
                UIHelper.showShortToast(App.getApp(), msg);
            }
        });
    }

    private static void loginImAccount() {
        API.haoConnectGet(App.getApp(), API.API_URL_MY_IM_ACCOUNT, null, result -> {
            // A non-OK result is dropped, so no IM login is attempted.
            if (result.errorCode == API.API_RESULT_OK) {
                initImAccount(result);
            }
        });
    }

    public static void loginIm() {
        // With no app user logged in, no credentials are requested.
        if (CommonHelper.checkLogin()) {
            loginImAccount();
        }
    }


}
