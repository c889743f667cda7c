/*
 * Holds a loading header row built from ItemLoadingHeaderBinding and binds no data.
 */
package com.evdevan.module.aicoach.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.databinding.ItemLoadingHeaderBinding

class LoadingHeaderViewHolder(binding: ItemLoadingHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
