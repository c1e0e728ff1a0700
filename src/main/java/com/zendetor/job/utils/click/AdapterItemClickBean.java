/*
 * Carries the adapter and row position of a tap that passed ClickUtils' 500 ms filter to the item
 * listener.
 */
package com.zendetor.job.utils.click;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A tapped adapter row. */
public class AdapterItemClickBean {
    public final BaseQuickAdapter<?, ?> adapter;
    public final int position;

    public AdapterItemClickBean(BaseQuickAdapter<?, ?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
