/*
 * Tests the news list and detail screens and provides list helpers that the other screen tests
 * share. Tests seed server rows with addRows, open screens with Robolectric, and call settle()
 * before reading views, because the list data arrives through requests. Two public scenarios take
 * a home tab through a restart with a new ad, and through being left early and then failing with
 * the backend stopped. The detail test moves from a favorite without login to login, then turns
 * the favorite on and off and shares the news link.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.fragment.HomeNewsFragment;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class NewsActivityTest extends ScreenTest {

    /** Taps row ROW (1 = the first item, 0 being the refresh header) of the screen's list. */
    static void tapRow(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);
        // A fixed 360 × 2000 px measure and layout gives the list room to bind rows, so a holder
        // exists for the requested adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    static int rows(Activity activity) {
        // Subtracting 2 drops the two rows that are not items, the refresh header and the
        // load-more footer.
        return ((RecyclerView) activity.findViewById(R.id.x_recycler_view)).getAdapter().getItemCount() - 2;
    }

    /**
     * Hosts a home tab, adds an ad on the server (it comes first), starts the tab again as a return
     * from another screen does, and taps the banner's 无障碍设施改造 ad: the list keeps one divider and
     * the tap opens that ad's page. Gives the host.
     */
    public static Activity startAgainAndTapAnAd(Fragment tab) throws Exception {
        // A plain Activity hosts the tab so that only the fragment is under test, and commitNow
        // adds it at once.
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        c.get().getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        // The ad is added only after the first load, so only the reload on restart can show it.
        addRows("advertisement", 1, "title", "device_type", "1");
        // This replays the calls a return from another screen makes. If each start added a list
        // decoration, the count below would be 2, not 1.
        c.pause().stop().restart().resume();
        settle();
        assertEquals(1, ((RecyclerView) c.get().findViewById(R.id.x_recycler_view)).getItemDecorationCount());
        Banner banner = c.get().findViewById(R.id.banner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(4, false);
        ArrayList<View> found = new ArrayList<>();
        // The ad is found by its content description, not by shown text.
        banner.findViewsWithText(found, "无障碍设施改造（网页）", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // The started intent carries the ad's target under action_value. The target is the news
        // detail page for news 2, on the host given by the haoconnect.host system property.
        assertEquals(System.getProperty("haoconnect.host") + "news_detail.php?news_id=2",
                shadowOf(c.get()).getNextStartedActivity().getStringExtra("action_value"));
        return c.get();
    }

    /**
     * Hosts a tab that is left before its replies come (it must stay up), then another whose next
     * page and refresh fail with the backend stopped: each spinner stops.
     */
    public static void leftEarlyAndFailing(Supplier<Fragment> tab) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment left = tab.get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // The tab is removed before settle(), so its replies arrive after it is gone, and the host
        // must survive them.
        host.getFragmentManager().beginTransaction().remove(left).commitNow();
        settle();

        // A second instance from the supplier is added and loaded while the backend is still
        // running.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab.get()).commitNow();
        settle();
        XRecyclerView list = host.findViewById(R.id.x_recycler_view);
        // Stopping the backend makes the load-more and the refresh below fail.
        BackendServer.stop();
        loadMore(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the failed page's row, to be seen
        settle();
        assertFalse(spinning(list));
        // Scrolling back to the top brings the refresh header into view so that spinning() can
        // find its text.
        list.scrollToPosition(0);
        settle();
        list.refresh();
        // refresh() shows the spinner at once, and it must be gone once the failed reply is
        // handled.
        assertTrue(spinning(list));
        settle();
        assertFalse(spinning(list));
    }

    /** Whether the list shows its refresh or load-more spinner row. */
    public static boolean spinning(RecyclerView list) {
        ArrayList<View> rows = new ArrayList<>();
        // Both labels are collected into one list, so either spinner row makes the result true.
        list.findViewsWithText(rows, "正在刷新...", View.FIND_VIEWS_WITH_TEXT);
        list.findViewsWithText(rows, "正在加载...", View.FIND_VIEWS_WITH_TEXT);
        return !rows.isEmpty();
    }

    @Test
    public void newsTabStartedAgainKeepsOneDividerAndItsAdsInStep() throws Exception {
        startAgainAndTapAnAd(new HomeNewsFragment());
    }

    @Test
    public void rowOpensItsDetail() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        settle();
        // The first page holds 10 rows.
        assertEquals(10, rows(news));
        // Row 2 is the second news item, and its detail intent carries id 2 as a string.
        tapRow(news, 2);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void searchKeywordsReachTheListRequest() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        settle();
        news.findViewById(R.id.ib_search).performClick();
        // Search is started for a result with request code 2.
        ShadowActivity.IntentForResult asked = shadowOf(news).getNextStartedActivityForResult();
        assertEquals(2, asked.requestCode);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("服务站");
        search.findViewById(R.id.btn_search).performClick();
        // The search screen's result code and intent are fed back into the news screen, as the
        // system does when the user returns.
        shadowOf(news).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle();
        // Only one stored news row matches the keyword.
        assertEquals(1, rows(news));
        loadMore(news.findViewById(R.id.x_recycler_view));
        assertEquals(1, rows(news)); // the next page is asked with the keyword too
    }

    @Test
    public void largeRowShowsTheSummaryAgainAfterARowWithout() throws Exception {
        addRows("news", 1, "title", "news_type_id", "1"); // the newest, without a summary
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        settle();
        // The toggle switches to the large row layout, whose summary view is tv_summary_lg.
        news.findViewById(R.id.ib_view_toggle).performClick();
        RecyclerView list = news.findViewById(R.id.x_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound by hand, first to row 1, which has no summary, and then reused for
        // row 2. This checks that binding sets the summary's visibility each time instead of
        // leaving it hidden.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        View summary = holder.itemView.findViewById(R.id.tv_summary_lg);
        assertEquals(View.GONE, summary.getVisibility());
        adapter.bindViewHolder(holder, 2); // the same holder reused for a row with a summary
        assertEquals(View.VISIBLE, summary.getVisibility());
    }

    @Test
    public void pagingEndsAtPageMax() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        settle();
        RecyclerView list = news.findViewById(R.id.x_recycler_view);
        for (int i = 0; i < 2; i++) {
            loadMore(list);
        }
        // After the first page of 10, two load-more calls bring the total only to 12, because
        // paging stops at the last page.
        assertEquals(12, rows(news));
    }

    @Test
    public void favoriteTurnsOnAndOffAndShareSendsTheNewsLink() throws Exception {
        // The detail screen for news 1 is opened without a login.
        Intent intent = new Intent().putExtra("id", "1");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        settle();
        detail.findViewById(R.id.ib_favorite).performClick();
        // Without a login, the favorite button opens LoginActivity instead of saving a favorite.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login("zhangsan", "123456");
        ImageButton favorite = detail.findViewById(R.id.ib_favorite);
        // favorite() is called directly because the screen was built before the login. Each call
        // flips the state, which shows in the toast and in the resource behind the button's
        // drawable.
        detail.favorite();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_favorite_active, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        detail.favorite();
        settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_favorite_inactive, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        assertEquals("区残联召开2026年度助残工作会议", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.ib_qq).performClick();
        settle(); // ButterKnife's debounce turns clicks on again after a frame
        // ShareAction.SHARED collects every share that is built, and the last entry comes from
        // this click.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        // The shared link must be what CommonHelper.getShareUrl builds from 2 and the news id.
        assertEquals(CommonHelper.getShareUrl(2, "1"), shared.getWeb().getUrl());
        assertNotNull(shared.getPlatform());
    }
}
