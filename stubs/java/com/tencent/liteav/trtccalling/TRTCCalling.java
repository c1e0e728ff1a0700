// Stand-in for Tencent's TRTC video-calling component: its camera, renderer and media cloud can't run here, so a call
// is a plain full-screen call screen naming the callee, with no picture or sound, that the user hangs up.
package com.tencent.liteav.trtccalling;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TRTCCalling {
    private TRTCCalling() {
    }

    /** Starts a video call from the logged-in user to userId and shows the call screen; returns it. */
    public static Dialog call(Activity activity, String userId, String userName) {
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        TextView name = new TextView(activity);
        name.setText(userName == null || userName.isEmpty() ? userId : userName);
        name.setTextColor(Color.WHITE);
        name.setTextSize(22);
        TextView state = new TextView(activity);
        state.setText("视频通话中");
        state.setTextColor(Color.LTGRAY);
        Button hangUp = new Button(activity);
        hangUp.setText("挂断");
        hangUp.setTextColor(Color.WHITE);
        hangUp.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        // Hang-up only closes this screen; the real component also ends the call for the callee.
        hangUp.setOnClickListener(v -> screen.dismiss());
        layout.addView(name);
        layout.addView(state);
        layout.addView(hangUp);
        screen.setContentView(layout);
        screen.setCancelable(false);
        screen.show();
        return screen;
    }
}
