package com.zendetor.job.ui.person.job.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.chatdetails.ChatActivity;
import com.zendetor.job.ui.map.MapShowActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.verification.PlatformVerificationServiceActivity;
import com.zendetor.job.ui.person.report.ReportActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class JobDetailActivityTest extends AppTest {

    /** Opens a job the way a job row does, with the config and dictionary the app's start stores. */
    private JobDetailActivity open(int id) throws Exception {
        Gson gson = new Gson();
        SystemConst.setConfig(gson.fromJson(call("getConfig", "{}").get("data"), ConfigBean.class));
        SystemConst.setDict(gson.fromJson(call("getDict", "{}").get("data"), DictBean.class));
        SystemConst.setAgreePrivacyAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JobDetailActivity.Companion.skipTo(main, id);
        JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> a.getMJobDetailBean() != null);
        settle(a);
        return a;
    }

    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new View(org.robolectric.RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    private static void waitForDialog(String text) {
        waitUntil(() -> texts(dialogView()).contains(text));
    }

    /** Clicks the visible view showing exactly this text. */
    private static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view \"" + text + "\" in:\n" + texts(root));
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private boolean status(int job, String key) throws Exception {
        return call("getJobStatus", "{\"id\":" + job + "}").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get(key).getAsBoolean();
    }

    private JsonObject resume() throws Exception {
        return call("getResume", "{}").getAsJsonObject("data");
    }

    @Test
    public void theDetailShowsTheJobWithRelatedJobsBadgesAndTheConfiguredButtons() throws Exception {
        JobDetailActivity a = open(1);
        String t = texts(a.getWindow().getDecorView());
        for (String s : new String[]{"高级前端工程师", "15000-25000元/月", "滨江区", "五险一金", "杭州云帆科技有限公司", "前端实习生",
                "资质核验", "实名核验", "实地核验", "打电话", "立即沟通", "投简历"}) {
            assertTrue(s + " missing in:\n" + t, t.contains(s));
        }
        assertEquals(1, a.getBodyAd().getChildCount());
        assertEquals(1, a.getBottomyAd().getChildCount());
        a.getFlVerification().performClick();
        waitForDialog("平台核验服务");
        click(dialogView(), "招聘平台核验服务");
        start(a, PlatformVerificationServiceActivity.class);

        JobDetailActivity unverified = open(5);
        assertEquals(View.GONE, unverified.getFlVerification().getVisibility());
    }

    @Test
    public void theCompanyBlockShowsItsBadgesAndOpensTheCompanyAndTheMapOpensTheWorkAddress() throws Exception {
        JobDetailActivity plain = open(5);
        assertEquals(View.GONE, plain.binding.jobStyle3.auth.getRoot().getVisibility());
        assertEquals(View.GONE, plain.binding.jobStyle3.service.getRoot().getVisibility());
        assertEquals("20-99人 · 销售/客服", plain.binding.jobStyle3.tvJobCompanyInfo.getText().toString());

        JobDetailActivity a = open(1);
        assertEquals(View.VISIBLE, a.binding.jobStyle3.service.getRoot().getVisibility());
        a.binding.jobStyle3.cslJobCompany.performClick();
        CompanyDetailActivity company = start(a, CompanyDetailActivity.class);
        assertEquals(1, company.getIntent().getIntExtra(CompanyDetailActivity.ID, 0));
        a.binding.jobStyle3.tvShowMap.performClick();
        MapShowActivity map = start(a, MapShowActivity.class);
        assertEquals("杭州市滨江区网商路599号", map.binding.tvMapAddress.getText().toString());
        assertEquals(30.2084, map.getIntent().getDoubleExtra("lat", 0), 1e-9);
    }

    @Test
    public void aLongDescriptionStartsAtFourLinesAndItsControlOpensAndClosesIt() throws Exception {
        JobDetailActivity a = open(1);
        assertEquals(View.GONE, a.binding.jobStyle3.tvJobContentAll.getVisibility());
        a.getMJobDetailBean().content = "负责核心产品前端架构与开发。\n".repeat(8);
        a.setJobInfoLayout(null, null);
        TextView content = a.binding.jobStyle3.tvJobContent;
        waitUntil(() -> content.getMaxLines() == 4);
        click(a.binding.jobStyle3.getRoot(), "展开全部");
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        click(a.binding.jobStyle3.getRoot(), "收起");
        assertEquals(4, content.getMaxLines());
    }

    @Test
    public void starThenUnstarChangesTheApiAndAGuestIsAskedToLogIn() throws Exception {
        JobDetailActivity guest = open(1);
        guest.binding.titleJobDetail.ivRight3.performClick();
        waitForDialog(JobDetailNotLoginTipsKt.getJobDetailNotLoginTips().invoke());

        loginAs("13800000001");
        JobDetailActivity a = open(1);
        a.binding.titleJobDetail.ivRight3.performClick();
        waitUntil(a::getHasStar);
        assertTrue(status(1, "is_staring"));
        a.binding.titleJobDetail.ivRight3.performClick();
        waitUntil(() -> !a.getHasStar());
        assertFalse(status(1, "is_staring"));
    }

    @Test
    public void loggingInFromAJobShowsThatItIsAppliedTo() throws Exception {
        JobDetailActivity a = open(4);
        a.binding.titleJobDetail.ivRight3.performClick();
        waitForDialog("去登录");
        click(dialogView(), "去登录");
        settle(a);
        Intent login = shadowOf(a).getNextStartedActivity();
        loginAs("13800000002");
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        waitUntil(() -> find(a.binding.bottomJobDetail.styleCustom, "已申请") != null);
        assertTrue(a.getHasApply());
    }

    @Test
    public void contactShowsThePlainOrThePrivacyPopupOrOffersToApplyFirst() throws Exception {
        loginAs("13800000001");
        JobDetailActivity plain = open(1);
        click(plain.binding.bottomJobDetail.styleCustom, "打电话");
        waitForDialog("13900000001");
        assertTrue(texts(dialogView()).contains("0571-86000001"));

        JobDetailActivity privacy = open(4);
        click(privacy.binding.bottomJobDetail.styleCustom, "打电话");
        waitForDialog("有效期");
        assertTrue(texts(dialogView()).contains("1011"));

        JobDetailActivity afterApply = open(2);
        click(afterApply.binding.bottomJobDetail.styleCustom, "打电话");
        waitForDialog("立即申请");
    }

    @Test
    public void aFullResumeAppliesAfterTheRefreshOffer() throws Exception {
        loginAs("13800000001");
        JobDetailActivity a = open(1);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "去刷新");
        waitUntil(() -> find(a.binding.bottomJobDetail.styleCustom, "已申请") != null);
        assertTrue(a.getHasApply());
        assertTrue(status(1, "is_applying"));
        assertEquals(200, call("applyJobRefreshCheck", "{\"job_id\":1}").get("code").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aRejectedResumeOpensMyResume() throws Exception {
        loginAs("13800000003");
        JobDetailActivity a = open(11);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog("您的简历未通过审核");
        assertTrue(texts(dialogView()).contains("工作经历与实际不符"));
        click(dialogView(), "去修改");
        MyResumeActivity resume = start(a, MyResumeActivity.class);
        settle(resume);
        String t = texts(resume.getWindow().getDecorView());
        assertTrue(t, t.contains("陈刚") && t.contains("简历完整度") && t.contains("宁波精工机械厂"));
        assertFalse(status(11, "is_applying"));
    }

    @Test
    public void missingInfoOpensTheCompleteYourResumeDialogWhosePositionPickerAnswers() throws Exception {
        loginAs("13800000002");
        JobDetailActivity a = open(6);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog("完善您的教育经历");
        assertFalse(status(6, "is_applying"));

        loginAs("13800000009");
        JobDetailActivity fresh = open(6);
        click(fresh.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog("完善您的求职意向");
        ((RecyclerView) dialogView().findViewById(R.id.rv_perfect_resume_info)).scrollToPosition(6);
        waitForDialog("期望职位");
        View positionRow = (View) find(dialogView(), "期望职位").getParent();
        positionRow.findViewById(R.id.et_item_perfect_resume_info_input).performClick();
        MultiChooseActivity choose = start(fresh, MultiChooseActivity.class);
        settle(choose);
        click(choose.binding.llLeft, "互联网/IT");
        click(choose.binding.llRight, "Java开发");
        choose.binding.btConfirm.performClick();
        assertEquals("102", shadowOf(choose).getResultIntent().getStringExtra("selectRightIds"));
        assertEquals("1", shadowOf(choose).getResultIntent().getStringExtra("selectLeftIds"));
        waitUntil(() -> texts(dialogView()).contains("Java开发"));
    }

    @Test
    public void aNewJobSeekerSavesATypedNameAndApplyingGoesOnToTheNextStep() throws Exception {
        loginAs("13800000009");
        call("changeResume", "{\"gender\":1,\"birthday\":\"1998-05-01\",\"edu\":\"5\",\"work_exp\":\"3\",\"job_region\":\"330108\","
                + "\"info_category\":\"101\",\"job_salary_from\":8000,\"job_salary_to\":12000}");
        JobDetailActivity a = open(6);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog("完善您的基本信息");
        View nameRow = (View) find(dialogView(), "您的姓名").getParent();
        ((TextView) nameRow.findViewById(R.id.et_item_perfect_resume_info_input)).setText("王小明");
        dialogView().findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        waitUntil(() -> {
            try {
                return "王小明".equals(resume().get("name").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog("完善您的教育经历");
    }

    @Test
    public void aClosedResumeIsReopenedInBasicInfoBeforeApplying() throws Exception {
        loginAs("13800000001");
        call("changeResume", "{\"privacy\":100}");
        JobDetailActivity a = open(1);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("您的简历为关闭状态，无法投递");
        click(dialogView(), "立即修改");
        BasicPersonInfoActivity basic = start(a, BasicPersonInfoActivity.class);
        waitUntil(() -> basic.binding.etName.getText().length() > 0);
        assertEquals("张晓明", basic.binding.etName.getText().toString());
        assertFalse(basic.binding.swOpen.isChecked());
        basic.binding.swOpen.setChecked(true);
        basic.binding.btSave.performClick();
        waitUntil(basic::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(basic).getResultCode());
        assertEquals(1, resume().get("privacy").getAsInt());
    }

    @Test
    public void chatFetchesTheImIdOfTheJobsContact() throws Exception {
        loginAs("13800000001");
        JobDetailActivity a = open(1);
        click(a.binding.bottomJobDetail.styleCustom, "立即沟通");
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user_1", chat.getStringExtra("imUserId"));
        assertEquals("1", chat.getStringExtra("jobId"));
    }

    @Test
    public void theReportOfTheJobArrivesAtTheApi() throws Exception {
        loginAs("13800000001");
        JobDetailActivity a = open(1);
        a.binding.titleJobDetail.ivRight2.performClick();
        ReportActivity report = start(a, ReportActivity.class);
        settle(report);
        ((View) find(report.binding.rl, "薪资福利虚假").getParent()).performClick();
        settle(report);
        ((View) find(report.binding.rl, "招聘职位虚假").getParent()).performClick();
        report.binding.rl.scrollToPosition(report.binding.rl.getAdapter().getItemCount() - 1);
        waitUntil(() -> report.findViewById(R.id.et_footer_report_desc) != null);
        ((TextView) report.findViewById(R.id.et_footer_report_desc)).setText("要求先交培训费");
        report.findViewById(R.id.bt_footer_report).performClick();
        waitUntil(report::isFinishing);
        JsonObject sent = call("_reports", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, sent.get("job_id").getAsInt());
        assertEquals(1, sent.get("company_id").getAsInt());
        assertEquals("薪资福利虚假、招聘职位虚假", sent.get("reason").getAsString());
        assertEquals("要求先交培训费", sent.get("desc").getAsString());
        assertEquals("13800000001", sent.get("phone").getAsString());
    }
}
