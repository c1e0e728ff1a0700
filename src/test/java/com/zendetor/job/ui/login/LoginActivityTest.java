/*
 * Opens LoginActivity through LoginActivity.skipTo, as MainActivity would, and asks for an SMS
 * code for a fixed phone. The test reads the issued code back through the "_lastSmsCode" call and
 * types it into the form. The right code finishes the activity with RESULT_OK and stores the
 * phone. An empty or wrong code leaves the activity open and the token empty.
 */
package com.zendetor.job.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zendetor.job.AppTest;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {
    private static final String PHONE = "13800000001";

    private LoginActivity openFromMain() {
        SystemConst.setAgreePrivacyAgreement(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // skipTo records the Intent on main's shadow, and LoginActivity is built from that Intent
        // so it gets the same extras.
        LoginActivity.skipTo(main, "", 1);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String sendCode(LoginActivity login) throws Exception {
        login.binding.etPhone.setText(PHONE);
        login.binding.tvSend.performClick();
        // The disabled send button marks the request as sent, so the code is read only after the
        // server has issued one.
        waitUntil(() -> !login.binding.tvSend.isEnabled());
        // The code is read from the "data" field of the call's result.
        return call("_lastSmsCode", "{\"phone\":\"" + PHONE + "\"}").get("data").getAsString();
    }

    private void enter(LoginActivity login, String code) {
        login.binding.etCode.setText(code);
        login.binding.btLogin.performClick();
    }

    @Test
    public void theRightCodeLogsInAndReturnsOk() throws Exception {
        LoginActivity login = openFromMain();
        enter(login, sendCode(login));
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PHONE, SystemConst.getUserInfoBean().getPhone());
        assertTrue(login.isLogin());
    }

    @Test
    public void aWrongOrEmptyCodeIsRefused() throws Exception {
        LoginActivity login = openFromMain();
        String code = sendCode(login);
        enter(login, "");
        assertFalse(login.isFinishing());
        // The wrong code can never match the issued one: it is "000000" unless that is the issued
        // code, and "111111" otherwise.
        enter(login, code.equals("000000") ? "111111" : "000000");
        // settle runs before the check so a reply to the wrong code has been handled and could not
        // finish the activity afterwards.
        settle(login);
        assertFalse(login.isFinishing());
        // An empty token shows that no login was stored.
        assertEquals("", SystemConst.getToken());
    }
}
