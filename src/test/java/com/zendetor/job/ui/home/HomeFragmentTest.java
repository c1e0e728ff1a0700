/*
 * Checks which modules the home list shows and what tapping them starts. Each test shapes the mock
 * data with seed or loginAs before startHome. It then compares the sequence of row classes from
 * modules with an expected list, or taps rows found through row and find and reads the Intent
 * recorded on main. Tests that call startHome twice get a new MainActivity each time, and the
 * later checks read the newer one.
 */
package com.zendetor.job.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.databinding.LayoutHomeImageBinding;
import com.zendetor.job.ui.home.adapter.ImmediateJobListActivity;
import com.zendetor.job.ui.home.search.SearchResultActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends HomeAppTest {
    /** The kinds of row the home list holds, in order, runs of one kind counted once. */
    private static List<String> modules(HomeFragment home) {
        // Only repeats that sit next to each other collapse. The rows JobBean$Items,
        // JobBean$Items, JobBottomBean, JobBean$Items give JobBean$Items, JobBottomBean,
        // JobBean$Items.
        List<String> kinds = new ArrayList<>();
        for (Object o : home.mJobAdapter.getData()) {
            // getName returns the binary name, with $ before a nested class. Removing the package
            // prefix leaves names like HomeData$Search, while classes from other packages keep
            // their full name.
            String kind = o.getClass().getName().replace("com.zendetor.job.bean.", "");
            if (kinds.isEmpty() || !kinds.get(kinds.size() - 1).equals(kind)) kinds.add(kind);
        }
        return kinds;
    }

    @Test
    public void withTheCustomHomeOffTheSwitchesPickTheModules() throws Exception {
        seed(root -> {
            // The callback changes only a root that has a "switches" object and returns without
            // changes for any other root.
            if (!root.has("switches")) return;
            root.getAsJsonObject("homePage").addProperty("is_open", false);
            JsonObject s = root.getAsJsonObject("switches");
            // Each of these five switches is set to 0.
            for (String off : new String[]{"shortcut_menu", "notice_status", "special_topic", "near_jobs_status", "interested_position_status"}) s.addProperty(off, 0);
        });
        HomeFragment home = startHome();
        // Compared with the seeker's list below, this list has no Menu, Notice, Special,
        // CompaniesVip or Image rows. It has only one JobBean$Items section and ends with a second
        // Ad row.
        assertEquals(Arrays.asList("HomeData$Search", "HomeData$Banner", "HomeData$Stats", "HomeData$Ad", "HomeData$Subarea", "HomeData$JobTab",
                "ImmediateJobBean$Items", "JobBottomBean", "JobBean$Items", "JobBottomBean", "HomeData$Ad"), modules(home));
        assertNotNull(find(row(home, o -> o instanceof HomeData.Stats), "企业："));
        // The tab row must show exactly two labels and nothing else.
        assertEquals("急聘\n最新\n", texts(row(home, o -> o instanceof HomeData.JobTab)));
    }

    @Test
    public void theCustomHomeConfigOrdersTheModulesForASeeker() throws Exception {
        // Logged in as this seeker, the list has all the modules and three JobBean$Items and
        // JobBottomBean pairs after the urgent section.
        loginAs("13800000001");
        HomeFragment home = startHome();
        assertEquals(Arrays.asList("HomeData$Search", "HomeData$Banner", "HomeData$Menu", "HomeData$Stats", "HomeData$Notice", "HomeData$Ad",
                "HomeData$Special", "HomeData$Subarea", "HomeData$CompaniesVip", "HomeData$Image", "HomeData$JobTab",
                "ImmediateJobBean$Items", "JobBottomBean", "JobBean$Items", "JobBottomBean", "JobBean$Items", "JobBottomBean",
                "JobBean$Items", "JobBottomBean"), modules(home));
        assertNotNull(find(row(home, o -> o instanceof HomeData.Subarea), "Java开发"));
        assertNotNull(find(row(home, o -> o instanceof HomeData.CompaniesVip), "云帆科技"));
        // The tab row lists the categories the seeker follows, and the next test changes them.
        assertNotNull(find(row(home, o -> o instanceof HomeData.JobTab), "我关注：前端开发、Java开发"));
    }

    @Test
    public void theResumeTipLeadsToCompletingOrReopeningTheResume() throws Exception {
        loginAs("13800000002");
        HomeFragment home = startHome();
        assertEquals("完善简历，让好工作主动找你！", home.binding.bottomTips.tvTipsTitle.getText().toString());
        // Tapping the tip button starts MyResumeActivity and also hides the tip container csl.
        home.binding.bottomTips.btTips.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyResumeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, home.binding.bottomTips.csl.getVisibility());

        // After the resume's privacy is changed, startHome runs again so that a new fragment reads
        // the changed state. The same button then starts BasicPersonInfoActivity with type 2.
        call("changeResume", "{\"privacy\":100}");
        home = startHome();
        assertEquals("您的简历当前为关闭状态", home.binding.bottomTips.tvTipsTitle.getText().toString());
        home.binding.bottomTips.btTips.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(BasicPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void choosingWantedCategoriesSavesThemAndReloadsThePage() throws Exception {
        loginAs("13800000001");
        HomeFragment home = startHome();
        ((View) find(row(home, o -> o instanceof HomeData.Subarea), "添加").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiChooseActivity.class.getName(), next.getComponent().getClassName());
        // The chooser receives the categories already chosen as a comma-separated id list.
        assertEquals("101,102", next.getStringExtra("selectRightIds"));
        // The choice arrives as an event posted on LiveEventBus directly, so MultiChooseActivity
        // never runs.
        LiveEventBus.get(SelectExpectationPositionEvent.class).post(new SelectExpectationPositionEvent("", "", "103", "销售代表"));
        // The test waits for the reload to finish and for the first Subarea entry to carry id 103.
        // The instanceof check keeps the cast from throwing while that entry is of another type.
        waitUntil(() -> home.mLoadContentList.isEmpty() && home.mJobAdapter.getData().stream().anyMatch(o -> o instanceof HomeData.Subarea
                && ((HomeData.Subarea) o).list.get(0) instanceof HomeSubareaBean && ((HomeSubareaBean) ((HomeData.Subarea) o).list.get(0)).getId() == 103));
        assertNotNull(find(row(home, o -> o instanceof HomeData.JobTab), "我关注：销售代表"));
        // The saved choice is read back from the resume API, which shows that the selection
        // reached the server and did not only change the list.
        assertEquals("销售代表", call("getResume", "{}").getAsJsonObject("data").getAsJsonArray("infoCateforyArrObj")
                .get(0).getAsJsonObject().get("name").getAsString());
        // A guest is asked to log in instead.
        SystemConst.setToken("");
        // With an empty token, the same add request starts no activity and shows a dialog.
        LiveEventBus.get(HomeSubareaAddBean.class).post(new HomeSubareaAddBean());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linksThatAreAppRoutesOpenTheirScreens() {
        HomeFragment home = startHome();
        ((View) find(row(home, o -> o instanceof HomeData.Menu), "急聘").getParent()).performClick();
        assertEquals(ImmediateJobListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The Image row's view is bound to LayoutHomeImageBinding to reach rlImage, and its first
        // child is tapped.
        LayoutHomeImageBinding.bind(row(home, o -> o instanceof HomeData.Image)).rlImage.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fresh_graduate", 0));
        // The daily ad leads to the jobs tab.
        home.binding.adDaily.getChildAt(0).performClick();
        // The daily ad switches tabs inside MainActivity and starts no activity, so the check
        // looks at the "/job" fragment and not at an Intent.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("/job").isVisible());
    }

    @Test
    public void aNewerVersionInTheConfigOffersAnUpdate() throws Exception {
        startHome();
        // With the default config, startHome shows no dialog. After the config's version is
        // raised, the next startHome shows the update prompt that names that version.
        assertNull(ShadowDialog.getLatestDialog());
        seed(root -> {
            if (root.has("config")) root.getAsJsonObject("config").addProperty("app_android_version_number", "1.0.10");
        });
        startHome();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 1.0.10，是否立即更新？"));
    }
}
