/*
 * Exercises VideoListActivity's two tabs: LiveFragment, shown in R.id.content at start, and
 * ResourceFragment, reached through rb_resource. Each tab is checked for paging with loadMore, for
 * a search keyword that narrows the list, and for row taps that start LiveActivity or
 * NewsDetailActivity with the row's id. The tests also check that lists are kept across a stop and
 * restart and that a failed page is asked for again. search() replays SearchActivity's result path
 * through the controller.
 */
package com.sylatia.android_10000care.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;
import com.sylatia.android_10000care.activity.LiveActivity;
import com.sylatia.android_10000care.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The video screen's two tabs, their paging, the search keyword and the rows. */
public class VideoListActivityTest extends ScreenTest {

    @Test
    public void liveTabPagesAndItsRowOpensTheLive() throws Exception {
        // With the rows addRows adds, the live list reaches eleven: ten on page one, one on page
        // two, and a third loadMore adds none.
        addRows("campaign", 8, "title", "campaign_type", "2");
        ActivityController<VideoListActivity> c = Robolectric.buildActivity(VideoListActivity.class).setup();
        VideoListActivity a = c.get();
        settle();
        LiveFragment live = (LiveFragment) a.getFragmentManager().findFragmentById(R.id.content);
        assertEquals(10, live.list.size());
        loadMore(live.xRecyclerView);
        assertEquals(11, live.list.size());
        loadMore(live.xRecyclerView);
        assertEquals(11, live.list.size());
        assertEquals("助残政策在线直播间", live.list.get(10).findAsString("title"));

        search(c, "手语");
        live = (LiveFragment) a.getFragmentManager().findFragmentById(R.id.content);
        assertEquals(1, live.list.size());
        // Position 0 is taken by a header, so position 1 is the single search result; its id, 2,
        // goes in the "id" extra.
        live.xRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
    }

    @Test
    public void resourceTabListsVideoNewsPagesAndTakesTheKeyword() throws Exception {
        // Nine added video news rows give the same split of eleven: ten, then one.
        addRows("news", 9, "title", "news_type_id", "4");
        ActivityController<VideoListActivity> c = Robolectric.buildActivity(VideoListActivity.class).setup();
        VideoListActivity a = c.get();
        a.findViewById(R.id.rb_resource).performClick();
        settle();
        ResourceFragment videos = (ResourceFragment) a.getFragmentManager().findFragmentById(R.id.content);
        assertEquals(10, videos.list.size());
        loadMore(videos.xRecyclerView);
        assertEquals(11, videos.list.size());

        search(c, "康复");
        videos = (ResourceFragment) a.getFragmentManager().findFragmentById(R.id.content);
        assertEquals(1, videos.list.size());
        assertEquals("康复训练示范视频", videos.list.get(0).findAsString("title"));
        videos.xRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("id"));
    }

    @Test
    public void comingBackToEitherTabShowsItsListAsItWas() throws Exception {
        addRows("campaign", 8, "title", "campaign_type", "2");
        addRows("news", 9, "title", "news_type_id", "4");
        ActivityController<VideoListActivity> c = Robolectric.buildActivity(VideoListActivity.class).setup();
        settle();
        LiveFragment live = (LiveFragment) c.get().getFragmentManager().findFragmentById(R.id.content);
        c.pause().stop().restart().resume(); // back from a row's screen
        settle();
        assertEquals(10, live.list.size());
        assertEquals(1, live.xRecyclerView.getItemDecorationCount());

        c.get().findViewById(R.id.rb_resource).performClick();
        settle();
        ResourceFragment videos = (ResourceFragment) c.get().getFragmentManager().findFragmentById(R.id.content);
        c.pause().stop().restart().resume();
        settle();
        assertEquals(10, videos.list.size());
        assertEquals(1, videos.xRecyclerView.getItemDecorationCount());
    }

    @Test
    public void aPageThatFailsCanBeLoadedAgainOnEitherTab() throws Exception {
        addRows("campaign", 8, "title", "campaign_type", "2");
        addRows("news", 9, "title", "news_type_id", "4");
        String host = System.getProperty("haoconnect.host");
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        settle();
        LiveFragment live = (LiveFragment) a.getFragmentManager().findFragmentById(R.id.content);
        System.setProperty("haoconnect.host", host + "files/"); // the backend answers 404
        loadMore(live.xRecyclerView);
        System.setProperty("haoconnect.host", host);
        loadMore(live.xRecyclerView);
        assertEquals(11, live.list.size());

        a.findViewById(R.id.rb_resource).performClick();
        settle();
        ResourceFragment videos = (ResourceFragment) a.getFragmentManager().findFragmentById(R.id.content);
        System.setProperty("haoconnect.host", host + "files/");
        loadMore(videos.xRecyclerView);
        System.setProperty("haoconnect.host", host);
        loadMore(videos.xRecyclerView);
        assertEquals(11, videos.list.size());
    }

    /** Searches as a user does: the screen stops under SearchActivity and starts again before the result. */
    static void search(ActivityController<VideoListActivity> c, String keyword) throws Exception {
        c.get().findViewById(R.id.iv_search).performClick();
        // The Intent is taken from the start-for-result record, so receiveResult answers that same
        // request.
        Intent search = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // resume() comes after receiveResult because Android delivers onActivityResult to a
        // stopped activity before onResume.
        c.pause().stop().restart();
        shadowOf(c.get()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keywords", keyword));
        c.resume();
        settle();
    }
}
