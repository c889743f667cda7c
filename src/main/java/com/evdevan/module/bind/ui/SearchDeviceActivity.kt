/*
 * Runs the add-device search screen: it loads the product list, asks for a BLE search for those
 * products' Bluetooth names, and shows what it finds as banner pages. Searches come back as
 * BleSearchResultEvent on the main thread and are recorded in mBleDeviceList. SearchDeviceHandler
 * turns each search step into a message so that timing, view changes and stop requests all run
 * through one main-thread queue. The product list must be loaded before startSearch has any
 * effect. The top-bar right button starts a QR scan, and a scan result either finishes the screen
 * or restarts the search.
 */
package com.evdevan.module.bind.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindActivitySearchDeviceBinding
import com.evdevan.module.bind.model.MibroDeviceModel.ProductModel
import com.evdevan.module.bind.net.BindViewModel
import com.evdevan.module.bind.ui.adapter.SearchDeviceBannerAdapter
import com.evdevan.module.bind.ui.adapter.SearchDeviceBannerAdapter.SearchDeviceBannerModel
import com.evdevan.module.bind.ui.viewholder.DeviceListViewHolder
import com.evdevan.module.bind.utils.BindDeviceUtils
import com.evdevan.module.common.language.LocaleUtil
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.scan.ui.ScanDefinedActivity
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BindCommonUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleSearchResultEvent
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BleUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchDeviceActivity : BaseBindingActivity<BindActivitySearchDeviceBinding>() {
    private val mViewModel: BindViewModel by viewModels()
    /**
     * Products from the server, or from the local cache when the request fails; their
     * bluetoothName values are the names the search looks for.
     */
    private var mProductList: ArrayList<ProductModel>? = null
    private var mHandler: SearchDeviceHandler? = null
    private var mDeviceAdapter: SearchDeviceBannerAdapter? = null
    /**
     * Devices found in the current search, kept unique by MAC. This same list instance is passed
     * into every banner model.
     */
    private var mBleDeviceList: ArrayList<BleDevice>? = null
    private var mBanner: Banner<SearchDeviceBannerModel, SearchDeviceBannerAdapter>? = null
    /**
     * Banner pages, always rebuilt from scratch. Type 0 is used when exactly one device was found,
     * type 1 when more were found, type 2 is added after either of those or on an empty search,
     * and type 3 is the manual-add page.
     */
    private var mItemList: MutableList<SearchDeviceBannerModel>? = null

    companion object {
        const val TAG = "SearchDeviceActivity"

        //开始搜索
        const val MSG_STATE_START_SEARCH = 1

        //开始搜索0.5s后，显示logo和搜索描述
        const val MSG_STATE_START_SEARCH_LATER_HALF_SECOND = 2

        //开始搜索2s后，显示按钮
        const val MSG_STATE_START_SEARCH_LATER_2_SECOND = 3

        //扫描到第一台设备
        const val MSG_STATE_FIND_FIRST_DEVICE = 4

        //扫描到第一台设备1s后，显示设备页
        const val MSG_STATE_FIND_FIRST_DEVICE_LATER_1_SECOND = 5

        //有多台设备，刷新设备列表
        const val MSG_STATE_FIND_DEVICE_REFRESH = 6

        //搜索结束未扫描到设备
        const val MSG_STATE_FIND_EMPTY = 7

        //手动添加
        const val MSG_STATE_ADD_MANUAL = 8

        /**
         * Sent before opening the QR scanner; it stops the BLE search.
         */
        const val MSG_STATE_START_SCAN = 9

        /**
         * Sent when the first page shows a single device, so the search stops early.
         */
        const val MSG_STATE_STOP_SEARCH = 10

        /**
         * Matches the permission result back to scanDevice.
         */
        private const val REQUEST_CODE_PERMISSION_SCAN = 10001
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initListener()
    }

    /**
     * EventBus registration here is matched by unregister in onDestroy. The launcher is registered
     * during onCreate because the Activity Result API requires registration before the activity is
     * started.
     */
    private fun initData() {
        EventBus.getDefault().register(this)
        MyBaseApp.isBinding = true
        mHandler = SearchDeviceHandler(this, mainLooper)
        mProductList = ArrayList()
        mBleDeviceList = ArrayList()
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScanResult(result)
        }
        reqProductList()
    }

    private fun initView() {
        LeoSupport.fullScreenWithInsets(this, binding?.root)
        LeoSupport.setParaTop(binding?.mTopBar)
        binding?.mTopBar?.setTitle(StringDao.getStringId(R.string.bind_add_product))
        binding?.tvSearchDesc?.setText(StringDao.getStringId(R.string.bind_add_product_search))
        binding?.btnAdd?.setText(StringDao.getStringId(R.string.bind_add_product_manual))

        // The adapter is built with the same list that the handler later clears and refills, then
        // passes again through setDatas.
        mItemList = ArrayList()
        mDeviceAdapter = SearchDeviceBannerAdapter(this, mItemList!!)
        mBanner = binding?.bannerSearchDevice as Banner<SearchDeviceBannerModel, SearchDeviceBannerAdapter>
        mBanner?.isAutoLoop(false)
        mBanner?.setIndicator(RectangleIndicator(this))
        mBanner?.setAdapter(mDeviceAdapter, false)
        mBanner?.setStartPosition(0)
    }

    /**
     * Resets the banner and the device list, then searches again. If the description was never
     * revealed, the manual button is hidden too.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding?.mTopBar?.setTitleVisibility(View.VISIBLE)
        binding?.bannerSearchDevice?.visibility = View.GONE
        if (binding?.tvSearchDesc?.visibility == View.GONE) binding?.btnAdd?.visibility = View.GONE
        binding?.mTopBar?.setIvRightVisible(false)
        mItemList?.clear()
        mBanner?.setDatas(mItemList)
        mBanner?.setCurrentItem(0)
        mBleDeviceList?.clear()
        startSearch()
    }

    /**
     * The search is stopped even when the permission check fails. After a grant,
     * onRequestPermissionsResult calls scanDevice again with REQUEST_CODE_PERMISSION_SCAN.
     */
    private fun scanDevice() {
        mHandler?.sendEmptyMessage(MSG_STATE_START_SCAN)
        if (!BleUtils.checkBlePermission(this, null, true, REQUEST_CODE_PERMISSION_SCAN)) {
            return
        }
        scanLauncher.launch(Intent(this@SearchDeviceActivity, ScanDefinedActivity::class.java))
    }

    private fun initListener() {
        binding?.mTopBar!!.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack {
            override fun onRightClick() {
                scanDevice()
            }

            override fun onLeftClick() {
                finish()
            }

        })
        // Pending delayed reveals and refreshes are dropped before the manual page is built, so a
        // late find-first-device message cannot replace it.
        binding?.btnAdd?.setOnClickListener {
            mHandler?.removeCallbacksAndMessages(null)
            mHandler?.sendEmptyMessage(MSG_STATE_ADD_MANUAL)
        }
        mBanner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Title visibility follows the type of the selected page. On type 3 the title is also
            // switched to the all-devices text.
            override fun onPageSelected(position: Int) {
                when (mItemList!![position].type) {
                    0 -> {
                        binding?.mTopBar?.setTitleVisibility(View.GONE)
                    }
                    1 -> {
                        binding?.mTopBar?.setTitleVisibility(View.VISIBLE)
                    }
                    3 -> {
                        binding?.mTopBar?.setTitleVisibility(View.VISIBLE)
                        binding?.mTopBar?.setTitle(StringDao.getStringId(R.string.bind_all_device))
                    }
                    2 -> {
                        binding?.mTopBar?.setTitleVisibility(View.GONE)
                    }
                }
            }
        })
    }

    /**
     * On success the list is stored as JSON together with a timestamp for later fallback. With no
     * server list and no usable cache, a toast is shown and the screen finishes before any search
     * starts.
     */
    private fun reqProductList() {
        val lan = LocaleUtil.getLanguage()
        mViewModel.getAllProduct(lan) { list ->
            if (list != null) {
                mProductList?.addAll(list)
                PreferencesUtils.putString("sp_key_bind_device_list_v2", Gson().toJson(list))
                PreferencesUtils.putLong(this, "sp_key_bind_device_list_v2_timestamp", System.currentTimeMillis())
            } else {
                // 请求失败时使用本地缓存的产品列表
                val productList: List<ProductModel>? = Gson().fromJson(PreferencesUtils.getString("sp_key_bind_device_list_v2"), object : TypeToken<List<ProductModel>>() {}.type)
                if (productList != null)
                    mProductList?.addAll(productList)
            }
            if (mProductList?.size == 0) {
                ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                finish()
                return@getAllProduct
            }
            startSearch()
        }
    }

    /**
     * Does nothing while the product list is empty, which covers onNewIntent arriving before the
     * list has loaded.
     */
    private fun startSearch() {
        if (mProductList!!.isNotEmpty())
            mHandler?.sendEmptyMessage(MSG_STATE_START_SEARCH)
    }

    /**
     * Linear scan comparing MAC strings. A device reported again under the same MAC is ignored by
     * onBleSearchResultEvent.
     */
    private fun isRepeat(bleDevice: BleDevice): Boolean {
        for (temp in mBleDeviceList!!) {
            if (temp.mac == bleDevice.mac) {
                return true
            }
        }
        return false
    }

    inner class SearchDeviceHandler(private var context: Context, mainLooper: Looper) : Handler(mainLooper) {

        /**
         * Time of the last stop caused by an empty result or manual add. It is compared with a 200
         * ms window to ignore a repeat.
         */
        private var cancelSearchTime = 0L
        /**
         * Set when a search starts. An empty or manual result within 200 ms of this time is
         * ignored.
         */
        private var startSearchTime = 0L

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_STATE_START_SEARCH -> {
                    // Collects one Bluetooth name per product. The search event carries a timeout
                    // of 1000 * 15 = 15000 ms.
                    val tempList = arrayOfNulls<String>(mProductList?.size ?: 0)
                    mProductList?.forEachIndexed { index, productModel ->
                        tempList[index] = productModel.bluetoothName
                    }
                    EventBus.getDefault().post(BleEvent("搜索蓝牙设备", tempList, 1000 * 15))
                    startSearchTime = System.currentTimeMillis()
                    // Plays the searching GIF. Later states load the same resource as a bitmap,
                    // which shows a still frame instead of the animation.
                    Glide.with(context).asGif().load(R.mipmap.base_gif_find_device_ing).into(binding!!.ivSearchBg)
                    // The staged reveals run only while the description is still hidden, so a
                    // restarted search keeps the logo, description and button as they are.
                    if (binding?.tvSearchDesc?.visibility == View.GONE) {
                        sendEmptyMessageDelayed(MSG_STATE_START_SEARCH_LATER_HALF_SECOND, 500)
                        sendEmptyMessageDelayed(MSG_STATE_START_SEARCH_LATER_2_SECOND, 2000)
                    }
                }
                MSG_STATE_START_SEARCH_LATER_HALF_SECOND -> {
                    binding?.ivSearchLogo?.visibility = View.VISIBLE
                    binding?.tvSearchDesc?.visibility = View.VISIBLE
                }
                MSG_STATE_START_SEARCH_LATER_2_SECOND -> {
                    binding?.btnAdd?.visibility = View.VISIBLE
                }
                MSG_STATE_FIND_FIRST_DEVICE -> {
                    sendEmptyMessageDelayed(MSG_STATE_FIND_FIRST_DEVICE_LATER_1_SECOND, 1000)
                }
                // Counts devices one second after the first find. If a second device arrived in
                // that second, the list page (type 1) is built instead of the single-device page
                // (type 0).
                MSG_STATE_FIND_FIRST_DEVICE_LATER_1_SECOND -> {
                    binding?.bannerSearchDevice?.visibility = View.VISIBLE
                    mItemList?.clear()
                    if (mBleDeviceList!!.size == 1) {
                        sendEmptyMessage(MSG_STATE_STOP_SEARCH)
                        binding?.mTopBar?.setTitleVisibility(View.GONE)
                        mItemList?.add(SearchDeviceBannerModel(0, mProductList, mBleDeviceList))
                    } else {
                        mItemList?.add(SearchDeviceBannerModel(1, mProductList, mBleDeviceList))
                    }
                    mItemList?.add(SearchDeviceBannerModel(2, mProductList, mBleDeviceList))
                    mDeviceAdapter?.setDatas(mItemList)
                    mBanner?.setCurrentItem(0, false)
                    mBanner?.setIndicatorPageChange()
                    Glide.with(context).asBitmap().load(R.mipmap.base_gif_find_device_ing).into(binding!!.ivSearchBg)
                }
                MSG_STATE_FIND_DEVICE_REFRESH -> {
                    //仅当第一页为设备选择列表时刷新
                    if (mItemList?.size == 2 && mItemList!![0].type == 1) {
                        val currentItem = mBanner?.currentItem
                        if (currentItem == 0) {
                            val vh = mDeviceAdapter?.getViewHolderAtPosition(0)
                            if (vh is DeviceListViewHolder) {
                                vh.refreshItemInserted(mBleDeviceList!!.size - 1)
                            }
                        } else {
                            mDeviceAdapter?.notifyItemChanged(0)
                        }
                    }
                }
                MSG_STATE_FIND_EMPTY, MSG_STATE_ADD_MANUAL -> {
                    // Drops a request within 200 ms of the search starting or of the previous
                    // stop. This also drops a manual-add tap made that soon after a search starts.
                    if (System.currentTimeMillis() - startSearchTime < 200 || System.currentTimeMillis() - cancelSearchTime < 200) {
                        return
                    }
                    EventBus.getDefault().post(BleEvent("停止搜索蓝牙设备"))
                    cancelSearchTime = System.currentTimeMillis()
                    binding?.bannerSearchDevice?.visibility = View.VISIBLE
                    mItemList?.clear()
                    // An empty search gets only page type 2. Manual add gets only page type 3 and
                    // the all-devices title.
                    if (msg.what == MSG_STATE_FIND_EMPTY) {
                        binding?.mTopBar?.setTitleVisibility(View.GONE)
                        mItemList?.add(SearchDeviceBannerModel(2, mProductList, mBleDeviceList))
                    } else {
                        binding?.mTopBar?.setTitle(StringDao.getStringId(R.string.bind_all_device))
                        mItemList?.add(SearchDeviceBannerModel(3, mProductList, mBleDeviceList))
                    }
                    mDeviceAdapter?.setDatas(mItemList)
                    Glide.with(context).asBitmap().load(R.mipmap.base_gif_find_device_ing).into(binding!!.ivSearchBg)
                }
                MSG_STATE_START_SCAN -> {
                    EventBus.getDefault().post(BleEvent("停止搜索蓝牙设备"))
                }
                MSG_STATE_STOP_SEARCH -> {
                    EventBus.getDefault().post(BleEvent("停止搜索蓝牙设备"))
                }
            }
        }
    }

    /**
     * The binding flag is cleared only when no device is mid-binding. Removing handler messages
     * keeps delayed reveals from touching views after destroy.
     */
    override fun onDestroy() {
        if (BindCommonUtils.lastBindingDevice == null) MyBaseApp.isBinding = false
        EventBus.getDefault().post(BleEvent("停止搜索蓝牙设备"))
        mHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleSearchResultEvent(event: BleSearchResultEvent) {
        when (event.type) {
            "搜索失败" -> {
                XunLogUtil.e(TAG, "蓝牙搜索回调：打开搜索失败")
                return
            }

            "搜索结束" -> {
                XunLogUtil.e(TAG, "蓝牙搜索回调：搜索结束 size:${mBleDeviceList?.size}")
                if (mBleDeviceList?.size == 0) {
                    mHandler?.sendEmptyMessage(MSG_STATE_FIND_EMPTY)
                }
                return
            }

            "没有设备" -> {
                return
            }
        }

        if (!isRepeat(event.bleDevice!!)) {
            mBleDeviceList!!.add(event.bleDevice)
            // The first new device starts the one-second page build, and every later one refreshes
            // the list page.
            if (mBleDeviceList?.size == 1) {
                mHandler?.sendEmptyMessage(MSG_STATE_FIND_FIRST_DEVICE)
            } else {
                mHandler?.sendEmptyMessage(MSG_STATE_FIND_DEVICE_REFRESH)
            }
        }
    }

    /**
     * If any permission is denied, a tip is shown and nothing is retried. If every permission is
     * granted for the scan request, scanDevice runs again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                CommonTipBottomDialog.showPermissionsTip(this, null)
                return
            }
        }
        when (requestCode) {
            REQUEST_CODE_PERMISSION_SCAN -> {
                scanDevice()
            }
        }
    }

    private lateinit var scanLauncher: ActivityResultLauncher<Intent>

    /**
     * A successful scan hands the SCAN_RESULT text to BindDeviceUtils.analysisDeviceQr and closes
     * this screen. A cancel resumes searching only if no banner page has been built.
     */
    private fun handleScanResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data!!.getStringExtra("SCAN_RESULT").let {
                    BindDeviceUtils.analysisDeviceQr(it)
                    finish()
                }
            }
            Activity.RESULT_CANCELED -> {
                if (mItemList?.size == 0)
                    mHandler?.sendEmptyMessage(MSG_STATE_START_SEARCH)
            }
        }
    }
}
