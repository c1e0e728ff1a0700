/*
 * Checks the company detail screen against the test API: what it shows, where its taps lead and
 * how it changes with the configured layout style. Before each test the config and dictionary are
 * loaded from the API into SystemConst. Tests that change the layout edit the kept config object
 * and push it again through useConfig before opening the screen. open starts the screen from the
 * application context, builds it from the started intent and settles it. The small helpers read
 * the next started activity, click a view by its text, read the latest toast and read an image's
 * resource id.
 */
package com.zendetor.job.ui.person.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.databinding.LayoutCompanyDetailTabBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.chatdetails.ChatActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.map.MapShowActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

public class CompanyDetailActivityTest extends AppTest {
    /**
     * Kept as JSON so a test can change a setting and apply it with useConfig; it is reloaded
     * before each test.
     */
    private JsonObject config;

    @Before
    public void loadConfig() throws Exception {
        // Both the config and the dictionary are put in SystemConst before any test opens a
        // screen, so every screen starts from the API's settings.
        config = call("getConfig", "{}").getAsJsonObject("data");
        useConfig();
        SystemConst.setDict(new Gson().fromJson(call("getDict", "{}").get("data"), DictBean.class));
    }

    private void useConfig() {
        // Converts the current JSON into a ConfigBean on each call, so edits to config take effect
        // only after this runs.
        SystemConst.setConfig(new Gson().fromJson(config, ConfigBean.class));
    }

    /** Opens the company as its callers do (the companies tab, the home VIP companies). */
    private CompanyDetailActivity open(int id) {
        Application app = RuntimeEnvironment.getApplication();
        // skipToNewTask is called with the application and not an activity, so the started intent
        // is read from the application's shadow.
        CompanyDetailActivity.Companion.skipToNewTask(app, id);
        CompanyDetailActivity a = Robolectric.buildActivity(CompanyDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // settle lets the detail requests finish before the test reads the screen.
        settle(a);
        return a;
    }

    private static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null when nothing was started, which tapsBeforeTheDetailArrivesDoNothing relies on.
        return i == null ? null : shadowOf(i).getIntentClass();
    }

    private static boolean clickText(View v, String text) {
        // Searches the tree depth-first and clicks the first view whose text equals the given text
        // exactly, returning performClick's result. False therefore means either no match or a
        // match with no click listener.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // An empty string stands for no toast, so the result can always be trimmed and compared.
        return t == null ? "" : texts(t.getView()).trim();
    }

    private static int icon(ImageView v) {
        // Gives the resource id the drawable was created from, so the subscribe button's state is
        // checked by which icon it shows.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheApiCompanyAndItsJobs() throws Exception {
        // The expected name, intro, address, welfare and jobs are read from the same API the
        // screen uses, not written into the test.
        JsonObject co = call("getCompanyDetail", "{\"id\":1}").getAsJsonObject("data");
        JsonArray jobs = call("getCompanyJobList", "{\"company_id\":1}").getAsJsonObject("data").getAsJsonArray("items");
        JsonObject job = jobs.get(0).getAsJsonObject();
        CompanyDetailActivity a = open(1);
        LayoutCompanyDetailTabBinding style = a.binding.style1;
        String shown = texts(style.getRoot());
        assertTrue(shown, shown.contains(co.get("name").getAsString()) && shown.contains(co.get("intro").getAsString())
                && shown.contains(co.getAsJsonObject("addressInfo").get("display_name").getAsString()));
        // Every welfare value from the API must appear somewhere in the shown text.
        for (Map.Entry<String, JsonElement> w : co.getAsJsonObject("welfare_value").entrySet()) assertTrue(shown.contains(w.getValue().getAsString()));
        // the Alipay enterprise info found under the company's name
        assertTrue(shown, shown.contains("李华") && shown.contains("2015年6月11日") && shown.contains("300万元"));
        // The second tab's label ends with the job count; for example, five jobs from the API give
        // a label ending in 5.
        assertEquals("在招职位 · " + jobs.size(), style.tabLayout.getTabAt(1).getText().toString());

        style.tabLayout.selectTab(style.tabLayout.getTabAt(1));
        // Selecting the jobs tab hides the company info section.
        assertEquals(View.GONE, style.companyInfoLayout.getRoot().getVisibility());
        // Measuring the root with unspecified sizes lets the job list lay out its rows, so they
        // can be read and clicked as children.
        a.binding.getRoot().measure(0, 0);
        assertTrue(texts(style.rvCompanyJob).contains(job.get("title").getAsString()));
        style.rvCompanyJob.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(JobDetailActivity.class, shadowOf(i).getIntentClass());
        // The job's id travels as the "id" extra; the 0 fallback would fail against a real id.
        assertEquals(job.get("id").getAsInt(), i.getIntExtra("id", 0));

        // the album opens the preview
        style.companyInfoLayout.rvAlbum.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInAppAdLinkBringsMainActivityToItsTab() {
        // The privacy agreement is marked accepted before MainActivity is built, as the companies
        // tab test also does.
        SystemConst.setAgreePrivacyAgreement(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CompanyDetailActivity a = open(1);
        // The ad loads after the screen opens, so the test waits for its first view.
        waitUntil(() -> a.adTop.getChildCount() > 0);
        a.adTop.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class, shadowOf(i).getIntentClass());
        // Handing the intent to the running MainActivity through newIntent checks that the
        // existing activity switches to the tab tagged /job.
        main.newIntent(i);
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("/job").isVisible());
    }

    @Test
    public void subscribingChangesTheApiStateAndTheButton() throws Exception {
        loginAs("13800000001");
        CompanyDetailActivity a = open(2);
        ImageView button = a.binding.style1.title.ivRight2;
        // Before any tap, company 2 is not subscribed for this user and the button shows
        // ic_collect_white.
        assertEquals(R.drawable.ic_collect_white, icon(button));

        button.performClick();
        settle(a);
        // The API's own subscription state is checked first, then the toast and icon that follow
        // it.
        assertTrue(call("checkSubscribeCompany", "{\"company_id\":2}").getAsJsonObject("data").get("subscribe").getAsBoolean());
        waitUntil(() -> "订阅成功".equals(toast()));
        assertEquals(R.drawable.ic_collected_white, icon(button));
        // After a subscription change, the screen's result is RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        button.performClick();
        settle(a);
        assertFalse(call("checkSubscribeCompany", "{\"company_id\":2}").getAsJsonObject("data").get("subscribe").getAsBoolean());
        waitUntil(() -> "已取消订阅".equals(toast()));
        assertEquals(R.drawable.ic_collect_white, icon(button));

        // with a WeChat QR code configured, a subscription shows it instead of the toast
        config.addProperty("wechat_qrcode", api.url() + "files/qr.png");
        useConfig();
        // This third tap subscribes again, since the second tap cancelled the subscription.
        button.performClick();
        settle(a);
        // The QR dialog is picked from all shown dialogs by its dismiss text, not taken as the
        // latest dialog.
        Dialog qr = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("我知道了")).findFirst().get();
        clickText(qr.getWindow().getDecorView(), "我知道了");
        assertFalse(qr.isShowing());
    }

    @Test
    public void aGuestIsAskedToLogInACompanyToSwitchAndTheOwnerShares() throws Exception {
        CompanyDetailActivity guest = open(1);
        guest.binding.style1.title.ivRight2.performClick();
        // A guest's tap asks for login instead of subscribing.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请登录后再订阅该企业"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The login screen is started for a result, so it is read from the for-result record.
        Intent login = shadowOf(guest).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class, shadowOf(login).getIntentClass());

        loginAs("13900000002");
        CompanyDetailActivity company = open(1);
        company.binding.style1.title.ivRight2.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("您当前是企业用户无法订阅"));
        // Switching to the personal role closes the screen and must not subscribe on the way.
        clickText(dialog, "切换个人");
        assertTrue(company.isFinishing());
        assertFalse(call("checkSubscribeCompany", "{\"company_id\":1}").getAsJsonObject("data").get("subscribe").getAsBoolean());
    }

    @Test
    public void aCompanyGetsTheOwnerBarOnItsOwnPage() throws Exception {
        loginAs("13900000002");
        // Company 2 belongs to this user, so the owner bar replaces the normal bottom bar.
        CompanyDetailActivity own = open(2);
        assertEquals(View.VISIBLE, own.binding.style1.myCompanyBottomLayout.getRoot().getVisibility());
        assertEquals(View.GONE, own.binding.style1.companyBottomLayout.getRoot().getVisibility());
        own.binding.style1.myCompanyBottomLayout.btnShare.performClick();
        // The share dialog's text holds the company's path, here company/2.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("company/2"));
    }

    @Test
    public void tapsBeforeTheDetailArrivesDoNothing() throws Exception {
        // an API that has taken the requests and not answered yet
        try (ServerSocket slow = new ServerSocket(0)) {
            // Port 0 takes a free port, and the base URL is pointed at it, so every request from
            // here on hangs; try-with-resources closes the socket at the end.
            SystemConst.setApiBaseUrl("http://127.0.0.1:" + slow.getLocalPort() + "/");
            loginAs("13900000002");
            CompanyDetailActivity own = open(2);
            own.binding.style1.myCompanyBottomLayout.btnPoster.performClick();
            own.binding.style1.myCompanyBottomLayout.btnShare.performClick();
            // With no detail loaded, the latest dialog must not be a share dialog carrying the
            // company's path.
            assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("company/2"));

            loginAs("13800000001");
            CompanyDetailActivity person = open(1);
            person.binding.style1.companyBottomLayout.llCompanyChat.performClick();
            // A person's chat tap before the detail arrives starts no activity.
            assertEquals(null, next(person));
        }
    }

    @Test
    public void aVideoWithoutAnAddressIsLeftOutOfTheAlbum() throws Exception {
        // seed edits the API's data before the screen opens: every company gets a default video
        // whose url and cover are empty strings.
        seed(root -> {
            if (root.has("companies")) for (JsonElement c : root.getAsJsonArray("companies")) c.getAsJsonObject().add("default_video", JsonParser.parseString("{\"url\":\"\",\"cover\":\"\"}"));
        });
        CompanyDetailActivity a = open(1);
        a.binding.getRoot().measure(0, 0);
        // With the empty video left out, the album holds exactly two entries.
        assertEquals(2, a.binding.style1.companyInfoLayout.rvAlbum.getAdapter().getItemCount());
    }

    @Test
    public void chatOpensTheConversationWithTheCompanysUser() throws Exception {
        loginAs("13800000001");
        // Style 2 is set because the chat button is reached through the style 2 binding.
        config.getAsJsonObject("system_app_layout").addProperty("company_detail_style", 2);
        useConfig();
        CompanyDetailActivity a = open(1);
        a.binding.style2.companyBottomLayout.llCompanyChat.performClick();
        // settle lets any request behind the chat tap finish before the started activity is read.
        settle(a);
        assertEquals(ChatActivity.class, next(a));
    }

    @Test
    public void theOtherStylesShowTheSameCompany() throws Exception {
        config.getAsJsonObject("system_app_layout").addProperty("company_detail_style", 2);
        useConfig();
        CompanyDetailActivity two = open(3);
        // In style 2 the style 1 layout is hidden, and the same company is shown in style 2's
        // layout instead.
        assertEquals(View.GONE, two.binding.style1.getRoot().getVisibility());
        assertTrue(texts(two.binding.style2.getRoot()).contains("杭州锦程财务咨询有限公司"));
        assertTrue(two.binding.style2.companyBottomLayout.btCompanyBottom.getText().toString().startsWith("在招职位("));

        // style 3: the jobs are in a bottom sheet that the job count opens and closes
        config.getAsJsonObject("system_app_layout").addProperty("company_detail_style", 3);
        useConfig();
        CompanyDetailActivity three = open(3);
        assertTrue(texts(three.binding.style3.getRoot()).contains("杭州锦程财务咨询有限公司"));
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(three.binding.style3.bottomSheet);
        // The sheet starts collapsed, and each tap on the job count toggles it; waitUntil covers
        // the time the sheet takes to settle into its new state.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        three.binding.style3.tvCompanyJobCount.performClick();
        waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        three.binding.style3.tvCompanyJobCount.performClick();
        waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void theAddressOpensTheMapWithTheMarkerThere() {
        CompanyDetailActivity detail = open(1);
        detail.binding.style1.companyInfoLayout.tvShowMap.performClick();
        // The map screen is built from the intent that the address tap started.
        MapShowActivity map = Robolectric.buildActivity(MapShowActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle(map);
        LatLng target = map.binding.map.getMap().getCameraPosition().target;
        // The camera is centred on the company's coordinates, matched to within 1e-9.
        assertEquals(30.2084, target.latitude, 1e-9);
        assertEquals(120.2105, target.longitude, 1e-9);
        // the info window stands centred over the marker, at the camera target
        View window = map.binding.map.getChildAt(0);
        // The info window's horizontal centre must be within 1 pixel of the map's centre, which is
        // where the camera target sits.
        assertEquals(map.binding.map.getWidth() / 2, (window.getLeft() + window.getRight()) / 2, 1);
        String info = texts(window);
        assertTrue(info, info.contains("杭州云帆科技有限公司") && info.contains("杭州市滨江区网商路599号"));

        // no map app on the device
        window.findViewById(R.id.iv_marker_navi).performClick();
        // The navigation chooser lists map apps by name; choosing the AMap entry with nothing
        // installed ends in a toast.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图"));
        waitUntil(() -> "尚未安装".equals(toast()));
    }
}
