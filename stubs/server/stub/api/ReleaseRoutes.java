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
            JsonObject job = c.get("jobs", c.id("id"), "职位");
            if (i(job, "company_id") != i(c.company(), "id")) throw new ApiError(403, "只能操作本企业的职位");
            job.addProperty("info_updated_at", now());
            c.msg = "刷新成功";
            return null;
        });
    }
}
