package com.zendetor.job.ui.chat.chatdetails;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Skeleton so that its callers compile; its issue writes the screen. */
public class ChatActivity extends AppCompatActivity {
    public static void skipTo(Activity activity, String imUserId, String jobId, String name, String companyName, String avatar) {
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("imUserId", imUserId).putExtra("jobId", jobId)
                .putExtra("name", name).putExtra("companyName", companyName).putExtra("avatar", avatar));
    }
}
