/*
 * Keeps the chat's soft keyboard and its bottom panel from being open together when the user
 * toggles between them. The constructor takes the text box and the panel. toggleBottomLayout
 * either closes the open panel and calls the keyboard back, or hides the keyboard and then shows
 * the panel.
 */
package com.zendetor.job.ui.chat.chatdetails;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The chat's input: the text box with its keyboard and the bottom panel (quick phrases) below it. */
public class ChatUiHelper {
    private final EditText mEditText;
    private final View mBottomLayout;

    public ChatUiHelper(EditText editText, View bottomLayout) {
        mEditText = editText;
        mBottomLayout = bottomLayout;
    }

    public void edtRequestFocus() {
        mEditText.requestFocus();
    }

    public void showSoftInput() {
        // The input method service is looked up from the text box's context on each call, and
        // nothing happens if it comes back null.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(mEditText, 0);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is tied to the window token of the text box, so the box must be attached to a
        // window for it to take effect.
        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** Closes the bottom panel; showSoftInput brings the keyboard back instead. */
    public void hideBottomLayout(boolean showSoftInput) {
        mBottomLayout.setVisibility(View.GONE);
        if (showSoftInput) showSoftInput();
    }

    public void toggleBottomLayout() {
        if (mBottomLayout.getVisibility() == View.VISIBLE) {
            hideBottomLayout(true);
        } else {
            // The keyboard goes down before the panel is shown, so the two are never both open
            // after a toggle.
            hideSoftInput();
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }
}
