/*
 * Tests how UIHelper starts screens. A banner action is dispatched on its action_key, an app that
 * is not installed sends the user to a store page for its package, and "mine" asks a logged-out
 * user to log in for a result. Each test calls UIHelper on a Robolectric activity and reads the
 * started Intents from its shadow in order. action() builds the map a banner action is passed as.
 */
package com.sylatia.android_10000care.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sylatia.android_10000care.activity.AdvWebView;
import com.sylatia.android_10000care.activity.LoginActivity;
import com.sylatia.android_10000care.activity.NewsDetailActivity;
import com.sylatia.android_10000care.config.Constant;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Banner actions open the screen their action_key names; "mine" asks a logged-out user to log in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UIHelperTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * queue of started Intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Only the key and value vary between calls; action_type is always "1".
     */
    private static HashMap<String, Object> action(String key, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action_type", "1");
        map.put("action_key", key);
        map.put("action_value", value);
        return map;
    }

    @Test
    public void bannerActionDispatchesOnItsKey() {
        // Key 21 opens the news detail with the value as its "id" extra; key 32 below opens
        // AdvWebView with the value as "adValue", and key 33 opens the value as a URL with
        // ACTION_VIEW.
        UIHelper.startActivity(activity, action("21", "7"), false);
        Intent news = shadow.getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("7", news.getStringExtra("id"));

        UIHelper.startActivity(activity, action("32", "http://127.0.0.1/page"), false);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(AdvWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("adValue"));

        UIHelper.startActivity(activity, action("33", "http://127.0.0.1/page"), false);
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/page", browser.getDataString());

        // getNextStartedActivity takes each Intent off the queue, so the null checked below shows
        // that neither an unknown key nor a null key started anything.
        UIHelper.startActivity(activity, action("99", "7"), false);
        UIHelper.startActivity(activity, action(null, "7"), false);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void anAppNotInstalledOpensTheStorePageOfItsOwnPackage() {
        // Under Robolectric this app's package is not installed, so the helper opens the store
        // page built from Constant.PACKAGE_NAME_YELLOW_PAGE.
        UIHelper.startAppByAppType(activity, Constant.APP_TYPE_YELLOW_PAGE);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=" + Constant.PACKAGE_NAME_YELLOW_PAGE,
                shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void mineWhenLoggedOutStartsLoginForResultWithTheMenuPositions() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_previous_menu_pos", 1);
        bundle.putInt("key_intent_menu_pos", 3);
        UIHelper.startMineFragment(activity, bundle);
        // Login is started for a result, so the request code can be checked as well as the Intent.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(7, login.requestCode);
        // The target menu position is passed through on the login Intent; -1 as the default would
        // show the extra was missing.
        assertEquals(3, login.intent.getIntExtra("key_intent_menu_pos", -1));
    }
}
