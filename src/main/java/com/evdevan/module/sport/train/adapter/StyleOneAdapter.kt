/*
 * Renders TrainStyleResponse.Plan entries as rows with a large image, an optional right icon, a
 * title and a description line. Tapping a row opens the "/sport_train/details" route with that
 * plan's planId. The list lives in mBean, is replaced whole by updateData, and stays null until a
 * non-empty list arrives.
 */
package com.evdevan.module.sport.train.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.SptItemStyleOneInfoBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

internal class StyleOneAdapter : RecyclerView.Adapter<StyleOneAdapter.ViewHolder>() {
    /**
     * Null stands for both "no data yet" and "empty list", since updateData never stores an empty
     * list.
     */
    private var mBean: List<TrainStyleResponse.Plan>? = null
    inner class ViewHolder(val binding: SptItemStyleOneInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: TrainStyleResponse.Plan) {
            binding.ivImage.loadUrl(bean.bigImg)
            // ifShow is given whether iconUrl is non-empty, together with the block that loads
            // that URL into iconRight.
            binding.iconRight.ifShow(bean.iconUrl.isNotEmpty()) {
                binding.iconRight.loadUrl(bean.iconUrl)
            }
            binding.title.text = bean.planName
            // 构建 desc 数据
            val descBuilder = StringBuilder()
            // The description has up to two parts, joined by a " • " separator only when both are
            // present. For example, duration 4 with intensity "High" gives "4 <text of
            // R.string.qinyou_zhou> • High", duration 0 with "High" gives just "High", and neither
            // gives an empty string.
            if (bean.duration != 0) {
                descBuilder.append(bean.duration.toString() + " " + StringDao.getStringId(R.string.qinyou_zhou))
            }
            if (!bean.intensity.isNullOrEmpty()) {
                if (descBuilder.toString().isNotEmpty()) {
                    descBuilder.append(" \u2022 ")
                }
                descBuilder.append(bean.intensity)
            }
            binding.desc.text = descBuilder.toString()
            // The listener is reassigned on every bind, so a recycled row navigates with the
            // planId of the plan it currently shows.
            itemView.setOnClickListener {
                TheRouter.build("/sport_train/details").withInt("planId", bean.planId).navigation()
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SptItemStyleOneInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mBean?.size ?: 0
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This guards only against a null or empty list; position stays in range because
        // getItemCount reports mBean's size.
        if (mBean != null && mBean!!.isNotEmpty()) {
            val bean = mBean!![position]
            holder.bind(bean)
        }
    }
    fun updateData(bean: List<TrainStyleResponse.Plan>?) {
        if (!bean.isNullOrEmpty()) {
            mBean = bean
            notifyDataSetChanged()
        } else {
            mBean = null
            notifyDataSetChanged()
        }
    }
}
