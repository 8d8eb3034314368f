package com.sylatia.android_10000care.im.login;

import android.content.Context;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * Logs into the IM service with the account and password that the app's server hands out, and tells
 * the one callback set how it went.
 */
public class TCLoginMgr {
    private static TCLoginMgr instance;
    private Context context;
    private String identifier;
    private String password;
    private TCLoginCallback callback;

    public static synchronized TCLoginMgr getInstance() {
        if (instance == null) {
            instance = new TCLoginMgr();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The result comes later on the main thread, so a callback set right after this call gets it.
     */
    public void pwdLogin(String identifier, String password) {
        this.identifier = identifier;
        this.password = password;
        TIMManager.getInstance().login(identifier, password, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Logs in again with the last account, e.g. after its signature expired.
     */
    public void reLogin() {
        if (identifier != null) {
            pwdLogin(identifier, password);
        }
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        this.callback = callback;
    }

    public void removeTCLoginCallback() {
        callback = null;
    }

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }
}
