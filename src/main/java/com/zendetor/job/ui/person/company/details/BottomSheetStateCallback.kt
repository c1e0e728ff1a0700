/*
 * Resizes the company page's bottom sheet through the supplied setter whenever the sheet enters
 * the dragging or collapsed state.
 */
package com.zendetor.job.ui.person.company.details

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(
    private val setBottomSheetHeight: (Int) -> Unit,
    private val activity: CompanyDetailActivity
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                // While dragging, the sheet is sized to the screen minus the header: a 2000 px
                // screen with a 300 px header gives 1700.
                setBottomSheetHeight(
                    ScreenUtils.getAppScreenHeight()
                            - activity.binding.style3.companyHeaderLayout.root.measuredHeight
                )
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Collapsed restores the full screen height; expanded, settling and other states
                // keep the last height.
                setBottomSheetHeight(ScreenUtils.getAppScreenHeight())
            }
            else -> {}
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
