package com.zendetor.job.ui.tools.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.ui.home.HomeAppTest;
import com.zendetor.job.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends HomeAppTest {
    @Test
    public void anOutsideMenuLinkOpensItsPageWithoutTheTokenAndAnOwnHttpsPageWithIt() throws Exception {
        loginAs("13800000001");
        HomeFragment home = startHome();
        ((View) find(row(home, o -> o instanceof HomeData.Menu), "帮助中心").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("帮助中心", web.binding.title.tvTitle.getText().toString());
        assertEquals("https://help.example.invalid/", shadowOf(web.binding.webView).getLastLoadedUrl());
        web.binding.title.ivRight1.performClick();
        assertTrue(web.isFinishing());

        // This intent is built directly, with only the URL extra.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.URL, "https://127.0.0.1/help.html");
        web = Robolectric.buildActivity(WebViewActivity.class, own).setup().get();
        // The token is read after login, so the expected URL carries the logged-in user's token.
        assertEquals("https://127.0.0.1/help.html?token=" + SystemConst.getToken(), shadowOf(web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aPageOpenedWithoutAUrlClosesWithItsBackButton() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        web.binding.title.ivLeft.performClick();
        assertTrue(web.isFinishing());
    }
}
