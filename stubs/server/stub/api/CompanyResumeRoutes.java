// Stand-in for the job platform's HTTP API: the company's received résumés, their remarks and labels, invitations to complete.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class CompanyResumeRoutes {
    static void register(Map<String, Route> r) {
        r.put("getReceiveResume", c -> {
            int co = i(c.company(), "id"), job = c.id("position_id");
            String type = c.str("remark_type");
            return c.page(c.all("applications", a -> i(a, "company_id") == co && (job == 0 || i(a, "job_id") == job)
                            && (type.isEmpty() || type.equals(s(a, "remark_type"))))
                    .stream().sorted(Comparator.comparing((JsonObject a) -> s(a, "created_at")).reversed()).map(a -> {
                        JsonObject resume = find(c.list("resumes"), i(a, "user_id")), user = find(c.list("users"), i(a, "user_id"));
                        return o("id", i(a, "id"), "created_at", s(a, "created_at"), "viewed_status", b(a, "viewed") ? "已查看" : "未查看",
                                "is_black", c.first("blacklist", x -> i(x, "company_id") == co && i(x, "user_id") == i(a, "user_id")) != null,
                                "info", o("id", i(a, "job_id"), "title", s(find(c.list("jobs"), i(a, "job_id")), "title")),
                                "resume", ResumeRoutes.rowResume(resume), "user", o("real_name_auth", b(user, "real_name") ? 1 : 0, "status", 1),
                                "labelValue", labels(c, co, i(a, "user_id")));
                    }).collect(Collectors.toList()));
        });
        r.put("setResumeLabels", c -> {
            setLabels(c, i(c.company(), "id"), c.get("resumes", c.id("resume_id"), "简历"));
            return null;
        });
        r.put("saveResumeRemark", c -> {
            JsonObject apply = c.get("applications", c.id("apply_id"), "投递记录");
            if (i(apply, "company_id") != i(c.company(), "id")) throw new ApiError(403, "无权修改");
            apply.addProperty("remark_type", c.str("remark_type"));
            apply.addProperty("remark", c.str("remark"));
            setLabels(c, i(apply, "company_id"), c.get("resumes", i(apply, "user_id"), "简历"));
            c.msg = "保存成功";
            return null;
        });
        r.put("inviteCompleteResume", c -> {
            JsonObject co = c.company();
            c.get("resumes", c.id("resume_id"), "简历");
            c.insert("resumeInvites", o("company_id", i(co, "id"), "resume_id", c.id("resume_id"), "keys", c.need("keys", "需要完善的内容")));
            c.msg = "邀请已发送";
            return null;
        });
    }

    static java.util.List<JsonObject> labels(Call c, int co, int resumeId) {
        return c.all("resumeLabelMarks", m -> i(m, "company_id") == co && i(m, "resume_id") == resumeId).stream()
                .map(m -> find(c.list("resumeLabels"), i(m, "label_id"))).filter(l -> l != null)
                .map(l -> o("name", s(l, "name"), "icon_color", s(l, "icon_color"))).collect(Collectors.toList());
    }

    static String labelIds(Call c, JsonObject apply) {
        return c.all("resumeLabelMarks", m -> i(m, "company_id") == i(apply, "company_id") && i(m, "resume_id") == i(apply, "user_id"))
                .stream().map(m -> String.valueOf(i(m, "label_id"))).collect(Collectors.joining(","));
    }

    private static void setLabels(Call c, int co, JsonObject resume) {
        int id = i(resume, "id");
        c.remove("resumeLabelMarks", m -> i(m, "company_id") == co && i(m, "resume_id") == id);
        for (int label : ResumeRoutes.idList(c.str("label_ids"))) {
            if (i(find(c.list("resumeLabels"), label), "company_id") != co) throw new ApiError(403, "标签不存在");
            c.insert("resumeLabelMarks", o("company_id", co, "resume_id", id, "label_id", label));
        }
    }
}
