/*
 * Binds the empty search result section: a not-found header, then the shown products split into a
 * two-column watch grid and a single-column list of other devices. bind reads the product list
 * from the banner model and passes it through getWatchProductList. It then gives each half its own
 * SearchDeviceEmptyAdapter. The holder's own type decides whether the header shows, not the
 * product types.
 */
package com.evdevan.module.bind.ui.viewholder

import android.content.Context

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindItemDeviceSearchEmptyBinding
import com.evdevan.module.bind.model.MibroDeviceModel.ProductModel
import com.evdevan.module.bind.ui.adapter.SearchDeviceBannerAdapter.SearchDeviceBannerModel
import com.evdevan.module.bind.ui.adapter.SearchDeviceEmptyAdapter
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

class DeviceEmptyViewHolder(val context: Context, val type: Int, val binding: BindItemDeviceSearchEmptyBinding) : ItemViewHolder(binding.root) {
    fun bind(context: Context, searchDeviceBannerModel: SearchDeviceBannerModel) {
        with(binding) {
            // With type 3 both titles are hidden; any other type shows them.
            tvTitle.isVisible = type != 3
            tvSecondTitle.isVisible = type != 3
            tvTitle.typeface = TypefaceManager.getInstance().gilroy
            tvTitle.text = StringDao.getStringId(R.string.bind_not_find_device)
            tvSecondTitle.text = StringDao.getStringId(R.string.bind_all_device_select)
            tvOtherTitle.text = StringDao.getStringId(R.string.bind_device_other_type)

            // The banner model must carry a product list here. New adapters are built on every
            // bind, so rebinding replaces the previous lists instead of updating them.
            val productList = searchDeviceBannerModel.mProductList!!
            val statue = getWatchProductList(productList)

            val adapterWatch = SearchDeviceEmptyAdapter(context, 2, statue.first)
            recyclerViewWatch.layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            recyclerViewWatch.adapter = adapterWatch

            val adapterOther = SearchDeviceEmptyAdapter(context, 3, statue.second)
            recyclerViewOther.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerViewOther.adapter = adapterOther
        }
    }

    // Splits the shown products into watches (type 2) and all other devices
    private fun getWatchProductList(productList: ArrayList<ProductModel>):
            Pair<ArrayList<ProductModel>, ArrayList<ProductModel>> {
        val listWatch = ArrayList<ProductModel>()
        val listOther = ArrayList<ProductModel>()
        for (product in productList) {
            // Products with isShow 0 go into neither list. For example, types 2, 3, 2, 1 with the
            // second hidden give watches [first, third] and others [fourth].
            if (product.isShow == 0) continue

            when (product.type) {
                2 -> {
                    listWatch.add(product)
                }
                else -> {
                    listOther.add(product)
                }
            }
        }
        return Pair(listWatch, listOther)
    }

}
