// Stand-in for the job platform's HTTP API: its link to the IM service (the IM stand-in's REST API in this JVM).
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.TIMRestApi;

import static stub.api.Call.*;

final class Im {
    /** Set by ApiServer.main: a server started alone has no app and no IM beside it. */
    static boolean off;

    /** Imports every account and listens for the messages clients send (auto-replies). */
    static void start(ApiServer server) {
        if (off) return;
        for (JsonElement u : Call.list(server.db, "users")) importUser(u.getAsJsonObject());
        TIMRestApi.setAfterSendCallback((from, to) -> {
            synchronized (server) {
                ChatRoutes.autoReply(server, from, to);
            }
        });
    }

    static void importUser(JsonObject u) {
        if (!off) TIMRestApi.importAccount(ChatRoutes.imId(u), s(u, "username"), s(u, "avatar"));
    }

    static void send(String from, String to, String text) {
        if (!off) TIMRestApi.sendText(from, to, text);
    }

    static void sendCustom(String from, String to, JsonObject payload) {
        if (!off) TIMRestApi.sendCustom(from, to, ApiServer.GSON.toJson(payload));
    }

    static boolean talked(String a, String b) {
        return !off && TIMRestApi.talked(a, b);
    }

    static boolean online(String user) {
        return !off && TIMRestApi.isOnline(user);
    }
}
