/*
 * Tests the yellow pages list, its home tab and its detail screen. The list test picks area and
 * label items in the drawer grids, and the search test types a keyword, then pages on. After each
 * step the tests check the loaded rows by their titles. The tab test reuses NewsActivityTest's
 * restart helper, then refreshes the list and pages on. The detail test follows the address click
 * to MapInfoActivity and builds that screen from the captured Intent. PolicyActivityTest reuses
 * titles().
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.fragment.HomeYellowPageFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YellowPageTest extends ScreenTest {

    /**
     * Collects titles in list order for the asserts; PolicyActivityTest reuses it too.
     */
    static List<String> titles(List<HaoResult> rows) {
        List<String> titles = new ArrayList<>();
        for (HaoResult r : rows) titles.add(r.findAsString("title"));
        return titles;
    }

    /** Area and label picked in the drawer reach service_organization/list; the label goes by title. */
    @Test
    public void filterByAreaAndLabel() throws Exception {
        YellowPageActivity a = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        settle();
        assertEquals(3, a.list.size());
        // AdapterView.performItemClick calls the item listener directly with the given position
        // and id; no row view is needed, so null is passed.
        a.gvArea.performItemClick(null, 6, 6); // 杨浦区
        settle();
        assertEquals("[启明职业培训学校]", titles(a.list).toString());
        a.gvLabel.performItemClick(null, 0, 0); // 专业助残, not in 杨浦区
        settle();
        // Area and label together match nothing, so the filters are combined rather than the later
        // one replacing the earlier.
        assertEquals(0, a.list.size());
        a.findViewById(R.id.btn_reset).performClick();
        settle();
        // After reset only the label is set, and it alone matches one organisation.
        a.gvLabel.performItemClick(null, 0, 0);
        settle();
        assertEquals("[阳光助残服务中心]", titles(a.list).toString());
    }

    /** The yellow pages tab started again keeps one divider and its ads; after a refresh it pages on from page 2. */
    @Test
    public void tabStartedAgainAndRefreshedPagesOn() throws Exception {
        Activity host = NewsActivityTest.startAgainAndTapAnAd(new HomeYellowPageFragment());
        addRows("service_organization", 8, "title");
        XRecyclerView list = host.findViewById(R.id.x_recycler_view);
        // A page is loaded before the refresh, so the refresh has to undo that paging state.
        loadMore(list);
        list.refresh();
        settle();
        loadMore(list);
        // Eleven rows at the end show that, after the refresh, the next load fetched page 2 again;
        // a refresh that kept the old page count would have skipped it.
        assertEquals(11, NewsActivityTest.rows(host));
    }

    /** A search stays in force for the next page. */
    @Test
    public void searchKeepsItsKeywordForTheNextPage() throws Exception {
        addRows("service_organization", 11, "title");
        YellowPageActivity a = Robolectric.buildActivity(YellowPageActivity.class).setup().get();
        settle();
        // This screen's search button is btn_search, not the iv_search used in the volunteer and
        // policy screens.
        search(a, R.id.btn_search, "新增");
        assertEquals(10, a.list.size());
        loadMore(a.xRecyclerView);
        assertEquals(11, a.list.size());
        for (String title : titles(a.list)) assertTrue(title, title.startsWith("新增"));
    }

    /** The detail shows the labels and campaigns; the address opens the map screen with the place. */
    @Test
    public void detail() throws Exception {
        YellowPageDetailActivity a = Robolectric.buildActivity(YellowPageDetailActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        settle();
        assertEquals("服务标签: 就业创业,教育培训", a.tvOrgLabel.getText().toString());
        a.tvAddress.performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapInfoActivity.class.getName(), map.getComponent().getClassName());
        // The longitude goes in the Intent as a string with four decimals, not as a number.
        assertEquals("121.5100", map.getStringExtra("longitude"));
        // Builds the first campaign row with a null convertView and clicks it directly, without
        // the list being laid out.
        a.lvCampaign.getAdapter().getView(0, null, a.lvCampaign).performClick();
        assertEquals(TicketActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The captured map Intent is fed to MapInfoActivity, so the address shown comes from the
        // extras the detail screen set.
        MapInfoActivity m = Robolectric.buildActivity(MapInfoActivity.class, map).setup().get();
        assertEquals("上海市杨浦区国定路300号", ((TextView) m.findViewById(R.id.tv_detail)).getText().toString());
    }
}
