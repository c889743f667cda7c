/*
 * Scans over Bluetooth for one device model, lists the devices found and passes the one the user
 * taps to the bind screen. open() puts the DeviceModel into the intent. onCreate reads it back and
 * finishes if it is missing. Otherwise it builds the views and starts a scan by posting a BleEvent
 * on EventBus. Scan outcomes return as BleSearchResultEvent on the main thread. Each outcome
 * switches setState between the searching, result and error layouts, and each found device is
 * added to mList, skipping MACs already listed. The adapter shows that same list and calls back
 * onClickDevice when an item is tapped.
 */
package com.evdevan.module.bind.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.clj.fastble.data.BleDevice
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.bind.R
import com.evdevan.module.bind.adapter.SearchDeviceAdapter
import com.evdevan.module.bind.databinding.BindActivitySearchDeviceListBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleSearchResultEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.ArrayList

import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.RecyclerSupport

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索设备页面
 */
class SearchDeviceListActivity : BaseBindingActivity<BindActivitySearchDeviceListBinding>(),
    SearchDeviceAdapter.OnSearchDeviceAdapterCallBack {
    private var adapter: SearchDeviceAdapter? = null
    /**
     * The adapter is given this same list object, so adding to it or clearing it changes what the
     * adapter shows once it is notified.
     */
    private var mList: MutableList<BleDevice>? = null
    private var deviceModel: DeviceModel? = null
    /**
     * Copied from deviceModel in initData and read later by the empty-result branch of the event
     * handler.
     */
    private var equipmentType = 0

    companion object {
        const val TAG = "SearchDeviceListActivity"

        /**
         * A null deviceModel is still sent. The new activity then finishes in initData without
         * building any views.
         */
        fun open(activity: Activity, deviceModel: DeviceModel?) {
            val bundle = Bundle()
            bundle.putSerializable("deviceModel", deviceModel)
            JumpUtil.go(activity,SearchDeviceListActivity::class.java, bundle)
        }
    }

    /**
     * initData registers with EventBus before checking the model, so onDestroy's unregister call
     * is always paired with a registration, even when the activity finishes right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // initData has already called finish() here, so only the view and listener setup is
        // skipped.
        if (deviceModel == null) return
        initViews()
        initListener()
    }

    private fun initData() {
        EventBus.getDefault().register(this)
        // This flag is cleared again in onPause.
        MyBaseApp.isBinding = true
        deviceModel = intent.getSerializableExtra("deviceModel") as DeviceModel?
        if (deviceModel == null) {
            finish()
            return
        }
        equipmentType = deviceModel!!.equipmentType
        // The list is created only after a model is found.
        mList = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        MyBaseApp.isBinding = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initViews() {
        // The status bar and navigation bar icons are dark only when night mode is off.
        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white).statusBarDarkFont(!isNightMode()).navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true).navigationBarDarkIcon(!isNightMode()).init()
        binding.mTopBar.setTitle(StringDao.getStringId(R.string.device_tianjiashebei))
        binding.btnCancelSearch.text = StringDao.getStringId(R.string.app_launcher_exit)

        Glide.with(this).asGif().load(R.mipmap.base_gif_find_device_ing).into(binding.ivSearchBg)
        binding.tvDeviceName.text = deviceModel!!.name
        binding.tvDeviceName2.text = deviceModel!!.name
        binding.tvDeviceName.typeface = TypefaceManager.getInstance().gilroy
        binding.tvDeviceName2.typeface = TypefaceManager.getInstance().gilroy

        Glide.with(this).asBitmap().load(deviceModel!!.url).into(binding.ivDeviceBgBig)

        // Type 3 also loads the small device image and uses the earphone tip strings. Every other
        // type leaves the search title empty and uses the watch tip strings.
        if (deviceModel!!.equipmentType == 3) {
            Glide.with(this).asBitmap().load(deviceModel!!.url).into(binding.ivDeviceBg)

            binding.tvSearchTitle.text = StringDao.getStringId(R.string.bind_search_tip_earphone)
            binding.tvSearchDesc.text = StringDao.getStringId(R.string.bind_search_tip_earphone_desc)
            binding.tvSearchErrorTitle.text = StringDao.getStringId(R.string.bind_search_tip_earphone_error)
            binding.tvSearchErrorDesc.text = StringDao.getStringId(R.string.bind_search_tip_earphone_error_desc)
        } else {
            binding.tvSearchTitle.text = ""
            binding.tvSearchDesc.text = StringDao.getStringId(R.string.bind_search_tip_watch_desc)
            binding.tvSearchErrorTitle.text = StringDao.getStringId(R.string.bind_search_tip_watch_error)
            binding.tvSearchErrorDesc.text = StringDao.getStringId(R.string.bind_search_tip_watch_error_desc)
        }

        adapter = SearchDeviceAdapter(this, this, mList, deviceModel!!.name, deviceModel!!.url, this)
        RecyclerSupport.setLinearLayoutManager(this, binding.mRecyclerView)
        binding.mRecyclerView.adapter = adapter

        // The searching layout is shown before the scan is requested, so it is already visible
        // when the first result arrives.
        setState(0)
        startSearch()
    }

    private fun initListener() {
        binding.mTopBar.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {}
        })

        // Retry clears the old results first, so the duplicate check and the result list start
        // empty for the new scan.
        binding.btnStartSearch.setOnClickListener { view: View? ->
            setState(0)
            mList!!.clear()
            startSearch()
        }
        binding.btnCancelSearch.setOnClickListener { view: View? -> finish() }
    }

    // 搜索设备
    private fun startSearch() {

        //搜索手表：30s，耳机：5s
        val searchMillis = if (deviceModel!!.equipmentType == 3) 5000 else 30000
        // The scan duration comes from searchMillis above: 5000 ms for type 3 and 30000 ms for
        // every other type. The request also carries the model's bluetoothName.
        EventBus.getDefault().post(BleEvent("搜索蓝牙设备", deviceModel!!.bluetoothName, searchMillis))
    }

    /**
     * 0：搜索中
     * 1：搜索结果
     * 2：搜索不到设备
     */
    private fun setState(state: Int) {
        // State 1 changes only the layouts and the cancel button. The start button keeps the text
        // and the non-clickable setting from state 0.
        when (state) {
            0 -> {
                binding.layoutSearch.visibility = View.VISIBLE
                binding.layoutSearchResult.visibility = View.GONE
                binding.layoutSearchError.visibility = View.GONE

                binding.btnStartSearch.text = StringDao.getStringId(R.string.device_zhengzaisousuo)
                binding.btnStartSearch.isClickable = false
                binding.btnCancelSearch.visibility = View.GONE
            }
            1 -> {
                binding.layoutSearch.visibility = View.GONE
                binding.layoutSearchResult.visibility = View.VISIBLE
                binding.layoutSearchError.visibility = View.GONE

                binding.btnCancelSearch.visibility = View.GONE
            }
            2 -> {
                binding.layoutSearch.visibility = View.GONE
                binding.layoutSearchResult.visibility = View.GONE
                binding.layoutSearchError.visibility = View.VISIBLE

                binding.btnStartSearch.text = StringDao.getStringId(R.string.device_chongshi)
                binding.btnStartSearch.isClickable = true
                binding.btnCancelSearch.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleSearchResultEvent(event: BleSearchResultEvent) {
        // Each of the three named types ends handling with return. An event of any other type is
        // treated as one found device.
        when (event.type) {
            "搜索失败" -> {
                XunLogUtil.e(TAG, "蓝牙搜索回调：打开搜索失败")
                ToastUtils.show(StringDao.getStringId(R.string.tip15))
                setState(2)
                return
            }
            "没有设备" -> {
                XunLogUtil.e(TAG, "蓝牙搜索回调：搜索结果为空")
                // For type 3 the page is replaced by the function_tip route, with type 5 and the
                // model name. Other types stay on this page in the error state.
                if (equipmentType == 3) {
                    //耳机没搜索到设备则直接跳转到提示界面
                    ARouter.getInstance().build("/app/function_tip")
                        .withInt("type", 5).withString("bluetoothName", deviceModel!!.name).navigation()
                    finish()
                } else {
                    setState(2)
                }
                return
            }
            "搜索结束" -> {
                XunLogUtil.e(TAG, "蓝牙搜索回调：搜索结束")
                // If the list is still empty when the scan ends, the page shows the error state.
                setState(if (mList!!.size == 0) 2 else 1)
                return
            }
        }
        // The page switches to the result state even when the device turns out to be a duplicate.
        setState(1)

        //过滤重复设备
        if (!isRepeat(event.bleDevice)) {
            mList!!.add(event.bleDevice)
            // The adapter is refreshed only when a new MAC is added.
            adapter!!.notifyDataSetChanged()
        }
    }

    //判断设备是否重复
    private fun isRepeat(device: BleDevice): Boolean {
        // A linear scan over the list that compares MAC strings for equality, so two devices with
        // the same MAC count as one.
        for (d in mList!!) {
            if (d.mac == device.mac) return true
        }
        return false
    }

    /**
     * 将设备拿去配对
     */
    override fun onClickDevice(bleDevice: BleDevice?) {
        // A tap on a null device or on one with an empty MAC is only logged.
        if (bleDevice == null || TextUtils.isEmpty(bleDevice.mac)) {
            XunLogUtil.e(TAG, "点击设备Item进行连接：空异常")
            return
        }
        // A MAC that DeviceDao already has stored is refused with a toast, and no navigation
        // happens.
        if (DeviceDao.getDevice(bleDevice.mac) != null) {
            XunLogUtil.e(TAG, "点击设备Item进行连接：该设备已经添加过了")
            ToastUtils.show(StringDao.getStringId(R.string.tip_1111_1))
            return
        }
        // The device is passed along with the model's image URL, appMinVer and equipmentType, plus
        // type 2. This activity is not finished, so going back from the bind screen returns to
        // this list.
        ARouter.getInstance().build("/bind/bind_device")
            .withParcelable("bleDevice", bleDevice)
            .withString("watchPicUrl", deviceModel!!.url)
            .withString("appMinVer", deviceModel!!.appMinVer)
            .withInt("equipmentType", deviceModel!!.equipmentType)
            .withInt("type", 2)
            .navigation()
    }
}
