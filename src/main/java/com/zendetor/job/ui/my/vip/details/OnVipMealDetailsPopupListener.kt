/*
 * Callback that receives the plan whose buy button was tapped.
 */
package com.zendetor.job.ui.my.vip.details

import com.zendetor.job.bean.VipMealBean

interface OnVipMealDetailsPopupListener {
    fun onBuy(mealBean: VipMealBean)
}
