/*
 * Exercises job search from the search screen, the results screen and the jobs tab. It checks
 * which jobs a list holds through its adapter data and not through the rendered rows. Results
 * screens are started by the activity under test and then built from that captured intent by
 * results(); jobs() finds the visible JobFragment's binding. The tests cover the history stored in
 * SystemConst; keyword, location, school, job-type and empty searches; a recreated results screen;
 * map mode with its job cards; and a reload after a job detail answers OK.
 */
package com.zendetor.job.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.job.AppTest;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.FragmentJobBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.home.search.SearchActivity;
import com.zendetor.job.ui.home.search.SearchResultActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.JobFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {
    /**
     * Some tests set the location system property. Clearing it after every test stops it from
     * leaking into later tests, since system properties outlive a single test.
     */
    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    /**
     * Asserts that the last started activity is the results screen, builds it from that same
     * intent so its extras reach it, and settles it before returning.
     */
    private static SearchResultActivity results(BaseActivity<?, ?> from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        settle(result);
        return result;
    }

    /**
     * Returns the binding of the first visible JobFragment. Hidden fragments are skipped so a host
     * with several fragments yields the list on screen, and finding none fails the test.
     */
    private static FragmentJobBinding jobs(BaseActivity<?, ?> activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof JobFragment && f.isVisible()) return ((JobFragment) f).binding;
        }
        throw new AssertionError("no job list");
    }

    /** The job titles of the list, in order. */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, so jobs outside the visible area of the RecyclerView are
        // counted too.
        for (Object job : ((BinderAdapter) rv.getAdapter()).getData()) out.add(((JobBean.Items) job).getTitle());
        return out;
    }

    private static View rowOf(ViewGroup list, String title) {
        // A row matches when its collected text begins with the title plus a newline. So "前端\n"
        // does not match a row starting "前端实习生\n", and a title that is only a prefix of a longer
        // one is not taken by mistake.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).startsWith(title + "\n")) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    /**
     * Asserts that a job detail screen was started and returns its id extra, or 0 when the extra
     * is absent.
     */
    private static int openedJob(BaseActivity<?, ?> activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("id", 0);
    }

    @Test
    public void typedKeywordListsOnlyMatchingJobsAndLeadsTheHistory() {
        // The history is preset with two words; only each bean's value is read, so the first
        // argument is left empty.
        SystemConst.setJobHistory(List.of(new CodeValueBean("", "会计"), new CodeValueBean("", "前端")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle(search);
        assertTrue(texts(search.binding.rlHistory).startsWith("会计\n前端\n"));
        assertTrue(texts(search.binding.rlRecommend).contains("Java开发\n销售代表\n"));

        search.binding.etSearch.setText("前端");
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A searched word already in the history moves to the front without being duplicated, so
        // the size stays 2.
        assertEquals("前端", SystemConst.getJobHistory().get(0).getValue());
        assertEquals(2, SystemConst.getJobHistory().size());

        SearchResultActivity result = results(search);
        FragmentJobBinding list = jobs(result);
        // The results screen carries the keyword into its own search box.
        assertEquals("前端", list.search.etSearch.getText().toString());
        assertEquals(List.of("高级前端工程师", "前端实习生"), titles(list.rv));
        rowOf(list.rv, "前端实习生").performClick();
        assertEquals(3, openedJob(result));

        // A recommended chip searches for its word and moves it to the front of the history; the category's jobs match too.
        settle(search);
        // rowOf also finds the recommended chip, because its text is the word followed by a
        // newline.
        rowOf(search.binding.rlRecommend, "会计").performClick();
        assertEquals(List.of("会计", "前端"), List.of(SystemConst.getJobHistory().get(0).getValue(), SystemConst.getJobHistory().get(1).getValue()));
        // A job titled with the word and a job in the matching category are both listed, in this
        // order.
        assertEquals(List.of("会计", "财税顾问"), titles(jobs(results(search)).rv));
    }

    @Test
    public void deleteIconClearsTheHistory() {
        SystemConst.setJobHistory(List.of(new CodeValueBean("", "会计")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle(search);
        assertEquals("会计\n", texts(search.binding.rlHistory));
        // The delete icon empties both the stored history and the rendered history list.
        search.binding.ivSearchDelete.performClick();
        settle(search);
        assertTrue(SystemConst.getJobHistory().isEmpty());
        assertEquals("", texts(search.binding.rlHistory));
    }

    @Test
    public void recreatedResultsKeepOneJobList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The results screen is started from main, and its intent is taken from main's shadow to
        // build a controller that can recreate the activity.
        SearchResultActivity.skipTo(main, "前端");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(controller.get());
        // recreate() rebuilds the activity as on a configuration change, and the fragment manager
        // restores its fragments. Exactly one JobFragment must remain, still showing the keyword's
        // results.
        SearchResultActivity result = controller.recreate().get();
        settle(result);
        assertEquals(1, result.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JobFragment).count());
        assertEquals(List.of("高级前端工程师", "前端实习生"), titles(jobs(result).rv));
    }

    @Test
    public void locationSearchOrdersJobsByDistance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two-string skipTo passes a latitude and a longitude. The first three jobs are the
        // nearest ones, and further down only relative order is compared.
        SearchResultActivity.skipTo(main, "29.881", "121.487");
        List<String> titles = titles(jobs(results(main)).rv);
        assertEquals(List.of("数控操作工", "质检员", "普工（包吃住）"), titles.subList(0, 3));
        assertTrue(titles.indexOf("行政文员") < titles.indexOf("会计"));
    }

    @Test
    public void mapCardOfTheDevicePositionOpensItsJob() {
        // The property gives the position reported for the device; the camera check below reads
        // the same latitude back.
        System.setProperty("amap.location", "30.2104,120.2135");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchResultActivity.skipTo(main, "前端");
        SearchResultActivity result = results(main);
        FragmentJobBinding list = jobs(result);
        // The map tag switches the list to map mode, with the camera centred on the device
        // position.
        list.tagMap.getRoot().performClick();
        settle(result);
        assertEquals(View.VISIBLE, list.flMap.getVisibility());
        assertEquals(30.2104, list.mapView.getMap().getCameraPosition().target.latitude, 1e-6);
        // The job at the device's position comes first.
        View card = ((ViewGroup) list.banner.getViewPager2().getChildAt(0)).getChildAt(0);
        assertTrue(texts(card).startsWith("前端实习生\n"));
        card.performClick();
        assertEquals(3, openedJob(result));

        // Switching back to the list tag shows the refresh layout and hides the map frame.
        list.tagList.getRoot().performClick();
        assertEquals(View.VISIBLE, list.srl.getVisibility());
        assertEquals(View.GONE, list.flMap.getVisibility());
    }

    @Test
    public void jobsTabAndCriteriaVariantsFilterAndAnEmptyResultShowsTheEmptyLayout() {
        // Consent is preset so the privacy dialog does not appear over the tabs.
        SystemConst.setAgreePrivacyAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabJob.performClick();
        settle(main);
        FragmentJobBinding tab = jobs(main);
        // With no filter the tab lists all 13 jobs of the fixture; a city keyword then narrows it
        // to six, in this order.
        assertEquals(13, titles(tab.rv).size());
        tab.search.etSearch.setText("宁波");
        tab.search.tvSearch.performClick();
        settle(main);
        assertEquals(List.of("外贸销售代表", "行政文员", "单证员", "数控操作工", "质检员", "普工（包吃住）"), titles(tab.rv));

        // The school filter 1 and the job type "2" each go through their own skip method, and
        // results() picks up the activity that was started.
        SearchResultActivity.skipToSchool(main, 1);
        assertEquals(List.of("前端实习生", "普工（包吃住）"), titles(jobs(results(main)).rv));
        SearchResultActivity.skipToJobType(main, "2");
        assertEquals(List.of("平面设计师"), titles(jobs(results(main)).rv));
        SearchResultActivity.skipTo(main, "没有这个职位");
        SearchResultActivity none = results(main);
        // An empty result leaves the adapter without data, and the list shows the empty layout
        // text with no stale rows from earlier searches.
        assertTrue(titles(jobs(none).rv).isEmpty());
        assertTrue(texts(jobs(none).rv).contains("暂无数据"));
        assertFalse(texts(jobs(none).rv).contains("前端"));
    }

    @Test
    public void aJobOpenedFromTheJobsTabReloadsTheListWhenItAnswersOk() throws Exception {
        SystemConst.setAgreePrivacyAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabJob.performClick();
        settle(main);
        FragmentJobBinding tab = jobs(main);
        rowOf(tab.rv, "高级前端工程师").performClick();
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(1, job.getIntExtra("id", 0));
        // The company refreshes the job meanwhile; the guest's token is put back so the tabs stay as they are.
        String guest = SystemConst.getToken();
        loginAs("13900000001");
        call("refreshJob", "{\"id\":1}");
        SystemConst.setToken(guest);
        // The intent captured from main is answered with RESULT_OK and no data, as the detail
        // screen would return it.
        shadowOf(main).receiveResult(job, Activity.RESULT_OK, null);
        settle(main);
        // The first item is the job refreshed above, with id 1. Its update time must no longer
        // begin with the earlier stored value.
        assertFalse(((JobBean.Items) ((BinderAdapter) tab.rv.getAdapter()).getData().get(0)).getInfo_updated_at().startsWith("2024-03-20"));
    }
}
