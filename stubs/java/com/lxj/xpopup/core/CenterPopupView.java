// Stand-in for XPopup (not served by Maven Central): popup shown in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int windowWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }
}
