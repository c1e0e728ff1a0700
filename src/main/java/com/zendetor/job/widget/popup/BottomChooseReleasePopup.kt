/*
 * Bottom popup on the shared list layout whose body depends on type: for head count a stepper
 * edits peoples, otherwise one option row is added per education or experience entry. Both OK and
 * a tapped row call post, which sends the head count, both codes and their display names in one
 * event. The popup does not dismiss itself on a choice.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.BottomChooseReleaseEvent
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.databinding.UtilsPopupListBinding
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.MyThemeUtils

/**
 * Publish-job requirement picker: type 0 head count, 1 education, 2 experience. The choice goes out
 * as a BottomChooseReleaseEvent that asks the screen to close the popup.
 */
class BottomChooseReleasePopup(
    context: Context,
    private val type: Int,
    private var peoples: Int,
    private var eduCode: String?,
    private var workExpCode: String?
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.utils_popup_list

    override fun getMaxHeight() = (resources.displayMetrics.heightPixels * 0.6f).toInt()

    override fun onCreate() {
        super.onCreate()
        val binding = UtilsPopupListBinding.bind(popupImplView)
        // type must be 0, 1 or 2, because it indexes this three-title array.
        binding.utilsTvTitle.text = arrayOf("招聘人数", "学历要求", "经验要求")[type]
        binding.utilsTvCancel.setOnClickListener { dismiss() }
        binding.utilsTvOk.setTextColor(MyThemeUtils.mMainColorRes)
        binding.utilsTvOk.setOnClickListener { post() }
        if (type == 0) {
            // A head count below 1, for example 0, starts at 1.
            if (peoples < 1) peoples = 1
            binding.utilsLlStepper.visibility = View.VISIBLE
            binding.utilsTvCount.text = "$peoples"
            binding.utilsTvMinus.setOnClickListener { if (peoples > 1) binding.utilsTvCount.text = "${--peoples}" }
            // Minus and plus keep the count between 1 and 999; at 999 a tap on plus changes
            // nothing.
            binding.utilsTvPlus.setOnClickListener { if (peoples < 999) binding.utilsTvCount.text = "${++peoples}" }
        } else {
            // In list mode OK is hidden but keeps its space, because a row tap posts at once.
            binding.utilsTvOk.visibility = View.INVISIBLE
            // A null code becomes empty, which matches no row because formCode never returns an
            // empty string.
            val current = (if (type == 1) eduCode else workExpCode) ?: ""
            for (bean in if (type == 1) SystemConst.getEduList(false) else SystemConst.getWorkExpsList(false)) {
                DialogUtils.optionRow(binding.utilsLlItems, bean.value, formCode(bean.code) == current) {
                    if (type == 1) eduCode = formCode(bean.code) else workExpCode = formCode(bean.code)
                    post()
                }
            }
        }
    }

    private fun post() {
        LiveEventBus.get(BottomChooseReleaseEvent::class.java).post(
            BottomChooseReleaseEvent(
                true, peoples, eduCode, name(SystemConst.getEduList(false), eduCode),
                workExpCode, name(SystemConst.getWorkExpsList(false), workExpCode)
            )
        )
    }

    /**
     * Looks up the display value by normalised code. Code "0" finds the entry whose code is empty,
     * and an unknown or null code gives an empty name.
     */
    private fun name(list: List<CodeValueBean>, code: String?) = list.firstOrNull { formCode(it.code) == code }?.value ?: ""

    /** The form sends "不限" as code "0". */
    private fun formCode(code: String) = code.ifEmpty { "0" }
}
