/*
 * Event object carrying one boolean, the success state of a WeChat payment, readable and settable
 * after construction.
 */
package com.sylatia.android_10000care.bean;

/**
 * 微信支付
 */
public class WXPayOkEvent {
    private boolean isOK;

    public WXPayOkEvent(boolean isOK) {
        this.isOK = isOK;
    }

    public boolean getState() {
        return isOK;
    }

    public void setState(boolean state) {
        this.isOK = state;
    }
}
