/*
 * Shows the user's automatic-reply phrases in a list and lets them add, edit, delete or pick one,
 * with a switch that turns the auto-reply setting on or off. initData tints the switch, reads the
 * cached user info to set the switch and list visibility, builds the adapter and registers one
 * observer per view-model result. Each successful save, delete or choose calls loadData, which
 * asks for the phrases again; the phrase observer then refreshes the list and the count on the add
 * button. A switch change goes to the view model, and its result observer writes the new value
 * into the cached user info and shows or hides the list. setListener dereferences mBinderAdapter,
 * which only initData assigns.
 */
package com.zendetor.job.ui.my.settings.autoreply;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityPhraseAutoReplyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class AutoReplyPhraseActivity extends BaseActivity<MainViewModel, ActivityPhraseAutoReplyBinding> {
    /**
     * Static entry point; the caller activity's skipIntent performs the navigation.
     */
    public static void skipTo(BaseActivity activity){
        activity.skipIntent(AutoReplyPhraseActivity.class);
    }
    /**
     * Cached user info taken from SystemConst; the settings result changes it in place and stores
     * it back.
     */
    UserInfoBean mPersonBean;
    /**
     * Most recent phrase list from the server, replaced on each successful fetch.
     */
    List<IMChatPhraseBean.ChatPhraseBean> mPhraseBeans;
    BinderAdapter mBinderAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleGreetPhrase.tvTitle.setText("自动回复语管理");

        // Grey when unchecked and the main theme colour when checked, the same scheme each row's
        // radio button uses.
        ColorStateList colorStateList = MyThemeUtils.createColorStateCheckedList(
                MyUtils.parseColor("#999999"),
                MyThemeUtils.mMainColorRes);
        binding.swAutoReply.setThumbTintList(colorStateList);

        mPersonBean = SystemConst.getUserInfoBean();
        // Auto reply counts as enabled when no settings are present
        boolean isOpen = mPersonBean.getSettings() == null || mPersonBean.getSettings().getIm_auto_reply() == 1;
        binding.swAutoReply.setChecked(isOpen);
        // INVISIBLE rather than GONE, so the list keeps its layout space while auto reply is off.
        binding.rl.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(IMChatPhraseBean.ChatPhraseBean.class,
                new AutoReplyPhraseBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        // On success the AUTO_REPLY list replaces the adapter data.
        mViewModel.getIMChatPhraseLiveData().observe(this, imChatPhraseBeanResource ->
                imChatPhraseBeanResource.handler(new OnCallback<IMChatPhraseBean>() {
            @Override
            public void onSuccess(IMChatPhraseBean data) {
                mPhraseBeans = data.getAUTO_REPLY();
                // The empty layout is set or removed before setList, so an empty result shows the
                // placeholder and a later non-empty one removes it.
                if (mPhraseBeans.size() == 0) {
                    mBinderAdapter.setEmptyView(R.layout.empty);
                } else {
                    mBinderAdapter.removeEmptyView();
                }
                mBinderAdapter.setList(mPhraseBeans);
                // The label shows the count out of 15; for example, 3 phrases give "（3/15）".
                binding.btnAdd.setText("添加自动回复语 （" + mPhraseBeans.size() + "/15）");
            }
        }));
        // The save, delete and choose results each call loadData, so the list is always redrawn
        // from the server's data.
        mViewModel.getImSaveAutoReplyLiveData().observe(this, resource ->
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("保存成功");
                        loadData();
                    }
                }));
        mViewModel.getDeleteChatPhraseLiveData().observe(this, resource ->
                resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("删除成功");
                        loadData();
                    }
                }));

        mViewModel.getChoseAutoReplyLiveData().observe(this, booleanResource ->
                booleanResource.handler(new OnCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        ToastUtils.showShort("设置成功");
                        loadData();
                    }
                }));
        // Reacts only when the result map holds im_auto_reply; other keys in the same result are
        // ignored here.
        mViewModel.getUpdateUserSettingLiveData().observe(this, resource ->
                resource.handler(new OnCallback<HashMap>() {
                    @Override
                    public void onSuccess(HashMap data) {
                        if(data.containsKey("im_auto_reply")){
                            ToastUtils.showShort("修改成功");
                            // The Boolean is stored as 1 or 0; true gives 1, which also makes the
                            // list visible below.
                            int autoReply = ((Boolean) data.get("im_auto_reply")) ? 1 : 0;
                            // With no settings object one is made, keeping the greeting switch
                            // on as a missing object reads on load.
                            if (mPersonBean.getSettings() == null) {
                                mPersonBean.setSettings(new UserInfoBean.Settings());
                                mPersonBean.getSettings().setAuto_send_im_greet_switch(1);
                            }
                            mPersonBean.getSettings().setIm_auto_reply(autoReply);
                            SystemConst.setUserInfoBean(mPersonBean);
                            binding.rl.setVisibility(autoReply==1?View.VISIBLE:View.INVISIBLE);
                        }
                    }
                }));
        // First fetch of the phrases once all observers are registered.
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleGreetPhrase.ivLeft.setOnClickListener(v->{
            finish();
        });
        // Each toggle sends the new state; settings and list visibility change only when the
        // result observer runs.
        binding.swAutoReply.setOnCheckedChangeListener((buttonView, isChecked) ->
                mViewModel.updateUserSettingOfflineAutoReply(isChecked));
        binding.btnAdd.setOnClickListener(v -> {
            // Id 0 with empty text marks a new phrase; editing passes the existing id to the same
            // save call.
            editContent(0, "");
        });
        // Only these three row views report child clicks, and the listener below dispatches on
        // their view id.
        mBinderAdapter.addChildClickViewIds(R.id.rb_default, R.id.iv_edit, R.id.iv_delete);
        mBinderAdapter.setOnItemChildClickListener((adapter, view, position)->{
            // The bean is read from the adapter's current data at the clicked position.
            IMChatPhraseBean.ChatPhraseBean chatPhraseBean =(IMChatPhraseBean.ChatPhraseBean)adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.rb_default) {
                // The chosen flag is not set locally; the reload after success redraws every row's
                // radio state from the server.
                mViewModel.choseAutoReply(chatPhraseBean.getId());
            } else if (id == R.id.iv_delete) {
                deleteContent(chatPhraseBean.getId());
            } else if (id == R.id.iv_edit) {
                editContent(chatPhraseBean.getId(), chatPhraseBean.getContent());
            }
        });
    }

    @Override
    protected ActivityPhraseAutoReplyBinding getViewBinding() {
        return ActivityPhraseAutoReplyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        mViewModel.getPhrase();
    }

    /**
     * Opens a text-input dialog limited to 150 characters and prefilled with preContent; the
     * confirmed text is saved under id, with 0 for a new phrase.
     */
    private void editContent(int id, String preContent) {
        DialogUtils.INSTANCE.showInputContentDialog(getContext(), "添加自动回复语",
                "请输入自动回复语（150字以内）",
                preContent, 150, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String content) {
                        mViewModel.imSaveAutoReply(id, content);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Asks for confirmation first; only the confirm action deletes, and no cancel action is
     * passed.
     */
    private void deleteContent(int id) {
        DialogUtils.INSTANCE.showMessage(getContext(), "提示", "确定删除这条自动回复语吗？",
                "确定删除", "取消", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mViewModel.deleteChatPhrase(id);
                return Unit.INSTANCE;
            }
        }, null);
    }

}
