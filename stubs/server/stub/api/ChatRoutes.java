// Stand-in for the job platform's HTTP API: chat permissions, conversations, interviews, phrases.
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import java.util.List;
import java.util.Map;

import static stub.api.Call.*;

final class ChatRoutes {
    static void register(Map<String, Route> r) {
        r.put("chatWithJob", c -> {
            JsonObject job = c.get("jobs", c.id("job_id"), "职位"), other = byImId(c);
            int seeker = b(c.me(), "companyAccount") ? i(other, "id") : i(c.user, "id");
            JsonObject conv = conv(c, i(job, "user_id"), seeker), v = o("needUpdate", 0, "newUpdated", 0, "updated", 0, "jobInfo", jobInfo(c, job));
            if (conv == null) {
                conv = c.insert("conversations", o("company_user_id", i(job, "user_id"), "user_id", seeker, "job_id", i(job, "id")));
                v.addProperty("newUpdated", 1);
            } else if (i(conv, "job_id") != i(job, "id")) {
                if (c.num("type", 0) == 1) conv.addProperty("job_id", i(job, "id"));
                v.addProperty(c.num("type", 0) == 1 ? "updated" : "needUpdate", 1);
            }
            v.add("imConv", conv);
            return v;
        });
        r.put("checkConvRole", c -> {
            JsonObject me = c.me(), other = byImId(c);
            if (b(me, "companyAccount")) {
                try {
                    checkPaid(c, i(other, "id"));
                } catch (ApiError e) {
                    return o("code", e.code, "reason", e.getMessage());
                }
            } else {
                JsonObject co = c.first("companies", x -> i(x, "user_id") == i(other, "id"));
                if (!b(me, "real_name")) return o("code", 5001, "reason", "请先完成实名认证后再与企业沟通");
                if (i(c.resume(), "privacy") == 100) return o("code", 5002, "reason", "您的简历已关闭，开启后才能与企业沟通");
                if (co != null && c.first("blacklist", x -> i(x, "company_id") == i(co, "id") && i(x, "user_id") == i(me, "id")) != null) {
                    return o("code", 500, "reason", "暂时无法与该企业沟通");
                }
            }
            greet(c, other);
            return o("code", 200, "reason", "");
        });
        r.put("buyRecord", c -> buy(c, i(byImId(c), "id")));
        r.put("buyRecordByUserId", c -> buy(c, c.id("resume_id")));
        r.put("inviteApply", c -> {
            JsonObject co = c.company(), other = byImId(c), job = c.get("jobs", c.id("job_id"), "职位");
            if (i(job, "company_id") != i(co, "id")) throw new ApiError(403, "只能邀请投递本企业的职位");
            c.insert("invitations", o("company_id", i(co, "id"), "user_id", i(other, "id"), "job_id", i(job, "id")));
            return o("jobInfo", jobInfo(c, job), "imConv", conv(c, i(c.user, "id"), i(other, "id")));
        });
        r.put("acceptInterview", c -> {
            JsonObject log = c.get("interviews", c.id("log_id"), "面试邀请");
            if (i(log, "user_id") != i(c.me(), "id")) throw new ApiError(403, "这不是给您的面试邀请");
            if (i(log, "status") != 0) throw new ApiError(400, "该面试邀请已处理");
            log.addProperty("status", 1);
            c.msg = "已接受面试邀请";
            return null;
        });
        r.put("addBlackListByCompany", c -> {
            JsonObject co = c.company();
            c.get("resumes", c.id("resume_id"), "简历");
            c.remove("blacklist", x -> i(x, "company_id") == i(co, "id") && i(x, "user_id") == c.id("resume_id"));
            c.insert("blacklist", o("company_id", i(co, "id"), "user_id", c.id("resume_id")));
            if (c.bool("is_report")) {
                c.insert("reports", o("user_id", i(c.user, "id"), "target_user_id", c.id("resume_id"), "reason", c.need("reason", "举报原因")));
            }
            return null;
        });
        r.put("getImConvInfo", c -> o("imConv", conv(c, i(c.company(), "user_id"), c.id("resume_id"))));
        r.put("getPhrase", c -> {
            JsonObject out = new JsonObject();
            for (String kind : new String[]{"AUTO_REPLY", "COMPANY_GREET", "USER_GREET"}) out.add(kind, arr(phrases(c, kind)));
            return out;
        });
        r.put("choseAutoReply", c -> {
            JsonObject p = ownPhrase(c);
            for (JsonObject x : phrases(c, "AUTO_REPLY")) x.addProperty("choose", x == p);
            return true;
        });
        r.put("imSaveAutoReply", c -> {
            String content = c.need("content", "回复内容");
            if (c.id("id") == 0) return c.insert("phrases", o("user_id", i(c.me(), "id"), "kind", "AUTO_REPLY", "content", content, "choose", false));
            ownPhrase(c).addProperty("content", content);
            return null;
        });
        r.put("deleteChatPhrase", c -> {
            JsonObject p = ownPhrase(c);
            return c.remove("phrases", x -> x == p);
        });
        r.put("saveGreetPhrase", c -> {
            List<Integer> ids = ResumeRoutes.idList(c.str("ids"));
            for (JsonObject x : phrases(c, b(c.me(), "companyAccount") ? "COMPANY_GREET" : "USER_GREET")) x.addProperty("choose", ids.contains(i(x, "id")));
            return null;
        });
        r.put("getApplyVideoCallRoomInfo", c -> {
            JsonObject log = c.get("interviews", c.id("apply_log_id"), "面试邀请");
            if (i(log, "user_id") != i(c.me(), "id") && i(log, "company_id") != i(c.first("companies", x -> i(x, "user_id") == i(c.user, "id")), "id")) {
                throw new ApiError(403, "这不是您的面试");
            }
            return o("status", MsgRoutes.roomStatus(c, log));
        });
        r.put("noticeCompanyVideoInterview", c -> {
            JsonObject co = c.get("companies", c.id("company_id"), "企业");
            c.msg = "已通知企业";
            return c.insert("notices", o("user_id", i(c.me(), "id"), "company_id", i(co, "id"), "text", s(c.user, "username") + "已进入视频面试等候室"));
        });
    }

    static String imId(JsonObject user) { return "user_" + i(user, "id"); }

    static JsonObject byImId(Call c) {
        String im = c.need("im_user_id", "沟通对象");
        JsonObject u = c.first("users", x -> imId(x).equals(im));
        if (u == null) throw new ApiError(404, "沟通对象不存在");
        return u;
    }

    /** A non-VIP company pays once per job seeker before it may chat or see the contact. */
    static void checkPaid(Call c, int seekerId) {
        JsonObject co = c.company();
        if (b(co, "is_vip") || c.first("buyRecords", x -> i(x, "company_id") == i(co, "id") && i(x, "user_id") == seekerId) != null) return;
        throw new ApiError(501, "与该求职者沟通需支付" + i(c.obj("config"), "record_price") + "E币，是否支付？");
    }

    private static Object buy(Call c, int seekerId) {
        JsonObject co = c.company(), seeker = c.get("users", seekerId, "求职者");
        int price = i(c.obj("config"), "record_price");
        if (c.first("buyRecords", x -> i(x, "company_id") == i(co, "id") && i(x, "user_id") == seekerId) != null) return null;
        if (i(co, "e_balance") < price) throw new ApiError(800200, "E币余额不足，请先充值");
        co.addProperty("e_balance", i(co, "e_balance") - price);
        c.insert("buyRecords", o("company_id", i(co, "id"), "user_id", seekerId));
        c.insert("moneyLogs", o("company_id", i(co, "id"), "kind", "pay", "num", price, "remark", "购买沟通权限：" + s(seeker, "username")));
        c.msg = "支付成功";
        return null;
    }

    private static JsonObject conv(Call c, int companyUserId, int seekerId) {
        return c.first("conversations", x -> i(x, "company_user_id") == companyUserId && i(x, "user_id") == seekerId);
    }

    static JsonObject jobInfo(Call c, JsonObject job) {
        return o("id", i(job, "id"), "company_id", i(job, "company_id"), "title", s(job, "title"), "salary_display", s(job, "salary_display"), "company_name",
                s(JobRoutes.company(c, job), "name"), "region", regionName(c, i(job, "region")), "work_years", s(job, "work_years_value"), "edu", s(job, "edu_value"));
    }

    private static String regionName(Call c, int code) {
        for (JsonElement e : c.obj("dict").getAsJsonArray("REGION_LIST")) if (i(e.getAsJsonObject(), "code") == code) return s(e.getAsJsonObject(), "name");
        return "";
    }

    /** The invitation card the platform sends from the company's IM user to the job seeker's; answers the interview. */
    static JsonObject sendInterviewCard(Call c, JsonObject log) {
        JsonObject card = o("id", i(log, "id"), "date", s(log, "date"), "address", s(log, "address"), "remark", s(log, "remark"),
                "contact_name", s(log, "contact_name"), "mobile", s(log, "mobile"), "phone", s(log, "phone"));
        Im.sendCustom(imId(c.me()), imId(c.get("users", i(log, "user_id"), "求职者")),
                o("type", b(log, "isVideo") ? "INVITE_VIDEO_INTERVIEW" : "INVITE_INTERVIEW", "interviewLog", card));
        return log;
    }

    /** A user with auto-send on greets the other side of a conversation that has no message yet with their chosen greetings. */
    private static void greet(Call c, JsonObject other) {
        JsonObject me = c.me();
        if (i(me.getAsJsonObject("settings"), "auto_send_im_greet_switch") != 1 || Im.talked(imId(me), imId(other))) return;
        for (JsonObject p : phrases(c, b(me, "companyAccount") ? "COMPANY_GREET" : "USER_GREET")) if (b(p, "choose")) Im.send(imId(me), imId(other), s(p, "content"));
    }

    /** IM's after-send callback: a receiver with auto-reply on who isn't logged in to IM answers with their chosen auto-reply. */
    static void autoReply(ApiServer server, String from, String to) {
        JsonObject user = null;
        for (JsonElement e : Call.list(server.db, "users")) if (imId(e.getAsJsonObject()).equals(to)) user = e.getAsJsonObject();
        if (user == null || i(user.getAsJsonObject("settings"), "im_auto_reply") != 1 || Im.online(to)) return;
        for (JsonObject p : phrases(new Call(server, user), "AUTO_REPLY")) if (b(p, "choose")) Im.send(to, from, s(p, "content"));
    }

    /** The caller's phrases of one kind; an account gets a copy of the platform's once, the first time it asks. */
    private static List<JsonObject> phrases(Call c, String kind) {
        int me = i(c.me(), "id");
        if (!c.obj("phrasesCopied").has(me + kind)) {
            c.obj("phrasesCopied").addProperty(me + kind, true);
            for (JsonObject t : c.all("phrases", x -> i(x, "user_id") == 0 && kind.equals(s(x, "kind")))) {
                JsonObject p = without(t, "id");
                p.addProperty("user_id", me);
                c.insert("phrases", p);
            }
        }
        return c.all("phrases", x -> i(x, "user_id") == me && kind.equals(s(x, "kind")));
    }

    private static JsonObject ownPhrase(Call c) {
        JsonObject p = c.get("phrases", c.id("id"), "常用语");
        if (i(p, "user_id") != i(c.me(), "id")) throw new ApiError(403, "只能修改自己的常用语");
        return p;
    }
}
