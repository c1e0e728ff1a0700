// Stand-in for the job platform's HTTP API: job lists, job detail, star, contact and the apply chain.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class JobRoutes {
    static void register(Map<String, Route> r) {
        r.put("getImmediateJob", c -> c.page(open(c).stream().filter(j -> b(j, "urgent"))
                .map(j -> o("info_id", i(j, "id"), "jobInfo", item(c, j))).collect(Collectors.toList())));
        r.put("getLatestJob", c -> list(c, open(c).stream().sorted(Comparator.comparing((JsonObject j) -> s(j, "created_at")).reversed())));
        r.put("getNearbyJob", c -> list(c, open(c).stream().sorted(Comparator.comparingDouble(j -> distance(c, j)))));
        r.put("getInterestPosition", c -> c.user == null || c.isCompany() ? List.of() : HomeRoutes.ids(c.resume().get("infoCateforyArrObj")));
        r.put("getInterestJob", c -> {
            JsonObject resume = find(c.list("resumes"), c.id("resume_id"));
            List<Integer> cats = HomeRoutes.ids(resume == null ? null : resume.get("infoCateforyArrObj"));
            return list(c, open(c).stream().filter(j -> cats.contains(i(j.getAsJsonObject("info_category"), "id")) && matches(c, j)));
        });
        r.put("getJobList", c -> list(c, open(c).stream().filter(j -> matches(c, j)
                        && (c.id("category_id") == 0 || c.id("category_id") == i(j.getAsJsonObject("info_category"), "id"))
                        && (c.id("job_type") == 0 || c.id("job_type") == i(j, "work_type"))
                        && (c.id("site_id") == 0 || c.id("site_id") == i(j, "site_id"))
                        && (c.id("fresh_graduate") == 0 || i(j, "fresh_graduate") == 1))
                .sorted(Comparator.comparingDouble(j -> c.str("lat").isEmpty() ? 0 : distance(c, j)))));
        r.put("getJobDetail", c -> detail(c, c.get("jobs", c.id("id"), "职位")));
        r.put("getJobDetailInterest", c -> c.items(open(c).stream()
                .filter(j -> i(j.getAsJsonObject("info_category"), "id") == c.id("category_id")).limit(5).map(j -> item(c, j)).collect(Collectors.toList())));
        r.put("getJobStatus", c -> c.items(List.of(o("is_applying", applied(c, c.id("id")), "is_staring",
                c.user != null && c.first("stars", mine(c, c.id("id"))) != null))));
        r.put("collectJob", c -> {
            c.get("jobs", c.id("id"), "职位");
            JsonObject star = c.first("stars", mine(c, c.id("id")));
            return star != null ? star : c.insert("stars", o("user_id", i(c.me(), "id"), "job_id", c.id("id")));
        });
        r.put("cancelCollectJob", c -> o("ok", c.remove("stars", mine(c, c.id("id")))));
        r.put("getJobContact", c -> {
            JsonObject job = c.get("jobs", c.id("id"), "职位"), contact = job.getAsJsonObject("contact");
            c.me();
            if (b(contact, "after_apply") && !applied(c, i(job, "id"))) throw new ApiError(800410, "申请该职位后才能查看联系方式，是否立即申请？");
            boolean privacy = b(contact, "privacy");
            // A privacy number: the company's virtual number, an extension for this caller, to be dialled from the caller's own phone.
            return o("isPrivacyNumber", privacy, "contact_mobile", privacy ? String.format("170%08d", i(job, "company_id")) : s(contact, "mobile"),
                    "contact_phone", privacy ? "" : s(contact, "phone"),
                    "phone_a", privacy ? s(c.user, "phone") : "", "phone_b_extension", privacy ? String.valueOf(1000 + i(c.user, "id")) : "",
                    "expire_time", privacy ? java.time.LocalDateTime.now().plusMinutes(10).withNano(0).toString().replace('T', ' ') : "");
        });
        r.put("companyVerificationStatus", c -> CompanyRoutes.byIdOrUser(c, c.id("company_id")).get("verification"));
        r.put("siteVerification", c -> CompanyRoutes.byIdOrUser(c, c.id("company_id")).get("site_photos"));
        r.put("getIMUserId", c -> {
            JsonObject me = c.me(), other = c.get("users", c.id("user_id"), "用户");
            if (b(me, "companyAccount") && !b(other, "companyAccount")) ChatRoutes.checkPaid(c, i(other, "id"));
            return o("imUserId", ChatRoutes.imId(other));
        });
        r.put("applyJobRefreshCheck", c -> {
            if (!today().equals(s(c.resume(), "refreshed_at"))) throw new ApiError(202401, "您的简历今天还未刷新，刷新后投递更容易被企业看到");
            return o("refreshed_at", today());
        });
        r.put("refreshResume", c -> {
            c.resume().addProperty("refreshed_at", today());
            c.msg = "简历已刷新";
            return null;
        });
        r.put("applyJobIsBan", c -> {
            JsonObject resume = c.resume();
            if (i(resume, "audit") == 2) throw new ApiError(1100, "简历未通过审核", o("remark", s(resume, "audit_remark")));
            return o("remark", "");
        });
        r.put("getResumeMissInfo", c -> o("errorFields", ResumeRoutes.missing(c.resume()), "customs", c.list("resumeCustomFields")));
        r.put("applyJob", c -> {
            JsonObject job = c.get("jobs", c.id("id"), "职位"), resume = c.resume();
            if (i(job, "status") != 1) throw new ApiError(400, "该职位已停止招聘");
            if (!ResumeRoutes.missing(resume).isEmpty()) throw new ApiError(202400, "您的简历还不完整，完善后才能申请职位");
            if (applied(c, i(job, "id"))) throw new ApiError(400, "您已申请过该职位");
            JsonObject apply = c.insert("applications", o("user_id", i(resume, "id"), "job_id", i(job, "id"), "company_id", i(job, "company_id"),
                    "from_chat", c.bool("from_chat"), "remark", ""));
            c.msg = "投递成功";
            return o("id", i(apply, "id"), "resume", ResumeRoutes.chatResume(c, resume));
        });
    }

    static List<JsonObject> open(Call c) { return c.all("jobs", j -> i(j, "status") == 1); }

    static List<JsonObject> open(Call c, int companyId) { return c.all("jobs", j -> i(j, "status") == 1 && i(j, "company_id") == companyId); }

    private static Object list(Call c, java.util.stream.Stream<JsonObject> jobs) {
        return c.page(jobs.map(j -> item(c, j)).collect(Collectors.toList()));
    }

    private static boolean matches(Call c, JsonObject j) {
        String k = c.str("keyword");
        return k.isEmpty() || s(j, "title").contains(k) || s(company(c, j), "name").contains(k) || s(j.getAsJsonObject("info_category"), "name").contains(k);
    }

    private static double distance(Call c, JsonObject j) {
        double la1 = Math.toRadians(c.dbl("lat")), la2 = Math.toRadians(j.get("lat").getAsDouble());
        double dLng = Math.toRadians(j.get("lng").getAsDouble() - c.dbl("lng"));
        return Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng))) * 6371;
    }

    static JsonObject company(Call c, JsonObject job) { return find(c.list("companies"), i(job, "company_id")); }

    /** A row of JobBean.items. */
    static JsonObject item(Call c, JsonObject job) {
        JsonObject co = company(c, job), v = without(job, "contact", "content");
        v.addProperty("company_name", s(co, "name"));
        v.addProperty("newly", s(job, "created_at").startsWith(today()));
        v.add("company", o("id", i(co, "id"), "logo", s(co.getAsJsonObject("logo"), "url"), "labels", s(co, "labels"), "is_vip", b(co, "is_vip")));
        return v;
    }

    static JsonObject detail(Call c, JsonObject job) {
        // A contact shown only after applying stays out of the detail until the caller has applied.
        JsonObject co = company(c, job), v = b(job.getAsJsonObject("contact"), "after_apply") && !applied(c, i(job, "id"))
                ? without(job, "contact", "contact_mobile", "contact_phone", "contact_email", "qq") : without(job, "contact");
        v.addProperty("company_name", s(co, "name"));
        v.add("company", o("id", i(co, "id"), "name", s(co, "name"), "logo", co.get("logo"), "is_vip", b(co, "is_vip"), "labels", s(co, "labels"),
                "scale_value", s(co, "scale_value"), "subarea", co.get("subarea")));
        return v;
    }

    static boolean applied(Call c, int jobId) {
        return c.user != null && c.first("applications", mine(c, jobId)) != null;
    }

    private static Predicate<JsonObject> mine(Call c, int jobId) {
        return x -> c.user != null && i(x, "user_id") == i(c.user, "id") && i(x, "job_id") == jobId;
    }
}
