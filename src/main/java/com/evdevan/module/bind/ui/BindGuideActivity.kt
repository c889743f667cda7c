/*
 * Shows a bind guide for one product model read from the intent: a non-looping banner of its
 * visible equipment images, a title and description, and a confirm toggle that must be on before
 * the add button acts. onCreate runs initData, initView and initListener in that order; when the
 * model is missing, initData finishes the activity and the later steps get through the null model
 * with ?. calls. Pressing add checks BLE permission, then routes to "/bind/search_device" and
 * closes. If permissions are requested, onRequestPermissionsResult reruns onClickAdd when every
 * result is granted, or shows a permission tip otherwise.
 */
package com.evdevan.module.bind.ui

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat

import com.therouter.TheRouter
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindActivityBindGuideBinding
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.module.bind.ui.adapter.BindGuideBannerAdapter
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BleUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import java.util.ArrayList

class BindGuideActivity: BaseBindingActivity<BindActivityBindGuideBinding>() {

    companion object {
        const val TAG = "BindGuideActivity"
        const val KEY_NAME_PRODUCT_MODEL = "productModel"
        const val REQUEST_CODE_PERMISSION_ADD = 10003
    }
    /**
     * Flipped by the confirm icon; this flag, not the button's alpha, decides whether add does
     * anything.
     */
    private var allowConnect = false
    private var productModel : MibroDeviceModel.ProductModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        productModel = IntentCompat.getParcelableExtra(intent, KEY_NAME_PRODUCT_MODEL, MibroDeviceModel.ProductModel::class.java)
        if (productModel == null) {
            finish()
            return
        }
        // equipmentList must be non-null here, because !! throws otherwise.
        showEquipmentBander(productModel?.equipmentList!!)
    }

    private fun initView() {
        ToolbarUtils.setToolbar(this@BindGuideActivity, "", R.color.color_bg_white)
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)

        productModel?.run {
            ImageUtils.setDeviceBgHeight(this@BindGuideActivity, type, binding?.bannerEquipmentList, R.dimen.dp_device_dial_watch_height)
        }


        setGuideTextLayoutHeight()


        binding?.tvBindGuideTitle?.text = "${productModel?.title} ${productModel?.getDisplayName()}"
        binding?.tvBindGuideDesc?.text = productModel?.content
        binding?.tvGuideConfirm?.text = StringDao.getStringId(R.string.bind_operate_finish)
        binding?.btnAdd?.text = StringDao.getStringId(R.string.bind_add_product)
    }

    private fun initListener() {
        // Starts half transparent to match allowConnect being false; the alpha is only visual.
        binding?.btnAdd?.alpha = 0.5f
        binding?.ivGuideConfirm?.setOnClickListener {
            allowConnect = !allowConnect
            binding?.ivGuideConfirm?.setImageResource(if (allowConnect) R.mipmap.bind_icon_guide_confirm_1 else R.mipmap.bind_icon_guide_confirm_0)
            binding?.btnAdd?.alpha = if (allowConnect) 1f else 0.5f
        }
        binding?.btnAdd?.setOnClickListener {
            if (!allowConnect) {
                return@setOnClickListener
            }
            onClickAdd()
        }
    }


    private fun onClickAdd() {
        // When the check returns false, the flow stops here; with REQUEST_CODE_PERMISSION_ADD, a
        // granted result re-enters this method from onRequestPermissionsResult.
        if (!BleUtils.checkBlePermission(this, null, false, REQUEST_CODE_PERMISSION_ADD)) {
            return
        }
        TheRouter.build("/bind/search_device").navigation()
        finish()
    }

    private fun showEquipmentBander(equipmentList: List<MibroDeviceModel.EquipmentModel>) {
        val list = ArrayList<MibroDeviceModel.EquipmentModel>()
        for (info in equipmentList) {
            // Only entries with isShow exactly 1 become banner pages, so 0 or 2 are dropped; an
            // all-hidden list gives an empty banner.
            if (info.isShow == 1) {
                list.add(info)
            }
        }
        // Unchecked cast, which throws if the view is not a Banner.
        val bannerEquipmentList = binding?.bannerEquipmentList as Banner<MibroDeviceModel.EquipmentModel, BindGuideBannerAdapter>
        bannerEquipmentList.isAutoLoop(false)
        bannerEquipmentList.setIndicator(RectangleIndicator(this))
        // The adapter is set only for a non-null model, and initData returns before this when the
        // model is null.
        productModel?.run {
            bannerEquipmentList.setAdapter(BindGuideBannerAdapter(this@BindGuideActivity, this.type, list))
        }

        bannerEquipmentList.setStartPosition(0)
    }


    private fun setGuideTextLayoutHeight() {
        // Posted so that top and bottom are read after layout has measured the views.
        binding?.layoutEquipmentBindGuide?.post(Runnable {
            val scrollView = binding!!.layoutEquipmentBindGuide
            val scrollViewLayoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
            val scrollViewHeight = scrollView.bottom - scrollView.top
            val paddingHeight: Int =10
            // For example, scroll top 400 and confirm top 900 give a limit of 490; a 600 px scroll
            // view shrinks to 490, while a 450 px one is left alone.
            val height = binding!!.ivGuideConfirm.top - scrollView.top - paddingHeight
            if (scrollViewHeight > height) {
                scrollViewLayoutParams.height = height
                binding!!.layoutEquipmentBindGuide.layoutParams = scrollViewLayoutParams
            }
        })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied result shows the tip and returns, whatever the request code. An empty result
        // array skips this loop and, for the add code, retries onClickAdd, which checks permission
        // again.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                CommonTipBottomDialog.showPermissionsTip(this, null)
                return
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION_ADD) {
            onClickAdd()
        }
    }
}
