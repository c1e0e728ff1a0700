/*
 * Draws one greeting phrase row: its text, tinted by a selected state taken from the phrase's
 * choose flag, and a check icon shown only for chosen phrases.
 */
package com.zendetor.job.ui.my.settings.greet;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.databinding.ItemGreetPhraseBinding;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

public class GreetPhraseBinder extends QuickViewBindingItemBinder<IMChatPhraseBean.ChatPhraseBean, ItemGreetPhraseBinding> {

    @Override
    public void convert(BinderVBHolder<ItemGreetPhraseBinding> holder, IMChatPhraseBean.ChatPhraseBean chatPhraseBean) {
        // The text color switches between the fixed color and the theme main color according to
        // the view's selected state, which the setSelected call below sets from isChoose.
        ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(
                MyUtils.parseColor("#333333"),
                MyThemeUtils.mMainColorRes
        );
        holder.getViewBinding().tvRightName.setTextColor(colorStateList);
        MyThemeUtils.setImageViewColor(holder.getViewBinding().ivRightSelect);

        holder.getViewBinding().tvRightName.setText(chatPhraseBean.getContent());
        holder.getViewBinding().tvRightName.setSelected(chatPhraseBean.isChoose());
        // INVISIBLE rather than GONE keeps the icon's space, so chosen and unchosen rows keep the
        // same layout.
        holder.getViewBinding().ivRightSelect.setVisibility(chatPhraseBean.isChoose() ? View.VISIBLE : View.INVISIBLE);
        holder.getViewBinding().ivRightLine.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public ItemGreetPhraseBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // The row is not attached here because the RecyclerView attaches it itself.
        return ItemGreetPhraseBinding.inflate(layoutInflater, viewGroup, false);
    }
}
