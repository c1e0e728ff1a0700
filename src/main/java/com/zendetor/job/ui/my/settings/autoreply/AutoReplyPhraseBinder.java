/*
 * Binds one auto-reply phrase row: the radio button shows whether the phrase is the chosen one,
 * and the text view shows its content. The radio button uses a grey and theme-colour tint that
 * matches the activity's switch. Row views are inflated through view binding, and their clicks are
 * handled by the activity's adapter through registered child ids.
 */
package com.zendetor.job.ui.my.settings.autoreply;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.databinding.ItemPhraseAutoReplyBinding;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

public class AutoReplyPhraseBinder extends QuickViewBindingItemBinder<IMChatPhraseBean.ChatPhraseBean, ItemPhraseAutoReplyBinding> {


    @Override
    public void convert(@NonNull BinderVBHolder<ItemPhraseAutoReplyBinding> binderVBHolder,
                        IMChatPhraseBean.ChatPhraseBean chatPhraseBean) {
        ItemPhraseAutoReplyBinding binding = binderVBHolder.getViewBinding();
        ColorStateList colorStateList = MyThemeUtils.createColorStateCheckedList(
            MyUtils.parseColor("#999999"),
            MyThemeUtils.mMainColorRes);
        binding.rbDefault.setButtonTintList(colorStateList);

        // The checked state is set on every bind, so a recycled row never keeps the previous
        // item's state.
        binding.rbDefault.setChecked(chatPhraseBean.isChoose());
        binding.tvContent.setText(chatPhraseBean.getContent());
    }

    @NonNull
    @Override
    public ItemPhraseAutoReplyBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater,
                                                          @NonNull ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return ItemPhraseAutoReplyBinding.inflate(layoutInflater,viewGroup,false);
    }



}
