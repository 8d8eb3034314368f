/*
 * Drives the dream screens against BackendServer: DreamMoreActivity's list with its type and area
 * filters, paging and post button, DreamFragment's paging, DreamDetailActivity's like button, and
 * MyCreateRaiseActivity's text and voice posts. openList and openPost build a screen with setup()
 * and call settle() before returning. detail reads a dream back over HaoConnect, so a post is
 * judged by what the server stored. The posting tests expect new dreams to get ids 13 and then 14,
 * and tests that act as a user call login first.
 */
package com.sylatia.android_10000care.ui.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.Launcher;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.activity.LoginActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The dream list, its filters, the detail's like and posting a dream, against the stand-in server. */
public class DreamTest extends ScreenTest {

    /**
     * The extras choose the filter; settle() follows setup() so that callers read the counts only
     * after the first page's request.
     */
    static DreamMoreActivity openList(Intent intent) throws InterruptedException {
        DreamMoreActivity list = Robolectric.buildActivity(DreamMoreActivity.class, intent).setup().get();
        settle();
        return list;
    }

    /**
     * Adapter items are HaoResult rows, so titles are read from the data rather than from the row
     * views.
     */
    static String titleOf(DreamMoreActivity list, int row) {
        return ((HaoResult) list.adapter.getItem(row)).findAsString("title");
    }

    /** The stored dream, read back through crowdfunding/detail. */
    static HaoResult detail(String id) throws InterruptedException {
        // The anonymous handler writes into a one-element array; if onSuccess never runs, as for
        // an id that was never stored, found[0] stays null and so does the return value.
        HaoResult[] found = new HaoResult[1];
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HaoConnect.request("crowdfunding/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                found[0] = result;
            }
        }, RuntimeEnvironment.getApplication());
        settle();
        return found[0];
    }

    /**
     * Type id 3 leaves one dream; the unfiltered list then starts at ten rows and drops to one
     * after an area is picked from the first filter in ll_select.
     */
    @Test
    public void typePageListsItsRowsAndAnAreaPickedReachesTheRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class);
        intent.putExtra("crowdfunding_type_id", "3").putExtra("type_title", "康复").putExtra("title", "理想众筹");
        DreamMoreActivity typePage = openList(intent);
        assertEquals(1, typePage.adapter.getCount());
        assertEquals("一台新轮椅", titleOf(typePage, 0));

        DreamMoreActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class));
        assertEquals(10, list.adapter.getCount());
        ((LinearLayout) list.findViewById(R.id.ll_select)).getChildAt(0).performClick();
        settle();
        // row 0 is the whole city, row 7 the seventh area (杨浦区, id 7)
        assertEquals("上海市", list.styleList.getAdapter().getItem(0));
        // onItemClick is called directly with the row 7 view and position and id 7, as a tap would
        // pass them, so the chosen area goes into the next list request.
        list.onItemClick(list.styleList, list.styleList.getAdapter().getView(7, null, list.styleList), 7, 7);
        settle();
        assertEquals(1, list.adapter.getCount());
        assertEquals("开一家手工小店", titleOf(list, 0));
    }

    /**
     * With ten rows a page, a pull up, pull(..., false), brings page two's two rows for twelve in
     * all; a pull down, pull(..., true), reloads page one alone, so ten rows remain and row 0 is
     * the first dream again.
     */
    @Test
    public void pullingUpAddsTheSecondPageAndPullingDownBringsBackTheFirstAlone() throws Exception {
        DreamMoreActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class));
        Launcher.pull(list.findViewById(R.id.listView), false);
        settle();
        assertEquals(12, list.adapter.getCount());
        assertEquals("在家做网店客服", titleOf(list, 11));
        Launcher.pull(list.findViewById(R.id.listView), true);
        settle();
        assertEquals(10, list.adapter.getCount());
        assertEquals("小明的画画梦", titleOf(list, 0));
    }

    /**
     * If a failed pull up still moved the page number on, the next pull would ask for page three,
     * which holds nothing past the twelve dreams, and the count would stay at ten instead of
     * twelve.
     */
    @Test
    public void aPullUpThatFailsBringsTheSamePageOnTheNextPull() throws Exception {
        // The working host is kept so it can be put back after the one failing pull.
        String host = System.getProperty("haoconnect.host");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        DreamFragment dreams = new DreamFragment();
        // commitNow attaches the fragment synchronously, so its views such as scrollView exist
        // before settle() and the pulls.
        main.getFragmentManager().beginTransaction().add(android.R.id.content, dreams).commitNow();
        settle();
        System.setProperty("haoconnect.host", host + "files/"); // the backend answers 404
        Launcher.pull(dreams.scrollView, false);
        settle();
        System.setProperty("haoconnect.host", host);
        Launcher.pull(dreams.scrollView, false);
        settle();
        assertEquals(12, dreams.dreamPage.listViewAdapter.getCount());

        DreamMoreActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class));
        System.setProperty("haoconnect.host", host + "files/");
        Launcher.pull(list.findViewById(R.id.listView), false);
        settle();
        System.setProperty("haoconnect.host", host);
        Launcher.pull(list.findViewById(R.id.listView), false);
        settle();
        assertEquals(12, list.adapter.getCount());
        assertEquals("在家做网店客服", titleOf(list, 11));
    }

    @Test
    public void likingADetailShowsTheCountReadBack() throws Exception {
        login("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamDetailActivity.class).putExtra("id", "1");
        DreamDetailActivity detail = Robolectric.buildActivity(DreamDetailActivity.class, intent).setup().get();
        settle();
        TextView likes = detail.findViewById(R.id.tv_count_zan);
        assertEquals("1", likes.getText().toString());
        assertEquals("王芳", ((TextView) detail.findViewById(R.id.tv_volunteer_name)).getText().toString());
        assertEquals(2, detail.listViewNeed.getAdapter().getCount());

        detail.findViewById(R.id.bt_like).performClick();
        settle();
        assertEquals("2", likes.getText().toString());
        detail.findViewById(R.id.bt_like).performClick();
        settle();
        assertEquals("1", likes.getText().toString());
    }

    /**
     * Each call builds a fresh screen; tests that depend on storage set ShadowEnvironment's state
     * before calling it.
     */
    static MyCreateRaiseActivity openPost() throws InterruptedException {
        MyCreateRaiseActivity post = Robolectric.buildActivity(MyCreateRaiseActivity.class).setup().get();
        settle();
        return post;
    }

    @Test
    public void dreamsArePostedWithTextAndWithAVoiceNote() throws Exception {
        login("zhangsan", "123456");
        MyCreateRaiseActivity post = openPost();
        ((EditText) post.findViewById(R.id.content)).setText("希望有一架电子琴");
        post.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("希望有一架电子琴", detail("13").findAsString("content"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        post = openPost();
        View record = post.findViewById(R.id.record);
        // DOWN and UP share one downTime, so the view sees a single press. Idling the main looper
        // for a second moves SystemClock on by a second, which gives the one-second recording and
        // the "1s" label.
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s", ((TextView) post.findViewById(R.id.second)).getText().toString());
        post.findViewById(R.id.commit).performClick();
        settle();
        HaoResult voiced = detail("14");
        assertEquals("1", voiced.findAsString("voiceLength"));
        String voice = voiced.findAsString("voice");
        // Only the text after the last '/' of the voice value names the uploaded file; a non-empty
        // file in UPLOAD_DIR shows that the recording's bytes reached the server.
        assertTrue(new File(BackendServer.UPLOAD_DIR, voice.substring(voice.lastIndexOf('/') + 1)).length() > 0);
    }

    @Test
    public void withoutStorageNoRecordingStartsAndTheRecordButtonStays() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MyCreateRaiseActivity post = openPost();
        View record = post.findViewById(R.id.record);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, record.getVisibility());
        assertNotEquals(View.VISIBLE, post.findViewById(R.id.listen).getVisibility());
    }

    @Test
    public void leavingThePostScreenWhileRecordingStopsTheRecorder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<MyCreateRaiseActivity> c = Robolectric.buildActivity(MyCreateRaiseActivity.class).setup();
        long down = SystemClock.uptimeMillis();
        c.get().findViewById(R.id.record).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        c.pause().stop().destroy();
        assertFalse(ShadowLog.getLogsForTag("MP3Recorder").isEmpty());
    }

    @Test
    public void aDreamWithNeitherTextNorVoiceIsRefused() throws Exception {
        login("zhangsan", "123456");
        MyCreateRaiseActivity post = openPost();
        post.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("请填写理想说明，或录音说明您的理想", ShadowToast.getTextOfLatestToast());
        // detail("13") is null because the refused post left id 13 unused.
        assertEquals(null, detail("13"));
    }

    @Test
    public void onlyALoggedInDisabledPersonMayPostADream() throws Exception {
        DreamMoreActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class));
        list.findViewById(R.id.btn_send_dream).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        login("lisi", "654321");
        list = openList(new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class));
        list.findViewById(R.id.btn_send_dream).performClick();
        assertEquals("请先认证残疾证编号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        login("zhangsan", "123456");
        list = openList(new Intent(RuntimeEnvironment.getApplication(), DreamMoreActivity.class));
        list.findViewById(R.id.btn_send_dream).performClick();
        assertEquals(MyCreateRaiseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
