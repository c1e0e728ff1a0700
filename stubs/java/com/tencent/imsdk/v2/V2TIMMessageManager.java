// Stand-in for Tencent IM SDK V2TIMMessageManager: creates, sends, lists and revokes one-to-one messages in the in-process store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager im;
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();
    private int seq;

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** Stores msg from the logged-in user to receiver; the receiver sees it in history and conversations. */
    public String sendMessage(V2TIMMessage msg, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        String me = im.getLoginUser();
        if (me == null || receiver == null || receiver.isEmpty() || msg.msgID != null) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            im.fail(callback, me == null ? V2TIMManager.ERR_NOT_LOGGED_IN : 6002, "cannot send");
            return msg.msgID;
        }
        put(msg, me, receiver);
        im.value(callback, msg);
        im.post(() -> deliver(msg, false));
        im.getConversationManager().changed(me, receiver);
        im.post(() -> TIMRestApi.afterSend(me, receiver));
        return msg.msgID;
    }

    /** Numbers msg and stores it from sender to receiver (on the main thread; the REST API reads the store from others). */
    void put(V2TIMMessage msg, String sender, String receiver) {
        msg.msgID = "msg-" + (++seq);
        msg.sender = sender;
        msg.receiver = receiver;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        synchronized (im.store) {
            im.store.add(msg);
        }
    }

    /** Up to count messages with userID older than lastMsg (null: the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = im.getLoginUser();
        if (me == null) {
            im.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> out = new ArrayList<>();
        int end = lastMsg == null ? im.store.size() : im.store.indexOf(lastMsg);
        for (int i = end - 1; i >= 0 && out.size() < count; i--) {
            V2TIMMessage m = im.store.get(i);
            if (between(m, me, userID)) out.add(m);
        }
        im.value(callback, out);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String me = im.getLoginUser();
        if (me == null) {
            im.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (V2TIMMessage m : im.store) {
            if (me.equals(m.receiver) && m.sender.equals(userID)) m.read = true;
        }
        im.ok(callback);
        im.getConversationManager().changed(me, userID);
    }

    /**
     * No time limit applies here; the SDK by default refuses to revoke a message older than two
     * minutes.
     */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        if (!im.store.contains(msg) || !msg.isSelf()) {
            im.fail(callback, 6223, "cannot revoke");
            return;
        }
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        im.ok(callback);
        im.post(() -> deliver(msg, true));
        im.getConversationManager().changed(msg.sender, msg.receiver);
    }

    static boolean between(V2TIMMessage m, String a, String b) {
        return (a.equals(m.sender) && b.equals(m.receiver)) || (b.equals(m.sender) && a.equals(m.receiver));
    }

    /** Runs on the main thread: tells the listeners if the receiver (or the sender of a message the REST API sent) is logged in by then. */
    void deliver(V2TIMMessage msg, boolean revoked) {
        if (!msg.receiver.equals(im.getLoginUser()) && !(msg.byServer && msg.sender.equals(im.getLoginUser()))) return;
        for (V2TIMAdvancedMsgListener l : new ArrayList<>(listeners)) {
            if (revoked) l.onRecvMessageRevoked(msg.msgID);
            else l.onRecvNewMessage(msg);
        }
    }
}
