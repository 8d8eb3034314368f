package com.sylatia.android_10000care.bean;

import com.tencent.TIMMessage;

/**
 * Wraps a TIMMessage; each subclass tells in one line what its kind of message holds.
 */
public abstract class Message {
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    public abstract String getSummary();
}
