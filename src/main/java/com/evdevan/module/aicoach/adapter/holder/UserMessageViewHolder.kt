/*
 * Shows one user chat message: it picks the bubble text and an optional tag card from the
 * message's metadata and category, then folds long text to seven lines with an expand toggle, and
 * shows a progress bar or a retry button according to the send status. The holder does not store
 * the expand state. It reads message.isExpanded and reports clicks through onToggleExpand with the
 * adapter position, so the owner must flip that flag and rebind for the change to show. A retry
 * click hands the message content and position to onRetrySend.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.workoutIdToInt
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.ui.TrainingButtonType
import com.evdevan.module.aicoach.databinding.ItemAiChatUserMessageBinding
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * Both callbacks are nullable. When one is null, the matching click is still handled but does
 * nothing.
 */
class UserMessageViewHolder(
    private val binding: ItemAiChatUserMessageBinding,
    private val onRetrySend: ((String, Int) -> Unit)?,
    private val onToggleExpand: ((Int) -> Unit)? = null
) : BaseHolder<AIChatMessage>(binding.root) {

    override fun bind(message: AIChatMessage) {
        val sportTip = message.opaqueMetadata?.sportTip
        // A missing action state becomes an empty string. It is only used by the plan confirm and
        // cancel branch, through setUserActionText.
        val actionState = message.opaqueMetadata?.actionState?:""
        val category = message.metadata?.category
        val coach = message.metadata?.coach
        val workoutId = message.metadata.workoutIdToInt()
        XunLogUtil.e("UserMessageViewHolder", "sportTip: $sportTip  message.content: ${message.content} workoutId:$workoutId category=$category")
        // A sport tip or a positive workout id wins over every category check below. With only a
        // workout id, the card is hidden.
        if (!sportTip.isNullOrEmpty() || workoutId > 0){
            if (!sportTip.isNullOrEmpty()){
                binding.textCard.show()
            } else {
                binding.textCard.hide()
            }
            // The card text is assigned even when sportTip is null, so a hidden card is also
            // cleared rather than keeping text from a recycled row.
            binding.textCard.text = sportTip
            if (!message.content.isNullOrEmpty()){
                binding.tvMessage.text = message.content
            }else{
                binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_sport_analysis_default)
            }
        }else if (category == ConversationCategory.SWITCH_COACH.value){
            binding.textCard.hide()
            // The coach value is interpolated inside the brackets after the switch-coach tip.
            binding.tvMessage.text = StringDao.getStringId(com.evdevan.module.aicoach.R.string.ai_coach_change_tip) + "【$coach】"
        }else if (category == ConversationCategory.PLAN_CREATE_UNSPECIFIED.value){
            if (!message.content.isNullOrEmpty()){
                binding.tvMessage.text = message.content
            }else{
                binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_plan_generate_default)
            }
            // A plan-create message always shows the card with a '#' prefix, whatever its content.
            binding.textCard.show()
            binding.textCard.text = "#${StringDao.getStringId(R.string.ai_coach_plan_generate_card)}"
        }else if (category == ConversationCategory.PLAN_INPUT.value){
            binding.textCard.hide()
            binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_plan_submit)
        }else if (category == ConversationCategory.PLAN_CONFIRM.value || category == ConversationCategory.PLAN_CANCEL.value){
            binding.textCard.hide()
            setUserActionText(actionState)
        } else {
            binding.textCard.hide()
            // 对于其他所有情况，直接显示消息本身的内容
            binding.tvMessage.text = message.content
        }
        // The work is posted so it runs after the text set above is applied. Resetting maxLines
        // and ellipsize first lets lineCount count the full text instead of the seven-line cap
        // left by an earlier bind of this recycled view.
        binding.tvMessage.post {
            binding.tvMessage.maxLines = Int.MAX_VALUE
            binding.tvMessage.ellipsize = null

            binding.tvMessage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 移除监听器，防止重复调用
                    binding.tvMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The listener runs once after relayout, so this is the uncapped line count.
                    // For example, 10 lines collapsed gives maxLines 7, an end ellipsis, the
                    // show-all label and the down icon; expanded gives no limit, the close label
                    // and the up icon. A message of exactly 7 lines shows no toggle.
                    val lineCount = binding.tvMessage.lineCount

                    // 检查行数是否超过阈值
                    if (lineCount > 7) {
                        // 显示展开/收起控件
                        binding.llExpandContainer.visibility = View.VISIBLE

                        // 根据展开状态应用不同的样式
                        if (message.isExpanded) {
                            // 如果是“展开”状态
                            binding.tvMessage.maxLines = Int.MAX_VALUE // 取消行数限制
                            binding.tvMessage.ellipsize = null // 移除省略号
                            binding.tvExpandText.text = StringDao.getStringId(R.string.dial_market_desc_closed) // 按钮显示“收起”
                            ContextCompat.getDrawable(itemView.context, R.drawable.icon_up)?.let {
                                binding.ivExpandIcon.setImageDrawable(it)
                            }
                        } else {
                            // 如果是“收起”状态
                            binding.tvMessage.maxLines = 7 // 恢复行数限制
                            binding.tvMessage.ellipsize = TextUtils.TruncateAt.END // 恢复省略号
                            binding.tvExpandText.text = StringDao.getStringId(R.string.ai_coach_show_all) // 按钮显示“展开”
                            ContextCompat.getDrawable(itemView.context, R.drawable.icon_down)?.let {
                                binding.ivExpandIcon.setImageDrawable(it)
                            }
                        }

                        // 设置按钮的点击事件
                        binding.llExpandContainer.setOnClickListener {
                            // adapterPosition is read when the click happens, not at bind time, so
                            // it follows later moves. It is RecyclerView.NO_POSITION if the row is
                            // no longer in the adapter.
                            onToggleExpand?.invoke(adapterPosition)
                        }

                    } else {
                        // 行数未超限，隐藏控件并恢复默认显示
                        binding.llExpandContainer.visibility = View.GONE
                        binding.tvMessage.maxLines = Int.MAX_VALUE // 同样取消行数限制
                        binding.tvMessage.ellipsize = null // 同样移除省略号
                    }
                }
            })
        }

        // The safe cast means that with a parent that is not a FrameLayout the params are null and
        // the gravity is left unchanged.
        val layoutParams = binding.pbSending.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.gravity = Gravity.END or Gravity.TOP // 设置重力为右上角

        // 确保布局参数不为空并强制转换后再修改
        val retryLayoutParams = binding.ivRetry.layoutParams as? FrameLayout.LayoutParams
        retryLayoutParams?.gravity = Gravity.END or Gravity.TOP

        // Each of the three statuses sets both views, so a recycled row never keeps the progress
        // bar or retry button from its previous message.
        when (message.sendStatus) {
            MessageSendStatus.SENDING -> {
                // 显示进度条，隐藏重试按钮
                binding.pbSending.visibility = View.VISIBLE
                binding.ivRetry.visibility = View.GONE
            }

            MessageSendStatus.FAILED -> {
                // 隐藏进度条，显示重试按钮
                binding.pbSending.visibility = View.GONE
                binding.ivRetry.visibility = View.VISIBLE
                // 为重试按钮设置点击监听
                binding.ivRetry.setOnClickListener {
                    // The content and position go back to the owner, which is responsible for
                    // resending and updating this message's status.
                    onRetrySend?.invoke(message.content,adapterPosition)
                }
            }

            MessageSendStatus.SUCCESS -> {
                // 发送成功后的显示样式，隐藏重试按钮
                binding.pbSending.visibility = View.GONE
                binding.ivRetry.visibility = View.GONE
            }
        }
    }
    /**
     * Maps the action label stored on a plan confirm or cancel message to fixed display text. Both
     * cancel labels share the same cancel string, and any label that is not listed shows "--".
     */
    fun setUserActionText(actionState: String) {
        when (actionState) {
            TrainingButtonType.START_PLAN.label -> {

                binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_plan_start)
            }
            TrainingButtonType.CANCEL_START_PLAN.label -> {

                binding.tvMessage.text = StringDao.getStringId(R.string.dialog_quxiao)
            }
            TrainingButtonType.RECEIVE_ADJUSTMENT.label -> {

                binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_plan_adjust_confirm)
            }
            TrainingButtonType.CANCEL_ADJUSTMENT.label -> {

                binding.tvMessage.text = StringDao.getStringId(R.string.dialog_quxiao)
            }

            TrainingButtonType.END_PLAN.label -> {
                binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_plan_stop)
            }
            TrainingButtonType.THINK_LATER.label -> {
                binding.tvMessage.text = StringDao.getStringId(R.string.ai_coach_plan_thinking)
            }
            else -> {
                binding.tvMessage.text = "--"
            }
        }
    }
}
