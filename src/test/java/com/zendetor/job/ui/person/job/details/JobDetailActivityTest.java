/*
 * Robolectric tests drive the job detail screen against the test API reached through call. Each
 * test logs in or stays a guest, opens a job with open, clicks views found by their visible text,
 * and waits for a dialog or an activity start. It then checks both the screen and the API state
 * through getJobStatus, getResume or _reports. Every test calls open first, because open fills
 * SystemConst with the config and dictionary and starts the screen from MainActivity. Dialogs are
 * read through ShadowDialog's latest dialog. In most apply tests the refresh offer appears first,
 * and cancelling it leads on to the résumé checks.
 */
package com.zendetor.job.ui.person.job.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.ResumeMissInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.chatdetails.ChatActivity;
import com.zendetor.job.ui.map.MapShowActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.verification.PlatformVerificationServiceActivity;
import com.zendetor.job.ui.person.report.ReportActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

public class JobDetailActivityTest extends AppTest {

    /** Opens a job the way a job row does, with the config and dictionary the app's start stores. */
    private JobDetailActivity open(int id) throws Exception {
        Gson gson = new Gson();
        // The config and dictionary are loaded before MainActivity is built, so both activities
        // start with SystemConst already filled.
        SystemConst.setConfig(gson.fromJson(call("getConfig", "{}").get("data"), ConfigBean.class));
        SystemConst.setDict(gson.fromJson(call("getDict", "{}").get("data"), DictBean.class));
        SystemConst.setAgreePrivacyAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // skipTo only records a start on MainActivity's shadow. The next line takes that intent
        // and builds the detail screen from it, so the extras are exactly those skipTo put in.
        JobDetailActivity.Companion.skipTo(main, id);
        JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail arrives asynchronously, and the bean stays null until the response has been
        // applied.
        waitUntil(() -> a.getMJobDetailBean() != null);
        settle(a);
        return a;
    }

    /**
     * Takes the next started intent of from, asserts that it targets cls and builds that activity
     * from it. Each call consumes one recorded start, so a second call for a single click gets
     * null and fails.
     */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Gives the decor view of the latest dialog only while it is showing. Otherwise it gives an
     * empty detached View, so callers can search it without a null check and polling simply
     * continues.
     */
    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new View(org.robolectric.RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    /**
     * Matches a substring of the dialog's collected text, so a fragment such as a phone number is
     * enough.
     */
    private static void waitForDialog(String text) {
        waitUntil(() -> texts(dialogView()).contains(text));
    }

    /** Clicks the visible view showing exactly this text. */
    private static void click(View root, String text) {
        View v = find(root, text);
        // The message lists the texts under root, to show what was on screen instead.
        if (v == null) throw new AssertionError("no view \"" + text + "\" in:\n" + texts(root));
        v.performClick();
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE, together with its whole subtree.
     * A TextView matches only when its entire text equals text. The first match in child order
     * wins, so with duplicate labels the earlier one is returned.
     */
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
        // The job id is spliced into the JSON text. A key absent from the first item makes get
        // return null and getAsBoolean throw.
        return call("getJobStatus", "{\"id\":" + job + "}").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get(key).getAsBoolean();
    }

    private JsonObject resume() throws Exception {
        // Re-read on every call, so polls see saves made after the previous read.
        return call("getResume", "{}").getAsJsonObject("data");
    }

    @Test
    public void theDetailShowsTheJobWithRelatedJobsBadgesAndTheConfiguredButtons() throws Exception {
        // Job 1 is expected to carry the three verification badges. Job 5 has none, so its
        // verification block must be gone.
        JobDetailActivity a = open(1);
        String t = texts(a.getWindow().getDecorView());
        for (String s : new String[]{"高级前端工程师", "15000-25000元/月", "滨江区", "五险一金", "杭州云帆科技有限公司", "前端实习生",
                "资质核验", "实名核验", "实地核验", "打电话", "立即沟通", "投简历"}) {
            assertTrue(s + " missing in:\n" + t, t.contains(s));
        }
        assertEquals(1, a.getBodyAd().getChildCount());
        assertEquals(1, a.getBottomyAd().getChildCount());
        // Tapping the verification block opens a dialog whose link must start
        // PlatformVerificationServiceActivity.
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
        // The company line joins size and industry with " · ", here 20-99人 and 销售/客服.
        assertEquals("20-99人 · 销售/客服", plain.binding.jobStyle3.tvJobCompanyInfo.getText().toString());

        JobDetailActivity a = open(1);
        assertEquals(View.VISIBLE, a.binding.jobStyle3.service.getRoot().getVisibility());
        a.binding.jobStyle3.cslJobCompany.performClick();
        CompanyDetailActivity company = start(a, CompanyDetailActivity.class);
        // The company id travels as an int extra under CompanyDetailActivity.ID, and the default
        // of 0 would mean it was missing.
        assertEquals(1, company.getIntent().getIntExtra(CompanyDetailActivity.ID, 0));
        a.binding.jobStyle3.tvShowMap.performClick();
        MapShowActivity map = start(a, MapShowActivity.class);
        assertEquals("杭州市滨江区网商路599号", map.binding.tvMapAddress.getText().toString());
        // The latitude is read from the double extra lat, with a 1e-9 tolerance.
        assertEquals(30.2084, map.getIntent().getDoubleExtra("lat", 0), 1e-9);
    }

    @Test
    public void aLongDescriptionStartsAtFourLinesAndItsControlOpensAndClosesIt() throws Exception {
        JobDetailActivity a = open(1);
        assertEquals(View.GONE, a.binding.jobStyle3.tvJobContentAll.getVisibility());
        // Eight repeated lines replace the loaded description so that it exceeds four lines.
        // setJobInfoLayout(null, null) then redraws with the new text.
        a.getMJobDetailBean().content = "负责核心产品前端架构与开发。\n".repeat(8);
        a.setJobInfoLayout(null, null);
        TextView content = a.binding.jobStyle3.tvJobContent;
        // The collapse to four lines is not in place synchronously, so it is polled.
        waitUntil(() -> content.getMaxLines() == 4);
        click(a.binding.jobStyle3.getRoot(), "展开全部");
        // Expanded means no limit, Integer.MAX_VALUE, and collapsing returns to exactly four
        // lines.
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        click(a.binding.jobStyle3.getRoot(), "收起");
        assertEquals(4, content.getMaxLines());
    }

    @Test
    public void starThenUnstarChangesTheApiAndAGuestIsAskedToLogIn() throws Exception {
        JobDetailActivity guest = open(1);
        // As a guest, the star button only brings up the not-logged-in tip, whose text comes from
        // JobDetailNotLoginTips.
        guest.binding.titleJobDetail.ivRight3.performClick();
        waitForDialog(JobDetailNotLoginTipsKt.getJobDetailNotLoginTips().invoke());

        loginAs("13800000001");
        JobDetailActivity a = open(1);
        a.binding.titleJobDetail.ivRight3.performClick();
        // Each click toggles hasStar once the API answers, and the API flag is_staring must follow
        // it.
        waitUntil(a::getHasStar);
        assertTrue(status(1, "is_staring"));
        a.binding.titleJobDetail.ivRight3.performClick();
        waitUntil(() -> !a.getHasStar());
        assertFalse(status(1, "is_staring"));
    }

    @Test
    public void loggingInFromAJobShowsThatItIsAppliedTo() throws Exception {
        JobDetailActivity a = open(4);
        // The guest taps star on job 4 and goes to login from the tip. The login intent is kept so
        // that its result can be fed back.
        a.binding.titleJobDetail.ivRight3.performClick();
        waitForDialog("去登录");
        click(dialogView(), "去登录");
        settle(a);
        Intent login = shadowOf(a).getNextStartedActivity();
        // The login happens between the start and the result, as it would on the login screen.
        // After RESULT_OK the bottom bar must switch to 已申请 for this user.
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
        // Job 1 shows the contact's mobile and landline numbers. Job 4 shows a privacy number with
        // 有效期. Job 2 offers to apply before contact.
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
        // Accepting the refresh offer applies. This sets the job's is_applying flag and gives the
        // detail screen RESULT_OK.
        click(dialogView(), "去刷新");
        waitUntil(() -> find(a.binding.bottomJobDetail.styleCustom, "已申请") != null);
        assertTrue(a.getHasApply());
        assertTrue(status(1, "is_applying"));
        // applyJobRefreshCheck is called directly, to confirm that the API answers 200 for job 1
        // after the application.
        assertEquals(200, call("applyJobRefreshCheck", "{\"job_id\":1}").get("code").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aRejectedResumeOpensMyResume() throws Exception {
        loginAs("13800000003");
        JobDetailActivity a = open(11);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        // Cancelling the refresh offer goes on to the résumé check, which for this user reports a
        // rejected résumé along with its reason.
        click(dialogView(), "取消");
        waitForDialog("您的简历未通过审核");
        assertTrue(texts(dialogView()).contains("工作经历与实际不符"));
        click(dialogView(), "去修改");
        MyResumeActivity resume = start(a, MyResumeActivity.class);
        settle(resume);
        String t = texts(resume.getWindow().getDecorView());
        assertTrue(t, t.contains("陈刚") && t.contains("简历完整度") && t.contains("宁波精工机械厂"));
        // Going to edit the résumé makes no application.
        assertFalse(status(11, "is_applying"));
    }

    @Test
    public void missingInfoOpensTheCompleteYourResumeDialogWhosePositionPickerAnswers() throws Exception {
        loginAs("13800000002");
        JobDetailActivity a = open(6);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        // For user 13800000002 the missing part is education. User 13800000009 is asked for the
        // job intention instead.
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
        // The label's parent is the row, and the row's input opens MultiChooseActivity.
        View positionRow = (View) find(dialogView(), "期望职位").getParent();
        positionRow.findViewById(R.id.et_item_perfect_resume_info_input).performClick();
        MultiChooseActivity choose = start(fresh, MultiChooseActivity.class);
        settle(choose);
        click(choose.binding.llLeft, "互联网/IT");
        click(choose.binding.llRight, "Java开发");
        choose.binding.btConfirm.performClick();
        // The picked ids come back as strings: industry 1 on the left and position 102 on the
        // right.
        assertEquals("102", shadowOf(choose).getResultIntent().getStringExtra("selectRightIds"));
        assertEquals("1", shadowOf(choose).getResultIntent().getStringExtra("selectLeftIds"));
        waitUntil(() -> texts(dialogView()).contains("Java开发"));
    }

    @Test
    public void aNewJobSeekerSavesATypedNameAndApplyingGoesOnToTheNextStep() throws Exception {
        loginAs("13800000009");
        // With the intention fields set through changeResume, the first missing part shown is the
        // basic info.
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
        // The save is asynchronous, so the API résumé is polled. The checked exception from
        // resume() is wrapped because this lambda may not throw it.
        waitUntil(() -> {
            try {
                return "王小明".equals(resume().get("name").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Applying again moves on to the next missing part, education.
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog("完善您的教育经历");
    }

    @Test
    public void aClosedResumeIsReopenedInBasicInfoBeforeApplying() throws Exception {
        loginAs("13800000001");
        // A privacy value of 100 is the closed state here. Saving with the switch on stores 1.
        call("changeResume", "{\"privacy\":100}");
        JobDetailActivity a = open(1);
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("您的简历为关闭状态，无法投递");
        click(dialogView(), "立即修改");
        BasicPersonInfoActivity basic = start(a, BasicPersonInfoActivity.class);
        // The form fills from the API after start, so the name is polled before the switch is
        // read.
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
        // The chat start waits for the contact's IM id from the API. peek does not consume the
        // intent, so the next line can still take it.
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
        // The description field lives in the list footer and is bound only after scrolling to the
        // last item.
        report.binding.rl.scrollToPosition(report.binding.rl.getAdapter().getItemCount() - 1);
        waitUntil(() -> report.findViewById(R.id.et_footer_report_desc) != null);
        ((TextView) report.findViewById(R.id.et_footer_report_desc)).setText("要求先交培训费");
        report.findViewById(R.id.bt_footer_report).performClick();
        waitUntil(report::isFinishing);
        // _reports returns what the API received, and its first entry is this report.
        JsonObject sent = call("_reports", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, sent.get("job_id").getAsInt());
        assertEquals(1, sent.get("company_id").getAsInt());
        // The selected reasons are joined with 、.
        assertEquals("薪资福利虚假、招聘职位虚假", sent.get("reason").getAsString());
        assertEquals("要求先交培训费", sent.get("desc").getAsString());
        assertEquals("13800000001", sent.get("phone").getAsString());
    }

    /** The input of the résumé dialog's row with this label. */
    private static TextView input(View dialog, String label) {
        // Finds the label and then the input inside its row. If the label is not bound, find
        // returns null and getParent throws, so the row must be on screen.
        return ((View) find(dialog, label).getParent()).findViewById(R.id.et_item_perfect_resume_info_input);
    }

    /**
     * Only year and month reach the saved value, because the day is fixed at 1. For example, 2019
     * and 6 are saved as 2019-06.
     */
    private static void pickDate(View dialog, String label, int year, int month) {
        input(dialog, label).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePicker);
        ((DatePicker) ShadowDialog.getLatestDialog()).getWheelLayout().setDefaultValue(DateEntity.target(year, month, 1));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * position is the wheel index, not an id. In the education test, 1 saved 高中.
     */
    private static void pickOption(View dialog, String label, int position) {
        input(dialog, label).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OptionPicker);
        ((OptionPicker) ShadowDialog.getLatestDialog()).getWheelView().setDefaultPosition(position);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Applies to the job and waits for the complete-your-résumé dialog with this title. */
    private static View applyUntilDialog(JobDetailActivity a, String title) {
        click(a.binding.bottomJobDetail.styleCustom, "投简历");
        waitForDialog("去刷新");
        click(dialogView(), "取消");
        waitForDialog(title);
        return dialogView();
    }

    /**
     * Polls the API résumé until condition holds, wrapping checked exceptions the same way as the
     * earlier poll.
     */
    private void waitForResume(Predicate<JsonObject> condition) {
        waitUntil(() -> {
            try {
                return condition.test(resume());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aTypedRowScrolledBackIntoViewTakesTextAndOpensNoPicker() throws Exception {
        loginAs("13800000009");
        JobDetailActivity a = open(6);
        View dialog = applyUntilDialog(a, "完善您的求职意向");
        RecyclerView rows = dialog.findViewById(R.id.rv_perfect_resume_info);
        // Scrolling six rows down and back recycles and rebinds the name row. Its input must still
        // be plain text and open no picker.
        int step = rows.getChildAt(0).getHeight();
        for (int i = 0; i < 6; i++) rows.scrollBy(0, step);
        for (int i = 0; i < 6; i++) rows.scrollBy(0, -step);
        settle(a);
        TextView name = input(dialog, "您的姓名");
        // Only the class bits are compared, so flags such as multi-line do not affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, name.getInputType() & InputType.TYPE_MASK_CLASS);
        name.performClick();
        settle(a);
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void aHighSchoolEducationIsSavedWhileRowsAreOffScreen() throws Exception {
        loginAs("13800000002");
        JobDetailActivity a = open(6);
        View dialog = applyUntilDialog(a, "完善您的教育经历");
        RecyclerView rows = dialog.findViewById(R.id.rv_perfect_resume_info);
        rows.scrollToPosition(3);
        settle(a);
        pickDate(dialog, "毕业时间", 2019, 6);
        // the school row is off screen while a degree adds and then drops the major row
        pickOption(dialog, "学历", 4);
        // The wait proves the 专业 row appeared before option 1 removes it again.
        waitUntil(() -> texts(dialog).contains("专业"));
        pickOption(dialog, "学历", 1);
        // Back at the top, the school and start date rows are bound again for typing.
        rows.scrollToPosition(0);
        settle(a);
        input(dialog, "学校名称").setText("宁波中学");
        pickDate(dialog, "入学时间", 2016, 9);
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        waitForResume(r -> r.getAsJsonArray("educations").size() == 1);
        JsonObject edu = resume().getAsJsonArray("educations").get(0).getAsJsonObject();
        assertEquals("宁波中学", edu.get("school").getAsString());
        assertEquals("高中", edu.get("edu_value").getAsString());
        assertEquals("2019-06", edu.get("end_time").getAsString());
    }

    @Test
    public void aWorkExperienceKeepsTheEndAndContentOfRowsScrolledOffScreen() throws Exception {
        loginAs("13800000001");
        // Emptying works makes the work experience the part asked for user 13800000001.
        call("changeResume", "{\"works\":[]}");
        JobDetailActivity a = open(1);
        View dialog = applyUntilDialog(a, "完善您的工作经历");
        RecyclerView rows = dialog.findViewById(R.id.rv_perfect_resume_info);
        pickDate(dialog, "开始时间", 2018, 3);
        rows.scrollToPosition(4);
        settle(a);
        // The end date and content rows sit below the first rows. Their values must still be sent
        // after the list returns to the top.
        pickDate(dialog, "结束时间", 2021, 7);
        input(dialog, "工作内容").performClick();
        EditContentActivity content = start(a, EditContentActivity.class);
        content.binding.etContent.setText("负责仓库管理");
        // Tapping tvEdit hands the text back, and the dialog is polled until it shows that text.
        content.binding.titleEditContent.tvEdit.performClick();
        waitUntil(() -> texts(dialog).contains("负责仓库管理"));
        rows.scrollToPosition(0);
        settle(a);
        input(dialog, "公司名称").setText("宁波港物流");
        input(dialog, "职位名称").setText("仓库主管");
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        waitForResume(r -> r.getAsJsonArray("works").size() == 1);
        JsonObject work = resume().getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals("2021-07", work.get("end_time").getAsString());
        assertEquals("负责仓库管理", work.get("content").getAsString());
    }

    @Test
    public void aMissingPhoneTypedInTheDialogIsSaved() throws Exception {
        loginAs("13800000001");
        // An empty phone makes the basic info step ask for it.
        call("changeResume", "{\"phone\":\"\"}");
        JobDetailActivity a = open(1);
        View dialog = applyUntilDialog(a, "完善您的基本信息");
        input(dialog, "手机号").setText("13800000011");
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        waitForResume(r -> "13800000011".equals(r.get("phone").getAsString()));
    }

    @Test
    public void aTypedCustomFieldIsSavedWithTheMissingName() throws Exception {
        loginAs("13800000009");
        JobDetailActivity a = open(6);
        // Posting a hand-built result skips the API. It names one missing field, 姓名, and one
        // required custom field labelled 身高 with the key height.
        a.mViewModel.getResumeMissInfoLiveData().setValue(Resource.success(new Gson().fromJson("{\"errorFields\":[\"姓名\"],"
                + "\"customs\":[{\"key\":\"height\",\"label\":\"身高\",\"type\":\"1\",\"required\":true,\"switchX\":true}]}", ResumeMissInfoBean.class)));
        waitForDialog("身高");
        View dialog = dialogView();
        input(dialog, "您的姓名").setText("王小明");
        input(dialog, "身高").setText("175");
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        // The custom value must be saved under its key, alongside the typed name.
        waitForResume(r -> r.has("height") && "175".equals(r.get("height").getAsString()) && "王小明".equals(r.get("name").getAsString()));
    }

    @Test
    public void aFailedRefreshCheckShowsItsMessage() throws Exception {
        loginAs("13800000001");
        JobDetailActivity a = open(1);
        // A failure posted to the refresh-check LiveData must surface its message as a toast.
        a.mViewModel.getApplyJobRefreshCheckLiveData().setValue(Resource.failure("500", "服务繁忙，请稍后再试"));
        settle(a);
        Toast t = ShadowToast.getLatestToast();
        // A missing toast compares as an empty string, so the assertion reports a mismatch instead
        // of throwing NullPointerException.
        assertEquals("服务繁忙，请稍后再试", t == null ? "" : texts(t.getView()).trim());
    }
}
