package com.zendetor.job.ui.person.company.details

import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.Unit

class TargetExpandedAction(
    private val behavior: BottomSheetBehavior<LinearLayout>,
    private val setBottomSheetHeight: (Int) -> Unit,
    private val activity: CompanyDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        // This toggles the sheet: when collapsed, it is sized below the header before it expands.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            setBottomSheetHeight(
                ScreenUtils.getAppScreenHeight()
                        - activity.binding.style3.companyHeaderLayout.root.measuredHeight
            )
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Otherwise it collapses and the height goes back to the full screen, as in
            // BottomSheetStateListener.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            setBottomSheetHeight(ScreenUtils.getAppScreenHeight())
        }
    }
}
