/*
 * Binds each market section row, with operationsCode choosing its form. "album" shows a
 * photo-album card, "dialType" hides the title, "new" adds a badge, and any other code shows a
 * plain titled section. Sections that reach the grid and have a dial list get a nested
 * three-column MarketListAdapter, with item width derived from the window width. Tapping a dial
 * opens its detail page with the current device's mac.
 */
package com.evdevan.module.dial.ui.market

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.dial.R
import com.evdevan.module.dial.ui.detail.DialDetailActivity
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

import leo.work.support.Support.Common.Get
import leo.work.support.Support.Common.RecyclerSupport

/**
 * screenType and resolution are passed through to every nested MarketListAdapter; screenType 1
 * also selects the square album artwork.
 */
class MarketMainAdapter(
    val activity: Activity,
    private val screenType: Int,
    private val resolution: IntArray,
    dataList: MutableList<DialMarketMainModel>
) : BaseQuickAdapter<DialMarketMainModel, BaseViewHolder>(
    R.layout.dial_adapter_item_market_main,
    dataList
) {
    override fun convert(helper: BaseViewHolder, item: DialMarketMainModel?) {
        helper.addOnClickListener(R.id.ivPhotoAlbum)
        helper.addOnClickListener(R.id.ivMore)
        val dialList = item?.dialList
        val tvTitle: TextView = helper.getView(R.id.tvTitle)
        val viewLine: View = helper.getView(R.id.viewLine)
        val tvNamePhotoAlbum: TextView = helper.getView(R.id.tvNamePhotoAlbum)
        val tvDescPhotoAlbum: TextView = helper.getView(R.id.tvDescPhotoAlbum)
        val ivPhotoAlbum: ImageView = helper.getView(R.id.ivPhotoAlbum)
        val ivMore: ImageView = helper.getView(R.id.ivMore)
        val ivShowNew: ImageView = helper.getView(R.id.ivShowNew)
        val clPhotoAlbum: ConstraintLayout = helper.getView(R.id.clPhotoAlbum)
        val clTitle: ConstraintLayout = helper.getView(R.id.clTitle)
        val rvDialList: RecyclerView = helper.getView(R.id.rvDialList)
        tvTitle.text = item?.operationsTitle
        //相册添加特殊处理
        val operationsCode = item?.operationsCode
        // Reset on every bind because the album branch hides it and rows are recycled.
        ivMore.visibility = View.VISIBLE
        if (!StringUtils.isEmpty(operationsCode) && operationsCode == "album") {
            clTitle.visibility = View.VISIBLE
            clPhotoAlbum.visibility = View.VISIBLE
            ivShowNew.visibility = View.INVISIBLE
            ivPhotoAlbum.setImageResource(
                if (screenType == 1) {
                    R.mipmap.dial_bg_photo_album_square
                } else {
                    R.mipmap.dial_bg_photo_album
                }
            )
            tvTitle.text = StringDao.getStringId(R.string.dial_customize_title)
            // item cannot be null here, since a non-empty operationsCode could only come from a
            // non-null item.
            val strOperationsTitle = item!!.operationsTitle
            if (!TextUtils.isEmpty(strOperationsTitle)) {
                // A title like "Retro--Photo" splits into name "Retro" and description "Photo"; a
                // split into any count other than two sets neither text.
                if (strOperationsTitle.contains("--")) {
                    val arr = strOperationsTitle.split("--").toTypedArray()
                    if (arr.size == 2) {
                        tvNamePhotoAlbum.text = arr[0]
                        tvDescPhotoAlbum.text = arr[1]
                    }
                } else {
                    tvNamePhotoAlbum.text = strOperationsTitle
                }
            }
            ivMore.visibility = View.GONE
            // The album card takes the place of the dial grid, so the grid and more button are
            // hidden and binding ends here.
            rvDialList.visibility = View.GONE
            return
        } else if (!StringUtils.isEmpty(operationsCode) && operationsCode == "dialType") {
            clTitle.visibility = View.GONE
            // Returns with only the title hidden; nothing else in the row is changed for this
            // code.
            return
        } else if (!StringUtils.isEmpty(operationsCode) && operationsCode == "new") {
            clTitle.visibility = View.VISIBLE
            clPhotoAlbum.visibility = View.GONE
            ivShowNew.visibility = View.VISIBLE
            Glide.with(MyBaseApp.getContext()).load(R.mipmap.dial_new2_5).into(ivShowNew)
        } else {
            clTitle.visibility = View.VISIBLE
            ivShowNew.visibility = View.INVISIBLE
        }
        clPhotoAlbum.visibility = View.GONE
        RecyclerSupport.setGridLayoutManager(activity, rvDialList, 3)
        val spaceItemDecoration: GridSpaceItemDecoration =
            GridSpaceItemDecoration(ConvertUtils.dp2px(16f), false)
        spaceItemDecoration.setEndFromSize(0)
        rvDialList.setRecycledViewPool(RecyclerView.RecycledViewPool())
        // The spacing decoration is added only when none exists, so rebinding a recycled row does
        // not stack extra gaps.
        if (rvDialList.itemDecorationCount > 0) {
            rvDialList.getItemDecorationAt(0)
        } else {
            rvDialList.addItemDecoration(spaceItemDecoration)
        }
        // With no dials the grid is hidden, and the divider handling below is skipped.
        if (dialList == null) {
            rvDialList.visibility = View.GONE
            return
        }
        rvDialList.visibility = View.VISIBLE
        val screenWidth = Get.getWindowWidth(activity)
        /*3个表盘占据的宽度 = 屏幕宽度 - 间隔*/
        val itemWidth = (screenWidth - ConvertUtils.dp2px(18f) - ConvertUtils.dp2px(32f)) / 3f
        val marketListAdapter =
            MarketListAdapter(activity, dialList, itemWidth.toInt(), screenType, resolution)
        rvDialList.adapter = marketListAdapter
        marketListAdapter.setOnItemClickListener { _, _, position ->
            val currentDevice = DeviceDao.getCurrentDevice()
            // dialList is the list captured at bind time, so position indexes the same list given
            // to MarketListAdapter.
            val model = dialList[position]
            val id = model.id.toString()
            // The dial id is passed as text, and mac is null when there is no current device.
            DialDetailActivity.open(
                this@MarketMainAdapter.activity,
                id,
                currentDevice?.mac
            )
        }
        // Only the row at adapter position 1 hides its divider; every other row that reaches here
        // shows it.
        if (helper.absoluteAdapterPosition == 1) {
            viewLine.visibility = View.INVISIBLE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }


}
