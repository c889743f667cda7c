/*
 * Adapter over a fixed list of offline-map rows. Rendering is left to MapItemViewHolder, and three
 * click targets go to the host callback: the progress frame calls cancelSync, the retry icon calls
 * retrySync, and the whole row calls onFinishItemDetail for types 1, 2 and 4. The callback is
 * looked up at click time, so setCallBack may come after binding. Clicks made before it are
 * dropped.
 */
package com.evdevan.offline.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.offline.databinding.OfflineMapItemListBinding
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.ui.MapListActivity
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * 离线地图列表 Adapter。暴露 [setCallBack] 把 ViewHolder 上的 "中断"、"重试" 操作回调给 Activity。
 */
class MapListItemAdapter(val ctx: Context, val dataList: List<OffLineItemBean>) :
    RecyclerView.Adapter<MapItemViewHolder>() {

    companion object {
        private const val LOG_TAG = "[OfflineMap/EditDialog]"
    }

    var callback: IOffLineItemCallback? = null

    /** 把 ViewHolder 上的 "中断"/"重试" 回调给宿主 Activity。 */
    fun setCallBack(callback: IOffLineItemCallback) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapItemViewHolder {
        val binding = OfflineMapItemListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MapItemViewHolder(binding, ctx)
    }

    override fun onBindViewHolder(holder: MapItemViewHolder, position: Int) {
        val itemData = dataList[holder.absoluteAdapterPosition]
        holder.bind(itemData)

        // 传输中：点 flProgress 触发"中断"，交给 Activity 处理
        holder.binding.flProgress.setDebouncedClickListener {
            // The position is read when the click happens, while itemType is the value captured at
            // bind time.
            callback?.cancelSync(holder.absoluteAdapterPosition, itemData.itemType)
        }

        // 点击重试图标触发重试
        holder.binding.ivRetry.setDebouncedClickListener {
            callback?.retrySync(holder.absoluteAdapterPosition)
        }

        // 整行点击：仅对已完成 / 传输中项可用
        holder.binding.clRoot.setDebouncedClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION means the holder is not currently tied to a list row, so the tap is
            // dropped.
            if (pos != RecyclerView.NO_POSITION) {
                val clickedType = dataList[pos].itemType
                // Type 1 (finished) and types 2 and 4 (transferring) open details; types 3, 5 and
                // any other do nothing on a row tap.
                if (clickedType == 1 || clickedType == 2 || clickedType == 4) {
                    val rowBean = dataList[pos]
                    XunLogUtil.e(LOG_TAG, "点击列表项 pos=$pos id=${rowBean.id} itemType=${MapListActivity.itemTypeLabel(rowBean.itemType)} syncPro=${rowBean.syncPro}")
                    callback?.onFinishItemDetail(pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * Host-side actions. This adapter calls only cancelSync, retrySync and onFinishItemDetail,
     * passing positions in dataList.
     */
    interface IOffLineItemCallback {
        fun deleteMap(pos: Int)
        fun editMap(pos: Int)
        fun cancelSync(pos: Int, itemType: Int)
        fun retrySync(pos: Int)
        fun onFinishItemDetail(pos: Int)
    }
}
