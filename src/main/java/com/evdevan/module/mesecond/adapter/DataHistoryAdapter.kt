/*
 * Adapts a list of export history entries to RecyclerView rows, each showing creation, expiry and
 * last-download times, file size, and a status icon and label. Time fields are multiplied by 1000
 * before formatting or comparing with System.currentTimeMillis, so they are handled as seconds; 60
 * becomes 60000 ms. The download button passes the entry id to the callback given at construction.
 * update swaps the whole list and redraws every row.
 */
package com.evdevan.module.mesecond.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.bean.ExportListResponses
import com.evdevan.module.mesecond.databinding.MsDataItemHistoryBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class DataHistoryAdapter(
    private var data: List<ExportListResponses>?,
    val mBlock: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<DataHistoryAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MsDataItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, mBlock)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds nothing when data is null; getItemCount reports 0 in that case, so this line is
        // not reached for a null list.
        data?.get(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    class ViewHolder(val binding: MsDataItemHistoryBinding, val block: ((Int) -> Unit)? = null) : BaseHolder<ExportListResponses>(binding.root) {
        override fun bind(bean: ExportListResponses) {
            val tvDown = binding.tvDown
            tvDown.setDebouncedClickListener { block?.invoke(bean.id) }
            binding.createTime.text = "${StringDao.getStringId(R.string.data_export_create_time)}: ${DateSupport.toString(bean.createTime * 1000, FROMAT)}"
            val effectiveTime = binding.effectiveTime
            // The expiry, last-download and size labels are each passed to ifShow with a
            // value-above-0 condition, and their text is assigned only inside its block.
            effectiveTime.ifShow(bean.validTime > 0) {
                effectiveTime.text = "${StringDao.getStringId(R.string.data_export_effective_time)}: ${DateSupport.toString(bean.validTime * 1000, FROMAT)}"
            }
            val recentlyDown = binding.recentlyDown
            recentlyDown.ifShow(bean.lastDownloadTime > 0) {
                recentlyDown.text = "${StringDao.getStringId(R.string.data_export_download_time)}: ${DateSupport.toString(bean.lastDownloadTime * 1000, FROMAT)}"
            }
            val mb = binding.mb
            mb.ifShow(bean.fileSize > 0) {
                // fileSize is printed as stored, with no unit conversion.
                mb.text = "${bean.fileSize} MB"
            }

            //更改历史信息状态
            when (bean.status) {
                // Status 1 ties the download button to validTime in milliseconds being later than
                // now. For example, validTime 60 gives 60000 ms, which the current clock exceeds,
                // so the condition is false. Statuses 2 and 3 hide the button outright. Any other
                // status leaves the icon, state text and button as they were.
                1 -> {
                    binding.icHistoryState.setImageResource(R.drawable.icon_data_history_success)
                    XunLogUtil.e("kai--->", " validTime=${bean.validTime * 1000} " +
                            " SYS=${System.currentTimeMillis()}")
                    tvDown.ifShow(bean.validTime * 1000 > System.currentTimeMillis()) {
                        tvDown.setDebouncedClickListener { block?.invoke(bean.id) }
                    }
                    binding.tvState.text = StringDao.getStringId(R.string.setting_finish)
                }

                2 -> {
                    binding.icHistoryState.setImageResource(R.drawable.icon_data_history_cancle)
                    binding.tvState.text = StringDao.getStringId(R.string.data_export_history_cancle)
                    binding.tvDown.hide()
                }

                3 -> {
                    binding.icHistoryState.setImageResource(R.drawable.icon_data_history_fail)
                    binding.tvState.text = StringDao.getStringId(R.string.data_export_history_fail)
                    binding.tvDown.hide()
                }
            }
        }

        /**
         * Date pattern shared by all three time labels.
         */
        private val FROMAT = "yyyy/MM/dd HH:mm"
    }

    /**
     * Replaces the list reference and redraws every row, because no per-item change information is
     * computed.
     */
    fun update(data: List<ExportListResponses>?) {
        this.data = data
        notifyDataSetChanged()
    }
}
