/*
 * Checks the app's launcher entry from start to finish. The package's launch intent must resolve
 * to MainActivity, and its bottom bar must list the five default titles in order. Its news list
 * must be filled after settling, and the bar's second item must swap the content fragment for the
 * yellow-page tab.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.fragment.HomeYellowPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app starts on MainActivity: the default bar, the stand-in's news, and the bar's tabs. */
public class MainActivityTest extends ScreenTest {

    @Test
    public void startsWithTheDefaultBarAndTheNewsAndSwitchesTabs() throws Exception {
        // The launch intent comes from the package manager rather than a named class, so the test
        // checks the manifest's launcher entry itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle();

        Menu bar = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        String titles = "";
        // Each title is followed by a space, which is why the expected string ends in one.
        for (int i = 0; i < bar.size(); i++) titles += bar.getItem(i).getTitle() + " ";
        assertEquals("新闻 黄页 活动 我的 更多 ", titles);
        RecyclerView news = (RecyclerView) main.findViewById(R.id.x_recycler_view);
        // Child 1 is the first news row, because child 0 is the list's refresh header.
        assertEquals("区残联召开2026年度助残工作会议",
                ((TextView) news.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Clicking the item's view goes through the bar's selection handling, which must put
        // HomeYellowPageFragment into R.id.content.
        main.findViewById(R.id.navigation_second).performClick();
        settle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof HomeYellowPageFragment);
    }
}
