/*
 * Shows a waiting screen before a video interview and sets its prompt texts and button from a room
 * status. The status comes from the launch extras, or, when it is missing or zero, from polling
 * the view model every 5 seconds, with each observed room response re-rendering the screen.
 * Depending on the status, the button sends a reminder to the company, returns a join result to
 * the launcher, or goes back. The polling timer runs on its own thread and is cancelled in
 * onDestroy.
 */
package com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.VideoInterviewRoomBean
import com.zendetor.job.databinding.ActivityVideoInterviewWaitBinding
import com.zendetor.job.ui.MainViewModel
import java.util.Timer
import java.util.TimerTask

class VideoInterviewWaitActivity : BaseActivity<MainViewModel, ActivityVideoInterviewWaitBinding>() {
    private var mInfoApplyLogId = 0
    private var mCompanyId = 0
    private var mTimer: Timer? = null
    /**
     * Becomes true only after a reminder request succeeds. Until then, every tap in status 11
     * sends another request.
     */
    internal var mIsNotice = false
    override fun setListener() {
        binding.title.ivLeft.setOnClickListener { onBackPressed() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.tvTitle.text = "视频面试"
        val bundle = intent.extras
        // Stays 0 when there are no extras or no "status" key, and 0 selects polling below. An
        // explicit status of 0 therefore also leads to polling, not straight to the join view.
        var status = 0
        if (null != bundle) {
            status = bundle.getInt("status")
            mInfoApplyLogId = bundle.getInt("infoApplyLogId", 0)
            mCompanyId = bundle.getInt("companyId", 0)
        }
        // Observers are attached before polling starts, so each room response re-renders the view.
        initDataCallBack()
        if (status != 0) {
            setStatusView(status)
        } else {
            getApplyVideoCallRoomInfo()
        }
    }

    private fun initDataCallBack() {
        mViewModel.videoCallRoomInfoLiveData.observe(this) { videoInterviewRoomBeanResource ->
            videoInterviewRoomBeanResource.handler(object : OnCallback<VideoInterviewRoomBean?>() {
                override fun onSuccess(data: VideoInterviewRoomBean?) {
                    // Responses that arrive while the activity is finishing are ignored.
                    if (this@VideoInterviewWaitActivity.isFinishing) return
                    if (data != null) {
                        setStatusView(data.status)
                    }
                }
            })
        }
        mViewModel.noticeCompanyVideoInterviewLiveData.observe(this) { noticeResource ->
            noticeResource.handler(object : OnCallback<Any>() {
                override fun onSuccess(data: Any) {
                    mIsNotice = true
                    ToastUtils.showShort("已通知面试官")
                }
            })
        }
    }

    /**
     * @param status 房间状态：0、12=可进入面试间，11=面试官不在房间，其他=有其他求职者正在面试
     */
    internal fun setStatusView(status: Int) {
        // For example, status 11 shows the reminder button, 12 or 0 shows the join button, and any
        // other value such as 5 shows the come-back-later view. Each call replaces the button's
        // click listener, so repeated polls simply re-render.
        when (status) {
            11 -> {
                binding.tvPromptTitle.text = "面试官不在房间"
                binding.tvPromptContent.text = "点击下方按钮提醒企业来面试"
                binding.btn.text = "提醒面试"
                binding.btn.setOnClickListener {
                    if (mIsNotice) {
                        ToastUtils.showShort("面试官已收到提醒，请耐心等待")
                    } else {
                        mViewModel.noticeCompanyVideoInterview(mCompanyId)
                    }
                }
            }
            12, 0 -> {
                binding.tvPromptTitle.text = "面试间已空闲"
                binding.tvPromptContent.text = "请抓紧时间进入面试间"
                binding.btn.text = "立即进入"
                binding.btn.setOnClickListener {
                    // The result code tells the launching activity's result handling that the user
                    // chose to join now.
                    setResult(RESULT_JOIN_VIDEO_INTERVIEW)
                    finish()
                }
            }
            else -> {
                binding.tvPromptTitle.text = "当前有其他求职者正在面试"
                binding.tvPromptContent.text = "您可以选择等待或稍后再来看看"
                binding.btn.text = "稍等再来"
                binding.btn.setOnClickListener { onBackPressed() }
            }
        }
    }

    override fun loadData() {

    }

    override fun getViewBinding(): ActivityVideoInterviewWaitBinding {
        return ActivityVideoInterviewWaitBinding.inflate(layoutInflater)
    }

    private fun getApplyVideoCallRoomInfo() {
        mTimer = Timer()
        // Fires first with no delay and then every 5000 ms on the Timer's background thread.
        // Results reach the screen only through the LiveData observers.
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (isFinishing) return
                mViewModel.getApplyVideoCallRoomInfo(mInfoApplyLogId)
            }
        }, 0, 5000)
    }

    override fun onDestroy() {
        // Without this cancel, the timer thread would keep requesting room info after the activity
        // is destroyed.
        if (mTimer != null) mTimer!!.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Passes no status, so the screen polls room info for infoApplyLogId.
         */
        fun skipTo(
            activity: BaseActivity<*, *>,
            infoApplyLogId: Int, companyId: Int,requestCode: Int,
        ) {
            val bundle = Bundle()
            bundle.putInt("infoApplyLogId", infoApplyLogId)
            bundle.putInt("companyId", companyId)
            activity.skipIntentForResult(VideoInterviewWaitActivity::class.java, bundle, requestCode)
        }

        /**
         * Uses request code 0 and leaves infoApplyLogId at 0. A status of 0 passed here still
         * falls through to polling with that zero id.
         */
        fun skipTo(activity: BaseActivity<*, *>, status: Int, companyId: Int) {
            val bundle = Bundle()
            bundle.putInt("status", status)
            bundle.putInt("companyId", companyId)
            activity.skipIntentForResult(VideoInterviewWaitActivity::class.java, bundle, 0)
        }

        /**
         * Declared as a mutable var. The join button in setStatusView reads it as the result code.
         */
        var RESULT_JOIN_VIDEO_INTERVIEW = 1001
    }
}
