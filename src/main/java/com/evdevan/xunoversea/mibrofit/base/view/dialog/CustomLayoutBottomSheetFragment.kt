/*
 * A bottom-sheet dialog fragment that shows whatever layout resource it is created with.
 * newInstance stores the layout id in the arguments bundle and sets sheetConfig on the instance.
 * onCreateView reads the id back and inflates it.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment

/**
 * 自定义布局的底部弹窗Fragment
 * 支持传入自定义布局
 */
open class CustomLayoutBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        private const val KEY_LAYOUT_RES_ID = "key_layout_res_id"

        @JvmStatic
        fun newInstance(
            @LayoutRes layoutResId: Int,
            config: SheetConfig? = null
        ): CustomLayoutBottomSheetFragment {
            return CustomLayoutBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_LAYOUT_RES_ID, layoutResId)
                }
                // With no config passed, the default is SheetConfig(style = true).
                sheetConfig = config ?: SheetConfig(
                    style = true
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments and a missing key both give 0, which makes require throw
        // IllegalArgumentException. Create the fragment through newInstance.
        val layoutResId = arguments?.getInt(KEY_LAYOUT_RES_ID, 0) ?: 0
        require(layoutResId != 0) { "CustomLayoutBottomSheetFragment requires KEY_LAYOUT_RES_ID in arguments" }

        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(layoutResId, container, false)
    }

    /**
     * 获取当前Fragment的视图
     */
    val contentView: View?
        get() = view
}
