/*
 * Binds the home page's search header row from a HomeData.Search: it resets padding and bottom
 * margin, sets the search hint, shows or hides the recruiting switch, colors the row by its style,
 * and picks the city label. The city step reads and writes the site id held in SystemConst, so
 * binding this row can change the current site for the rest of the app. An unset id, or one not
 * found in the dictionary's site list, is replaced by the first site, and an empty list resets it
 * to 0.
 */
package com.zendetor.job.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.LayoutHomeSearchBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.List;

public class HomeSearchBinder extends QuickViewBindingItemBinder<HomeData.Search, LayoutHomeSearchBinding> {


    @Override
    public LayoutHomeSearchBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return LayoutHomeSearchBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<LayoutHomeSearchBinding> binderVBHolder, HomeData.Search search) {
        //设置边距
        LayoutHomeSearchBinding layoutHomeSearchBinding = binderVBHolder.getViewBinding();
        // Padding is zeroed on every bind, so the row's spacing comes only from the margin set
        // below.
        layoutHomeSearchBinding.getRoot().setPadding(0, 0, 0, 0);

        // A positive margin_bottom sets the bottom margin; a zero or negative value clears it, so a
        // recycled view keeps no margin from an earlier bind.
        if (search.margin_bottom > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutHomeSearchBinding.getRoot().getLayoutParams();
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), search.margin_bottom));
        } else {
            ((RecyclerView.LayoutParams) layoutHomeSearchBinding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
        }


        //搜索框提示文字
        if (!TextUtils.isEmpty(search.placeholder))
            layoutHomeSearchBinding.search.tvSearch.setHint(search.placeholder);
        // The switch block shows only when is_show_viewmode is true; its label and icon are fixed
        // here and do not come from the data.
        layoutHomeSearchBinding.cslChange.setVisibility(search.is_show_viewmode ? View.VISIBLE : View.GONE);
        layoutHomeSearchBinding.tvChange.setText("我要招人");
        Glide.with(getContext()).load(R.drawable.home_zhaopin).into(layoutHomeSearchBinding.ivChange);


        // Style 1 fills the whole row with major_color and turns the city text, its arrow, and the
        // switch label and icon white; under any other style the city text and arrow keep their
        // layout colors.
        if (search.style == 1) {
            layoutHomeSearchBinding.getRoot().setBackgroundColor(MyUtils.parseColor(search.major_color));
            int white = getContext().getResources().getColor(R.color.color_FFFFFF);
            layoutHomeSearchBinding.tvCity.setTextColor(white);
            layoutHomeSearchBinding.ivCityMore.setColorFilter(white);
            layoutHomeSearchBinding.tvChange.setTextColor(white);
            layoutHomeSearchBinding.ivChange.setColorFilter(white);
        } else {

            //设置颜色
            if (TextUtils.isEmpty(search.major_color)) {
                // With no major_color, the switch label and icon take the app theme color from
                // MyThemeUtils; a given major_color is used instead.
                MyThemeUtils.setTextViewColor(layoutHomeSearchBinding.tvChange);
                MyThemeUtils.setImageViewColor(layoutHomeSearchBinding.ivChange);
            } else {
                int col = MyUtils.parseColor(search.major_color);
                layoutHomeSearchBinding.tvChange.setTextColor(col);
                layoutHomeSearchBinding.ivChange.setColorFilter(col);
            }
        }

        //选择城市
        DictBean dictBean = SystemConst.getDict();
        // The dictionary's site list decides the city block: a non-empty list shows it, and a null
        // or empty list hides it.
        List<DictBean.SITELIST> citylist = dictBean.getSITE_LIST();
        if (citylist != null && citylist.size() > 0) {
            layoutHomeSearchBinding.cslCity.setVisibility(View.VISIBLE);
            int siteID = SystemConst.getSiteId();
            // A site id of 0 means none has been chosen yet, so the first site becomes the current
            // site and its name is shown.
            if (siteID == 0) {
                SystemConst.setSiteId(citylist.get(0).getId());
                layoutHomeSearchBinding.tvCity.setText(citylist.get(0).getName());
            } else {
                // The loop keeps going after a match; if ids repeat, the last matching name is the
                // one shown. The old text is cleared first so a missing match falls back below.
                layoutHomeSearchBinding.tvCity.setText("");
                for (int i = 0; i < citylist.size(); i++) {
                    if (citylist.get(i).getId() == siteID) {
                        layoutHomeSearchBinding.tvCity.setText(citylist.get(i).getName());
                    }
                }
                //未匹配到城市时使用第一个
                if(TextUtils.isEmpty(layoutHomeSearchBinding.tvCity.getText().toString())){
                    // Example: with site ids 3 and 7 and a stored id of 9, no name was set, so the
                    // id becomes 3 and the first site's name is shown.
                    SystemConst.setSiteId(dictBean.getSITE_LIST().get(0).getId());
                    layoutHomeSearchBinding.tvCity.setText(dictBean.getSITE_LIST().get(0).getName());
                }
            }
        } else {
            //没有城市列表
            layoutHomeSearchBinding.cslCity.setVisibility(View.GONE);
            // With no sites the stored id goes back to 0, so the next bind that has a list will
            // choose its first site again.
            SystemConst.setSiteId(0);
        }

    }

}
