// Stand-in for the job platform's HTTP API: start-up config, dictionaries and home modules.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.api.ApiServer.Route;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class HomeRoutes {
    static void register(Map<String, Route> r) {
        r.put("getConfig", c -> c.obj("config"));
        r.put("getDict", c -> {
            JsonObject d = c.obj("dict").deepCopy();
            d.add("SUBAREA_LIST", c.list("subareas"));
            d.add("CATEGORY_LIST", c.list("categories"));
            return d;
        });
        r.put("getSwitch", c -> c.obj("switches"));
        // Page layouts travel as JSON text: the app parses them itself.
        r.put("getHomePageData", c -> ApiServer.GSON.toJson(c.urls(c.obj("homePage"))));
        r.put("getJobPageData", c -> ApiServer.GSON.toJson(c.obj("jobPage")));
        r.put("getMenuIcon", c -> c.list("icons"));
        r.put("getStatistics", c -> o("companyCount", c.list("companies").size(), "infoCount", JobRoutes.open(c).size(),
                "resumeCount", c.all("resumes", x -> i(x, "privacy") != 100).size()));
        r.put("getAnnouncement", c -> c.page(c.all("announcements")));
        r.put("getAnnouncementDetail", c -> c.get("announcements", c.id("id"), "公告"));
        r.put("getSpecial", c -> c.items(c.all("specials")));
        r.put("getHomeSubarea", c -> {
            // The job seeker's wanted categories; a guest or company sees the first categories.
            if (c.user != null && !c.isCompany()) return c.resume().get("infoCateforyArrObj");
            return c.all("categories").stream().limit(6).collect(Collectors.toList());
        });
        r.put("getCompaniesVip", c -> c.page(c.all("companies", co -> b(co, "is_vip")).stream()
                .map(co -> o("id", i(co, "id"), "name", s(co, "name"), "short_name", s(co, "short_name"), "logo", co.get("logo"),
                        "welfare_value", co.get("welfare_value"), "effective_jobs", JobRoutes.open(c, i(co, "id")).size()))
                .collect(Collectors.toList())));
        r.put("getBanner", c -> {
            JsonObject ads = new JsonObject();
            for (String id : c.need("ids", "广告位").split(",")) {
                JsonArray list = new JsonArray();
                for (JsonObject b : c.all("banners", b -> id.trim().equals(s(b, "position")))) list.add(without(b, "position"));
                ads.add("ad" + id.trim(), list);
            }
            return o("ads", ads);
        });
        r.put("getDictCate", c -> c.list("dictCate"));
        r.put("getTradeArea", c -> c.all("tradeAreas", a -> c.id("site_id") == i(a, "site_id")));
        r.put("getCompanySubareaList", c -> c.list("subareas"));
        r.put("getCategoryTemplate", c -> {
            List<JsonObject> l = c.all("categoryTemplates", t -> c.str("category_id").equals(s(t, "category_id")));
            return l.isEmpty() ? c.all("categoryTemplates", t -> s(t, "category_id").isEmpty()) : l;
        });
    }

    /** The ids of a JSON array of {id,...} objects. */
    static List<Integer> ids(JsonElement a) {
        return a == null || !a.isJsonArray() ? Arrays.asList()
                : Arrays.stream(ApiServer.GSON.fromJson(a, JsonObject[].class)).map(x -> i(x, "id")).collect(Collectors.toList());
    }
}
