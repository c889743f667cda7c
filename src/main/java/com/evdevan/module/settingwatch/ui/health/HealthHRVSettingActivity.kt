/*
 * Shows and toggles the HRV auto-check and low-HRV reminder settings of the device whose address
 * arrives in the "mac" intent extra. onCreate runs initData, then initViews, then initListener.
 * initData loads the stored DeviceSettingModel, parses cached HRV segments from preferences and
 * creates the empty tip adapter. initViews fills the toolbar, switch labels, note text and, when
 * segments exist, the range list. Each switch flips its 0/1 field, saves the model, pushes
 * settings for the mac and sets update, so leaving the screen posts AppOrderEvent(22) before
 * finishing.
 */
package com.evdevan.module.settingwatch.ui.health

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import leo.work.support.Support.Common.RecyclerSupport
import com.evdevan.module.settingwatch.R
import com.evdevan.module.settingwatch.adapter.HealthTipAdapter
import com.evdevan.module.settingwatch.databinding.SettWatchActivityHealthHrvSettingBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class HealthHRVSettingActivity : BaseBindingActivity<SettWatchActivityHealthHrvSettingBinding>() {

    /**
     * Dereferenced with !! in checkMonitorState and both switch listeners, so those steps assume
     * the DAO returned a model for mac.
     */
    var deviceSettingModel: DeviceSettingModel? = null
    /**
     * Set to true by either switch and read only by sendUpdateBus, to decide whether an event is
     * posted on exit.
     */
    var update = false
    var mac: String? = null
    private var monitorType = 0
    private var segmentsList: ArrayList<SegmentsModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        initListener()
    }

    private fun initData() {
        mac = intent.getStringExtra("mac")
        monitorType = intent.getIntExtra("type", 0)
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        // The key is the fixed prefix joined with the mac, so each device has its own cached
        // segment JSON; an empty string leaves segmentsList null and the range list hidden.
        val hrvDataJson = PreferencesUtils.getString(
            this,
            "sp_key_hrv_segments" + mac,
            ""
        )!!
        if (hrvDataJson.isNotEmpty()) {
            try {
                val jsonObj = JSONObject(hrvDataJson)
                // Accepts a JSON object whose "segments" field holds the array, or otherwise tries
                // the whole text as the array.
                segmentsList = if (jsonObj.has("segments")) {
                    Gson().fromJson(
                        jsonObj.getString("segments"),
                        object : TypeToken<ArrayList<SegmentsModel>>() {}.type
                    )
                } else {
                    Gson().fromJson(
                        hrvDataJson,
                        object : TypeToken<ArrayList<SegmentsModel>>() {}.type
                    )
                }
            } catch (e: Exception) {
                try {
                    segmentsList = Gson().fromJson(
                        hrvDataJson,
                        object : TypeToken<ArrayList<SegmentsModel>>() {}.type
                    )
                } catch (parseEx: Exception) {
                    parseEx.printStackTrace()
                    XunLogUtil.e("parse hrvDataJson from SP error: " + parseEx.message)
                    segmentsList = null
                }
            }
        }
        // Must run here, before initViews, because initPressureHealthTipData uses mList and
        // mAdapter with !!.
        initHealthTipData()
    }

    private fun initViews() {
        val mTitle = StringDao.getStringId(R.string.health_second_hrv_auto_check)
        val mDesc = StringDao.getStringId(R.string.health_second_hrv_open_tip)

        showMonitorDesc(mTitle, mDesc)

        // The two strings are joined with a newline so setSpanTextDesc styles the first one as a
        // heading line.
        val noteStr = StringDao.getStringId(R.string.health_second_hrv_note) + "\n" + StringDao.getStringId(R.string.health_second_hrv_desc)
        binding?.layoutHealthMonitorTip?.visibility = View.VISIBLE
        binding?.ivHealthMonitorTip?.setBackgroundResource(R.mipmap.sett_watch_icon_monitor_common_tip)
        binding?.tvHealthMonitorTip?.apply {
            setSpanTextDesc(this, noteStr)
        }
        // The range title and list are shown only when a non-empty segment list was parsed.
        if (segmentsList != null && !segmentsList!!.isEmpty()) {
            binding?.tvHealthMonitorTipTitle?.visibility = View.VISIBLE
            binding?.rvTipList?.visibility = View.VISIBLE
            initPressureHealthTipData()
        } else {
            binding?.tvHealthMonitorTipTitle?.visibility = View.GONE
            binding?.rvTipList?.visibility = View.GONE
        }

        checkMonitorState()

    }

    var mLoadingStateView: LoadingStateView? = null
    var mBackDelegate: Back2RightButtonHeaderViewDelegate2? =
        null

    /**
     * Stores the toolbar's LoadingStateView and its TITLE delegate; initListener binds the
     * delegate's ivMessage, so this must run first.
     */
    private fun showMonitorDesc(title: String, desc: String) {
        mLoadingStateView = ToolbarUtils.setToolbarCenter2(
            this,
            title,
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        mBackDelegate = mLoadingStateView?.getViewDelegate(ViewType.TITLE)

        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)

        binding?.fcvHealthMonitor?.setFctName(title)
        binding?.fcvHealthMonitor?.setFctDesc(desc)
        binding?.fcvHealthWarn?.setFctName(StringDao.getStringId(R.string.health_second_hrv_low_reminder))
        binding?.fcvHealthWarn?.setFctDesc(StringDao.getStringId(R.string.health_second_hrv_low_tip))
    }

    private fun checkMonitorState() {
        // A switch shows on only when its field is exactly 1; any other value shows off.
        binding?.fcvHealthMonitor?.setFctOnOff(deviceSettingModel!!.hrvMonitor == 1)
        binding?.fcvHealthWarn?.setFctOnOff(deviceSettingModel!!.hrvWarningValue == 1)
    }

    /**
     * 仅textView使用，首行文字高亮、放大并加粗
     */
    private fun setSpanTextDesc(textView: TextView, srcString: String) {
        val spannableString = SpannableStringBuilder()
        spannableString.append(srcString)
        // Spans cover only the text before the first newline, e.g. "Note\nBody" gives endIndex 4
        // and styles "Note"; no newline (-1) or a leading newline (0) leaves plain text.
        val endIndex = srcString.indexOf("\n")
        if (endIndex > 0) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.color_content_main
                    )
                ), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(1.15f),
                0,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The TypefaceSpan(Typeface) constructor exists only from API 28, so older versions
            // get the colour and size spans without bold.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString.setSpan(
                    TypefaceSpan(Typeface.DEFAULT_BOLD),
                    0,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text =  spannableString
        } else {
            textView.text = srcString
        }
    }


    private var mAdapter: HealthTipAdapter? = null
    private var mList: MutableList<HealthTipAdapter.HealthTipModel>? = null
    /**
     * The list handed to the adapter here is the one initPressureHealthTipData later fills before
     * calling notifyDataSetChanged.
     */
    private fun initHealthTipData() {
        mList = ArrayList()
        mAdapter = HealthTipAdapter(this, mList)
        RecyclerSupport.setLinearLayoutManager(this, binding?.rvTipList)
        binding?.rvTipList?.adapter = mAdapter
    }

    private fun initPressureHealthTipData() {
        XunLogUtil.e("segmentsList=$segmentsList")
        // Segments are looked up by type 1 to 4; a type not found yields null, and min then falls
        // back to 0 where ?: is used.
        val level4Model = HRVUtils.getSegmentByType(segmentsList, 4)
        val level3Model = HRVUtils.getSegmentByType(segmentsList, 3)
        val level2Model = HRVUtils.getSegmentByType(segmentsList, 2)
        val level1Model = HRVUtils.getSegmentByType(segmentsList, 1)
        // Example with type 4 max 20, type 3 min 20 max 30, type 2 min 30 max 50, type 1 min 50:
        // texts are "<20", "20-30", "31-50" and "≥51", since types 2 and 1 add 1 to min.
        val level4MinStr = "<" + level4Model?.max
        val level3MinStr = (level3Model?.min.toString() + "" + "-" + level3Model?.max)
        val level2MinStr = (((level2Model?.min ?: 0) + 1).toString() + "" + "-" + level2Model?.max)
        val level1MinStr = "≥" + (((level1Model?.min ?: 0) + 1).toString() + "")
        // Rows are added from type 1 (ideal) down to type 4 (overload), paired with colour levels
        // 0 to 3 in that order.
        mList!!.add(
            HealthTipAdapter.HealthTipModel(
                ContextCompat.getColor(this, R.color.color_pressure_level_0),
                StringDao.getStringId(R.string.health_second_hrv_ideal),
                level1MinStr
            )
        )
        mList!!.add(
            HealthTipAdapter.HealthTipModel(
                ContextCompat.getColor(this, R.color.color_pressure_level_1),
                StringDao.getStringId(R.string.health_second_hrv_normal),
                level2MinStr
            )
        )
        mList!!.add(
            HealthTipAdapter.HealthTipModel(
                ContextCompat.getColor(this, R.color.color_pressure_level_2),
                StringDao.getStringId(R.string.health_second_hrv_warn),
                level3MinStr
            )
        )
        mList!!.add(
            HealthTipAdapter.HealthTipModel(
                ContextCompat.getColor(this, R.color.color_pressure_level_3),
                StringDao.getStringId(R.string.health_second_hrv_overload),
                level4MinStr
            )
        )
        // Called once after all four rows are added so the RecyclerView shows them together.
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Posts AppOrderEvent(22) only when a switch changed during this visit; the activity finishes
     * either way.
     */
    private fun sendUpdateBus() {
        if (update) {
            EventBus.getDefault().post(AppOrderEvent(22))
        }
        finish()
    }

    private fun initListener() {
        // The callback is enabled from the start, so system back always goes through sendUpdateBus
        // instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                sendUpdateBus()
            }
        })
        // The toolbar icon leaves the screen through the same path as back.
        mBackDelegate?.ivMessage?.setOnClickListener { sendUpdateBus() }
        binding?.fcvHealthMonitor?.setSwitchListener {
            // 1 becomes 0 and any other value becomes 1; the model is then saved, settings are
            // sent for mac, and both switches are redrawn from the model.
            deviceSettingModel!!.hrvMonitor =
                if (deviceSettingModel!!.hrvMonitor == 1) 0 else 1
            update = true
            DeviceSettingDao.save(deviceSettingModel)
            DataSendManager.setOtherSetting(mac)
            checkMonitorState()
        }
        // Same sequence as the monitor switch, applied to the reminder field.
        binding?.fcvHealthWarn?.setSwitchListener {
            deviceSettingModel!!.hrvWarningValue =
                if (deviceSettingModel!!.hrvWarningValue == 1) 0 else 1
            update = true
            DeviceSettingDao.save(deviceSettingModel)
            DataSendManager.setOtherSetting(mac)
            checkMonitorState()
        }
    }

}
