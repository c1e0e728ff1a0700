/*
 * Checks the urgent job list, which opens from the home footer. The test adds copies of the first
 * seeded job so the list needs a second page. It checks a first page of 20 rows, scrolls to the
 * end until the load-more module brings the list to 25 and reports End, then taps a job and checks
 * the id that JobDetailActivity receives.
 */
package com.zendetor.job.ui.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.ui.home.HomeAppTest;
import com.zendetor.job.ui.home.HomeFragment;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImmediateJobListTest extends HomeAppTest {
    @Test
    public void theUrgentFooterOpensTheUrgentListWhichPagesAndOpensAJob() throws Exception {
        seed(root -> {
            if (!root.has("jobs")) return;
            JsonArray jobs = root.getAsJsonArray("jobs");
            // The ids run from 101 to 119 inclusive, which adds 19 copies.
            for (int id = 101; id <= 119; id++) {
                // deepCopy lets each copy get its own id and title while the original element
                // stays unchanged.
                JsonObject copy = jobs.get(0).getAsJsonObject().deepCopy();
                copy.addProperty("id", id);
                copy.addProperty("title", "急招岗位" + id);
                jobs.add(copy);
            }
        });
        HomeFragment home = startHome();
        ((View) find(row(home, o -> o instanceof JobBottomBean && ((JobBottomBean) o).tab == 1), "查看更多急聘职位").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImmediateJobListActivity.class.getName(), next.getComponent().getClassName());
        ImmediateJobListActivity list = Robolectric.buildActivity(ImmediateJobListActivity.class, next).setup().get();
        settle(list);
        BinderAdapter adapter = (BinderAdapter) list.binding.rl.getAdapter();
        // The first page holds 20 rows.
        assertEquals(20, adapter.getData().size());

        // Scrolling to the last position starts a load-more. The list reaches 25 rows, so the
        // second page has 5, and the End status means no further page is requested.
        list.binding.rl.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> adapter.getData().size() == 25);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        // The list scrolls back to the top so the first job's view is laid out and attached,
        // because find searches only attached views.
        list.binding.rl.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((View) find(list.binding.rl, "高级前端工程师").getParent().getParent()).performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        // Id 1 shows the tapped row is an original seeded job, since every copy has an id from 101
        // and a different title.
        assertEquals(1, next.getIntExtra("id", 0));
        assertTrue(texts(list.binding.title.getRoot()).contains("急聘专区"));
    }
}
