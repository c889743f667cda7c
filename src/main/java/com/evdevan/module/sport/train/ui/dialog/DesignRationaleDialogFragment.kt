/*
 * Shows a centred dialog with a design title, its rationale text and a coach image. newInstance
 * stores both strings in the fragment arguments, and lazy properties read them back the first time
 * onViewCreated uses them. The view binding is valid only between onCreateView and onDestroyView.
 * The window is resized in onStart, and the image URL comes from IAiChatService, which is looked
 * up through TheRouter.
 */
package com.evdevan.module.sport.train.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.therouter.TheRouter
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.sport.train.databinding.SptDialogDesignRationaleBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService

/**
 * 训练设计依据弹框
 *
 * 展示计划调整的设计标题与设计依据说明。
 */
class DesignRationaleDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "DesignRationaleDialogFragment"

        private const val ARG_DESIGN_TITLE = "design_title"
        private const val ARG_DESIGN_RATIONALE = "design_rationale"

        // 弹窗宽度占屏幕宽度比例，高度包裹内容
        private const val WIDTH_FRACTION = 0.87f

        /**
         * 创建弹框实例
         *
         * @param title 设计标题
         * @param designRationale 设计依据说明
         */
        fun newInstance(
            title: String,
            designRationale: String?
        ): DesignRationaleDialogFragment {
            // Passing the strings as arguments lets them survive when the system recreates the
            // fragment. A null rationale is stored as null and later read back as an empty string.
            return DesignRationaleDialogFragment().apply {
                arguments = bundleOf(
                    ARG_DESIGN_TITLE to title,
                    ARG_DESIGN_RATIONALE to designRationale
                )
            }
        }
    }

    private var _binding: SptDialogDesignRationaleBinding? = null
    /**
     * Throws IllegalStateException if used while _binding is null, which is before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Both missing arguments and a missing key give an empty string, so the text views never
     * receive null.
     */
    private val title: String by lazy { arguments?.getString(ARG_DESIGN_TITLE) ?: "" }
    private val designRationale: String by lazy { arguments?.getString(ARG_DESIGN_RATIONALE) ?: "" }

    /**
     * Looked up once, on first use. A null service is treated the same as an empty URL, so no
     * image is loaded.
     */
    private val aiChatService by lazy { TheRouter.get(IAiChatService::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 应用全局自定义弹窗样式
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 点击外部关闭弹框
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SptDialogDesignRationaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Trimming removes leading and trailing whitespace, so text that is only whitespace shows
        // as empty.
        binding.tvDesignTitle.text = title.trim()
        binding.tvDesignRationale.text = designRationale.trim()

        // 加载教练半身像
        val coachHalfUrl = aiChatService?.getCoachHalfBg().orEmpty()
        // With an empty URL, loadUrl is skipped and the image view keeps whatever the layout gives
        // it.
        if (coachHalfUrl.isNotEmpty()) {
            binding.ivDesignCoach.loadUrl(coachHalfUrl)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 清除默认背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 限制弹框宽度为屏幕 87%，高度包裹内容
            val screenWidth = resources.displayMetrics.widthPixels
            // Example: a screen 1080 px wide gives a width of (1080 * 0.87).toInt() = 939 px,
            // while the height follows the content.
            setLayout(
                (screenWidth * WIDTH_FRACTION).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // 内容上下左右居中显示
            setGravity(Gravity.CENTER)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so clearing the binding releases the old
        // view hierarchy. Any later access to binding then fails at once.
        _binding = null
    }
}
