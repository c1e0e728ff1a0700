/*
 * Wraps the IM SDK's singleton managers for the chat screens: it logs the stored user in, sends
 * and fetches one-to-one messages, lists conversations and parses custom-message JSON into
 * IMChatConvBean. SDK results arrive through callbacks, so callers get data through Consumer or
 * Runnable arguments rather than return values. formatChatConvBean fills a process-wide set of
 * message ids that later custom messages name in fromMsgNum. It then marks a bean as answered when
 * its own id is already in that set. getHistory runs every fetched message through it before
 * handing the list on.
 */
package com.zendetor.job.ui.chat;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.UserInfoBean;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/** Tencent IM for the app: login as "user_"+id, send and read one-to-one messages, custom message payloads. */
public class IMUtils {
    /** Ids of the messages (invitations) another message has answered. */
    private static final Set<String> ANSWERED = new HashSet<>();

    /** Logs the stored user in to IM unless already logged in as that user. */
    public static void login() {
        // Both a stored user and a non-empty token are required; if either is missing the call
        // returns without touching the SDK.
        UserInfoBean user = SystemConst.getUserInfoBean();
        if (user == null || SystemConst.getToken() == null || SystemConst.getToken().isEmpty()) return;
        String id = "user_" + user.getId();
        // Returns early when the SDK already reports this id as the logged-in user, so screens can
        // call login on every load; for user id 42 the IM id is user_42.
        if (id.equals(V2TIMManager.getInstance().getLoginUser())) return;
        // The login result is not awaited, because the callback is null, so setSelfInfo below is
        // issued straight after the login request.
        V2TIMManager.getInstance().login(id, "", null);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(user.getUsername());
        info.setFaceUrl(user.getAvatar());
        V2TIMManager.getInstance().setSelfInfo(info, null);
    }

    public static void logOut(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }

    public static boolean isKefu(String userId) {
        // True for any id that starts with kefu, such as kefu_01; a null id yields false.
        return userId != null && userId.startsWith("kefu");
    }

    /** The id an answer's fromMsgNum refers to. */
    public static String msgNum(V2TIMMessage msg) {
        // Answers carry this id in fromMsgNum, so the add and contains checks on the answered set
        // use the same key.
        return msg.getMsgID();
    }

    /** The payload of a custom message, or null for other messages and unreadable payloads. */
    public static IMChatConvBean formatChatConvBean(V2TIMMessage msg) {
        // Text and other non-custom messages have no custom element and yield null here.
        if (msg == null || msg.getCustomElem() == null) return null;
        IMChatConvBean bean;
        try {
            // The custom element's bytes are decoded as UTF-8, the same encoding
            // ChatActivity.sendMessageCustom uses when it builds the payload.
            bean = GsonUtils.fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), IMChatConvBean.class);
        } catch (JsonParseException e) {
            return null;
        }
        // JSON that parses but has no type, such as an empty object, is not treated as a payload.
        if (bean == null || bean.type == null) return null;
        // Records the answered message's id for every later call, in any conversation, since the
        // set is static and shared.
        if (bean.fromMsgNum != null) ANSWERED.add(bean.fromMsgNum);
        // A message is marked only if its answer was parsed before it; a bean already returned is
        // not updated by a later answer, and ChatActivity.append redraws the whole list when a
        // message with fromMsgNum arrives.
        if (ANSWERED.contains(msgNum(msg))) bean.isReceiveInvitation = true;
        return bean;
    }

    public static void send(V2TIMMessage msg, String receiver, Runnable done) {
        // done runs on success and on error alike, so callers learn only that the send finished,
        // not whether it worked.
        V2TIMManager.getMessageManager().sendMessage(msg, receiver, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage m) {
                done.run();
            }

            @Override
            public void onError(int code, String desc) {
                done.run();
            }
        });
    }

    /** The conversation's messages, oldest first. */
    public static void getHistory(String userId, Consumer<List<V2TIMMessage>> result) {
        // Integer.MAX_VALUE asks for the whole conversation in one page, and the null last message
        // starts from the newest.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, Integer.MAX_VALUE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // Reversing puts the list oldest first, the order the chat list expects when
                // stacking from the end.
                java.util.Collections.reverse(list);
                // Each message is parsed only to fill the answered set before the caller sees the
                // list; the beans themselves are discarded.
                for (V2TIMMessage m : list) formatChatConvBean(m);
                result.accept(list);
            }

            // On error the consumer is never called, so the screen keeps whatever it already
            // showed.
            @Override
            public void onError(int code, String desc) {
            }
        });
        // Runs as soon as the history request is issued, not after the history arrives.
        markRead(userId);
    }

    public static void markRead(String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
    }

    /** All conversations, newest first. */
    public static void getConversations(Consumer<List<V2TIMConversation>> result) {
        // Offset 0 with Integer.MAX_VALUE as the count asks for every conversation in one call; on
        // failure result is never called.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult r) {
                result.accept(r.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
