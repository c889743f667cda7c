/*
 * Handles the opening step of the guide screen, whose config button first checks whether data
 * permission has been agreed. If it has not, a request dialog is shown first. Agreeing, or having
 * already agreed, hides this panel and runs the callback given to initView, while choosing not now
 * finishes the activity instead. initView must run first so the activity and callback are stored.
 */
package com.evdevan.module.aicoach.ui.price

import androidx.appcompat.app.AppCompatActivity
import com.evdevan.module.aicoach.databinding.ActivityBasicAiGuideBinding
import com.evdevan.module.aicoach.databinding.ItemAiGuidePartStartBinding
import com.evdevan.module.aicoach.ui.dialog.AiPermissionRequestDialog
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener

class PartStartHandle : BasePartHandle<ActivityBasicAiGuideBinding>() {
    private var mBinding: ItemAiGuidePartStartBinding? = null
    private var mContext: AppCompatActivity? = null
    private var mBaseBinding: ActivityBasicAiGuideBinding? = null
    private var mBlock: (() -> Unit)? = null

    fun initView(
        context: AppCompatActivity,
        binding: ActivityBasicAiGuideBinding?,
        block: (() -> Unit)? = null
    ) {
        mContext = context
        mBaseBinding = binding
        mBinding = binding?.partStart
        mBlock = block
        initConfig()
    }

    fun initConfig() {
        mBinding?.config?.setDebouncedClickListener {
            // Without a stored activity the click is ignored, since both the dialog and finish
            // need it.
            val context = mContext ?: return@setDebouncedClickListener
            // 是否已经授权
            val isAllowHealthData = AiDataUtil.isAgreeDataPermission()
            if (!isAllowHealthData) {
                // 未授权弹出请求弹窗
                AiPermissionRequestDialog.showGrantPermissionDialog(
                    activity = context,
                    onAgree = {
                        // 继续
                        continueAfterPermission()
                    },
                    onNotNow = {
                        // 结束页面
                        context.finish()
                    }
                )
            } else {
                // 下一阶段
                continueAfterPermission()
            }
        }
    }

    /**
     * Shared by the already-granted and just-agreed paths, so both leave the panel hidden before
     * the next step starts.
     */
    private fun continueAfterPermission() {
        mBinding?.root?.hide() // 隐藏当前阶段UI

        // 触发下一阶段
        mBlock?.invoke()
    }

    override fun onBack(): Float {
        // Returns 1 without hiding anything, unlike the coach step's onBack.
        return 1f
    }
}
