/*
 * Shows the transfer state of an offline map item. In an edit dialog it switches between a
 * progress row and a delete button. For a list it builds a subtitle that is either a status with a
 * percentage or a two-colour done/total size. Item types 2 and 4 count as transferring.
 */
package com.evdevan.offline.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdevan.module.offline.R
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.R as BaseR

/**
 * 离线地图下载/同步中的进度条与文案
 */
object OfflineMapTransferProgressUi {

    // itemType 2：同步中，4：下载中
    fun isTransferring(bean: OffLineItemBean): Boolean =
        bean.itemType == 4 ||
            bean.itemType == 2

    /**
     * While transferring, the bar shows syncPro clamped to 0..100; type 2 is labelled
     * synchronizing and type 4 downloading. Otherwise only the visibilities change, and the label
     * and bar keep their earlier values.
     */
    fun bindEditDialog(
        bean: OffLineItemBean,
        progressContainer: View,
        progressBar: ProgressBar,
        tvLabel: TextView,
        deleteButton: View
    ) {
        val transferring = isTransferring(bean)
        if (transferring) {
            progressContainer.visibility = View.VISIBLE
            deleteButton.visibility = View.GONE
            progressBar.progress = bean.syncPro.coerceIn(0, 100)
            tvLabel.text = if (bean.itemType == 2) {
                StringDao.getStringId(R.string.offline_map_synchronizing)
            } else {
                StringDao.getStringId(BaseR.string.offline_map_downloading)
            }
        } else {
            progressContainer.visibility = View.GONE
            deleteButton.visibility = View.VISIBLE
        }
    }

    /**
     * Integer division means a size below 1024 bytes gives 0 KB, which falls back to the status
     * text.
     */
    fun buildListSubtitle(context: Context, bean: OffLineItemBean): CharSequence {
        val totalKb = bean.uncompressedSize / 1024L
        if (totalKb <= 0) {
            return buildStatusText(bean)
        }
        return buildSizeText(context, bean)
    }

    /**
     * Uses the synchronizing label for type 2 and the loading label for every other type, with
     * syncPro appended unclamped.
     */
    private fun buildStatusText(bean: OffLineItemBean): String {
        return if (bean.itemType == 2) {
            StringDao.getStringId(R.string.offline_map_synchronizing) + " " + bean.syncPro + "%"
        } else {
            StringDao.getStringId(R.string.offline_map_loading) + " " + bean.syncPro + "%"
        }
    }

    private fun buildSizeText(context: Context, bean: OffLineItemBean): CharSequence {
        val totalKb = bean.uncompressedSize / 1024L
        if (totalKb <= 0) return ""
        // The done size is a whole-KB share of the total: 2048 KB at 37% gives 2048 × 37 / 100 =
        // 757 KB.
        val doneKb = totalKb * bean.syncPro / 100
        val doneStr = CommonUtils.Kb2Mb(doneKb)
        val totalStr = CommonUtils.Kb2Mb(totalKb)
        val content = "$doneStr/$totalStr"
        val mainColor = ContextCompat.getColor(context, R.color.color_content_main)
        val progressColor = ContextCompat.getColor(context, R.color.sport_performance_level_2)
        // The first span colours the done text and the slash, the second the total.
        return SpannableString(content).apply {
            setSpan(
                ForegroundColorSpan(mainColor),
                0,
                doneStr.length + "/".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(progressColor),
                doneStr.length + "/".length,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
