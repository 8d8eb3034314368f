/*
 * Tests the volunteer list's filters, search and paging, and the volunteer detail screen. The list
 * tests drive the area and tag grids, the reset button and the search, and compare names() of the
 * loaded rows in list order. withoutNetwork points the backend host at an unreachable address for
 * the length of one step and puts it back afterwards, so a single page load can fail while the
 * next one succeeds. The detail test follows a click through the login redirect, follow and
 * unfollow, and then the chat Intent. Other test classes reuse names() and withoutNetwork.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.ui.im.conversation.ChatActivity;
import com.sylatia.android_10000care.utils.AdTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The volunteer list's area, tag and keyword filters, and the volunteer's page. */
public class VolunteerActivityTest extends ScreenTest {

    /**
     * Collects names in list order; List.toString then gives the "[a, b]" form that the asserts
     * compare against.
     */
    static List<String> names(List<HaoResult> rows) {
        List<String> names = new ArrayList<>();
        for (HaoResult r : rows) names.add(r.findAsString("name"));
        return names;
    }

    @Test
    public void aVolunteerShareLinkNamesTheVolunteerPage() {
        assertTrue(AdTypeBean.getShareUrl(AdTypeBean.ACTIVITY_VOLUNTEER_DETAIL, "3").endsWith("/volunteer_detail.php?volunteer_id=3"));
    }

    @Test
    public void filtersAndKeywordNarrowTheListAndARowOpensItsVolunteer() throws Exception {
        VolunteerActivity a = Robolectric.buildActivity(VolunteerActivity.class).setup().get();
        settle();
        assertEquals("[王芳, 张三]", names(a.list).toString());
        // Position 1 of the area grid; the filters that follow combine with this one instead of
        // replacing it.
        shadowOf(a.gvArea).performItemClick(1); // 徐汇区
        settle();
        assertEquals("[王芳]", names(a.list).toString());
        shadowOf(a.gvLabel).performItemClick(0); // 助残陪护, with the area still set
        settle();
        // With area and tag both set, no volunteer matches, so the list is empty; this shows both
        // filters are applied together.
        assertEquals("[]", names(a.list).toString());
        // Reset clears both filters, and the list comes back to its two starting rows.
        a.findViewById(R.id.btn_reset).performClick();
        settle();
        assertEquals("[王芳, 张三]", names(a.list).toString());

        search(a, R.id.iv_search, "张");
        assertEquals("[张三]", names(a.list).toString());

        // After the search only 张三 remains, so adapter position 1 opens that row, and its Intent
        // carries id "1".
        a.xRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VolunteerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    /** A search stays in force for the next page, and a next page that failed to load can be asked for again. */
    @Test
    public void searchKeepsItsKeywordForTheNextPageAfterAFailedOne() throws Exception {
        addRows("user_volunteer", 11, "name");
        VolunteerActivity a = Robolectric.buildActivity(VolunteerActivity.class).setup().get();
        settle();
        search(a, R.id.iv_search, "新增");
        assertEquals(10, a.list.size());
        withoutNetwork(() -> loadMore(a.xRecyclerView));
        // A failed page load shows this toast instead of changing the list.
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        loadMore(a.xRecyclerView);
        assertEquals(11, a.list.size());
        for (String name : names(a.list)) assertTrue(name, name.startsWith("新增"));
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so steps that throw Exception can be
     * passed as lambdas.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the backend out of reach, as with no network. */
    static void withoutNetwork(Step step) throws Exception {
        String host = System.getProperty("haoconnect.host");
        // Pointing the host at port 1 on the loopback address makes each request in the step fail
        // to connect.
        System.setProperty("haoconnect.host", "http://127.0.0.1:1/");
        try {
            step.run();
        } finally {
            // Restoring in finally puts the real host back even if the step throws, so later steps
            // and tests reach the backend.
            System.setProperty("haoconnect.host", host);
        }
    }

    @Test
    public void detailShowsTheVolunteerFollowsAfterLoginAndOpensTheChat() throws Exception {
        // Id "2" is the volunteer whose name, tag and content are asserted below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VolunteerDetailActivity.class).putExtra("id", "2");
        VolunteerDetailActivity a = Robolectric.buildActivity(VolunteerDetailActivity.class, open).setup().get();
        settle();
        assertEquals("王芳", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("服务标签: 心理疏导", a.tvLabel.getText().toString());
        assertTrue(shadowOf(a.wvContent).getLastLoadDataWithBaseURL().data.contains("<p>为残障青少年提供学习辅导与心理陪伴。</p>"));

        // While logged out, the first follow click opens LoginActivity and does not follow.
        a.ivFollow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("zhangsan", "123456");
        // After login the same click follows; the toast and the active heart drawable confirm it.
        a.ivFollow.performClick();
        settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId shows which resource the drawable came from, so this checks that the
        // icon switched to the active heart.
        assertEquals(R.mipmap.ic_love_active, shadowOf(a.ivFollow.getDrawable()).getCreatedFromResId());
        // A second click while following reverses it, and the toast changes to the unfollow text.
        a.ivFollow.performClick();
        settle();
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent's "identify" extra must be the value expected for this volunteer.
        assertEquals("care_user_3", chat.getStringExtra("identify"));
    }
}
