/*
 * Tests the volunteer tab fragment hosted in a bare Activity: its banner, its paged list, opening
 * a row, and the "more" link. The list test adds rows until there are 11 in all. It then pages
 * through them, checks that a load past the last page adds nothing, and checks that a refresh goes
 * back to the first page. Clicks are checked through the Intents they start. NewsActivityTest's
 * helpers cover restarting the tab, leaving it early and failed loads.
 */
package com.sylatia.android_10000care.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.activity.NewsActivityTest;
import com.sylatia.android_10000care.activity.VolunteerActivity;
import com.sylatia.android_10000care.activity.VolunteerDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The volunteer tab: banner, paged list, a row and "more". */
public class HomeVolunteerFragmentTest extends ScreenTest {

    @Test
    public void listPagesUntilPageMaxAndRowsOpenTheirScreens() throws Exception {
        // With these 9 rows the list holds 11 in all: a first page of 10, a second page of 1, and
        // no third. The pairs after "name" are extra field values set on each added row.
        addRows("user_volunteer", 9, "name", "service_tag", "3", "area_id", "4");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVolunteerFragment f = new HomeVolunteerFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        assertEquals("关爱残障人士，共建温暖社区", f.bannerList.get(0).findAsString("title"));
        assertEquals(10, f.list.size());
        loadMore(f.xRecyclerView);
        assertEquals(11, f.list.size());
        // Asking again past the last page leaves the count at 11, so paging stops at the last
        // page.
        loadMore(f.xRecyclerView);
        assertEquals(11, f.list.size());
        f.xRecyclerView.refresh();
        // Scrolling to the top after the refresh keeps the first rows laid out, so the view holder
        // at position 1 exists for the click below.
        f.xRecyclerView.scrollToPosition(0);
        settle();
        assertEquals(10, f.list.size());

        // Adapter position 1 maps to list.get(0), as the id check below shows; position 0 is taken
        // by something other than a data row.
        f.xRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(VolunteerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(f.list.get(0).findAsString("id"), detail.getStringExtra("id"));
        f.getView().findViewById(R.id.tv_more).performClick();
        assertEquals(VolunteerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Started again it keeps one divider; left before its replies it stays up; failed loads stop their spinners. */
    @Test
    public void startedAgainLeftEarlyAndFailing() throws Exception {
        NewsActivityTest.startAgainAndTapAnAd(new HomeVolunteerFragment());
        NewsActivityTest.leftEarlyAndFailing(HomeVolunteerFragment::new);
    }
}
