/*
 * Lets the user assign an action to the double-tap, triple-tap and long-press gestures of each
 * earbud for one device, identified by the "mac" extra. Stored settings JSON is parsed into an
 * EarPhoneSettingModel, and its codes are expanded into two three-row lists (left and right), each
 * shown by its own QuickAdapter. Only one list is visible at a time, swapped behind a flip
 * animation. Tapping an option makes it the row's only selection, turns the active side's three
 * rows back into numeric codes, persists the JSON and sends it to the device. viewPosition is the
 * shared state that decides which list reacts, which codes are produced and which side's fields
 * are written.
 */
package com.evdevan.headset.ui.quick

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.headset.R
import com.evdevan.headset.R.string
import com.evdevan.headset.databinding.HsActivitySettingQuickBinding
import com.evdevan.headset.utils.ViewAnimUtils
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.module.common.image.bitmap.BitmapUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ear.EarManager
import com.evdevan.xunoversea.mibrofit.base.utils.isViewPartiallyVisible
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with EventBus for its whole lifetime, so the subscriber methods below may run
 * while the screen is open.
 */
class QuickSettingActivity : BaseBindingActivity<HsActivitySettingQuickBinding>(), View.OnClickListener {
    /**
     * Drives three things at once: which adapter's taps are handled, which codes getCheckValue
     * returns, and which side's fields of the settings model are written.
     */
    private var viewPosition = 1//1左2右
    private lateinit var mQuickLeftAdapter: QuickAdapter
    private lateinit var mQuickRightAdapter: QuickAdapter
    private lateinit var mac: String
    /**
     * Holds exactly three rows in the order double tap, triple tap, long press; itemClick reads
     * indexes 0, 1 and 2 by position. The adapters hold this same list instance, so rows added
     * later in initData still show.
     */
    private var quickDataLeftList: MutableList<QuickModel> = mutableListOf()
    private var quickDataRightList: MutableList<QuickModel> = mutableListOf()
    /**
     * Never null once onCreate has run; itemClick and the device event handler change it in place,
     * and saveSetting serialises it.
     */
    private var mEarPhoneSettingModel: EarPhoneSettingModel? = null
    /**
     * The database row that is loaded once and written back on every save, with only its earphone
     * JSON replaced.
     */
    private lateinit var mDeviceSettingModel: DeviceSettingModel
    /**
     * Order matters: the settings must be loaded before initData reads them, and initViews must
     * create the adapters before initClick attaches listeners to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        intent.extras?.apply {
            if (intent.extras!!.containsKey("mac")) {
                mac = this.getString("mac", "")
            }
        }
        // mac must already be set here; it is assigned only when the extras contain the "mac" key.
        mDeviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        val json = mDeviceSettingModel.earphoneSettingJson//获取数据库中存的设置
        // Falls back to a default model when no JSON is stored or when Gson yields null, so later
        // code can treat the model as present.
        mEarPhoneSettingModel = if (json == null) {
            EarPhoneSettingModel()
        } else {
            Gson().fromJson(json, EarPhoneSettingModel::class.java) ?: EarPhoneSettingModel()
        }
        initViews()
        initData()
        initClick()
    }

    /**
     * Both headset images and their label rows act as side switches and all go through onClick.
     */
    private fun initClick() {
        binding.ivBack.setOnClickListener(this)
        binding.llLeft.setOnClickListener(this)
        binding.llRight.setOnClickListener(this)
        binding.ivHeadsetLeft.setOnClickListener(this)
        binding.ivHeadsetRight.setOnClickListener(this)
        // Each adapter ignores taps unless its side is the active one, so a hidden list cannot
        // change the settings.
        mQuickLeftAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (viewPosition == 1) itemClick(view, position)
        }
        mQuickRightAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (viewPosition == 2) itemClick(view, position)
        }
    }

    /**
     * Runs on a tap inside a row. It updates the tapped row, re-encodes all three rows of the
     * active side, then saves and sends everything.
     */
    private fun itemClick(
        view: View,
        position: Int
    ) {
        // The row object is changed in place, so writing it back into the list below keeps the
        // same instance.
        val mQuickModel: QuickModel = if (viewPosition == 1) {
            quickDataLeftList[position]
        } else {
            quickDataRightList[position]
        }
        // Each branch sets one flag and clears the other five, so a row has at most one selection.
        // Tapping the option that is already selected changes nothing, but the setting is still
        // saved and sent.
        if (view.id == R.id.fcv1) {
            if (!mQuickModel.playStop) {
                mQuickModel.playStop = true
                mQuickModel.voiceAdd = false
                mQuickModel.lastMusic = false
                mQuickModel.wakeUpVoiceHelper = false
                mQuickModel.gameMode = false
                mQuickModel.ancMode = false
            }
        } else if (view.id == R.id.fcv2) {
            if (!mQuickModel.voiceAdd) {
                mQuickModel.voiceAdd = true
                mQuickModel.playStop = false
                mQuickModel.lastMusic = false
                mQuickModel.wakeUpVoiceHelper = false
                mQuickModel.gameMode = false
                mQuickModel.ancMode = false
            }
        } else if (view.id == R.id.fcv3) {
            if (!mQuickModel.lastMusic) {
                mQuickModel.lastMusic = true
                mQuickModel.playStop = false
                mQuickModel.voiceAdd = false
                mQuickModel.wakeUpVoiceHelper = false
                mQuickModel.gameMode = false
                mQuickModel.ancMode = false
            }
        } else if (view.id == R.id.fcv4) {
            if (!mQuickModel.wakeUpVoiceHelper) {
                mQuickModel.wakeUpVoiceHelper = true
                mQuickModel.playStop = false
                mQuickModel.voiceAdd = false
                mQuickModel.lastMusic = false
                mQuickModel.gameMode = false
                mQuickModel.ancMode = false
            }
        } else if (view.id == R.id.fcv5) {
            if (!mQuickModel.gameMode) {
                mQuickModel.gameMode = true
                mQuickModel.playStop = false
                mQuickModel.voiceAdd = false
                mQuickModel.lastMusic = false
                mQuickModel.wakeUpVoiceHelper = false
                mQuickModel.ancMode = false
            }
        } else if (view.id == R.id.fcv6) {
            if (!mQuickModel.ancMode) {
                mQuickModel.ancMode = true
                mQuickModel.gameMode = false
                mQuickModel.playStop = false
                mQuickModel.voiceAdd = false
                mQuickModel.lastMusic = false
                mQuickModel.wakeUpVoiceHelper = false
            }
        }

        // notifyDataSetChanged redraws the whole list so the cleared options lose their checked
        // state.
        if (viewPosition == 1) {
            quickDataLeftList[position] = mQuickModel
            mQuickLeftAdapter.notifyDataSetChanged()
        } else {
            quickDataRightList[position] = mQuickModel
            mQuickRightAdapter.notifyDataSetChanged()
        }
        // Indexes 0, 1 and 2 depend on the order in which initData adds the rows.
        var double: QuickModel
        var three: QuickModel
        var longPress: QuickModel
        if (viewPosition == 1) {
            double = quickDataLeftList[0]
            three = quickDataLeftList[1]
            longPress = quickDataLeftList[2]
        } else {
            double = quickDataRightList[0]
            three = quickDataRightList[1]
            longPress = quickDataRightList[2]
        }
        // All three gestures of the active side are rewritten on every tap, not only the tapped
        // row; the other side's values are left as they were.
        if (viewPosition == 1) {
            mEarPhoneSettingModel?.leftDoubleClick = getCheckValue(double)
        } else {
            mEarPhoneSettingModel?.rightDoubleClick = getCheckValue(double)
        }
        if (viewPosition == 1) {
            mEarPhoneSettingModel?.leftThreeClick = getCheckValue(three)
        } else {
            mEarPhoneSettingModel?.rightThreeClick = getCheckValue(three)
        }
        if (viewPosition == 1) {
            mEarPhoneSettingModel?.leftLongPress = getCheckValue(longPress)
        } else {
            mEarPhoneSettingModel?.rightLongPress = getCheckValue(longPress)
        }
        // Each tap triggers one database write and one send to the device.
        saveSetting()

    }

    //checked:   1播放/暂停 2音量+ 3音量- 4上一曲 5下一曲 6唤醒语音助手 7游戏模式 8降噪模式
    private fun getCheckValue(mQuickModel: QuickModel): Int {
        // The second and third options share one flag each on both sides but mean different
        // actions, so the code depends on viewPosition. For example, on the right side with
        // voiceAdd set this returns 2, and on the left side it returns 3. With no flag set it
        // returns 0.
        if (mQuickModel.playStop) {
            return 1
        } else if (mQuickModel.voiceAdd) {
            return if (viewPosition == 1) {
                3
            } else {
                2
            }
        } else if (mQuickModel.lastMusic) {
            return if (viewPosition == 1) {
                4
            } else {
                5
            }
        } else if (mQuickModel.wakeUpVoiceHelper) {
            return 6
        } else if (mQuickModel.gameMode) {
            return 7
        } else if (mQuickModel.ancMode) {
            return 8
        }
        return 0
    }

    /**
     * Builds the six rows from the stored codes, applies the system bar styling and title offset,
     * then paints the side selector.
     */
    private fun initData() {
        val title = StringDao.getStringId(string.earphone_setting_quick_action)
        binding.tvSecondTitle.setText(title)
        binding.tvLeft.setText(StringDao.getStringId(string.earphone_setting_left))
        binding.tvRight.setText(StringDao.getStringId(string.earphone_setting_right))
        val doubleText = StringDao.getStringId(string.earphone_setting_double_click)
        val threeText = StringDao.getStringId(string.earphone_setting_three_click)
        val longPressText = StringDao.getStringId(string.earphone_setting_long_press)
        val play = StringDao.getStringId(string.earphone_setting_paly_stop)
        val voiceAdd = StringDao.getStringId(string.earphone_setting_voice_add)
        val voiceMinus = StringDao.getStringId(string.earphone_setting_voice_minus)
        val musicLast = StringDao.getStringId(string.earphone_setting_music_last)
        val musicNext = StringDao.getStringId(string.earphone_setting_music_next)
        val helper = StringDao.getStringId(string.earphone_setting_helper)
        val game = StringDao.getStringId(string.earphone_setting_game_mode)
        val canc = StringDao.getStringId(string.anc_mode_title)
        // Game mode support comes from a device capability check, and every row receives the same
        // flag.
        val mIsSupportGameMode = DeviceDao.isSupport(111)
        //checked:   1播放/暂停 2音量+ 3音量- 4上一曲 5下一曲 6唤醒语音助手 7游戏模式 8降噪模式
        val checkedDouble1 =
            mEarPhoneSettingModel?.leftDoubleClick == 1
        val checkeDouble2 =
            mEarPhoneSettingModel?.leftDoubleClick == 3
        val checkeDouble3 =
            mEarPhoneSettingModel?.leftDoubleClick == 4
        val checkeDouble4 =
            mEarPhoneSettingModel?.leftDoubleClick == 6
        val checkeDouble5 =
            mEarPhoneSettingModel?.leftDoubleClick == 7
        val checkeDouble6 =
            mEarPhoneSettingModel?.leftDoubleClick == 8
        // Left rows use the volume-down and previous-track labels for options two and three,
        // matching codes 3 and 4. A stored code that belongs only to the right side, such as 2,
        // leaves all six flags false.
        val q1 = QuickModel(
            doubleText!!,
            play!!,
            voiceMinus!!,
            musicLast!!,
            helper!!,
            game!!,
            canc!!,
            checkedDouble1,
            checkeDouble2,
            checkeDouble3,
            checkeDouble4,
            checkeDouble5,
            checkeDouble6,
            mIsSupportGameMode
        )
        // Rows must be added in double, triple, long-press order for the index reads in itemClick.
        quickDataLeftList.add(q1)
        val checked3Click1 =
            mEarPhoneSettingModel?.leftThreeClick == 1
        val checked3Click2 =
            mEarPhoneSettingModel?.leftThreeClick == 3
        val checked3Click3 =
            mEarPhoneSettingModel?.leftThreeClick == 4
        val checked3Click4 =
            mEarPhoneSettingModel?.leftThreeClick == 6
        val checked3Click5 =
            mEarPhoneSettingModel?.leftThreeClick == 7
        val checked3Click6 =
            mEarPhoneSettingModel?.leftThreeClick == 8
        val q2 = QuickModel(
            threeText!!,
            play,
            voiceMinus,
            musicLast,
            helper,
            game,
            canc,
            checked3Click1,
            checked3Click2,
            checked3Click3,
            checked3Click4,
            checked3Click5,
            checked3Click6,
            mIsSupportGameMode
        )
        quickDataLeftList.add(q2)

        val checkedLongPress1 =
            mEarPhoneSettingModel?.leftLongPress == 1
        val checkedLongPress2 =
            mEarPhoneSettingModel?.leftLongPress == 3
        val checkedLongPress3 =
            mEarPhoneSettingModel?.leftLongPress == 4
        val checkedLongPress4 =
            mEarPhoneSettingModel?.leftLongPress == 6
        val checkedLongPress5 =
            mEarPhoneSettingModel?.leftLongPress == 7
        val checkedLongPress6 =
            mEarPhoneSettingModel?.leftLongPress == 8
        val q3 = QuickModel(
            longPressText!!,
            play,
            voiceMinus,
            musicLast,
            helper,
            game,
            canc,
            checkedLongPress1,
            checkedLongPress2,
            checkedLongPress3,
            checkedLongPress4,
            checkedLongPress5,
            checkedLongPress6,
            mIsSupportGameMode
        )
        quickDataLeftList.add(q3)


        // Right rows test codes 2 and 5 for options two and three, where the left rows test 3 and
        // 4. The same model fields therefore stand for volume-up and next-track here.
        val checkedRight1 =
            mEarPhoneSettingModel?.rightDoubleClick == 1
        val checkedRight2 =
            mEarPhoneSettingModel?.rightDoubleClick == 2
        val checkedRight3 =
            mEarPhoneSettingModel?.rightDoubleClick == 5
        val checkedRight4 =
            mEarPhoneSettingModel?.rightDoubleClick == 6
        val checkedRight5 =
            mEarPhoneSettingModel?.rightDoubleClick == 7
        val checkedRight6 =
            mEarPhoneSettingModel?.rightDoubleClick == 8
        // The label strings were already non-null asserted for the left rows, so only voiceAdd and
        // musicNext need the assertion here.
        val q12 = QuickModel(
            doubleText,
            play,
            voiceAdd!!,
            musicNext!!,
            helper,
            game,
            canc,
            checkedRight1,
            checkedRight2,
            checkedRight3,
            checkedRight4,
            checkedRight5,
            checkedRight6,
            mIsSupportGameMode
        )
        quickDataRightList.add(q12)
        val checkedRight2_1 =
            mEarPhoneSettingModel?.rightThreeClick == 1
        val checkedRight2_2 =
            mEarPhoneSettingModel?.rightThreeClick == 2
        val checkedRight2_3 =
            mEarPhoneSettingModel?.rightThreeClick == 5
        val checkedRight2_4 =
            mEarPhoneSettingModel?.rightThreeClick == 6
        val checkedRight2_5 =
            mEarPhoneSettingModel?.rightThreeClick == 7
        val checkedRight2_6 =
            mEarPhoneSettingModel?.rightThreeClick == 8
        val q22: QuickModel =
            QuickModel(
                threeText,
                play,
                voiceAdd,
                musicNext,
                helper,
                game,
                canc,
                checkedRight2_1,
                checkedRight2_2,
                checkedRight2_3,
                checkedRight2_4,
                checkedRight2_5,
                checkedRight2_6,
                mIsSupportGameMode
            )
        quickDataRightList.add(q22)

        val checkedRightLongPress1 =
            mEarPhoneSettingModel?.rightLongPress == 1
        val checkedRightLongPress2 =
            mEarPhoneSettingModel?.rightLongPress == 2
        val checkedRightLongPress3 =
            mEarPhoneSettingModel?.rightLongPress == 5
        val checkedRightLongPress4 =
            mEarPhoneSettingModel?.rightLongPress == 6
        val checkedRightLongPress5 =
            mEarPhoneSettingModel?.rightLongPress == 7
        val checkedRightLongPress6 =
            mEarPhoneSettingModel?.rightLongPress == 8

        val q23: QuickModel =
            QuickModel(
                longPressText,
                play,
                voiceAdd,
                musicNext,
                helper,
                game,
                canc,
                checkedRightLongPress1,
                checkedRightLongPress2,
                checkedRightLongPress3,
                checkedRightLongPress4,
                checkedRightLongPress5,
                checkedRightLongPress6,
                mIsSupportGameMode
            )
        quickDataRightList.add(q23)


        // The status bar is made transparent, so the content would otherwise draw beneath it. Icon
        // darkness follows the night mode setting.
        ImmersionBar.with(this)//有导航栏时，设置导航栏颜色
            .transparentStatusBar()
            .navigationBarDarkIcon(!isNightMode())
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white).init();


        // Width 0 with start and end tied to the parent (id 0) stretches the title bar across the
        // screen. The top margin equal to the status bar height keeps it below the transparent
        // status bar.
        val params = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        params.startToStart = 0
        params.endToEnd = 0
        params.topToTop = 0
        binding.llTitle.layoutParams = params

        // viewPosition is still at its initial value, so the left side is shown as selected on
        // first display.
        controlClickColor()
    }

    /**
     * Paints the selected side with the enabled icon and black text and the other side with the
     * disabled icon and colour. It must run after each change to viewPosition.
     */
    private fun controlClickColor() {
        // The returned list must hold at least four resource ids for the indexes read below.
        val list = EarManager.earLeftRightIcon(mac)
        val leftSelected = list[0] // 左耳选中时，左耳的资源
        val rightSelected = list[1] // 右耳选中时，右耳的资源
        val leftUnSelected = list[2] // 左耳未选中时，左耳的资源
        val rightUnSelected = list[3]   // 右耳未选中时，右耳的资源

        // Any value other than 1 is painted as the right side being selected.
        if (viewPosition == 1) {
            binding.ivHeadsetLeft.setImageResource(leftSelected)
            binding.ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_enable)
            binding.tvLeft.setTextColor(ContextCompat.getColor(this, R.color.color_txt_black))
            binding.ivHeadsetRight.setImageResource(rightUnSelected)
            binding.ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_disable)
            binding.tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_headset_disabel))
        } else {
            binding.ivHeadsetLeft.setImageResource(leftUnSelected)
            binding.ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_disable)
            binding.tvLeft.setTextColor(ContextCompat.getColor(this, R.color.color_headset_disabel))
            binding.ivHeadsetRight.setImageResource(rightSelected)
            binding.ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_enable)
            binding.tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_txt_black))
        }
    }

    /**
     * Creates the adapters and layout, and positions the two small marker icons under the headset
     * images.
     */
    private fun initViews() {
        mQuickLeftAdapter = QuickAdapter(quickDataLeftList)
        mQuickRightAdapter = QuickAdapter(quickDataRightList)
        // 列表放在NestedScrollView中，由外层负责滚动
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        // A LayoutManager can be attached to only one RecyclerView, so each list gets its own
        // instance.
        val layoutManager1 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.rvFront.setLayoutManager(layoutManager)
        binding.rvBack.setLayoutManager(layoutManager1)
        binding.rvFront.setAdapter(mQuickLeftAdapter)
        binding.rvBack.setAdapter(mQuickRightAdapter)


        // Besides the fade of the top bar, the toolbar title is emptied while the large second
        // title can still be seen, and filled in once that title has scrolled out of view.
        binding.nest.setOnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            // scrollY代表Y轴方向滑动的距离
            val dpTmpValue=ConvertUtils.dp2px(100f)
            // scrollY is the vertical offset. The top bar fades in over the first 100dp. At a
            // density of 3, dpTmpValue is 300 px, so a scroll of 150 px gives alpha 0.5.
            if(scrollY<=0){
                binding.viewTop.setAlpha(0f)
            }else if(scrollY<dpTmpValue){
                val f:Float=(scrollY.toFloat()/dpTmpValue)*1.0f;
                XunLogUtil.e("")
                binding.viewTop.setAlpha(f)
            }else{
                binding.viewTop.setAlpha(1f)
            }

            val isViewPartiallyVisible = binding.tvSecondTitle.isViewPartiallyVisible()
            XunLogUtil.e("isViewPartiallyVisible=" +isViewPartiallyVisible)
            if (isViewPartiallyVisible) {
                binding.tvTitle.setText("")
            } else {
                binding.tvTitle.setText(
                    StringDao.getStringId(R.string.earphone_setting_quick_action)
                )
            }
        }

        // The marker offsets are scaled from the decoded width of these bitmaps.
        val bitmapLeft = BitmapUtils.getBitmap(this, R.mipmap.base_headset_left_blue_1010, true)
        val bitmapRight = BitmapUtils.getBitmap(this, R.mipmap.base_headset_right_blue_1010, true)
        val leftWidth = bitmapLeft.width
        val rightWidth = bitmapRight.width
        //为了对应点位置能准确，下面根据视图和图片之间的比例关系，重新计算点位置
        val ratioLeft = leftWidth.toFloat() / 240
        // Example: a left bitmap 480 px wide gives ratioLeft 2, so newLeftPointX is 87 × 2 = 174
        // px.
        val ratioRight = rightWidth.toFloat() / 233
        // 得到对应点位置
        val newLeftPointX = (87 * ratioLeft).toInt()
        // The result is truncated to whole pixels.
        val newRightPointX = (146 * ratioRight).toInt()
        val paramsLeftPoint = ConstraintLayout.LayoutParams(
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f)
        )
        val paramsRightPoint = ConstraintLayout.LayoutParams(
            ConvertUtils.dp2px(15f),
            ConvertUtils.dp2px(15f)
        )
        // Subtracting half of the 15dp marker size centres the marker on the computed x. At a
        // density of 3 that is 174 − 22.5 → 174 − 23 = 151 px from the parent start, depending on
        // how dp2px rounds.
        paramsLeftPoint.marginStart = newLeftPointX - ConvertUtils.dp2px(7.5f)
        paramsLeftPoint.topMargin = ConvertUtils.dp2px(14f)
        paramsLeftPoint.startToStart = 0;
        paramsLeftPoint.topToBottom = R.id.ivHeadsetLeft
        paramsRightPoint.marginStart = newRightPointX - ConvertUtils.dp2px(7.5f)
        paramsRightPoint.topMargin = ConvertUtils.dp2px(14f)
        paramsRightPoint.startToStart = 0;
        paramsRightPoint.topToBottom = R.id.ivHeadsetRight

        // These replace any layout params the icons had from XML, so only the constraints set
        // above apply.
        binding.ivHeadsetLeftIcon.setLayoutParams(paramsLeftPoint)
        binding.ivHeadsetRightIcon.setLayoutParams(paramsRightPoint)

    }

    /**
     * Selecting the side that is already active returns early, so the flip is not replayed and the
     * list is not toggled twice.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.llLeft, R.id.ivHeadsetLeft -> {
                // Left uses direction 1 and right uses −1; switchViewVisibility relies on 1
                // meaning the left list.
                if (viewPosition == 1) return
                viewPosition = 1
                controlClickColor()
                viewClick(1)
            }

            R.id.llRight, R.id.ivHeadsetRight -> {

                if (viewPosition == 2) return
                viewPosition = 2
                controlClickColor()
                viewClick(-1)
            }
        }
    }

    /**
     * The lists are swapped only after DURATION ms, the same length given to the flip, so the
     * change happens once the flip is over instead of at its start.
     */
    private fun viewClick(direction: Int) {
        ViewAnimUtils.flip(binding.frame, DURATION, direction)
        // If the user switches sides again within 300 ms, both delayed swaps still run in order.
        // The last one matches the latest direction.
        binding.frame.postDelayed({
            switchViewVisibility(direction) //需要做切换
        }, DURATION.toLong())
    }

    /**
     * Writes to the local database first, then sends the same model to the device for this mac.
     * Nothing happens while the model is null.
     */
    private fun saveSetting() {
        if (mEarPhoneSettingModel != null) {
            val json = Gson().toJson(mEarPhoneSettingModel)
            XunLogUtil.e(" headset json = $json")
            // Only the JSON column of the row loaded in onCreate is replaced; its other fields are
            // saved as loaded.
            mDeviceSettingModel.earphoneSettingJson = json
            DeviceSettingDao.save(mDeviceSettingModel)
            // 设置数据
            DataSendManager.setEarPhoneSetting(mac, mEarPhoneSettingModel)
        }
    }

    /**
     * 1 shows the left list (rvFront); any other value shows the right list (rvBack).
     */
    private fun switchViewVisibility(direction: Int) {
        if (direction == 1) {
            binding.rvFront.visibility = View.VISIBLE
            binding.rvBack.visibility = View.GONE
        } else {
            binding.rvBack.visibility = View.VISIBLE
            binding.rvFront.visibility = View.GONE
        }
    }

    /**
     * Used both as the flip length and as the delay before the lists are swapped.
     */
    companion object {
        const val DURATION = 300
    }

    /**
     * EventBus delivers this on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // The screen closes when the connection event type equals either of these two fixed
        // strings; any other type is ignored.
        if (event.type == "\u8fde\u63a5\u65ad\u5f00" || event.type == "\u5355\u8033\u8fde\u63a5\u6210\u529f") {
            finish()
        }
    }

    /**
     * Closes the screen when the Bluetooth switch event type equals this one fixed string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothSwitchEvent(event: BluetoothSwitchEvent) {
        if (event.type == "\u84dd\u7259\u5173\u95ed") {
            finish()
        }
    }

    /**
     * Only events of type 3 are used; they carry game mode in byte 0 and noise-control mode in
     * byte 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGameModeEvent(gameModeEvent: SettingFromDeviceEvent) {
        if (gameModeEvent.type == 3) {
            // These values only update the model in memory. The rows on screen are not rebuilt,
            // and the values reach the database or the device only on the next saveSetting.
            mEarPhoneSettingModel!!.gameMode = gameModeEvent.valueBytes[0].toInt()
            mEarPhoneSettingModel!!.ancMode = gameModeEvent.valueBytes[1].toInt()
        }
    }

    /**
     * Ends the EventBus registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // its subscriber methods.
        EventBus.getDefault().unregister(this)
    }
}
