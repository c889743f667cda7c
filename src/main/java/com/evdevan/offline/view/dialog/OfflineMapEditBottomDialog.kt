/*
 * Shows one offline map's details in a bottom sheet: name, last sync time, size, transfer progress
 * and thumbnail, with close, adjust-size and delete actions. The constructor inflates the binding,
 * fills the views from bean and attaches listeners. refresh swaps in a newer bean while the dialog
 * is showing and rebinds the same way. onStart pins the window to the bottom at full width,
 * attaches drag-to-dismiss and sets MyBaseApp.isShowDialog, which onStop clears after resetting
 * the panel offset.
 */
package com.evdevan.offline.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapDialogEditBinding
import com.evdevan.offline.adapter.OfflineMapThumbLoader
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.ui.MapListActivity
import com.evdevan.offline.utils.OfflineMapTransferProgressUi
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class OfflineMapEditBottomDialog(
    context: Context,
    private var bean: OffLineItemBean,
    private var showAdjustSize: Boolean,
    private val callback: Callback? = null,
    /** 弹窗消失时回调（onDismiss） */
    private val onDismissListener: (() -> Unit)? = null
) : Dialog(context, R.style.BaseDialog) {

    companion object {
        private const val LOG_TAG = "[OfflineMap/EditDialog]"
    }

    interface Callback {
        fun onAdjustSize()
        fun onDeleteMap()
    }

    /**
     * Initialized before the init block because it is declared above it, so bindData can already
     * use the views.
     */
    private val binding: OfflineMapDialogEditBinding =
        OfflineMapDialogEditBinding.inflate(layoutInflater)

    init {
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        // Forwards every dismissal to the optional lambda, whether it comes from a swipe, a tap
        // outside or an action button.
        setOnDismissListener { onDismissListener?.invoke() }
        bindData()
        initListener()
    }

    private fun bindData() {
        binding.tvMapName.text = bean.name ?: ""

        // Only item type 1 with a positive lastSyncTime shows the sync line. The time is
        // multiplied by 1000 before DateSupport formats it as yyyy/MM/dd HH:mm.
        if (bean.itemType == 1 && bean.lastSyncTime > 0) {
            binding.tvSyncTime.visibility = View.VISIBLE
            binding.tvSyncTime.text = StringDao.getStringId(R.string.offline_map_last_sync)+":"+DateSupport.toString(bean.lastSyncTime * 1000L, "yyyy/MM/dd HH:mm")
        } else {
            binding.tvSyncTime.visibility = View.GONE
        }

        // Integer division by 1024 before Kb2Mb: 5,242,880 becomes 5120. Any value under 1024
        // gives 0, which hides the size label.
        val size = bean.uncompressedSize.div(1024L)
        // Only used in the log line below.
        val transferring = OfflineMapTransferProgressUi.isTransferring(bean)
        if (size > 0) {
            binding.tvMapSize.text = CommonUtils.Kb2Mb(size)
            binding.tvMapSize.show()
        } else {
            binding.tvMapSize.hide()
        }
        bindTransferProgress()

        if (showAdjustSize) {
            binding.llAdjustSize.show()
        } else {
            binding.llAdjustSize.hide()
        }

        XunLogUtil.e(
            LOG_TAG,
            "\u5f39\u7a97bindData id=${bean.id} name=${bean.name} " +
                "itemType=${MapListActivity.itemTypeLabel(bean.itemType)} " +
                "status=${bean.status} syncPro=${bean.syncPro} " +
                "showAdjustSize=$showAdjustSize transferring=$transferring " +
                "llAdjustSizeVisibility=${binding.llAdjustSize.visibility}"
        )
        OfflineMapThumbLoader.loadThumb(context, bean, binding.ivMapThumb)
    }

    /** 用列表里同一条地图的最新 [OffLineItemBean] 刷新弹窗展示（仅在弹窗显示时） */
    fun refresh(updatedBean: OffLineItemBean, showAdjustSize: Boolean) {
        // Updates that arrive after the dialog has closed are dropped.
        if (!isShowing) return
        bean = updatedBean
        this.showAdjustSize = showAdjustSize
        bindData()
        updateAdjustSizeClickListener()
    }

    /** 先清除旧的点击监听，仅在显示「调整尺寸」时重新绑定 */
    private fun updateAdjustSizeClickListener() {
        // Cleared first so that, when showAdjustSize turns false, no earlier handler stays on the
        // hidden row.
        binding.llAdjustSize.setOnClickListener(null)
        if (showAdjustSize) {
            binding.llAdjustSize.setDebouncedClickListener {
                // The dialog is dismissed before the caller is told to open the size adjustment.
                dismiss()
                callback?.onAdjustSize()
            }
        }
    }

    private fun bindTransferProgress() {
        OfflineMapTransferProgressUi.bindEditDialog(
            bean,
            binding.flTransferProgress,
            binding.pbTransfer,
            binding.tvTransferProgress,
            binding.tvDeleteMap
        )
    }

    private fun initListener() {
        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }

        updateAdjustSizeClickListener()

        binding.tvDeleteMap.setDebouncedClickListener {
            // The dialog is dismissed before the delete callback runs.
            dismiss()
            callback?.onDeleteMap()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Runs on every start, replacing the handle's listeners with new ones bound to this
        // dialog.
        setupSwipeDismiss()


        MyBaseApp.isShowDialog = true
    }

    private fun setupSwipeDismiss() {
        // Drags move the window's content frame. binding.root is used only when the window or the
        // frame is missing.
        val panelView = window?.decorView?.findViewById<View>(android.R.id.content) ?: binding.root
        BottomDialogSwipeDismissHelper.setupSwipeToDismiss(binding.dragHandle, this, panelView)
    }

    override fun onStop() {
        // 弹窗关闭时复位面板位置，避免整屏仍带着上次拖动的 translation
        window?.decorView?.findViewById<View>(android.R.id.content)?.translationY = 0f
        super.onStop()

        MyBaseApp.isShowDialog = false
    }


}
