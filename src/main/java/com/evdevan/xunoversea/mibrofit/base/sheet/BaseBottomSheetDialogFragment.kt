/*
 * Base bottom sheet whose look and sizing come from a SheetConfig that subclasses override. The
 * style is picked in onCreate. Height, dimming, background and BottomSheetBehavior settings are
 * applied in a show listener, because the design_bottom_sheet view is only looked up on the dialog
 * at that point. The behavior it creates is kept so that onBack can hide the sheet later.
 */
package com.evdevan.xunoversea.mibrofit.base.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var mBehavior:BottomSheetBehavior<View>? = null

    /** Subclasses override this to change how the sheet shows. */
    open var sheetConfig: SheetConfig = SheetConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits here rather than in
        // onCreateDialog.
        if (sheetConfig.style) setStyle(STYLE_NORMAL,R.style.TransparentBottomSheetDialog)
    }

    /**
     * 弹窗显示时再设置BottomSheetDialogFragment的高度
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            setupBehavior(dialog)
        }
        return dialog
    }

    /**
     * 设置BottomSheetDialogFragment的高度
     */
    private fun setupBehavior(dialog: BottomSheetDialog) {
        val view = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val config = sheetConfig
        if (!config.hasScrim) dialog.window?.setDimAmount(0f)
        view?.apply {
            // Either full flag makes the sheet the whole screen height; otherwise
            // isExpandedByDefault uses peekHeight. For example, with a 2400 px screen and dp2px
            // returning 81 for 27f, peekHeight is 2319.
            val full = config.isFullScreen || config.isFull
            if (full || config.isExpandedByDefault) {
                (layoutParams as CoordinatorLayout.LayoutParams).also {
                    it.height = if (full) resources.displayMetrics.heightPixels else peekHeight
                    layoutParams = it
                }
            }

            if (config.style) setBackgroundResource(R.drawable.base_bg_top_r30_tra)

            mBehavior = BottomSheetBehavior.from(view)
            mBehavior?.isDraggable = config.isDraggable
            if (full || config.isExpandedByDefault) {
                mBehavior?.peekHeight = if (full) resources.displayMetrics.heightPixels else peekHeight
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * 获取高度
     */
    protected val peekHeight: Int
        get() {
            // Screen height minus XunScreenUtils.dp2px for 27f, so an expanded sheet stops short
            // of the top. requireContext throws if the fragment is not attached.
            return resources.displayMetrics.heightPixels - XunScreenUtils.dp2px(requireContext(),27f)
        }


    fun onBack() {
        // mBehavior is set only once the dialog has been shown, so before that this call does
        // nothing.
        mBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

}
