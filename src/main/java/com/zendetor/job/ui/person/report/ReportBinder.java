/*
 * Draws one report reason as a row whose text is the reason's value and whose check mark reflects
 * its selected flag.
 */
package com.zendetor.job.ui.person.report;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ItemReportBinding;

public class ReportBinder extends QuickViewBindingItemBinder<CodeValueBean, ItemReportBinding> {

    @Override
    public ItemReportBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemReportBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemReportBinding> binderVBHolder, CodeValueBean codeValueBean) {
        binderVBHolder.getViewBinding().tvItemReportName.setText(codeValueBean.getValue());
        // The selected state comes from the bean on every bind, so after a tap toggles the flag
        // and the list is set again, the row shows the new state.
        binderVBHolder.getViewBinding().ivItemReportSelect.setSelected(codeValueBean.isSelect());
    }
}
