package com.zendetor.job.ui.person.job.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Skeleton so that its callers compile; the "Job detail" issue writes the screen. */
class JobDetailActivity : AppCompatActivity() {
    companion object {
        fun skipTo(context: Context, id: Int) {
            context.startActivity(Intent(context, JobDetailActivity::class.java).putExtra("id", id))
        }

        fun skipTo(activity: Activity, id: Int, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, JobDetailActivity::class.java).putExtra("id", id), requestCode)
        }
    }
}
