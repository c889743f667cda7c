/*
 * Binds a titled training block whose nested list holds the train's plan entries through a fresh
 * StyleTwoAdapter. Rebinding is skipped when the language is equal and the train is the very same
 * object as last time. A new train object with equal content still rebuilds the list. The
 * adapter's six-value click callback reaches block with the train's style appended.
 */
package com.evdevan.module.sport.train.adapter.holder.style

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdevan.module.sport.train.adapter.StyleTwoAdapter
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.TrainStyleBean
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoBinding

class StyleTwoHolder(
    val context: Context,
    val binding: SptItemStyleTwoBinding,
    val fragment: Fragment? = null,
    val block: ((View, String, String, String, String, String, Int?) -> Unit)? = null
) : BaseHolder<TrainStyleBean>(binding.root) {

    private var language: String? = null
    /**
     * Held as Any only for the identity check; it is never read as a train.
     */
    private var train: Any? = null

    override fun bind(bean: TrainStyleBean) {
        // 数据非空校验
        if (bean.train == null) return
        // The language and the train are compared. A bind with the same language and the same
        // train as the last one changes nothing.
        if (language == bean.language && train === bean.train) return
        language = bean.language
        train = bean.train

        with(binding) {
            tvTitle.text = bean.train?.name

            rvGroup.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER

                // The list is copied into a new ArrayList, and a null list becomes empty, so the
                // adapter never receives null.
                adapter = StyleTwoAdapter(
                    context,
                    ArrayList(bean.train!!.list ?: mutableListOf()),
                    fragment, // 传入 Fragment
                    { view, json, name, slogan, image, transitionName ->
                        block?.invoke(
                            view,
                            json,
                            name,
                            slogan,
                            image,
                            transitionName,
                            bean.train?.style
                        )
                    }
                )
            }
        }
    }
}
