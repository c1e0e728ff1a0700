// Stand-in for the job platform's HTTP API: chat conversation info, browsing records, received interviews, real-name check.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stub.api.Call.*;

final class MsgRoutes {
    static void register(Map<String, Route> r) {
        r.put("getChatConvInfo", c -> {
            JsonObject me = c.me(), other = ChatRoutes.byImId(c);
            boolean company = b(me, "companyAccount");
            int companyUser = i(company ? me : other, "id"), seeker = i(company ? other : me, "id");
            JsonObject conv = c.first("conversations", x -> i(x, "company_user_id") == companyUser && i(x, "user_id") == seeker);
            JsonObject job = conv == null ? null : find(c.list("jobs"), i(conv, "job_id")), resume = find(c.list("resumes"), seeker);
            return o("imConv", conv, "jobInfo", job == null ? null : ChatRoutes.jobInfo(c, job), "resume", resume == null ? null : ResumeRoutes.chatResume(c, resume),
                    "company_id", i(c.first("companies", x -> i(x, "user_id") == companyUser), "id"));
        });
        r.put("getBrowseFollowMeList", c -> {
            int me = i(c.resume(), "id");
            List<JsonObject> follows = c.all("resumeFollows", f -> i(f, "resume_id") == me);
            Collections.reverse(follows);
            return c.page(follows.stream().map(f -> o("company", companyRow(c, find(c.list("companies"), i(f, "company_id"))))).collect(Collectors.toList()));
        });
        r.put("getUserInterviewList", c -> {
            int me = i(c.resume(), "id");
            List<JsonObject> logs = c.all("interviews", x -> i(x, "user_id") == me);
            Collections.reverse(logs);
            return c.page(logs.stream().map(x -> {
                JsonObject co = find(c.list("companies"), i(x, "company_id")), job = find(c.list("jobs"), i(x, "job_id"));
                return o("id", i(x, "id"), "date", s(x, "date"), "address", s(x, "address"), "isVideo", b(x, "isVideo"), "info", o("title", s(job, "title")),
                        "company", o("id", i(co, "id"), "name", s(co, "name"), "logo", s(co.getAsJsonObject("logo"), "url"),
                                "im_user_id", ChatRoutes.imId(find(c.list("users"), i(co, "user_id")))), "status_value", status(x));
            }).collect(Collectors.toList()));
        });
        r.put("rejectInterview", c -> {
            JsonObject log = c.get("interviews", c.id("log_id"), "面试邀请");
            if (i(log, "user_id") != i(c.me(), "id")) throw new ApiError(403, "这不是给您的面试邀请");
            if (i(log, "status") != 0) throw new ApiError(400, "该面试邀请已处理");
            log.addProperty("status", 2);
            c.msg = "已拒绝面试邀请";
            return null;
        });
        r.put("realNameAuth", c -> {
            JsonObject me = c.me();
            c.need("name", "姓名");
            if (!c.str("id_card").matches("\\d{17}[\\dXx]")) throw new ApiError(400, "请输入正确的身份证号");
            me.addProperty("real_name", true);
            if (b(me, "companyAccount")) c.company().getAsJsonObject("verification").addProperty("realNameAuth", true);
            c.msg = "认证成功";
            return null;
        });
        // Test-only: the company's side of the video room (TRTC has no stand-in): present, and with which interview.
        r.put("_videoRoom", c -> {
            c.get("companies", c.id("company_id"), "企业").add("video_room", o("present", c.bool("present"), "log_id", c.id("log_id")));
            return null;
        });
    }

    /** Room state of an interview: 11 the interviewer is away, 12 free (or with this interview), 13 busy with another. */
    static int roomStatus(Call c, JsonObject log) {
        JsonObject room = find(c.list("companies"), i(log, "company_id")).getAsJsonObject("video_room");
        int with = i(room, "log_id");
        return !b(room, "present") ? 11 : with == 0 || with == i(log, "id") ? 12 : 13;
    }

    private static JsonObject status(JsonObject log) {
        switch (i(log, "status")) {
            case 0:
                return o("value", "0", "label", "待接受");
            case 1:
                return b(log, "isVideo") ? o("value", "1-3", "label", "待视频面试") : o("value", "1-1", "label", "待面试");
            default:
                return o("value", "2", "label", "已拒绝");
        }
    }

    private static JsonObject companyRow(Call c, JsonObject co) {
        JsonObject v = o("id", i(co, "id"), "name", s(co, "name"), "logo", co.get("logo"), "is_service", i(co, "is_service"), "is_vip", b(co, "is_vip"),
                "auth", i(co, "auth"), "labels", s(co, "labels"), "scale_value", s(co, "scale_value"), "subarea", co.get("subarea"));
        v.add("infoList", arr(JobRoutes.open(c, i(co, "id")).stream().map(j -> o("id", i(j, "id"), "title", s(j, "title"))).collect(Collectors.toList())));
        return v;
    }
}
