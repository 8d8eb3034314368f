package com.sylatia.android_10000care.bean;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * One row of the conversation list: who it is with, what was said last and how much is unread.
 */
public abstract class Conversation {
    protected TIMConversationType type;
    protected String identify;
    protected String name;

    public String getIdentify() {
        return identify;
    }

    public abstract int getAvatar();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    /**
     * In seconds, as TimeUtil takes it.
     */
    public abstract long getLastMessageTime();
}
