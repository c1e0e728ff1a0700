/*
 * Fades the company page's title bar while the content scrolls within the first foldHeight pixels.
 * The background grows from transparent toward opaque white, and the three title icons are tinted
 * from white toward black.
 */
package com.zendetor.job.ui.person.company.details

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.widget.NestedScrollView

class CompanyDetailScrollChangeListener(private val foldHeight: Int, private val activity: CompanyDetailActivity) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (scrollY < foldHeight) {
            // For foldHeight 400 and scrollY 100, gray is 300/400·255 = 191 and alpha is 64. Past
            // foldHeight nothing is updated, so the last step stays.
            val gray = ((foldHeight - scrollY) * 1.0 / foldHeight * 255).toInt()
            val alpha = 255 - gray

            activity.cslTitle.setBackgroundColor(Color.argb(alpha, alpha, alpha, alpha))
            val rgb = Color.rgb(gray, gray, gray)

            activity.ivTitleLeft.colorFilter = PorterDuffColorFilter(rgb, PorterDuff.Mode.SRC_ATOP)

            activity.ivTitleRight1.colorFilter =
                PorterDuffColorFilter(rgb, PorterDuff.Mode.SRC_ATOP)

            activity.ivTitleRight2.colorFilter =
                PorterDuffColorFilter(rgb, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
