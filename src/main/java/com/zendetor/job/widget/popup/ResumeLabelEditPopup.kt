/*
 * Reuses the shared list layout, showing its text input for the name and adding one row of round
 * colour swatches, one per palette entry. A swatch tap updates labelColor and repaints the row,
 * and paint outlines the swatch that matches it. OK posts id, trimmed name, colour and sort when
 * the name is not empty. Cancel posts a closing event, and the popup never dismisses itself.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.bean.ResumeLabelEditEvent
import com.zendetor.job.databinding.UtilsPopupListBinding
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.MyUtils

/**
 * Adds (id 0) or edits a résumé label: a name and one of a few colours. Save and close go out as a
 * ResumeLabelEditEvent; the label screen saves it and closes the popup.
 */
class ResumeLabelEditPopup(
    context: Context,
    private val labelId: Int,
    private val labelName: String?,
    private var labelColor: String?,
    private val sort: Int
) : BottomPopupView(context) {
    /**
     * Add mode: id 0, no name or colour, sort 0.
     */
    constructor(context: Context) : this(context, 0, null, null, 0)

    private val colors = arrayOf("#0078FF", "#FF6000", "#00B389", "#DBA849", "#fe6135", "#12ADA9", "#999999")

    override fun getImplLayoutId() = R.layout.utils_popup_list

    override fun onCreate() {
        super.onCreate()
        val binding = UtilsPopupListBinding.bind(popupImplView)
        binding.utilsTvTitle.text = if (labelId == 0) "添加标签" else "编辑标签"
        binding.utilsEtInput.visibility = View.VISIBLE
        binding.utilsEtInput.hint = "请输入标签名称"
        // Names are capped at 10 characters as they are typed.
        binding.utilsEtInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        binding.utilsEtInput.setText(labelName ?: "")
        // With no colour yet, the first palette colour is preselected.
        if (labelColor.isNullOrEmpty()) labelColor = colors[0]
        val row = LinearLayout(context)
        val size = DensityUtil.dp2px(context, 28f)
        for (c in colors) {
            View(context).also { v ->
                row.addView(v, LinearLayout.LayoutParams(size, size).apply { leftMargin = DensityUtil.dp2px(context, 16f) })
                v.setOnClickListener {
                    labelColor = c
                    paint(row)
                }
                // The tag carries the swatch's colour string, which paint reads back to fill the
                // swatch and compare it.
                v.tag = c
            }
        }
        paint(row)
        binding.utilsLlItems.addView(row)
        binding.utilsTvCancel.setOnClickListener { LiveEventBus.get(ResumeLabelEditEvent::class.java).post(ResumeLabelEditEvent(true)) }
        binding.utilsTvOk.setTextColor(MyThemeUtils.mMainColorRes)
        binding.utilsTvOk.setOnClickListener {
            val name = binding.utilsEtInput.text.toString().trim()
            // A blank or spaces-only name shows a toast and posts nothing.
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入标签名称")
            } else {
                LiveEventBus.get(ResumeLabelEditEvent::class.java).post(ResumeLabelEditEvent(labelId, name, labelColor, sort))
            }
        }
    }

    private fun paint(row: LinearLayout) {
        for (i in 0 until row.childCount) {
            val v = row.getChildAt(i)
            val c = v.tag as String
            v.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(MyUtils.parseColor(c))
                // The comparison ignores case, so a stored "#FE6135" outlines the "#fe6135"
                // swatch. A colour outside the palette outlines no swatch but is still saved.
                if (c.equals(labelColor, true)) setStroke(DensityUtil.dp2px(context, 3f), Color.parseColor("#333333"))
            }
        }
    }
}
