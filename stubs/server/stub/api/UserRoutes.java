// Stand-in for the job platform's HTTP API: login, account, captcha, SMS, log-off, settings.
package stub.api;

import com.google.gson.JsonObject;
import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Route;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import static stub.api.Call.*;

final class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** 3x5 pixel digits, one bit per pixel, top row first. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    static void register(Map<String, Route> r) {
        r.put("sendLoginSmsCode", c -> {
            storeSms(c, phone(c));
            c.msg = "验证码已发送";
            return null;
        });
        r.put("_lastSmsCode", c -> {
            String code = s(c.obj("smsCodes"), c.str("phone"));
            if (code.isEmpty()) throw new ApiError(404, "没有发给该手机号的验证码");
            return code;
        });
        r.put("login", c -> {
            String phone = phone(c);
            checkSms(c, phone, c.need("code", "验证码"));
            JsonObject user = c.first("users", u -> phone.equals(s(u, "phone")));
            if (user == null) {
                user = c.insert("users", o("username", "用户" + phone.substring(7), "phone", phone, "avatar", "", "companyAccount", false,
                        "is_vip", false, "real_name", false, "settings", o("im_auto_reply", 0, "auto_send_im_greet_switch", 0)));
                c.list("resumes").add(o("id", i(user, "id"), "name", "", "phone", phone, "privacy", 1, "audit", 1, "works", new Object[0],
                        "educations", new Object[0], "projects", new Object[0], "trains", new Object[0], "job_regions", new Object[0],
                        "infoCateforyArrObj", new Object[0], "labelValue", new Object[0], "custom_fields", new Object[0]));
                Im.importUser(user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            c.server.tokens.put(token, i(user, "id"));
            JsonObject view = user(user);
            view.addProperty("token", token);
            c.msg = "登录成功";
            return view;
        });
        r.put("getUserInfo", c -> user(c.me()));
        r.put("getExistPhone", c -> o("id", c.first("users", u -> s(u, "phone").equals(c.str("phone"))) != null));
        r.put("getPicVerify", c -> {
            String key = UUID.randomUUID().toString(), answer = String.format("%04d", RANDOM.nextInt(10000));
            c.obj("picCodes").addProperty(key, answer);
            return o("code", key, "image", "data:image/png;base64," + picture(answer));
        });
        r.put("_lastPicCode", c -> s(c.obj("picCodes"), c.str("key")));
        r.put("getCaptcha", c -> {
            String answer = s(c.obj("picCodes"), c.str("key"));
            c.obj("picCodes").remove(c.str("key"));
            if (answer.isEmpty() || !answer.equals(c.str("answer"))) throw new ApiError(400, "图形验证码错误");
            String captcha = UUID.randomUUID().toString();
            c.obj("captchas").addProperty(captcha, true);
            return o("captcha", captcha);
        });
        r.put("sendSmsCode", c -> {
            if (c.obj("captchas").remove(c.str("captcha")) == null) throw new ApiError(400, "请先完成图形验证");
            storeSms(c, phone(c));
            c.msg = "验证码已发送";
            return null;
        });
        r.put("logOff", c -> {
            JsonObject me = c.me();
            c.need("reason", "注销原因");
            checkSms(c, s(me, "phone"), c.need("code", "验证码"));
            c.remove("users", u -> u == me);
            c.remove("resumes", x -> i(x, "id") == i(me, "id"));
            c.server.tokens.values().removeIf(id -> id == i(me, "id"));
            c.msg = "账号已注销";
            return null;
        });
        r.put("updateUserSettingAutoSendPhrase", c -> setting(c, "auto_send_im_greet_switch"));
        r.put("updateUserSettingOfflineAutoReply", c -> setting(c, "im_auto_reply"));
    }

    static JsonObject user(JsonObject u) {
        return without(u, "real_name");
    }

    private static String phone(Call c) {
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
        return phone;
    }

    private static void storeSms(Call c, String phone) {
        c.obj("smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    private static void checkSms(Call c, String phone, String code) {
        if (!code.equals(s(c.obj("smsCodes"), phone))) throw new ApiError(400, "验证码错误");
        c.obj("smsCodes").remove(phone);
    }

    private static Object setting(Call c, String key) {
        JsonObject settings = c.me().getAsJsonObject("settings");
        settings.addProperty(key, c.bool("on") ? 1 : 0);
        return o(key, c.bool("on"));
    }

    private static String picture(String answer) {
        int scale = 6, w = answer.length() * 4 * scale + scale, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xEEF2F7);
        for (int d = 0; d < answer.length(); d++) {
            int bits = DIGITS[answer.charAt(d) - '0'];
            for (int p = 0; p < 15; p++) {
                if ((bits >> (14 - p) & 1) == 0) continue;
                for (int x = 0; x < scale; x++) for (int y = 0; y < scale; y++) img.setRGB(scale + (d * 4 + p % 3) * scale + x, scale + (p / 3) * scale + y, 0x1F4E8C);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
