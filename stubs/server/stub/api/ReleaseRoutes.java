// Stand-in for the job platform's HTTP API: the publish form's category and welfare lists, refreshing a job.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class ReleaseRoutes {
    static void register(Map<String, Route> r) {
        r.put("getCategoryList", c -> c.all("categories").stream().map(cat -> {
            JsonObject sub = find(c.list("subareas"), i(cat, "subarea_id"));
            return o("leftId", i(sub, "id"), "leftName", s(sub, "name"), "id", i(cat, "id"), "name", s(cat, "name"));
        }).collect(Collectors.toList()));
        r.put("getWelfareList", c -> c.obj("codes").getAsJsonObject("welfare").entrySet().stream()
                .map(e -> o("code", e.getKey(), "value", e.getValue().getAsString())).collect(Collectors.toList()));
        r.put("refreshJob", c -> {
            JsonObject job = c.get("jobs", c.id("id"), "职位"), co = c.company(), rights = co.getAsJsonObject("rights");
            if (i(job, "company_id") != i(co, "id")) throw new ApiError(403, "只能操作本企业的职位");
            if (i(rights, "surplus_create_update_count") <= 0) throw new ApiError(400, "职位刷新次数已用完");
            rights.addProperty("surplus_create_update_count", i(rights, "surplus_create_update_count") - 1);
            c.insert("releaseLogs", o("company_id", i(co, "id"), "title", s(job, "title"), "type_value", "刷新职位"));
            job.addProperty("info_updated_at", now());
            c.msg = "刷新成功";
            return null;
        });
    }
}
