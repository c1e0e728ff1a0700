package com.zendetor.job.ui.my.settings.realname;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Skeleton so that its callers compile; its issue writes the screen. */
public class RealNameAuthActivity extends AppCompatActivity {
    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RealNameAuthActivity.class), requestCode);
    }
}
