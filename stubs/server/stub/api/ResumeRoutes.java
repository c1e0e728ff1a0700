// Stand-in for the job platform's HTTP API: the job seeker's résumé and the company's résumé views.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class ResumeRoutes {
    private static final String[][] BASIC = {{"姓名", "name"}, {"手机号", "phone"}, {"性别", "gender"}, {"出生日期", "age"}, {"学历", "edu_value"},
            {"工作经验", "work_exp_value"}, {"期望地点", "job_regions"}, {"期望岗位", "infoCateforyArrObj"}, {"期望薪资", "job_salary_from"}};

    static void register(Map<String, Route> r) {
        r.put("getResume", c -> view(c, c.resume()));
        r.put("changeResume", c -> {
            JsonObject resume = c.resume();
            for (String k : c.body.keySet()) change(c, resume, k);
            if (i(resume, "audit") == 2) resume.addProperty("audit", 3);
            c.msg = "保存成功";
            return null;
        });
        r.put("addResumeWorks", c -> {
            JsonArray works = c.resume().getAsJsonArray("works");
            works.add(o("company_name", c.need("companyName", "公司名称"), "position_name", c.need("positionName", "职位名称"),
                    "start_time", c.need("joinTime", "入职时间"), "end_time", c.str("leaveTime"), "content", c.str("content")));
            return works.size();
        });
        r.put("addResumeEdu", c -> {
            JsonArray edus = c.resume().getAsJsonArray("educations");
            edus.add(o("school", c.need("schoolName", "学校名称"), "major", c.str("professionalName"), "edu_value", s(c.obj("codes").getAsJsonObject("edu"), c.need("degree", "学历")),
                    "start_time", c.need("joinTime", "入学时间"), "end_time", c.str("leaveTime")));
            return edus.size();
        });
        r.put("uploadImage", c -> {
            String[] image = c.need("image", "图片").split(",", 2);
            if (image.length < 2) throw new ApiError(400, "图片格式错误");
            Base64.getDecoder().decode(image[1]);
            JsonObject file = c.insert("files", o("user_id", i(c.me(), "id"), "name", image[0], "data", image[1]));
            return o("id", i(file, "id"), "url", c.base + "files/" + i(file, "id"));
        });

        // company side
        r.put("getResumeDetail", c -> {
            JsonObject co = c.company(), resume = c.get("resumes", c.id("id"), "简历");
            c.remove("resumeViews", v -> i(v, "company_id") == i(co, "id") && i(v, "resume_id") == i(resume, "id"));
            c.insert("resumeViews", o("company_id", i(co, "id"), "resume_id", i(resume, "id")));
            JsonObject v = view(c, resume);
            boolean call = downloaded(c, co, i(resume, "id")) && !b(resume, "privacy_number");
            if (!call) v.addProperty("phone", s(resume, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            v.addProperty("callPhone", call);
            v.addProperty("is_collected", c.first("resumeStars", mark(co, i(resume, "id"))) != null);
            v.add("labelValue", arr(CompanyResumeRoutes.labels(c, i(co, "id"), i(resume, "id"))));
            if (!v.has("user_photo") || v.get("user_photo").isJsonNull()) v.add("user_photo", o("id", 0, "url", ""));
            if (i(resume, "privacy") == 100 && !c.bool("is_deliver")) {
                v.addProperty("maskLayer", "resume_close");
                v.addProperty("privacy_description", "该简历已关闭");
            } else if (i(resume, "audit") == 2) {
                v.addProperty("maskLayer", "resume_audit_not_pass");
                v.addProperty("privacy_description", "该简历未通过审核");
            } else if (!b(co, "is_vip") && !downloaded(c, co, i(resume, "id"))) {
                v.addProperty("maskLayer", "to_open_vip");
                v.addProperty("privacy_description", "开通会员后可查看完整简历");
            }
            return v;
        });
        r.put("getResumeApply", c -> {
            JsonObject apply = c.get("applications", c.id("apply_id"), "投递记录");
            if (i(apply, "company_id") != i(c.company(), "id")) throw new ApiError(403, "无权查看");
            apply.addProperty("viewed", true);
            return o("remark", s(apply, "remark"), "remark_type", s(apply, "remark_type"), "label_ids", CompanyResumeRoutes.labelIds(c, apply));
        });
        r.put("companyAuthenticationCenterResume", c -> {
            JsonObject co = c.company();
            if (!b(co.getAsJsonObject("verification"), "companyAuth")) throw new ApiError(800400, "企业未通过认证，请联系客服审核");
            if (!downloaded(c, co, c.id("resume_id"))) throw new ApiError(800100, "查看联系方式将使用1次简历下载次数");
            return null;
        });
        r.put("getResumeContact", c -> {
            JsonObject co = c.company(), resume = c.get("resumes", c.id("id"), "简历");
            if (!downloaded(c, co, i(resume, "id"))) download(c, co, resume);
            boolean privacy = b(resume, "privacy_number");
            // A privacy number: the job seeker's virtual number, an extension for this caller (as getJobContact for a company).
            return o("privacyNumber", privacy, "phone", privacy ? String.format("171%08d", i(resume, "id")) : s(resume, "phone"),
                    "extension", privacy ? String.valueOf(1000 + i(c.user, "id")) : "",
                    "expire_time", privacy ? java.time.LocalDateTime.now().plusMinutes(10).withNano(0).toString().replace('T', ' ') : "");
        });
        r.put("checkDownloadResumeNum", c -> {
            JsonObject co = c.company(), rights = co.getAsJsonObject("rights");
            if (downloaded(c, co, c.id("id"))) return o("show", false);
            if (!b(co, "is_vip")) throw new ApiError(10007, "开通会员后才能下载简历");
            if (i(rights, "surplus_download_num") <= 0) throw new ApiError(10005, "简历下载次数已用完");
            c.msg = "下载该简历将使用1次下载次数，剩余" + i(rights, "surplus_download_num") + "次";
            return o("show", true);
        });
        r.put("downloadResume", c -> {
            JsonObject co = c.company(), resume = c.get("resumes", c.id("id"), "简历");
            if (!downloaded(c, co, i(resume, "id"))) download(c, co, resume);
            return o("name", s(resume, "name") + "的简历.txt", "url", c.base + "files/" + i(file(c, resume), "id"));
        });
        r.put("collectResume", c -> {
            JsonObject co = c.company();
            c.get("resumes", c.id("id"), "简历");
            if (c.first("resumeStars", mark(co, c.id("id"))) == null) c.insert("resumeStars", o("company_id", i(co, "id"), "resume_id", c.id("id")));
            return null;
        });
        r.put("deleteCollectResume", c -> c.remove("resumeStars", mark(c.company(), c.id("id"))));
        r.put("followUser", c -> {
            JsonObject co = c.company();
            c.get("resumes", c.id("id"), "简历");
            if (c.first("resumeFollows", mark(co, c.id("id"))) == null) c.insert("resumeFollows", o("company_id", i(co, "id"), "resume_id", c.id("id")));
            return null;
        });
        r.put("getViewResume", c -> marked(c, "resumeViews", "resume_id"));
        r.put("getStarResume", c -> marked(c, "resumeStars", "resume_id"));
        r.put("getFollowResume", c -> marked(c, "subscriptions", "user_id"));
        r.put("getResumePosition", c -> JobRoutes.open(c, i(c.company(), "id")).stream()
                .map(j -> o("id", i(j, "id"), "title", s(j, "title"))).collect(Collectors.toList()));
        r.put("createInterview", c -> {
            JsonObject co = c.company(), resume = c.get("resumes", c.id("resume_id"), "简历");
            JsonObject job = c.get("jobs", c.id("position_id"), "职位");
            if (i(job, "company_id") != i(co, "id")) throw new ApiError(403, "只能邀请面试本企业的职位");
            String time = c.need("time", "面试时间");
            if (!"video".equals(c.str("type"))) c.need("address", "面试地点");
            return ChatRoutes.sendInterviewCard(c, c.insert("interviews", o("company_id", i(co, "id"), "user_id", i(resume, "id"), "job_id", i(job, "id"), "date", time,
                    "address", c.str("address"), "remark", c.str("node"), "isVideo", "video".equals(c.str("type")), "status", 0,
                    "contact_name", s(co, "contact_name"), "mobile", s(co, "mobile"), "phone", s(co, "phone"))));
        });

        // labels a company puts on résumés
        r.put("getResumeLabel", c -> c.page(c.all("resumeLabels", l -> i(l, "company_id") == i(c.company(), "id")).stream()
                .sorted(java.util.Comparator.comparingInt(l -> i(l, "sort"))).collect(Collectors.toList())));
        r.put("saveResumeLabel", c -> c.insert("resumeLabels", o("company_id", i(c.company(), "id"), "name", c.need("name", "标签名称"),
                "icon_color", c.need("color", "标签颜色"), "sort", c.all("resumeLabels", l -> i(l, "company_id") == i(c.company(), "id")).size() + 1)));
        r.put("editResumeLabel", c -> {
            JsonObject label = ownLabel(c);
            label.addProperty("name", c.need("name", "标签名称"));
            label.addProperty("icon_color", c.need("color", "标签颜色"));
            label.addProperty("sort", c.num("sort", i(label, "sort")));
            return null;
        });
        r.put("deleteResumeLabel", c -> {
            JsonObject label = ownLabel(c);
            c.remove("resumeLabels", l -> l == label);
            c.remove("resumeLabelMarks", m -> i(m, "label_id") == i(label, "id"));
            return null;
        });
    }

    /** The missing fields that block an application: basic info first, then education, work, photo. */
    static List<String> missing(JsonObject resume) {
        List<String> out = new ArrayList<>();
        for (String[] f : BASIC) if (empty(resume.get(f[1]))) out.add(f[0]);
        if (!out.isEmpty()) return out;
        if (empty(resume.get("educations"))) return List.of("教育经历");
        if (empty(resume.get("works"))) return List.of("工作经历");
        if (empty(resume.get("user_photo"))) return List.of("头像");
        return out;
    }

    private static boolean empty(JsonElement e) {
        if (e == null || e.isJsonNull()) return true;
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0;
        if (e.isJsonObject()) return false;
        return e.getAsString().isEmpty() || "0".equals(e.getAsString());
    }

    static JsonObject view(Call c, JsonObject resume) {
        JsonObject v = without(resume, "audit", "audit_remark", "refreshed_at", "birthday", "edu", "work_exp", "resumeEduInfo");
        int filled = BASIC.length + 4 - missingCount(resume);
        v.addProperty("score", Math.round(filled * 100.0 / (BASIC.length + 4)) / 100.0);
        v.addProperty("realNameAuth", b(find(c.list("users"), i(resume, "id")), "real_name") ? 1 : 0);
        return v;
    }

    private static int missingCount(JsonObject resume) {
        int n = 0;
        for (String[] f : BASIC) if (empty(resume.get(f[1]))) n++;
        for (String k : new String[]{"educations", "works", "user_photo", "description"}) if (empty(resume.get(k))) n++;
        return n;
    }

    /** The résumé as a chat card (IMChatConvBean.Resume). */
    static JsonObject chatResume(Call c, JsonObject resume) {
        JsonArray edus = resume.getAsJsonArray("educations");
        JsonObject edu = edus.size() > 0 ? edus.get(0).getAsJsonObject() : new JsonObject();
        return o("id", i(resume, "id"), "name", s(resume, "name"), "age", i(resume, "age"), "work_exp_value", s(resume, "work_exp_value"),
                "edu_value", s(resume, "edu_value"), "job_instant_value", s(resume, "job_instant_value"),
                "infoCateforyArrObj", Arrays.stream(ApiServer.GSON.fromJson(resume.get("infoCateforyArrObj"), JsonObject[].class)).map(x -> s(x, "name")).collect(Collectors.toList()),
                "resumeEduInfo", o("school", s(edu, "school"), "major", s(edu, "major")), "catalog", s(resume, "work_type_value"));
    }

    /** The résumé as a row of company lists (ReceiveResumeBean.Items.Resume). */
    static JsonObject rowResume(JsonObject resume) {
        JsonArray regions = resume.getAsJsonArray("job_regions");
        return o("id", i(resume, "id"), "name", s(resume, "name"), "age", i(resume, "age"), "gender", i(resume, "gender"), "audit", i(resume, "audit"),
                "job_region", regions != null && regions.size() > 0 ? regions.get(0).getAsInt() : 0, "edu_value", s(resume, "edu_value"),
                "work_exp_value", s(resume, "work_exp_value"),
                "user_photo", resume.has("user_photo") && !resume.get("user_photo").isJsonNull() ? resume.get("user_photo") : o("id", 0, "url", ""));
    }

    private static void change(Call c, JsonObject resume, String k) {
        JsonElement v = c.body.get(k);
        switch (k) {
            case "id":
                return;
            case "name":
                resume.addProperty("name", c.need("name", "姓名"));
                return;
            case "photo": {
                JsonObject file = c.get("files", c.id("photo"), "图片");
                resume.add("user_photo", o("id", i(file, "id"), "url", c.base + "files/" + i(file, "id")));
                return;
            }
            case "birthday":
                resume.addProperty("birthday", c.str(k));
                resume.addProperty("age", LocalDate.now().getYear() - Integer.parseInt(c.str(k).substring(0, 4)));
                return;
            case "edu":
            case "work_exp":
                resume.addProperty(k, c.str(k));
                resume.addProperty(k + "_value", s(c.obj("codes").getAsJsonObject(k), c.str(k)));
                return;
            case "job_region":
                resume.add("job_regions", arr(idList(c.str(k))));
                return;
            case "info_category":
                resume.add("infoCateforyArrObj", arr(idList(c.str(k)).stream().map(id -> find(c.list("categories"), id))
                        .filter(x -> x != null).collect(Collectors.toList())));
                return;
            default:
                resume.add(k, v);
        }
    }

    static List<Integer> idList(String ids) {
        return Arrays.stream(ids.replaceAll("[\\[\\] ]", "").split(",")).filter(x -> !x.isEmpty())
                .map(x -> (int) Double.parseDouble(x)).collect(Collectors.toList());
    }

    private static java.util.function.Predicate<JsonObject> mark(JsonObject co, int resumeId) {
        return x -> i(x, "company_id") == i(co, "id") && i(x, "resume_id") == resumeId;
    }

    static boolean downloaded(Call c, JsonObject co, int resumeId) {
        return c.first("resumeDownloads", mark(co, resumeId)) != null
                || c.first("applications", a -> i(a, "company_id") == i(co, "id") && i(a, "user_id") == resumeId) != null;
    }

    private static void download(Call c, JsonObject co, JsonObject resume) {
        JsonObject rights = co.getAsJsonObject("rights");
        if (i(rights, "surplus_download_num") <= 0) throw new ApiError(400, "简历下载次数已用完");
        rights.addProperty("surplus_download_num", i(rights, "surplus_download_num") - 1);
        c.insert("resumeDownloads", o("company_id", i(co, "id"), "resume_id", i(resume, "id")));
        c.insert("resumeLogs", o("company_id", i(co, "id"), "kind", "pay", "num", 1, "remark", "下载简历：" + s(resume, "name")));
    }

    private static JsonObject file(Call c, JsonObject resume) {
        String text = s(resume, "name") + "\n" + s(resume, "phone") + "\n" + s(resume, "edu_value") + " " + s(resume, "work_exp_value") + "\n" + s(resume, "description");
        return c.insert("files", o("name", s(resume, "name") + ".txt", "data", Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
    }

    /** The company's rows of a list, whose résumé id is under the key (a subscription's user_id is the résumé id). */
    private static Object marked(Call c, String list, String key) {
        JsonObject co = c.company();
        return c.page(c.all(list, x -> i(x, "company_id") == i(co, "id")).stream()
                .sorted(java.util.Comparator.comparing((JsonObject x) -> s(x, "created_at")).reversed())
                .map(x -> {
                    JsonObject resume = find(c.list("resumes"), i(x, key));
                    return resume == null ? null : o("resume_id", i(x, key), "created_at", s(x, "created_at"), "resume", rowResume(resume),
                            "view", c.first("resumeViews", mark(co, i(x, key))) != null);
                }).filter(x -> x != null).collect(Collectors.toList()));
    }

    private static JsonObject ownLabel(Call c) {
        JsonObject label = c.get("resumeLabels", c.id("id"), "标签");
        if (i(label, "company_id") != i(c.company(), "id")) throw new ApiError(403, "无权修改该标签");
        return label;
    }
}
