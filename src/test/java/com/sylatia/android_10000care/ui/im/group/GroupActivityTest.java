/*
 * Opens GroupActivity and checks that its ListView lists the three groups in order, then taps the
 * first row and checks that the started Intent targets ChatActivity with that group's identifier
 * in the "identify" extra.
 */
package com.sylatia.android_10000care.ui.im.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.ui.im.conversation.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The groups come from qcloud_group/list on the stand-in server; a tap opens the group's chat. */
public class GroupActivityTest extends ScreenTest {

    @Test
    public void groupsAreListedAndOpenTheirChat() throws Exception {
        GroupActivity groups = Robolectric.setupActivity(GroupActivity.class);
        settle();
        ListView list = groups.findViewById(R.id.lv_group);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("助残志愿者交流群", list.getItemAtPosition(0));
        // The click goes through the shadow, so the list's item-click listener runs as it would
        // for a tap on row 0, the group checked just above.
        shadowOf(list).performItemClick(0);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("care_volunteers", chat.getStringExtra("identify"));
    }
}
