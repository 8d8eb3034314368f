/*
 * Tests two rules of the IM beans. MessageFactory chooses a wrapper class by the message's first
 * element, and NomalConversation shows the draft only when it is newer than the last message. The
 * draft test sends a real message through the IM conversation and idles the main looper so the
 * send completes. It then sets an older draft and later a newer one, and compares the summary and
 * time the conversation reports. A sleep of over a second keeps the two draft timestamps apart.
 */
package com.sylatia.android_10000care.bean;

import static com.sylatia.android_10000care.ScreenTest.imLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylatia.android_10000care.config.Constant;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM beans' rules: the wrapper by element type, and the draft against the last message. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageTest {

    @Test
    public void messageFactoryPicksTheWrapperByTheFirstElementsType() {
        // The first element is a group tip and the second is text; the factory returns
        // GroupTipMessage, so only the first element decides the wrapper.
        TIMMessage tips = new TIMMessage();
        tips.addElement(new TIMGroupTipsElem(TIMGroupTipsType.Join, "u1"));
        tips.addElement(new TIMTextElem());
        Message tip = MessageFactory.getMessage(tips);
        assertTrue(tip instanceof GroupTipMessage);
        assertEquals("u1 加入了群", tip.getSummary());
        assertTrue(MessageFactory.getMessage(new TextMessage("你好").getMessage()) instanceof TextMessage);
        // A custom message built with the danmu command keeps both its text, as the summary, and
        // its command after going through the factory.
        Message custom = MessageFactory.getMessage(new CustomMessage(Constant.IMCMD_DANMU, "加油").getMessage());
        assertEquals("加油", custom.getSummary());
        assertEquals(Constant.IMCMD_DANMU, ((CustomMessage) custom).getCmd());
    }

    @Test
    public void aDraftNewerThanTheLastMessageIsShownInstead() throws Exception {
        imLogin("draft_user");
        TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "draft_peer");
        NomalConversation conversation = new NomalConversation(timConversation);
        // This draft is built before the message is sent, and the assert below shows it counts as
        // older than the message even though it is attached afterwards.
        TIMMessageDraft older = draft("未发送");
        conversation.setLastMessage(send(timConversation, "已发送"));
        timConversation.setDraft(older);
        assertEquals("已发送", conversation.getLastMessageSummary());

        // Waiting just over a second makes the next draft's timestamp later than the sent
        // message's, even if timestamps are kept only to the second.
        Thread.sleep(1100);
        timConversation.setDraft(draft("未发送"));
        assertEquals("[草稿]未发送", conversation.getLastMessageSummary());
        // When the draft wins, the conversation's time is the draft's timestamp rather than the
        // message's.
        assertEquals(timConversation.getDraft().getTimestamp(), conversation.getLastMessageTime());
    }

    /**
     * The callbacks do nothing; idling the main looper afterwards lets the send complete before
     * the wrapper is returned for setLastMessage.
     */
    private static TextMessage send(TIMConversation conversation, String text) {
        TextMessage message = new TextMessage(text);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(TIMMessage timMessage) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /**
     * Builds a draft holding one text element, which is what the summary shows after the "[草稿]"
     * prefix.
     */
    private static TIMMessageDraft draft(String text) {
        TIMMessageDraft draft = new TIMMessageDraft();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        draft.addElem(elem);
        return draft;
    }
}
