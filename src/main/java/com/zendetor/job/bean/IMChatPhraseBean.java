/*
 * Holds chat phrases in three groups: auto replies, company greetings and user greetings. Each
 * phrase has an id and content. It also has a choose flag, its only settable field, which marks
 * the picked phrase.
 */
package com.zendetor.job.bean;

import java.util.List;

/** Chat phrases by group. */
public class IMChatPhraseBean {
    private List<ChatPhraseBean> AUTO_REPLY;
    private List<ChatPhraseBean> COMPANY_GREET;
    private List<ChatPhraseBean> USER_GREET;

    public List<ChatPhraseBean> getAUTO_REPLY() { return AUTO_REPLY; }
    public List<ChatPhraseBean> getCOMPANY_GREET() { return COMPANY_GREET; }
    public List<ChatPhraseBean> getUSER_GREET() { return USER_GREET; }

    public static class ChatPhraseBean {
        private int id;
        private String content;
        private boolean choose;

        public int getId() { return id; }
        public String getContent() { return content; }
        public boolean isChoose() { return choose; }
        public void setChoose(boolean choose) { this.choose = choose; }
    }
}
