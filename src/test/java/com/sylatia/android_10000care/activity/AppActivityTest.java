/*
 * Checks that an open screen finishes when the EXIT_APP action is sent through
 * LocalBroadcastManager. It runs with a plain Application instead of whatever the manifest names,
 * and idles the main looper because the local broadcast reaches its receiver through a posted
 * message.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IM forced-offline broadcast closes the open screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppActivityTest {

    @Test
    public void exitAppBroadcastFinishesTheScreen() {
        MaintenanceActivity activity = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("EXIT_APP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
