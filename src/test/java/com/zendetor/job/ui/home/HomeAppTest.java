package com.zendetor.job.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetor.job.AppTest;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;

import org.robolectric.Robolectric;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import stub.api.ApiServer;

/** The app started on its home tab, against a stand-in API whose seed data a test may change first. */
public abstract class HomeAppTest extends AppTest {
    protected MainActivity main;

    /** Restarts the stand-in API on copies of its data files, each root object changed by edit. */
    protected void seed(Consumer<JsonObject> edit) throws Exception {
        Path dir = Files.createTempDirectory("api");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/data"), "*.json")) {
            for (Path f : files) {
                JsonObject root = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                edit.accept(root);
                Files.writeString(dir.resolve(f.getFileName()), root.toString());
            }
        }
        api.stop();
        System.setProperty("stub.api.data", dir.toString());
        try {
            api = ApiServer.start(0);
        } finally {
            System.clearProperty("stub.api.data");
        }
        SystemConst.setApiBaseUrl(api.url());
    }

    protected HomeFragment startHome() {
        SystemConst.setAgreePrivacyAgreement(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("/home");
        waitUntil(() -> !home.mJobAdapter.getData().isEmpty() && home.mLoadContentList.isEmpty());
        settle(main);
        return home;
    }

    /** Scrolls the home list to the first row that matches and returns its view. */
    protected static View row(HomeFragment home, Predicate<Object> match) {
        List<Object> data = home.mJobAdapter.getData();
        int i = 0;
        while (!match.test(data.get(i))) i++;
        home.binding.rl.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return home.binding.rl.getLayoutManager().findViewByPosition(i);
    }

    /** The first visible TextView under v showing the text. */
    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
