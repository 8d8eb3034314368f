package com.sylatia.android_10000care.bean;

import com.tencent.TIMMessage;

/**
 * A video message; the app does not open it, its summary names its kind.
 */
public class VideoMessage extends Message {

    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }
}
