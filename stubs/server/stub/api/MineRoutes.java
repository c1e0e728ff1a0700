// Stand-in for the job platform's HTTP API: work addresses, VIP meals (payment answers unpaid), rights, money logs.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class MineRoutes {
    static void register(Map<String, Route> r) {
        r.put("getAddressUsed", c -> c.all("addresses", a -> i(a, "user_id") == i(c.me(), "id")).stream().map(a -> without(a, "user_id", "created_at")).collect(Collectors.toList()));
        r.put("createAddress", c -> o("id", i(c.insert("addresses", address(c, o("user_id", i(c.me(), "id")))), "id")));
        r.put("editAddress", c -> o("id", i(address(c, ownAddress(c)), "id")));
        r.put("deleteAddress", c -> {
            JsonObject a = ownAddress(c);
            if (c.first("jobs", j -> i(j, "address_id") == i(a, "id") && i(j, "status") == 1) != null) throw new ApiError(400, "该地址正被在招职位使用，无法删除");
            return c.remove("addresses", x -> x == a);
        });

        // subSite: the names of the meal's sites, as the meal popup shows them.
        r.put("getVipMealList", c -> c.all("vipMeals", m -> i(m, "hidden") == 0).stream().sorted(Comparator.comparingInt(m -> i(m, "sort"))).map(m -> {
            JsonObject v = m.deepCopy();
            v.addProperty("subSite", ResumeRoutes.idList(m.get("subsite").toString()).stream()
                    .map(id -> s(find(c.obj("dict").getAsJsonArray("SITE_LIST"), id), "name")).collect(Collectors.joining(",")));
            return v;
        }).collect(Collectors.toList()));
        // True when the account may pay online: a company that passed the platform's company check.
        r.put("authenticationPay", c -> c.isCompany() && b(c.company().getAsJsonObject("verification"), "companyAuth"));
        r.put("buyVipMeal", c -> {
            JsonObject co = c.company(), meal = c.get("vipMeals", c.id("id"), "套餐");
            c.insert("mealOrders", o("company_id", i(co, "id"), "meal_id", i(meal, "id"), "price", s(meal, "charge"), "status_value", "未支付"));
            return Billing.charge(c, o("item", "meal", "num", i(meal, "id"), "price", s(meal, "charge")));
        });
        r.put("getCompanyRights", c -> {
            JsonObject co = c.company(), v = co.getAsJsonObject("rights").deepCopy();
            v.addProperty("e_money", i(co, "e_balance"));
            v.addProperty("sms_count", i(co, "sms_count"));
            return v;
        });
        r.put("getCompanyMealOrderList", c -> log(c, "mealOrders", null));
        r.put("getCompanyMoneyPayLogList", c -> log(c, "moneyLogs", "pay"));
        r.put("getCompanyMoneyRechargeLogList", c -> log(c, "moneyLogs", "recharge"));
        r.put("getCompanyResumePayLogList", c -> log(c, "resumeLogs", "pay"));
        r.put("getCompanyResumeRechargeLogList", c -> log(c, "resumeLogs", "recharge"));
        r.put("getCompanyReleaseNumLogList", c -> log(c, "releaseLogs", null));
    }

    private static JsonObject ownAddress(Call c) {
        JsonObject a = c.get("addresses", c.id("id"), "地址");
        if (i(a, "user_id") != i(c.me(), "id")) throw new ApiError(403, "只能修改自己的地址");
        return a;
    }

    private static JsonObject address(Call c, JsonObject a) {
        a.addProperty("name", c.need("name", "地址名称"));
        a.addProperty("address", c.need("address", "详细地址"));
        a.addProperty("adcode", c.id("city_id"));
        a.add("location", arr(java.util.List.of(c.dbl("lng"), c.dbl("lat"))));
        return a;
    }

    private static Object log(Call c, String list, String kind) {
        int co = i(c.company(), "id");
        return c.page(c.all(list, x -> i(x, "company_id") == co && (kind == null || kind.equals(s(x, "kind"))))
                .stream().sorted(Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed()).collect(Collectors.toList()));
    }
}
