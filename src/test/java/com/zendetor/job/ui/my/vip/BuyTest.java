/*
 * Follows a company user's purchases from the UI to the test API's payment records, where each one
 * ends as an unpaid order. buyMonthly goes from the VIP prompt dialog to the packages screen,
 * picks the monthly package, checks that the details dialog's buy button is fully on screen and
 * taps it. payments reads the recorded payments, in the order they were made, through the
 * _payments call. A verified company gets an unpaid meal payment and an unpaid order, and an
 * unverified one gets no payment. The SMS and E-coin popups pass the chosen or default amount to
 * the payment.
 */
package com.zendetor.job.ui.my.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.adapter.MoneyBuyEbPopupBinder;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.my.MineTest;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.MoneyBuyEbPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BuyTest extends AppTest {
    /**
     * Set by company and used as the host activity by buyMonthly and the popups, so company must
     * be called first in each test.
     */
    private MainActivity main;

    private MainActivity company(String phone) throws Exception {
        loginAs(phone);
        // loginAs runs before the activity is built, so MainActivity starts as that company user.
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The VIP prompt (as chat and résumé detail show it) opens the packages; one is bought from its details. */
    private BuyVipActivity buyMonthly() {
        DialogUtils.INSTANCE.showBuyVipPromptDialog(main);
        // The dialog's button is found by its text and clicked, as a user would tap it.
        MineTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通会员");
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = buy.getWindow().getDecorView();
        // The packages load from the API, so the screen is used only once the quarterly package's
        // name has appeared.
        waitUntil(() -> texts(root).contains("季度会员"));
        MineTest.click(root, "月度会员");
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waiting for the 30-day duration line shows the details dialog has loaded the monthly
        // package and not another one.
        waitUntil(() -> texts(details).contains("会员时长\n30天"));
        // The whole 立即购买 button shows under the list, even on a short screen.
        View buyButton = details.findViewById(R.id.btn_buy);
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when the view is wholly hidden, and a visible height
        // smaller than the view's height means the button is cut off.
        assertTrue(buyButton.getGlobalVisibleRect(shown) && shown.height() == buyButton.getHeight());
        buyButton.performClick();
        return buy;
    }

    private JsonArray payments() {
        // The checked exception from call is wrapped, so payments can be called inside lambdas
        // such as the waitUntil condition.
        try {
            return call("_payments", "{}").getAsJsonArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void vipPurchaseEndsUnpaid() throws Exception {
        company("13900000001");
        BuyVipActivity buy = buyMonthly();
        waitUntil(() -> "订单未支付".equals(MineTest.toast()));
        // Only one payment exists at this point, so index 0 is the purchase just made.
        JsonObject pay = payments().get(0).getAsJsonObject();
        assertEquals("meal", pay.get("item").getAsString());
        assertEquals(1, pay.get("num").getAsInt());
        assertEquals("unpaid", pay.get("status").getAsString());
        // The same purchase is checked from the company's order list, where its status is given as
        // display text.
        assertEquals("未支付", call("getCompanyMealOrderList", "{\"page\":1,\"limit\":10}").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("status_value").getAsString());
    }

    @Test
    public void anUnverifiedCompanyIsNotSentToPayment() throws Exception {
        company("13900000002");
        buyMonthly();
        // settle lets any request from the tap finish before the payments are counted, so zero
        // means none was made, not just none yet.
        settle(main);
        assertEquals(0, payments().size());
    }

    @Test
    public void theChosenAmountReachesThePayment() throws Exception {
        company("13900000001");
        MoneyBuyEbPopup.show(main, MoneyBuyEbPopupBinder.TYPE_BUY_SMS);
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The popup's price text appearing shows its data has loaded.
        waitUntil(() -> texts(popup).contains("45E币"));
        assertTrue(texts(popup).contains("购买短信"));
        // 500 is the picked amount, so the payment's num must be 500 and not the default.
        MineTest.click(popup, "500");
        popup.findViewById(R.id.btn_buy).performClick();
        waitUntil(() -> "订单未支付".equals(MineTest.toast()));
        JsonObject pay = payments().get(0).getAsJsonObject();
        assertEquals("sms", pay.get("item").getAsString());
        assertEquals(500, pay.get("num").getAsInt());
        assertEquals("unpaid", pay.get("status").getAsString());

        MoneyBuyEbPopup.show(main, MoneyBuyEbPopupBinder.TYPE_BUY_EB);
        View eb = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> texts(eb).contains("480元"));
        eb.findViewById(R.id.btn_buy).performClick();
        // Nothing is picked in this popup, so the second payment carries the popup's default
        // amount, 100.
        waitUntil(() -> payments().size() == 2);
        assertEquals(100, payments().get(1).getAsJsonObject().get("num").getAsInt());
    }
}
