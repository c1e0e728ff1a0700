package com.zendetor.job.company.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zendetor.job.AppTest;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A company account at the start of the app, on its "my jobs" list, and helpers to follow the screens it opens. */
abstract class MyJobsTest extends AppTest {
    /**
     * Login phone of company 4, whose jobs, balance of 50 and saved contact data the tests use.
     */
    static final String COMPANY_4 = "13900000004";
    MainActivity main;
    View root;

    /** Config and dictionary are loaded as the home tab does. */
    void myJobs(String phone) throws Exception {
        loginAs(phone);
        SystemConst.setConfig(new Gson().fromJson(call("getConfig", "{}").get("data"), ConfigBean.class));
        // The dictionary is set as well as the config, both before the activity is built.
        SystemConst.setDict(new Gson().fromJson(call("getDict", "{}").get("data"), DictBean.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabMine.performClick();
        root = main.getWindow().getDecorView();
        // The mine tab's row appears only after the tab loads.
        waitUntil(() -> find(root, "我的职位") != null);
        click(root, "我的职位");
        // An 编辑 button means the job rows are bound.
        waitUntil(() -> find(root, "编辑") != null);
        settle(main);
    }

    static View find(View v, String text) {
        // Only shown views match (isShown also checks the ancestors), so views on hidden tabs or
        // panels are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest parent that takes clicks; taps are 1 s apart. */
    static void click(View root, String text) {
        // The main looper advances 1 s before every tap; a test tapping without this helper does
        // the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, set up. */
    static <T extends Activity> T opened(Activity from, Class<T> cls, Intent[] started) {
        // Consumes the started intent and keeps it, because back() needs the same intent as the
        // request.
        started[0] = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity to, Intent started, Activity from) {
        // A screen that refused to close, for example on a validation toast, fails here instead of
        // returning a result.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast was shown; otherwise the text is read from the view's
        // android.R.id.message.
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void toast(String text) {
        // Waits until the latest toast shows exactly this text.
        waitUntil(() -> text.equals(toastText()));
    }

    /** A new job's form, opened from "my jobs" and prefilled from the company (its contact shown). */
    CompanyPositionReleaseActivity newJob(String phone, String contact, Intent[] started) throws Exception {
        myJobs(phone);
        click(root, "发布职位");
        CompanyPositionReleaseActivity form = opened(main, CompanyPositionReleaseActivity.class, started);
        // The contact name appears once the company data has loaded into the form.
        waitUntil(() -> contact.equals(form.binding.positionContact.edtInfoValue.getText().toString()));
        settle(form);
        return form;
    }
}
