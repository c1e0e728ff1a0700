// Stand-in for the payment provider: each charge is recorded and answered unpaid.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;

import static stub.api.Call.*;

final class Billing {
    /** Records the order (item, amount, price) for the caller and answers 402: no payment is ever made here. */
    static Object charge(Call c, JsonObject order) {
        order.addProperty("user_id", i(c.me(), "id"));
        order.addProperty("status", "unpaid");
        c.insert("payments", order);
        throw new ApiError(402, "订单未支付");
    }
}
