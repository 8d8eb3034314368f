/*
 * Schedules repeating local notifications: addNotification stores a marker under KEY_TAG plus id
 * through HaoConnect and starts the service with the bundle, and onStartCommand schedules a task
 * that first runs after delayTime milliseconds and then every 24 hours. Each run builds a
 * notification that opens LiveActivity with the id extra and posts it under that tag and integer
 * id. cancelNotification removes the shown notification, cancels its task and blanks the marker,
 * and checkNotification reports whether the marker is non-empty. The timer and task map are
 * static, shared by all starts within the process.
 */
package com.sylatia.android_10000care.widget.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.LiveActivity;
import com.sylatia.android_10000care.app.App;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {
    /**
     * Static so every start command shares one timer; each command adds another repeating task,
     * kept under its key_tag+id until cancelNotification cancels it.
     */
    static Timer timer;
    static Map<String, TimerTask> tasks = new HashMap<>();

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so nothing to post.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // 1000*60*60*24 = 86,400,000 ms, which fits in an int before it widens to long.
        final long period = 1000 * 60 * 60 * 24;//24小时
        // A missing extra gives 0, so the first notification posts at once; Timer.schedule throws
        // on a negative delay.
        long delay = intent.getLongExtra("delayTime", 0);
        if (timer == null) {
            timer = new Timer();
        }
        TimerTask task = new TimerTask() {
            public void run() {
                // Extras are read from the captured start intent at every run, so each repeat
                // shows the same content.
                Bundle bundle = intent.getExtras();
                // 没有附带数据时不发通知
                if (bundle == null) {
                    return;
                }

                // 创建Notification的管理器
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                Notification.Builder builder = new Notification.Builder(getApplicationContext());
                Intent thisIntent = new Intent(getApplicationContext(), LiveActivity.class);
                thisIntent.putExtra("id", bundle.getString("id"));
                // The id as request code gives each notification its own PendingIntent and extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                        CommonHelper.getValidIntFromString(bundle.getString("id")), thisIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);

                builder.setSmallIcon(R.mipmap.ic_logo); // 标识该条通知的图标
                builder.setTicker(intent.getStringExtra("tickerText")); // 显示在通知栏里的标题
                builder.setContentText(intent.getStringExtra("contentText")); // 设置通知内的文字
                builder.setContentTitle(intent.getStringExtra("contentTitle")); // 显示在Notification里面的标题
                builder.setAutoCancel(true); // 当点击了这条Notification之后Notification自动消失
                builder.setVibrate(new long[]{0, 2000, 1000, 4000});// 震动
                builder.setDefaults(Notification.DEFAULT_ALL);
                String key_tag = bundle.getString(Constant.KEY_TAG);
                String keyId = bundle.getString("id");
                // 使用Manager将Notification显示在状态栏上
                Notification notification = builder.build();
                // The same tag and id pair is used at every run, so a repeat replaces the shown
                // notification instead of adding another.
                manager.notify(key_tag, CommonHelper.getValidIntFromString(keyId), notification);
            }
        };
        // The key must match cancelNotification's key_tag + id, where the int is printed as
        // decimal; tag "live" with id "42" gives "live42" in both places.
        tasks.put(intent.getStringExtra(Constant.KEY_TAG) + intent.getStringExtra("id"), task);
        timer.schedule(task, delay, period);
        return super.onStartCommand(intent, flags, startId);
    }

    public static void cleanAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only shown notifications; scheduled tasks and stored markers stay in place.
        notificationManager.cancelAll();
    }

    public static void cancelNotification(String key_tag, int id) {
        NotificationManager notificationManager = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(key_tag, id);
        // Stops the repeating task too, which would post the notification again every 24 hours.
        TimerTask task = tasks.remove(key_tag + id);
        if (task != null) {
            task.cancel();
        }
        // A blank marker makes checkNotification return false for this pair.
        HaoConnect.putString(key_tag + id, "");
    }

    /**
     * True only while a marker stored by addNotification(Bundle) has not been blanked by
     * cancelNotification.
     */
    public static boolean checkNotification(String key_tag, int id) {
        String notInfo = HaoConnect.getString(key_tag + id);
        if (!TextUtils.isEmpty(notInfo)) {
            return true;
        }
        return false;
    }

    public static void addNotification(Bundle bundle) {
        Intent intent = new Intent(App.getApp().getApplicationContext(), NotificationService.class);
        // With a null bundle the service still starts, but its task finds no extras and posts
        // nothing.
        if (bundle != null) {
            intent.putExtras(bundle);
            String notInfo = bundle.getString(Constant.KEY_TAG) + bundle.getString("id");
            HaoConnect.putString(notInfo, notInfo);
        }
        App.getApp().startService(intent);
    }

    public static void addNotification(Intent intent) {
        // Stores no marker, so checkNotification stays false for notifications added this way.
        App.getApp().startService(intent);
    }
}
