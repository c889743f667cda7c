/*
 * A holder whose bind does nothing, so the row shows its layout unchanged.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.view.View
import com.evdevan.module.sport.train.bean.ImproveBean

class ItemDefaultHolder(view: View) : BaseHolder<ImproveBean>(view) {
    override fun bind(bean: ImproveBean) {

    }
}
