/*
 * Exercises the campaign calendar, its filter drawer, sign-up, voting, paying later and the home
 * campaign tab against the local server, reading the screens' list fields and toasts after each
 * settle. Records are added through HaoConnect requests or addRows as lisi, and screens get the
 * record id through withId. The current user is held statically, so it is cleared after every test
 * here.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.fragment.HomeCampaignFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The campaign calendar, its filter, a sign-up and a vote, against the stand-in server. */
public class CampaignScreensTest extends ScreenTest {

    @After
    public void logOut() {
        HaoConnect.setCurrentUserInfo("", "", ""); // the user is static: later tests expect none
    }

    /**
     * The intent names the screen explicitly and carries the record id as a string extra.
     */
    private static Intent withId(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    @Test
    public void calendarMarksTheStoredCampaignDaysAndListsTheChosenDay() throws Exception {
        login("lisi", "654321");
        HashMap<String, Object> campaign = new HashMap<>();
        campaign.put("campaign_type", "1");
        campaign.put("title", "今天的活动");
        // Today's local date at 10:00, so the campaign falls on CalendarDay.today().
        campaign.put("start_time", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 10:00:00");
        HaoConnect.request("campaign/add", campaign, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
            }
        }, RuntimeEnvironment.getApplication());
        settle();

        CampaignActivity screen = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        settle();
        CalendarDay today = CalendarDay.today();
        // Another day in the same month, 13 or 14 whichever isn't today, e.g. today the 13th gives
        // the 14th.
        CalendarDay other = CalendarDay.from(today.getYear(), today.getMonth(), today.getDay() == 13 ? 14 : 13);
        assertTrue(screen.campaignDays.contains(today));
        assertFalse(screen.campaignDays.contains(other)); // no stored campaign starts on that day
        // The list opens on today, so the campaign just added is expected first.
        assertEquals("今天的活动", screen.list.get(0).findAsString("title"));
    }

    @Test
    public void filterDrawerChoicesReachTheListRequestAndTheLabel() throws Exception {
        CampaignActivity screen = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        settle();
        screen.findViewById(R.id.ib_filter).performClick();
        GridView categories = screen.findViewById(R.id.gv_category);
        categories.performItemClick(null, 2, 0); // 抢票
        settle();
        GridView areas = screen.findViewById(R.id.gv_area);
        areas.performItemClick(null, 3, 0); // 静安区
        settle();
        assertEquals("抢票 静安区", ((TextView) screen.findViewById(R.id.tv_condition)).getText().toString());
        // Both choices narrow the same request: the ticket category in that district matches
        // exactly one campaign.
        assertEquals(1, screen.list.size());
        assertEquals("新年音乐会爱心票", screen.list.get(0).findAsString("title"));
        areas.performItemClick(null, 0, 0); // 黄浦区 has no ticket campaign
        settle();
        assertEquals(0, screen.list.size());
    }

    @Test
    public void signUpIsStoredAndReadBack() throws Exception {
        login("zhangsan", "123456");
        EnrollActivity screen = Robolectric.buildActivity(EnrollActivity.class, withId(EnrollActivity.class, "1")).setup().get();
        settle();
        screen.etName.setText("张三");
        screen.etTelephone.setText("13800138000");
        // Child 1 of the extend rows holds the question whose radio group is used here; its second
        // button is chosen and comes back in extend.
        LinearLayout periodRow = (LinearLayout) screen.llExtend.getChildAt(1);
        ((RadioButton) ((RadioGroup) periodRow.getChildAt(1)).getChildAt(1)).setChecked(true); // 下午
        screen.findViewById(R.id.btn_enroll).performClick();
        settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.llCommitSuccess.getVisibility());
        assertEquals(2, screen.llExtend.getChildCount()); // the reloaded detail rebuilds its extend rows, not adds them
        assertEquals("已报名 (1)", screen.tvPeopleCampaigned.getText().toString());
        // The new sign-up is read back from the reloaded list of those who signed up.
        assertEquals("张三", screen.list.get(0).getString("name"));
        assertEquals("{\"2\":\"下午\"}", screen.list.get(0).getString("extend"));
    }

    @Test
    public void signUpWithoutNameOrTelephoneIsRefused() throws Exception {
        login("zhangsan", "123456");
        EnrollActivity screen = Robolectric.buildActivity(EnrollActivity.class, withId(EnrollActivity.class, "1")).setup().get();
        settle();
        screen.findViewById(R.id.btn_enroll).performClick();
        settle();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        screen.etName.setText("张三");
        screen.findViewById(R.id.btn_enroll).performClick();
        settle();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // Both refusals keep the commit panel up and the count at zero, as before any sign-up.
        assertEquals(View.VISIBLE, screen.llCommit.getVisibility());
        assertEquals("已报名0人 / 限30人报名", screen.tvPeopleNumber.getText().toString());
    }

    @Test
    public void voteIsCountedAndReadBack() throws Exception {
        login("zhangsan", "123456");
        // Campaign 4 is opened as a vote, and its first contestant starts at zero votes.
        VoteActivity screen = Robolectric.buildActivity(VoteActivity.class, withId(VoteActivity.class, "4")).setup().get();
        settle();
        RecyclerView contestants = screen.findViewById(R.id.recycler_view);
        Button vote = contestants.getChildAt(0).findViewById(R.id.btn_vote);
        assertEquals("0", vote.getText().toString());
        vote.performClick();
        settle();
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The row is taken again after the vote's reload before its count is read.
        View row = contestants.getChildAt(0);
        assertEquals("1", ((Button) row.findViewById(R.id.btn_vote)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_voted).getVisibility());
        // the voted row reused for a contestant not voted for, as the list does on scrolling
        screen.listAdapter.bindViewHolder((CommonRecyclerViewHolder) contestants.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_voted).getVisibility());
    }

    /** The campaign tab started again keeps one divider and its ads; after a refresh it pages on from page 2. */
    @Test
    public void campaignTabStartedAgainAndRefreshedPagesOn() throws Exception {
        Activity host = NewsActivityTest.startAgainAndTapAnAd(new HomeCampaignFragment());
        // Four more campaigns of type 1 are added after the first load, for the pages loaded next.
        addRows("campaign", 4, "title", "campaign_type", "1");
        XRecyclerView list = host.findViewById(R.id.x_recycler_view);
        loadMore(list);
        // Refresh restarts paging, so the loadMore that follows must ask for page 2 again.
        list.refresh();
        settle();
        loadMore(list);
        assertEquals(11, NewsActivityTest.rows(host));
    }

    @Test
    public void todayReloadsTheListForToday() throws Exception {
        CampaignActivity screen = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        settle();
        Calendar day = Calendar.getInstance();
        // Eight days ahead is expected to hold a seeded campaign, showing the list moved away from
        // today.
        day.add(Calendar.DAY_OF_MONTH, 8);
        screen.onDateSelected(screen.calendarView, CalendarDay.from(day), true);
        settle();
        assertEquals("冬日送温暖志愿活动", screen.list.get(0).findAsString("title"));
        screen.findViewById(R.id.ib_today).performClick();
        settle();
        // The today button reloads only today's campaigns.
        assertEquals(1, screen.list.size());
        assertEquals("助残手工编织培训班", screen.list.get(0).findAsString("title"));
    }

    @Test
    public void searchResultsPageOnWithTheKeyword() throws Exception {
        addRows("campaign", 11, "title", "campaign_type", "1"); // a second page of campaigns
        CampaignActivity screen = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        settle();
        screen.findViewById(R.id.ib_filter).performClick(); // the day filter off
        settle();
        // The keyword comes back from SearchActivity and reloads the list.
        search(screen, R.id.ib_search, "冬日");
        assertEquals(1, screen.list.size());
        loadMore(screen.findViewById(R.id.x_recycler_view));
        assertEquals(1, screen.list.size()); // the next page is asked with the keyword too
    }

    @Test
    public void unpaidTicketAndSignUpPayAgainFromTheirPanel() throws Exception {
        login("zhangsan", "123456");
        // Ticket 3 and sign-up 7 ask for payment, and both run the same flow.
        payLaterThenAgain(TicketActivity.class, "3", R.id.btn_win_ticket);
        payLaterThenAgain(EnrollActivity.class, "7", R.id.btn_enroll);
    }

    /**
     * Fills name and phone by id, commits, puts off paying with the dialog's negative button, then
     * pays from the panel that shows.
     */
    private void payLaterThenAgain(Class<? extends Activity> type, String id, int commit) throws Exception {
        Activity screen = Robolectric.buildActivity(type, withId(type, id)).setup().get();
        settle();
        ((TextView) screen.findViewById(R.id.et_name)).setText("张三");
        ((TextView) screen.findViewById(R.id.et_telephone)).setText("13800138000");
        screen.findViewById(commit).performClick();
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick(); // later
        View panel = screen.findViewById(R.id.ll_commit_success_but_pay);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Reset so the toast read at the end comes from paying again and not from the commit.
        ShadowToast.reset();
        panel.performClick();
        settle();
        // the pay request was answered and handed to WeChat, which is not installed: the order stays unpaid
        assertEquals("您当前微信不支持支付功能", ShadowToast.getTextOfLatestToast());
    }
}
