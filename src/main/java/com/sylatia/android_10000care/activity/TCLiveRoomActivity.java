/*
 * Base for the live screens. initRoom reads the group id, opens that group's IM conversation,
 * wires an adapter over chatList to lv_chat and makes btn_message open the input dialog. loadChat
 * replaces chatList with recent history, and onTextSend sends a custom message and appends it once
 * the server accepts it. Both end in showChat, which refreshes, scrolls to the bottom and marks
 * the conversation read. Subclasses must call initRoom after setContentView and before loadChat or
 * any send, since both use conversation.
 */
package com.sylatia.android_10000care.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.bean.CustomMessage;
import com.sylatia.android_10000care.bean.Message;
import com.sylatia.android_10000care.bean.MessageFactory;
import com.sylatia.android_10000care.bean.TCChatEntity;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.widget.LiveMsgInputDialog;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a live room (the live group from the extra key_tc_group_id) shared by the push and
 * play screens: its messages in lv_chat, and btn_message opening LiveMsgInputDialog to send one.
 */
public abstract class TCLiveRoomActivity extends AppActivity implements LiveMsgInputDialog.OnTextSendListener {

    /**
     * Set by initRoom; subclasses also use it to join and quit the group.
     */
    protected String groupId;
    protected TIMConversation conversation;
    /**
     * Backing list of the adapter; it is changed in place, so the adapter sees each update after
     * notifyDataSetChanged.
     */
    private final List<TCChatEntity> chatList = new ArrayList<>();
    private ArrayAdapter<TCChatEntity> chatAdapter;
    private ListView lvChat;
    private LiveMsgInputDialog inputDialog;

    /**
     * Called after setContentView; the layout holds lv_chat and btn_message.
     */
    protected void initRoom() {
        groupId = getIntent().getStringExtra(Constant.KEY_TC_GROUP_ID);
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        lvChat = findViewById(R.id.lv_chat);
        chatAdapter = new ArrayAdapter<TCChatEntity>(this, R.layout.item_live_chat, R.id.tv_chat, chatList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each row reads "name: text", with a fixed tag in front when the type is
                // IMCMD_DANMU.
                TCChatEntity entity = getItem(position);
                ((TextView) view.findViewById(R.id.tv_chat)).setText(
                        (entity.getType() == Constant.IMCMD_DANMU ? "[弹幕] " : "") + entity.getSenderName() + ": " + entity.getContext());
                return view;
            }
        };
        lvChat.setAdapter(chatAdapter);
        // The dialog reports sends back through onTextSend, since this activity is its listener.
        inputDialog = new LiveMsgInputDialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        inputDialog.setOnTextSendListener(this);
        findViewById(R.id.btn_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.show();
            }
        });
    }

    protected void loadChat() {
        // Asks for up to 100 recent messages; on error the current list is kept unchanged.
        conversation.getMessage(100, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // Clearing first makes each load a full replacement rather than an append that
                // would duplicate entries.
                chatList.clear();
                for (TIMMessage timMessage : messages) {
                    Message message = MessageFactory.getMessage(timMessage);
                    // Any TIMMessage the factory maps to null is skipped.
                    if (message != null) {
                        chatList.add(toEntity(message));
                    }
                }
                showChat();
            }
        });
    }

    @Override
    public void onTextSend(String text, boolean dm) {
        // dm true sends an IMCMD_DANMU command and false sends plain text; the same CustomMessage
        // is reused for the local entry.
        final CustomMessage message = new CustomMessage(dm ? Constant.IMCMD_DANMU : Constant.IMCMD_PAILN_TEXT, text);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                UIHelper.showShortToast(context, Constant.TIPS_IM_NOT_LOGIN);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The message enters the list only after the server accepts it; on error a toast
                // is shown and nothing is added.
                chatList.add(toEntity(message));
                showChat();
            }
        });
    }

    private void showChat() {
        chatAdapter.notifyDataSetChanged();
        lvChat.setSelection(chatList.size() - 1);
        conversation.setReadMessage();
    }

    private TCChatEntity toEntity(Message message) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(message.getSender());
        entity.setContext(message.getSummary());
        // Only a CustomMessage carries a command; any other message gets type 0.
        entity.setType(message instanceof CustomMessage ? ((CustomMessage) message).getCmd() : 0);
        return entity;
    }
}
