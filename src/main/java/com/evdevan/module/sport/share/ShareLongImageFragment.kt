/*
 * Builds a long share image of one sport record inside a BaseShareActivity host. On view creation
 * it reads the filter arguments, copies the record, trace image path, type codes, QR URL and chart
 * lists from the host, then fills the header, trace map, summary grid, speed sections, charts and
 * QR code. A filter (show everything, or a set of codes where "pace" and "icon" are checked) comes
 * from the arguments or later from setLongImageFilter, which wins over the arguments once called.
 * The map height is computed in a Runnable posted to the root view, so it waits until the root has
 * a width; the pending model and bitmap fields carry the data across that post.
 */
package com.evdevan.module.sport.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.common.system.XunScreenUtils
import leo.work.support.Support.Common.RecyclerSupport
import com.evdevan.module.sport.detail.adapter.ChartAdapter
import com.evdevan.module.sport.detail.adapter.DistributionSpeedAdapter
import com.evdevan.module.sport.detail.adapter.SportDetailMenuAdapter
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel
import com.evdevan.module.sport.share.databinding.SportFragmentShareLongImageBinding
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.ImageSharedModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.util.Date
import kotlin.math.roundToInt

/**
 * 分享详情页：长图
 * 数据通过宿主 BaseShareActivity 的公共接口获取
 */
class ShareLongImageFragment : BaseBindingFragment<SportFragmentShareLongImageBinding>(),
    LongImageFilterAware {

    // ================= 数据 =================
    private var mSportResultModel: SportResultModel? = null
    /**
     * Trace image data from the host. A null value, an empty path, a non-positive picture size or
     * an undecodable file all lead to the no-map layout.
     */
    private var mImageModel: ImageSharedModel? = null
    /**
     * Record type code from the host, -1 until bindFromHost runs. It picks the headline value, the
     * speed labels and whether the triathlon block or the detail list is filled.
     */
    private var detailType = -1
    private var movementType = -1
    private var courseId = -1
    private var qrUrl: String = ""
    /**
     * Chart types passed, with null entries removed, to whichever chart adapter is used.
     */
    private var allDataTypeList: List<ChartTypeModel>? = null
    /**
     * Codes that switch sections on in applyTabVisibility; null leaves visibility untouched.
     */
    private var tabTypeList: ArrayList<Int>? = null
    /**
     * True means no section is hidden by the filter; false means only the codes in
     * longImageSelectedCodes decide.
     */
    private var longImageDisplayAll: Boolean = true
    private var longImageSelectedCodes: Set<String> = emptySet()
    /**
     * Becomes true on the first setLongImageFilter call, after which readArguments no longer
     * overwrites the filter with argument values.
     */
    private var longImageFilterSet = false
    /**
     * These hold the map data for mapLayoutRunnable. Each schedule call replaces them, and
     * onDestroyView clears them so a late run returns early.
     */
    private var pendingMapLayoutModel: ImageSharedModel? = null
    private var pendingMapLayoutBitmap: Bitmap? = null

    // ================= Adapter =================
    private var mDistributionSpeedAdapter: DistributionSpeedAdapter? = null
    /**
     * A new empty list is made on each showListData call and handed to the menu adapter.
     */
    private var mPathRecordMenuList: ArrayList<SportResultModel.MenuBean>? = null
    private var mSportDetailMenuAdapter: SportDetailMenuAdapter? = null
    private var triatrlonShareAdapter: TriatrlonShareAdapter? = null

    /**
     * Bundle keys shared by newInstance and readArguments; both must use the same strings.
     */
    companion object {
        private const val KEY_DISPLAY_ALL = "longImageDisplayAll"
        private const val KEY_SELECTED_CODES = "longImageSelectedCodes"

        /**
         * A null selectedCodes is stored as an empty list, so readArguments gives an empty set
         * rather than falling back to its own default.
         */
        fun newInstance(
            displayAll: Boolean = true,
            selectedCodes: ArrayList<String>? = null
        ): ShareLongImageFragment {
            val fragment = ShareLongImageFragment()
            val bundle = android.os.Bundle()
            bundle.putBoolean(KEY_DISPLAY_ALL, displayAll)
            bundle.putStringArrayList(KEY_SELECTED_CODES, selectedCodes ?: ArrayList())
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Order matters: arguments and host data must be in the fields before any setup step reads
     * them. Without a sport record from the host, no view content is filled at all.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        bindFromHost()
        if (mSportResultModel != null) {
            val b = binding
            if (b != null) {
                // Tab visibility runs first, so with a code filter applyLongImageFilter can then
                // hide the pace block or chart list that the tabs turned on.
                applyTabVisibility(b)
                applyLongImageFilter(b)
                b.tvDistance.setTypeface(TypefaceManager.getInstance().leagueGothic)
                // 轨迹图
                setupTraceAndMap(b)
                // 用户信息
                setupUserInfo(b)
                // 铁三分段 / 普通列表
                setupTriathlonOrDetail(b)
                // 二维码
                if (!TextUtils.isEmpty(qrUrl)) {
                    // With an empty URL no QR bitmap is set, and ivQr keeps whatever the layout
                    // gives it.
                    showQrInfo(b, qrUrl)
                }
                // 文本
                b.tvTip.text = StringDao.getStringId(R.string.sport_detailed_shared_qr)
                b.tvBottomTip.text = StringDao.getStringId(R.string.sport_detailed_shared_run)
            }
        }
    }

    /**
     * Removing the posted runnable before the view goes away stops a pending map pass from running
     * against this view after it is destroyed.
     */
    override fun onDestroyView() {
        val b = binding
        if (b != null) {
            b.root.removeCallbacks(mapLayoutRunnable)
        }
        pendingMapLayoutModel = null
        pendingMapLayoutBitmap = null
        super.onDestroyView()
    }

    /**
     * Missing arguments keep the field defaults: display all true and an empty code set.
     */
    private fun readArguments() {
        if (longImageFilterSet) return
        val args = arguments ?: return
        longImageDisplayAll = args.getBoolean(KEY_DISPLAY_ALL, true)
        val list = args.getStringArrayList(KEY_SELECTED_CODES)
        longImageSelectedCodes = list?.toSet() ?: emptySet()
    }

    /**
     * If the activity is not a BaseShareActivity, every field keeps its default. mSportResultModel
     * stays null, so onViewCreated fills nothing.
     */
    private fun bindFromHost() {
        val host = activity as? BaseShareActivity ?: return
        mSportResultModel = host.sportResultModel
        mImageModel = host.longImageImageModel
        detailType = host.detailType
        movementType = host.longImageMovementType
        courseId = host.longImageCourseId
        qrUrl = host.longImageQrUrl
        allDataTypeList = host.longImageChartTypeList
        tabTypeList = host.longImageTabTypeList
    }

    /**
     * Only "pace" and "icon" are checked by the visibility code, so any other codes in the set
     * change nothing on screen.
     */
    override fun setLongImageFilter(displayAll: Boolean, codes: Set<String>) {
        longImageFilterSet = true
        longImageDisplayAll = displayAll
        longImageSelectedCodes = codes
        // Before the view exists, only the stored values change; onViewCreated applies them, and
        // readArguments keeps them instead of the argument values.
        binding?.let { applyLongImageFilter(it) }
    }

    /**
     * With display all, only applyTabVisibility runs. Otherwise each block is visible exactly when
     * its code is in the set; for example, {"pace"} shows clSpeed and hides rvChart.
     */
    private fun applyLongImageFilter(b: SportFragmentShareLongImageBinding) {
        if (longImageDisplayAll) {
            applyTabVisibility(b)
            return
        }
        b.clSpeed.visibility = if (longImageSelectedCodes.contains("pace")) View.VISIBLE else View.GONE
        b.rvChart.visibility = if (longImageSelectedCodes.contains("icon")) View.VISIBLE else View.GONE
    }

    // 按 tab 类型显示配速区与图表列表
    private fun applyTabVisibility(b: SportFragmentShareLongImageBinding) {
        // This only turns sections on. Other codes and a null list leave the current visibility in
        // place.
        tabTypeList?.forEach { type ->
            when (type) {
                10003 -> b.clSpeed.visibility = View.VISIBLE
                10004 -> b.rvChart.visibility = View.VISIBLE
            }
        }
    }

    // ================= trace & map =================
    private fun setupTraceAndMap(b: SportFragmentShareLongImageBinding) {
        // Each of the three fallbacks (no model, bad size or path, failed decode) uses the same
        // no-map layout.
        val model = mImageModel
        if (model == null) {
            hideMapAndAnchorBlankTop(b)
            return
        }
        if (model.tracePath.isEmpty()
            || model.tracePicWidth <= 0
            || model.tracePicHeight <= 0
        ) {
            hideMapAndAnchorBlankTop(b)
            return
        }
        b.ivMap.visibility = View.VISIBLE
        // The file is decoded on the calling thread. A missing or unreadable file gives null,
        // which undoes the visibility set just above through the fallback.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(model.tracePath)
        if (bitmap == null) {
            hideMapAndAnchorBlankTop(b)
            return
        }
        scheduleMapLayout(model, bitmap)
    }

    /** 无有效地图：地图隐藏，空白区约束在父布局顶部。 */
    private fun hideMapAndAnchorBlankTop(b: SportFragmentShareLongImageBinding) {
        b.ivMap.visibility = View.GONE
        setTvBlankAnchoredToParentTop(b)
    }

    /** 等 [ConstraintLayout] 排版后再算地图高度。 */
    private fun scheduleMapLayout(model: ImageSharedModel, bitmap: Bitmap) {
        // Removing before posting leaves at most one pending run, and it uses the newest model and
        // bitmap. With no binding nothing is posted, and the fields only hold the data.
        pendingMapLayoutModel = model
        pendingMapLayoutBitmap = bitmap
        binding?.root?.removeCallbacks(mapLayoutRunnable)
        binding?.root?.post(mapLayoutRunnable)
    }

    /**
     * Each guard returns quietly, so a run after onDestroyView or after the fields were cleared
     * does nothing.
     */
    private val mapLayoutRunnable = Runnable {
        val model = pendingMapLayoutModel ?: return@Runnable
        val bitmap = pendingMapLayoutBitmap ?: return@Runnable
        val b = binding ?: return@Runnable
        applyMapAndBlankLayout(b, model, bitmap)
    }

    private fun applyMapAndBlankLayout(
        b: SportFragmentShareLongImageBinding,
        model: ImageSharedModel,
        bitmap: Bitmap
    ) {
        // A width of 0 means the root has not been laid out yet. The method then re-posts itself
        // through scheduleMapLayout and retries on a later frame until the width is positive.
        val wPx = b.root.width
        if (wPx <= 0) {
            scheduleMapLayout(model, bitmap)
            return
        }
        // With a map the top padding is 0, so the map sits flush at the top; only the bottom inset
        // is kept.
        b.root.setPadding(0, 0, 0, longImageContentBottomInsetPx())
        // 按轨迹图宽高比与容器宽度计算地图高度，最小 90dp
        val denom = model.tracePicWidth
        // tracePicWidth is above 0 here because setupTraceAndMap rejects non-positive sizes.
        // Example: a 1080×720 picture on a 540 px root gives 720·540/1080 = 360 px, which is then
        // raised to 90dp if it is smaller.
        val mapH = (model.tracePicHeight.toDouble() * wPx / denom)
            .roundToInt()
            .coerceAtLeast(XunScreenUtils.dp2px(requireContext(), 90.0f))
        val mapLp = b.ivMap.layoutParams as ConstraintLayout.LayoutParams
        mapLp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        mapLp.height = mapH
        mapLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        mapLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        mapLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        b.ivMap.layoutParams = mapLp
        b.ivMap.setImageBitmap(bitmap)

        // The blank strip is a third of the map height and at least 1 px, bottom-aligned with the
        // map so it covers the map's lower third; for example, mapH 360 gives 120. UNSET clears
        // any parent-top anchor.
        val blankH = (mapH / 3f).roundToInt().coerceAtLeast(1)
        val blankLp = b.tvBlank.layoutParams as ConstraintLayout.LayoutParams
        blankLp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        blankLp.height = blankH
        blankLp.bottomToBottom = R.id.iv_map
        blankLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        blankLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        blankLp.topToTop = ConstraintLayout.LayoutParams.UNSET
        b.tvBlank.layoutParams = blankLp
    }

    /**
     * Both the map and no-map layouts use this same bottom inset from the shared dimension
     * resource.
     */
    private fun longImageContentBottomInsetPx(): Int =
        resources.getDimensionPixelSize(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_16)

    /** 无地图时：空白区约束在父布局顶部，左右贴齐父布局。 */
    private fun setTvBlankAnchoredToParentTop(b: SportFragmentShareLongImageBinding) {
        // Without a map the content is pushed down by 24dp, and tvBlank gets fresh 29dp-tall
        // params pinned to the parent top. Any earlier bottom-to-map anchor is dropped because the
        // params are replaced, not edited.
        val topInset = XunScreenUtils.dp2px(requireContext(), 24f)
        b.root.setPadding(0, topInset, 0, longImageContentBottomInsetPx())
        val h = XunScreenUtils.dp2px(requireContext(), 29f)
        val lp = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, h
        )
        lp.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        b.tvBlank.layoutParams = lp
    }

    // ================= user info =================
    private fun setupUserInfo(b: SportFragmentShareLongImageBinding) {
        // The avatar comes from the stored user, while the nickname below comes from the sport
        // record. A null user leaves ivAvatar unloaded.
        val user = UserDao.getUser()
        if (user != null) {
            Glide.with(requireContext()).load(user.avatar).into(b.ivAvatar)
        }
        val sportModel = mSportResultModel ?: return
        val typeShow = SportTypeShow.setRecordType(
            requireContext(), movementType, courseId, null, null
        )
        // Type 11 shows a fixed type name instead of the SportTypeShow result.
        val target = if (detailType == 11) {
            StringDao.getStringId(R.string.sport_type_20)
        } else typeShow
        b.tvDetailedTypeName.text = target.toString()
        b.tvUnit.text = UnitHelper.getGLUnit()

        val value: String
        val unit: String
        // The headline value and unit depend on detailType. Distance types pass the record
        // distance through the unit converters with two decimals, type 11 sums its sub-records,
        // and some types use the "times" menu value, the batting total or the "altitude" maximum.
        // Any other type falls back to the "consumeKcal" menu value.
        when (detailType) {
            1, 2, 3, 101 -> {
                value = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Km2Mile(sportModel.distance),
                    2, 0).toString()
                unit = UnitHelper.getGLUnit().toString()
            }
            7, 8 -> {
                value = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Meter2Yd(sportModel.distance * 1000),
                    2, 0).toString()
                unit = UnitHelper.getMYUnit().toString()
            }
            11 -> {
                // 铁三：子运动距离累加
                value = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Km2Mile(getTotalDistance()),
                    2, 0).toString()
                unit = UnitHelper.getGLUnit().toString()
            }
            6, 9 -> {
                value = SportResultModel.getMenuValue("times", sportModel.getManuList())
                unit = StringDao.getStringId(R.string.sport_type_unit).toString()
            }
            12, 13 -> {
                val battingModel = sportModel.getBattingData()
                // With no batting data the value is an empty string, so it is shown empty rather
                // than hidden.
                value = if (battingModel != null) battingModel.all.toString() else ""
                unit = StringDao.getStringId(R.string.youxiaohuodong_ci).toString()
            }
            10 -> {
                val statisticsModel = SportResultModel.getStatisticsModel(
                    "altitude",
                    sportModel.getStatisData(), sportModel.getManuList())
                value = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Meter2Foot(statisticsModel.max!!.toFloat()),
                    1, 0).toString()
                unit = UnitHelper.getMFUnit().toString()
            }
            else -> {
                value = SportResultModel.getMenuValue("consumeKcal",
                    sportModel.getManuList())
                unit = StringDao.getStringId(R.string.unit_kcal).toString()
            }
        }
        b.tvUnit.text = unit
        b.tvDistance.text = value
        // Only the exact string "0" hides the value and unit. INVISIBLE keeps their space in the
        // layout, so the header does not shift.
        if ("0" == value) {
            b.tvDistance.visibility = View.INVISIBLE
            b.tvUnit.visibility = View.INVISIBLE
        }
        // The create time is in seconds and is multiplied by 1000 for milliseconds. Languages
        // containing "zh" get the pattern with year, month and day characters.
        val time = DateSupport.toString(sportModel.getCreateTime() * 1000L,
            if (LocaleUtil.getLanguage().contains("zh")) "yyyy年M月d日 HH:mm" else "yyyy/M/d HH:mm")
        b.tvTimestamp.text = time
        b.tvNickName.text = sportModel.getNickName().toString()
        var deviceModel = sportModel.getEquipmentName()
        // An empty or null equipment name is shown as "- -".
        if (TextUtils.isEmpty(deviceModel)) deviceModel = "- -"
        b.tvDeviceName.text = deviceModel
    }

    /**
     * Adds sub-record distances in a Double and returns 0 for a missing record or an empty or null
     * list. For example, sub distances 1.5, 40 and 10 give 51.5.
     */
    private fun getTotalDistance(): Float {
        val sport = mSportResultModel ?: return 0f
        val subs = sport.subSportList
        if (subs == null || subs.isEmpty()) return 0f
        var total = 0.0
        for (m in subs) total += m.distance
        return total.toFloat()
    }

    // ================= 铁三分段 / 详情列表 =========
    private fun setupTriathlonOrDetail(b: SportFragmentShareLongImageBinding) {
        val sportModel = mSportResultModel ?: return
        // Type 11 fills the sub-record list and the duration and calorie summary. Every other type
        // fills the menu grid, the analysis view, the speed sections and the chart adapter.
        if (detailType == 11) {
            b.clTriathlonInfo.visibility = View.VISIBLE
            val subs = sportModel.subSportList
            if (subs != null && !subs.isEmpty()) {
                // The chart list is only switched on here when the filter allows charts; otherwise
                // its visibility is left as earlier steps set it.
                if (longImageDisplayAll || longImageSelectedCodes.contains("icon")) {
                    b.rvChart.visibility = View.VISIBLE
                }
                RecyclerSupport.setLinearLayoutManager(requireContext(), b.rvChart)
                triatrlonShareAdapter = TriatrlonShareAdapter(
                    requireContext(), detailType, allDataTypeList?.filterNotNull()?.toMutableList() ?: ArrayList(),
                    R.layout.sport_adapter_triatrlon_share, subs
                )
                b.rvChart.adapter = triatrlonShareAdapter
            } else {
                b.rvChart.visibility = View.GONE
            }
            // 总览
            b.tvTitleTime.text = StringDao.getStringId(R.string.sport_detail_duration)
            // Duration is read in seconds, and an empty value becomes "0". A non-numeric value
            // falls back to a Date of 0; for example, "3725" becomes 3 725 000 ms before
            // formatting as HH:mm:ss.
            var valueTime = SportResultModel.getMenuValue("motionDuration", sportModel.getManuList())
            if (TextUtils.isEmpty(valueTime)) {
                valueTime = "0"
            }
            b.tvValueTime.text = CommonUtils.toString(
                Date(valueTime!!.toLongOrNull()?.times(1000L) ?: 0L),
                "HH:mm:ss")
            b.tvValueTime.typeface = TypefaceManager.getInstance().leagueGothic
            b.tvTitle.text = StringDao.getStringId(R.string.home_reliang)
            b.tvUnitCal.text = StringDao.getStringId(R.string.unit_kcal)
            val value = SportResultModel.getMenuValue("consumeKcal", sportModel.getManuList())
            // A missing or empty calorie value is shown as "- -".
            val valueCal = if (TextUtils.isEmpty(value)) "- -" else value
            b.tvValueCal.text = valueCal
            b.tvValueCal.typeface = TypefaceManager.getInstance().leagueGothic
        } else {
            b.clTriathlonInfo.visibility = View.GONE
            showListData(b, sportModel)
            b.layoutSportAnalysis.visibility = View.VISIBLE
            b.layoutSportAnalysis.setData(sportModel)
            initSpeedView(b)
            showSpeedData(b)
            // rvChart
            b.rvChart.isNestedScrollingEnabled = false
            RecyclerSupport.setLinearLayoutManager(requireContext(), b.rvChart)
            val dataTypeList = allDataTypeList?.filterNotNull()?.toMutableList() ?: ArrayList()
            val adapter = ChartAdapter(dataTypeList, sportModel,
                requireContext(), detailType)
            b.rvChart.adapter = adapter
        }
    }

    // ============== showListData ==============
    private fun showListData(b: SportFragmentShareLongImageBinding, sportModel: SportResultModel) {
        // The menu adapter starts on an empty list and only receives the record when its menu list
        // is non-empty. Otherwise the two-column grid stays visible but empty.
        b.rcvPathRecordMenu.visibility = View.VISIBLE
        mPathRecordMenuList = ArrayList()
        mSportDetailMenuAdapter = SportDetailMenuAdapter(
            requireContext(), mPathRecordMenuList!!, detailType, 1)
        RecyclerSupport.setGridLayoutManager(requireContext(), b.rcvPathRecordMenu, 2)
        b.rcvPathRecordMenu.adapter = mSportDetailMenuAdapter
        if (sportModel.getManuList() != null && !sportModel.getManuList()!!.isEmpty()) {
            mSportDetailMenuAdapter?.setData(sportModel)
            mSportDetailMenuAdapter?.notifyDataSetChanged()
        }
    }

    // ============== showQrInfo ==============
    private fun showQrInfo(b: SportFragmentShareLongImageBinding, url: String) {
        // Builds a 400×400 QR code for the URL with the launcher icon as its center logo, then
        // recycles the icon bitmap. Any exception is printed, and ivQr keeps its previous image.
        try {
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.base_ic_launcher)
            val logoBitmap = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, 400, 400,
                HmsBuildBitmapOption.Creator().setQRLogoBitmap(bitmap).create())
            b.ivQr.setImageBitmap(logoBitmap)
            if (!bitmap.isRecycled) bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ============== initSpeedView / showSpeedData / showSpeedTop / showSpeedList ==============
    private fun initSpeedView(b: SportFragmentShareLongImageBinding) {
        // Type 2 gets speed labels, and types 1, 3 and 101 get pace labels; other types keep the
        // layout's text. The unit strings switch on whether the converter's unit setting equals 1.
        if (detailType == 2) {
            b.tvLeftTitle.text = StringDao.getStringId(R.string.sport_pingjunsudu)
            b.tvRightTitle.text = StringDao.getStringId(R.string.sport_max_speed_ontime)
            b.tvLeftUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gonglixiaoshi
                else R.string.sport_yinglixiaoshi
            )
            b.tvRightUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gonglixiaoshi
                else R.string.sport_yinglixiaoshi
            )
            b.tvSpeedTitle.text = StringDao.getStringId(R.string.unit_gongli)
            b.tvSpeed.text = (StringDao.getStringId(R.string.sport_speed_ontime)
                .toString() + "(" + StringDao.getStringId(R.string.sport_gonglixiaoshi) + ")")
        } else if (detailType == 1 ||
            detailType == 3 ||
            detailType == 101) {
            b.tvLeftTitle.text = StringDao.getStringId(R.string.sport_pingjunpeisu)
            b.tvRightTitle.text = StringDao.getStringId(R.string.sport_speed_pace_fastest)
            b.tvLeftUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gongli
                else R.string.sport_yingli
            )
            b.tvRightUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gongli
                else R.string.sport_yingli
            )
            b.tvSpeedTitle.text = StringDao.getStringId(R.string.unit_gongli)
            b.tvSpeed.text = (StringDao.getStringId(R.string.sport_peisu)
                .toString() + "(" + StringDao.getStringId(R.string.sport_gongli) + ")")
        }
    }

    /**
     * Finds the smallest Y among the speed sections and passes it on as the best value. Under 1
     * distance unit, the "avgDistributionSpeed" menu value is used instead. The last section is
     * dropped when the distance is fractional, or when it is whole but there are more sections
     * than units. Example: Y values 330, 310, 340, 290 with distance 3.4 drop 290, giving 310. If
     * every entry is null, Int.MAX_VALUE remains.
     */
    private fun showSpeedData(b: SportFragmentShareLongImageBinding) {
        val sportModel = mSportResultModel ?: return
        val list = sportModel.getDistributionSpeedList()
        if (list != null && !list.isEmpty()) {
            // 最快配速：取各分段中最小的 Y 值
            var maxSpeed = Int.MAX_VALUE.toFloat()
            if (sportModel.getDistance() < 1) {
                val avgSpeed = SportResultModel.getMenuValue(
                    "avgDistributionSpeed", sportModel.getManuList())
                maxSpeed = avgSpeed!!.toFloat()
            } else if (sportModel.getDistance() % 1 == 0f) {
                if (sportModel.getDistributionSpeedList()!!.size > sportModel.getDistance()) {
                    val speeds = if (sportModel.getDistributionSpeedList()!!.size > 1)
                        sportModel.getDistributionSpeedList()!!.dropLast(1) else sportModel.getDistributionSpeedList()!!
                    for (pathDotModel in speeds) {
                        if (pathDotModel != null && pathDotModel.getFloatY() < maxSpeed) {
                            maxSpeed = pathDotModel.getFloatY()
                        }
                    }
                } else {
                    for (pathDotModel in sportModel.getDistributionSpeedList()!!) {
                        if (pathDotModel != null && pathDotModel.getFloatY() < maxSpeed) {
                            maxSpeed = pathDotModel.getFloatY()
                        }
                    }
                }
            } else {
                val speeds = ArrayList(sportModel.getDistributionSpeedList()!!)
                if (speeds.size > 1) {
                    speeds.removeAt(speeds.size - 1)
                }
                for (pathDotModel in speeds) {
                    if (pathDotModel != null && pathDotModel.getFloatY() < maxSpeed) {
                        maxSpeed = pathDotModel.getFloatY()
                    }
                }
            }
            b.layoutSpeedList.visibility = View.VISIBLE
            showSpeedTop(b, maxSpeed)
            showSpeedList(b, maxSpeed)
        } else {
            // A null or empty section list hides the whole speed block, so showSpeedTop and
            // showSpeedList never run.
            b.layoutSpeedList.visibility = View.GONE
        }
    }

    /**
     * Returns without change when the menu list is null. Type 2 shows the average speed and the
     * fastest value, which is converted from seconds to minutes (divided by 60) and then through
     * minKm2kmH. Types 1, 3 and 101 truncate the average pace to an integer and pass both values
     * through Mile2Km, rounding and getPaceSecondText.
     */
    private fun showSpeedTop(b: SportFragmentShareLongImageBinding, minSpeed: Float) {
        if (detailType == 2) {
            val sportModel = mSportResultModel ?: return
            if (sportModel.getManuList() == null) return
            val avgSpeed = SportResultModel.getMenuValue("avgSpeed", sportModel.getManuList())
            val valueLeft = avgSpeed!!.toFloat()
            b.tvLeftValue.text = MathUtils.formatFloat(
                UnitConvertUtils.getInstance().Km2Mile(valueLeft),
                2, 1).toString()
            val minPace = UnitConvertUtils.getInstance().minKm2kmH(minSpeed / 60.0f)
            b.tvRightValue.text = MathUtils.formatFloat(
                UnitConvertUtils.getInstance().Km2Mile(minPace),
                2, 1).toString()
        } else if (detailType == 1 ||
            detailType == 3 ||
            detailType == 101) {
            val sportModel = mSportResultModel ?: return
            if (sportModel.getManuList() == null) return
            val avgSpeed = SportResultModel.getMenuValue(
                "avgDistributionSpeed", sportModel.getManuList())
            val valueLeft = avgSpeed!!.toFloat().toInt()
            b.tvLeftValue.text = CommonUtils.getPaceSecondText(
                UnitConvertUtils.getInstance().Mile2Km(valueLeft.toFloat()).roundToInt())
            b.tvRightValue.text = CommonUtils.getPaceSecondText(
                UnitConvertUtils.getInstance().Mile2Km(minSpeed).roundToInt())
        }
    }

    /**
     * Every section adds a row. For types other than 2, a subtotal row is also added after each
     * section whose X is a multiple of 5, with the sum since the last subtotal and a running
     * total. Example: Y = 300 for X 1–10 adds (5, 1500, 1500) and (10, 1500, 3000).
     */
    private fun showSpeedList(b: SportFragmentShareLongImageBinding, minSpeed: Float) {
        val sportModel = mSportResultModel ?: return
        // 骑行时不插入每 5 段的小计行
        val isKmType = detailType == 2
        val list = sportModel.getDistributionSpeedList()
        // The largest Y over non-null sections, starting from 0, gives the adapter its upper
        // bound.
        var speedMax = 0f
        for (pathDotModel in list ?: emptyList<SportResultModel.ChartBean>()) {
            if (pathDotModel != null && pathDotModel.getFloatY() > speedMax) {
                speedMax = pathDotModel.getFloatY()
            }
        }
        val speedList = sportModel.getDistributionSpeedList()!!
        val datas = ArrayList<SportSectionModel>()
        var tempSpeedSum = 0
        var number = 0
        for (i in speedList.indices) {
            val pathDotModel = speedList[i]
            datas.add(SportSectionModel(pathDotModel.getIntX(), pathDotModel.getIntY()))
            if (!isKmType) {
                // 距离不为整数时，最后一段不足一个单位，不计入小计
                if (i == speedList.size - 1) {
                    if (sportModel.getDistance() % 1 != 0f) {
                        if (speedList.size > sportModel.getDistance()) continue
                    }
                }
                tempSpeedSum += pathDotModel.getIntY()
                number += pathDotModel.getIntY()
                if (pathDotModel.getIntX() % 5f == 0f) {
                    datas.add(SportSectionModel(pathDotModel.getIntX(), tempSpeedSum, number))
                    tempSpeedSum = 0
                }
            }
        }
        // The adapter receives the largest Y, the smallest Y from showSpeedData, the distance, and
        // a flag that is 1 for type 2 and 0 otherwise.
        mDistributionSpeedAdapter = DistributionSpeedAdapter(
            requireContext(), datas, speedMax, minSpeed, sportModel.getDistance(),
            if (isKmType) 1 else 0
        )
        b.nlSpeedList.adapter = mDistributionSpeedAdapter
    }
}
