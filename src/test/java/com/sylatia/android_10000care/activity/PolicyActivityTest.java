/*
 * Exercises the policy tab fragment and the policy screens under Robolectric. It hosts
 * HomePolicyFragment in a bare Activity, taps a row or a banner entry, and checks which Intent the
 * tap started. That same Intent is then used to build the target activity (PolicyDetailActivity or
 * AdvWebView), so the second half of a test checks the screen the first half opened. Sharing is
 * checked through the last entry of ShareAction.SHARED. The tests also use helpers from
 * NewsActivityTest, VolunteerActivityTest and YellowPageTest.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.fragment.HomePolicyFragment;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.umeng.socialize.ShareAction;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;


public class PolicyActivityTest extends ScreenTest {

    @Test
    public void policyTabRowOpensTheDetailWhichSharesItsLink() throws Exception {
        // The fragment needs a host, so a plain Activity is set up and the fragment goes into
        // android.R.id.content; commitNow attaches it at once, so its view exists before settle()
        // runs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new HomePolicyFragment()).commitNow();
        settle();
        NewsActivityTest.tapRow(host, 1);
        // The tap only records the started Intent and does not run it, so its extras can be
        // checked here and reused below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PolicyDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Building the detail from the captured Intent gives it exactly the extras the row put
        // there, including the "id" that the share link is checked against.
        PolicyDetailActivity detail = Robolectric.buildActivity(PolicyDetailActivity.class, intent).setup().get();
        settle();
        detail.shareWx();
        // Taking the entry at size() - 1 picks the most recent share, so entries recorded earlier
        // in the list do not affect the check.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(CommonHelper.getShareUrl(6, intent.getStringExtra("id")), shared.getWeb().getUrl());
    }

    /** A search stays in force for the next page, and a next page that failed to load can be asked for again. */
    @Test
    public void searchKeepsItsKeywordForTheNextPageAfterAFailedOne() throws Exception {
        // Eleven matching rows make two pages, as the asserts show: the search fills 10, and only
        // the load after the failed one brings the 11th.
        addRows("policy", 11, "title");
        PolicyActivity a = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        settle();
        search(a, R.id.iv_search, "新增");
        assertEquals(10, a.list.size());
        // The failed load changes nothing that is asserted; the load on the next line must still
        // fetch the second page, with the keyword kept.
        VolunteerActivityTest.withoutNetwork(() -> loadMore(a.xRecyclerView));
        loadMore(a.xRecyclerView);
        assertEquals(11, a.list.size());
        // Each title is checked against the search keyword, so a second page fetched without the
        // keyword would fail here; the title is passed as the failure message.
        for (String title : YellowPageTest.titles(a.list)) assertTrue(title, title.startsWith("新增"));
    }

    @Test
    public void bannerActionOpensAdvWebViewOnItsUrl() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new HomePolicyFragment()).commitNow();
        settle();
        Banner banner = host.findViewById(R.id.banner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(3, false);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches views by content description instead of
        // visible text, so the banner item is found by its description.
        banner.findViewsWithText(found, "无障碍设施改造（网页）", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AdvWebView.class.getName(), intent.getComponent().getClassName());

        AdvWebView web = Robolectric.buildActivity(AdvWebView.class, intent).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The expected URL is the configured haoconnect.host property with the news detail path
        // and news_id=2 appended.
        assertEquals(System.getProperty("haoconnect.host") + "news_detail.php?news_id=2", url);
    }

    @Test
    public void advWebViewResumesItsPageWhenTheScreenComesBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvWebView.class)
                .putExtra("adValue", System.getProperty("haoconnect.host") + "news_detail.php?news_id=2");
        ActivityController<AdvWebView> c = Robolectric.buildActivity(AdvWebView.class, intent).setup();
        // Running the whole cycle from pause to resume lets both WebView callbacks be checked on a
        // single controller.
        c.pause().stop().restart().resume();
        ShadowWebView web = shadowOf((WebView) c.get().findViewById(R.id.web_view));
        assertTrue(web.wasOnPauseCalled());
        assertTrue(web.wasOnResumeCalled());
    }

    /** The policy tab started again keeps one divider; left before its replies it stays up; failed loads stop their spinners. */
    @Test
    public void policyTabStartedAgainLeftEarlyAndFailing() throws Exception {
        NewsActivityTest.startAgainAndTapAnAd(new HomePolicyFragment());
        NewsActivityTest.leftEarlyAndFailing(HomePolicyFragment::new);
    }
}
