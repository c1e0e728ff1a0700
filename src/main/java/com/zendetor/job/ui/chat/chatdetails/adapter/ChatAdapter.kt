/*
 * Renders a one-to-one chat as a RecyclerView list of Tencent IM messages, picking a row layout
 * per message and filling it from the message or from the custom payload parsed by
 * IMUtils.formatChatConvBean. The type delegate set up in init maps each message to one of six
 * layouts: revoke notice, job card, resume card, interview confirmation, sent bubble or received
 * bubble. convert then dispatches on that view type. Sent and received bubbles get a freshly
 * inflated content view placed in a FrameLayout, plus an avatar, a send status for the user's own
 * messages, and an optional time header. User actions are passed to the ChatItemChildListener
 * given through setChatItemChildListener.
 */
package com.zendetor.job.ui.chat.chatdetails.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.IMChatConvBean
import com.zendetor.job.databinding.ItemChatMsgCvBinding
import com.zendetor.job.databinding.ItemChatMsgImageBinding
import com.zendetor.job.databinding.ItemChatMsgInviteApplyJobBinding
import com.zendetor.job.databinding.ItemChatMsgInviteInterviewBinding
import com.zendetor.job.databinding.ItemChatMsgLocationBinding
import com.zendetor.job.databinding.ItemChatMsgTextBinding
import com.zendetor.job.ui.chat.IMUtils
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.MyThemeUtils
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * mToImUserAvatar is the peer's avatar URL. It is loaded on every received bubble and on the
 * resume card.
 */
class ChatAdapter(private val mToImUserAvatar: String) : BaseDelegateMultiAdapter<V2TIMMessage?, BaseViewHolder>() {

    /**
     * View-type ids. They must stay distinct, and each must be registered with a layout in init
     * for its row to inflate.
     */
    companion object {
        //岗位信息
        private const val TYPE_JOB_INFO = 1000

        //简历信息
        private const val TYPE_RESUME_INFO = 1005

        //发送
        private const val TYPE_SENDER = 1001

        //接收
        private const val TYPE_RECEIVER = 1002

        //确认面试消息
        private const val TYPE_CONFIRM_INTERVIEW = 1004

        //消息撤回
        private const val TYPE_MSG_REVOKE = 1006
    }

    /**
     * Read once at construction from SystemConst, so a change of account needs a new adapter. It
     * decides which side's avatar is shown, which detail screen an avatar tap opens, and whether
     * invitation cards show a status row or an action button.
     */
    private var isCurrentCompanyUser: Boolean = false //是否为当前是企业用户
    /**
     * Receives every tap and long-press. Some handlers call it with !!, so it must be set before
     * those rows can be clicked.
     */
    private var mChatItemChildListener: ChatItemChildListener? = null
    /**
     * The signed-in user's avatar URL, or "" when no user info is stored. It is used for the
     * user's own bubbles when the account is not a company account.
     */
    private var mMyAvatar: String = ""

    init {
        // The user info is read before the delegate is installed so that getItemType already sees
        // the final isCurrentCompanyUser.
        val userInfoBean = SystemConst.getUserInfoBean()
        isCurrentCompanyUser = userInfoBean?.isCompanyAccount ?: false
        mMyAvatar = userInfoBean?.avatar ?: ""
        //按消息类型区分条目布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<V2TIMMessage?>() {
            // Payloads are parsed again on each call, and again in convert. A null item, or an
            // element type other than text or custom, returns 0.
            override fun getItemType(data: List<V2TIMMessage?>, position: Int): Int {
                val v2TIMMessage = data[position] ?: return 0
                val isSelf = v2TIMMessage.isSelf
                // Only custom messages normally yield a bean. For a plain text message it is
                // expected to be null, so such a message falls to the sender/receiver branch.
                val formatChatConvBean = IMUtils.formatChatConvBean(v2TIMMessage)


                // Revoked messages take precedence over every element type, so a revoked custom
                // JOB card still renders as the revoke notice. The locally revoked status is routed to the
                // same layout as the parsed isRevoked flag.
                return if (formatChatConvBean?.isRevoked == true || v2TIMMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                    TYPE_MSG_REVOKE
                } else {
                    when (v2TIMMessage.elemType) {
                        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                            // Plain text goes to the sender or receiver bubble depending on who
                            // sent it.
                            if (isSelf) TYPE_SENDER else TYPE_RECEIVER
                        }
                        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                            // A custom message whose payload does not parse still gets a bubble.
                            // convert then shows its textElem text, or "" when that is absent.
                            if (formatChatConvBean == null) {
                                if (isSelf) {
                                    TYPE_SENDER
                                } else {
                                    TYPE_RECEIVER
                                }
                            } else {
                                // A JOB payload becomes a resume card only when the peer sent it,
                                // the user is a company, and the resume has a non-empty name.
                                // Every other JOB message, including the user's own, is a plain
                                // job card.
                                if ("JOB" == formatChatConvBean.type) {
                                    //当前为企业用户，对方发来的带简历的岗位消息
                                    if (!v2TIMMessage.isSelf && isCurrentCompanyUser && !isSelf) {
                                        if (!TextUtils.isEmpty(formatChatConvBean.resume?.name)) {
                                            TYPE_RESUME_INFO
                                        } else {
                                            TYPE_JOB_INFO
                                        }
                                    } else {
                                        TYPE_JOB_INFO
                                    }
                                } else if ("CONFIRM_INTERVIEW" == formatChatConvBean.type) {
                                    TYPE_CONFIRM_INTERVIEW
                                } else if (isSelf) {
                                    TYPE_SENDER
                                } else {
                                    TYPE_RECEIVER
                                }
                            }

                        }
                        else -> 0
                    }
                }


            }
        })

        // The delegate installed just above receives the layout for each view type. A type
        // returned by getItemType with no entry here has no layout.
        getMultiTypeDelegate()
            ?.addItemType(TYPE_JOB_INFO, R.layout.item_chat_msg_job_info)
            ?.addItemType(TYPE_RESUME_INFO, R.layout.item_chat_msg_resume_info)
            ?.addItemType(TYPE_SENDER, R.layout.item_chat_msg_base_send)
            ?.addItemType(TYPE_RECEIVER, R.layout.item_chat_msg_base_receive)
            ?.addItemType(TYPE_CONFIRM_INTERVIEW, R.layout.item_chat_msg_confirm)
            ?.addItemType(TYPE_MSG_REVOKE, R.layout.item_chat_msg_revoke)
    }

    /**
     * Pass null to stop delivering clicks. Handlers that use ?. then do nothing, but those that
     * use !! will throw.
     */
    fun setChatItemChildListener(chatItemChildListener: ChatItemChildListener?) {
        this.mChatItemChildListener = chatItemChildListener
    }

    /**
     * convert relies on helper.itemViewType already reflecting the decision made in getItemType,
     * so the payload checks are not repeated here.
     */
    override fun convert(helper: BaseViewHolder, item: V2TIMMessage?) {
        item ?: return
        val isSelf = item.isSelf
        //如果为自定义消息就将其转为ChatConvBean
        var chatConvBean: IMChatConvBean? = null
        if (item.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Only custom messages are parsed, so chatConvBean stays null for text messages and
            // they take the text path below.
            chatConvBean = IMUtils.formatChatConvBean(item)
        }
        if (helper.itemViewType == TYPE_JOB_INFO) {
            if (chatConvBean != null) {
                setJobInfo(helper, chatConvBean, getItemPosition(item))
            }
        } else if (helper.itemViewType == TYPE_RESUME_INFO) {
            if (chatConvBean != null) {
                setResumeInfo(helper, chatConvBean, item.timestamp, getItemPosition(item))
            }
        } else if (helper.itemViewType == TYPE_CONFIRM_INTERVIEW) {
            // TYPE_CONFIRM_INTERVIEW is assigned only when the parsed bean is non-null, which is
            // what the !! relies on.
            setConfirmInterview(helper, isSelf, chatConvBean!!.fromMsgNum)
        } else if (helper.itemViewType == TYPE_MSG_REVOKE) {
            setRevokeMessage(helper, isSelf)
        } else {
            // Bubble path. The position is read once and shared by the content view, the click
            // listeners and the time header.
            val itemPosition = getItemPosition(item)
            //1.设置消息内容
            var mContentView: View? = null
            //不是自定义消息时按文字消息展示
            mContentView = if (chatConvBean == null) {
                val content = item.textElem?.text ?: ""
                setTextContent(content, isSelf, helper.itemView, itemPosition)
            } else {
                when (chatConvBean.type) {
                    "IMAGE" -> {
                        setImageInfo(chatConvBean, itemPosition, isSelf)
                    }
                    "LOCATION" -> {
                        setLocationInfo(chatConvBean, helper.itemView, itemPosition)
                    }
                    "VIDEO_CALL" -> {
                        setVideoCallInfo(chatConvBean, helper.itemView, isSelf, itemPosition)
                    }
                    "INVITE_APPLY" -> {
                        setInviteApplyJobInfo(chatConvBean, itemPosition)
                    }
                    "APPLY_JOB" -> {
                        setApplyJobInfo(chatConvBean, itemPosition)
                    }
                    "INVITE_VIDEO_INTERVIEW" -> {
                        //视频面试邀请
                        setInviteInterviewInfo(chatConvBean, true, itemPosition)
                    }
                    "INVITE_INTERVIEW" -> {
                        //线下面试邀请
                        setInviteInterviewInfo(chatConvBean, false, itemPosition)
                    }
                    else -> {
                        // Unrecognised custom types show the literal placeholder text instead of
                        // leaving the bubble empty.
                        setTextContent("未知消息", isSelf, helper.itemView, itemPosition)
                    }
                }
            }
            //2.设置头像
            var mIvAvatarUrl: String = ""
            // Own messages show the company logo for company accounts and the personal avatar
            // otherwise. Received messages always show the peer avatar passed in the constructor.
            if (isSelf) {
                if (isCurrentCompanyUser) {
                    mIvAvatarUrl = SystemConst.getCompanyBean()?.logo?.url ?: ""
                } else {
                    mIvAvatarUrl = mMyAvatar ?: ""
                }
            } else {
                mIvAvatarUrl = mToImUserAvatar
            }
            ImgUtils.loadCircle(context, mIvAvatarUrl, helper.getView(R.id.iv_item_avatar), R.drawable.avatat_default_circle)
            // Only received bubbles get an avatar click. This is enough because sender and
            // receiver are separate view types, so a receiver holder never binds one of the user's
            // own messages.
            if (!isSelf) {
                helper.getView<View>(R.id.iv_item_avatar).setOnClickListener {
                    if (isSelf) {
                        return@setOnClickListener
                    }
                    // A company user tapping the peer opens the peer's resume, and a personal user
                    // opens the company. Both calls pass a null bean and only the position.
                    if (isCurrentCompanyUser) {
                        mChatItemChildListener?.onSkipResumeDetailsListener(null, itemPosition)
                    } else {
                        mChatItemChildListener?.onSkipCompanyDetailsListener(null, itemPosition)
                    }
                }
            }


            //3.设置头像上方消息参数
            val mFlContent = helper.getView<FrameLayout>(R.id.chat_item_layout_content)
            //View回收以及清除操作
            if (mFlContent.childCount > 0) {
                mFlContent.removeViewAt(0)
            }
            if (mContentView != null) {
                mFlContent.addView(mContentView)
            }

            //4.设置消息发送状态（只有自己发送的消息才会处理此参数）
            if (isSelf) {
                setStatus(helper, item)
            }

            //5.设置时间
            setTimeText(helper, item, itemPosition)

        }

    }

    /**
     * 岗位信息
     */
    private fun setJobInfo(helper: BaseViewHolder, chatConvBean: IMChatConvBean, position: Int) {
        // Nothing is bound when the payload has no jobInfo, so a recycled holder keeps whatever
        // the previous card showed.
        val jobInfo = chatConvBean.jobInfo
        if (jobInfo != null) {
            helper.setText(R.id.tv_cv_title, jobInfo.title)
            helper.setText(R.id.tv_job_price, jobInfo.salary_display)
            helper.setText(R.id.tv_job_company, jobInfo.company_name)
            val tags = helper.getView<LabelsView>(R.id.lv_tags)
            val labels: MutableList<String> = ArrayList()
            // Labels keep the order region, work years, education, and empty fields are skipped.
            // For example, region "A", empty work years and education "B" give two labels, "A" and
            // "B".
            if (!TextUtils.isEmpty(jobInfo.region)) {
                labels.add(jobInfo.region!!)
            }
            if (!TextUtils.isEmpty(jobInfo.work_years)) {
                labels.add(jobInfo.work_years!!)
            }
            if (!TextUtils.isEmpty(jobInfo.edu)) {
                labels.add(jobInfo.edu!!)
            }
            tags.setLabels(labels)
            // The whole card opens job details with the parsed bean and the adapter position.
            helper.getView<View>(R.id.cl_job_info).setOnClickListener { v: View? -> mChatItemChildListener!!.onSkipJobDetailsListener(chatConvBean, position) }
        }
    }

    /**
     * UI，简历信息
     */
    private fun setResumeInfo(helper: BaseViewHolder, chatConvBean: IMChatConvBean, timeAt: Long, position: Int) {
        // resume is null-checked with let below. The time line, job title and salary are bound
        // even when resume is null.
        val resume = chatConvBean.resume

        //岗位信息
        val jobInfo = chatConvBean.jobInfo
        val ivIcon = helper.getView<ImageView>(R.id.iv_user_icon)
        ImgUtils.loadCircle(context, mToImUserAvatar, ivIcon)
        // setGone hides a field only when its value is blank, and age only when it is null. This
        // is needed because a recycled card may have hidden a field that this resume fills.
        resume?.let { item ->
            //姓名
            helper.setGone(R.id.tv_user_name, item.name?.isBlank() == true)
            helper.setText(R.id.tv_user_name, item.name)

            //年龄
            helper.setGone(R.id.tv_user_age, item.age == null)
            helper.setText(R.id.tv_user_age, "${item.age}岁")

            //工作经验
            helper.setGone(R.id.tv_user_year, item.work_exp_value?.isBlank() == true)
            helper.setText(R.id.tv_user_year, item.work_exp_value)

            //学历
            helper.setGone(R.id.tv_user_edu, item.edu_value?.isBlank() == true)
            helper.setText(R.id.tv_user_edu, item.edu_value)

            //入职时间
            helper.setGone(R.id.tv_user_job_instant, item.job_instant_value?.isBlank() == true)
            helper.setText(R.id.tv_user_job_instant, item.job_instant_value)

            //期望职位
            if (item.infoCateforyArrObj != null && item.infoCateforyArrObj.size > 0) {
                val builder = StringBuilder()
                for (i in 0 until item.infoCateforyArrObj.size) {
                    if (i == item.infoCateforyArrObj.size - 1) {
                        builder.append(item.infoCateforyArrObj[i])
                    } else {
                        builder.append(item.infoCateforyArrObj[i])
                        builder.append(" / ")
                    }
                }
                helper.setGone(R.id.cl_user_job, false)
                helper.setText(R.id.tv_user_job, builder.toString())
            } else {
                helper.setGone(R.id.cl_user_job, true)
            }

            //教育经历
            if (item.resumeEduInfo != null) {
                helper.setGone(R.id.cl_user_edu, false)
                helper.setText(R.id.tv_user_school, item.resumeEduInfo.school + " · " + (item.resumeEduInfo.major ?: ""))
            } else {
                helper.setGone(R.id.cl_user_edu, true)
            }

        }

        // The message timestamp is formatted by FormatDateUtils and followed by a fixed phrase, so
        // the header reads as the time the peer started the conversation about this job.
        helper.setText(R.id.tv_user_time, FormatDateUtils.translateDate(timeAt) + " 向您就以下职位发起沟通")
        helper.setText(R.id.tv_job_title, jobInfo?.title ?: "")
        helper.setText(R.id.tv_job_price, jobInfo?.salary_display ?: "")
        //跳转简历信息
        helper.getView<View>(R.id.cl_resume_info).setOnClickListener {
            mChatItemChildListener?.onSkipResumeDetailsListener(chatConvBean, position)
        }
    }

    /**
     * 设置文字消息
     */
    private fun setTextContent(text: String, isSelf: Boolean, view: View, position: Int): View {
        // It is inflated without a parent, so the caller must add the returned root to a
        // container. Video-call bubbles and fallback bubbles reuse it too.
        val bind = ItemChatMsgTextBinding.inflate(LayoutInflater.from(context))

        bind.tvMsgText.text = text
        if (isSelf) {
            bind.llText.gravity = Gravity.END
            bind.tvMsgText.setBackgroundResource(R.drawable.shape_chat_message_send_bg)
            bind.tvMsgText.setTextColor(ContextCompat.getColor(context, R.color.color_FEFFFE))
            // Only the sent bubble's background is recoloured through MyThemeUtils. Received
            // bubbles keep the drawable's own colour.
            MyThemeUtils.setShapeColor(bind.tvMsgText.background)
        } else {
            bind.llText.gravity = Gravity.START
            bind.tvMsgText.setBackgroundResource(R.drawable.shape_chat_message_receive_bg)
            bind.tvMsgText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
        bind.tvMsgText.setOnLongClickListener {
            // The long-press is consumed only if the listener returns true. When no listener is
            // set it returns false, so the event is not consumed.
            mChatItemChildListener?.onTextLongClickListener(view, position) ?: false

        }
        return bind.root
    }

    /**
     * 设置邀请投递简历消息
     */
    private fun setInviteApplyJobInfo(chatConvBean: IMChatConvBean, position: Int): View {
        val jobInfo = chatConvBean.jobInfo
        val bind = ItemChatMsgInviteApplyJobBinding.inflate(LayoutInflater.from(context))
        bind.tvJobName.text = jobInfo.title
        bind.tvJobPrice.text = jobInfo.salary_display
        // All three fields are joined with " | " and none are checked for empty values, unlike the
        // labels in setJobInfo.
        bind.tvJobTags.text = jobInfo.region + " | " + jobInfo.work_years + " | " + jobInfo.edu


        // Company users only ever see a status row: delivered or waiting. They never see the send
        // button, because only the invited side can answer.
        if (isCurrentCompanyUser) {
            //如果为公司用户
            bind.clJobState.visibility = View.VISIBLE
            bind.btnSendCv.visibility = View.GONE
            if (chatConvBean.isReceiveInvitation) {
                bind.tvJobState.text = "已投递简历"
                bind.tvJobState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4BB59D
                    )
                )
            } else {
                bind.tvJobState.text = "等待对方投递"
                bind.tvJobState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_999999
                    )
                )
            }

        } else {
            //如果为个人用户
            if (chatConvBean.isReceiveInvitation) {
                bind.tvJobState.text = "已投递简历"
                bind.tvJobState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4BB59D
                    )
                )
                bind.clJobState.visibility = View.VISIBLE
                bind.btnSendCv.visibility = View.GONE
            } else {
                bind.clJobState.visibility = View.GONE
                bind.btnSendCv.visibility = View.VISIBLE
                bind.btnSendCv.setOnClickListener {
                    mChatItemChildListener!!.onReceiveResumeSendListener(chatConvBean, position)
                }
            }
        }

        // The job summary opens job details for either role. It uses !!, so the listener must
        // already be set.
        bind.clJobInfo.setOnClickListener {
            mChatItemChildListener!!.onSkipJobDetailsListener(chatConvBean, position)
        }
        return bind.root
    }

    private fun setApplyJobInfo(chatConvBean: IMChatConvBean, position: Int): View {
        val resume = chatConvBean.resume
        val bind = ItemChatMsgCvBinding.inflate(LayoutInflater.from(context))
        // The title is the resume name plus a suffix, and the second line shows the name again.
        // Both need resume to be non-null in the parsed bean.
        bind.tvCvName.text = "${resume.name}的简历"
        bind.tvCvJobName.text = resume.name
        bind.tvCvJobIntroduction.text = resume.catalog
        bind.clCv.setOnClickListener {
            mChatItemChildListener!!.onSkipResumeDetailsListener(chatConvBean, position)
        }

        return bind.root
    }

    /**
     * 邀请面试
     * isVideo：true为视频面试，false为线下面试
     */
    private fun setInviteInterviewInfo(chatConvBean: IMChatConvBean, isVideo: Boolean, position: Int): View {
        // The same layout serves video and in-person invitations. Only the icon and the title
        // depend on isVideo.
        val interviewLog = chatConvBean.interviewLog
        val bind = ItemChatMsgInviteInterviewBinding.inflate(LayoutInflater.from(context))
        bind.ivTitleIcon.setImageResource(
            if (isVideo) {
                R.drawable.ic_video_black
            } else {
                R.drawable.ic_message_black
            }
        )
        bind.tvTitleText.text = if (isVideo) "视频面试邀请" else "线下面试邀请"
        bind.tvInterviewTime.text = interviewLog.date
        bind.tvInterviewAddress.text = interviewLog.address
        //联系电话
        val mobile = interviewLog.mobile ?: interviewLog.phone
        bind.tvInterviewer.text = "${interviewLog.contact_name ?: ""}${if (mobile != null) "(${mobile})" else ""}"
        //Remark
        if (TextUtils.isEmpty(interviewLog.remark)) {
            bind.tvRemark.visibility = View.GONE
            bind.ivRemark.visibility = View.GONE
        } else {
            bind.tvRemark.visibility = View.VISIBLE
            bind.ivRemark.visibility = View.VISIBLE
            bind.tvRemark.text = interviewLog.remark
        }
        // This is the same role split as the apply-job card. Companies see accepted or waiting,
        // and a personal user who has not accepted gets an accept button wired to
        // onReceiveInvitationListener.
        if (isCurrentCompanyUser) {
            //如果为公司用户
            bind.clJobState.visibility = View.VISIBLE
            bind.btnReceiveInvitation.visibility = View.GONE
            if (chatConvBean.isReceiveInvitation) {
                bind.tvJobState.text = "已接收邀请"
                bind.tvJobState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4BB59D
                    )
                )
            } else {
                bind.tvJobState.text = "等待对方接收"
                bind.tvJobState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_999999
                    )
                )
            }

        } else {
            //如果为个人用户
            if (chatConvBean.isReceiveInvitation) {
                //如果已接收邀请
                bind.tvJobState.text = "已接收邀请"
                bind.tvJobState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4BB59D
                    )
                )
                bind.clJobState.visibility = View.VISIBLE
                bind.btnReceiveInvitation.visibility = View.GONE
            } else {
                bind.clJobState.visibility = View.GONE
                bind.btnReceiveInvitation.visibility = View.VISIBLE
                bind.btnReceiveInvitation.setOnClickListener {
                    mChatItemChildListener!!.onReceiveInvitationListener(chatConvBean, position)
                }
            }
        }
        return bind.root
    }

    /**
     * 面试确认信息UI
     */
    private fun setConfirmInterview(helper: BaseViewHolder, isSelf: Boolean, fromMsgNum: String) {
        // Only the wording depends on the sender. fromMsgNum is passed in but not shown.
        helper.setText(R.id.tv_msg_text, if (isSelf) "您已接受面试邀请" else "对方已接受面试邀请")
    }

    /**
     * 设置定位信息
     */
    private fun setLocationInfo(chatConvBean: IMChatConvBean, view: View, position: Int): View {
        // A tap opens the location detail and a long-press is reported with the whole row view. A
        // missing listener leaves the long-press unconsumed.
        val bind = ItemChatMsgLocationBinding.inflate(LayoutInflater.from(context))
        bind.tvTitle.text = chatConvBean.name
        bind.tvAddress.text = chatConvBean.address ?: ""
        bind.llLocation.setOnClickListener {
            mChatItemChildListener?.onSkipLocationDetailListener(chatConvBean, position)
        }
        bind.llLocation.setOnLongClickListener {
            mChatItemChildListener?.onLocationLongClickListener(view, position) ?: false
        }
        return bind.root
    }

    /**
     * 视频通话UI
     */
    private fun setVideoCallInfo(chatConvBean: IMChatConvBean, view: View, isSelf: Boolean, position: Int): View {
        // A call record is drawn as an ordinary text bubble with the call's message. When there is
        // no call bean or no message, it falls back to the unknown-message text.
        val message = chatConvBean.videoCallBean?.message
        return setTextContent(message ?: "未知消息", isSelf, view, position)
    }


    /**
     * 设置图片信息
     */
    private fun setImageInfo(chatConvBean: IMChatConvBean, position: Int, isSelf: Boolean): View {
        val bind = ItemChatMsgImageBinding.inflate(LayoutInflater.from(context))
        // Glide loads the payload URL straight into the bubble's ImageView. A tap opens the
        // full-screen viewer on that same URL.
        Glide.with(context)
            .load(chatConvBean.url)
            .into(bind.ivImage)
        bind.ivImage.setOnClickListener {
            DialogUtils.showImageViewer(context, bind.ivImage, chatConvBean.url)
        }
        return bind.root
    }


    /**
     * 处理发送方消息的发送状态
     */
    private fun setStatus(helper: BaseViewHolder, message: V2TIMMessage) {
        // 判断是否展示发送中的 ProgressBar
        helper.setGone(R.id.pb_sending, true)
        // 判断是否显示消息已读回执
        helper.setGone(R.id.tv_read, true)
        // 判断是否展示发送失败的感叹号
        helper.setGone(R.id.iv_send_fail, true)
        // All three indicators were hidden above because the holder is recycled. Exactly one is
        // shown, in the priority sending, then failed, then read, then unread.
        if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
            helper.setGone(R.id.pb_sending, false)
        } else if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
            helper.setGone(R.id.iv_send_fail, false)
        } else if (message.isPeerRead) {
            helper.setGone(R.id.tv_read, false)
            helper.setTextColor(R.id.tv_read, ContextCompat.getColor(context, R.color.color_999999))
            helper.setText(R.id.tv_read, "已读")
        } else {
            helper.setGone(R.id.tv_read, false)
            // Unread uses the app theme's main colour, while read uses grey.
            helper.setTextColor(R.id.tv_read, MyThemeUtils.mMainColorRes)
            helper.setText(R.id.tv_read, "未读")
        }
    }

    /**
     * 处理时间
     */
    private fun setTimeText(helper: BaseViewHolder, message: V2TIMMessage, position: Int) {
        val timeString: String
        // Positions 0 and 1 always show their time. After that, a header appears only when the gap
        // from the previous message's timestamp is at least 60 * 5 = 300. For example, 1000 then
        // 1200 is a gap of 200, so the header is hidden.
        if (data.size > 1 && position > 1) {
            val preMessage = data[position - 1]
            // A null previous item counts as time 0, so the gap is large and the header is shown.
            val preTime = preMessage?.timestamp ?: 0L
            val nowTime = message.timestamp
            timeString = if (nowTime - preTime < 60 * 5) {//如果两个相隔超过五分钟显示消息时间
                ""
            } else {
                FormatDateUtils.translateDate(message.timestamp)
            }
        } else {
            timeString = FormatDateUtils.translateDate(message.timestamp)
        }
        // A blank string hides the time view. That view is also reused on recycled rows, so it
        // must be reset in both branches.
        if (timeString.isBlank()) {
            helper.setGone(R.id.item_tv_time, true)
        } else {
            helper.setGone(R.id.item_tv_time, false)
            helper.setText(R.id.item_tv_time, timeString)
        }
    }

    private fun setRevokeMessage(helper: BaseViewHolder, isSelf: Boolean) {
        // The wording depends only on who sent the message. The content of the revoked message is
        // never shown.
        helper.setText(R.id.item_tv_revoke, "${if (isSelf) "你" else "对方"}撤回了一条消息")

    }
}
