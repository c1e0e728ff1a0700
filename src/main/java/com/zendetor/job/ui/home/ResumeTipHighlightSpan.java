/*
 * Colours part of the resume-completion tip without an underline and ignores clicks on it.
 */
package com.zendetor.job.ui.home;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zendetor.job.R;

class ResumeTipHighlightSpan extends ClickableSpan {
    private final HomeResumeCallback callback;

    ResumeTipHighlightSpan(final HomeResumeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        // The colour resource is read through the callback's fragment, so the fragment must be
        // attached when the text is drawn.
        ds.setColor(this.callback.homeFragment.getResources().getColor(R.color.color_fe6135));
    }
}
