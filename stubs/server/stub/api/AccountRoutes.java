// Stand-in for the job platform's HTTP API: the mine tab's guide cards, buying SMS or E币 (through Billing).
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.List;
import java.util.Map;

import static stub.api.Call.*;

final class AccountRoutes {
    static void register(Map<String, Route> r) {
        r.put("getMineGuide", c -> {
            List<String> missing = ResumeRoutes.missing(c.resume());
            if (missing.isEmpty()) return List.of();
            JsonObject g = c.obj("guides").getAsJsonObject("resume").deepCopy();
            g.addProperty("message", String.format(s(g, "message"), String.join("、", missing)));
            return List.of(g);
        });
        r.put("getBuyOptions", c -> c.obj("buyOptions").get(kind(c)));
        r.put("buyMoney", c -> {
            String kind = kind(c);
            c.company();
            JsonObject option = null;
            for (var e : c.obj("buyOptions").getAsJsonArray(kind)) if (i(e.getAsJsonObject(), "num") == c.id("num")) option = e.getAsJsonObject();
            if (option == null) throw new ApiError(400, "请选择购买数量");
            return Billing.charge(c, o("item", kind, "num", i(option, "num"), "price", s(option, "price")));
        });
        r.put("_payments", c -> c.list("payments"));
    }

    /** type 1001 = SMS, 1002 = E币 (MoneyBuyEbPopupBinder's types). */
    private static String kind(Call c) {
        return c.id("type") == 1001 ? "sms" : "eb";
    }
}
