/*
 * Covers two list screens, using the row helpers shared from NewsActivityTest. A manual row opens
 * ManualDetailActivity, which loads that manual's HTML into a WebView. The message list shows only
 * the logged-in user's messages, or an empty view when there are none.
 */
package com.sylatia.android_10000care.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ManualListActivityTest extends ScreenTest {

    @Test
    public void manualRowShowsItsPage() throws Exception {
        ManualListActivity manuals = Robolectric.buildActivity(ManualListActivity.class).setup().get();
        settle();
        // Row 2 is the second manual, because row 0 is the refresh header.
        NewsActivityTest.tapRow(manuals, 2);
        Intent intent = shadowOf(manuals).getNextStartedActivity();
        ManualDetailActivity detail = Robolectric.buildActivity(ManualDetailActivity.class, intent).setup().get();
        settle();
        // The test reads the data handed to loadDataWithBaseURL, so the manual's HTML is rendered
        // inline rather than loaded from a URL.
        String html = shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertEquals("<p>携带身份证、照片到户籍所在地街道办理。</p>", html);
    }

    @Test
    public void messagesAreTheUsersOwnElseTheEmptyView() throws Exception {
        login("zhangsan", "123456");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        settle();
        // Two rows are expected for the first user, with the empty view hidden.
        assertEquals(2, NewsActivityTest.rows(messages));
        assertEquals(View.GONE, messages.findViewById(R.id.rl_empty).getVisibility());

        // Logging in as another user and building a fresh list must drop the first user's
        // messages, leaving zero rows and the empty view shown.
        login("lisi", "654321");
        messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        settle();
        assertEquals(0, NewsActivityTest.rows(messages));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_empty).getVisibility());
    }
}
