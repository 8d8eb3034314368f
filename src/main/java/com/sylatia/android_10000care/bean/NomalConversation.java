/*
 * Adapts a TIM SDK conversation for the conversation list, copying its type and peer into
 * inherited fields and resolving name and avatar from them. Summary and time come from whichever
 * is newer, a draft or the last message, and the last message must be supplied through
 * setLastMessage.
 */
package com.sylatia.android_10000care.bean;

import android.content.Context;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.app.App;
import com.sylatia.android_10000care.ui.im.conversation.ChatActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class NomalConversation extends Conversation {
    private TIMConversation conversation;
    /**
     * Null until setLastMessage is called; with no draft, that gives an empty summary and a time
     * of 0.
     */
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }

    public void setLastMessage(Message message){
        lastMessage = message;
    }

    @Override
    public int getAvatar() {
        // Any other conversation type returns 0, which is not a valid drawable id.
        switch (type) {
            case C2C:
                return R.drawable.head_other;
            case Group:
                return R.drawable.head_group;
            default:
                return 0;
        }
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }

    @Override
    public String getLastMessageSummary() {
        if (conversation.hasDraft()) {
            //显示草稿
            TextMessage message = new TextMessage(conversation.getDraft());
            // A message at least as new as the draft wins, ties included; e.g. message at 120 and
            // draft at 100 shows the message summary, while message at 100 and draft at 120 shows
            // the draft label plus the draft text.
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()) {
                return lastMessage.getSummary();
            } else {
                return App.getApp().getString(R.string.conversation_draft) + message.getSummary();
            }
        }
        if (lastMessage == null) {
            return "";
        }
        return lastMessage.getSummary();
    }

    @Override
    public String getName() {
        if (type == TIMConversationType.Group) {
            name = GroupInfo.getInstance().getGroupName(identify);
            if (name.equals("")) {
                name = identify;
            }
        } else {
            //个人名称
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
            // Peers missing from the friend cache show their raw id as the name.
            if (profile == null) {
                name = identify;
            } else {
                name = profile.getName();
            }
        }
        return name;
    }

    @Override
    public long getUnreadNum() {
        return conversation == null ? 0 : conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    @Override
    public long getLastMessageTime() {
        if (conversation.hasDraft()) {
            //显示草稿
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()) {
                return lastMessage.getMessage().timestamp();
            } else {
                return conversation.getDraft().getTimestamp();
            }
        }
        if (lastMessage == null) {
            return 0;
        }
        return lastMessage.getMessage().timestamp();
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }
}
