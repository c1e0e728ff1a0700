package com.zendetor.job;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.api.ApiServer;

/** Base of the app's tests: a fresh stand-in API per test, the app pointed at it, and helpers to wait and look. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system pick a free port for each test's server.
        api = ApiServer.start(0);
        // Set again in every test because each server gets a new port.
        SystemConst.setApiBaseUrl(api.url());
        // A device whose user has allowed location. The host lacks the platform's permission groups: add the
        // location one, which the app's ask for location shows when a test takes the permission back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionGroupInfo location = new PermissionGroupInfo();
        location.name = "android.permission-group.LOCATION";
        // getIdentifier gives 0 wherever the framework lacks that name.
        location.labelRes = Resources.getSystem().getIdentifier("permgrouplab_location", "string", "android");
        location.icon = Resources.getSystem().getIdentifier("perm_group_location", "drawable", "android");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(location);
    }

    @After
    public void stopApi() {
        // The app's requests still in flight answer within this test: a late answer would reach the next test's start.
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(MainViewModel.class, "EXECUTOR");
        // Both conditions are needed: a request done on the pool still delivers its answer through
        // the main looper.
        waitUntil(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        api.stop();
    }

    /** Restarts the stand-in API on copies of its data files, each root object changed by edit. */
    protected void seed(Consumer<JsonObject> edit) throws Exception {
        // The data files are copied, never edited in place, so other tests keep the stock data.
        Path dir = Files.createTempDirectory("api");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/data"), "*.json")) {
            for (Path f : files) {
                JsonObject root = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                edit.accept(root);
                Files.writeString(dir.resolve(f.getFileName()), root.toString());
            }
        }
        // The old server stops first. The new one reads its data directory from the property when
        // it starts.
        api.stop();
        System.setProperty("stub.api.data", dir.toString());
        try {
            api = ApiServer.start(0);
        } finally {
            // Cleared in finally, so any later start uses the stock data even if this start
            // failed.
            System.clearProperty("stub.api.data");
        }
        // The new server has a different port.
        SystemConst.setApiBaseUrl(api.url());
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive through it). */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 s. Each round runs the looper before testing, so a condition met by
        // queued work passes without any sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending requests finish: waits until no text on screen changes for a while. */
    public static void settle(Activity activity) {
        String last = null;
        int same = 0;
        long end = System.currentTimeMillis() + 10_000;
        // Ends after 15 equal snapshots in a row (at least 15 × 20 ms = 300 ms without change) or
        // after 10 s. A timeout does not fail the test.
        while (same < 15 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = texts(activity.getWindow().getDecorView());
            same = now.equals(last) ? same + 1 : 0;
            last = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the visible TextViews under a view, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden subtrees are skipped, both INVISIBLE and GONE, so the result is only what is
        // shown.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** One request to the stand-in API, as the app sends it; returns the whole answer {code,msg,data}. */
    public JsonObject call(String route, String jsonBody) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.url() + "api/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // A missing token is sent as an empty header.
        c.setRequestProperty("token", SystemConst.getToken() == null ? "" : SystemConst.getToken());
        try (OutputStream o = c.getOutputStream()) {
            o.write(jsonBody.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so such a call throws instead of
        // returning.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs in through the API's SMS flow and stores the user as LoginActivity does. */
    public UserInfoBean loginAs(String phone) throws Exception {
        call("sendLoginSmsCode", "{\"phone\":\"" + phone + "\"}");
        // Reads back the code the API just issued for this phone.
        String code = call("_lastSmsCode", "{\"phone\":\"" + phone + "\"}").get("data").getAsString();
        JsonObject data = call("login", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}").getAsJsonObject("data");
        UserInfoBean user = new com.google.gson.Gson().fromJson(data, UserInfoBean.class);
        SystemConst.setUserInfoBean(user);
        SystemConst.setToken(user.getToken());
        SystemConst.setAgreePrivacyAgreement(true);
        return user;
    }
}
