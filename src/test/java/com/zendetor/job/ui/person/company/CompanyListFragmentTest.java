/*
 * Opens the companies tab of MainActivity in a chosen list style and compares the list with the
 * test API's first page. openTab starts the app, edits company_list_style in a config read from
 * the API, taps the tab, then waits until the list holds more than one item and settles. Style 1
 * is checked for the full first page, its end-of-list state and a row opening the company detail.
 * Style 2 is checked for the job links under a company opening the job detail.
 */
package com.zendetor.job.ui.person.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.company.list.CompanyListAdapter;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompanyListFragmentTest extends AppTest {
    /**
     * Set by openTab; each test reads the activities it started from this activity's shadow.
     */
    private MainActivity main;

    /** Starts the app, then takes the companies tab in the given list style. */
    private RecyclerView openTab(int style) throws Exception {
        SystemConst.setAgreePrivacyAgreement(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup is settled first, and the edited config is set after it, just before the tab is
        // tapped.
        settle(main);
        JsonObject config = call("getConfig", "{}").getAsJsonObject("data");
        config.getAsJsonObject("system_app_layout").addProperty("company_list_style", style);
        SystemConst.setConfig(new Gson().fromJson(config, ConfigBean.class));
        main.binding.tabEnterprise.performClick();
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("/enterprise").requireView().findViewById(R.id.rv);
        // Waiting on the adapter's count lets the first page arrive, and settle then lets the rows
        // lay out before they are read.
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        settle(main);
        return rv;
    }

    @Test
    public void theTabPagesTheApiCompaniesAndARowOpensTheCompany() throws Exception {
        RecyclerView rv = openTab(1);
        JsonArray page = call("getCompanyList", "{\"page\":1,\"limit\":20}").getAsJsonObject("data").getAsJsonArray("items");
        CompanyListAdapter adapter = (CompanyListAdapter) rv.getAdapter();
        // The page is requested with limit 20, and the adapter must hold the same companies, every
        // name matching in order.
        assertEquals(page.size(), adapter.getData().size());
        for (int i = 0; i < page.size(); i++) assertEquals(page.get(i).getAsJsonObject().get("name").getAsString(), adapter.getData().get(i).name);
        assertTrue(texts(rv.getChildAt(0)).contains(adapter.getData().get(0).name));
        // a short page is the last one
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        // Row 1 is tapped and its id is matched against the API's second company, so the tapped
        // row's own company is the one opened.
        rv.getChildAt(1).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class, shadowOf(i).getIntentClass());
        assertEquals(page.get(1).getAsJsonObject().get("id").getAsInt(), i.getIntExtra("id", 0));
    }

    @Test
    public void inStyleTwoTheJobLinksOpenTheJob() throws Exception {
        RecyclerView rv = openTab(2);
        JsonObject first = call("getCompanyList", "{\"page\":1,\"limit\":20}").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        // The first job in the first company's infoList is expected both in row 0's text and
        // behind its first job link.
        JsonObject job = first.getAsJsonArray("infoList").get(0).getAsJsonObject();
        assertTrue(texts(rv.getChildAt(0)).contains(job.get("title").getAsString()));
        rv.getChildAt(0).findViewById(R.id.ll_job_detail_1).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class, shadowOf(i).getIntentClass());
        // The job's id is passed as the "id" extra, with 0 as a fallback that would fail against a
        // real id.
        assertEquals(job.get("id").getAsInt(), i.getIntExtra("id", 0));
    }
}
