/*
 * Drives a live room under Robolectric: first as a viewer on the play screen, then as the owner on
 * the push screen, both given the same group id. Each Intent carries the group id and a stream
 * URL; the screen's TXCloudVideoView then reports a state string that names that URL. Chat is sent
 * through the message dialog, and rows are read back by building adapter views. The owner's check
 * relies on the viewer's message staying in the group after imLogin switches users in the same
 * test. The main looper is idled after each step so that queued work runs before asserting.
 */
package com.sylatia.android_10000care.activity;

import static com.sylatia.android_10000care.ScreenTest.imLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A viewer plays the live URL, joins the live group and chats in it; the owner's push screen shows that chat. */
@RunWith(RobolectricTestRunner.class)
public class TCLinkMicLiveRoomTest {

    @Test
    public void viewerPlaysTheStreamAndChatsInTheLiveGroup() {
        imLogin("room_viewer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCLinkMicLivePlayActivity.class);
        intent.putExtra("key_tc_group_id", "room_group");
        intent.putExtra("ley_live_play_url", "http://127.0.0.1/live/9.flv");
        TCLinkMicLivePlayActivity play = Robolectric.buildActivity(TCLinkMicLivePlayActivity.class, intent).setup().get();
        // Idling runs the work that setup queued on the main looper, so the player state has been
        // set before it is read.
        idle();
        assertEquals("播放中 http://127.0.0.1/live/9.flv", ((TXCloudVideoView) play.findViewById(R.id.video_view)).getState());

        play.findViewById(R.id.btn_message).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_msg)).setText("主播好");
        dialog.findViewById(R.id.btn_send).performClick();
        idle();
        ListView chat = play.findViewById(R.id.lv_chat);
        // The count is 2 and the viewer's message sits at index 1, so one chat entry comes before
        // it.
        assertEquals(2, chat.getAdapter().getCount());
        assertEquals("room_viewer: 主播好", text(chat, 1));
        // The test keeps using the earlier dialog reference, so it relies on this button showing
        // the same Dialog again.
        play.findViewById(R.id.btn_message).performClick();
        idle();  // the dialog shows: its views are attached, so the toggle's debounced click is re-enabled
        // Once the toggle is on, the sent text is shown with the "[弹幕]" prefix instead of as a
        // plain chat line.
        dialog.findViewById(R.id.tb_dm).performClick();
        ((EditText) dialog.findViewById(R.id.et_input_msg)).setText("加油");
        dialog.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("[弹幕] room_viewer: 加油", text(chat, 2));

        // Switching the IM login to the owner before building the push screen makes that screen
        // join the group as the owner.
        imLogin("room_owner");
        intent = new Intent(RuntimeEnvironment.getApplication(), TCLinkMicLivePushActivity.class);
        intent.putExtra("key_tc_group_id", "room_group");
        intent.putExtra("key_live_push_url", "rtmp://127.0.0.1/live/9");
        TCLinkMicLivePushActivity push = Robolectric.buildActivity(TCLinkMicLivePushActivity.class, intent).setup().get();
        idle();
        assertEquals("推流中 rtmp://127.0.0.1/live/9", ((TXCloudVideoView) push.findViewById(R.id.video_view)).getState());
        // Index 1 of the owner's chat holds the viewer's first message, which shows the push
        // screen reads the chat already in the group.
        assertEquals("room_viewer: 主播好", text(push.findViewById(R.id.lv_chat), 1));
    }

    /**
     * Builds the row with a null convertView, so a new view is inflated for that position and its
     * tv_chat text is read without the list being laid out.
     */
    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_chat)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper. The tests call it after each action whose effects
     * are delivered through the looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
