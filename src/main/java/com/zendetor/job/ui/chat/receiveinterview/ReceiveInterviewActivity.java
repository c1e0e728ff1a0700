/*
 * Lists the user's interview invitations and acts on one when it is tapped. initData binds the
 * adapter, observes the list, accept and reject results, and then loads the invitations. A
 * successful accept or reject reloads the list. Tapping an item with status "0" opens a dialog
 * whose two buttons accept or reject it. Tapping one with "1-3" remembers it and opens the waiting
 * activity for a result. When that result reports joining, the remembered interview's company is
 * called through TRTCCalling.
 */
package com.zendetor.job.ui.chat.receiveinterview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tencent.liteav.trtccalling.TRTCCalling;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.databinding.ActivityMsgListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall.VideoInterviewWaitActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.OnInterviewDetailsPopupListener;

/** The job seeker's interview invitations: a pending one is accepted or rejected, an accepted video one opens the waiting room. */
public class ReceiveInterviewActivity extends BaseActivity<MainViewModel, ActivityMsgListBinding> implements OnInterviewDetailsPopupListener {
    /**
     * Request code that onActivityResult checks to recognise the waiting-room result.
     */
    private static final int REQUEST_VIDEO_ROOM = 1;
    private final BaseBinderAdapter mAdapter = new BaseBinderAdapter();
    /** The interview whose waiting room is open: joining it calls its company. */
    private CompanyInterviewListBean.InterviewBean mJoining;

    @Override
    protected ActivityMsgListBinding getViewBinding() {
        return ActivityMsgListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("面试邀请");
        mAdapter.addItemBinder(CompanyInterviewListBean.InterviewBean.class, new ReceiveInterviewBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAdapter);
        // An empty items list shows the empty view in place of the list.
        mViewModel.getUserInterviewListLiveData().observe(this, r -> r.handler(new OnCallback<CompanyInterviewListBean>() {
            @Override
            public void onSuccess(CompanyInterviewListBean data) {
                mAdapter.setList(data.items);
                binding.tvEmpty.setVisibility(data.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
        // Accept and reject share the Reload callback, so either success fetches the whole list
        // again.
        mViewModel.getAcceptInterviewLiveData().observe(this, r -> r.handler(new Reload()));
        mViewModel.getRejectInterviewLiveData().observe(this, r -> r.handler(new Reload()));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyInterviewListBean.InterviewBean item = (CompanyInterviewListBean.InterviewBean) adapter.getItem(position);
            // A missing status becomes an empty string, which matches neither branch, so the tap
            // does nothing.
            String status = item.status_value == null ? "" : item.status_value.value;
            String id = String.valueOf(item.id);
            if ("0".equals(status)) {
                // The message joins the company name, the interview title (empty when info is
                // null), the date, and either the online-video label or the address.
                String msg = item.company.name + "邀请您参加【" + (item.info == null ? "" : item.info.title) + "】面试\n时间：" + item.date
                        + "\n地点：" + (item.isVideo ? "线上视频面试" : item.address);
                DialogUtils.INSTANCE.showMessage(this, "面试邀请", msg, "接受", "拒绝", () -> confirmInterview(id), () -> rejectInterview(id));
            } else if ("1-3".equals(status)) {
                joinInterviewRoom(item);
            }
        });
    }

    @Override
    protected void loadData() {
        // Requests page 1 with size 100, so only the first hundred invitations are shown.
        mViewModel.getUserInterviewList(1, 100);
    }

    @Override
    public void confirmInterview(String interviewId) {
        mViewModel.acceptInterview(Integer.parseInt(interviewId));
    }

    @Override
    public void rejectInterview(String interviewId) {
        mViewModel.rejectInterview(Integer.parseInt(interviewId));
    }

    @Override
    public void joinInterviewRoom(CompanyInterviewListBean.InterviewBean interviewBean) {
        // Remembered so onActivityResult knows whose company to call; it is not cleared
        // afterwards.
        mJoining = interviewBean;
        VideoInterviewWaitActivity.Companion.skipTo(this, interviewBean.id, interviewBean.company.id, REQUEST_VIDEO_ROOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mJoining is an ordinary field, so if the activity is recreated while the waiting room is
        // open, it is null and no call is made.
        if (requestCode == REQUEST_VIDEO_ROOM && resultCode == VideoInterviewWaitActivity.Companion.getRESULT_JOIN_VIDEO_INTERVIEW() && mJoining != null) {
            TRTCCalling.call(this, mJoining.company.im_user_id, mJoining.company.name);
        }
    }

    /**
     * Success callback that reloads the list. The variant with a message first toasts the server's
     * message.
     */
    private class Reload extends OnCallback<Object> {
        @Override
        public void onSuccess(Object data) {
            loadData();
        }

        @Override
        public void onSuccessFull(Object data, String msg) {
            ToastUtils.showShort(msg);
            // Delegates to onSuccess so the reload happens exactly once.
            onSuccess(data);
        }
    }
}
