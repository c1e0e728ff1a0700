/*
 * Robolectric tests for a company publishing, editing, promoting and refreshing jobs, built on
 * MyJobsTest's my-jobs screen and helpers. The publish tests tap publish with each field missing
 * in turn, fill the fields through their picker screens, then choose in the following dialog
 * between publishing directly and paying for promotion. Balances and job lists are checked through
 * the API. The started and child arrays are one-slot holders passed to newJob and opened and later
 * handed to back with the child activity, so the result returns to the screen that started it. The
 * popup tests check that each promotion popup shows only the price for its own choice.
 */
package com.zendetor.job.company.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendetor.job.R;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.ui.company.position.CompanyPositionListFragment;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.company.position.release.CompanyReleaseSalaryActivity;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.ui.my.EditContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class JobReleaseTest extends MyJobsTest {
    /**
     * The company info is read again on each call, so the E币 balance reflects the latest charge.
     */
    private JsonObject company() throws Exception {
        return call("getCompanyInfo", "{}").getAsJsonObject("data");
    }

    private JsonObject job(int id) throws Exception {
        return call("getReleasePositionDetail", "{\"id\":" + id + "}").getAsJsonObject("data");
    }

    @Test
    public void aNewJobIsPrefilledCheckedFieldByFieldPublishedAndPromoted() throws Exception {
        Intent[] started = new Intent[1];
        CompanyPositionReleaseActivity form = newJob(COMPANY_4, "周婷", started);
        View f = form.getWindow().getDecorView();
        String shown = texts(f);
        // These are the defaults the new form shows before anything is typed: job type, education,
        // district, address, contact phone, landline, email and a not-accepted option.
        for (String s : new String[]{"全职", "不限", "海曙区", "宁波市海曙区望春工业园88号", "13900000004", "0571-86000004", "hr4@example.invalid", "不接受"}) {
            assertTrue(s, shown.contains(s));
        }
        // Each tap of publish with a field missing shows that field's message, in form order:
        // name, category, salary, requirements.
        click(f, "发布职位");
        toast("请输入职位名称");
        form.binding.positionName.edtInfoValue.setText("数控编程员");
        click(f, "发布职位");
        toast("请选择职位类别");

        Intent[] child = new Intent[1];
        form.binding.positionType.cslMenu.performClick();
        CompanyChooseCategoryActivity category = opened(form, CompanyChooseCategoryActivity.class, child);
        waitUntil(() -> category.binding.lvRight.getAdapter() != null);
        // Left position 4 is the 生产制造 group and right position 0 is its first entry, 普工; the form
        // then shows the group and the entry joined by a dash.
        category.binding.lvLeft.performItemClick(null, 4, 0);
        category.binding.lvRight.performItemClick(null, 0, 0);
        assertEquals("普工", ((MultiChooseRightBean) shadowOf(category).getResultIntent().getSerializableExtra("result")).getName());
        back(form, child[0], category);
        assertEquals("生产制造-普工", form.binding.positionType.tvInfoValue.getText().toString());
        click(f, "发布职位");
        toast("请输入薪资待遇");

        form.binding.salaryRange.cslMenu.performClick();
        CompanyReleaseSalaryActivity salary = opened(form, CompanyReleaseSalaryActivity.class, child);
        salary.binding.etLow.setText("9000");
        // Low above high is refused with a toast; the screen stays open until swapped values
        // confirm the range 6000-9000.
        salary.binding.etHigh.setText("6000");
        salary.binding.btConfirm.performClick();
        assertEquals("最低薪资不能高于最高薪资", toastText());
        salary.binding.etLow.setText("6000");
        salary.binding.etHigh.setText("9000");
        salary.binding.btConfirm.performClick();
        back(form, child[0], salary);
        assertEquals("6000-9000元/月", form.binding.salaryRange.tvInfoValue.getText().toString());
        click(f, "发布职位");
        toast("请输入职位具体要求");

        form.binding.positionDescription.cslMenu.performClick();
        EditContentActivity desc = opened(form, EditContentActivity.class, child);
        waitUntil(() -> find(desc.getWindow().getDecorView(), "通用模板") != null);
        click(desc.getWindow().getDecorView(), "通用模板");
        desc.binding.titleEditContent.tvEdit.performClick();
        back(form, child[0], desc);

        click(f, "发布职位");
        // After the last field is filled, publishing saves the job and then offers promotion, so
        // the API already lists the job while the popup is open.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶3天") != null);
        Dialog top = ShadowDialog.getLatestDialog();
        // The new job is read at index 3 of company 4's list, after the three jobs it already had;
        // the list later counts 4.
        JsonObject published = call("getCompanyJobList", "{\"company_id\":4}").getAsJsonObject("data").getAsJsonArray("items").get(3).getAsJsonObject();
        assertEquals("数控编程员", published.get("title").getAsString());
        assertEquals("6000-9000元/月", published.get("salary_display").getAsString());
        int id = published.get("id").getAsInt();
        // Category id 108 is the 普工 entry picked above, and education keeps the prefilled 不限.
        assertEquals(108, job(id).getAsJsonObject("info_category").get("id").getAsInt());
        assertEquals("不限", job(id).get("edu_value").getAsString());

        // 30 days of normal promotion cost more than the 50 E币 the company has; 3 days (the API's 10 a day) do not
        top.findViewById(R.id.ll_day_4).performClick();
        top.findViewById(R.id.btn_release_top).performClick();
        toast("E币余额不足，请先充值");
        // A refused promotion leaves the form open, so a shorter term can still be picked.
        assertFalse(form.isFinishing());
        top.findViewById(R.id.ll_day_1).performClick();
        top.findViewById(R.id.btn_release_top).performClick();
        waitUntil(form::isFinishing);
        assertEquals("职位已发布!", toastText());
        // Three days at 10 a day cost 30, leaving 50 - 30 = 20 E币.
        assertEquals(50 - 3 * 10, company().get("e_balance").getAsInt());
        // Handing the form's result back to main makes the jobs fragment reload until it lists the
        // fourth job.
        back(main, started[0], form);
        CompanyPositionListFragment jobs = (CompanyPositionListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof CompanyPositionListFragment).findFirst().get();
        waitUntil(() -> jobs.binding.rl.getAdapter().getItemCount() == 4);
    }

    @Test
    public void directPublishingChargesNothingAndAnUnverifiedCompanyWaitsForReview() throws Exception {
        Intent[] started = new Intent[1];
        CompanyPositionReleaseActivity form = newJob(COMPANY_4, "周婷", started);
        fill(form);
        click(form.getWindow().getDecorView(), "发布职位");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接发布") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_release).performClick();
        waitUntil(form::isFinishing);
        assertEquals("发布成功", toastText());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Publishing directly leaves the 50 E币 balance untouched.
        assertEquals(50, company().get("e_balance").getAsInt());
        // the closed popup no longer listens for prices
        assertFalse(form.mViewModel.getTopCaculatePriceLiveData().hasActiveObservers());

        ShadowDialog.reset();
        // The second seeded company is unverified, so publishing ends in a wait-for-review dialog,
        // and its 好的 button closes the form.
        CompanyPositionReleaseActivity other = newJob("13900000002", "赵敏", started);
        fill(other);
        click(other.getWindow().getDecorView(), "发布职位");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请等待客服审核") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
        assertTrue(other.isFinishing());
    }

    @Test
    public void aSecondPromotionPopupShowsOnlyItsOwnPrice() throws Exception {
        myJobs(COMPANY_4);
        click(root, "置顶");
        View first = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView firstNeed = first.findViewById(R.id.tv_need_num);
        // The one-day normal price shows first as 10, and choosing super top changes it to 20.
        waitUntil(() -> "10".contentEquals(firstNeed.getText()));
        first.findViewById(R.id.csl_popup_super_top).performClick();
        waitUntil(() -> "20".contentEquals(firstNeed.getText()));
        first.findViewById(R.id.iv_close).performClick();

        // the next popup starts empty rather than with the closed one's price, and the closed one stays as it was
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tap = find(root, "置顶");
        while (!tap.hasOnClickListeners()) tap = (View) tap.getParent();
        tap.performClick();
        TextView need = ShadowDialog.getLatestDialog().findViewById(R.id.tv_need_num);
        // The new popup's price starts blank until its own request answers, while the closed popup
        // keeps its 20.
        assertEquals("", need.getText().toString());
        waitUntil(() -> "10".contentEquals(need.getText()));
        assertEquals("20", firstNeed.getText().toString());
    }

    /** Fills the fields the pickers give, with what they return. */
    private static void fill(CompanyPositionReleaseActivity form) {
        // The pickers are never run. Each row is tapped so the form starts its picker, and the
        // picker's result is handed straight back: a category bean for id 108, a face flag for
        // salary, and the description text.
        form.binding.positionName.edtInfoValue.setText("仓库管理员");
        View[] rows = {form.binding.positionType.cslMenu, form.binding.salaryRange.cslMenu, form.binding.positionDescription.cslMenu};
        Intent[] results = {new Intent().putExtra("result", new MultiChooseRightBean(5, "生产制造", 108, "普工")),
                new Intent().putExtra("face", true), new Intent().putExtra("content", "管理仓库进出货")};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // receiveResult needs the intent the form just started, so it is taken right after
            // each click.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, results[i]);
        }
    }

    @Test
    public void editingLoadsTheJobAndSavesIt() throws Exception {
        myJobs(COMPANY_4);
        click(root, "编辑");
        Intent[] started = new Intent[1];
        CompanyPositionReleaseActivity form = opened(main, CompanyPositionReleaseActivity.class, started);
        // Waits for job 11's title, then settles so the remaining fields finish loading before the
        // texts are read.
        waitUntil(() -> "数控操作工".equals(form.binding.positionName.edtInfoValue.getText().toString()));
        settle(form);
        JsonObject before = job(11);
        String shown = texts(form.getWindow().getDecorView());
        for (String s : new String[]{"保存", "全职", before.get("edu_value").getAsString(), before.get("work_years_value").getAsString(), "海曙区"}) {
            assertTrue(s, shown.contains(s));
        }
        form.binding.positionName.edtInfoValue.setText("数控车床操作工");
        click(form.getWindow().getDecorView(), "保存");
        waitUntil(form::isFinishing);
        assertEquals("保存成功", toastText());
        JsonObject after = job(11);
        assertEquals("数控车床操作工", after.get("title").getAsString());
        // Only the title was edited, so each listed field must read back unchanged; saving keeps
        // the values the form loaded.
        for (String k : new String[]{"salary_low", "salary_high", "edu", "work_years", "content", "region", "contact_mobile"}) {
            assertEquals(k, before.get(k).getAsString(), after.get(k).getAsString());
        }
        back(main, started[0], form);
        waitUntil(() -> find(root, "数控车床操作工") != null);
    }

    @Test
    public void myJobsPromotesAtTheApiPriceAndRefreshes() throws Exception {
        myJobs(COMPANY_4);
        click(root, "置顶");
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView need = popup.findViewById(R.id.tv_need_num);
        waitUntil(() -> "10".contentEquals(need.getText()));
        popup.findViewById(R.id.csl_popup_super_top).performClick();
        // The expected one-day super price comes from the same API the popup asks, so the test
        // does not hard-code it.
        int price = call("topPrice", "{\"job_id\":11,\"day\":1,\"type\":\"super\"}").getAsJsonObject("data").get("sum").getAsInt();
        waitUntil(() -> String.valueOf(price).contentEquals(need.getText()));
        assertTrue(texts(popup).contains("目前可用E币：50"));
        popup.findViewById(R.id.button).performClick();
        toast("置顶成功");
        // The balance falls by exactly that price from 50.
        assertEquals(50 - price, company().get("e_balance").getAsInt());

        String before = job(11).get("info_updated_at").getAsString();
        click(root, "刷新");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即刷新");
        toast("刷新成功");
        // A refresh must change info_updated_at, leave the refresh allowance at 1, and log a 刷新职位
        // entry at the top of the release log.
        assertFalse(before.equals(job(11).get("info_updated_at").getAsString()));
        assertEquals(1, call("getCompanyRights", "{}").getAsJsonObject("data").get("surplus_create_update_count").getAsInt());
        assertEquals("刷新职位", call("getCompanyReleaseNumLogList", "{}").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("type_value").getAsString());
        click(root, "刷新");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自动刷新");
        // the form shows auto refresh to service or VIP companies only: this one is offered VIP
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该功能仅限会员企业使用，是否开通会员？"));
    }
}
