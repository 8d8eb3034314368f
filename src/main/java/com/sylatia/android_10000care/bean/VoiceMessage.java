package com.sylatia.android_10000care.bean;

import com.tencent.TIMMessage;

/**
 * A voice message; the app does not open it, its summary names its kind.
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
