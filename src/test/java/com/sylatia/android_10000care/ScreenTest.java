package com.sylatia.android_10000care;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/** Base of the tests that run the app's screens: the stand-in server runs, logged out at the start. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void startServer() throws Exception {
        BackendServer.start(0);
        HaoConnect.setCurrentUserInfo("", "", "");
    }

    @After
    public void stopServer() {
        // runs what the test left posted, e.g. ButterKnife's re-enabling of clicks after a debounced one
        shadowOf(Looper.getMainLooper()).idle();
        BackendServer.stop();
        HaoConnect.setCurrentUserInfo("", "", ""); // the user is kept in a static field
    }

    /**
     * Runs the main looper until the app's requests have come back and nothing more is pending. Quiet is
     * counted in rounds, not in time, so that a pause of the JVM (a garbage collection) doesn't end it early.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 30 && System.currentTimeMillis() < end; quiet++) {
            looper.idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
            if (Launcher.working()) quiet = -1;
        }
    }

    /** Logs in through UserConnect as LoginActivity does, so that later requests carry the user. */
    public static void login(String account, String password) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", HaoUtility.encodeMD5String(password));
        UserConnect.requestLogin(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
            }
        }, RuntimeEnvironment.getApplication());
        settle();
    }

    /** Logs into the IM stand-in as TCLoginMgr does after an app login. */
    public static void imLogin(String user) {
        TIMManager.getInstance().login(user, "pw", new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds n rows to a table through the stand-in's add action as lisi (then logs out). */
    public static void addRows(String model, int n, String nameField, String... fields) throws Exception {
        login("lisi", "654321");
        for (int i = 0; i < n; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put(nameField, "新增" + i);
            for (int f = 0; f < fields.length; f += 2) params.put(fields[f], fields[f + 1]);
            HaoConnect.request(model + "/add", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler(), RuntimeEnvironment.getApplication());
        }
        settle();
        HaoConnect.setCurrentUserInfo("", "", "");
    }

    /** Searches as a user does: taps the screen's search button, and SearchActivity gives back the keyword. */
    public static void search(Activity screen, int button, String keyword) throws Exception {
        screen.findViewById(button).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("keywords", keyword));
        settle();
    }

    /** Scrolls the list to its end as a user does, which asks for the next page. */
    public static void loadMore(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }
}
