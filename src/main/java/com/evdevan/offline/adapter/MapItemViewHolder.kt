/*
 * Renders one offline-map row. bind sets the title, chooses a state layout from itemType, and then
 * loads the route thumbnail. Each state layout sets the arrow, retry and progress-frame visibility
 * together with the subtitle colour, size and text. Recycled holders keep whatever the previous
 * row left, so a property that a state skipped would carry over from that row. Click listeners are
 * attached by the adapter, not here.
 */
package com.evdevan.offline.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapItemListBinding
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.utils.OfflineMapTransferProgressUi
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils

/***
 * 离线地图列表项 [ViewHolder]。列表字段见 [OffLineItemBean]。
 *
 * - itemType=1：已完成，展示大小，右侧箭头；
 * - itemType=2/4：传输中，环形进度 + 进度副标题；
 * - itemType=5：暂停，展示重试图标；
 * - itemType=3 及其他：失败，展示重试图标。
 */
class MapItemViewHolder(
    val binding: OfflineMapItemListBinding,
    val ctx: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: OffLineItemBean) {
        binding.tvTitle.text = bean.name
        // Types 2 and 4 share the progress layout. Type 3 and any unlisted value, such as 0 or 6,
        // use the failed layout.
        when (bean.itemType) {
            1 -> bindFinishState(bean)
            2 -> bindProgressState(bean)
            3 -> bindFailedState(bean)
            4 -> bindProgressState(bean)
            5 -> bindPausedState(bean)
            else -> bindFailedState(bean)
        }
        // The thumbnail loads for every itemType, after the state layout has been applied.
        bindRouteMap(bean)
    }

    /**
     * 列表左侧路线缩略图加载（[OfflineMapThumbLoader]）。
     */
    private fun bindRouteMap(bean: OffLineItemBean) {
        OfflineMapThumbLoader.loadThumb(ctx, bean, binding.ivRouteMap)
    }

    /** 已完成：副标题展示解压后大小（转为 KB 后按 MB 展示）；展示右侧箭头。 */
    private fun bindFinishState(bean: OffLineItemBean) {
        binding.ivStatusArrow.visibility = View.VISIBLE
        binding.ivRetry.visibility = View.GONE
        binding.flProgress.visibility = View.GONE
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_content_main))
        binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f) // 与当前暂停状态保持一致
        // Integer division: 5242880 becomes 5120, which is passed to Kb2Mb. Any value under 1024,
        // including zero or a negative size, gives a non-positive result and an empty subtitle.
        val sizeMb = bean.uncompressedSize / 1024L
        binding.tvSubtitle.text = if (sizeMb > 0) CommonUtils.Kb2Mb(sizeMb) else ""
    }

    /** 传输中：副标题展示传输进度，显示环形进度条。 */
    private fun bindProgressState(bean: OffLineItemBean) {
        binding.ivStatusArrow.visibility = View.GONE
        binding.ivRetry.visibility = View.GONE
        binding.flProgress.visibility = View.VISIBLE

        // 与暂停状态保持同一字号 11sp
        binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        // The subtitle uses the normal content colour in this state.
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_content_main))
        // The subtitle text comes from the shared transfer-progress formatter, built from the
        // whole bean.
        binding.tvSubtitle.text = OfflineMapTransferProgressUi.buildListSubtitle(ctx, bean)
        // 进度限制在 0-100
        binding.progressRing.setProgressCompat(bean.syncPro.coerceIn(0, 100), false)
        // 点击 flProgress 触发中断（由 [MapListItemAdapter] 统一监听）
    }

    /**
     * 暂停状态：右侧展示重试图标；副标题文案用 [StringDao.getStringId] 获取。
     */
    private fun bindPausedState(bean: OffLineItemBean) {
        // 右侧切到 offline_map_ic_retry，与失败状态的 icon_status_sync 区分
        binding.ivStatusArrow.visibility = View.GONE
        binding.ivRetry.visibility = View.VISIBLE
        binding.ivRetry.setImageResource(R.mipmap.offline_map_ic_retry)
        binding.flProgress.visibility = View.GONE
        // 副标题使用 focus 颜色、11sp
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_focus))
        binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        // The paused text is fixed; no bean field is read in this state.
        binding.tvSubtitle.text =
            StringDao.getStringId(R.string.offline_map_download_paused)
    }

    /** 失败：右侧展示 icon_status_sync 重试图标；副标题使用大字。 */
    private fun bindFailedState(bean: OffLineItemBean) {
        binding.ivStatusArrow.visibility = View.GONE
        binding.ivRetry.visibility = View.VISIBLE
        binding.ivRetry.setImageResource(R.mipmap.icon_status_sync)
        binding.flProgress.visibility = View.GONE
        // 副标题颜色显式设为 content_main
        binding.tvSubtitle.setTextColor(
            ContextCompat.getColor(ctx, R.color.color_content_main)
        )
        // 字号 15sp，与暂停/进度态拉开层级
        binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Every failed row shows the same generic send-failure text, whatever the bean holds.
        binding.tvSubtitle.text =
            StringDao.getStringId(R.string.file_send_fail_common)
    }
}
