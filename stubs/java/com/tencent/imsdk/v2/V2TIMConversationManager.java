// Stand-in for Tencent IM SDK V2TIMConversationManager: the logged-in user's conversations, computed from the in-process store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class V2TIMConversationManager {
    private final V2TIMManager im;
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Conversations ordered by their last message, newest first; nextSeq is the index to continue from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = im.getLoginUser();
        if (me == null) {
            im.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = all(me);
        int from = (int) Math.min(nextSeq, all.size()), to = Math.min(all.size(), from + count);
        im.value(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String me = im.getLoginUser();
        if (me == null) {
            im.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        im.value(callback, total(me));
    }

    private List<V2TIMConversation> all(String me) {
        Set<String> peers = new LinkedHashSet<>();
        for (int i = im.store.size() - 1; i >= 0; i--) {
            V2TIMMessage m = im.store.get(i);
            if (me.equals(m.sender)) peers.add(m.receiver);
            else if (me.equals(m.receiver)) peers.add(m.sender);
        }
        List<V2TIMConversation> out = new ArrayList<>();
        for (String peer : peers) out.add(of(me, peer));
        return out;
    }

    private V2TIMConversation of(String me, String peer) {
        V2TIMMessage last = null;
        int unread = 0;
        for (V2TIMMessage m : im.store) {
            if (!V2TIMMessageManager.between(m, me, peer)) continue;
            last = m;
            if (me.equals(m.receiver) && !m.read) unread++;
        }
        V2TIMUserFullInfo p = im.profiles.get(peer);
        String name = p != null && p.getNickName() != null && !p.getNickName().isEmpty() ? p.getNickName() : peer;
        return new V2TIMConversation(peer, name, p == null ? null : p.getFaceUrl(), last, unread);
    }

    private long total(String me) {
        long n = 0;
        for (V2TIMMessage m : im.store) if (me.equals(m.receiver) && !m.read) n++;
        return n;
    }

    /** After a change between a and b: on the main thread, tells the listeners of whichever of the two is logged in. */
    void changed(String a, String b) {
        im.post(() -> {
            String me = im.getLoginUser();
            if (me == null || !(me.equals(a) || me.equals(b))) return;
            V2TIMConversation c = of(me, me.equals(a) ? b : a);
            List<V2TIMConversation> list = Collections.singletonList(c);
            long total = total(me);
            for (V2TIMConversationListener l : new ArrayList<>(listeners)) {
                // Every conversation here, new ones included, reaches listeners through
                // onConversationChanged; the SDK reports a newly created conversation through
                // onNewConversation instead.
                l.onConversationChanged(list);
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
