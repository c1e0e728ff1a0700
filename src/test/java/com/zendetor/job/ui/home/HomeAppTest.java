/*
 * Base class for tests that run on the home tab. startHome launches MainActivity, gets the
 * fragment tagged "/home" and blocks until its list has loaded. row and find then locate views
 * inside that list. startHome assigns main, so a subclass must call it before reading main. Each
 * call builds a new activity and replaces main.
 */
package com.zendetor.job.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendetor.job.AppTest;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.Predicate;

/** The app started on its home tab. */
public abstract class HomeAppTest extends AppTest {
    protected MainActivity main;

    protected HomeFragment startHome() {
        // The privacy flag is set before the activity is built, so it is already in place when
        // MainActivity starts.
        SystemConst.setAgreePrivacyAgreement(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
        // Loading counts as done only when the adapter holds data and mLoadContentList has been
        // emptied, so checking only one of the two could pass too early.
        waitUntil(() -> !home.mJobAdapter.getData().isEmpty() && home.mLoadContentList.isEmpty());
        settle(main);
        return home;
    }

    /** Scrolls the home list to the first row that matches and returns its view. */
    protected static View row(HomeFragment home, Predicate<Object> match) {
        List<Object> data = home.mJobAdapter.getData();
        // Some row must match. If none does, i reaches the list size and data.get throws
        // IndexOutOfBoundsException.
        int i = 0;
        while (!match.test(data.get(i))) i++;
        home.binding.rl.scrollToPosition(i);
        // Idling the main looper lets the RecyclerView lay itself out after the scroll, so
        // findViewByPosition can return the row's view instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        return home.binding.rl.getLayoutManager().findViewByPosition(i);
    }

    /** The first visible TextView under v showing the text. */
    protected static TextView find(View v, String text) {
        // A view that is not VISIBLE is skipped together with everything under it, so hidden and
        // GONE branches are never searched.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // The search is depth first and goes through the children in order, so the first match
            // in layout order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
