/*
 * Common RecyclerView holder base that the device search holders extend.
 */
package com.evdevan.module.bind.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
