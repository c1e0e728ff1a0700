/*
 * Robolectric tests of how a company sees and acts on job seekers' résumés. They cover locks for
 * non-members and for closed or rejected résumés, collecting, labelling, quota-limited downloads,
 * remarks, completion invites, privacy-number calls, interview invites, list filters and paging.
 * Most tests reach a résumé detail screen through viewedResume or receivedResume, which open a
 * list from the mine tab and tap the row showing a given name. Seed state is arranged with data(),
 * which calls the test API as whichever phone logged in last. So loginAs must precede each data
 * call that should act as a particular user, and mineTab logs in again as the company.
 */
package com.zendetor.job.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.company.resumes.details.remark.ResumeLabelRemarkActivity;
import com.zendetor.job.ui.company.resumes.invitecomplete.InviteCompleteResumeActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.company.viewstar.CompanyViewResumeActivity;
import com.zendetor.job.ui.person.select.SingleLabelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class CompanyResumeTest extends CompanyTest {
    /** The company viewed 张晓明's résumé before; it opens it again from "查看的简历". */
    private CompanyResumeDetailActivity viewedResume(String phone) throws Exception {
        // Opens résumé 11, the one the seed data names here.
        return viewedResume(phone, 11, "张晓明");
    }

    /**
     * Fetches the résumé's detail as the company before opening the 查看的简历 list. The helper relies
     * on that fetch to put the row on the list clickRow searches.
     */
    private CompanyResumeDetailActivity viewedResume(String phone, int id, String name) throws Exception {
        loginAs(phone);
        data("getResumeDetail", "{\"id\":" + id + "}");
        mineTab(phone);
        CompanyViewResumeActivity list = openRow("查看的简历", CompanyViewResumeActivity.class);
        clickRow(list, name);
        CompanyResumeDetailActivity a = started(list, CompanyResumeDetailActivity.class);
        // The detail screen fills asynchronously after setup, so the name in its list marks the
        // data as loaded.
        waitUntil(() -> texts(a.binding.rl).contains(name));
        return a;
    }

    /**
     * Always the seeded received application, opened as the first company.
     */
    private CompanyResumeDetailActivity receivedResume() throws Exception {
        mineTab("13900000001");
        CompanyReceiveResumeActivity list = openRow("收到的简历", CompanyReceiveResumeActivity.class);
        clickRow(list, "王丽");
        CompanyResumeDetailActivity a = started(list, CompanyResumeDetailActivity.class);
        waitUntil(() -> texts(a.binding.rl).contains("王丽"));
        return a;
    }

    @Test
    public void companyWithoutVipSeesTheResumeLocked() throws Exception {
        // The second seeded company has no membership, so the detail must show the lock.
        CompanyResumeDetailActivity a = viewedResume("13900000002");
        waitUntil(() -> a.binding.lock.getRoot().getVisibility() == View.VISIBLE);
        String shown = texts(a.getWindow().getDecorView());
        // The name and a masked phone stay visible while the rest sits behind the membership lock
        // text.
        assertTrue(shown, shown.contains("张晓明") && shown.contains("138****0001") && shown.contains("开通会员后可查看完整简历"));
        assertEquals(View.VISIBLE, a.binding.lock.getRoot().getVisibility());
        assertEquals("立即成为会员", a.binding.lock.btLock.getText().toString());
        assertEquals(View.GONE, a.binding.titleResumeDetail.ivRight1.getVisibility());
    }

    @Test
    public void closedAndRejectedResumesShowTheirLocks() throws Exception {
        loginAs("13800000001");
        // Logged in as the job seeker, sets that person's privacy field to 100; the first case
        // below then expects the closed-résumé lock.
        data("changeResume", "{\"privacy\":100}");
        // Each triple is a résumé id, the name to click, and the lock text expected for it.
        for (String[] resume : new String[][]{{"11", "张晓明", "该简历已关闭"}, {"13", "陈刚", "该简历未通过审核"}}) {
            CompanyResumeDetailActivity a = viewedResume("13900000001", Integer.parseInt(resume[0]), resume[1]);
            waitUntil(() -> a.binding.lock.getRoot().getVisibility() == View.VISIBLE);
            assertTrue(texts(a.binding.lock.getRoot()).contains(resume[2]));
            // Both locks offer a back button instead of the membership button that non-members
            // get.
            assertEquals("返回", a.binding.lock.btLock.getText().toString());
        }
    }

    @Test
    public void vipCompanyCollectsAndLabelsTheResume() throws Exception {
        CompanyResumeDetailActivity a = viewedResume("13900000001");
        assertEquals(View.GONE, a.binding.lock.getRoot().getVisibility());
        assertTrue(texts(a.getWindow().getDecorView()).contains("工作经历"));
        // ivRight2 collects the résumé; after the toast, the starred list must hold exactly this
        // one entry.
        a.binding.titleResumeDetail.ivRight2.performClick();
        waitUntil(() -> "已收藏".equals(toast()));
        assertEquals(1, data("getStarResume", "{\"page\":1,\"limit\":20}").getAsJsonArray("items").size());

        a.binding.bottomBt.ivMenuLabel.performClick();
        // dialog waits until the label popup shows this label, so the checkbox lookup cannot run
        // before the labels load.
        View popup = dialog("待面试");
        ((CheckBox) find(popup, "待面试")).setChecked(true);
        popup.findViewById(R.id.utils_tv_ok).performClick();
        waitUntil(() -> texts(a.binding.rl).contains("待面试"));
        assertTrue(data("getResumeDetail", "{\"id\":11}").toString().contains("待面试"));
        // RESULT_OK is set on the detail screen once the label is saved, so its caller can tell
        // the résumé changed.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void downloadUsesTheQuotaAndRefusesPastIt() throws Exception {
        CompanyResumeDetailActivity a = viewedResume("13900000001");
        a.binding.titleResumeDetail.ivRight1.performClick();
        // The confirm dialog shows 480 downloads left; confirming lowers the API's quota by one,
        // to 479.
        click(dialog("剩余480次"), "继续");
        waitUntil(() -> "简历下载中".equals(toast()));
        assertEquals(479, data("getCompanyRights", "{}").get("surplus_download_num").getAsInt());

        // Clears the recorded dialogs, so the next dialog() wait cannot match the first company's
        // dialog.
        ShadowDialog.reset();
        CompanyResumeDetailActivity b = viewedResume("13900000003");
        b.binding.titleResumeDetail.ivRight1.performClick();
        // The third seeded company starts with no downloads left, so tapping download shows the
        // used-up dialog and the quota stays 0.
        dialog("简历下载次数已用完");
        assertEquals(0, data("getCompanyRights", "{}").get("surplus_download_num").getAsInt());
    }

    @Test
    public void receivedResumeGetsRemarkLabelAndInvitation() throws Exception {
        CompanyResumeDetailActivity a = receivedResume();
        assertTrue(texts(a.getWindow().getDecorView()).contains("备注：有客服经验，可优先联系"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("客服专员"));

        a.binding.bottomBtReceive.marker.csl.performClick();
        ResumeLabelRemarkActivity remark = started(a, ResumeLabelRemarkActivity.class);
        // rbRemark2 gives remark_type "2" and the 已沟通 checkbox gives label id "2", as the exact
        // JSON below shows.
        remark.binding.rbRemark2.performClick();
        ((CheckBox) find(remark.binding.llLabels, "已沟通")).setChecked(true);
        remark.binding.etRemark.setText("二面未通过");
        remark.binding.btSave.performClick();
        waitUntil(remark::isFinishing);
        // The whole object is compared as a string, so key order and any extra field would break
        // the match.
        assertEquals("{\"remark\":\"二面未通过\",\"remark_type\":\"2\",\"label_ids\":\"2\"}", data("getResumeApply", "{\"apply_id\":1}").toString());

        a.binding.bottomBtReceive.complete.csl.performClick();
        InviteCompleteResumeActivity invite = started(a, InviteCompleteResumeActivity.class);
        // Sections the résumé lacks start ticked, for example the education section marked as not
        // filled.
        assertTrue(((CheckBox) find(invite.binding.llItems, "教育经历（未填写）")).isChecked());
        invite.binding.btInvite.performClick();
        waitUntil(invite::isFinishing);
        assertEquals("邀请已发送", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
    }

    @Test
    public void callingAReceivedResumeShowsThePrivacyNumberAlone() throws Exception {
        CompanyResumeDetailActivity a = receivedResume();
        a.binding.bottomBtReceive.call.csl.performClick();
        // The call dialog is recognised by its extension text.
        String shown = texts(dialog("分机号"));
        String number = data("getResumeContact", "{\"id\":12}").get("phone").getAsString();
        // The dialog must show the privacy number from getResumeContact and extension 1001, and no
        // hint text starting with 请使用.
        assertTrue(shown, shown.contains(number) && shown.contains("1001") && !shown.contains("请使用"));
        // The privacy number must differ from the fixed landline value and from the number résumé
        // 13 gets, so each résumé has its own.
        assertTrue(number, !number.equals("0571-88886666") && !number.equals(data("getResumeContact", "{\"id\":13}").get("phone").getAsString()));
    }

    @Test
    public void invitingToAnInterviewReachesTheJobSeeker() throws Exception {
        CompanyResumeDetailActivity a = receivedResume();
        a.binding.bottomBtReceive.interview.csl.performClick();
        // The first dialog chooses the interview type; the offline option opens the offline popup.
        dialog("取消").findViewById(R.id.ll_offline_interview).performClick();
        View popup = dialog("线下面试");
        popup.findViewById(R.id.utils_iv_time).performClick();
        // The date picker comes first and then the time picker. Each is confirmed with its preset
        // value, after which the popup shows a time ending in :00.
        for (Class<?> picker : new Class<?>[]{DatePickerDialog.class, TimePickerDialog.class}) {
            waitUntil(() -> picker.isInstance(ShadowDialog.getLatestDialog()));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> texts(popup).contains(":00"));
        popup.findViewById(R.id.utils_iv_send).performClick();
        waitUntil(() -> toast() != null);
        assertEquals("面试邀请已发送", toast());
        // The job seeker logs in to accept; log_id 2 is expected to be the invitation just sent.
        loginAs("13800000002");
        assertEquals("已接受面试邀请", call("acceptInterview", "{\"log_id\":2}").get("msg").getAsString());
    }

    @Test
    public void filtersNarrowTheReceivedResumes() throws Exception {
        loginAs("13800000001");
        // As the job seeker, applies to job 1, so the company's received list holds a second
        // application besides the seeded one.
        data("applyJob", "{\"id\":1}");
        mineTab("13900000001");
        // As the company, gives application 1 remark type 1. This lets it match the 待沟通 remark
        // filter picked below, while the new application does not.
        data("saveResumeRemark", "{\"apply_id\":1,\"remark_type\":\"1\",\"remark\":\"\",\"label_ids\":\"\"}");
        CompanyReceiveResumeActivity list = openRow("收到的简历", CompanyReceiveResumeActivity.class);
        assertTrue(texts(list.binding.list.rl).contains("王丽") && texts(list.binding.list.rl).contains("张晓明"));

        list.binding.tvFilterPosition.performClick();
        SingleLabelActivity filter = started(list, SingleLabelActivity.class);
        clickRow(filter, "高级前端工程师");
        filter.binding.bottomBt.btConfirm.performClick();
        // Robolectric does not pass results between activities by itself, so the filter screen's
        // result intent is delivered to the list by hand.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals("职位：高级前端工程师", list.binding.tvFilterPosition.getText().toString());
        // Only the new application is for the chosen position, so the seeded row drops out.
        waitUntil(() -> !texts(list.binding.list.rl).contains("王丽"));
        assertTrue(texts(list.binding.list.rl).contains("张晓明"));

        list.binding.tvFilterPosition.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("id", "0").putExtra("name", "全部"));
        waitUntil(() -> texts(list.binding.list.rl).contains("王丽"));
        list.binding.tvFilterRemark.performClick();
        SingleLabelActivity remark = started(list, SingleLabelActivity.class);
        clickRow(remark, "待沟通");
        remark.binding.bottomBt.btConfirm.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        waitUntil(() -> !texts(list.binding.list.rl).contains("张晓明"));
        assertTrue(texts(list.binding.list.rl).contains("王丽"));
    }

    @Test
    public void resettingThePositionFilterBeforeItsListArrivesPicksNothing() throws Exception {
        mineTab("13900000001");
        CompanyReceiveResumeActivity list = openRow("收到的简历", CompanyReceiveResumeActivity.class);
        // an API that has taken the request and not answered yet
        try (ServerSocket slow = new ServerSocket(0)) {
            SystemConst.setApiBaseUrl("http://127.0.0.1:" + slow.getLocalPort() + "/");
            list.binding.tvFilterPosition.performClick();
            SingleLabelActivity filter = Robolectric.buildActivity(SingleLabelActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            // Cancel then confirm while the list is still empty must return an empty id, not a
            // stale or default choice.
            filter.binding.bottomBt.btCancel.performClick();
            filter.binding.bottomBt.btConfirm.performClick();
            assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("id"));
        }
    }

    @Test
    public void labelsAreAddedEditedAndDeleted() throws Exception {
        mineTab("13900000001");
        ResumeLabelSettingActivity a = openRow("简历标签设置", ResumeLabelSettingActivity.class);
        a.binding.btResumeLabel.performClick();
        View popup = dialog("添加标签");
        ((EditText) popup.findViewById(R.id.utils_et_input)).setText("急招");
        popup.findViewById(R.id.utils_tv_ok).performClick();
        waitUntil(() -> texts(a.binding.rl).contains("急招"));

        // clickRow returns the tapped row view, so its edit and delete buttons are searched inside
        // that row only.
        clickRow(a, "急招").findViewById(R.id.tv_resume_label_edit).performClick();
        View edit = dialog("编辑标签");
        ((EditText) edit.findViewById(R.id.utils_et_input)).setText("急招岗");
        edit.findViewById(R.id.utils_tv_ok).performClick();
        waitUntil(() -> texts(a.binding.rl).contains("急招岗"));

        clickRow(a, "急招岗").findViewById(R.id.tv_resume_label_delete).performClick();
        click(dialog("确认删除该标签"), "确定");
        waitUntil(() -> !texts(a.binding.rl).contains("急招岗"));
        // After one add, one edit and one delete, three labels remain, the same number the seed
        // starts with.
        assertEquals(3, data("getResumeLabel", "{\"page\":1,\"limit\":100}").getAsJsonArray("items").size());
    }

    @Test
    public void viewedStarredAndFollowingListsPage() throws Exception {
        // 21 generated job-seeker phones each subscribe to company 1, one more than a 20-row page.
        for (int i = 0; i < 21; i++) {
            loginAs("1370000" + String.format("%04d", i));
            data("subscribeCompany", "{\"company_id\":1,\"subscribe\":true}");
        }
        loginAs("13900000001");
        // Résumés 14 through 34, 21 in all, are viewed and collected, so the viewed and starred
        // lists also hold one row past a page.
        for (int id = 14; id < 35; id++) {
            data("getResumeDetail", "{\"id\":" + id + "}");
            data("collectResume", "{\"id\":" + id + "}");
        }
        mineTab("13900000001");
        for (String row : new String[]{"查看的简历", "收藏的简历", "关注我的简历"}) {
            CompanyViewResumeActivity list = openRow(row, CompanyViewResumeActivity.class);
            BinderAdapter adapter = (BinderAdapter) list.binding.rl.getAdapter();
            assertEquals(row, 20, adapter.getData().size());
            // onLoadMore is called directly instead of scrolling; the second page must add exactly
            // one row.
            list.onLoadMore();
            waitUntil(() -> adapter.getData().size() == 21);
        }
    }
}
