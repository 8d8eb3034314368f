/*
 * Exercises the menu editing screen. Reordering the selected bar items must be saved on the server
 * and read back by a new MainActivity. Each menu row in the two remaining lists must lead to a
 * destination, and so must each of five ids passed straight to MenuHelper.menuGlobalAction. The
 * started helper pops the next started activity from the application shadow and reduces it to a
 * short class name or a data string. That way, one expected string can list every destination in
 * the order it was reached.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.Launcher;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.helper.MenuHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "more" page: editing the bottom bar, and the menus it opens. */
public class MenuMoreActivityTest extends ScreenTest {

    @Test
    public void reorderedBarReachesTheServerAndMainActivity() throws Exception {
        login("zhangsan", "123456");
        MenuMoreActivity more = Robolectric.buildActivity(MenuMoreActivity.class).setup().get();
        // The first click enters edit mode and the second leaves it. The server is queried only
        // after the second click and settle().
        more.findViewById(R.id.btn_menu_edit).performClick();
        settle();
        RecyclerView selected = (RecyclerView) more.findViewById(R.id.recycler_view_selected);
        Launcher.finger(selected.getChildAt(3), selected.getChildAt(0), true);  // 我的 to the front
        more.findViewById(R.id.btn_menu_edit).performClick();
        settle();

        final HaoResult[] bar = new HaoResult[1];
        // A GET request reads the saved bar back. The handler stores the result in a one-element
        // array because the anonymous class can only capture effectively final locals.
        HaoConnect.request("user_bar_set/get_my_detail", null, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                bar[0] = result;
            }
        }, more);
        settle();
        // Each bar slot holds a menu id. The id dragged from the fourth slot, 80, now leads,
        // followed by 10, 20 and 30.
        assertEquals("80 10 20 30", bar[0].findAsString("bar1") + " " + bar[0].findAsString("bar2") + " "
                + bar[0].findAsString("bar3") + " " + bar[0].findAsString("bar4"));
        // A new MainActivity builds its bar from the saved order, so 我的 comes before 新闻.
        Menu menu = ((BottomNavigationView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.navigation)).getMenu();
        assertEquals("我的", menu.getItem(0).getTitle());
        assertEquals("新闻", menu.getItem(1).getTitle());
    }

    @Test
    public void eachMenuReachesItsScreenOrPage() throws Exception {
        MenuMoreActivity more = Robolectric.buildActivity(MenuMoreActivity.class).setup().get();
        settle();
        String reached = "";
        // Every visible row in both remaining lists is clicked, available and unavailable alike,
        // and each destination is recorded.
        for (int id : new int[]{R.id.recycler_view_remain_available, R.id.recycler_view_remain_unavailable}) {
            RecyclerView list = (RecyclerView) more.findViewById(id);
            for (int i = 0; i < list.getChildCount(); i++) {
                list.getChildAt(i).performClick();
                settle();
                // started() takes the next started activity off the queue, so each click's
                // destination is read once and in order. A click that starts nothing adds null.
                reached += started() + "\n";
            }
        }
        // These ids go straight to the global action, and their destinations follow the rows'
        // destinations in the expected string.
        for (int id : new int[]{10, 20, 30, 80, 130}) {
            MenuHelper.menuGlobalAction(more, id);
            reached += started() + "\n";
        }
        String host = "{host}";
        // The local backend's port changes between runs, so the regex swaps that address prefix
        // for a fixed marker before comparing.
        assertEquals(".activity.PolicyActivity\n.ui.video.VideoListActivity\n.activity.VolunteerActivity\n"
                + ".activity.MaintenanceActivity\n.ui.im.group.GroupActivity\n.ui.v1.DreamMoreActivity\n"
                + host + "tab/radio.html\n" + host + "tab/angel_hand.html\n"
                + "http://mobile.downloads.example/load/index.html\n"
                + "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopin\n" + host + "tab/sun_room.html\n"
                + "http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.canzhaopinhr\n"
                + ".activity.NewsActivity\n.activity.YellowPageActivity\n.activity.CampaignActivity\n"
                + ".activity.LoginActivity\n.activity.MaintenanceActivity\n", reached.replaceAll("http://127.0.0.1:\\d+/", host));
    }

    /**
     * Returns null when nothing was started. An explicit intent gives its short class name, which
     * is relative to the package and so starts with a dot. An intent with no component gives its
     * data URI.
     */
    static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
    }
}
