/*
 * Tests the mine tab and the screens its rows open: greeting phrases, auto-reply phrases, customer
 * service and account deletion. The helpers start MainActivity, switch to the tab, tap a row by
 * its text and build the started activity from the recorded Intent. The phrase helpers read the
 * server's state through the "getPhrase" call, so each action on screen is checked against the
 * API. mineTab assigns main, which openRow and the Intent checks read.
 */
package com.zendetor.job.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.settings.autoreply.AutoReplyPhraseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;
import com.zendetor.job.ui.my.settings.logoff.LogOffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {
    private MainActivity main;

    /** Starts the app on the mine tab and waits for its rows. */
    private View mineTab() {
        SystemConst.setAgreePrivacyAgreement(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabMine.performClick();
        View root = main.getWindow().getDecorView();
        // The account deletion row is used as the sign that the tab's rows have rendered.
        waitUntil(() -> texts(root).contains("注销账号"));
        return root;
    }

    /** Taps a row of the mine tab and starts the screen it asked for. */
    private <T extends Activity> T openRow(String row, Class<T> cls) {
        // Each call builds a new MainActivity through mineTab and replaces main.
        View root = mineTab();
        settle(main);
        click(root, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Unlike HomeAppTest.find, this version ignores visibility, so it also returns views inside
     * hidden branches. It returns a plain View.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest parent that takes clicks (a list row). */
    public static void click(View root, String text) {
        // The text must be on screen and some ancestor must take clicks. Otherwise v becomes null
        // and the loop throws.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When no toast has been shown it returns "", so the equals checks in waitUntil conditions
        // come out false and do not throw.
        return t == null ? "" : texts(t.getView()).trim();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private JsonArray phrases(String kind) {
        try {
            // The checked exception is wrapped so phrases and chosen can be called inside lambdas.
            return call("getPhrase", "{}").getAsJsonObject("data").getAsJsonArray(kind);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the API has the phrase of that kind chosen. */
    private boolean chosen(String kind, String content) {
        // The first phrase with matching content decides the result, and content that is not in
        // the list gives false.
        for (JsonElement e : phrases(kind)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("content").getAsString().equals(content)) return p.get("choose").getAsBoolean();
        }
        return false;
    }

    @Test
    public void mineTabShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        loginAs("13800000002");
        View root = mineTab();
        // The resume hint loads after the rest of the tab, so the test waits for it separately.
        waitUntil(() -> texts(root).contains("简历还缺少"));
        assertTrue(texts(root).contains("王丽"));
        // (?s) lets .* match across line breaks in the joined text.
        assertTrue(texts(root).matches("(?s).*简历完善度 \\d+%.*"));
        click(root, "去完善");
        assertEquals(MyResumeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String[] rows = {"我的简历", "浏览记录", "收到的面试", "打招呼语", "自动回复", "注销账号", "联系客服"};
        Class<?>[] screens = {MyResumeActivity.class, BrowsingRecordsActivity.class, ReceiveInterviewActivity.class, GreetPhraseActivity.class,
                AutoReplyPhraseActivity.class, LogOffActivity.class, KefuActivity.class};
        // rows and screens are paired by index. Each tap is followed by reading the one Intent it
        // recorded, so the Intents never pile up.
        for (int i = 0; i < rows.length; i++) {
            click(root, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        KefuActivity kefu = openRow("联系客服", KefuActivity.class);
        // The test waits until the service number is shown before tapping call, because the
        // confirm dialog dials that number.
        waitUntil(() -> texts(kefu.getWindow().getDecorView()).contains("0571-88886666"));
        kefu.binding.btnKefuCall.performClick();
        // Confirming in the dialog starts ACTION_DIAL with a tel: URI. This only opens the dialer
        // and places no call.
        click(dialog(), "拨打");
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());
    }

    @Test
    public void withoutLoginTheRowsAskToLogInFirst() {
        // No loginAs runs here, so the tab shows the guest state.
        View root = mineTab();
        assertTrue(texts(root).contains("登录 / 注册"));
        click(root, "打招呼语");
        // Tapping a row as a guest starts no activity and shows a dialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(dialog()).contains("请先登录"));
        click(root, "登录 / 注册");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void greetingChoiceAndAutoSendSwitchReachTheApi() throws Exception {
        loginAs("13800000001");
        GreetPhraseActivity greet = openRow("打招呼语", GreetPhraseActivity.class);
        View root = greet.getWindow().getDecorView();
        String second = "您好，方便发一下职位的详细情况吗？";
        waitUntil(() -> texts(root).contains(second));
        // Auto-send starts switched on. One tap turns it off both in the cached user info and on
        // the server.
        assertTrue(greet.binding.swAutoSend.isChecked());
        click(root, second);
        waitUntil(() -> chosen("USER_GREET", second));
        // Choosing the second greeting leaves the first one chosen as well.
        assertTrue(chosen("USER_GREET", "您好，我对贵公司的职位很感兴趣。"));

        greet.binding.swAutoSend.performClick();
        waitUntil(() -> "修改成功".equals(toast()));
        assertEquals(0, SystemConst.getUserInfoBean().getSettings().getAuto_send_im_greet_switch());
        assertEquals(0, call("getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("settings").get("auto_send_im_greet_switch").getAsInt());
    }

    private void input(String text) {
        // Fills the latest dialog's edt_content and presses btn_confirm. The add and edit dialogs
        // both use it.
        View popup = dialog();
        ((EditText) popup.findViewById(R.id.edt_content)).setText(text);
        popup.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void autoReplyPhraseIsAddedChosenEditedAndDeleted() throws Exception {
        loginAs("13800000001");
        AutoReplyPhraseActivity reply = openRow("自动回复", AutoReplyPhraseActivity.class);
        View root = reply.getWindow().getDecorView();
        settle(reply);
        assertFalse(reply.binding.swAutoReply.isChecked());
        // With auto-reply off, the list stays INVISIBLE. Turning it on shows the list and sets
        // im_auto_reply to 1 on the server.
        assertEquals(View.INVISIBLE, reply.binding.rl.getVisibility());
        reply.binding.swAutoReply.performClick();
        waitUntil(() -> reply.binding.rl.getVisibility() == View.VISIBLE);
        assertEquals(1, call("getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("settings").get("im_auto_reply").getAsInt());
        // The counter shows the phrase count against 15, and it is used to wait for each add and
        // delete.
        assertTrue(texts(root).contains("（2/15）"));

        reply.binding.btnAdd.performClick();
        input("正在开会，稍后联系您");
        waitUntil(() -> texts(root).contains("（3/15）"));
        // The text's parent is the row that holds rb_default, iv_edit and iv_delete.
        View row = (View) find(root, "正在开会，稍后联系您").getParent();
        row.findViewById(R.id.rb_default).performClick();
        waitUntil(() -> chosen("AUTO_REPLY", "正在开会，稍后联系您"));
        // Choosing the new phrase unchooses the default one.
        assertFalse(chosen("AUTO_REPLY", "您好，我现在不在线，稍后回复您。"));

        settle(reply);
        // After settle, the row is looked up again and not reused from before.
        row = (View) find(root, "正在开会，稍后联系您").getParent();
        row.findViewById(R.id.iv_edit).performClick();
        // The edit dialog opens already filled with the current text.
        assertEquals("正在开会，稍后联系您", ((EditText) dialog().findViewById(R.id.edt_content)).getText().toString());
        input("出差中，晚上回复");
        waitUntil(() -> texts(root).contains("出差中，晚上回复"));
        // The edited phrase stays chosen.
        assertTrue(chosen("AUTO_REPLY", "出差中，晚上回复"));

        row = (View) find(root, "出差中，晚上回复").getParent();
        row.findViewById(R.id.iv_delete).performClick();
        // Deleting needs a confirmation in a dialog.
        click(dialog(), "确定删除");
        waitUntil(() -> texts(root).contains("（2/15）"));
        // The deleted phrase is also gone from the API's data.
        assertFalse(phrases("AUTO_REPLY").toString().contains("出差中"));
    }

    @Test
    public void logOffRefusesAWrongCaptchaOrSmsCodeAndClearsTheAccountWithTheRightOnes() throws Exception {
        loginAs("13800000003");
        String token = SystemConst.getToken();
        LogOffActivity logOff = openRow("注销账号", LogOffActivity.class);
        settle(logOff);
        // The captcha key comes from the view model's LiveData, and the matching answer from the
        // "_lastPicCode" call.
        String key = logOff.mViewModel.getPicVerifyLiveData().getValue().data.getCode();
        String answer = call("_lastPicCode", "{\"key\":\"" + key + "\"}").get("data").getAsString();

        // The wrong captcha is "1111" only when the answer is "0000", so it can never match.
        logOff.binding.etPic.etVerify.setText(answer.equals("0000") ? "1111" : "0000");
        logOff.binding.etSms.tvSend.performClick();
        // A wrong captcha loads a new one, so the test waits for the key to change. The field is
        // cleared, and 404 shows that no SMS code was issued.
        waitUntil(() -> !key.equals(logOff.mViewModel.getPicVerifyLiveData().getValue().data.getCode()));
        assertEquals("请输入正确的图形验证码", toast());
        assertEquals("", logOff.binding.etPic.etVerify.getText().toString());
        assertEquals(404, call("_lastSmsCode", "{\"phone\":\"13800000003\"}").get("code").getAsInt());

        String key2 = logOff.mViewModel.getPicVerifyLiveData().getValue().data.getCode();
        logOff.binding.etPic.etVerify.setText(call("_lastPicCode", "{\"key\":\"" + key2 + "\"}").get("data").getAsString());
        logOff.binding.etSms.tvSend.performClick();
        // The disabled send button marks the SMS as sent, after which the code can be read.
        waitUntil(() -> !logOff.binding.etSms.tvSend.isEnabled());
        logOff.binding.etLogOff.setText("不再找工作");
        String sms = call("_lastSmsCode", "{\"phone\":\"13800000003\"}").get("data").getAsString();
        // A wrong SMS code keeps the account.
        logOff.binding.etSms.etCode.setText(sms.equals("000000") ? "111111" : "000000");
        logOff.binding.btLogOff.performClick();
        click(dialog(), "确定");
        waitUntil(() -> "验证码错误".equals(toast()));
        // Code 200 shows that the account still works after the wrong code.
        assertEquals(200, call("getUserInfo", "{}").get("code").getAsInt());
        logOff.binding.etSms.etCode.setText(sms);
        logOff.binding.btLogOff.performClick();
        click(dialog(), "确定");
        // The right code empties the token and clears the user info, keeps the privacy consent and
        // starts MainActivity.
        waitUntil(() -> SystemConst.getToken().isEmpty());
        assertNull(SystemConst.getUserInfoBean());
        assertTrue(SystemConst.isAgreePrivacyAgreement());
        assertEquals(MainActivity.class.getName(), shadowOf(logOff).getNextStartedActivity().getComponent().getClassName());
        // Putting back the old token and getting 401 shows that the server no longer accepts that
        // login.
        SystemConst.setToken(token);
        assertEquals(401, call("getUserInfo", "{}").get("code").getAsInt());
    }
}
