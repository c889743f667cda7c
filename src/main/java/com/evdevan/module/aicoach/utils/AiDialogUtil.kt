/*
 * Builds and shows a centred dialog where the user picks one end-plan reason from a two-column
 * grid of radio items, then reports the chosen string through onConfirm. The adapter holds the
 * selection state. The confirm button reads the selected position back and uses it as an index
 * into items, so the adapter's positions and the items list must stay aligned.
 */
package com.evdevan.module.aicoach.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.databinding.DialogEndPlanSelectBinding
import com.evdevan.module.aicoach.databinding.ItemRadionSingleSelectBinding
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipCenterDialog
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration
import unnamed.SingleSelectAdapter

object AiDialogUtil {

    fun showEndPlanSelectBottomDialog(context: Context,items: List<String> ,
                                          onConfirm: (String) -> Unit)
    {

        // The first lambda inflates each item's binding. The second sets the text and checked
        // state of the binding's view named context from the item and its isSelected flag.
        val singleSelectAdapter = SingleSelectAdapter(
            items,
            0,
            { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
                ItemRadionSingleSelectBinding.inflate(inflater, parent, attachToParent)
            },
            { binding: ItemRadionSingleSelectBinding, item: String, isSelected: Boolean, position: Int ->
                binding.apply {
                    this.context.text = item
                    this.context.isChecked = isSelected
                }
            }
        )

        val binding = DialogEndPlanSelectBinding.inflate(LayoutInflater.from(context))
        // The label is the stop-reason string followed by a full-width colon.
        binding.reason.text = StringDao.getStringId(R.string.ai_coach_stop_reason)+"："

        binding.recycleView.layoutManager =  GridLayoutManager(context, 2)
        binding.recycleView.adapter = singleSelectAdapter
        // With no item animator, toggling the checked state redraws at once instead of running
        // change animations.
        binding.recycleView.itemAnimator = null
        // 16 dp is converted to pixels and used as the gap between grid cells.
        val space = XunScreenUtils.dp2px(context, 16f)
        val spaceItemDecoration = GridSpaceItemDecoration(space,false)
        spaceItemDecoration.setEndFromSize(0)
        binding.recycleView.addItemDecoration(spaceItemDecoration)

        val dialog = CommonTipCenterDialog(context, binding.root, false, 1f)

        dialog.show()

        binding.config.setDebouncedClickListener {
            // -1 is treated as no selection. Any other value indexes items directly.
            val selectPosition = singleSelectAdapter.getSelectedPosition()
          if (selectPosition != -1){
              // The callback runs before dismiss, so it sees the dialog still showing.
              onConfirm.invoke(items[selectPosition])
              dialog.dismiss()
          }else{
              // Without a selection the dialog stays open and only a toast is shown.
              Toast.makeText(context, StringDao.getStringId(R.string.please_select), Toast.LENGTH_SHORT).show()
          }
        }
        binding.cancel.setDebouncedClickListener {
            // Cancel closes the dialog without invoking onConfirm.
            dialog.dismiss()
        }
    }

}
