package com.sylatia.android_10000care.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.activity.VolunteerActivity;
import com.sylatia.android_10000care.activity.VolunteerDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The volunteer tab: banner, paged list, a row and "more". */
public class HomeVolunteerFragmentTest extends ScreenTest {

    /** Adds n rows to a table through the stand-in's add action as lisi (then logs out). */
    public static void addRows(String model, int n, String nameField, String... fields) throws Exception {
        login("lisi", "654321");
        for (int i = 0; i < n; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put(nameField, "新增" + i);
            for (int f = 0; f < fields.length; f += 2) params.put(fields[f], fields[f + 1]);
            HaoConnect.request(model + "/add", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler(), RuntimeEnvironment.getApplication());
        }
        settle();
        HaoConnect.setCurrentUserInfo("", "", "");
    }

    /** Scrolls the list to its end as a user does, which asks for the next page. */
    public static void loadMore(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    @Test
    public void listPagesUntilPageMaxAndRowsOpenTheirScreens() throws Exception {
        addRows("user_volunteer", 9, "name", "service_tag", "3", "area_id", "4");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVolunteerFragment f = new HomeVolunteerFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        assertEquals("关爱残障人士，共建温暖社区", f.bannerList.get(0).findAsString("title"));
        assertEquals(10, f.list.size());
        loadMore(f.xRecyclerView);
        assertEquals(11, f.list.size());
        loadMore(f.xRecyclerView);
        assertEquals(11, f.list.size());
        f.xRecyclerView.refresh();
        f.xRecyclerView.scrollToPosition(0);
        settle();
        assertEquals(10, f.list.size());

        f.xRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(VolunteerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(f.list.get(0).findAsString("id"), detail.getStringExtra("id"));
        f.getView().findViewById(R.id.tv_more).performClick();
        assertEquals(VolunteerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
