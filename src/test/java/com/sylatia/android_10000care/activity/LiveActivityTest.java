/*
 * Drives LiveActivity through a campaign before, during and after its time, using activities and
 * services built by Robolectric. A reminder click starts NotificationService with a delay. The
 * captured intent is then replayed with no delay, and the result is read from the
 * NotificationManager shadow. The tests poll that shadow because posting is not immediate. The
 * open helper builds and settles the screen for an id, and remind starts the service directly.
 * Tests that depend on the viewer or the owner log in first, and the other tests run without a
 * login.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.widget.service.NotificationService;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A live campaign before (remind me), during (push or watch) and after (replay) its time. */
public class LiveActivityTest extends ScreenTest {

    @Test
    public void detailShowsAndFavoriteToggles() throws Exception {
        // The test logs in before opening, so the favorite click is expected to give the success
        // toast. NewsDetailActivity, by contrast, sends a user without a login to LoginActivity.
        login("zhangsan", "123456");
        LiveActivity live = open("2");
        assertEquals("手语公开课直播", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        live.findViewById(R.id.ib_favorite).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderIsKeptAndPostedWithItsTexts() throws Exception {
        // Asking for a reminder on a campaign that has not begun starts NotificationService with
        // delayTime set to the wait until its start, so the wait must be positive.
        open("2").findViewById(R.id.btn_start_notify).performClick();
        settle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(started.getLongExtra("delayTime", 0) > 0);
        // A second, freshly built screen for the same id shows the started-reminder button, so the
        // reminder outlives the activity that set it.
        assertEquals(View.VISIBLE, open("2").findViewById(R.id.btn_started_notify).getVisibility());

        // Reusing the captured intent with delayTime 0 lets the service post at once instead of
        // waiting for the start.
        started.putExtra("delayTime", 0L);
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The loop polls up to 100 times at 20 ms, about 2 s in all, and stops as soon as any
        // notification appears.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) Thread.sleep(20);
        // Notifications are keyed by the tag live and the live id as the number.
        Notification posted = shadowOf(manager).getNotification("live", 2);
        assertEquals("手语公开课直播", posted.tickerText.toString());
        assertEquals("手语公开课直播", shadowOf(posted).getContentTitle().toString());
        // Tapping the notification must reopen LiveActivity with the same id extra, passed as a
        // string.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LiveActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("id"));
    }

    @Test
    public void aStartWeeksAheadDelaysTheReminderByAllOfIt() {
        // Forty days in milliseconds is 40 × 24 × 60 × 60 × 1000 = 3,456,000,000. That is above
        // Integer.MAX_VALUE, so the product starts from a long literal, and the helper must return
        // the whole span.
        long ahead = 40L * 24 * 60 * 60 * 1000;
        // The start time is formatted with the same yyyy-MM-dd HH:mm:ss pattern that is handed to
        // the helper.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + ahead));
        // The 2000 ms delta absorbs the seconds the format drops and the time that passes between
        // the two reads of the clock.
        assertEquals(ahead, CommonHelper.getMillsBeforeDt(start), 2000);
    }

    @Test
    public void eachReminderOpensItsOwnLiveAndACancelledOneIsNotPosted() throws Exception {
        // Starting with a null intent and START_FLAG_RETRY, as a system restart of the service
        // does, must not throw before the real reminders arrive.
        Robolectric.buildService(NotificationService.class).create().get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        remind("2", 0);
        remind("5", 0);
        // Live 6 is delayed 300 ms so it can be cancelled before it fires, while lives 2 and 5
        // post at once.
        remind("6", 300);
        NotificationService.cancelNotification("live", 6);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The loop waits until both immediate notifications exist, for up to about 2 s.
        for (int i = 0; i < 100 && shadowOf(manager).size() < 2; i++) Thread.sleep(20);
        assertEquals("2", shadowOf(shadowOf(manager).getNotification("live", 2).contentIntent).getSavedIntent().getStringExtra("id"));
        assertEquals("5", shadowOf(shadowOf(manager).getNotification("live", 5).contentIntent).getSavedIntent().getStringExtra("id"));
        // Waiting 600 ms, twice the 300 ms delay, means a cancelled reminder that still fired
        // would already be posted.
        Thread.sleep(600);
        assertNull(shadowOf(manager).getNotification("live", 6));
    }

    /**
     * Starts a newly built NotificationService with a tag, a string id and a delay in milliseconds
     * as a long.
     */
    private static void remind(String id, long delay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationService.class)
                .putExtra("key_tag", "live").putExtra("id", id).putExtra("delayTime", delay);
        Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void ownerStartsThePushAndTheReminderIsCancelled() throws Exception {
        login("lisi", "654321");
        // The value is stored before open(), so LiveActivity can read it during setup.
        HaoConnect.putString("live5", "live5");
        LiveActivity live = open("5");
        // Once the owner has opened live 5, no reminder for tag live and id 5 is left pending.
        assertFalse(NotificationService.checkNotification("live", 5));
        live.findViewById(R.id.btn_start_live_push).performClick();
        settle();
        // The push screen must get a URL ending in the live id, an account built from the owner's
        // user id, and a group id built from the live id.
        Intent push = shadowOf(live).getNextStartedActivity();
        assertEquals(TCLinkMicLivePushActivity.class.getName(), push.getComponent().getClassName());
        assertTrue(push.getStringExtra("key_live_push_url").endsWith("/live/push/5"));
        assertEquals("care_user_2", push.getStringExtra("key_tc_account"));
        assertEquals("care_live_5", push.getStringExtra("key_tc_group_id"));
    }

    @Test
    public void viewerWatchesTheHlsStream() throws Exception {
        login("zhangsan", "123456");
        LiveActivity live = open("5");
        live.findViewById(R.id.btn_in_live).performClick();
        settle();
        Intent play = shadowOf(live).getNextStartedActivity();
        assertEquals(TCLinkMicLivePlayActivity.class.getName(), play.getComponent().getClassName());
        // The play URL must end in live 5's .m3u8 playlist. The group owner passed is the owner's
        // account, not the viewer's.
        assertTrue(play.getStringExtra("ley_live_play_url").endsWith("/live/5.m3u8"));
        assertEquals("care_user_1", play.getStringExtra("key_tc_account"));
        assertEquals("care_user_2", play.getStringExtra("key_tc_group_owner"));
    }

    @Test
    public void replayPlaysTheRecordedFile() throws Exception {
        // The test opens the screen without a login, and live 6 is past its time, so it offers
        // replay.
        LiveActivity live = open("6");
        live.findViewById(R.id.btn_re_play).performClick();
        settle();
        // The replay screen is built from the intent LiveActivity started, then settled so the
        // player can start on its own.
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        settle();
        TXCloudVideoView video = replay.findViewById(R.id.video_view);
        // Passing the state as the assertion message prints the actual state when the match fails.
        // The state must show the recorded file playing.
        assertTrue(video.getState(), video.getState().matches("播放中 .*/files/replay-6-part2.mp4"));
        // btn_play toggles between playing and paused. After a stop, it starts the same file
        // again.
        replay.findViewById(R.id.btn_play).performClick();
        settle();
        assertTrue(video.getState().startsWith("已暂停"));
        replay.findViewById(R.id.btn_stop).performClick();
        settle();
        assertEquals("未播放", video.getState());
        replay.findViewById(R.id.btn_play).performClick();
        settle();
        assertTrue(video.getState(), video.getState().matches("播放中 .*/files/replay-6-part2.mp4")); // started again
    }

    /**
     * Builds LiveActivity for the id through create, start and resume, then settles so its detail
     * reply is in before the caller reads any views.
     */
    private static LiveActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", id);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        settle();
        return live;
    }
}
