/*
 * Lists the IM conversations known to TIMManager and rebuilds them in every onResume. For each
 * conversation, refresh asks the SDK for its latest message. Each reply sets that message on the
 * wrapper and re-sorts the whole list by last-message time, newest first. sort also toggles the
 * empty view and redraws. C2C peers are gathered so their friend profiles can be refreshed, after
 * which the rows are redrawn.
 */
package com.sylatia.android_10000care.ui.im.conversation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AppActivity;
import com.sylatia.android_10000care.bean.FriendshipInfo;
import com.sylatia.android_10000care.bean.MessageFactory;
import com.sylatia.android_10000care.bean.NomalConversation;
import com.sylatia.android_10000care.utils.TimeUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表: the user's IM conversations, newest first; a tap opens the chat and marks it read.
 */
public class ConversationActivity extends AppActivity {

    /**
     * Backing list of the adapter; refresh clears and refills it, and sort reorders it in place.
     */
    private final List<NomalConversation> conversations = new ArrayList<>();
    private ArrayAdapter<NomalConversation> adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.lv_conversation);
        // tv_name is the view ArrayAdapter fills with toString(); getView overwrites it with the
        // name.
        adapter = new ArrayAdapter<NomalConversation>(this, R.layout.item_conversation, R.id.tv_name, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                NomalConversation conversation = getItem(position);
                ((ImageView) view.findViewById(R.id.iv_avatar)).setImageResource(conversation.getAvatar());
                ((TextView) view.findViewById(R.id.tv_name)).setText(conversation.getName());
                ((TextView) view.findViewById(R.id.tv_summary)).setText(conversation.getLastMessageSummary());
                ((TextView) view.findViewById(R.id.tv_time)).setText(TimeUtil.getTimeStr(conversation.getLastMessageTime()));
                // The badge shows the count and hides at zero, e.g. 3 shows "3" and 0 hides it.
                long unread = conversation.getUnreadNum();
                TextView tvUnread = view.findViewById(R.id.tv_unread);
                tvUnread.setText(String.valueOf(unread));
                tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NomalConversation conversation = conversations.get(position);
                // Marked read before opening, so when the user comes back onResume rebuilds the
                // row without the badge.
                conversation.readAllMessage();
                conversation.navToDetail(ConversationActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up new messages and read state after returning from a chat.
        refresh();
    }

    private void refresh() {
        conversations.clear();
        List<String> peers = new ArrayList<>();
        for (TIMConversation timConversation : TIMManager.getInstance().getConversationList()) {
            final NomalConversation conversation = new NomalConversation(timConversation);
            conversations.add(conversation);
            if (timConversation.getType() == TIMConversationType.C2C) {
                peers.add(timConversation.getPeer());
            }
            // Only the newest message is needed for the summary and time; replies arrive
            // asynchronously, each triggering its own sort.
            timConversation.getMessage(1, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    // A conversation with no messages keeps no last message.
                    if (!messages.isEmpty()) {
                        conversation.setLastMessage(MessageFactory.getMessage(messages.get(0)));
                    }
                    sort();
                }
            });
        }
        FriendshipInfo.getInstance().refresh(peers, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        // Sorts once at once so the list and empty view appear before any message reply; with no
        // conversations the empty view shows.
        sort();
    }

    private void sort() {
        Collections.sort(conversations, new Comparator<NomalConversation>() {
            @Override
            public int compare(NomalConversation a, NomalConversation b) {
                // Arguments are swapped for descending order, so a time of 200 comes before 100.
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
