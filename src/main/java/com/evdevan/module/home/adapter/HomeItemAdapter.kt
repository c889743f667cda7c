/*
 * Binds the home-screen health cards of a RecyclerView, one layout and one binder method per
 * itemType of a DeviceFeaturesModel. The init block registers the layouts and a single bind
 * callback, and that callback dispatches on itemType to a private binder. Each binder fetches its
 * views from the QuickViewHolder and resets icons, labels and visibilities. It then reads the
 * HomeFeaturesBundleV2 tData fields item1, item2, date and xyList from item.object, or a
 * MenstrualCalendarModel list for the menstruation card, and shows dashes with a no-data overlay
 * when that data is absent. Click and long-click listeners are attached once per item view and
 * report the item at the current adapter position to OnHomeItemAdapterCallBack.
 */
package com.evdevan.module.home.adapter

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.home.HomeBarView
import com.evdevan.chart.widget.home.HomeHrvView
import com.evdevan.chart.widget.home.HomeLineView
import com.evdevan.chart.widget.home.HomePieCircleView
import com.evdevan.chart.widget.home.HomeProgressBar
import com.evdevan.chart.widget.home.HomeProgressPieView
import com.evdevan.chart.widget.home.HomeSleepView
import com.evdevan.chart.widget.home.MenstruationView
import com.evdevan.module.common.adapter.MibroBaseMultiItemAdapter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.extend.isFloatInteger
import com.evdevan.module.common.extend.paceSecondText
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.model.SleepIntervalModel
import com.evdevan.module.health.utils.TempBiz
import com.evdevan.module.home.R
import com.evdevan.module.home.widget.ComplexItemEntity
import com.evdevan.module.home.widget.ComplexViewMF
import com.evdevan.module.home.widget.HomePieChartView
import com.evdevan.module.home.widget.MyMarqueeView
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow

//首页卡片适配器：以 DeviceFeaturesModel 为 Item，按 itemType 绑定不同类型的卡片
class HomeItemAdapter(private val ctx: Context, mList: List<DeviceFeaturesModel>, private val callBack:OnHomeItemAdapterCallBack) : MibroBaseMultiItemAdapter<DeviceFeaturesModel>(mList) {

    init {
        // The callback runs on every bind of a recycled holder. Types 5 and 46 share one layout,
        // as do 4 and 83, and 106, 107 and 49, so a holder last bound for one card can be rebound
        // for its partner. That is why every binder sets text, icons, visibility and text size
        // before it reads data, instead of relying on the layout's defaults. The when has no else
        // branch, so an itemType not listed here binds no card content, though it still gets
        // listeners below.
        onBindItem { holder, position, item ->
            when(item.itemType) {
                46 -> {
                    weightHolder(holder,item)
                }
                5 -> {
                    heartRateHolder(holder,item)
                }
                4 -> {
                    bloodOxygenHolder(holder,item)
                }
                // The sleep card has two display modes, night sleep and nap, and sleepHolder
                // chooses between them from the same bundle.
                7 -> {
                   sleepHolder(holder,item)
                }
                83 -> {
                    pressureHolder(holder,item)
                }
                115 -> {
                    hrvHolder(holder,item)
                }
                34 -> {
                    menstruationHolder(holder,item)
                }
                106 ->{
                    maxOxygenHolder(holder,item)
                }

                108 ->{
                    runningAbilityHolder(holder,item)
                }
                49 -> {
                    validHolder(holder,item)
                }
                107 -> {
                    trainingLoadHolder(holder,item)
                }

            }
            // The tag is used as a marker that this item view already has listeners, so rebinding
            // a recycled view does not create new listener objects each time. This works because
            // the listeners resolve the position when they fire, not when they are attached. Any
            // other code that sets a non-null tag on the item view would stop listeners from being
            // attached.
            if (holder.itemView.tag == null) {
                holder.itemView.tag = true
                // 只需要绑定一次即可
                setupClickListeners(holder)
            }
        }

        // Several types map to the same layout file, so their binders find the same view ids and
        // must each decide which of the shared views are visible.
        addLayoutType(5, R.layout.home_item_home_card_hr_weight)
        addLayoutType(46, R.layout.home_item_home_card_hr_weight)
        addLayoutType(4, R.layout.home_item_home_card_oxy_pressure)
        addLayoutType(83, R.layout.home_item_home_card_oxy_pressure)
        addLayoutType(107, R.layout.home_item_home_card_maxoxy_tr_mett)
        addLayoutType(106, R.layout.home_item_home_card_maxoxy_tr_mett)
        addLayoutType(49, R.layout.home_item_home_card_maxoxy_tr_mett)
        addLayoutType(7, R.layout.home_item_home_card_sleep)
        addLayoutType(108, R.layout.home_item_home_card_runability)
        addLayoutType(34, R.layout.home_item_home_card_menstruation)
        addLayoutType(115, R.layout.home_item_home_card_hrv)
    }
    //这一行代码是根据 item 的类型返回其 itemType 的值，用于区分不同类型的 item。
    override fun itemViewType(position: Int, item: DeviceFeaturesModel): Int {
       // Returning itemType unchanged makes the layout key registered in init and the dispatch key
       // in the bind callback the same number, so the two tables must be kept in step.
       return  item.itemType
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners(holder: QuickViewHolder) {
        // 设置整个Item的点击事件
        holder.itemView.setOnClickListener{
            // bindingAdapterPosition is read when the click happens. It is NO_POSITION while the
            // item is being removed or the adapter has pending updates, and in that case the click
            // is ignored rather than reporting a stale item.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = getItem(position)
                callBack.onClickItem(item,position)
            }
        }

        holder.itemView.setOnLongClickListener{
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = getItem(position)
                // The press animation runs for 200 ms and the callback is posted with the same 200
                // ms delay on the main looper, so the callback fires after the card has scaled
                // back to full size.
                startAni(holder.itemView)
                Handler(ctx.mainLooper).postDelayed({
                    // The function name is read from the holder's tvFunctionName when the delayed
                    // runnable runs, not at the moment of the press.
                    val tvFName = holder.getView<TextView>(R.id.tvFunctionName)
                    callBack.onLongClickItem(item,tvFName.text.toString())
                }, 200)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for the same gesture.
                return@setOnLongClickListener true
            }
            // With no valid position the long press is not consumed, and no animation or callback
            // happens.
            return@setOnLongClickListener false
        }
    }

    /**
     * 训练负略
     */
    private fun trainingLoadHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 107 on the layout it shares with types 106 and 49. item1 is the displayed
        // value and is also mapped to a level for the pie chart. item2 is a signed change: its
        // sign picks the arrow icon and its whole-number magnitude is shown with a percent sign.
        // xyList feeds a seven-slot bar through chartDataList.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val mProgressView = holder.getView<HomeProgressBar>(R.id.progressView)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mPieChart = holder.getView<HomePieChartView>(R.id.pieChart)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon,R.mipmap.home_icon_home_training_load)
        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        // The visibilities are set first on every bind because a recycled holder may have been
        // hidden or shown differently by another card type using this layout.
        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        mPieChart.visibility = View.VISIBLE
        mProgressView.visibility = View.VISIBLE
        // tvNoData starts INVISIBLE, which keeps its space. It becomes VISIBLE in the no-data
        // branch and GONE once data is present.
        tvNoData.visibility = View.INVISIBLE
        tvFunctionName.text = StringDao.getStringId(R.string.sport_detailed_training_load)
        tvDesc.text = StringDao.getStringId(R.string.order_all)
        // charType is set before the branch, so the placeholder bars and the real bars both draw
        // in mode 2.
        mProgressView.charType = 2

        // The safe cast yields null for any object that is not a HomeFeaturesBundleV2. That null
        // makes mTData and xyList null, so such items take the no-data path.
        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        val list = arrayListOf<BaseChartModel>()

        // Only a null xyList counts as no data. An empty but non-null list takes the data path,
        // where chartDataList then returns seven empty slots.
        if(xyList == null){
            tvShowValue.text = "--"
            tvChangeValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"--%",0.6f,R.color.color_content_second)

            tvNoData.visibility = View.VISIBLE
            tvTime.text = ""

            // The range 1 until 8 yields seven points, matching the seven slots chartDataList
            // produces. An x of -1f marks an empty slot, the same marker chartDataList uses for a
            // missing day.
            for(i in 1 until 8){
                list.add(BaseChartModel(-1f,0f))
            }

            mProgressView.insertDataAndRefresh(list)
            // An empty label with level -1 is passed for the no-data pie.
            HomeItemAdapterUtils.showPieData(ctx,mPieChart,"",-1)
            return
        }
        tvNoData.visibility = View.GONE

        // item1 must be a plain integer string here. A value such as "85" becomes 85 and is turned
        // into a level index, which then supplies both the pie letter and the pie level. A decimal
        // string such as "85.5" would make toInt throw NumberFormatException during binding.
        if (mTData?.item1 != null && ctx != null && !TextUtils.isEmpty(mTData.item1)){
             val mLoadLevel =  HomeItemAdapterUtils.trainingLoadLevelIndex(mTData.item1.toInt())
             HomeItemAdapterUtils.showPieData(ctx, mPieChart, HomeItemAdapterUtils.trainingLoadLevelLetter(mLoadLevel), mLoadLevel)
        }

        //tvShowValue
        if(mTData?.item1 != null){
            tvShowValue.text = mTData.item1
        }

        //tvChangeValue
        if(mTData?.item2 != null){
            // Worked example for item2 "-12.7": the float is negative, so smallIcon picks the down
            // arrow. toFloat().toInt() truncates to -12, abs gives 12, and the card shows "12%".
            val changeStr = if (!TextUtils.isEmpty(mTData.item2)){
                var smallIconInt = mTData.item2.toFloat()
                smallIcon(smallIconInt,ivIconSmall)
                abs(mTData.item2.toFloat().toInt()).toString()
            }else{
                // An empty item2 resets the arrow to the neutral curve icon, because the recycled
                // ImageView may still hold a previous card's up or down arrow.
                smallIcon(0f,ivIconSmall)
                "--"
            }

            tvChangeValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"$changeStr%",0.6f,R.color.color_content_second)
        }

        //tvTime
        if(mTData?.date != null){
            tvTime.text = HomeItemAdapterUtils.timeSub(mTData.date)
        }
        // chartDataList always returns exactly seven points, so the progress bar gets a full week
        // even when some days are missing.
        val mlist = chartDataList(mTData)
        mProgressView.insertDataAndRefresh(mlist)

    }

    /**
     * 睡眠优先查询是否存在夜间睡眠数据,不存在则查询是否有小睡数据
     */
    @SuppressLint("SetTextI18n")
    private fun sleepHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        //先判断是否存在中大睡眠数据
        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        // The choice depends on xyList, not on tData. A bundle with totals in item1 but no xyList
        // is therefore shown as a nap.
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList

        //不存在中大睡眠数据
        if (xyList == null) {
           // napInfo handles both a missing bundle and a bundle without xyList.
           napInfo(holder,item)
        } else {
            //有中大睡眠数据
            sleepInfo(holder,item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun sleepInfo(holder: QuickViewHolder, item: DeviceFeaturesModel) {
        // Night-sleep mode. It shows total minutes in item1, a quality value in item2, and a stage
        // chart built from xyList. item3 supplies the chart's start and end bounds.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mSleepView = holder.getView<HomeSleepView>(R.id.sleepView)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon, R.mipmap.home_icon_home_sleep)
        setIcon(ivIconSmall, R.mipmap.base_home_quality)

        ivIconSmall.visibility = View.VISIBLE
        tvFunctionName.text = StringDao.getStringId(R.string.home_shuimian)

        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        if(xyList == null){
            setIcon(ivIconSmall,R.mipmap.base_home_quality)
            // Non-Chinese locales get the literal hour/minute placeholder, while Chinese locales
            // build it from the localized unit strings. Both forms are passed to the same styling
            // call as real values.
            val defaultStr: String = if(!LanguageUtils.isChineseEnvironment()){
               "--H--Min"
            }else{
                "--${StringDao.getStringId(R.string.unit_xiaoshi2)}--${StringDao.getStringId(R.string.unit_fenzhong)}"
            }

            tvShowValue.text =  HomeItemAdapterUtils.dealWithTime(defaultStr,15,R.color.dial_state_install)
            tvChangeValue.text = "--"
            tvNoData.visibility = View.VISIBLE
            tvNoData.setBackgroundResource(R.drawable.base_shape_nap_r6)
            // The stage chart is GONE in the no-data case, so the no-data overlay takes its place.
            mSleepView.visibility = View.GONE
            return
        }
        tvNoData.visibility = View.GONE
        mSleepView.visibility = View.VISIBLE

        //tvTime
        if(mTData?.date != null){
            // For a date of the form yyyy-MM-dd followed by anything, strIndex is the first dash
            // (index 4). The substring takes the five characters after it, the month and day, and
            // turns the dash into a slash before removeZero. A date shorter than 10 characters, or
            // one starting with a dash, is shown unchanged.
            val date = mTData.date
            val strIndex = date.indexOf("-")
            if(date.length >= 10 && strIndex > 0){
                tvTime.text = CommonUtils.removeZero(date.substring(strIndex+1,strIndex + 6).replace("-","/"))
            }else{
                tvTime.text = date
            }
        }

        if(mTData?.item1 != null){
            tvShowValue.text =  if (!TextUtils.isEmpty(mTData.item1)){
                // item1 is a whole number of minutes, converted by TimeUtils.min2Dhm and then
                // styled with size 15 and the dial_state_install color.
                val minimum = TimeUtils.min2Dhm(mTData.item1.toInt())
                HomeItemAdapterUtils.dealWithTime(minimum,15,R.color.dial_state_install)
            }else{ "--" }
        }

        if(mTData?.item2 != null){
            tvChangeValue.text =  if (!TextUtils.isEmpty(mTData.item2)){
                mTData.item2
            }else{
                "--"
            }
        }

        // The xy points are copied into a HomeFeatureSleepInfo so TempBiz can turn them into a day
        // model. Null x or y values are replaced with empty strings, so every ListBean gets two
        // non-null strings.
        val info = HomeFeatureSleepInfo()
        if(mTData?.xyList != null){
            val list = mTData.xyList!!
            val lists: MutableList<HomeFeatureSleepInfo.ListBean> = java.util.ArrayList()
            for (listBean in list){
                lists.add(HomeFeatureSleepInfo.ListBean(listBean.x ?: "",listBean.y ?: ""))
            }
            info.list = lists
        }

        val sleepBean = TempBiz.sleepInfo2SleepDayModel(info)
        // Every entry of baseChartModelList is cast to SleepIntervalModel below, so a different
        // model type in that list would throw ClassCastException while binding.
        val baseChartModelList = sleepBean.baseChartModelList

        //通过baseChartModelList转DeviceSleepModel
        val models = ArrayList<DeviceSleepModel>()
        baseChartModelList.forEach {
            val model = it as SleepIntervalModel
            // Only intervals with a positive x are kept. Every sleepType, listed or not, passes x
            // truncated to Int, and the start and end timestamps are copied from the interval.
            if(model.x > 0){
                val deviceSleepModel = DeviceSleepModel(
                    model.sleepType,when(model.sleepType){
                        1-> model.x.toInt()
                        2-> model.x.toInt()
                        3-> model.x.toInt()
                        4-> model.x.toInt()
                            else -> {
                                model.x.toInt()
                            }
                        }
                    )
                deviceSleepModel.startTimestamp =  model.startSleepTimestamp
                deviceSleepModel.endTimestamp  = model.endSleepTimestamp
                models.add(deviceSleepModel)
            }
        }
        // Both bounds stay 0 when item3 is missing or not in the two-value form.
        var startms = 0L
        var endms = 0L
        //item3 为 "开始时间戳,结束时间戳"
        if (mTData?.item3 != null){
            val item3 = mTData.item3
            val indices = item3.split(",")
            // item3 has the form start,end. For "1000,2000" the comma index is 4 and the split has
            // two parts, so startms is 1000 and endms is 2000. A leading comma such as ",2000"
            // fails indexOf > 0 and keeps both at 0. A non-numeric part would make toLong throw.
            if(item3.indexOf(",") > 0 && indices.size >= 2){
                startms = indices[0].toLong()
                endms = indices[1].toLong()
            }
        }
        mSleepView.setList(models,startms,endms)
    }
    /**
     * 虚拟睡眠；无中大睡眠查询小睡
     */
    @SuppressLint("SetTextI18n")
    private fun napInfo(holder: QuickViewHolder, item: DeviceFeaturesModel) {
            // Nap mode, used when there is no night-sleep xyList. The stage chart stays hidden.
            // tvNoData is repurposed as a padded label placed over viewBlank that carries a
            // summary of the nap minutes.
            val tvTime = holder.getView<TextView>(R.id.tvTime)
            val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
            val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
            val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
            val tvNoData = holder.getView<TextView>(R.id.tvNoData)
            val mSleepView = holder.getView<HomeSleepView>(R.id.sleepView)

            setIcon(ivIcon, R.mipmap.home_icon_home_sleep)
            setIcon(ivIconSmall, R.mipmap.base_home_heart)
            mSleepView.visibility = View.GONE
            ivIconSmall.visibility = View.VISIBLE
            tvFunctionName.text = StringDao.getStringId(R.string.home_shuimian)
            // This default text is overwritten later in every path that sets it: cleared when
            // tData is null, or replaced by the summary when item1 is present.
            tvNoData.text = StringDao.getStringId(R.string.home_card_no_data)
            tvNoData.setBackgroundResource(R.drawable.base_shape_nap_r6)

            val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
            val mTData = mHomeFeaturesBundleV2?.tData
            // With no tData at all the card shows placeholders, and tvNoData is visible but empty,
            // so only its nap-shaped background shows.
            if (mTData == null) {
                val defaultStr: String = if (!LanguageUtils.isChineseEnvironment()) {
                    "--H--Min"
                } else {
                    "--${StringDao.getStringId(R.string.unit_xiaoshi2)}--${StringDao.getStringId(R.string.unit_fenzhong)}"
                }

                tvShowValue.text = HomeItemAdapterUtils.dealWithTime(defaultStr, 15, R.color.dial_state_install)
                tvChangeValue.text = "--"
                tvNoData.visibility = View.VISIBLE
                tvNoData.text = ""
                return
            } else {
                // The date is formatted the same way as in sleepInfo. An empty date string shows
                // "--" instead of blank.
                if (mTData.date != null) {
                    val date = mTData.date
                    val strIndex = date.indexOf("-")
                    tvTime.text = if (date.length >= 10 && strIndex > 0) {
                        CommonUtils.removeZero(date.substring(strIndex + 1, strIndex + 6).replace("-", "/"))
                    } else {
                        if (TextUtils.isEmpty(date)) "--" else date
                    }
                }
                tvNoData.visibility = View.VISIBLE
                // The layout params are rebuilt on every nap bind. They pin tvNoData to
                // viewBlank's start, top and bottom and to the parent's end, with 15 dp top,
                // bottom and end margins, 8 dp horizontal and 5 dp vertical padding, and 11 sp
                // text, so it reads as a label rather than a full overlay.
                val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                layoutParams.startToStart = R.id.viewBlank
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToTop = R.id.viewBlank
                layoutParams.bottomToBottom = R.id.viewBlank
                layoutParams.constrainedWidth = true
                layoutParams.constrainedHeight = true
                layoutParams.topMargin = XunScreenUtils.dp2px(context, 15f)
                layoutParams.bottomMargin = XunScreenUtils.dp2px(context, 15f)
                layoutParams.marginEnd = XunScreenUtils.dp2px(context, 15f)
                var margin = XunScreenUtils.dp2px(context, 8f)
                var marginVertical = XunScreenUtils.dp2px(context, 5f)
                tvNoData.setPadding(margin, marginVertical, margin, marginVertical)
                tvNoData.textSize = 11f
                tvNoData.layoutParams = layoutParams
            }
            if (mTData.item1 != null) {
                // sleepSummaryMinute stays 0 when item1 is empty, and the summary text is still
                // built from 0 in that case.
                var sleepSummaryMinute = 0
                tvShowValue.text = if (!TextUtils.isEmpty(mTData.item1)) {
                    sleepSummaryMinute = mTData.item1.toInt()
                    HomeItemAdapterUtils.dealWithTime(TimeUtils.min2Dhm(mTData.item1.toInt()), 15, R.color.dial_state_install)
                } else {
                    "--"
                }
                val sleepSummary = HomeItemAdapterUtils.buildNapSleepSummaryText(sleepSummaryMinute)
                // When a date exists, the summary appears only if shouldShowNapSleepSummaryForDate
                // accepts it, and otherwise the label is blank. When there is no date, the summary
                // is always shown.
                tvNoData.text = when {
                    mTData.date != null && HomeItemAdapterUtils.shouldShowNapSleepSummaryForDate(mTData.date) -> {
                        sleepSummary
                    }

                    mTData.date != null -> ""

                    else -> sleepSummary
                }
            }
            if (mTData.item2 != null) {
                tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2)) {
                    // An item2 of "0" is shown as "--". item2 must be an integer string, since
                    // toInt throws on values like "3.5".
                    if (mTData.item2.toInt() == 0) "--" else mTData.item2
                } else {
                    "--"
                }
            }

    }


    /**
     * 有效佩戴
     */
    @SuppressLint("SetTextI18n")
    private fun validHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 49 on the shared layout. item1 and item2 are shown as text, the weekly bars
        // come from chartDataList, and the ring progress comes from the total of all xyList y
        // values measured against 600.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val mProgressView = holder.getView<HomeProgressBar>(R.id.progressView)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mPieCircle = holder.getView<HomePieCircleView>(R.id.pieCircle)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon,R.mipmap.home_icon_home_met)
        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        mProgressView.visibility = View.VISIBLE
        mPieCircle.visibility = View.VISIBLE

        // Both charts are switched to mode 5 on each bind, since other card types on this layout
        // set different modes.
        mPieCircle.charType = 5
        mProgressView.charType = 5

        tvFunctionName.text = StringDao.getStringId(R.string.home_youxiaohuodongliang)
        tvDesc.text = StringDao.getStringId(R.string.health_tip_met)
        tvNoData.text = StringDao.getStringId(R.string.home_card_no_data)

        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        val list = arrayListOf<BaseChartModel>()
        // tvNoData is INVISIBLE on both paths of this card, so the no-data case is shown only by
        // the dashes and the empty ring.
        tvNoData.visibility = View.INVISIBLE
        if(xyList == null){
            tvShowValue.text = "--"
            tvChangeValue.text = "--"
            tvTime.text = ""
            // Unlike the training-load and max-oxygen placeholders, these seven points use real x
            // positions 1 to 7 with y 0 instead of the -1 empty-slot marker.
            for (i in 1 until 8){
                list.add(BaseChartModel(i.toFloat(),0f))
            }
            mProgressView.insertDataAndRefresh(list)
            mPieCircle.updateProgress(0f)
            return
        }

        if(mTData?.item1 != null){
            tvShowValue.text = if (!TextUtils.isEmpty(mTData.item1)){ mTData.item1}else{ "--" }
        }
        if(mTData?.item2 != null){//tvChangeValue
            tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2) ){ mTData.item2}else { "--" }
        }

        //进度：各点 y 之和占 600 的百分比
        val mListData = arrayListOf<Float>().apply {
            // Every point must have a non-null, numeric y. A null y makes the !! throw, and a
            // non-numeric y makes toFloat throw.
            xyList?.forEach {
                add(it.y!!.toFloat())
            }
        }
        // Worked example: y values summing to 150 give 150 / 600 * 100 = 25f. The value is not
        // clamped here, so a sum of 900 passes 150f to the ring.
        mPieCircle.updateProgress(mListData.sum()/600f * 100)

        if(mTData?.date != null){
            tvTime.text = HomeItemAdapterUtils.timeSub(mTData.date)
        }
        val mlist = chartDataList(mTData)
        mProgressView.charType = 5
        mProgressView.insertDataAndRefresh(mlist)
    }
    /**
     * 压力
     */
    @SuppressLint("SetTextI18n")
    private fun pressureHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 83. item1 is the current pressure value: it is shown as text, passed as the
        // ring's progress, and mapped to a level label in tvDesc. xyList is drawn as bars, with a
        // 24-point empty series when there is no data.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val mBarView = holder.getView<HomeBarView>(R.id.barView)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mPieCircle = holder.getView<HomePieCircleView>(R.id.pieCircle)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon,R.mipmap.home_icon_home_pressure)
        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        mBarView.visibility = View.VISIBLE
        mPieCircle.visibility = View.VISIBLE

        tvFunctionName.text = StringDao.getStringId(R.string.health_pressure)
        mPieCircle.charType = 8
        mBarView.charType = 8

        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData

        val list = arrayListOf<BaseChartModel>()
        val xyList = mTData?.xyList
        if(xyList == null){
            tvShowValue.text = "--"// 实时压力值
            tvChangeValue.text = "--"
            tvNoData.visibility = View.VISIBLE
            tvDesc.text = "--"// 压力等级

            // The range 1 until 25 gives 24 zero-height bars with x 1 to 24. hasData is set to
            // false so the bar view knows the series is a placeholder.
            for (i in 1 until 25){
                list.add(BaseChartModel(i.toFloat(),0f))
            }
            mBarView.hasData = false
            mBarView.insertDataAndRefresh(list)
            mPieCircle.updateProgress(0f)
            return
        }
        tvNoData.visibility = View.GONE

        if(mTData?.date != null){
            val date  = mTData.date
            val strIndex = date.indexOf("-")
            if(date.length >= 10 && strIndex > 0){
                // Unlike sleep, everything after the first dash is kept. A value of the form
                // yyyy-MM-dd HH:mm becomes MM/dd HH:mm before removeZero, because only dashes are
                // replaced.
                tvTime.text = CommonUtils.removeZero(date.substring(strIndex + 1, date.length).replace("-", "/"))
            }else{
                tvTime.text = date
            }
        }
        if(mTData?.item1 != null){
            //item1：实时压力值
            tvShowValue.text = if (!TextUtils.isEmpty(mTData.item1)){ mTData.item1}else{ "--" }
        }

        if(mTData?.item2 != null){
            tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2) ){ mTData.item2}else { "--" }
        }
        if(mTData?.item1 != null){
            //图标数据
            tvDesc.text = if (!TextUtils.isEmpty(mTData.item1) ){
                // The ring takes item1 as a raw float, for example "42" becomes 42f, while the
                // level label takes the same value through toInt.
                mPieCircle.updateProgress(mTData.item1.toFloat())
                HomeItemAdapterUtils.getPressureLevel(mTData.item1.toInt())
            }else{
                "--"
            }
        }
        // Real data starts from an empty list, so no placeholder bars are mixed in. Each point
        // needs non-null numeric x and y.
        xyList?.forEach {
            list.add(BaseChartModel(it.x!!.toFloat(),it.y!!.toFloat()))
        }
        // hasData is set to true on every data bind, to undo a placeholder state left on a
        // recycled view.
        mBarView.hasData = true
        mBarView.insertDataAndRefresh(list)
    }


    /**
     *  经期
     */
    @SuppressLint("SetTextI18n")
    private fun menstruationHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 34. item.object is expected to be a list of MenstrualCalendarModel with one
        // entry per weekday. The card shows the entry for today, draws the whole list in the
        // menstruation view, and shows the user's intervals as the change value.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mMenstruationView = holder.getView<MenstruationView>(R.id.menstruationView)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon,R.mipmap.home_icon_home_menstruation)
        setIcon(ivIconSmall,R.mipmap.base_home_history)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        mMenstruationView.visibility = View.VISIBLE
        tvNoData.visibility = View.INVISIBLE
        tvFunctionName.text = StringDao.getStringId(R.string.female_menstrual_title)
        // The header always shows the current day in M/d form, whatever the data holds.
        tvTime.text = DateSupport.toString(System.currentTimeMillis(), "M/d")

        // The as? check can only confirm an ArrayList, because generic element types are erased at
        // runtime. The elements are treated as MenstrualCalendarModel when they are read.
        val mData = item.`object` as? ArrayList<MenstrualCalendarModel>
        val menstrualConfList = MenstrualConfDao.getMenstrualConfList()

        // The empty state is used when the list is present but empty, when there is no current
        // device, or when the menstrual configuration list is null or empty. A null mData does not
        // match the first test. It goes on, and the null-safe steps below then change nothing, so
        // tvShowValue, tvChangeValue and tvDesc keep their earlier text.
        if ((mData?.isEmpty() == true) || (DeviceDao.getCurrentDevice() == null || menstrualConfList.isNullOrEmpty() ) ) {
            tvShowValue.text = "--"
            tvChangeValue.text = "--"
            tvNoData.visibility = View.VISIBLE
            tvDesc.text = "--"

            mMenstruationView.dataAndRefresh(HomeItemAdapterUtils.menstruationEmptyList(),true)
            return
        }
        // At this point tvNoData was set INVISIBLE above, and the only branch that makes it
        // VISIBLE returns, so noData is false here.
        val noData = tvNoData.visibility == View.VISIBLE
        // Subtracting 2 and wrapping -1 to 6 maps the day-of-week number onto the list index. A
        // day-of-week of 2 gives index 0, and a day-of-week of 1 gives index 6, following the
        // mapping in the comment below.
        val i = TimeUtils.getDayOfWeek(System.currentTimeMillis()) - 2

        //1 2 3 4 5 6 日
        //0 1 2 3 4 5 6
        val index = if (i < 0) 6 else i

        // get(index) needs at least index + 1 entries. A shorter non-empty list would throw
        // IndexOutOfBoundsException.
        var beanModel = mData?.get(index)

        if(!mData.isNullOrEmpty()){
            val user = UserDao.getUser()
            // If getUser returns null, the safe call yields null, and Kotlin's toString on a null
            // receiver produces the text "null".
            val intervals = user?.getIntervals().toString()
            mMenstruationView.dataAndRefresh(mData,noData)
            tvChangeValue.text = intervals
        }

        val menstrualTypeBean = beanModel?.menstrualTypeBean
        if (menstrualTypeBean != null) {
            var showStr: String = "--"

            // Types 1 to 6 each pick their own description and show the diff value. Any other type
            // shows "--" for both the value and the description.
            when (menstrualTypeBean.menstrualType) {
                1 -> {
                    tvDesc.text = StringDao.getStringId(R.string.female_menstrual_flag_menstrual)
                    showStr = menstrualTypeBean.diff.toString()
                }
                2 -> {
                    tvDesc.text = StringDao.getStringId(R.string.female_menstrual_flag_menstrual_forever)
                    showStr = menstrualTypeBean.diff.toString()
                }
                3 -> {
                    tvDesc.text = StringDao.getStringId(R.string.female_menstrual_flag_menstrual_pregnant)
                    showStr = menstrualTypeBean.diff.toString()
                }
                4 -> {
                    tvDesc.text = StringDao.getStringId(R.string.home_before_menstruation)
                    showStr = menstrualTypeBean.diff.toString()
                }
                5 -> {
                    tvDesc.text = StringDao.getStringId(R.string.home_predicting_menstrual_period)
                    showStr = menstrualTypeBean.diff.toString()
                }
                6 -> {
                    tvDesc.text =StringDao.getStringId(R.string.home_distance_from_easy_pregnancy)
                    showStr = menstrualTypeBean.diff.toString()
                }
                else -> {
                    tvDesc.text = "--"
                }
            }
            tvShowValue.text = showStr
        }

    }

    /**
     * 体重
     */
    @SuppressLint("SetTextI18n")
    private fun weightHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){

        // Binds type 46 on the layout shared with heart rate. item1 and the magnitude of item2 are
        // passed through Kilo2Lb, xyList feeds the line chart, and the pie shows a BMI level
        // computed from the stored user's weight and height.
        val mBarView = holder.getView<HomeLineView>(R.id.lineView)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mPieChart = holder.getView<HomePieChartView>(R.id.pieChart)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon,R.mipmap.home_icon_home_weight)

        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE//是否显示小图标（箭头，升还是降）
        mBarView.visibility = View.VISIBLE
        mPieChart.visibility = View.VISIBLE
        tvFunctionName.text = StringDao.getStringId(R.string.set_tizhong)
        // The unit label comes from UnitHelper on each bind, so it follows the current unit
        // setting.
        tvDesc.text = UnitHelper.getKgUnit()
        tvNoData.text = ""
        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        if (xyList == null) {
            tvShowValue.text = "--"
            tvChangeValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"--%",0.6f,R.color.color_content_second)
            tvNoData.visibility = View.VISIBLE
            // The line view becomes INVISIBLE, not GONE, so the card keeps its layout while
            // tvNoData is shown.
            mBarView.visibility = View.INVISIBLE
            mPieChart.visibility = View.VISIBLE
            tvTime.text = ""
            HomeItemAdapterUtils.showPieData(ctx,mPieChart,"",-1)
            tvNoData.setBackgroundResource(R.drawable.base_shape_nap_r6)
            return
        }
        tvNoData.visibility = View.GONE
        if(mTData?.item1 != null){
            tvShowValue.text = if (!TextUtils.isEmpty(mTData.item1)){
                // The absolute value of item1 goes through UnitConvertUtils.Kilo2Lb and then
                // MathUtils.parseFloat with the arguments 1 and 1 before it is shown.
                MathUtils.parseFloat((UnitConvertUtils.getInstance().Kilo2Lb(abs(mTData.item1.toFloat()))),1,1).toString()
            }else{
                "--"
            }
        }

        if(mTData?.item2 != null){
            tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2)){
                // The arrow uses the sign of item2 before abs removes it, so the displayed number
                // is always a magnitude.
                smallIcon(mTData.item2.toFloat(),ivIconSmall)
                val changeValue = MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(abs(mTData.item2.toFloat())),1,1).toString()
                // Results longer than four characters drop to 15 sp, so "12.3" stays at 18 sp
                // while "123.4" shrinks. The size is set on every path because heartRateHolder
                // shares this TextView and also resets it to 18 sp.
                if(changeValue.isNotEmpty() && changeValue.length>4){
                    tvChangeValue.textSize = 15f
                }else{
                    tvChangeValue.textSize = 18f
                }
                changeValue
            }else{
                smallIcon(0f,ivIconSmall)
                tvChangeValue.textSize = 18f
                "--"
            }
        }

        if(mTData?.date != null){
            tvTime.text = HomeItemAdapterUtils.timeSub(mTData.date)
        }

        // chartDataList pads the line data to seven slots, and charType 6 is set before the
        // refresh.
        val mlist = chartDataList(mTData)
        mBarView.charType = 6
        mBarView.insertDataAndRefresh(mlist)

        val user = UserDao.getUser()
        user?.let {
            // Worked example: a weight of 70 and a height of 175 give 70 / 1.75² = 70 / 3.0625 ≈
            // 22.857, formatted as "22.86". Locale.ENGLISH keeps the decimal separator a dot
            // whatever the device locale, so getBmiIndex always receives a dot-separated string.
            val bmi = "%.2f".format(Locale.ENGLISH, it.weight / (it.height / 100.0f.toDouble()).pow(2.0))
            ctx?.let {
                val mIndex = HomeItemAdapterUtils.getBmiIndex(bmi)
                var showText = getShowText(mIndex)
                // Level text of three or more characters is cut to its first three characters, and
                // an empty level, which getShowText returns for an index outside 0 to 3, shows
                // "--".
                if(!TextUtils.isEmpty(showText) && showText.length >= 3){
                    showText = showText.substring(0,3)
                }
                if(showText.isEmpty()){
                    showText = "--"
                }
                HomeItemAdapterUtils.showPieData(ctx,mPieChart,showText,mIndex)
            }
        }
    }

    /**
     * Maps a BMI level index to its localized label. Indexes 0 to 3 have labels and any other
     * value returns an empty string, which weightHolder then replaces with "--".
     */
    fun getShowText(index: Int): String {
        return when(index){
            0->{
                StringDao.getStringId(R.string.weight_level_0)
            }
            1->{
                StringDao.getStringId(R.string.weight_level_1)
            }
            2->{
                StringDao.getStringId(R.string.weight_level_2)
            }
            3->{
                StringDao.getStringId(R.string.weight_level_3)
            }
            else->{
                ""
            }
        }
    }


    /**
     * 最大饷
     */
    private fun maxOxygenHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 106 on the shared layout. item1 is shown as an integer when it has no
        // fractional part and drives a seven-segment level pie. item2 gives the arrow and a
        // truncated magnitude, and xyList fills the weekly progress bar.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val mProgressView = holder.getView<HomeProgressBar>(R.id.progressView)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mPieProgress = holder.getView<HomeProgressPieView>(R.id.pieProgress)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        // The segment count is set on every bind because the pie view may be reused from a holder
        // that configured it differently.
        mPieProgress.segmentCount = 7

        setIcon(ivIcon,R.mipmap.home_icon_home_oxygen_max)
        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        mPieProgress.visibility = View.VISIBLE
        mProgressView.visibility = View.VISIBLE
        mProgressView.charType = 2

        tvFunctionName.text = StringDao.getStringId(R.string.sport_max_oxygen)
        tvDesc.text = "ml/kg/min"

        tvNoData.visibility = View.INVISIBLE

        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        val list = arrayListOf<BaseChartModel>()

        if(xyList == null){
            tvShowValue.text = "--"
            tvChangeValue.text = "--"

            for(i in 1 until 8){
                list.add(BaseChartModel(-1f,0f))
            }
            mProgressView.insertDataAndRefresh(list)
            mPieProgress.showProgressAndText(0,"")
            return
        }
        if(mTData?.item1 != null){
            // A whole value such as "45.0" is shown as "45", while "45.5" is shown as given. A
            // non-numeric non-empty item1 makes toFloat throw here.
            tvShowValue.text = if (!TextUtils.isEmpty(mTData.item1) && mTData.item1.toFloat().isFloatInteger()){
                 mTData.item1.toFloat().toInt().toString()
            }else{
                mTData.item1
            }
            if(!TextUtils.isEmpty(mTData.item1)){
                // The level uses toFloatOrNull with a fallback of 0 and then truncates, so "45.9"
                // is graded as 45.
                val maxOxygenLevel = HomeItemAdapterUtils.maxOxygenGrade((mTData.item1.toFloatOrNull() ?: 0f).toInt())
                mPieProgress.showProgressAndText(maxOxygenLevel,
                    HomeItemAdapterUtils.getMaxOxygenLevelLetter(maxOxygenLevel)
                )
            }
        }

        if(mTData?.item2 != null){
            tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2)){
                smallIcon(mTData.item2.toFloat(),ivIconSmall)
                // As in training load, the change is truncated before abs, so "-2.8" is shown as
                // "2".
                abs(mTData.item2.toFloat().toInt()).toString()
            }else{
                smallIcon(0f,ivIconSmall)
                "--"
            }
        }
        if(mTData?.date != null){
            tvTime.text = HomeItemAdapterUtils.timeSub(mTData.date)
        }
        val mlist = chartDataList(mTData)
        mProgressView.insertDataAndRefresh(mlist)
    }


    /**
     * 跑力
     */
    private fun runningAbilityHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 108. item1 is the running score shown with its level pie, and item2 gives the
        // arrow and magnitude. The four xyList points hold pace seconds for distance keys 5, 10,
        // 21 and 42, shown in two marquee rows.
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val mPieProgress = holder.getView<HomeProgressPieView>(R.id.pieProgress)

        val tvNoData = holder.getView<TextView>(R.id.tvNoData)
        val mRunAbilityRow1 = holder.getView<MyMarqueeView>(R.id.mRunAbilityRow1)
        val mRunAbilityRow2 = holder.getView<MyMarqueeView>(R.id.mRunAbilityRow2)
        val clRunAbilityRow = holder.getView<ConstraintLayout>(R.id.clRunAbility)

        setIcon(ivIcon,R.mipmap.home_icon_home_running_ability)
        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        clRunAbilityRow.visibility = View.VISIBLE
        mPieProgress.visibility = View.VISIBLE
        tvFunctionName.text = StringDao.getStringId(R.string.home_card_run_ability)

        tvDesc.text = "VDOT"
        tvNoData.visibility = View.GONE
        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList

        val isNoXyList = (xyList == null)

        val items = ArrayList<ComplexItemEntity>()

        val gongLi = StringDao.getStringId(R.string.unit_gongli)
        val inch = StringDao.getStringId(R.string.unit_mile)
        //unit 为 1 时使用公里，否则使用英里
        var title1 =  "${if (UnitConvertUtils.getInstance().unit == 1) "5"+gongLi else "3.10"+inch}"
        var title3 =  "${if (UnitConvertUtils.getInstance().unit == 1) "10"+gongLi else "6.21"+inch}"
        var title1Len = if (UnitConvertUtils.getInstance().unit == 1) 1 else 4
        var title3Len = if (UnitConvertUtils.getInstance().unit == 1) 2 else 4


        if(isNoXyList){
            val noDataStr = "--:--'--\""
            tvShowValue.text = "--"
            tvChangeValue.text = "--"
            tvTime.text = ""
            // The no-data pie gets -1 here, while the max-oxygen card passes 0 for the same state.
            mPieProgress.showProgressAndText(-1,"")
            val item1 = ComplexItemEntity(title1,"--:--'--\"",StringDao.getStringId(R.string.home_run_ability_score2),noDataStr,true,title1Len)
            val item3 = ComplexItemEntity(title3,"--:--'--\"",StringDao.getStringId(R.string.home_run_ability_score3),noDataStr,true,title3Len)
            items.add(item1)
            items.add(item3)

            startFlipping(items,mRunAbilityRow1,mRunAbilityRow2)
            return
        }


        if(mTData?.date != null){
            val date = mTData.date
            val strIndex = date.indexOf("-")
            if(date.length >= 10 && strIndex > 0){
                tvTime.text = CommonUtils.removeZero(date.substring(strIndex+1,date.length).replace("-","/"))
            }else{
                tvTime.text = date
            }
        }
        if(mTData?.item1 != null){
            tvShowValue.text =
            if (!TextUtils.isEmpty(mTData.item1)){
                // The pie progress is the level index plus one, while the letter is looked up with
                // the index itself.
                mPieProgress.showProgressAndText(HomeItemAdapterUtils.runAbilityLevelIndex(mTData.item1.toFloat()) + 1,HomeItemAdapterUtils.runAbilityLevelLetter(HomeItemAdapterUtils.runAbilityLevelIndex(mTData.item1.toFloat())))
                // The score is always shown with a decimal part, so "45" appears as "45.0".
                mTData.item1.toFloat().toString()
            }else{
                "--"
            }
        }

        if(mTData?.item2 != null){
            tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2)){
                smallIcon(mTData.item2.toFloat(),ivIconSmall)
                // The change keeps its fraction after abs, so "-1.5" is shown as "1.5".
                abs(mTData.item2.toFloat()).toString()
            }else{
                smallIcon(0f,ivIconSmall)
                "--"
            }
        }
        /**
         * xyList 的 x 为 "5"、"10"、"21"、"42"，y 为对应配速秒数
         */
        val xyListsource = mTData?.xyList
        // Rows are built only when there are exactly four points. With any other count items stays
        // empty and the marquees are started with an empty list.
        if(!xyListsource.isNullOrEmpty() && xyListsource.size == 4){
            // Sorting compares the x strings, giving the order "10", "21", "42", "5". The order
            // does not affect the result because the when below matches each key by value and
            // fills its own field.
            val xyListSorted = xyListsource.sortedWith(compareBy { it.x })
            val item1 = ComplexItemEntity()
            val item3 = ComplexItemEntity()
            xyListSorted.forEach {
                when (it.x) {
                    "5" -> {
                        item1.title1 = title1
                        // Each y must be a non-null integer string of seconds, converted to Long
                        // before paceSecondText formats it.
                        item1.pace1 = it.y!!.toLong().paceSecondText()
                        item1.title1Bold = true
                        item1.scaleLen = title1Len
                    }
                    "21" -> {
                        item1.title2 = StringDao.getStringId(R.string.home_run_ability_score2)
                        item1.pace2 = it.y!!.toLong().paceSecondText()
                    }
                    "42" -> {
                        item3.title2 = StringDao.getStringId(R.string.home_run_ability_score3)
                        item3.pace2 = it.y!!.toLong().paceSecondText()
                    }
                    "10" -> {
                        item3.title1 = title3
                        item3.pace1 = it.y!!.toLong().paceSecondText()
                        item3.title1Bold = true
                        item3.scaleLen = title3Len
                    }
                }
            }
            // item1 pairs the 5 key with the 21 key, and item3 pairs the 10 key with the 42 key.
            items.add(item1)
            items.add(item3)

        }
        startFlipping(items,mRunAbilityRow1,mRunAbilityRow2)
    }
    private fun startFlipping(datas:ArrayList<ComplexItemEntity>, mRunAbilityRow1: MyMarqueeView, mRunAbilityRow2: MyMarqueeView) {
        // A new ComplexViewMF is created on every call and handed to MyMarqueeView together with
        // both rows.
        MyMarqueeView.startRunAbilityFlipping(mRunAbilityRow1, mRunAbilityRow2, datas,ComplexViewMF(ctx))
    }

    /**
     * 心率模式
     */
    @SuppressLint("SetTextI18n")
    private fun heartRateHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        // Binds type 5 on the layout shared with weight. item1 and item2 are shown as given, and
        // the xy points are drawn as a line with its maximum marked.
        val mBarView = holder.getView<HomeLineView>(R.id.lineView)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)

        setIcon(ivIcon,R.mipmap.home_icon_home_heart)
        setIcon(ivIconSmall,R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        mBarView.visibility = View.VISIBLE
        tvFunctionName.text = StringDao.getStringId(R.string.home_xinlv)
        tvDesc.text = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
        tvNoData.text = ""
        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        val list = arrayListOf<BaseChartModel>()
        // The text size is reset to 18 sp because weightHolder, which shares this view, may have
        // shrunk it to 15 sp.
        tvChangeValue.textSize = 18f
        if(xyList == null){
            tvShowValue.text = "--"
            tvChangeValue.text = "--"
            tvNoData.visibility = View.VISIBLE
            tvTime.text = ""
            tvNoData.setBackgroundResource(R.drawable.base_shape_nap_r6)
            return
        }
        tvNoData.visibility = View.INVISIBLE
        if(mTData?.item1 != null){
            tvShowValue.text = if (!TextUtils.isEmpty(mTData.item1)){ mTData.item1 }else{ "--" }
        }
        if(mTData?.item2 != null){
            tvChangeValue.text = if (!TextUtils.isEmpty(mTData.item2) ){ mTData.item2}else{ "--" }
        }
        if(mTData?.date != null){
            // The date is held as a CharSequence so the value returned by removeZero can replace
            // it before it is assigned to the TextView.
            var date:CharSequence  = mTData.date
            val strIndex = date.indexOf("-")
            if(date.length >= 10 && strIndex > 0){
                date = CommonUtils.removeZero(date.substring(strIndex + 1, date.length).replace("-", "/"))
            }
            tvTime.text = date
        }
        // Only a point whose x equals the immediately preceding point's x is dropped. For x values
        // "1", "1", "2", "1", the points kept are the first "1", then "2", then the last "1".
        var old = ""
        xyList.forEach {
            val x = it.x!!
            if(TextUtils.isEmpty(old)){
                list.add(BaseChartModel(x.toFloat(),it.y!!.toFloat()))
            }else if(!TextUtils.isEmpty(old)){
                if(old != x){
                    list.add(BaseChartModel(x.toFloat(),it.y!!.toFloat()))
                }
            }
            old = x
        }

        // showMaxValue and charType 1 are set before the refresh so the data is drawn in this
        // card's mode.
        mBarView.showMaxValue = true
        mBarView.charType = 1
        mBarView.insertDataAndRefresh(list)
    }

    /**
     * Binds type 4 on the layout shared with pressure. Values get a percent sign through
     * dealWidthBloodOxygen. The bars use only xy points whose y holds two comma-separated numbers.
     */
    private fun bloodOxygenHolder(holder: QuickViewHolder, item: DeviceFeaturesModel){
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val mBarView = holder.getView<HomeBarView>(R.id.barView)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)

        setIcon(ivIcon,R.mipmap.home_icon_home_oxygen)

        tvDesc.visibility = View.INVISIBLE
        mBarView.visibility = View.VISIBLE
        // This card has no arrow, so the small icon is GONE and tvDesc is INVISIBLE, unlike the
        // pressure card that shares the layout.
        ivIconSmall.visibility = View.GONE
        tvFunctionName.text = StringDao.getStringId(R.string.blood_oxygen_banner_title)
        tvDesc.text = ""
        tvNoData.text = ""
        val mHomeFeaturesBundleV2 = item.`object` as? HomeFeaturesBundleV2
        val mTData = mHomeFeaturesBundleV2?.tData
        val xyList = mTData?.xyList
        if(xyList == null){
            // The main value is styled with color 0, while the change value uses
            // color_content_second.
            tvShowValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"--%",0.6f,0)
            tvTime.text = ""
            mBarView.visibility = View.INVISIBLE
            tvChangeValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"--%",0.6f,R.color.color_content_second)
            tvNoData.visibility = View.VISIBLE
            tvNoData.setBackgroundResource(R.drawable.base_shape_nap_r6)
            return
        }
        tvNoData.visibility = View.INVISIBLE
        if(mTData?.item1 != null){
            tvShowValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"${if (!TextUtils.isEmpty(mTData.item1)){ mTData.item1 }else{ "--" }}%",0.6f,0)
        }

        if(mTData?.item2 != null){
            tvChangeValue.text = HomeItemAdapterUtils.dealWidthBloodOxygen(ctx,"${if (!TextUtils.isEmpty(mTData.item2)){ mTData.item2 }else{ "--" }}%",0.6f,R.color.color_content_second)
        }

        if(mTData?.date != null){
            val date = mTData.date
            val strIndex = date.indexOf("-")
            if(date.length >= 10 && strIndex > 0){
                tvTime.text = CommonUtils.removeZero(date.substring(strIndex+1,date.length).replace("-", "/"))
            }else{
                tvTime.text = date
            }
        }

        val list = arrayListOf<BaseChartModel>()
        // Only points whose y contains a comma are drawn. A y of "95,98" becomes BaseChartModel(x,
        // 95f, 0f, 98f), and points without a comma are skipped. Both parts must be numeric: "97,"
        // splits into "97" and an empty string, and toFloat on the empty part throws.
        xyList.forEach {
            if(it.y!!.contains(",")){
                val split = it.y.split(",")
                list.add(BaseChartModel(it.x!!.toFloat(),split[0].toFloat(),0f,split[1].toFloat()))
            }
        }
        mBarView.charType = 2
        mBarView.insertDataAndRefresh(list)
    }

    /**
     * Binds type 115. item1 and item2 are parsed leniently into whole numbers, item1 also looks up
     * a state text, and xyList is drawn as an HRV chart, with an empty list sent when there is no
     * data.
     */
    private fun hrvHolder(holder: QuickViewHolder, item: DeviceFeaturesModel) {
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvFunctionName = holder.getView<TextView>(R.id.tvFunctionName)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivIconSmall = holder.getView<ImageView>(R.id.ivIconSmall)
        val tvShowValue = holder.getView<TextView>(R.id.tvShowValue)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvChangeValue = holder.getView<TextView>(R.id.tvChangeValue)
        val tvNoData = holder.getView<TextView>(R.id.tvNoData)
        val hrvChartView = holder.getView<HomeHrvView>(R.id.hrvChartView)
        val tvShowValueDesc = holder.getView<TextView>(R.id.tvShowValueDesc)

        val mTData = (item.`object` as? HomeFeaturesBundleV2)?.tData
        val xyList = mTData?.xyList
        setIcon(ivIcon, R.mipmap.home_icon_home_hrv)
        setIcon(ivIconSmall, R.mipmap.base_home_curve_variation)

        tvDesc.visibility = View.VISIBLE
        ivIconSmall.visibility = View.VISIBLE
        // Chinese locales use the localized title, and every other locale shows the literal HRV.
        tvFunctionName.text = if (LanguageUtils.isChineseEnvironment())
            StringDao.getStringId(R.string.health_second_hrv) else "HRV"
        tvDesc.text = "ms"
        tvNoData.text = ""

        if (xyList == null) {
            tvShowValue.text = "--"
            tvChangeValue.text = "--"
            tvNoData.visibility = View.VISIBLE
            tvTime.text = ""
            tvNoData.setBackgroundResource(R.drawable.base_shape_nap_r6)
            // An empty list is sent so the chart redraws with nothing instead of keeping a
            // recycled holder's series.
            hrvChartView.insertDataAndRefresh(arrayListOf())
            return
        }

        tvNoData.visibility = View.GONE

        // Unlike the other cards, bad input does not throw here. "52.8" becomes 52, while an empty
        // or non-numeric string becomes null and is shown as "--".
        val hsHrv = mTData.item1?.takeIf { !TextUtils.isEmpty(it) }?.toFloatOrNull()?.toInt()
        val hsTempMax = mTData.item2?.takeIf { !TextUtils.isEmpty(it) }?.toFloatOrNull()?.toInt()

        tvShowValue.text = hsHrv?.toString() ?: "--"
        // The state text is looked up with the same integer string that is displayed, or with null
        // when item1 did not parse.
        tvShowValueDesc.text = HRVUtils.getHrvStateTextByCache(hsHrv?.toString())
        // The arrow is always set to the neutral icon on this card, whatever item2 holds.
        smallIcon(0f,ivIconSmall)

        tvChangeValue.text = hsTempMax?.toString() ?: "--"

        if (mTData.date != null) {
            val tdDate = mTData.date
            val strIndex = tdDate.indexOf("-")
            if (tdDate.length >= 10 && strIndex > 0)
                tvTime.text =
                    CommonUtils.removeZero(tdDate.substring(strIndex + 1, tdDate.length).replace("-", "/"))
            else
                tvTime.text = tdDate
        }

        hrvChartView.insertDataAndRefresh(arrayListOf<BaseChartModel>().apply {
            xyList.forEach {
                add(BaseChartModel(it.x!!.toFloat(), it.y!!.toFloat()))
            }
        })
    }

    /**
     * 点击动画
     */
    private fun startAni(holder: View){
        // Both axes scale from 1.0 down to 0.9 and back to 1.0 together over 200 ms, the same
        // delay the long-press callback waits.
        val scaleXAnimator = ObjectAnimator.ofFloat(holder, "scaleX", 1.0f, 0.9f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(holder, "scaleY", 1.0f, 0.9f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 200
        animatorSet.start()
    }

    /**
     * 创建图标数据
     */
    fun chartDataList(mTData:HomeFeaturesBundleV2.TData?): java.util.ArrayList<BaseChartModel> {
        // Builds exactly seven points for day keys "1" to "7". Each key with a value becomes (day,
        // y), and a missing key becomes (-1, 0). For x values "1" and "3", the result is (1, y1),
        // (-1, 0), (3, y3), then four more (-1, 0) points. With duplicate x values the last y
        // wins, keys outside "1" to "7" are ignored, and every point needs non-null x and y with a
        // numeric y.
        val list = ArrayList<BaseChartModel>()
        val xyListWeek = mTData?.xyList

        val objectMap = mutableMapOf<String, String>()
        xyListWeek?.forEach { objectMap[it.x!!] = it.y!!}
        for(i in 1..7){
            // let runs even when the lookup returns null, so the null check inside decides between
            // an empty slot and a real point.
            objectMap[i.toString()].let { y->
                if (y == null) list.add(BaseChartModel(-1f,0f))
                else list.add(BaseChartModel(i.toFloat(),y.toFloat()))
            }
        }
        return list
    }

    fun smallIcon(changeValue:Float,ivIconSmall:ImageView){
        // A positive change picks the up arrow and a negative one the down arrow. Zero, and NaN,
        // which fails both comparisons, pick the neutral curve icon.
        setIcon(ivIconSmall,if(changeValue > 0){
            R.mipmap.base_home_data_up
        }else if(changeValue < 0){
            R.mipmap.base_home_data_down
        }else{
            R.mipmap.base_home_curve_variation
        })
    }

    fun setIcon(iv:ImageView,picId: Int){
        iv.setImageResource(picId)
    }

    /**
     * onClickItem receives the item and adapter position at the moment of the click.
     * onLongClickItem receives the item and the text of the card's tvFunctionName, delivered 200
     * ms after the long press.
     */
    interface OnHomeItemAdapterCallBack {
        fun onClickItem(model: DeviceFeaturesModel?,position:Int)
        fun onLongClickItem(model: DeviceFeaturesModel?,functionName:String)
    }
}
