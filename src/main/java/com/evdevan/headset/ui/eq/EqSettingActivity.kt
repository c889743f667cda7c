/*
 * Shows and edits a headset's nine-band equalizer for the device whose mac comes in the launching
 * intent, loading its stored settings through DeviceSettingDao and writing each change back there
 * and to the device through DataSendManager. Two EarPhoneSettingModel objects share the state:
 * mEarPhoneSettingModel is the active setting that gets saved and sent, and customModel keeps the
 * last custom-mode band values so presets do not overwrite them. Five tabs pick the mode; tab
 * position 1 is custom (eqMode 0), tab 0 is eqMode 1, and tabs 2 to 4 equal their eqMode. Moving a
 * slider while a preset is shown switches to the custom tab, and each slider's commitToWatch
 * callback saves. The screen closes itself on disconnect or Bluetooth-off events received through
 * EventBus.
 */
package com.evdevan.headset.ui.eq

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.headset.R
import com.evdevan.headset.databinding.HsActivitySettingEqBinding
import com.evdevan.headset.widget.CenterSeekBarView
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EqSettingActivity : BaseBindingActivity<HsActivitySettingEqBinding>() {
    /**
     * Active setting, set in onCreate from earphoneSettingJson and never null afterwards, because
     * both branches there fall back to a new EarPhoneSettingModel; its eqMode decides the selected
     * tab and preset.
     */
    private var mEarPhoneSettingModel: EarPhoneSettingModel? = null
    /**
     * Set only from the "mac" extra; as a lateinit read right afterwards in onCreate, the
     * launching intent must carry that key.
     */
    private lateinit var mac: String
    /**
     * Stored row for this device; saveSetting rewrites its earphoneSettingJson and secondErEqJson
     * and then saves the whole row.
     */
    private lateinit var mDeviceSettingModel: DeviceSettingModel
    /**
     * Last custom-mode band values, persisted as secondErEqJson; initCustom fills it only while
     * eqMode is 0, and custom2Default copies it back into the active setting when the custom tab
     * is chosen.
     */
    private var customModel: EarPhoneSettingModel = EarPhoneSettingModel()

    //标题栏
    private lateinit var loadingStateView: LoadingStateView
    /**
     * Title delegate taken from loadingStateView; initView hides both of its buttons.
     */
    private var mCustomHeaderViewDelegate: Back2RightButtonHeaderViewDelegate? = null


    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Registered here and unregistered in onDestroy; the three @Subscribe handlers below run
        // on the main thread.
        EventBus.getDefault().register(this)
        val bundle = intent.extras
        if (null != bundle) {
            if (bundle.containsKey("mac")) mac = bundle.getString("mac", "")
        }
        // Reads mac, so the "mac" extra above is required by this point.
        mDeviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        // Gson returns null for a null JSON string, so a missing secondErEqJson keeps the empty
        // default customModel.
        customModel = Gson().fromJson<EarPhoneSettingModel>(
            mDeviceSettingModel.secondErEqJson,
            EarPhoneSettingModel::class.java
        ) ?: customModel

        // A null earphoneSettingJson, or JSON that parses to null, both give a fresh
        // EarPhoneSettingModel, so the later !! uses cannot meet null.
        this.mEarPhoneSettingModel =
            if (mDeviceSettingModel.earphoneSettingJson == null) EarPhoneSettingModel() else Gson().fromJson(
                mDeviceSettingModel.earphoneSettingJson,
                EarPhoneSettingModel::class.java
            ) ?: EarPhoneSettingModel()

        // initData runs before initClick, so the tab it selects is chosen before any listener
        // exists and opening the screen neither saves nor sends anything.
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        // Toolbar with an empty title and two buttons routed to onFirstBtnClick and
        // onSecondBtnClick; the visible heading goes into tvSecondTitle instead.
        loadingStateView = ToolbarUtils.setToolbarCenter(
            this,
            "",
            R.mipmap.hs_ic_headset_reset,
            { onFirstBtnClick(it) },
            R.mipmap.hs_ic_headset_reset,
            { onSecondBtnClick(it) },
            R.color.color_bg_white
        )
        binding.tvSecondTitle.text = StringDao.getStringId(R.string.earphone_setting_eq)

        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white)
            .navigationBarDarkIcon(!isNightMode()) //根据黑白模式设置虚拟按键图标颜色
            .statusBarDarkFont(!isNightMode()) //根据黑白模式设置状态栏图标颜色
            .navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true).init()

        // If the delegate comes back null, the two hide calls below do nothing because of the safe
        // calls.
        mCustomHeaderViewDelegate =
            loadingStateView.getViewDelegate(ViewType.TITLE) as Back2RightButtonHeaderViewDelegate?
        mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
        mCustomHeaderViewDelegate?.setBtnSecondVisible(View.INVISIBLE)

        binding.tvEqSetting.text = StringDao.getStringId(R.string.hs_eq_settings)
    }

    private fun initData() {
        // The order here fixes the position-to-mode mapping used throughout: 0 original sound
        // (eqMode 1), 1 custom (eqMode 0), 2 voice, 3 scene, 4 heavy bass, the last three equal to
        // their eqMode.
        val tabList: MutableList<String> = ArrayList()
        tabList.add(StringDao.getStringId(R.string.hs_eq_original_sound))
        tabList.add(StringDao.getStringId(R.string.hs_eq_custom))
        tabList.add(StringDao.getStringId(R.string.hs_eq_voice))
        tabList.add(StringDao.getStringId(R.string.hs_eq_scene))
        tabList.add(StringDao.getStringId(R.string.hs_eq_heavy_bass))
        for (i in tabList.indices) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabList[i]))
        }
        val margin = ConvertUtils.dp2px(6f)
        for (i in 0 until binding.tabLayout.tabCount) {
            // A TabLayout's single child is the strip holding one view per tab, so each tab view
            // gets 6 dp on both sides, e.g. 12 dp between two neighbouring tabs.
            val tabLayout = binding.tabLayout.getChildAt(0) as ViewGroup
            val tab = tabLayout.getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(margin, 0, margin, 0)
            tab.requestLayout()
        }

        if (mEarPhoneSettingModel != null) {
            // The reset button is only shown in custom mode; onTabSelected keeps this rule when
            // the tab changes.
            binding.ivReset.visibility =
                if (mEarPhoneSettingModel!!.eqMode == 0) View.VISIBLE else View.INVISIBLE

            //设置当前的效果
            if (mEarPhoneSettingModel!!.eqMode != 0) {
                // A preset only redraws the sliders and labels from its fixed values; nothing is
                // saved at this point.
                setEqEffect(mEarPhoneSettingModel!!.eqMode)
            } else {
                //自定义模式拦截默认值的存储
                initCustom(mEarPhoneSettingModel!!)
                // initCustom first copies the stored custom bands into customModel, so the custom
                // record matches what showCurrentValue then draws.
                showCurrentValue()
            }

            // 选中tab
            when (mEarPhoneSettingModel!!.eqMode) {
                0 -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                1 -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                else -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(mEarPhoneSettingModel!!.eqMode))
            }
        }

        //按图片高度计算刻度线的上下边距
        val bm = BitmapFactory.decodeResource(resources, R.mipmap.hs_eq_ball)
        // Margin is floor(height / 144, two decimals) × 24: a decoded height of 100 px gives 0.69
        // × 24 = 16.56, and 144 px gives 1.00 × 24 = 24.
        val pictureHeight = BigDecimal(bm.height.toString())
        val defaultKeyHeight = BigDecimal("24")
        val defaultTabHeight = BigDecimal("144")
        val result: Float =
            pictureHeight.divide(defaultTabHeight, 2, RoundingMode.FLOOR).multiply(defaultKeyHeight)
                .toFloat()
        //刻度高度
        val keyHeight = ConvertUtils.dp2px(210f)
        // A spacer 1 dp wide and 210 dp tall, centred vertically in clEq and pinned to the parent
        // start (id 0 is the parent id); the two scale marks are placed against it.
        val layoutParams = ConstraintLayout.LayoutParams(ConvertUtils.dp2px(1f), keyHeight)
        layoutParams.topToTop = R.id.clEq
        layoutParams.bottomToBottom = R.id.clEq
        layoutParams.startToStart = 0

        binding.viewBlank.layoutParams = layoutParams

        //图片高度/144*24 上下边距处理
        val blankHeight = result.toInt()
        // Top mark, 8 × 1 dp, 12 dp from the start and blankHeight below the spacer's top edge.
        val lineParam0 = ConstraintLayout.LayoutParams(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(1f))
        lineParam0.topToTop = R.id.viewBlank
        lineParam0.marginStart = ConvertUtils.dp2px(12f)
        lineParam0.startToStart = 0
        lineParam0.topMargin = blankHeight
        binding.viewLineTop.layoutParams = lineParam0

        // Bottom mark mirrors the top one, blankHeight above the spacer's bottom, so both ends of
        // the 210 dp range are inset by the same amount.
        val lineParam5 = ConstraintLayout.LayoutParams(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(1f))
        lineParam5.bottomToBottom = R.id.viewBlank
        lineParam5.marginStart = ConvertUtils.dp2px(12f)
        lineParam5.startToStart = 0
        lineParam5.bottomMargin = blankHeight
        binding.viewLineBottom.layoutParams = lineParam5
    }

    /**
     * Copies the nine bands into customModel only when the given setting is in custom mode (eqMode
     * 0); for a preset it does nothing, so preset values never reach the custom record.
     */
    private fun initCustom(innerEarPhoneSettingModel: EarPhoneSettingModel) {
        if (innerEarPhoneSettingModel.eqMode == 0) {
            customModel.eq62 = innerEarPhoneSettingModel.eq62
            customModel.eq125 = innerEarPhoneSettingModel.eq125
            customModel.eq250 = innerEarPhoneSettingModel.eq250
            customModel.eq500 = innerEarPhoneSettingModel.eq500
            customModel.eq1k = innerEarPhoneSettingModel.eq1k
            customModel.eq2k = innerEarPhoneSettingModel.eq2k
            customModel.eq4k = innerEarPhoneSettingModel.eq4k
            customModel.eq8k = innerEarPhoneSettingModel.eq8k
            customModel.eq16k = innerEarPhoneSettingModel.eq16k

        }
    }

    //自定义模式拦截默认值的存储
    private fun interceptCustom(view: View) {
        // Called on every slider change; only while a preset tab is shown does it capture the
        // slider positions into customModel, push them into the active setting, redraw and switch
        // tabs. Selecting tab 1 fires onTabSelected, which sets eqMode 0 and saves; once the
        // custom tab is shown this block is skipped.
        if (binding.tabLayout.selectedTabPosition != 1) {
            customModel.eq62 = binding.csb62View.showProgess
            customModel.eq125 = binding.csb125View.showProgess
            customModel.eq250 = binding.csb250View.showProgess
            customModel.eq500 = binding.csb500View.showProgess
            customModel.eq1k = binding.csb1kView.showProgess
            customModel.eq2k = binding.csb2kView.showProgess
            customModel.eq4k = binding.csb4kView.showProgess
            customModel.eq8k = binding.csb8kView.showProgess
            customModel.eq16k = binding.csb16kView.showProgess

            //两种模式的数据不能交叉，用自定义模式的数值，刷新其他模式的数据。
            custom2Default()
            showCurrentValue()
            //自定义页面
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }

    }

    private fun initClick() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the reset button limited to the custom tab, matching the rule set in
                // initData.
                binding.ivReset.visibility = if (tab.position == 1) View.VISIBLE else View.INVISIBLE
                when (tab.position) {
                    0 -> {
                        // Tab 0 means eqMode 1; setEqEffect must fill the sliders first because
                        // getAndSave reads the values back from them.
                        setEqEffect(1)
                        getAndSave()
                    }

                    1 -> {
                        //默认效果切换到自定义，需要把自定义界面的值还原到上次的自定义记录值。
                        custom2Default()
                        showCurrentValue()
                        mEarPhoneSettingModel?.eqMode = 0
                        saveSetting()
                    }

                    2, 3, 4 -> {
                        // For tabs 2 to 4 the tab position is passed straight through as the
                        // eqMode.
                        setEqEffect(tab.position)
                        getAndSave()
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.csb62View.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                // Each of the nine sliders is wired this same way; interceptCustom runs before the
                // label update, so after any tab switch and redraw the label still ends up showing
                // num.
                interceptCustom(binding.csb62View)

                binding.tv62View.text = num.toString()
            }

            override fun commitToWatch() {
                // Reads all nine sliders into the active setting and saves, keeping whatever
                // eqMode is current.
                getAndSave()
            }
        })
        binding.csb125View.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb125View)
                binding.tv125View.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb250View.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb250View)
                binding.tv250View.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb500View.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb500View)
                binding.tv500View.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb1kView.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb1kView)
                binding.tv1kView.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb2kView.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb2kView)
                binding.tv2kView.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb4kView.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb4kView)
                binding.tv4kView.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb8kView.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb8kView)
                binding.tv8kView.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        binding.csb16kView.setMIValueCallBack(object : CenterSeekBarView.IValueCallBack {
            override fun showProgress(num: Int) {
                interceptCustom(binding.csb16kView)
                binding.tv16kView.text = num.toString()
            }

            override fun commitToWatch() {
                getAndSave()
            }
        })
        // Zeroes every label and slider, then getAndSave stores zeros; as the button is only
        // visible in custom mode, saveSetting's initCustom also zeroes customModel.
        binding.ivReset.setOnClickListener {
            binding.tv62View.text = "0"
            binding.tv125View.text = "0"
            binding.tv250View.text = "0"
            binding.tv500View.text = "0"
            binding.tv1kView.text = "0"
            binding.tv2kView.text = "0"
            binding.tv4kView.text = "0"
            binding.tv8kView.text = "0"
            binding.tv16kView.text = "0"
            binding.csb62View.showCurrentProgess(0)
            binding.csb125View.showCurrentProgess(0)
            binding.csb250View.showCurrentProgess(0)
            binding.csb500View.showCurrentProgess(0)
            binding.csb1kView.showCurrentProgess(0)
            binding.csb2kView.showCurrentProgess(0)
            binding.csb4kView.showCurrentProgess(0)
            binding.csb8kView.showCurrentProgess(0)
            binding.csb16kView.showCurrentProgess(0)

            getAndSave()
        }

    }

    /**
     * 设置Eq效果
     */
    private fun setEqEffect(effectId: Int) {
        // eqMode is set for any id, but only ids 1 to 4 change the sliders; other ids leave them
        // as they are.
        mEarPhoneSettingModel?.eqMode = effectId
        when (effectId) {
            // Each preset is a fixed set of nine band values handed to setTopAndSeekbar.
            1 ->                 //原声
                setTopAndSeekbar(
                    EqSettingModel(
                        -1, 0, 1, 4, 3, 1, 0, -1, 1
                    )
                )

            2 ->                 //人声
                setTopAndSeekbar(
                    EqSettingModel(
                        -3, -3, 0, 1, 4, 3, 2, -1, -1
                    )
                )

            3 ->                 //场景
                setTopAndSeekbar(
                    EqSettingModel(
                        5, 6, 0, -1, 0, 3, 4, 6, 5
                    )
                )

            4 ->                 //重低音
                setTopAndSeekbar(
                    EqSettingModel(
                        5, 6, 2, 0, 0, 0, 0, 0, 0
                    )
                )
        }
    }

    /**
     * Writes each band of the preset to its label and slider only; mEarPhoneSettingModel is left
     * untouched until getAndSave reads the sliders.
     */
    private fun setTopAndSeekbar(mEqSettingModel: EqSettingModel) {
        binding.tv62View.text = mEqSettingModel.key62.toString()
        binding.tv125View.text = mEqSettingModel.key125.toString()
        binding.tv250View.text = mEqSettingModel.key250.toString()
        binding.tv500View.text = mEqSettingModel.key500.toString()
        binding.tv1kView.text = mEqSettingModel.key1k.toString()
        binding.tv2kView.text = mEqSettingModel.key2k.toString()
        binding.tv4kView.text = mEqSettingModel.key4k.toString()
        binding.tv8kView.text = mEqSettingModel.key8k.toString()
        binding.tv16kView.text = mEqSettingModel.key16k.toString()

        binding.csb62View.showCurrentProgess(mEqSettingModel.key62)
        binding.csb125View.showCurrentProgess(mEqSettingModel.key125)
        binding.csb250View.showCurrentProgess(mEqSettingModel.key250)
        binding.csb500View.showCurrentProgess(mEqSettingModel.key500)
        binding.csb1kView.showCurrentProgess(mEqSettingModel.key1k)
        binding.csb2kView.showCurrentProgess(mEqSettingModel.key2k)
        binding.csb4kView.showCurrentProgess(mEqSettingModel.key4k)
        binding.csb8kView.showCurrentProgess(mEqSettingModel.key8k)
        binding.csb16kView.showCurrentProgess(mEqSettingModel.key16k)
    }

    /**
     * The sliders are the source here: each band's showProgess goes into the active setting, whose
     * eqMode is left unchanged, before saving.
     */
    private fun getAndSave() {
        mEarPhoneSettingModel?.eq62 = binding.csb62View.showProgess
        mEarPhoneSettingModel?.eq125 = binding.csb125View.showProgess
        mEarPhoneSettingModel?.eq250 = binding.csb250View.showProgess
        mEarPhoneSettingModel?.eq500 = binding.csb500View.showProgess
        mEarPhoneSettingModel?.eq1k = binding.csb1kView.showProgess
        mEarPhoneSettingModel?.eq2k = binding.csb2kView.showProgess
        mEarPhoneSettingModel?.eq4k = binding.csb4kView.showProgess
        mEarPhoneSettingModel?.eq8k = binding.csb8kView.showProgess
        mEarPhoneSettingModel?.eq16k = binding.csb16kView.showProgess

        saveSetting()
    }

    private fun saveSetting() {
        if (mEarPhoneSettingModel == null) return
        // initCustom runs first so that, in custom mode, customModel already holds the same bands
        // when it is serialized below.
        initCustom(mEarPhoneSettingModel!!)
        var json = Gson().toJson(mEarPhoneSettingModel)
        XunLogUtil.e("【EQ】 saveSetting headset json = $json")
        mDeviceSettingModel.earphoneSettingJson = json

        json = Gson().toJson(customModel)
        mDeviceSettingModel.secondErEqJson = json

        // Both JSON fields are persisted in one save, then only the active setting is sent to the
        // device for this mac.
        DeviceSettingDao.save(mDeviceSettingModel)
        DataSendManager.setEarPhoneSetting(mac, mEarPhoneSettingModel)
    }

    /**
     * Opposite of getAndSave: pushes the active setting's bands into the sliders and labels
     * without saving.
     */
    private fun showCurrentValue() {
        if (null == mEarPhoneSettingModel) return
        binding.csb62View.showCurrentProgess(mEarPhoneSettingModel!!.eq62)
        binding.tv62View.text = mEarPhoneSettingModel!!.eq62.toString()
        binding.csb125View.showCurrentProgess(mEarPhoneSettingModel!!.eq125)
        binding.tv125View.text = mEarPhoneSettingModel!!.eq125.toString()
        binding.csb250View.showCurrentProgess(mEarPhoneSettingModel!!.eq250)
        binding.tv250View.text = mEarPhoneSettingModel!!.eq250.toString()
        binding.csb500View.showCurrentProgess(mEarPhoneSettingModel!!.eq500)
        binding.tv500View.text = mEarPhoneSettingModel!!.eq500.toString()
        binding.csb1kView.showCurrentProgess(mEarPhoneSettingModel!!.eq1k)
        binding.tv1kView.text = mEarPhoneSettingModel!!.eq1k.toString()
        binding.csb2kView.showCurrentProgess(mEarPhoneSettingModel!!.eq2k)
        binding.tv2kView.text = mEarPhoneSettingModel!!.eq2k.toString()
        binding.csb4kView.showCurrentProgess(mEarPhoneSettingModel!!.eq4k)
        binding.tv4kView.text = mEarPhoneSettingModel!!.eq4k.toString()
        binding.csb8kView.showCurrentProgess(mEarPhoneSettingModel!!.eq8k)
        binding.tv8kView.text = mEarPhoneSettingModel!!.eq8k.toString()
        binding.csb16kView.showCurrentProgess(mEarPhoneSettingModel!!.eq16k)
        binding.tv16kView.text = mEarPhoneSettingModel!!.eq16k.toString()
    }

    /**
     * 把自定义的值赋予到其他效果的值中
     */
    private fun custom2Default() {
        // Copies only the nine bands; eqMode stays as it is, so callers set it themselves where
        // needed.
        mEarPhoneSettingModel?.eq62 = customModel.eq62
        mEarPhoneSettingModel?.eq125 = customModel.eq125
        mEarPhoneSettingModel?.eq250 = customModel.eq250
        mEarPhoneSettingModel?.eq500 = customModel.eq500
        mEarPhoneSettingModel?.eq1k = customModel.eq1k
        mEarPhoneSettingModel?.eq2k = customModel.eq2k
        mEarPhoneSettingModel?.eq4k = customModel.eq4k
        mEarPhoneSettingModel?.eq8k = customModel.eq8k
        mEarPhoneSettingModel?.eq16k = customModel.eq16k
    }


    private fun onFirstBtnClick(view: View) {
    }

    private fun onSecondBtnClick(view: View) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // Closes the screen on either of the two connection event types checked here; any other
        // type keeps it open.
        if (event.type == "连接断开" || event.type == "单耳连接成功") finish()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothSwitchEvent(event: BluetoothSwitchEvent) {
        // Closes the screen when the Bluetooth switch event reports the off state.
        if (event.type == "蓝牙关闭") finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGameModeEvent(gameModeEvent: SettingFromDeviceEvent) {
        // For type 0x03 the first two value bytes become gameMode and ancMode, so valueBytes needs
        // at least two entries; toInt keeps the byte's sign, e.g. 0x80 becomes -128. They are not
        // saved here but go into the JSON at the next saveSetting.
        if (gameModeEvent.type == 0x03) {
            mEarPhoneSettingModel!!.gameMode = gameModeEvent.valueBytes[0].toInt()
            mEarPhoneSettingModel!!.ancMode = gameModeEvent.valueBytes[1].toInt()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the finished activity receives no further
        // events.
        EventBus.getDefault().unregister(this)
    }

}
