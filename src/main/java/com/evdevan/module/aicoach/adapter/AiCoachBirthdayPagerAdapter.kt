/*
 * Binds birthday blessing cards for a pager, styling each card by its position. submit replaces
 * the whole list and redraws every page. Positions 0 to 3 each get their own decoration image,
 * size and margins, and every later position shares one style. Background and headline images come
 * in pairs: 0 and 1, 2 and 3, then the rest.
 */
package com.evdevan.module.aicoach.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.BirthdayBlessing
import com.evdevan.module.aicoach.databinding.ItemAiCoachBirthdayCardBinding
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.common.system.XunScreenUtils

class AiCoachBirthdayPagerAdapter : RecyclerView.Adapter<AiCoachBirthdayPagerAdapter.VH>() {

    private val items = arrayListOf<BirthdayBlessing>()

    /**
     * Clears, then copies the given list, so later edits to the caller's list do not change what
     * the adapter holds.
     */
    fun submit(list: List<BirthdayBlessing>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAiCoachBirthdayCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * The ViewHolder for one card; bind sets every view each time, so a recycled holder keeps
     * nothing from its last position.
     */
    override fun getItemCount() = items.size

    class VH(private val binding: ItemAiCoachBirthdayCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BirthdayBlessing, position:Int) {
            binding.tvContent.text = item.content
            // When coachAvatar is null, the avatar view is cleared.
            item.coachAvatar?.let{avatar->
                binding.coachAvatar.loadUrl(avatar)
            } ?: binding.coachAvatar.setImageDrawable(null)
            val context: Context = binding.root.context

            // The cast requires ivDecor's parent to be a FrameLayout; otherwise it throws.
            val param = binding.ivDecor.layoutParams as FrameLayout.LayoutParams
            // Only top and right margins are set; left and bottom are 0. For example, position 5
            // goes to else: 267 by 284 dp, top 49 dp, right 15 dp.
            when(position){
                0 ->{
                    param.width = XunScreenUtils.dp2px(context, 232f)
                    param.height = XunScreenUtils.dp2px(context, 346f)
                    param.setMargins(0, XunScreenUtils.dp2px(context, 38f), XunScreenUtils.dp2px(context, 13f), 0)
                }
                1 ->{
                    param.width = XunScreenUtils.dp2px(context, 242f)
                    param.height = XunScreenUtils.dp2px(context, 288f)
                    param.setMargins(0, XunScreenUtils.dp2px(context, 39f), XunScreenUtils.dp2px(context, 0f), 0)
                }
                2 ->{
                    param.width = XunScreenUtils.dp2px(context, 215f)
                    param.height = XunScreenUtils.dp2px(context, 354f)
                    param.setMargins(0, XunScreenUtils.dp2px(context, 15f), XunScreenUtils.dp2px(context, 35f), 0)
                }
                3 ->{
                    param.width = XunScreenUtils.dp2px(context, 248f)
                    param.height = XunScreenUtils.dp2px(context, 275f)
                    param.setMargins(0, XunScreenUtils.dp2px(context, 22f), XunScreenUtils.dp2px(context, 5f), 0)
                }
                else ->{
                    param.width = XunScreenUtils.dp2px(context, 267f)
                    param.height = XunScreenUtils.dp2px(context, 284f)
                    param.setMargins(0, XunScreenUtils.dp2px(context, 49f), XunScreenUtils.dp2px(context, 15f), 0)
                }
            }
            // Assigning the params back makes the view lay out again with the new size.
            binding.ivDecor.layoutParams = param

            // Same split as the size block: positions 0 to 3 are distinct, and position 4 onward
            // uses the last image.
            val iconRes = when(position){
                0 -> R.mipmap.ai_birthday_decor_balloon
                1 -> R.mipmap.ai_birthday_decor_cake
                2 -> R.mipmap.ai_birthday_decor_gift_purple
                3 -> R.mipmap.ai_birthday_decor_gift_pink
                else -> R.mipmap.ai_birthday_decor_cone
            }
            binding.ivDecor.setImageResource(iconRes)


            // Position 5 falls to else and gets the third background, as does position 4.
            val bgRes = when(position){
                0,1 -> R.drawable.ai_bg_birthday_card_yellow
                2,3 -> R.drawable.ai_bg_birthday_card_purple
                else -> R.drawable.ai_bg_birthday_card_pink
            }
            binding.cardRoot.setBackgroundResource(bgRes)


            // Index 0 holds the image for ivHappy and index 1 the one for ivBirthday; both are
            // loaded through itemView's context.
            val iconList = when(position){
                0,1 -> arrayOf(R.mipmap.ai_birthday_happy_1,R.mipmap.ai_birthday_1)
                2,3 -> arrayOf(R.mipmap.ai_birthday_happy_2,R.mipmap.ai_birthday_2)
                else -> arrayOf(R.mipmap.ai_birthday_happy_3,R.mipmap.ai_birthday_3)
            }
            binding.ivHappy.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconList[0]))
            binding.ivBirthday.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconList[1]))
        }

    }
}
