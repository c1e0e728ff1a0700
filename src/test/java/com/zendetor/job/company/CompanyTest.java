package com.zendetor.job.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the company-side tests: a company on its mine tab, the screens it starts, rows and dialogs. */
public abstract class CompanyTest extends AppTest {
    protected MainActivity main;

    /** Logs in as the company, starts the app (with the config the home tab loads) and shows the mine tab. */
    protected View mineTab(String phone) throws Exception {
        loginAs(phone);
        // The config is set before the activity is built, so the home tab finds it during setup.
        SystemConst.setConfig(new Gson().fromJson(call("getConfig", "{}").get("data"), ConfigBean.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabMine.performClick();
        View root = main.getWindow().getDecorView();
        // The company name fills in only after the company info loads, so a non-empty name means
        // the tab is ready.
        waitUntil(() -> ((TextView) root.findViewById(R.id.tv_company_name)).getText().length() > 0);
        return root;
    }

    /** Taps a mine-tab row and starts the screen it asked for. */
    protected <T extends Activity> T openRow(String row, Class<T> cls) {
        click(main.getWindow().getDecorView(), row);
        return started(main, cls);
    }

    /** Starts the screen the activity asked for last, and waits for its data. */
    protected static <T extends Activity> T started(Activity from, Class<T> cls) {
        // This removes the intent from Robolectric's queue; if nothing was started it is null and
        // the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        settle(a);
        return a;
    }

    /** Clicks the view showing exactly this text. */
    protected static void click(View v, String text) {
        View found = find(v, text);
        // The message lists every text on screen, so a failed lookup shows what was there instead.
        if (found == null) throw new AssertionError("no view " + text + " in\n" + texts(v));
        found.performClick();
    }

    /**
     * Depth-first, first match in child order; unlike MyJobsTest.find it does not check
     * visibility, so hidden views match too.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the row of the list that shows the text. */
    protected static View clickRow(Activity a, String text) {
        RecyclerView rl = a.findViewById(R.id.rl);
        // Only rows laid out as children are searched, so a row scrolled out of view ends in the
        // AssertionError.
        waitUntil(() -> texts(rl).contains(text));
        for (int i = 0; i < rl.getChildCount(); i++) {
            if (texts(rl.getChildAt(i)).contains(text)) {
                rl.getChildAt(i).performClick();
                return rl.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The content of the dialog on top, once it shows the text. */
    protected static View dialog(String text) {
        // The latest dialog may still be an earlier one, so this waits until it is showing and
        // holds the text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the last toast (ToastUtils shows its text in a view of its own). */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Null when no toast was shown; a toast with a custom view is read from that view,
        // trimmed.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(t.getView()).trim();
    }

    protected JsonObject data(String route, String body) throws Exception {
        JsonObject r = call(route, body);
        // The whole response is the assertion message, so a non-200 code shows the server's reply.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        // Null when data is an array or JSON null rather than an object.
        return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : null;
    }
}
