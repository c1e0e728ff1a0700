/*
 * Drives the work-address part of a new job form through Robolectric. The job form opens the
 * saved-address list, the list opens the address editor, and the editor opens the place search.
 * Each finished screen's result is handed back by hand with back(), using the intent kept when
 * that screen was opened. The three tests cover three flows: locating, saving and using a new
 * address; refusing to delete an address in use and then replacing it with a searched place; and a
 * failed nearby search followed by a map drag that needs a new pick. What the screens stored is
 * read back from the server through call().
 */
package com.zendetor.job.company.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.map.MapAddressInfoActivity;
import com.zendetor.job.ui.map.MapAddressSelectActivity;
import com.zendetor.job.ui.map.MapLocationSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reuses MyJobsTest's navigation helpers. JUnit builds a new instance for each test method, so
 * these fields hold one test's screens and intents and start fresh each time.
 */
public class WorkAddressTest extends MyJobsTest {
    /**
     * One-slot holder filled by opened(). newJob first stores the form's starting intent here,
     * then addresses() overwrites it with the address list's intent, which back(form, ...) later
     * needs to return the list's result.
     */
    private final Intent[] started = new Intent[1];
    /**
     * Holds the intent that started the address editor from the list, so the editor's result can
     * be delivered back to the list with it.
     */
    private final Intent[] child = new Intent[1];
    private CompanyPositionReleaseActivity form;

    /** The saved addresses, opened from a new job's map row. */
    private MapAddressSelectActivity addresses() throws Exception {
        // Location permissions are granted before anything opens, because the editor locates the
        // device when it starts without coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        form = newJob("13900000001", "李华", started);
        // Tapping the map tips row on the form starts the saved-address list; opened() asserts
        // that class and builds it from the captured intent.
        form.binding.tvMapTips.performClick();
        MapAddressSelectActivity select = opened(form, MapAddressSelectActivity.class, started);
        // Waits until a saved entry from the fixture data is shown, so the list has loaded before
        // any test taps on it.
        waitUntil(() -> find(select.getWindow().getDecorView(), "云帆科技总部") != null);
        return select;
    }

    /**
     * Re-queries the used-address list on each call and returns the first entry whose name matches
     * exactly, or null when none does. The tests use that null to check presence and absence on
     * the server.
     */
    private JsonObject address(String name) throws Exception {
        for (com.google.gson.JsonElement a : call("getAddressUsed", "{}").getAsJsonArray("data")) {
            if (a.getAsJsonObject().get("name").getAsString().equals(name)) return a.getAsJsonObject();
        }
        return null;
    }

    /**
     * Adding an address fills its fields from the device position, saves it, and stores its area
     * code and coordinates. Using it from the list returns to the form, where the map replaces the
     * tips row.
     */
    @Test
    public void aNewAddressIsLocatedSavedListedAndUsedForTheJob() throws Exception {
        MapAddressSelectActivity select = addresses();
        select.binding.cslReleaseAddressAdd.performClick();
        MapAddressInfoActivity info = opened(select, MapAddressInfoActivity.class, child);
        // no coordinates: the device is located and the nearest place (within 200 m) fills the fields
        waitUntil(() -> "创新大厦".equals(info.binding.addressName.etMapInput.getText().toString()));
        assertEquals("西湖区文三路88号", info.binding.addressDetails.etMapInput.getText().toString());
        // Saving finishes the editor asynchronously, so the test waits for isFinishing before
        // reading the stored record.
        info.binding.btnMapSave.performClick();
        waitUntil(info::isFinishing);
        JsonObject saved = address("创新大厦");
        assertEquals(330106, saved.get("adcode").getAsInt());
        // The location array holds longitude first and latitude second, so index 1 is compared
        // with the latitude to within 1e-6.
        assertEquals(30.274369, saved.getAsJsonArray("location").get(1).getAsDouble(), 1e-6);

        // The editor's result goes to the list with the intent kept in child, as the framework
        // would deliver it on return.
        back(select, child[0], info);
        View list = select.getWindow().getDecorView();
        waitUntil(() -> find(list, "创新大厦") != null && find(list, "使用") != null);
        // click() idles the main looper for a second before each tap, so this tap comes well after
        // the previous one.
        click(list, "使用");
        // Choosing an entry finishes the list; back() asserts that and hands its result to the
        // form with the list's intent from started.
        back(form, started[0], select);
        assertTrue(form.binding.mapView.isShown());
        assertEquals(View.GONE, form.binding.tvMapTips.getVisibility());

        // another pick replaces the marker
        form.binding.tvMapEdit.performClick();
        // The map-edit tap's started intent is answered directly with RESULT_OK and the extras of
        // another saved address, so the list does not have to be built again.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("addressId", 1).putExtra("addressName", "云帆科技总部").putExtra("lat", 30.2084).putExtra("lng", 120.2105));
        // texts() collects the map view's text. The old name must be gone, which shows the marker
        // was replaced and not added beside the first one.
        String map = texts(form.binding.mapView);
        assertTrue(map, map.contains("云帆科技总部") && !map.contains("创新大厦"));
    }

    /**
     * Deleting an address used by an open job is refused with a toast, and the entry stays on the
     * server. The same entry is then edited through a place search and keeps its id while its
     * name, area code and position change.
     */
    @Test
    public void aSearchedPlaceReplacesAnAddressAndAnAddressInUseIsKept() throws Exception {
        MapAddressSelectActivity select = addresses();
        View list = select.getWindow().getDecorView();
        click(list, "云帆科技总部");
        click(list, "删除");
        // Delete asks for confirmation in a dialog, and the confirm text is tapped inside the
        // latest dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除");
        toast("该地址正被在招职位使用，无法删除");
        assertTrue(address("云帆科技总部") != null);

        click(list, "编辑");
        MapAddressInfoActivity info = opened(select, MapAddressInfoActivity.class, child);
        assertEquals("云帆科技总部", info.binding.addressName.etMapInput.getText().toString());
        // A single ACTION_DOWN on the editor's map opens the place search; both event times come
        // from uptimeMillis so the event is current.
        long t = SystemClock.uptimeMillis();
        info.binding.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        Intent[] search = new Intent[1];
        MapLocationSearchActivity places = opened(info, MapLocationSearchActivity.class, search);
        View p = places.getWindow().getDecorView();
        settle(places);
        // Setting the text starts the search. The wait also requires the nearby place to
        // disappear, so the list shows search results and not the nearby ones from before.
        places.binding.etSearch.setText("图书馆");
        waitUntil(() -> find(p, "市图书馆") != null && find(p, "创新大厦") == null);
        click(p, "市图书馆");
        // Saving the chosen place finishes the search screen, and its result fills the editor's
        // detail field.
        click(p, "保存");
        back(info, search[0], places);
        assertEquals("拱墅区湖墅南路12号", info.binding.addressDetails.etMapInput.getText().toString());
        info.binding.btnMapSave.performClick();
        waitUntil(info::isFinishing);
        back(select, child[0], info);
        waitUntil(() -> find(list, "市图书馆") != null);
        JsonObject edited = address("市图书馆");
        // The id is still 1, so the edit updated the existing record instead of adding a new one.
        assertEquals(1, edited.get("id").getAsInt());
        assertEquals(330105, edited.get("adcode").getAsInt());
        // The longitude at index 0 must differ from the earlier one, showing that the position
        // moved with the new place.
        assertFalse(address("市图书馆").getAsJsonArray("location").get(0).getAsDouble() == 120.2105);
    }

    /**
     * With the network off, the editor's nearby search fails and the screen stays open with empty
     * fields. An empty search keeps the old results. A drag after choosing a place drops the
     * choice.
     */
    @Test
    public void aFailedPlaceSearchKeepsTheScreensAndADraggedMapAsksForAPlaceAgain() throws Exception {
        MapAddressSelectActivity select = addresses();
        // The active network info is saved and then cleared so the nearby search fails; it is
        // restored right after so the later place search can succeed.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        select.binding.cslReleaseAddressAdd.performClick();
        MapAddressInfoActivity info = opened(select, MapAddressInfoActivity.class, child);
        // no network: the nearby search fails and the fields stay empty
        settle(info);
        // The failure must neither close the editor nor fill its name field.
        assertFalse(info.isFinishing());
        assertEquals("", info.binding.addressName.etMapInput.getText().toString());
        shadowOf(cm).setActiveNetworkInfo(network);

        long t = SystemClock.uptimeMillis();
        info.binding.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        Intent[] search = new Intent[1];
        MapLocationSearchActivity places = opened(info, MapLocationSearchActivity.class, search);
        View p = places.getWindow().getDecorView();
        settle(places);
        places.binding.etSearch.setText("图书馆");
        waitUntil(() -> find(p, "市图书馆") != null);
        // the search box cleared and searched: the search fails and the list stays
        places.binding.etSearch.setText("");
        // The IME search action is sent by hand on the empty box; the earlier result must still be
        // listed afterwards.
        places.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(places);
        assertTrue(find(p, "市图书馆") != null);

        // a place chosen, then the map dragged away from it: a place must be chosen again
        click(p, "市图书馆");
        View map = places.binding.mapView;
        // Down, move and up share downTime t and span 200 px within 100 ms, so together they form
        // one drag gesture on the search map.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        click(p, "保存");
        // Save is refused with this toast and the screen stays open, because the drag cleared the
        // chosen place.
        toast("请选择地点");
        assertFalse(places.isFinishing());
    }
}
