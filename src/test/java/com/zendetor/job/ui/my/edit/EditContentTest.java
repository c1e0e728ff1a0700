/*
 * Drives the content-editing screen with Robolectric for each title it handles. It checks that a
 * refused value keeps the screen open with a toast, and that an accepted value finishes it with
 * RESULT_OK and the text under the "content" extra. It also checks that the title sets the input's
 * length limit. open starts the screen the way a caller would, and save types text, taps the title
 * bar's edit button, drains the main looper and reads the newest toast. The work-content title
 * must also post its text on LiveEventBus, and the self-description title must save straight to
 * the résumé through the API instead of returning the text.
 */
package com.zendetor.job.ui.my.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppTest;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.ui.my.EditContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EditContentTest extends AppTest {
    /**
     * skipTo is handed a plain host activity, and the intent it starts is read back from the
     * host's shadow to build the screen under test, so the screen gets exactly the extras a real
     * caller would pass.
     */
    private EditContentActivity open(String title, String tips) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditContentActivity.skipTo(host, title, tips, "", "请填写" + title, 0);
        return Robolectric.buildActivity(EditContentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Saves the text; the toast shown when it is refused. */
    private static String save(EditContentActivity a, String text) {
        a.binding.etContent.setText(text);
        a.binding.titleEditContent.tvEdit.performClick();
        // Idling the main looper runs the work posted by the click, so the toast or the finish has
        // happened before either is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // A finishing screen means the value was accepted, so null is returned even if an older
        // toast is still the latest. Otherwise the toast's message view gives the refusal text,
        // and no toast at all also gives null.
        return a.isFinishing() || t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachRuleRefusesABadValueAndReturnsAGoodOne() {
        // Each row is one rule: the screen opened with the title and tips must refuse the third
        // value with the fourth message, then accept the fifth value and return the sixth. The
        // email row shows the accepted value being lowercased before it is returned.
        String[][] rules = {
                // title, tips, refused value, message, accepted value, text returned
                {"职位描述", "", "", "请输入职位描述", "负责日常工作", "负责日常工作"},
                {"公司介绍", "", "", "请填写公司介绍", "专注数字化服务", "专注数字化服务"},
                {"您的姓名", "", "A", "请输入2-20个字符", "欧阳·娜娜", "欧阳·娜娜"},
                {"您的姓名", "", "Tom", "请输入汉字或者\"·\"", "张三", "张三"},
                {"个人技能", "", "熟练使用办公软件", "请输入不超过6个字", "办公软件", "办公软件"},
                {"联系人", "联系人名称", "王", "请输入2-10个字符", "王小明", "王小明"},
                {"联系人", "联系人名称", "Wang", "请输入汉字或者\"·\"", "王小明", "王小明"},
                {"联系电话", "常用联系方式", "12345", "请输入正确的手机号或座机号", "0571-88886666", "0571-88886666"},
                {"联系邮箱", "", "hr@example", "请输入正确的邮箱", "HR@Example.com", "hr@example.com"},
        };
        for (String[] r : rules) {
            EditContentActivity a = open(r[0], r[1]);
            // The title is the assertion message, so a failure names the rule that broke.
            assertEquals(r[0], r[3], save(a, r[2]));
            assertFalse(a.isFinishing());
            // The same screen is reused after the refusal, so this also checks that a refused
            // value leaves the screen able to save again.
            assertNull(save(a, r[4]));
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals(r[0], r[5], shadowOf(a).getResultIntent().getStringExtra("content"));
        }
    }

    @Test
    public void theTitleSetsTheLengthAndWorkContentIsAlsoPosted() {
        String[] titles = {"职位描述", "公司介绍", "工作内容"};
        int[] limits = {5000, 20000, 1000};
        for (int i = 0; i < titles.length; i++) {
            EditContentActivity a = open(titles[i], "");
            // The text is 10 characters past the limit, so the input must cut it. For the first
            // title, 5010 characters go in and exactly 5000 must remain, with the counter reading
            // 5000/5000.
            a.binding.etContent.setText(new String(new char[limits[i] + 10]).replace('\0', '字'));
            assertEquals(limits[i], a.binding.etContent.length());
            assertEquals(limits[i] + "/" + limits[i], a.binding.tvLength.getText().toString());
        }
        List<String> posted = new ArrayList<>();
        // The observer is registered before the work-content screen saves, so the post is caught;
        // observeForever needs no lifecycle owner.
        LiveEventBus.get(EditWorkContentEvent.class).observeForever(e -> posted.add(e.getWorkContent()));
        EditContentActivity work = open("工作内容", "所做工作的工作内容");
        assertNull(save(work, "负责仓库管理"));
        // A second idle lets any bus delivery still queued on the main looper run before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("负责仓库管理"), posted);
    }

    @Test
    public void theSelfDescriptionIsSavedToTheResumeHere() throws Exception {
        // This title saves to the logged-in user's résumé, which getResume reads back at the end.
        loginAs("13800000001");
        EditContentActivity a = open("自我描述", "");
        a.binding.etContent.setText("认真负责，善于沟通");
        a.binding.titleEditContent.tvEdit.performClick();
        // Saving here goes through an API request, so one idle is not enough; the test waits until
        // the screen finishes.
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result may carry no intent at all, or one without "content", because the text goes
        // to the résumé rather than back to the caller.
        assertTrue(shadowOf(a).getResultIntent() == null || !shadowOf(a).getResultIntent().hasExtra("content"));
        assertEquals("认真负责，善于沟通", call("getResume", "{}").getAsJsonObject("data").get("description").getAsString());
    }
}
