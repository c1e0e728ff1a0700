// Stand-in for Tencent IM's server-side REST API, which the platform's server calls: account import with nickname and
// avatar, messages sent as an account, whether two accounts have talked, and the after-send callback. It works on the
// in-process store of the SDK stand-in (V2TIMManager); what it changes reaches the store on the main thread.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

public final class TIMRestApi {
    private static volatile BiConsumer<String, String> afterSend;

    private TIMRestApi() {
    }

    /** Sets the account's profile, which every client then sees in its conversations. */
    public static void importAccount(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickName);
        info.setFaceUrl(faceUrl);
        V2TIMManager im = V2TIMManager.getInstance();
        im.post(() -> im.profiles.put(userID, info));
    }

    public static void sendText(String from, String to, String text) {
        send(from, to, new V2TIMMessage(new V2TIMTextElem(text), null));
    }

    public static void sendCustom(String from, String to, String json) {
        send(from, to, new V2TIMMessage(null, new V2TIMCustomElem(json.getBytes(StandardCharsets.UTF_8))));
    }

    /** Sent as from: the receiver and, synced, the sender's own client hear of it. */
    private static void send(String from, String to, V2TIMMessage msg) {
        V2TIMManager im = V2TIMManager.getInstance();
        msg.byServer = true;
        im.post(() -> {
            V2TIMManager.getMessageManager().put(msg, from, to);
            V2TIMManager.getMessageManager().deliver(msg, false);
            im.getConversationManager().changed(from, to);
        });
    }

    /** Whether any message passed between a and b. */
    public static boolean talked(String a, String b) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.store) {
            for (V2TIMMessage m : im.store) if (V2TIMMessageManager.between(m, a, b)) return true;
        }
        return false;
    }

    /**
     * Only the account logged in within this process counts as online; the real service reports
     * the state of any account.
     */
    public static boolean isOnline(String userID) {
        return userID.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** The platform's callback after each message a client sends: called on the main thread with sender and receiver. */
    public static void setAfterSendCallback(BiConsumer<String, String> callback) {
        afterSend = callback;
    }

    static void afterSend(String from, String to) {
        BiConsumer<String, String> callback = afterSend;
        if (callback != null) callback.accept(from, to);
    }
}
