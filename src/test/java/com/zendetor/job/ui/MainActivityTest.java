/*
 * Checks what the main activity does at start and at login. On first start a privacy consent
 * dialog appears: confirming stores consent, and cancelling closes the app. After a company
 * account logs in from the mine tab, that tab switches to the company page. Each test builds
 * MainActivity with Robolectric and reads the dialog through ShadowDialog.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.my.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {
    @Test
    public void firstStartAsksForConsentOnceAndStoresIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy != null && privacy.isShowing());
        privacy.findViewById(R.id.btn_confirm).performClick();
        assertTrue(SystemConst.isAgreePrivacyAgreement());

        // reset() clears the latest-dialog record, so the null check below proves the second start
        // showed no dialog.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(again);
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void aCompanyLoggingInFromMineGetsTheCompanyMinePage() throws Exception {
        SystemConst.setAgreePrivacyAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabMine.performClick();
        ((MineFragment) main.getSupportFragmentManager().findFragmentByTag("/mine")).binding.llMineUser.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        // The login screen is never built. The test logs in directly and answers the captured
        // intent with RESULT_OK, after which the company page fragment is the visible one.
        loginAs("13900000001");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("/companyMine").isVisible());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is already showing after setup, so cancel is tapped at once and the finish is
        // checked without settling.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SystemConst.isAgreePrivacyAgreement());
    }
}
