package com.zendetor.job.ui.my.person.myresume.basic;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Skeleton so that its callers compile; its issue writes the screen. */
public class BasicPersonInfoActivity extends AppCompatActivity {
    public static void skipTo(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BasicPersonInfoActivity.class).putExtra("type", type), requestCode);
    }

    public static void skipTo(Fragment fragment, int type, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), BasicPersonInfoActivity.class).putExtra("type", type), requestCode);
    }
}
