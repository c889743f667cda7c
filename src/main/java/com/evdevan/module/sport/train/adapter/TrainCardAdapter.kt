/*
 * Shows a fixed list of training plans given at construction, with one TrainCardHolder for each
 * PlanListResponse, and binds the item at each position. No method here replaces the list, and the
 * caller's ArrayList is held directly, so the row count follows that list.
 */
package com.evdevan.module.sport.train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.train.adapter.holder.TrainCardHolder
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.module.sport.train.databinding.SptItemTrainCardBinding

class TrainCardAdapter(private val context: Context,private var trainList: ArrayList<PlanListResponse>) :
    RecyclerView.Adapter<TrainCardHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainCardHolder {
        val binding = SptItemTrainCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The constructor's context goes to the holder, while inflation uses the parent's context.
        return TrainCardHolder(context,binding)
    }

    override fun getItemCount(): Int {
        return trainList.size
    }

    override fun onBindViewHolder(holder: TrainCardHolder, position: Int) {
        val trainObj = trainList[position]
        holder.bind(trainObj)
    }

}
