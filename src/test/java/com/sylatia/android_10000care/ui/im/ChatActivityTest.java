/*
 * Tests C2C chat under Robolectric across user switches done with imLogin. openChat gets the
 * Intent from ChatActivity.navToChat and builds the chat from it. The chat is then destroyed so
 * that ConversationActivity, built afterwards, reads the conversation's summary, draft and unread
 * count. The first test sends a message as one user and checks the other user's unread count
 * before and after opening the row. The second leaves text unsent and checks it comes back as the
 * draft.
 */
package com.sylatia.android_10000care.ui.im;

import static com.sylatia.android_10000care.ScreenTest.imLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.bean.NomalConversation;
import com.sylatia.android_10000care.ui.im.conversation.ChatActivity;
import com.sylatia.android_10000care.ui.im.conversation.ConversationActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A chat sends typed text, keeps unsent text as the draft, and the conversation list shows both. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void sentMessageShowsInTheChatAndAsTheConversationsSummary() {
        imLogin("chat_alice");
        ActivityController<ChatActivity> chat = openChat("chat_bob");
        EditText input = chat.get().findViewById(R.id.et_input);
        // Sending with an empty input adds no message.
        chat.get().findViewById(R.id.btn_send).performClick();
        idle();
        ListView messages = chat.get().findViewById(R.id.lv_message);
        assertEquals(0, messages.getAdapter().getCount());

        input.setText("你好，鲍勃");
        chat.get().findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals(1, messages.getAdapter().getCount());
        // A successful send clears the input box.
        assertEquals("", input.getText().toString());
        // Destroying the chat before building the list makes the list read the conversation as it
        // stands after the chat is closed.
        chat.pause().stop().destroy();

        ConversationActivity list = Robolectric.setupActivity(ConversationActivity.class);
        idle();
        NomalConversation row = (NomalConversation) ((ListView) list.findViewById(R.id.lv_conversation)).getItemAtPosition(0);
        assertEquals("chat_bob", row.getName());
        assertEquals("你好，鲍勃", row.getLastMessageSummary());

        // Logged in as the receiver, the same message appears as one unread in that user's list.
        imLogin("chat_bob");
        ConversationActivity bobs = Robolectric.setupActivity(ConversationActivity.class);
        idle();
        ListView bobsList = bobs.findViewById(R.id.lv_conversation);
        assertEquals(1L, ((NomalConversation) bobsList.getItemAtPosition(0)).getUnreadNum());
        // Opening the row starts the chat, and the unread count then reads 0.
        shadowOf(bobsList).performItemClick(0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0L, ((NomalConversation) bobsList.getItemAtPosition(0)).getUnreadNum());
    }

    @Test
    public void unsentTextIsKeptAsTheDraft() {
        imLogin("draft_carol");
        ActivityController<ChatActivity> chat = openChat("draft_dave");
        ((EditText) chat.get().findViewById(R.id.et_input)).setText("还没写完");
        // The text is left unsent; closing the chat is what stores it as the draft.
        chat.pause().stop().destroy();

        ConversationActivity list = Robolectric.setupActivity(ConversationActivity.class);
        idle();
        NomalConversation row = (NomalConversation) ((ListView) list.findViewById(R.id.lv_conversation)).getItemAtPosition(0);
        assertEquals("[草稿]还没写完", row.getLastMessageSummary());
        // Opening the same chat again puts the draft back into the input box.
        assertEquals("还没写完", ((TextView) openChat("draft_dave").get().findViewById(R.id.et_input)).getText().toString());
        // A conversation that was never opened in a chat has no draft.
        assertNull(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "nobody").getDraft());
    }

    /**
     * Goes through navToChat on a throwaway activity so the chat is built from the Intent the app
     * itself makes, then idles so the chat's queued work has run.
     */
    private static ActivityController<ChatActivity> openChat(String peer) {
        ChatActivity.navToChat(Robolectric.setupActivity(android.app.Activity.class), peer, TIMConversationType.C2C);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        idle();
        return chat;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
