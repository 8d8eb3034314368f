package com.sylatia.android_10000care.bean;

import com.tencent.TIMMessage;

/**
 * A image message; the app does not open it, its summary names its kind.
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
