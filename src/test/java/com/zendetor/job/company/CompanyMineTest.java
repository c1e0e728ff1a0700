/*
 * Robolectric tests for the company's mine tab, built on the CompanyTest helpers. Each test logs
 * in as a seeded company phone through mineTab, taps a row with openRow, and checks the screen
 * that row starts against the test API's seeded data. The money-log paging test also appends rows
 * to the API's in-memory database. It swaps SystemConst's base URL to an unreachable port to force
 * network failures, then sets the real URL back after each failing step. Steps that depend on an
 * API answer wait with waitUntil instead of asserting at once, because lists, statuses and dialogs
 * fill asynchronously.
 */
package com.zendetor.job.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageFragment;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.company.verification.PlatformVerificationActivity;
import com.zendetor.job.ui.my.company.viewstar.CompanyViewResumeActivity;
import com.zendetor.job.ui.my.company.vip.VipRightsActivity;
import com.zendetor.job.ui.my.settings.autoreply.AutoReplyPhraseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class CompanyMineTest extends CompanyTest {
    @Test
    public void mineTabShowsTheCompanyAndItsRowsOpenTheirScreens() throws Exception {
        // mineTab returns the main window's decor view only after the company name field has text,
        // so the name can be asserted without another wait.
        View root = mineTab("13900000001");
        assertTrue(texts(root).contains("杭州云帆科技有限公司"));
        // Each pair is a row label and the activity class its tap must start. Two labels lead to
        // the same class, so the label is passed as the assertion message to tell a failing row
        // apart.
        Object[][] rows = {{"查看的简历", CompanyViewResumeActivity.class}, {"关注我的简历", CompanyViewResumeActivity.class},
                {"收到的简历", CompanyReceiveResumeActivity.class}, {"简历标签设置", ResumeLabelSettingActivity.class},
                {"会员权益", VipRightsActivity.class}, {"购买会员", BuyVipActivity.class}, {"账户明细", CompanyMoneyManageActivity.class},
                {"平台核验", PlatformVerificationActivity.class}, {"打招呼语", GreetPhraseActivity.class}, {"自动回复", AutoReplyPhraseActivity.class}};
        for (Object[] row : rows) {
            click(root, (String) row[0]);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the start caused by its own click. Robolectric records the start without leaving
            // main, so every row is clicked on the same root.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void vipRightsShowTheApisNumbers() throws Exception {
        mineTab("13900000001");
        VipRightsActivity a = openRow("会员权益", VipRightsActivity.class);
        // The page's own texts and the list rows are joined into one string, so each expectation
        // can match either the header or a row.
        StringBuilder rows = new StringBuilder(texts(a.getWindow().getDecorView()));
        // Each CodeValueBean row is appended as code=value plus a newline; for example, the daily
        // download quota row reads 今日剩余下载简历数=480.
        for (Object row : ((BinderAdapter) a.binding.rl.getAdapter()).getData()) rows.append(((CodeValueBean) row).getCode()).append('=').append(((CodeValueBean) row).getValue()).append('\n');
        for (String s : new String[]{"年度会员", "剩余天数300天", "今日剩余下载简历数=480", "剩余E币=200", "职位发布区域=杭州,宁波"}) {
            assertTrue(s + " in " + rows, rows.toString().contains(s));
        }
        // The pause-count right must appear neither in the header nor in any row.
        assertFalse(rows.toString().contains("会员可暂停次数"));
    }

    @Test
    public void eachMoneyLogTabListsItsEntries() throws Exception {
        mineTab("13900000001");
        CompanyMoneyManageActivity logs = openRow("账户明细", CompanyMoneyManageActivity.class);
        // There is one expectation list per tab, in tab order: entry i is checked after selecting
        // tab i, so adding or reordering tabs means editing this table in step.
        String[][] expect = {{"购买时间", "2599.0", "已支付"}, {"充值数量", "+300"}, {"-100", "置顶职位：高级前端工程师"},
                {"+500"}, {"消耗数量", "-20", "下载简历"}, {"高级前端工程师", "发布职位"}};
        for (int i = 0; i < expect.length; i++) {
            logs.binding.tlMoney.getTabAt(i).select();
            String[] e = expect[i];
            // The row is copied to the effectively final e so the lambda can capture it. The wait
            // passes once every listed text shows anywhere in the window, which may include
            // leftovers from earlier tabs.
            waitUntil(() -> Arrays.stream(e).allMatch(texts(logs.getWindow().getDecorView())::contains));
        }
        // After all six tabs have been shown, this job title must appear on none of them.
        assertFalse(texts(logs.getWindow().getDecorView()).contains("外贸销售代表"));
    }

    @Test
    public void aMoneyLogRefreshedWhileScrolledOrWithoutNetworkKeepsItsListAndPage() throws Exception {
        // Reads the test API's private db field by reflection and appends 30 recharge logs for
        // company 1, with ids 101 to 130 and amounts 1 to 30. This gives the recharge tab more
        // than one page of 20.
        JsonArray seeded = ((JsonObject) ReflectionHelpers.getField(api, "db")).getAsJsonArray("moneyLogs");
        for (int i = 1; i <= 30; i++) {
            // For i = 5 this yields id 105, num 5 and a created_at whose day is 05; %02d keeps the
            // day two digits wide.
            seeded.add(JsonParser.parseString(String.format("{\"id\":%d,\"company_id\":1,\"kind\":\"recharge\",\"num\":%d,\"remark\":\"充值\",\"created_at\":\"2023-11-%02d 09:00:00\"}", 100 + i, i, i)));
        }
        mineTab("13900000001");
        CompanyMoneyManageActivity logs = openRow("账户明细", CompanyMoneyManageActivity.class);
        // Tab index 1 holds the recharge entries, and the fragment is looked up in fl_money only
        // after the tab switch has replaced it.
        logs.binding.tlMoney.getTabAt(1).select();
        CompanyMoneyManageFragment f = (CompanyMoneyManageFragment) logs.getSupportFragmentManager().findFragmentById(R.id.fl_money);
        BinderAdapter adapter = (BinderAdapter) f.binding.list.rl.getAdapter();
        // The first page stops at 20 rows even though 31 entries exist: the 30 seeded here plus
        // one already in the data, as the later total of 31 shows.
        waitUntil(() -> adapter.getData().size() == 20);
        // pulled to refresh and scrolled before the answer
        f.binding.list.srl.setRefreshing(true);
        // onRefresh is called directly, because setRefreshing alone does not fire the listener.
        // The scroll right after it happens while the reload is still in flight.
        f.onRefresh();
        f.binding.list.rl.scrollBy(0, 3000);
        // After the refresh the list must hold exactly the first 20 rows again, neither doubled
        // nor emptied, and the spinner must be off.
        waitUntil(() -> adapter.getData().size() == 20 && !f.binding.list.srl.isRefreshing());

        // no network for the next page: load-more fails, and its retry asks for the same page
        String url = SystemConst.getApiBaseUrl();
        // Port 1 on loopback is expected to refuse the connection, so the page request fails
        // quickly instead of hanging.
        SystemConst.setApiBaseUrl("http://127.0.0.1:1/");
        // Scrolling to the last item is what triggers the adapter's load-more module.
        f.binding.list.rl.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // The real URL is restored before the retry, so loadMoreToLoading succeeds. Reaching 31
        // rows proves it asked for page 2, not page 1 again.
        SystemConst.setApiBaseUrl(url);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitUntil(() -> adapter.getData().size() == 31);

        // no network for a refresh: the spinner stops
        SystemConst.setApiBaseUrl("http://127.0.0.1:1/");
        f.binding.list.srl.setRefreshing(true);
        f.onRefresh();
        // Only the spinner stopping is checked; the URL is restored afterwards because SystemConst
        // is static and later tests read it.
        waitUntil(() -> !f.binding.list.srl.isRefreshing());
        SystemConst.setApiBaseUrl(url);
    }

    @Test
    public void unverifiedCompanyStartsItsChecks() throws Exception {
        // This phone is the seeded company whose three checks are all undone.
        mineTab("13900000002");
        PlatformVerificationActivity a = openRow("平台核验", PlatformVerificationActivity.class);
        // Waits until the on-site status has text, as the sign that the status request has
        // answered, before reading all three labels.
        waitUntil(() -> a.binding.tvOnSiteVerificationStatus.getText().length() > 0);
        assertEquals("未核验", a.binding.tvCompanyVerificationStatus.getText().toString());
        assertEquals("未核验", a.binding.tvRealNameVerificationStatus.getText().toString());
        assertEquals("未核验", a.binding.tvOnSiteVerificationStatus.getText().toString());
        a.binding.rlCompanyVerification.performClick();
        // The company check starts its web page only after an asynchronous step, hence this wait.
        // The real-name row below starts its activity with no wait.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the URL's prefix is compared, so anything appended after the scheme does not affect
        // the test.
        assertTrue(web.getStringExtra(WebViewActivity.URL).startsWith("https://render.alipay.com/p/s/i/?scheme=alipays"));
        a.binding.rlRealName.performClick();
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedCompanyShowsAllChecksDoneAndStartsNothing() throws Exception {
        mineTab("13900000001");
        PlatformVerificationActivity a = openRow("平台核验", PlatformVerificationActivity.class);
        waitUntil(() -> a.binding.tvOnSiteVerificationStatus.getText().length() > 0);
        assertEquals("已核验", a.binding.tvCompanyVerificationStatus.getText().toString());
        assertEquals("已核验", a.binding.tvOnSiteVerificationStatus.getText().toString());
        a.binding.rlCompanyVerification.performClick();
        a.binding.rlRealName.performClick();
        // settle lets pending work run first, so a start that arrives late would still make the
        // null check fail.
        settle(a);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
