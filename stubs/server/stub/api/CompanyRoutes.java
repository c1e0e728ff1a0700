// Stand-in for the job platform's HTTP API: companies, subscribing, reports, publishing and promoting jobs.
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class CompanyRoutes {
    private static final String[] PRIVATE = {"user_id", "verification", "site_photos", "alipay", "rights", "e_balance", "sms_count", "sites"};

    static void register(Map<String, Route> r) {
        r.put("getCompanyList", c -> c.page(c.all("companies", co -> (c.str("keyword").isEmpty() || s(co, "name").contains(c.str("keyword")))
                && (c.id("site_id") == 0 || c.id("site_id") == i(co, "site_id"))).stream().map(co -> {
                    JsonObject v = without(co, PRIVATE);
                    v.add("infoList", arr(JobRoutes.open(c, i(co, "id")).stream().map(j -> o("id", i(j, "id"), "title", s(j, "title"),
                            "salary_display", s(j, "salary_display"), "region", i(j, "region"))).collect(Collectors.toList())));
                    return v;
                }).collect(Collectors.toList())));
        r.put("getCompanyDetail", c -> {
            JsonObject co = c.get("companies", c.id("id"), "企业"), v = without(co, PRIVATE);
            JsonObject user = find(c.list("users"), i(co, "user_id"));
            v.add("userInfo", user == null ? o("id", 0) : UserRoutes.user(user));
            return v;
        });
        r.put("getAlipayCompanyInfo", c -> {
            JsonObject co = c.first("companies", x -> s(x, "name").equals(c.str("name")));
            if (co == null || !co.has("alipay")) throw new ApiError(404, "未查到该企业的工商信息");
            return co.get("alipay");
        });
        r.put("getCompanyJobList", c -> c.items(JobRoutes.open(c, c.id("company_id")).stream().map(j -> JobRoutes.item(c, j)).collect(Collectors.toList())));
        r.put("checkSubscribeCompany", c -> o("subscribe", c.user != null && c.first("subscriptions", sub(c)) != null));
        r.put("subscribeCompany", c -> {
            c.get("companies", c.id("company_id"), "企业");
            c.remove("subscriptions", sub(c));
            if (c.bool("subscribe")) c.insert("subscriptions", o("user_id", i(c.me(), "id"), "company_id", c.id("company_id")));
            c.msg = c.bool("subscribe") ? "订阅成功" : "已取消订阅";
            return null;
        });
        r.put("report", c -> c.insert("reports", o("user_id", i(c.me(), "id"), "job_id", c.id("job_id"), "company_id", c.id("company_id"),
                "target_user_id", c.id("user_id"), "reason", c.need("reason", "举报原因"), "desc", c.str("desc"), "name", c.str("name"), "phone", c.str("phone"))));
        r.put("companyVerification", c -> {
            JsonObject co = byIdOrUser(c, c.id("company_id"));
            if (b(co.getAsJsonObject("verification"), "companyAuth")) return o("apply_result", "", "biz_no", "");
            String bizNo = "ZM" + System.currentTimeMillis();
            co.addProperty("biz_no", bizNo);
            return o("apply_result", "https://example.invalid/zmxy?biz_no=" + bizNo, "biz_no", bizNo);
        });

        // the company's own account
        r.put("getMyCompany", c -> without(c.company(), "verification", "site_photos", "alipay", "rights", "sites"));
        r.put("getCompanyInfo", c -> {
            JsonObject co = c.company();
            return o("address", s(co, "address"), "e_balance", i(co, "e_balance"), "sms_count", i(co, "sms_count"), "is_vip", b(co, "is_vip"));
        });
        r.put("getCompanySubsite", c -> {
            JsonObject co = c.company();
            return o("vip", b(co, "is_vip") ? "1" : "0", "SITE_LIST", arr(HomeRoutes.ids(c.obj("dict").get("SITE_LIST")).stream()
                    .filter(id -> co.getAsJsonArray("sites").contains(new com.google.gson.JsonPrimitive(id))).map(id -> o("id", id)).collect(Collectors.toList())));
        });
        r.put("getPreTitles", c -> c.company().has("pre_titles") ? c.company().get("pre_titles") : arr(java.util.List.of()));
        r.put("getReleasePositionDetail", c -> releaseView(c, own(c, c.id("id"))));
        r.put("releaseJob", c -> {
            JsonObject co = c.company(), rights = co.getAsJsonObject("rights"), v = co.getAsJsonObject("verification");
            if (i(rights, "surplus_create_update_count") <= 0) throw new ApiError(400, "职位发布次数已用完");
            // A job goes live at once only for a company verified also on site; the others' jobs wait for the platform's review.
            JsonObject job = c.insert("jobs", o("company_id", i(co, "id"), "user_id", i(co, "user_id"), "status", 1, "urgent", false,
                    "is_validated", b(v, "companyAuth") && b(v, "fieldAuth") ? 1 : 0));
            fill(c, co, job);
            rights.addProperty("surplus_create_update_count", i(rights, "surplus_create_update_count") - 1);
            c.insert("releaseLogs", o("company_id", i(co, "id"), "title", s(job, "title"), "type_value", "发布职位"));
            c.msg = "发布成功";
            return JobRoutes.detail(c, job);
        });
        r.put("editReleasePosition", c -> {
            JsonObject job = own(c, c.id("id"));
            fill(c, c.company(), job);
            c.insert("releaseLogs", o("company_id", i(job, "company_id"), "title", s(job, "title"), "type_value", "修改职位"));
            c.msg = "保存成功";
            return null;
        });
        r.put("companyAuthenticationCenter", c -> {
            if (!b(c.company().getAsJsonObject("verification"), "companyAuth")) throw new ApiError(800400, "企业认证审核中，请等待客服审核");
            return null;
        });
        r.put("getTopCaculatePrice", c -> {
            own(c, c.id("job_id"));
            boolean vip = b(c.company(), "is_vip");
            JsonObject cfg = c.obj("config");
            return o("normal", i(cfg, vip ? "vip_top_job_price" : "top_job_price"), "superX", i(cfg, vip ? "vip_super_top_job_price" : "super_top_job_price"));
        });
        r.put("topPrice", c -> o("sum", price(c), "moneys", i(c.company(), "e_balance")));
        r.put("topJob", c -> top(c, false));
        r.put("preTopJob", c -> top(c, true));
    }

    static JsonObject byIdOrUser(Call c, int id) {
        JsonObject co = find(c.list("companies"), id);
        if (co == null) co = c.first("companies", x -> i(x, "user_id") == id);
        if (co == null) throw new ApiError(404, "企业不存在");
        return co;
    }

    private static java.util.function.Predicate<JsonObject> sub(Call c) {
        return x -> i(x, "user_id") == i(c.user, "id") && i(x, "company_id") == c.id("company_id");
    }

    private static JsonObject own(Call c, int jobId) {
        JsonObject job = c.get("jobs", jobId, "职位");
        if (i(job, "company_id") != i(c.company(), "id")) throw new ApiError(403, "只能操作本企业的职位");
        return job;
    }

    private static int price(Call c) {
        JsonObject cfg = c.obj("config");
        boolean vip = b(c.company(), "is_vip"), sup = "super".equals(c.str("type"));
        int day = c.num("day", 1);
        if (day <= 0) throw new ApiError(400, "请选择置顶天数");
        return day * i(cfg, (vip ? "vip_" : "") + (sup ? "super_" : "") + "top_job_price");
    }

    private static Object top(Call c, boolean pending) {
        JsonObject co = c.company(), job = own(c, c.id("job_id"));
        int price = price(c);
        if (price <= 0) throw new ApiError(400, "平台未开放该置顶方式");
        if (i(co, "e_balance") < price) throw new ApiError(800200, "E币余额不足，请先充值");
        co.addProperty("e_balance", i(co, "e_balance") - price);
        c.insert("moneyLogs", o("company_id", i(co, "id"), "kind", "pay", "num", price, "remark", "置顶职位：" + s(job, "title")));
        job.addProperty(pending ? "pending_top" : "top_until", java.time.LocalDate.now().plusDays(c.num("day", 1)).toString());
        job.addProperty("top_type", c.str("type"));
        c.msg = pending ? "职位审核通过后开始置顶" : "置顶成功";
        return null;
    }

    /** Writes the publish form (CompanyPositionReleaseActivity's map) into the job. */
    private static void fill(Call c, JsonObject co, JsonObject job) {
        // An empty value (address_id "" = no map point) clears the field.
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            if ("id".equals(e.getKey())) continue;
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty()) job.remove(e.getKey());
            else job.add(e.getKey(), e.getValue());
        }
        c.need("title", "职位名称");
        c.need("content", "职位描述");
        JsonObject codes = c.obj("codes");
        boolean face = i(job, "salary_face") == 1;
        // Full-time pay is monthly; other work types use their unit (1 元/时, 2 元/天, 3 元/次). Equal low and high show one amount.
        String amount = s(job, "salary_low").equals(s(job, "salary_high")) ? s(job, "salary_low") : s(job, "salary_low") + "-" + s(job, "salary_high");
        job.addProperty("salary_display", face ? "面议" : amount + (i(job, "work_type") == 1 ? "元/月" : new String[]{"", "元/时", "元/天", "元/次"}[i(job, "salary_unit")]));
        job.add("info_category", find(c.list("categories"), i(job, "category_id")));
        job.add("info_subarea", find(c.list("subareas"), i(job, "subarea_id")));
        job.add("trading_area", find(c.list("tradeAreas"), i(job, "trading_area_id")));
        job.addProperty("edu_value", s(codes.getAsJsonObject("edu"), s(job, "edu")));
        job.addProperty("work_years_value", s(codes.getAsJsonObject("work_exp"), s(job, "work_years")));
        job.addProperty("work_type_value", s(codes.getAsJsonObject("work_type"), s(job, "work_type")));
        JsonObject welfare = new JsonObject();
        for (int id : ResumeRoutes.idList(s(job, "welfare"))) welfare.addProperty(String.valueOf(id), s(codes.getAsJsonObject("welfare"), String.valueOf(id)));
        job.add("welfare_value", welfare);
        JsonObject address = find(c.list("addresses"), i(job, "address_id"));
        if (address != null) {
            job.addProperty("lng", address.getAsJsonArray("location").get(0).getAsDouble());
            job.addProperty("lat", address.getAsJsonArray("location").get(1).getAsDouble());
        }
        if (!job.has("lat")) {
            job.add("lat", co.getAsJsonObject("addressInfo").getAsJsonArray("location").get(1));
            job.add("lng", co.getAsJsonObject("addressInfo").getAsJsonArray("location").get(0));
        }
        job.addProperty("site_id", i(co, "site_id"));
        job.addProperty("info_updated_at", now());
        job.add("contact", o("mobile", s(job, "contact_mobile"), "phone", s(job, "contact_phone"), "privacy", i(job, "is_privacy") == 1, "after_apply", false));
    }

    private static JsonObject releaseView(Call c, JsonObject job) {
        JsonObject v = without(job, "contact");
        v.add("regionInfo", o("code", i(job, "region"), "site_id", i(job, "site_id")));
        v.add("addressInfo", find(c.list("addresses"), i(job, "address_id")));
        return v;
    }
}
