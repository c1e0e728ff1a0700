/*
 * Checks the home page's notice row with Robolectric. A tap on a notice title, or on the "更多"
 * label, starts a screen. The test reads the started Intent from the main activity's shadow,
 * builds that activity from the same Intent and checks the text it shows. Each test calls
 * startHome first, because that call sets the main field that shadowOf(main) reads.
 */
package com.zendetor.job.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zendetor.job.bean.HomeData;
import com.zendetor.job.ui.home.announcement.details.AnnouncementDetailActivity;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnnouncementTest extends HomeAppTest {
    @Test
    public void aTapOnANoticeOpensItsDetail() {
        HomeFragment home = startHome();
        ((View) find(row(home, o -> o instanceof HomeData.Notice), "平台春节期间客服安排").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnouncementDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail activity is built from the captured Intent, so it gets the extras the home
        // screen put there for the tapped notice.
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, next).setup().get();
        settle(detail);
        assertTrue(texts(detail.binding.getRoot()).contains("公告详情\n平台春节期间客服安排\n2024-02-01\n春节期间客服工作时间为9:00-17:00。\n"));
    }

    @Test
    public void moreListsTheNoticesAndALinkNoticeOpensItsPage() {
        HomeFragment home = startHome();
        find(row(home, o -> o instanceof HomeData.Notice), "更多").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class, next).setup().get();
        settle(list);
        // startsWith checks only the order of the first rows, so more notices may follow the third
        // title.
        assertTrue(texts(list.binding.rl).startsWith("平台春节期间客服安排\n2024-02-01\n关于防范招聘诈骗的提醒\n2024-02-20\n春季招聘会报名\n"));
        ((View) find(list.binding.rl, "春季招聘会报名").getParent()).performClick();
        // The list activity starts the next screen, so its shadow is read, not main's.
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // A notice in this list that carries a link opens WebViewActivity with the link in its URL
        // extra, not the detail screen.
        assertEquals("https://fair.example.invalid/", next.getStringExtra(WebViewActivity.URL));
    }
}
