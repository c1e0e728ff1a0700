/*
 * Draws one row of the place list: the POI title and snippet, with the title colour and check icon
 * following the bean's selection flag. convert runs again for each row the activity passes to
 * notifyItemChanged, which is how selection changes appear.
 */
package com.zendetor.job.ui.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.MapSearchBean;
import com.zendetor.job.databinding.ItemSearchCategoryBinding;

/**
 * 工作地点搜索结果展示
 */
public class MapLocationSearchBinder extends QuickViewBindingItemBinder<MapSearchBean, ItemSearchCategoryBinding> {


    @Override
    public void convert(@NonNull BinderVBHolder<ItemSearchCategoryBinding> binderVBHolder, MapSearchBean mapSearchBean) {
        binderVBHolder.getViewBinding().tvCategoryName.setText(mapSearchBean.getPoiItem().getTitle());
        binderVBHolder.getViewBinding().tvCategoryName.setTextColor(getContext().getResources().getColor(mapSearchBean.isSelect() ? R.color.color_0078FF : R.color.color_666666));
        binderVBHolder.getViewBinding().tvCategoryValue.setText(mapSearchBean.getPoiItem().getSnippet());

        // INVISIBLE keeps the icon's space in the row, so the text does not shift when the
        // selection changes.
        binderVBHolder.getViewBinding().ivCategorySelect.setVisibility(mapSearchBean.isSelect() ? View.VISIBLE : View.INVISIBLE);

    }

    @NonNull
    @Override
    public ItemSearchCategoryBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // the row itself.
        return ItemSearchCategoryBinding.inflate(layoutInflater, viewGroup, false);
    }
}
