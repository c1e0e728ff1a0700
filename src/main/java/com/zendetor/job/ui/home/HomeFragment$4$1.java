package com.zendetor.job.ui.home;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zendetor.job.R;

/**
 * Styling span for the highlighted part of the resume tip; clicking it does nothing.
 */
class HomeFragment$4$1 extends ClickableSpan {
    private final HomeFragment$4 callback;

    HomeFragment$4$1(final HomeFragment$4 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(this.callback.homeFragment.getResources().getColor(R.color.color_fe6135));
    }
}
