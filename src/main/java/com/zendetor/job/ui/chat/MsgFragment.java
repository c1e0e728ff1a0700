/*
 * Shows the account's IM conversation list and opens a chat for the tapped row; a job seeker also
 * gets entries to browsing records and received interviews. loadData is the single refresh path.
 * When someone is signed in it logs in to IM and fetches the conversations; otherwise it shows an
 * empty list. It runs on resume, when the fragment becomes visible again, and whenever the SDK
 * reports a conversation change while the view exists and is not hidden.
 */
package com.zendetor.job.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.FragmentMsgBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.chatdetails.ChatActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;

import java.util.ArrayList;
import java.util.List;

/** The messages tab: the account's IM conversations, newest first; a job seeker also has browsing records and interviews. */
public class MsgFragment extends BaseFragment<MainViewModel, FragmentMsgBinding> {
    private final BaseBinderAdapter mAdapter = new BaseBinderAdapter();
    /**
     * Added in initData and removed in onDestroyView, so SDK updates reach the fragment only while
     * its view exists.
     */
    private final V2TIMConversationListener mConversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            // Changes that arrive while the fragment is hidden are ignored; onHiddenChanged
            // reloads once it is shown again.
            if (binding != null && !isHidden()) loadData();
        }
    };

    @Override
    protected FragmentMsgBinding getViewBinding() {
        return FragmentMsgBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each row item is a V2TIMConversation, so the binder is keyed on that class and
        // getConversations results can be set directly.
        mAdapter.addItemBinder(V2TIMConversation.class, new MsgConversationBinder());
        binding.rvConv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvConv.setAdapter(mAdapter);
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
    }

    @Override
    protected void setListener() {
        binding.tvBrowse.setOnClickListener(v -> skipIntent(BrowsingRecordsActivity.class, null));
        binding.tvInterview.setOnClickListener(v -> skipIntent(ReceiveInterviewActivity.class, null));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2TIMConversation conv = (V2TIMConversation) adapter.getItem(position);
            // The empty job id and company name mean ChatActivity.setConvInfo never asks to bind a
            // job for a chat opened from this list.
            ChatActivity.skipTo(requireActivity(), conv.getUserID(), "", conv.getShowName(), "", conv.getFaceUrl());
        });
    }

    @Override
    protected void loadData() {
        // The job-seeker entries are shown or hidden again on every load, so they follow the
        // current account type.
        binding.llPersonEntry.setVisibility(isPersonAccount() ? View.VISIBLE : View.GONE);
        // When signed out, the list is cleared and the empty text is shown without calling IM.
        if (TextUtils.isEmpty(SystemConst.getToken()) || SystemConst.getUserInfoBean() == null) {
            show(new ArrayList<>());
            return;
        }
        IMUtils.login();
        IMUtils.getConversations(this::show);
    }

    private void show(List<V2TIMConversation> list) {
        // getConversations answers asynchronously, so the list is dropped if binding is null by
        // the time it arrives.
        if (binding == null) return;
        mAdapter.setList(list);
        // An empty list, including the signed-out case, shows the empty text instead of rows.
        binding.tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden behind another tab, so it reloads only
        // when visible; onHiddenChanged covers switching back.
        if (!isHidden()) loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) loadData();
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
        super.onDestroyView();
    }
}
