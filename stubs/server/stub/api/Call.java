// Stand-in for the job platform's HTTP API: one request with its body, caller and the state helpers.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stub.api.ApiServer.ApiError;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Call {
    final JsonObject body, db;
    final ApiServer server;
    final String base;
    final JsonObject user;
    String msg = "success";

    Call(ApiServer server, JsonObject body, String token, String base) {
        this.server = server;
        this.body = body;
        this.db = server.db;
        this.base = base;
        Integer id = token == null ? null : server.tokens.get(token);
        this.user = id == null ? null : find(list("users"), id);
    }

    /** What the server does on its own on behalf of user (IM callbacks). */
    Call(ApiServer server, JsonObject user) {
        this.server = server;
        this.body = new JsonObject();
        this.db = server.db;
        this.base = "";
        this.user = user;
    }

    // ---- request ----
    String str(String k) {
        JsonElement e = body.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    int num(String k, int def) {
        try {
            return str(k).isEmpty() ? def : (int) Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误：" + k);
        }
    }

    int id(String k) { return num(k, 0); }

    double dbl(String k) { return str(k).isEmpty() ? 0 : Double.parseDouble(str(k)); }

    boolean bool(String k) { return "true".equals(str(k)) || "1".equals(str(k)); }

    String need(String k, String what) {
        if (str(k).isEmpty()) throw new ApiError(400, "请填写" + what);
        return str(k);
    }

    // ---- caller ----
    JsonObject me() {
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }

    boolean isCompany() { return user != null && b(user, "companyAccount"); }

    JsonObject company() {
        if (!b(me(), "companyAccount")) throw new ApiError(403, "请切换为企业账号");
        return first("companies", co -> i(co, "user_id") == i(user, "id"));
    }

    JsonObject resume() {
        if (b(me(), "companyAccount")) throw new ApiError(403, "请切换为求职者账号");
        JsonObject r = find(list("resumes"), i(user, "id"));
        if (r == null) throw new ApiError(404, "请先创建简历");
        return r;
    }

    // ---- state ----
    JsonArray list(String name) { return list(db, name); }

    static JsonArray list(JsonObject db, String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    List<JsonObject> all(String name) { return all(name, o -> true); }

    List<JsonObject> all(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = all(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject find(JsonArray a, int id) {
        for (JsonElement e : a) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject get(String name, int id, String what) {
        JsonObject o = find(list(name), id);
        if (o == null) throw new ApiError(404, what + "不存在");
        return o;
    }

    /** Adds o with the next free id to the list and returns it. */
    JsonObject insert(String name, JsonObject o) {
        int max = 0;
        for (JsonObject x : all(name)) max = Math.max(max, i(x, "id"));
        o.addProperty("id", max + 1);
        if (!o.has("created_at")) o.addProperty("created_at", now());
        list(name).add(o);
        return o;
    }

    boolean remove(String name, Predicate<JsonObject> p) {
        JsonArray a = list(name);
        boolean any = false;
        for (int k = a.size() - 1; k >= 0; k--) {
            if (p.test(a.get(k).getAsJsonObject())) {
                a.remove(k);
                any = true;
            }
        }
        return any;
    }

    /** The page (body page, limit) of items, as {pageIndex, items}. */
    JsonObject page(List<JsonObject> items) {
        int page = Math.max(1, num("page", 1)), limit = Math.max(1, num("limit", 10));
        JsonObject o = new JsonObject();
        o.addProperty("pageIndex", page);
        o.add("items", arr(items.stream().skip((long) (page - 1) * limit).limit(limit).collect(Collectors.toList())));
        return o;
    }

    JsonObject items(Collection<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.add("items", arr(items));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(ApiServer.GSON.toJsonTree(o));
        return a;
    }

    /** A copy of e where each seed-data picture address "/files/..." is a full address on the request's host. */
    JsonElement urls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(base + e.getAsString().substring(1));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(urls(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), urls(x.getValue()));
        return o;
    }

    // ---- values ----
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() || s(o, k).isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : i(o, k) != 0);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], ApiServer.GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    /** A copy of o without the given keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    static String today() { return LocalDate.now().toString(); }

    static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }
}
