/*
 * Builds and shows a bottom-sheet dialog listing strings for single selection, and reports the
 * chosen index through a callback. The public method sets up a SingleSelectAdapter with row
 * binding and passes it to the private builder. The builder inflates the dialog layout, attaches
 * the adapter to the list and wires the confirm and cancel buttons. Confirm closes the dialog only
 * once a position is selected.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseItemSingleSelectBinding
import com.evdevan.xunoversea.mibrofit.base.databinding.DialogBottomSingleSelectBinding
import unnamed.SingleSelectAdapter

object BottomDialogHelper {
    fun showSingleSelectBottomDialog(
        context: Context,
        items: List<String>,
        onConfirm: (Int) -> Unit,
    ) {
        // Each row shows its string and a check state taken from the adapter's selection flag. The
        // position argument is ignored.
        val mAdapter = SingleSelectAdapter<String, BaseItemSingleSelectBinding>(
            data = items,
            binding = { inflater, parent, attachToParent ->
                BaseItemSingleSelectBinding.inflate(inflater, parent, attachToParent)
            },
            holder = { binding,item, isSelected,position ->
                binding.tvTitle.text = item
                binding.ivCheck.setChecked(isSelected)
            }
        )
        showBaseSelectBottomDialog(
            context = context,
            mAdapter = mAdapter
        ){ dialog ->
            val selected = mAdapter.getSelectedPosition()
            // -1 means nothing is selected, so confirming then shows a toast and leaves the dialog
            // open. Picking the third item passes 2 to onConfirm.
            if (selected != -1) {
                onConfirm(selected)
                dialog.dismiss()
            } else {
                Toast.makeText(context, "请选择一个选项", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * A null layoutManager falls back to a vertical LinearLayoutManager. onConfirm receives the
     * dialog so the caller decides when to dismiss it.
     */
    private fun showBaseSelectBottomDialog(
        context: Context,
        mAdapter: SingleSelectAdapter<*, *>,
        layoutManager: RecyclerView.LayoutManager?=null,
        onConfirm: (BottomSheetDialog) -> Unit
        ) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        val binding = DialogBottomSingleSelectBinding.inflate(LayoutInflater.from(context),null,false)
        dialog.setContentView(binding.root)
        val bottomSheetBehavior = dialog.behavior
        bottomSheetBehavior.isFitToContents = true // 自动测量高度
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.recycleView.layoutManager = layoutManager ?: LinearLayoutManager(context)
        // With no item animator, toggling the selection rebinds rows without change animations.
        binding.recycleView.itemAnimator = null
        // This cast throws at runtime unless the adapter is a RecyclerView.Adapter.
        binding.recycleView.adapter = mAdapter as RecyclerView.Adapter<*>
        binding.config.setOnClickListener {
            onConfirm(dialog)
        }
        binding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        // todo 可以指定外部传进一个点外默认消失的开关
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // This runs after show() so that the root already has its sheet container as parent.
        // Forcing that container to WRAP_CONTENT lets the sheet size to its content.
        binding.root.post {
            val layoutParams = (binding.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
            (binding.root.parent as View).layoutParams = layoutParams
        }
    }
}
