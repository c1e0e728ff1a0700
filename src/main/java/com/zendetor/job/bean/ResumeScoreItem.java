/*
 * Immutable row of the score list: tip text, a score kept as text rather than a number, and
 * whether the item is done, all set once in the constructor.
 */
package com.zendetor.job.bean;

/** One item of the résumé score list. */
public class ResumeScoreItem {
    private String tip;
    private String score;
    private boolean complete;

    public ResumeScoreItem(String tip, String score, boolean complete) {
        this.tip = tip;
        this.score = score;
        this.complete = complete;
    }

    public String getTip() { return tip; }
    public String getScore() { return score; }
    public boolean isComplete() { return complete; }
}
