// Stand-in for the Tencent IM SDK's conversation (com.tencent TIM*): one user's view of a chat with a
// peer or a group, over the in-memory message list that TIMManager keeps.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages;
    private TIMMessageDraft draft;
    private int readCount;

    TIMConversation(String owner, TIMConversationType type, String peer, List<TIMMessage> messages) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
        this.messages = messages;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** null removes the draft. */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    /** Messages from others that came after the owner last read this conversation. */
    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            long count = 0;
            for (int i = readCount; i < messages.size(); i++) {
                if (!owner.equals(messages.get(i).getSender())) count++;
            }
            return count;
        }
    }

    public void setReadMessage() {
        synchronized (TIMManager.getInstance()) {
            readCount = messages.size();
        }
    }

    int messageCount() {
        return messages.size();
    }

    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callBack) {
        if (!owner.equals(TIMManager.getInstance().getLoginUser()) || owner.isEmpty()) {
            TIMManager.getInstance().post(new Runnable() {
                public void run() {
                    callBack.onError(6014, "not logged in");
                }
            });
            return;
        }
        synchronized (TIMManager.getInstance()) {
            message.sent(owner);
            messages.add(message);
        }
        TIMManager.getInstance().post(new Runnable() {
            public void run() {
                callBack.onSuccess(message);
            }
        });
    }

    /** The latest count messages, oldest first. */
    public void getMessage(int count, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> list;
        synchronized (TIMManager.getInstance()) {
            // Oldest message first here, whereas the SDK's list puts the newest message first.
            list = new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        }
        TIMManager.getInstance().post(new Runnable() {
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }
}
