/*
 * Binds one training plan to a card row in a RecyclerView. It loads the plan's big image, shows
 * its slogan and writes a title chosen by plan id and app language. A Chinese language routes the
 * title through SportTrainUtils.setTextViewTrainCard with text fragments. English and other
 * languages set plain text at a fixed size. Tapping the card opens the plan details screen through
 * ARouter. Ids other than 1–5 match no branch, so the title keeps whatever text the view last
 * held.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.module.sport.train.databinding.SptItemTrainCardBinding
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * 训练
 */
class TrainCardHolder(val context: Context, val binding: SptItemTrainCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(plan: PlanListResponse) {
        binding.apply {
            // An empty URL skips the network load. The else branch clears any pending Glide
            // request first, so a recycled view cannot later receive an earlier plan's image over
            // the placeholder.
            if (plan.bigImg.isNotEmpty()) {
                Glide.with(context)
                    .load(plan.bigImg)
                    .placeholder(R.mipmap.spt_test_plan_image)
                    .into(ivTrainImage)
            } else {
                Glide.with(context).clear(ivTrainImage)
                ivTrainImage.setImageResource(R.mipmap.spt_test_plan_image)
            }
            // The Gilroy typeface is set on every bind, whichever language branch fills the text
            // below.
            tvTrainTitle.typeface = TypefaceManager.getInstance().gilroy
            tvTrainContent.text=plan.slogan
            when {
                // The test uses contains, so a tag like "zh-CN" matches here. "zh" is checked
                // before "en", so the Chinese branch wins if both appear.
                LocaleUtil.getLanguage().contains("zh") -> {
                    setTextCn(plan.id,tvTrainTitle)
                }
                LocaleUtil.getLanguage().contains("en") -> {
                    setTextEn(plan.id,tvTrainTitle)
                }
                else -> {
                    setTextOther(plan.id,tvTrainTitle)
                }
            }

        }


        // The listener is replaced on each bind and captures this plan's id, so a recycled row
        // always navigates to the plan it currently shows.
        binding.layoutRoot.setOnClickListener {
            ARouter.getInstance()
                .build("/sport_train/details")
                .withInt("planId", plan.id)
                .navigation()
        }
    }

    /**
     * 设置中文
     */
    private fun setTextCn(id: Int, tvTrainTitle: TextView) {
        // Every case passes the same seven-slot argument list. Which slot means what is decided by
        // SportTrainUtils.setTextViewTrainCard, so keep the order when editing.
        when (id) {
            1 -> {
                SportTrainUtils.setTextViewTrainCard(
                    context,
                    "两周计划",
                    "",
                    "",
                    "",
                    "\n官方",
                    "",
                    tvTrainTitle
                )
            }
            2 -> {
                SportTrainUtils.setTextViewTrainCard(
                    context,
                    StringDao.getStringId(R.string.sport_train_title),
                    "\n12",
                    StringDao.getStringId(R.string.qinyou_zhou),
                    "",
                    "",
                    StringDao.getStringId(R.string.home_run_ability_score2),
                    tvTrainTitle
                )
            }
            3 -> {
                SportTrainUtils.setTextViewTrainCard(
                    context,
                    StringDao.getStringId(R.string.sport_train_title),
                    "\n5",
                    StringDao.getStringId(R.string.unit_gongli),
                    "30",
                    StringDao.getStringId(R.string.unit_fenzhong),
                    "",
                    tvTrainTitle
                )
            }
            4 -> {
                SportTrainUtils.setTextViewTrainCard(
                    context,
                    StringDao.getStringId(R.string.sport_train_title),
                    "\n10",
                    StringDao.getStringId(R.string.unit_gongli),
                    "60",
                    StringDao.getStringId(R.string.unit_fenzhong),
                    "",
                    tvTrainTitle
                )
            }
            5 -> {
                SportTrainUtils.setTextViewTrainCard(
                    context,
                    StringDao.getStringId(R.string.sport_train_title),
                    "",
                    "\n" + StringDao.getStringId(R.string.home_run_ability_score3),
                    "500",
                    "",
                    "",
                    tvTrainTitle
                )
            }
        }
    }

    /**
     * 设置英文
     */
    private fun setTextEn(id: Int, tvTrainTitle: TextView) {
        // The TextView.textSize setter takes sp units. The Chinese path never sets a size here, so
        // it relies on the layout or the helper.
        tvTrainTitle.textSize=35f
        when (id) {
            1 -> {
                tvTrainTitle.text="Two-week plan"+"\nOfficial"
            }
            2 -> {
                tvTrainTitle.text=StringDao.getStringId(R.string.home_run_ability_score2)+"\n12-Week Plan"
            }
            3 -> {
                tvTrainTitle.text="5K Sub-30 Finish"
            }
            4 -> {
                tvTrainTitle.text="10K 60-Min Plan"
            }
            5 -> {
                tvTrainTitle.text=StringDao.getStringId(R.string.home_run_ability_score3)+"\n500 Plan"
            }
        }
    }

    /**
     * 设置其他语言
     */
    private fun setTextOther(id: Int, tvTrainTitle: TextView) {
        // These titles are shorter than the English ones and have no second line. Ids 3 and 4 show
        // only the distance.
        tvTrainTitle.textSize=35f
        when (id) {
            1 -> {
                tvTrainTitle.text="Two-week plan"
            }
            2 -> {
                tvTrainTitle.text=StringDao.getStringId(R.string.home_run_ability_score2)
            }
            3 -> {
                tvTrainTitle.text="5K"
            }
            4 -> {
                tvTrainTitle.text="10K"
            }
            5 -> {
                tvTrainTitle.text=StringDao.getStringId(R.string.home_run_ability_score3)
            }
        }
    }
}
