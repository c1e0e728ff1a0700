/*
 * Builds a toggle for the bottom sheet: a collapsed sheet is resized and expanded, and any other
 * state collapses and goes back to full screen height.
 */
package com.zendetor.job.ui.person.company.details

import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.Unit

fun BottomSheetBehavior<LinearLayout>.targetExpandedAction(
    setBottomSheetHeight: (Int) -> Unit,
    activity: CompanyDetailActivity
): () -> Unit = {
    if (state == BottomSheetBehavior.STATE_COLLAPSED) {
        // The height is set before expanding so the sheet stops below the header; for example, a
        // screen of 2000 minus a header of 300 gives 1700.
        setBottomSheetHeight(
            ScreenUtils.getAppScreenHeight()
                    - activity.binding.style3.companyHeaderLayout.root.measuredHeight
        )
        state = BottomSheetBehavior.STATE_EXPANDED
    } else {
        // Otherwise it collapses and the height goes back to the full screen, as in
        // BottomSheetStateCallback.
        state = BottomSheetBehavior.STATE_COLLAPSED
        setBottomSheetHeight(ScreenUtils.getAppScreenHeight())
    }
}
