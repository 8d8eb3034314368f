/*
 * Shows one IM conversation chosen by the identify and type extras, fetched from TIMManager in
 * onCreate. Up to 100 messages are loaded once into the messages list, which backs an ArrayAdapter
 * that aligns the user's own messages to the end. Sending appends the sent message to the same
 * list and redraws. A saved draft fills the input box at start, and onPause writes the box back as
 * the draft or clears it. For C2C chats the friend profile is refreshed so the title can switch
 * from the raw id to the name.
 */
package com.sylatia.android_10000care.ui.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AppActivity;
import com.sylatia.android_10000care.bean.FriendProfile;
import com.sylatia.android_10000care.bean.FriendshipInfo;
import com.sylatia.android_10000care.bean.GroupInfo;
import com.sylatia.android_10000care.bean.Message;
import com.sylatia.android_10000care.bean.MessageFactory;
import com.sylatia.android_10000care.bean.TextMessage;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.TimeUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天: the messages of one conversation, with a box to send text; unsent text is kept as the draft.
 */
public class ChatActivity extends AppActivity {

    /**
     * Peer id for C2C or group id for Group; used for the conversation, the title and the profile
     * lookups.
     */
    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    /**
     * Backing list of the adapter; every change is followed by showMessages, which calls
     * notifyDataSetChanged.
     */
    private final List<Message> messages = new ArrayList<>();
    private ArrayAdapter<Message> adapter;
    private ListView listView;
    private EditText etInput;
    private TextView tvTitle;

    /**
     * Callers must pass both extras; onCreate reads them back by the same keys and casts type from
     * a Serializable.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, identify);

        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        listView = findViewById(R.id.lv_message);
        // tv_content is the view ArrayAdapter fills with toString(); getView then overwrites it
        // with the message summary.
        adapter = new ArrayAdapter<Message>(this, R.layout.item_chat_message, R.id.tv_content, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The row root is cast to LinearLayout so its gravity can push own messages to the
                // end and others' to the start; the sender line shows 我 for one's own.
                Message message = getItem(position);
                ((LinearLayout) view).setGravity(message.isSelf() ? Gravity.END : Gravity.START);
                ((TextView) view.findViewById(R.id.tv_sender)).setText((message.isSelf() ? "我" : message.getSender())
                        + "  " + TimeUtil.getChatTimeStr(message.getMessage().timestamp()));
                ((TextView) view.findViewById(R.id.tv_content)).setText(message.getSummary());
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The draft is wrapped in TextMessage only to reuse its summary as the input text.
        if (conversation.hasDraft()) {
            etInput.setText(new TextMessage(conversation.getDraft()).getSummary());
        }

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
                // Only C2C chats with a known profile react; tapping a group title does nothing.
                if (type == TIMConversationType.C2C && profile != null) {
                    profile.onClick(ChatActivity.this);
                }
            }
        });
        // Shown at once from cached info, then again when the refresh finishes, so the title goes
        // from id to name without waiting.
        showTitle();
        if (type == TIMConversationType.C2C) {
            FriendshipInfo.getInstance().refresh(Collections.singletonList(identify), new Runnable() {
                @Override
                public void run() {
                    showTitle();
                }
            });
        }
        loadMessages();
    }

    private void showTitle() {
        String name = "";
        if (type == TIMConversationType.Group) {
            name = GroupInfo.getInstance().getGroupName(identify);
        } else if (FriendshipInfo.getInstance().getProfile(identify) != null) {
            name = FriendshipInfo.getInstance().getProfile(identify).getName();
        }
        // Falls back to the id when no name is known, e.g. an empty group name shows the group id.
        tvTitle.setText(TextUtils.isEmpty(name) ? identify : name);
    }

    private void loadMessages() {
        // Asks for at most 100 messages; on error the list stays as it was.
        conversation.getMessage(100, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                messages.clear();
                for (TIMMessage timMessage : timMessages) {
                    Message message = MessageFactory.getMessage(timMessage);
                    // Null results from MessageFactory are skipped rather than shown.
                    if (message != null) {
                        messages.add(message);
                    }
                }
                showMessages();
            }
        });
    }

    private void showMessages() {
        adapter.notifyDataSetChanged();
        // Scrolls to the last row, then marks the conversation read, since its messages are now on
        // screen.
        listView.setSelection(messages.size() - 1);
        conversation.setReadMessage();
    }

    /**
     * Sends the typed text; an empty box sends nothing.
     */
    private void send() {
        // Trimmed, so a box of only spaces counts as empty and sends nothing.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Final so the success callback can add this same object to the list without reloading.
        final TextMessage message = new TextMessage(text);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                UIHelper.showShortToast(context, Constant.TIPS_IM_NOT_LOGIN);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The box is cleared and the message shown only after the send succeeds; on error
                // the text stays in the box.
                etInput.setText("");
                messages.add(message);
                showMessages();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same trimming as send: blank text clears the stored draft instead of saving spaces.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            conversation.setDraft(null);
        } else {
            // The draft holds one text element with the box's content, which onCreate reads back
            // through TextMessage.
            TIMMessageDraft draft = new TIMMessageDraft();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            draft.addElem(elem);
            conversation.setDraft(draft);
        }
    }
}
