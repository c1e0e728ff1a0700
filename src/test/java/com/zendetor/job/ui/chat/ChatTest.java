/*
 * Runs the chat features through Robolectric with real logins. It covers messages between a job
 * seeker and a company, the messages tab and its entries, invitations to apply and to interview,
 * and blacklisting with a report. It also covers the role-check outcomes that gate the input bar,
 * real-name verification, and the video interview waiting room. Each test logs in, builds
 * MainActivity and follows each started activity with next(). Server state is set up or checked
 * through call(), and the Tencent IM SDK's V2TIMManager is driven directly to send messages as
 * other users.
 */
package com.zendetor.job.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.chatdetails.ChatActivity;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall.VideoInterviewWaitActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {
    /**
     * Main screen from the latest start(); msgTab() reads it, so start() or chat() must run first.
     */
    private MainActivity main;

    /**
     * Login comes before the main screen is built, so the screen starts as that account.
     */
    private MainActivity start(String phone) throws Exception {
        loginAs(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** The chat as company detail, job detail or résumé detail open it. */
    private ChatActivity chat(String phone, String imUserId) throws Exception {
        start(phone);
        // Starts the chat from the main screen with the peer's IM id and a display name; the empty
        // strings fill the remaining arguments.
        ChatActivity.skipTo(main, imUserId, "", "对方", "", "");
        ChatActivity chat = next(main, ChatActivity.class);
        settle(chat);
        return chat;
    }

    /**
     * Asserts the class of the activity started last and builds it from that intent, so its extras
     * arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given text
     * exactly. Hidden views are skipped, so closed panels are ignored; null means no match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest parent that takes clicks (a list row). */
    private static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Window content of the latest dialog, for find and click inside dialogs.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast without a view yields null, so it never matches an expected text; trim drops the
        // line breaks that texts() adds.
        return t == null || t.getView() == null ? null : texts(t.getView()).trim();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The tab is selected first so the fragment exists under its tag before the lookup.
     */
    private MsgFragment msgTab() {
        main.binding.tabMsg.performClick();
        return (MsgFragment) main.getSupportFragmentManager().findFragmentByTag("/msg");
    }

    @Test
    public void aMessageOfTheJobSeekerShowsInTheCompanysConversationsAndChat() throws Exception {
        // nanoTime makes the text unique for each run, so a message from an earlier run cannot
        // satisfy the waits.
        String text = "您好，客服专员还招人吗？" + System.nanoTime();
        ChatActivity chat = chat("13800000001", "user_1");
        assertEquals(View.VISIBLE, chat.binding.llInput.getVisibility());
        chat.binding.etContent.setText(text);
        chat.binding.btnSend.performClick();
        waitUntil(() -> texts(root(chat)).contains(text));

        // The second start replaces main with the company's main screen. The conversation shows
        // the seeker's text, and the person-only entry row is hidden for a company.
        start("13900000001");
        MsgFragment tab = msgTab();
        waitUntil(() -> texts(tab.binding.rvConv).contains(text));
        assertTrue(texts(tab.binding.rvConv).contains("张晓明"));
        assertEquals(View.GONE, tab.binding.llPersonEntry.getVisibility());
        click(tab.binding.rvConv, text);
        ChatActivity companyChat = next(main, ChatActivity.class);
        waitUntil(() -> texts(companyChat.binding.rl).contains(text));
        // The chat opened from the conversation row carries the seeker's IM id.
        assertEquals("user_11", companyChat.getIntent().getStringExtra("imUserId"));
    }

    @Test
    public void theMessagesTabListsConversationsNewestFirst() throws Exception {
        // Two companies write to the job seeker from their own clients, 杭州锦程 last.
        for (String[] company : new String[][]{{"user_1", "李华"}, {"user_3", "孙浩"}}) {
            // Each pass logs the SDK in as a company, sets its nickname and sends a text to the
            // seeker's IM id. The callbacks are null, so nothing waits for completion; the loop
            // order makes the second company the last sender.
            V2TIMManager.getInstance().login(company[0], "", null);
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setNickname(company[1]);
            V2TIMManager.getInstance().setSelfInfo(info, null);
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("来自" + company[1]), "user_11", null);
        }
        start("13800000001");
        MsgFragment tab = msgTab();
        waitUntil(() -> texts(tab.binding.rvConv).contains("来自孙浩"));
        String rows = texts(tab.binding.rvConv);
        // Newest first means the later message appears earlier in the collected text.
        assertTrue(rows.indexOf("来自孙浩") < rows.indexOf("来自李华"));
        assertEquals(View.VISIBLE, tab.binding.llPersonEntry.getVisibility());
        click(tab.binding.rvConv, "来自孙浩");
        ChatActivity chat = next(main, ChatActivity.class);
        waitUntil(() -> texts(chat.binding.rl).contains("来自孙浩"));
        // Opening the chat clears its unread count, so the row no longer shows the message
        // followed by a count of 1.
        waitUntil(() -> !texts(tab.binding.rvConv).contains("来自孙浩\n1\n"));
    }

    @Test
    public void browsingRecordsListTheCompaniesThatFollowedTheJobSeeker() throws Exception {
        // A company follows the seeker with id 11 before the seeker logs in, so the browsing list
        // has a record to show.
        loginAs("13900000003");
        call("followUser", "{\"id\":11}");
        start("13800000001");
        msgTab().binding.tvBrowse.performClick();
        BrowsingRecordsActivity records = next(main, BrowsingRecordsActivity.class);
        waitUntil(() -> texts(records.binding.rl).contains("杭州锦程财务"));
        // A company that did not follow must not be listed.
        assertFalse(texts(records.binding.rl).contains("云帆"));
        assertTrue(texts(records.binding.rl).contains("等3个职位"));
        click(records.binding.rl, "等3个职位");
        assertEquals(CompanyDetailActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCompanyInvitesAndTheJobSeekerAppliesFromTheChat() throws Exception {
        ChatActivity company = chat("13900000001", "user_11");
        // The company bean loads asynchronously, and the test waits for it before opening the job
        // picker.
        waitUntil(() -> SystemConst.getCompanyBean() != null);
        company.binding.btnChangeJob.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), "客服专员") != null);
        click(dialog(), "客服专员");
        waitUntil(() -> "客服专员".contentEquals(company.binding.tvJobTitle.getText()));
        company.binding.btnInviteApply.performClick();
        // The invitation puts a card in the company's chat that waits for the seeker to apply.
        waitUntil(() -> texts(company.binding.rl).contains("等待对方投递"));

        ChatActivity seeker = chat("13800000001", "user_1");
        waitUntil(() -> find(seeker.binding.rl, "投递简历") != null);
        // Applying from the card first shows a dialog offering to refresh the résumé. Cancelling
        // it still sends the résumé card and shows the applied state.
        click(seeker.binding.rl, "投递简历");
        waitUntil(() -> find(dialog(), "去刷新") != null);
        click(dialog(), "取消");
        waitUntil(() -> texts(seeker.binding.rl).contains("张晓明的简历"));
        waitUntil(() -> texts(seeker.binding.rl).contains("已投递简历"));
        // A second application to job 4 is refused by the server, proving the application from the
        // chat was recorded.
        assertEquals("您已申请过该职位", call("applyJob", "{\"id\":4}").get("msg").getAsString());
    }

    @Test
    public void theJobSeekerAcceptsAnInterviewInvitationAndSendsAPhrase() throws Exception {
        // The company invites 王丽 to a video interview; the platform sends the card to her chat with the company.
        loginAs("13900000001");
        // The interview is created through the API as the company; the seeker then finds it as a
        // card in that conversation.
        call("createInterview", "{\"resume_id\":12,\"position_id\":4,\"time\":\"2024-04-01 10:00\",\"type\":\"video\"}");
        start("13800000002");
        MsgFragment tab = msgTab();
        waitUntil(() -> texts(tab.binding.rvConv).contains("李华"));
        click(tab.binding.rvConv, "李华");
        ChatActivity chat = next(main, ChatActivity.class);
        waitUntil(() -> texts(chat.binding.rl).contains("2024-04-01 10:00"));
        // The last child of the chat list is the newest message, so the accept button is tapped on
        // that card and not on an older one.
        click(chat.binding.rl.getChildAt(chat.binding.rl.getChildCount() - 1), "接受邀请");
        waitUntil(() -> texts(chat.binding.rl).contains("您已接受面试邀请"));
        waitUntil(() -> texts(chat.binding.rl).contains("已接收邀请"));
        JsonObject log = call("getUserInterviewList", "{}").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        // The first item of the seeker's interview list now has the status value "1-3".
        assertEquals("1-3", log.getAsJsonObject("status_value").get("value").getAsString());

        chat.binding.btnPhrase.performClick();
        waitUntil(() -> find(chat.binding.rvPhrase, "您好，我对贵公司的职位很感兴趣。") != null);
        // Tapping a preset phrase sends it and hides the phrase panel.
        click(chat.binding.rvPhrase, "您好，我对贵公司的职位很感兴趣。");
        assertFalse(chat.binding.rvPhrase.isShown());
        waitUntil(() -> texts(chat.binding.rl).contains("您好，我对贵公司的职位很感兴趣。"));
    }

    @Test
    public void theCompanyBlacklistsAndReportsTheJobSeeker() throws Exception {
        ChatActivity chat = chat("13900000001", "user_11");
        chat.binding.btnBlackList.performClick();
        // The dialog offers blacklisting with a report; the reason goes into its edit field before
        // confirming.
        click(dialog(), "拉黑并举报");
        ((EditText) dialog().findViewById(R.id.edt_content)).setText("发布虚假信息");
        click(dialog(), "确定");
        waitUntil(() -> "已加入黑名单".equals(toast()));
        // The report is stored, and afterwards the seeker's role check against that company
        // returns code 500.
        assertTrue(call("_reports", "{}").get("data").toString().contains("发布虚假信息"));
        loginAs("13800000001");
        assertEquals(500, call("checkConvRole", "{\"im_user_id\":\"user_1\"}").getAsJsonObject("data").get("code").getAsInt());
    }

    @Test
    public void eachRoleCheckCodeLeadsWhereItSays() throws Exception {
        // 500: the company has blacklisted the job seeker
        loginAs("13900000001");
        // With is_report false the seeker is blacklisted without a report.
        call("addBlackListByCompany", "{\"resume_id\":11,\"is_report\":false}");
        ChatActivity chat = chat("13800000001", "user_1");
        assertTrue(chat.binding.clRole.getRoot().isShown());
        assertEquals("暂时无法与该企业沟通", chat.binding.clRole.tvRoleContent.getText().toString());
        // The role panel takes the place of the input bar.
        assertFalse(chat.binding.llInput.isShown());

        // 5002: a closed résumé leads to the résumé status screen
        loginAs("13800000002");
        // The change is made through the API as the same account that then opens the chat.
        call("changeResume", "{\"privacy\":100}");
        ChatActivity closed = chat("13800000002", "user_1");
        assertEquals("修改简历状态", closed.binding.clBuy.btnBuy.getText().toString());
        closed.binding.clBuy.btnBuy.performClick();
        // The buy panel's button opens the basic personal info screen.
        assertEquals(BasicPersonInfoActivity.class.getName(), shadowOf(closed).getNextStartedActivity().getComponent().getClassName());

        // 501: a company without VIP pays for the conversation, then may write
        ChatActivity pay = chat("13900000002", "user_11");
        assertEquals("确认支付", pay.binding.clBuy.btnBuy.getText().toString());
        assertTrue(pay.binding.clBuy.tvBuyVip.isShown());
        // Paying opens the input bar and hides the buy panel; the company's e_money is 25
        // afterwards.
        pay.binding.clBuy.btnBuy.performClick();
        waitUntil(() -> pay.binding.llInput.isShown());
        assertFalse(pay.binding.clBuy.getRoot().isShown());
        assertEquals(25, call("getCompanyRights", "{}").getAsJsonObject("data").get("e_money").getAsInt());
    }

    @Test
    public void aRealNameSubmissionReachesTheApiAndOpensTheChat() throws Exception {
        ChatActivity chat = chat("13800000003", "user_1");
        // This seeker has no verified name, so the buy panel asks for verification first.
        assertEquals("实名认证", chat.binding.clBuy.btnBuy.getText().toString());
        chat.binding.clBuy.btnBuy.performClick();
        // A consent dialog must be agreed to before the verification screen opens.
        click(dialog(), "同意");
        RealNameAuthActivity auth = next(chat, RealNameAuthActivity.class);
        auth.binding.etName.setText("陈刚");
        auth.binding.etIdCard.setText("33010219900101123");
        auth.binding.btnSubmit.performClick();
        // A 17-character id number is refused with this toast; the 18-character one ending in X is
        // accepted.
        waitUntil(() -> "请输入正确的身份证号".equals(toast()));
        auth.binding.etIdCard.setText("33010219900101123X");
        auth.binding.btnSubmit.performClick();
        waitUntil(auth::isFinishing);
        // On success the screen finishes with RESULT_OK, and the server's role check now returns
        // 200.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        JsonObject role = call("checkConvRole", "{\"im_user_id\":\"user_1\"}").getAsJsonObject("data");
        assertEquals(200, role.get("code").getAsInt());

        // The result reaches the chat with a new intent naming the auth screen, because the
        // started one was not kept; the chat then shows its input bar.
        shadowOf(chat).receiveResult(new Intent(chat, RealNameAuthActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> chat.binding.llInput.isShown());
    }

    @Test
    public void theWaitingRoomButtonFollowsTheRoomState() throws Exception {
        start("13800000002");
        msgTab().binding.tvInterview.performClick();
        ReceiveInterviewActivity list = next(main, ReceiveInterviewActivity.class);
        waitUntil(() -> texts(list.binding.rl).contains("待接受"));
        click(list.binding.rl, "待接受");
        click(dialog(), "接受");
        // Accepting from the list turns the row into a pending video interview with a button to
        // enter the room.
        waitUntil(() -> texts(list.binding.rl).contains("待视频面试"));
        assertTrue(texts(list.binding.rl).contains("进入面试间"));

        click(list.binding.rl, "待视频面试");
        // peekNextStartedActivity leaves the intent queued so next() can still take it; the peeked
        // copy is used later to return the room's result to the list.
        Intent toRoom = shadowOf(list).peekNextStartedActivity();
        VideoInterviewWaitActivity room = next(list, VideoInterviewWaitActivity.class);
        waitUntil(() -> "提醒面试".contentEquals(room.binding.btn.getText()));
        room.binding.btn.performClick();
        waitUntil(() -> "已通知面试官".equals(toast()));
        room.binding.btn.performClick();
        // The first tap notifies the interviewer, and a second tap is answered with a different
        // toast.
        waitUntil(() -> "面试官已收到提醒，请耐心等待".equals(toast()));

        // Marks the interviewer present for another log, 99, so the button shows the wait-later
        // text; present for this log, 1, it allows entering.
        call("_videoRoom", "{\"company_id\":1,\"present\":true,\"log_id\":99}");
        waitUntil(() -> "稍等再来".contentEquals(room.binding.btn.getText()));
        call("_videoRoom", "{\"company_id\":1,\"present\":true,\"log_id\":1}");
        waitUntil(() -> "立即进入".contentEquals(room.binding.btn.getText()));
        room.binding.btn.performClick();
        assertTrue(room.isFinishing());
        // Entering finishes the room with the join result code read from its companion.
        assertEquals(VideoInterviewWaitActivity.Companion.getRESULT_JOIN_VIDEO_INTERVIEW(), shadowOf(room).getResultCode());

        // Joining starts the video call with the company; the call screen is hung up.
        shadowOf(list).receiveResult(toRoom, shadowOf(room).getResultCode(), null);
        // The call dialog shows the company's name; hanging up dismisses it.
        assertTrue(texts(dialog()).contains("杭州云帆科技有限公司"));
        click(dialog(), "挂断");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
