/*
 * Drives a screen that makes a watch (findType 2) or earphones (findType 3) signal so the user can
 * locate them. onCreate runs initData, initViews and initListener in that order. initData reads
 * mac and findType and loads the device. initViews picks the layout for the type. initListener
 * wires the find button and the left/right toggles. The button sends a start or stop command
 * through DataSendManager.findBand together with viewPosition. When feature 99 is unsupported and
 * the target is not earphones, the screen plays a fixed 5-second run. Otherwise it toggles
 * isFindIng. EventBus events for order 82, disconnection or Bluetooth off stop the search or close
 * the screen. onDestroy sends a final stop if a search is still running.
 */
package com.evdevan.module.settingwatch.ui.find

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.settingwatch.R
import com.evdevan.module.settingwatch.databinding.SettWatchActivityDeviceFindBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.utils.ear.EarManager
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceFindActivity : BaseBindingActivity<SettWatchActivityDeviceFindBinding>() {
    /**
     * Stays null if the extras lack "mac". It is used for the DeviceDao lookup and for the
     * earphone icons in controlClickColor.
     */
    private var mac: String? = null
    /**
     * A main-looper handler that holds the delayed auto-stop of the timed mode. onDestroy clears
     * it so stopFind cannot run after the activity is gone.
     */
    private var mHandler: Handler? = null
    /**
     * Null when DeviceDao has no device for mac. In that case the name and image keep their layout
     * defaults.
     */
    private var deviceModel: DeviceModel? = null

    //默认是查找手表
    private var findType: Int = 2
    /**
     * Only the toggle branch of the find button and the 82 event change this flag. In timed mode
     * it stays false, so every press sends a start command.
     */
    private var isFindIng = false

    // 0:左耳机 1：右耳机 2:左右
    private var viewPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        initListener()
    }

    fun initData() {
        ButterKnife.bind(this)
        // Registration is paired with unregister in onDestroy. The three @Subscribe handlers run
        // on the main thread.
        EventBus.getDefault().register(this)
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("mac")) {
                mac = bundle.getString("mac")
            }

            if (bundle.containsKey("findType")) {
                // Reads the same extras through the intent. The default of 2 means the screen
                // falls back to finding a watch.
                findType = intent.getIntExtra("findType", 2)
            }
        }
        mHandler = Handler(Looper.getMainLooper())
        deviceModel = DeviceDao.getDevice(mac)
    }

    fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()
        // Values other than 2 or 3 set up neither layout and keep the XML defaults.
        if (findType == 2) {
            initWatchView()
        } else if (findType == 3) {
            initHeadsetView()
            // Derives viewPosition from the checkboxes' initial state before they are recoloured.
            // If neither box is checked, viewPosition keeps its initial 0.
            dealwidthViewPosition()
            controlClickColor()
        }
        binding.tvDeviceFindState.text = ""
        binding.btnFindDevice.text = StringDao.getStringId(R.string.find_device_start)
        if (deviceModel != null) {
            binding.tvDeviceName.text = deviceModel!!.name
            binding.ivFindDevice.setImageResource(R.mipmap.base_gif_find_device_ing)
        }
    }


    private fun initWatchView() {
        binding.mTopBar.setTitle(StringDao.getStringId(R.string.tip93))
        binding.ivFindDevice.visibility = View.VISIBLE;
        binding.clHeadset.visibility = View.GONE;
    }

    private fun initHeadsetView() {
        binding.mTopBar.setTitle(StringDao.getStringId(R.string.earphone_setting_find_device))
        binding.ivFindDevice.visibility = View.INVISIBLE;
        binding.clHeadset.visibility = View.VISIBLE;
        binding.tvHeadSetDesc.text = StringDao.getStringId(R.string.earphone_setting_find_device_tip)
        binding.tvHeadSetDescBottom.text =
            StringDao.getStringId(R.string.earphone_setting_find_device_tip2)
        binding.tvDeviceName.visibility = View.INVISIBLE
        binding.tvDeviceFindState.visibility = View.INVISIBLE
        binding.tvHeadSetDescBottom.visibility = View.VISIBLE;
        binding.tvHeadSetDesc.visibility = View.VISIBLE;
    }

    fun initListener() {
        binding.mTopBar.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }
        })


        binding.btnFindDevice.setOnClickListener {
            // The command is computed before isFindIng flips. For example, when the flag is false
            // this sends 1 (start), and the toggle below then sets the flag to true.
            DataSendManager.findBand(if (!isFindIng) 1 else 0, viewPosition)
            // With feature 99 unsupported and a watch, the button starts the animation without the
            // stop label, and stopFind resets the screen after 5000 ms. Earphones always take the
            // toggle branch.
            val isSupport = DeviceDao.isSupport(99)
            if (!isSupport && findType != 3) {
                startFind(false)
                mHandler!!.postDelayed({ stopFind() }, 5000)
            } else {
                isFindIng = !isFindIng
                if (isFindIng) {
                    startFind(true)
                } else {
                    stopFind()
                }
            }
        }

        binding.llLeft.setOnClickListener {
            leftClick()
        }
        binding.ivHeadsetLeft.setOnClickListener {
            leftClick()
        }
        binding.llRight.setOnClickListener {
            rightClick()
        }
        binding.ivHeadsetRight.setOnClickListener {
            rightClick()
        }
    }

    private fun leftClick() {
        // Keeps at least one side selected. Left can be unchecked only while right is checked. If
        // left is the only side checked, the click returns without changing anything.
        if (!binding.cbLeft.isChecked) {
            binding.cbLeft.isChecked = true
        } else if (binding.cbRight.isChecked) {
            binding.cbLeft.isChecked = false
        } else {
            return
        }
        dealwidthViewPosition()
        controlClickColor()
    }

    private fun rightClick() {
        // Mirror of leftClick: right is unchecked only while left stays checked.
        if (!binding.cbRight.isChecked) {
            binding.cbRight.isChecked = true
        } else if (binding.cbLeft.isChecked) {
            binding.cbRight.isChecked = false
        } else {
            return
        }
        dealwidthViewPosition()
        controlClickColor()
    }

    private fun dealwidthViewPosition() {
        // Both boxes unchecked cannot result from leftClick or rightClick, so that case leaves
        // viewPosition unchanged.
        if (binding.cbLeft.isChecked && !binding.cbRight.isChecked) {
            viewPosition = 0
        } else if (!binding.cbLeft.isChecked && binding.cbRight.isChecked) {
            viewPosition = 1
        } else if (binding.cbLeft.isChecked && binding.cbRight.isChecked) {
            viewPosition = 2
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOrderEvent(orderEvent: DeviceOrderEvent) {
        // Event type 82 ends the search, clearing both the flag and the UI so the next press sends
        // a start again.
        if (82 == orderEvent.eventType) {
            isFindIng = false
            stopFind()
        }
    }

    private fun startFind(isSupport: Boolean) {
        Glide.with(this).asGif().load(
            if (findType == 3) R.mipmap.base_gif_find_earphone else R.mipmap.base_gif_find_device_ing
        )
            .into(binding.ivFindDevice)
        // Only the toggle mode shows the stop label, since the timed mode stops itself.
        if (isSupport) {
            binding.btnFindDevice.text = StringDao.getStringId(R.string.find_device_stop)
        }
        binding.tvDeviceFindState.text = StringDao.getStringId(R.string.find_device_ing)
        if (findType == 3) {
            binding.tvHeadSetDescBottom.visibility = View.INVISIBLE
            binding.ivFindDevice.visibility = View.VISIBLE;
            binding.tvHeadSetDesc.text =
                StringDao.getStringId(R.string.earphone_setting_find_device_tip3)
        }
    }

    private fun stopFind() {
        // setImageResource replaces the GIF loaded by Glide with a still image.
        binding.ivFindDevice.setImageResource(
            if (findType == 3) R.mipmap.base_gif_find_earphone else R.mipmap.base_gif_find_device_ing
        )
        binding.btnFindDevice.text = StringDao.getStringId(R.string.find_device_start)
        binding.tvDeviceFindState.text = ""
        if (findType == 3) {
            // Restores the earphone texts and visibilities that startFind changed, including
            // hiding ivFindDevice again.
            initHeadsetView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // Matched by exact string equality on the event type, so any other connection event keeps
        // the screen open.
        if (event.type == "连接断开" || event.type == "单耳连接成功") {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothSwitchEvent(event: BluetoothSwitchEvent) {
        if (event.type == "蓝牙关闭") {
            finish()
        }
    }

    override fun onDestroy() {
        if (isFindIng) {
            // Sends a stop with side -1 rather than the current viewPosition.
            DataSendManager.findBand(0, -1)
            stopFind()
        }
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    private fun controlClickColor() {
        // Index 0 is used as the left earphone image and index 1 as the right. Each branch marks
        // the selected side with the enabled icon and the on2 background, and the other side with
        // disabled/off. Both sides are enabled when viewPosition is 2.
        val earLeftRightIcron = EarManager.earLeftRightIcon(mac)
        val leftIcronResid = earLeftRightIcron[0]
        val rightIcronResid = earLeftRightIcron[1]
        when (viewPosition) {
            0 -> {
                binding.ivHeadsetLeft.setImageResource(leftIcronResid);
                binding.ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_enable);
                binding.cbLeft.setBackgroundResource(R.mipmap.base_select_on2);
                binding.ivHeadsetRight.setImageResource(rightIcronResid);
                binding.ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_disable);
                binding.cbRight.setBackgroundResource(R.mipmap.base_select_off);
            }
            1 -> {
                binding.ivHeadsetLeft.setImageResource(leftIcronResid)
                binding.ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_disable)
                binding.cbLeft.setBackgroundResource(R.mipmap.base_select_off);
                binding.ivHeadsetRight.setImageResource(rightIcronResid)
                binding.ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_enable)
                binding.cbRight.setBackgroundResource(R.mipmap.base_select_on2);
            }
            2 -> {
                binding.ivHeadsetLeft.setImageResource(leftIcronResid)
                binding.ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_enable)
                binding.cbLeft.setBackgroundResource(R.mipmap.base_select_on2);
                binding.ivHeadsetRight.setImageResource(rightIcronResid)
                binding.ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_enable)
                binding.cbRight.setBackgroundResource(R.mipmap.base_select_on2);
            }
        }
    }
}
