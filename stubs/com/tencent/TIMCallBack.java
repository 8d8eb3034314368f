// Stand-in for the Tencent IM SDK's result callback (com.tencent TIM*).
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
