package com.zendetor.job.ui.person.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Picks positions (type 1) or regions (types 2 and 6) from the dictionary; the "Job detail" issue completes it. */
public class MultiChooseActivity extends AppCompatActivity {
    public static void skipTo(Activity activity, int type, String selectIds, int requestCode) {
        skipTo(activity, type, "", selectIds, requestCode);
    }

    public static void skipTo(Activity activity, int type, String selectLeftIds, String selectRightIds, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiChooseActivity.class).putExtra("type", type)
                .putExtra("selectLeftIds", selectLeftIds).putExtra("selectRightIds", selectRightIds), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
