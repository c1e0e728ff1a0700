/*
 * Lets the user turn automatic greeting sending on or off and choose which greeting phrases are
 * active. Startup reads the cached user info to preset the switch, sets up the list with
 * GreetPhraseBinder rows, and requests the phrases; the reply fills mPhraseBeans with the personal
 * or company set, chosen by isPersonAccount. Tapping a row flips its choose flag and saves the
 * comma-joined ids of every chosen row, and a successful save reloads the list. Toggling the
 * switch sends the new setting, and on success that setting is written into the cached user info.
 */
package com.zendetor.job.ui.my.settings.greet;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityPhraseGreetBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.List;

/**
 * 打招呼语设置
 */
public class GreetPhraseActivity extends BaseActivity<MainViewModel, ActivityPhraseGreetBinding> {

    /**
     * Cached user info read at startup; after a setting update succeeds it is changed here and
     * stored back through SystemConst.
     */
    UserInfoBean mPersonBean;

    /**
     * Phrase list now shown, null until the first load succeeds; item clicks index it by adapter
     * position, so it must be the same list handed to the adapter.
     */
    List<IMChatPhraseBean.ChatPhraseBean> mPhraseBeans;

    BinderAdapter mBinderAdapter;

    public static void skipTo(BaseActivity activity) {
        activity.skipIntent(GreetPhraseActivity.class);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        binding.titleGreetPhrase.tvTitle.setText("打招呼语设置");
        ColorStateList colorStateList = MyThemeUtils.createColorStateCheckedList(MyUtils.parseColor("#999999"), MyThemeUtils.mMainColorRes);
        binding.swAutoSend.setThumbTintList(colorStateList);

        mPersonBean = SystemConst.getUserInfoBean();
        // A missing settings object counts as on; otherwise only the value 1 counts as on, so a
        // stored 0 leaves the switch off.
        boolean checked = (mPersonBean.getSettings() == null || mPersonBean.getSettings().getAuto_send_im_greet_switch() == 1);
        binding.swAutoSend.setChecked(checked);

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(IMChatPhraseBean.ChatPhraseBean.class, new GreetPhraseBinder());

        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        mViewModel.getIMChatPhraseLiveData().observe(this, imChatPhraseBeanResource -> {
            imChatPhraseBeanResource.handler(new OnCallback<IMChatPhraseBean>() {
                @Override
                public void onSuccess(IMChatPhraseBean data) {
                    if (isPersonAccount()) {
                        mPhraseBeans = data.getUSER_GREET();
                    } else {
                        mPhraseBeans = data.getCOMPANY_GREET();
                    }
                    // An empty set hides the tips line and shows the empty layout, but the empty
                    // list is still passed to setList below.
                    if (mPhraseBeans.size() == 0) {
                        binding.tvGreetPhraseTips.setVisibility(View.GONE);
                        mBinderAdapter.setEmptyView(R.layout.empty);
                    } else {
                        binding.tvGreetPhraseTips.setVisibility(View.VISIBLE);
                        mBinderAdapter.removeEmptyView();
                    }
                    mBinderAdapter.setList(mPhraseBeans);
                }
            });
        });

        mViewModel.getSaveGreetPhraseLiveData().observe(this, resource -> {
            resource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Reloading after a save makes the rows show the choices as the server now
                    // holds them.
                    loadData();
                }
            });
        });

        mViewModel.getUpdateUserSettingLiveData().observe(this, resource -> {
            resource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Without a settings object one is made, keeping auto reply on as a missing
                    // object reads on load.
                    if (mPersonBean.getSettings() == null) {
                        mPersonBean.setSettings(new UserInfoBean.Settings());
                        mPersonBean.getSettings().setIm_auto_reply(1);
                    }
                    // The switch state is read when the reply arrives, not taken from the value
                    // that was sent.
                    mPersonBean.getSettings().setAuto_send_im_greet_switch(binding.swAutoSend.isChecked() ? 1 : 0);
                    SystemConst.setUserInfoBean(mPersonBean);
                    ToastUtils.showShort("修改成功");
                }
            });
        });

        loadData();
    }

    @Override
    protected void loadData() {
        mViewModel.getPhrase();
    }

    @Override
    protected void setListener() {
        binding.titleGreetPhrase.ivLeft.setOnClickListener(v -> finish());
        // Each checked change, whether made by hand or in code, sends its own update request.
        binding.swAutoSend.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.updateUserSettingAutoSendPhrase(isChecked));

        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            IMChatPhraseBean.ChatPhraseBean chatPhraseBean = mPhraseBeans.get(position);
            // The flag is flipped in place so getSelectIds sees the new choice; the row's look
            // changes once the save succeeds and the reload rebuilds the list.
            mPhraseBeans.get(position).setChoose(!chatPhraseBean.isChoose());
            mViewModel.saveGreetPhrase(getSelectIds());
        });
    }

    @Override
    protected ActivityPhraseGreetBinding getViewBinding() {
        return ActivityPhraseGreetBinding.inflate(getLayoutInflater());
    }

    // 已选招呼语的id，逗号分隔
    public String getSelectIds() {
        // Joins the ids of chosen rows in list order; chosen ids 3 and 7 give "3,7", and no chosen
        // rows give an empty string.
        String select = "";
        for (IMChatPhraseBean.ChatPhraseBean chatPhraseBean : mPhraseBeans) {
            if (chatPhraseBean.isChoose()) {
                if (TextUtils.isEmpty(select)) {
                    select += chatPhraseBean.getId();
                } else {
                    select += "," + chatPhraseBean.getId();
                }
            }
        }
        return select;
    }
}
