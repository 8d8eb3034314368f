// Stand-in for the Tencent IM SDK (com.tencent TIM*): a plain in-memory IM service inside the app's
// process. It keeps who is logged in, each user's conversations, the messages sent (shared by both
// sides of a chat and by a group's members), drafts and read marks. Callbacks come on the main looper.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<TIMMessage>> channels = new HashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public void disableAutoReport() {
    }

    public void init(Context context) {
    }

    public void initGroupSettings(TIMGroupSettings settings) {
    }

    /** No other device can take the account over here, so the listener is kept and never called. */
    public void setUserStatusListener(TIMUserStatusListener listener) {
    }

    /** Any non-empty identifier and signature log in; the account's data stays for its next login. */
    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(new Runnable() {
                public void run() {
                    callBack.onError(6017, "identifier or userSig is empty");
                }
            });
            return;
        }
        loginUser = identifier;
        post(new Runnable() {
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = loginUser + "|" + type + "|" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(loginUser, type, peer, channel(type, loginUser, peer));
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations that hold a message or a draft, including chats others began. */
    public synchronized List<TIMConversation> getConversationList() {
        for (String key : new ArrayList<>(channels.keySet())) {
            String[] users = key.split("\\|", 3);
            if (users[0].equals("C2C") && !channels.get(key).isEmpty()
                    && (users[1].equals(loginUser) || users[2].equals(loginUser))) {
                getConversation(TIMConversationType.C2C, users[1].equals(loginUser) ? users[2] : users[1]);
            }
        }
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.owner.equals(loginUser) && (conversation.hasDraft() || conversation.messageCount() > 0)) {
                list.add(conversation);
            }
        }
        return list;
    }

    /** One message list per group, and one per pair of users for a C2C chat. */
    synchronized List<TIMMessage> channel(TIMConversationType type, String user, String peer) {
        String key = type == TIMConversationType.Group ? "Group|" + peer
                : user.compareTo(peer) < 0 ? "C2C|" + user + "|" + peer : "C2C|" + peer + "|" + user;
        List<TIMMessage> messages = channels.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            channels.put(key, messages);
        }
        return messages;
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
