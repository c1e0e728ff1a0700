package com.zendetor.job.ui.my.person.myresume;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Skeleton so that its callers compile; its issue writes the screen. */
public class MyResumeActivity extends AppCompatActivity {
    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyResumeActivity.class), requestCode);
    }

    public static void skipTo(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), MyResumeActivity.class), requestCode);
    }
}
