/*
 * Binds one sport-detail chart card for each ChartTypeModel in a RecyclerView. The item type picks
 * heart rate, pace or speed, step or stroke frequency, stride, altitude or swolf, and the
 * constructor's detailType picks the labels and unit conversions. For each row, convert builds a
 * list of points sorted by x with duplicate x removed, taken from the result model's live samples
 * (x in seconds) or its per-minute lists. maxMin then takes the axis range from the summary
 * statistics, or from those points when the statistics give nothing. A handler for the type passes
 * titles, summary values and colors to dealWith, which sets up the polyline chart and summary
 * panel, and the heart-rate row also fills a zone list and pie chart. The shared motionDuration
 * field sets the x-axis length of every card; the constructor and updateModel reset it, and it can
 * only grow while rows bind.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.evdevan.chart.widget.PolylineView
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.adapter.PercentBeanAdapter
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.widget.health.HealthDataPanelView
import java.util.Objects
import leo.work.support.Support.Common.RecyclerSupport

/**
 * 运动明细 图示
 * */
class ChartAdapter(dataList: List<ChartTypeModel>, private var mSportResultModel: SportResultModel?, val context:Context,private val detailType:Int) :
    BaseQuickAdapter<ChartTypeModel, BaseViewHolder>(R.layout.item_adatper_sport_detailed_chart, dataList) {

    /**
     * Minutes-to-seconds factor: per-minute list x values are multiplied by it, the axis length is
     * divided by it, and some pace values are scaled by it.
     */
    private val secondValue:Float=60f
    //运动时长 单位秒
    private var motionDuration=0f
    /**
     * The !! throws if the model's menu list has no "motionDuration" entry, and toFloat throws if
     * the entry is not numeric, so the model must carry this value before the adapter is built.
     */
    init {
        var sportTime=SportResultModel.getMenuValue("motionDuration", mSportResultModel?.manuList)
        motionDuration=sportTime!!.toFloat()

    }
    /**
     * Swaps the model and reloads the duration, which also drops any extension the heart-rate row
     * made to motionDuration. Nothing here notifies the adapter, so cards only show the new model
     * when they are rebound.
     */
    fun updateModel(mSportResultModel: SportResultModel?){
        this.mSportResultModel=mSportResultModel
        var sportTime=SportResultModel.getMenuValue("motionDuration", mSportResultModel?.manuList)
        motionDuration=sportTime!!.toFloat()

    }
    /**
     * Order per row: build points, then compute the range from them, then call the type handler.
     * dataFlag ends up passed as clItemVisible, so a card with no points gets height 0. If the
     * model is null no handler runs, and the card keeps whatever a recycled holder last showed,
     * apart from the top divider.
     */
    override fun convert(helper: BaseViewHolder, item: ChartTypeModel?) {
        val sportDataList = findDataList(item)
        var dataFlag=sportDataList.isNotEmpty()
        mSportResultModel?.let {
            val doubles = maxMin(sportDataList, item?.type)
            // A range of 0 and 0 also counts as no data, for example when statistics are missing
            // and every sample was filtered out.
            if (doubles[0]==0.toFloat() && doubles[1]==0.toFloat()){
                dataFlag=false
            }

            // Only types 1 to 6 are drawn; any other type leaves the chart views untouched.
            when (item?.type) {
                1 -> {
                    //心率
                    dealwidthHeart(it,helper, sportDataList,doubles,dataFlag)

                }
                2 -> {
                    //配速/速度
                    dealwithSpeed(helper, sportDataList,doubles,dataFlag)
                }
                3 -> {
                    //步频
                    //划水频率
                    dealwithStepFrequency(helper, sportDataList,doubles,dataFlag)
                }
                4 -> {
                    //步距
                    dealwithStride(helper, sportDataList,doubles,dataFlag)
                }

                5 -> {
                    //海拔
                    dealwithAltitude(helper, sportDataList,doubles,dataFlag)
                }
                6 -> {
                    //swolf
                    dealwithSwolf(helper, sportDataList,doubles,dataFlag)
                }

            }
        }

        // Both branches set visibility because holders are recycled; only the first card hides the
        // divider above it.
        if (helper.adapterPosition==0){
            helper.getView<View>(R.id.viewTopLine).visibility= View.GONE
        }else{
            helper.getView<View>(R.id.viewTopLine).visibility= View.VISIBLE
        }
    }

    /**
     * 按图表类型取数据 按x排序并去掉x重复的点
     * */
    private fun findDataList(item: ChartTypeModel?): MutableList<BaseChartNewModel> {
        // Result list; it stays empty and is returned as is when the model is null.
        val sportDataList= mutableListOf<BaseChartNewModel>()
        mSportResultModel?.let {
            // Live samples win: the per-minute lists below are read only when onTimeData is null
            // or empty.
            if (it.onTimeData!=null&& it.onTimeData.isNotEmpty()){
                //推送的 x轴时间单位 秒
                XunLogUtil.e(" onTimeData size = "+it.onTimeData.size)

                it.onTimeData.forEachIndexed { index, onTimeDataModel ->
                    var yvalue=0f

                    when(item?.type){
                        1->{
                            yvalue= onTimeDataModel.heartRate.toFloat()
                        }
                        2->{
                            val speed = onTimeDataModel.speed.toFloat()
                            // Pace or speed value for each detailType. 1 and 3 use kmH2sKm(speed).
                            // 2 keeps the raw speed. 7 and 8 divide kmH2sKm(speed) by 10 and by
                            // 60, so a converted 3000 becomes 5. 100 divides by 60 and multiplies
                            // back, giving kmH2sKm(speed) again. Any other detailType leaves 0.
                            // Zero or negative speed skips the conversion and yields 0, which the
                            // filter below drops.
                            when(detailType){
                                1,3->{
                                    //配速
                                    if (speed > 0) {
                                        yvalue=UnitConvertUtils.getInstance().kmH2sKm(speed).toFloat()
                                    } else {
                                        yvalue=0f
                                    }
                                }
                                2->{
                                    //速度
                                    yvalue=speed
                                }
                                7,8->{
                                    if (speed > 0) {
                                        yvalue=UnitConvertUtils.getInstance().kmH2sKm(speed)/10/secondValue
                                    } else {
                                        yvalue=0f
                                    }
                                }
                                100->{
                                    yvalue=(if (speed > 0) UnitConvertUtils.getInstance().kmH2sKm(speed)/secondValue else 0f)*secondValue
                                }
                            }
                        }
                        3->{
                            yvalue= onTimeDataModel.stepFrequency.toFloat()
                        }
                        4->{
                            yvalue= onTimeDataModel.stepDistance.toFloat()
                        }

                        5->{
                            yvalue= onTimeDataModel.altitude.toFloat()
                        }
                        6->{
                            yvalue= onTimeDataModel.swolf.toFloat()
                        }

                    }

                    // Altitude keeps any non-zero value, so below-sea-level readings such as -12
                    // are plotted. Every other type keeps only positive values, so a heart rate of
                    // 0 is dropped. NaN fails both tests and is dropped too.
                    if (item?.type==5){
                        //海拔 规则 只要有数据就显示
                        if (yvalue>0 || yvalue<0){
                            val disModel= BaseChartNewModel(onTimeDataModel.second.toFloat(),yvalue)
                            sportDataList.add(disModel)
                        }
                    }else{
                        if (yvalue>0){
                            val disModel= BaseChartNewModel(onTimeDataModel.second.toFloat(),yvalue)
                            sportDataList.add(disModel)
                        }
                    }
                }
            }else{
                // Fallback lists have x in minutes, turned into seconds here: floatX 2.5 becomes
                // 150. Pace (2) and swolf (6) have no fallback list, so those cards stay empty and
                // collapse.
                when(item?.type){
                    1->{
                        if (it.heartRateList!=null && it.heartRateList.isNotEmpty()){
                            //配置的x轴 值 单位：分钟
                            XunLogUtil.e("心率 数据 stepFrequencyList ")
                            it.heartRateList.forEachIndexed { index, percentageModel ->
                                if (percentageModel.floatY>0){
                                    val dataModel= BaseChartNewModel(percentageModel.floatX*secondValue,percentageModel.floatY)
                                    sportDataList.add(dataModel)
                                }
                                XunLogUtil.e("index=${index+1} x=${percentageModel.floatX} y=${percentageModel.floatY}")

                            }
                        }
                    }
                    2->{
                        //配速

                    }
                    3->{

                        //步频
                        if (it.stepFrequencyList!=null && it.stepFrequencyList.isNotEmpty()){
                            //配置的x轴 值 单位：分钟
                            XunLogUtil.e("步频/浆频/划水频率 数据 stepFrequencyList ")
                            it.stepFrequencyList.forEachIndexed { index, percentageModel ->
                                if (percentageModel.floatY>0){
                                    val dataModel= BaseChartNewModel(percentageModel.floatX*secondValue,percentageModel.floatY)
                                    sportDataList.add(dataModel)
                                }
                                XunLogUtil.e("index=${index+1} x=${percentageModel.floatX} y=${percentageModel.floatY}")

                            }
                        }

                    }
                    4->{
                        //步距
                        if (it.stepDistanceList!=null && it.stepDistanceList.isNotEmpty()){
                            //配置的x轴 值 单位：分钟
                            XunLogUtil.e("步幅 数据 stepDistanceList ")
                            it.stepDistanceList.forEachIndexed { index, percentageModel ->
                                if (percentageModel.floatY>0){
                                    val dataModel= BaseChartNewModel(percentageModel.floatX*secondValue,percentageModel.floatY)
                                    sportDataList.add(dataModel)
                                }
                                XunLogUtil.e("index=${index+1} x=${percentageModel.floatX} y=${percentageModel.floatY}")

                            }
                        }
                    }

                    5->{
                        if (it.altitudeList!=null && it.altitudeList.isNotEmpty()){
                            //配置的x轴 值 单位：分钟
                            XunLogUtil.e("海波 数据 altitudeList ")
                            it.altitudeList.forEachIndexed { index, percentageModel ->
                                if ( percentageModel.floatY>0 || percentageModel.floatY<0){
                                    val dataModel= BaseChartNewModel(percentageModel.floatX*secondValue,percentageModel.floatY)
                                    sportDataList.add(dataModel)
                                }
                                XunLogUtil.e("index=${index+1} x=${percentageModel.floatX} y=${percentageModel.floatY}")

                            }
                        }
                    }

                }
            }

            // sortedBy is stable and the set keeps only the first point for each x, so the
            // earliest-listed duplicate wins: (60,120),(30,110),(60,125) becomes
            // (30,110),(60,120).
            val distinctList =sportDataList.sortedBy { it.x }

            var tempsdataList=ArrayList<BaseChartNewModel>()
            val hs = HashSet<Float?>()
            distinctList.forEach {
                val add = hs.add(it.x)
                if (add){
                    tempsdataList.add(it)
                }
            }

            return tempsdataList


        }

        // Reached only when the model is null.
        return sportDataList


    }

    /**
     * 取最大最小值
     * */
    private fun maxMin(sportDataList: MutableList<BaseChartNewModel>, chartType: Int?): FloatArray {
        /**
         * 最大值 最小值 取法
         * 1，有statisData ，则从statisData取
         * 2，statisData 没有返回或取到的最大值 最小值都是0，从 sportDataList 取
         */

        val maxMinDoubles= floatArrayOf(0f,0f)
        // flag records whether a usable range has been found. Slot 0 and slot 1 of the result
        // normally hold max and min, but pace rows store the smaller and larger pace value in them
        // instead, as traced below.
        var flag=false
        mSportResultModel?.let {
            // flag becomes true whenever statisData is non-empty, even if no entry matches the
            // chart type; the 0 and 0 check below then clears it again.
            if (it.statisData!=null && it.statisData.isNotEmpty()){
                var statisticsModel:SportStatisticsModel?=null
                // If several entries share the type, the last one wins.
                it.statisData.forEach { sportStatisticsModel ->
                    val equals = when(chartType){
                        1->{
                            "hr"==sportStatisticsModel.type
                        }
                        2->{
                            "pace"==sportStatisticsModel.type
                        }
                        3->{
                            "freq"==sportStatisticsModel.type
                        }
                        4->{
                            "stride"==sportStatisticsModel.type
                        }

                        5->{
                            //海拔
                            "altitude"== sportStatisticsModel.type
                        }
                        6-> {
                            //swolf
                            "swolf" == sportStatisticsModel.type
                        }
                        else->{
                            false
                        }

                    }
                    if (equals){
                        statisticsModel=sportStatisticsModel
                    }

                }
                statisticsModel?.let {sportStatisticsModel->
                   if (chartType==2){
                       when(detailType){
                           // Statistics hold pace, turned into speed through minKm2kmH(pace/60)
                           // and rounded with parseFloat(…, 2, 1); a non-positive pace gives speed
                           // 0. Slot 0 gets the larger speed.
                           2->{
                               //配速 -> 速度
                               val maxpace = sportStatisticsModel.max.toFloat()
                               val minpace = sportStatisticsModel.min.toFloat()
                               val maxspeed=if (maxpace>0) MathUtils.parseFloat(UnitConvertUtils.getInstance().minKm2kmH(maxpace/60), 2,1) else 0f
                               val minspeed=if (minpace>0) MathUtils.parseFloat(UnitConvertUtils.getInstance().minKm2kmH(minpace/60), 2,1) else 0f
                               maxMinDoubles[0]=(maxspeed.coerceAtLeast(minspeed))
                               maxMinDoubles[1]=(maxspeed.coerceAtMost(minspeed))


                               XunLogUtil.e("最大值 最小值从statisData取 ========= chartType=$chartType (配速 -> 速度) max=$maxpace(转换后=${maxMinDoubles[0]}) min=$minpace(转换后=${maxMinDoubles[1]})")
                           }
                           // Values are divided by 10 and the smaller goes in slot 0: max 3600 and
                           // min 3000 give [300, 360].
                           7,8->{
                               val paceMax=sportStatisticsModel.max.toFloat()/10
                               val paceMin=sportStatisticsModel.min.toFloat()/10
                               maxMinDoubles[0]=(paceMin.coerceAtMost(paceMax))
                               maxMinDoubles[1]=(paceMin.coerceAtLeast(paceMax))
                               XunLogUtil.e("最大值 最小值从statisData取 ========= chartType=$chartType (配速) max=${maxMinDoubles[0]} min=${maxMinDoubles[1]}")
                           }
                           else->{
                               // Smaller value in slot 0: max 420 and min 300 give [300, 420].
                               val maxspeed =sportStatisticsModel.max.toFloat()
                               val minspeed =sportStatisticsModel.min.toFloat()
                               maxMinDoubles[0]=(minspeed.coerceAtMost(maxspeed))
                               maxMinDoubles[1]=(minspeed.coerceAtLeast(maxspeed))
                               XunLogUtil.e("最大值 最小值从statisData取 ========= chartType=$chartType (配速) max=${maxMinDoubles[0]} min=${maxMinDoubles[1]}")
                           }

                       }

                   }else{
                       // Non-pace charts copy the statistics directly as [max, min].
                       maxMinDoubles[0]=sportStatisticsModel.max.toFloat()
                       maxMinDoubles[1]=sportStatisticsModel.min.toFloat()

                   }


                }
                flag=true
            }
        }

        // 0 and 0 means the statistics gave nothing, so the sample points are used instead.
        if (maxMinDoubles[0]==0f && maxMinDoubles[1]==0f){
            flag=false
        }

        if (!flag && sportDataList.isNotEmpty()){
            // y!! throws on a null y; maxOrNull cannot return null here because the list is not
            // empty.
            val max=sportDataList.map { it.y!! }.maxOrNull()
            val min=sportDataList.map { it.y!! }.minOrNull()
            if(chartType==2){
                when(detailType){
                    2->{
                        //速度
                        maxMinDoubles[0]=max!!
                        maxMinDoubles[1]=min!!
                        XunLogUtil.e("最大值 最小值从sportDataList取 =========  chartType=$chartType （速度） max=$max  min=$min")

                    }
                    // Multiplying by 60 undoes the division by secondValue in findDataList,
                    // leaving kmH2sKm(speed)/10 for the range: a point of 5 gives 300.
                    7,8->{
                        //分钟/100米
                        maxMinDoubles[0]=max!!.coerceAtMost(min!!)*secondValue
                        maxMinDoubles[1]=max.coerceAtLeast(min)*secondValue

                    }
                    else->{
                        maxMinDoubles[0]=max!!.coerceAtMost(min!!)
                        maxMinDoubles[1]=max.coerceAtLeast(min)
                        XunLogUtil.e("最大值 最小值从sportDataList取 =========  chartType=$chartType （配速）max=${maxMinDoubles[0]} min=${maxMinDoubles[1]}")

                    }

                }

            }else{
                maxMinDoubles[0]=max!!
                maxMinDoubles[1]=min!!

            }
            flag=true
        }
        // A flat range gets one end zeroed. A heart rate of 120 and 120 becomes [120, 0]. For pace
        // with detailType 1 or 3, 300 and 300 becomes [0, 300]. dealWith orders the pair, so
        // either way the axis runs from 0 to the value.
        if (flag && maxMinDoubles[0]==maxMinDoubles[1]){
            when(detailType){
                1,3->{
                    if (chartType==2){
                        maxMinDoubles[0]=0f
                    }else{
                        maxMinDoubles[1]=0f
                    }
                }
                else->{
                    maxMinDoubles[1]=0f
                }

            }
        }

        XunLogUtil.e("最大值 最小值 maxMin()  max=${maxMinDoubles[0]} min=${maxMinDoubles[1]}")

        return maxMinDoubles
    }
    /**
     * Shared renderer. The string parameters are StringDao keys. The gp1 and gp2 keys and values
     * fill the two summary slots. The three color ids go to the polyline. max and min may come in
     * either order. The trailing flags toggle the divider, the heart-zone block, card height, the
     * unit after the second label, and the polyline's speed-unit and per-100-meter modes.
     */
    private fun dealWith(helper: BaseViewHolder,titleStrKey:String,unitStrKey:String,labelXStrKeyL:String,labelXStrKeyR:String,labelYStrKey:String,labelGp1Key:String,labelGp2Key:String,chartStartColor:Int,chartEndColor:Int,chartLineColor:Int,valueGp1:String,valueGp2:String,max:Float,min:Float,dataList:List<BaseChartNewModel>,isShowLine:Boolean=false,isShowHearRateZone:Boolean=false,clItemVisible:Boolean=true,valueGp2UnitKey:String="",isShowSpeedUnitY:Boolean=false,isPer100Meters:Boolean=false){
        val tvTitle=helper.getView<TextView>(R.id.tvTitle)
        val tvUnit=helper.getView<TextView>(R.id.tvUnit)
        val hdpView=helper.getView<HealthDataPanelView>(R.id.hdpView)
        val tvLabelY=helper.getView<TextView>(R.id.tvLabelY)
        val polylineView=helper.getView<PolylineView>(R.id.polylineView)
        val tvLabelX=helper.getView<TextView>(R.id.tvLabelX)
        val tvLine=helper.getView<View>(R.id.tvLine)
        val rlHeart=helper.getView<RelativeLayout>(R.id.rlHeart)
        val clItem=helper.getView<ConstraintLayout>(R.id.clItem)
        //X轴数据 单位：分钟
        val xaxisHeatSportDetailed = CommonUtils.getXaxisHeatSportDetailed(motionDuration/secondValue)

        // Pace rows pass the smaller value first, so the ends are ordered here: 300 and 420 give
        // tmpMax 420 and tmpMin 300.
        val tmpMax=if (max>min) max else min
        val tmpMin=if (max<min) max else min

        //Y轴数据
        val yaxisHeatSportDetailed =
            CommonUtils.getYaxisHeatSportDetailed(tmpMax, tmpMin)
        tvTitle.text=StringDao.getString(titleStrKey)
        // A blank unit key, as swolf passes, shows no parentheses at all.
        tvUnit.text=if (unitStrKey.isBlank()) "" else "(${StringDao.getString(unitStrKey)})"
        tvLabelX.text="${StringDao.getString(labelXStrKeyL)}(${StringDao.getString(labelXStrKeyR)})"
        tvLabelY.text=StringDao.getString(labelYStrKey)
        // When valueGp2UnitKey is set, its text is appended in parentheses to the second label.
        hdpView.setText(0, StringDao.getString(labelGp1Key),0,if (valueGp2UnitKey.isBlank()) StringDao.getString(labelGp2Key) else "${StringDao.getString(labelGp2Key)}（${StringDao.getString(valueGp2UnitKey)})","")
        hdpView.setValue(valueGp1,valueGp2)

        // The chart is set up only when both axis helpers return non-null; otherwise the polyline
        // keeps its previous state. setDataAndRefresh runs last, after the colors and flags are
        // assigned.
        if (null != xaxisHeatSportDetailed && null != yaxisHeatSportDetailed ) {
            polylineView.initViewAndInitialData("other",
                xaxisHeatSportDetailed, yaxisHeatSportDetailed)
            polylineView.chartStartColor = chartStartColor
            polylineView.chartEndColor = chartEndColor
            polylineView.chartLineColor = chartLineColor
            polylineView.motionDuration = motionDuration
            polylineView.isShowSpeedUnitY = isShowSpeedUnitY
            polylineView.isPer100Meters = isPer100Meters

            // The cast needs an ArrayList. findDataList returns one on both paths, since
            // mutableListOf creates a java.util.ArrayList on the JVM.
            polylineView.setDataAndRefresh(yaxisHeatSportDetailed,dataList as ArrayList<BaseChartNewModel>)
        }



        // The divider and heart-zone block are shown or hidden here according to the flags.
        if (isShowLine){
            tvLine.visibility= View.VISIBLE
        }else{
            tvLine.visibility= View.GONE
        }

        if (isShowHearRateZone){
            rlHeart.visibility= View.VISIBLE
        }else{
            rlHeart.visibility= View.GONE
        }
        // Collapsing uses height 0 rather than removing the item, so adapter positions stay the
        // same. Fresh LayoutParams are assigned on every bind.
        if (clItemVisible){
            clItem.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }else{
            clItem.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                0)
        }

    }

    /**
     * Draws only when the map has more than one entry, yet it reads keys "1" to "5";
     * requireNonNull throws if any is missing. Each value is split on commas: index 0 is an
     * integer for getPaceSecondText and index 1 is a float share for the pie. A value with fewer
     * than two parts throws.
     */
    private fun showHeartPercent(maxHeartPercentage: Map<String, String>?, rcvPercent: RecyclerView, pcPicView: PieChart) {
        if (maxHeartPercentage!=null && maxHeartPercentage.size>1){
            // Falls back to 1 when the model or its heartPercentageType is null; 0 selects the
            // level labels and a different drawable order.
            val unit=mSportResultModel?.heartPercentageType?:1

            val s1 = Objects.requireNonNull(maxHeartPercentage["1"])
            var per1= s1?.split(",")
            val s2 = Objects.requireNonNull(maxHeartPercentage["2"])
            val per2= s2?.split(",")

            val s3 = Objects.requireNonNull(maxHeartPercentage["3"])
            val per3= s3?.split(",")

            val s4 = Objects.requireNonNull(maxHeartPercentage["4"])
            val per4= s4?.split(",")

            val s5 = Objects.requireNonNull(maxHeartPercentage["5"])
            val per5= s5?.split(",")

            // Zones are listed from 5 down to 1, matching rows i = 0 to 4 and the color order in
            // showPieChart. For example, "5" = "300,25.5" gives the first slice 25.5 and the first
            // row getPaceSecondText(300).
            val data1= floatArrayOf(per5!![1].toFloat(),per4!![1].toFloat(),per3!![1].toFloat(),per2!![1].toFloat(),per1!![1].toFloat())

            val mPercents= mutableListOf<SportResultModel.PercentBean>()

            for (i in 0..4){
                var itemBackgroundRes=0
                var itemLevelText=""
                var timeStr=""
                // With unit 0, rows use sport_heart_level_4 to level_0 and shape_sport_heart_4 to
                // 0; otherwise they use sport_detail_hear_reserve1 to 5 and shape_0 to 4. Row 2
                // uses shape_2 in both cases.
                when(i){
                    0->{
                        itemBackgroundRes=if (unit==0) R.drawable.shape_sport_heart_4 else R.drawable.shape_sport_heart_0
                        itemLevelText=if (unit==0) StringDao.getString("sport_heart_level_4") else StringDao.getString("sport_detail_hear_reserve1")
                        timeStr=CommonUtils.getPaceSecondText(per5[0].toInt())
                    }
                    1->{
                        itemBackgroundRes=if (unit==0) R.drawable.shape_sport_heart_3 else R.drawable.shape_sport_heart_1
                        itemLevelText=if (unit==0) StringDao.getString("sport_heart_level_3") else StringDao.getString("sport_detail_hear_reserve2")
                        timeStr=CommonUtils.getPaceSecondText(per4[0].toInt())
                    }
                    2->{
                        itemBackgroundRes=R.drawable.shape_sport_heart_2
                        itemLevelText=if (unit==0) StringDao.getString("sport_heart_level_2") else StringDao.getString("sport_detail_hear_reserve3")
                        timeStr=CommonUtils.getPaceSecondText(per3!![0].toInt())
                    }
                    3->{
                        itemBackgroundRes=if (unit==0) R.drawable.shape_sport_heart_1 else R.drawable.shape_sport_heart_3
                        itemLevelText=if (unit==0) StringDao.getString("sport_heart_level_1") else StringDao.getString("sport_detail_hear_reserve4")
                        timeStr=CommonUtils.getPaceSecondText(per2!![0].toInt())
                    }
                    else->{
                        itemBackgroundRes=if (unit==0) R.drawable.shape_sport_heart_0 else R.drawable.shape_sport_heart_4
                        itemLevelText=if (unit==0) StringDao.getString("sport_heart_level_0") else StringDao.getString("sport_detail_hear_reserve5")
                        timeStr=CommonUtils.getPaceSecondText(per1!![0].toInt())
                    }
                }


                val percentBean =
                    SportResultModel.PercentBean(itemBackgroundRes, itemLevelText, timeStr)
                mPercents.add(percentBean)


            }
            // The layout manager and a new PercentBeanAdapter are set on every bind.
            RecyclerSupport.setLinearLayoutManager(context,rcvPercent)
            rcvPercent.adapter= PercentBeanAdapter(context, mPercents)
            showPieChart(data1, pcPicView)

        }






    }
    /**
     * Each value is paired with the color at the same index, so result can hold at most five
     * values; showHeartPercent always passes exactly five, from zone 5 to zone 1.
     */
    private fun showPieChart(result: FloatArray, pcHeartPic: PieChart) {
        val colors =
            intArrayOf(
                Color.rgb(223, 52, 52),
                Color.rgb(248, 136, 54),
                Color.rgb(238, 204, 20),
                Color.rgb(1, 178, 106),
                Color.rgb(0, 142, 197),
            )
        val randomColors = java.util.ArrayList<Int>()

        val entries =
            java.util.ArrayList<PieEntry>()
        run {
            var i = 0
            val count = result.size
            while (i < count) {
                entries.add(PieEntry(result[i]))
                randomColors.add(colors[i])
                i++
            }
        }

        // With no values, a single grey slice of 100 fills the ring.
        if (entries.size == 0) {
            entries.add(PieEntry(100f))
            randomColors.clear()
            randomColors.add(Color.rgb(230, 230, 230))
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(randomColors)
        dataSet.setDrawIcons(false)
        // Values and entry labels are hidden, so the ring shows only proportions; the zone list
        // carries the numbers.
        dataSet.setDrawValues(false)
        dataSet.setSliceSpace(0.5f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(10f)
        val pieData = PieData(dataSet)
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(Color.WHITE)
        pcHeartPic.setCenterText(StringDao.getString("sport_heart_percent"))
        pcHeartPic.setCenterTextSize(14f)
        //图表旋转转
        pcHeartPic.setRotationEnabled(false)
        val description = pcHeartPic.getDescription()
        if (description != null) {
            description.setEnabled(false)
        }

        //设置中间空心圈的相关属性
        pcHeartPic.setHoleRadius(76f) //中间空心圈的半径
        pcHeartPic.setTransparentCircleRadius(60f)
        pcHeartPic.setDrawEntryLabels(false)

        pcHeartPic.setHighlightPerTapEnabled(false)

        // -90 degrees, the same as 270, makes the first slice start at the top.
        pcHeartPic.setRotationAngle(-90f) //偏移角度
        pcHeartPic.setUsePercentValues(true)
        val l = pcHeartPic.getLegend()
        l.setEnabled(false)

        pcHeartPic.setDrawRoundedSlices(false)

        pcHeartPic.setData(pieData)

        // Redraws with the new data.
        pcHeartPic.invalidate() // refresh

    }


    /**
     * 心率介绍
     * */
    private fun dealwidthHeart(sportResultModel:SportResultModel,helper: BaseViewHolder, sportDataList: MutableList<BaseChartNewModel>,doubles: FloatArray,dataFlag:Boolean) {
        // The first summary value is the average from the "hr" statistics; the second is slot 0 of
        // the range, the maximum, truncated to an integer.
        val avgHrModel =
            SportResultModel.getStatisticsModel("hr", sportResultModel.statisData, sportResultModel.manuList)

        val maxHeartPercentage = sportResultModel.heartPercentage
        var showHearRate=false
        // The zone block and divider are shown whenever the map is non-empty, although
        // showHeartPercent draws only when it has more than one entry.
        if (!maxHeartPercentage.isEmpty()){
            val rcvPercent=helper.getView<RecyclerView>(R.id.rcvPercent)
            val pcPicView=helper.getView<PieChart>(R.id.pcPicView)

            showHeartPercent(maxHeartPercentage,rcvPercent,pcPicView)
            showHearRate=true
        }
        // Stretches motionDuration to the last sample's x so every point fits on the axis: a
        // duration of 1800 with a last x of 1860 becomes 1860. The field keeps this value, so
        // cards bound later use the longer axis until updateModel resets it.
        if (sportDataList.isNotEmpty()){
            //X轴 最大值 不小于数据中最大的x
            val xMax=sportDataList.map { it.x!! }.maxOrNull()
            if (xMax!!>motionDuration){
                motionDuration=xMax
            }
        }

        dealWith(helper,"home_xinlv",
            "sport_detailed_unit_heart","time_title", "sport_situation_minit"
            ,"home_xinlv","xinlv_average_heartrate","heart_rate_max_limit"
            , R.color.color_FFC2C7, R.color.color_F9C7C, R.color.color_ff445b,
            avgHrModel.avg, doubles[0].toInt().toString(),doubles[0],doubles[1],dataList = sportDataList, isShowLine = showHearRate, isShowHearRateZone = showHearRate, clItemVisible = dataFlag
            )

    }

    /**
     * Labels and units depend on detailType: 2 is speed in km/h, 1 and 3 are pace per kilometer,
     * and 7 and 8 are pace per 100 meters. Any other detailType gets empty keys, an empty max and
     * a 0 to 0 range.
     */
    private fun dealwithSpeed(helper: BaseViewHolder, sportDataList: MutableList<BaseChartNewModel>,doubles: FloatArray,dataFlag:Boolean) {
        //配速
        val chatTitleStr=when(detailType){
            1,3,7,8->{
                //配速
                "sport_peisu"
            }
            2->{
                //速度
                "sport_speed_ontime"
            }

            else->{""}

        }

        val unitStrKey=when(detailType){
            1,3->{
                "sport_gongli"
            }
            2->{
                "sport_gonglixiaoshi"
            }

            7,8->{
                "sport_detailed_per_100meter"
            }

            else->{""}

        }

        val avgKey=when(detailType){
            2->{"sport_pingjunsudu"}
            1,3,7,8->{"sport_pingjunpeisu"}
            else->{""}
        }

        val maxKey=when(detailType){
            2->{"sport_max_speed_ontime"}
            1,3,7,8->{"sport_speed_pace_fastest"}
            else->{""}
        }

        // Only detailTypes 1, 2 and 3 get a unit appended to the second summary label.
        val maxKeyUnitKey=when(detailType){
            1,2,3->{"health_monitor_heart_rate_ontime"}
            else->{""}
        }



        val avgPaceModel =
            SportResultModel.getStatisticsModel("pace", mSportResultModel?.statisData, mSportResultModel?.manuList)
        var showSpeedUnitY=false
        var max=""
        var avg=""
        var maxValue=0f
        var minValue=0f
        avg = avgPaceModel.avg



        // avg comes from the "pace" statistics as a string, and toInt throws unless it is an
        // integer string.
        when(detailType){
            // Speed: the average pace becomes speed, so "300" gives 300/60 = 5 and then
            // minKm2kmH(5), rounded. A non-positive average is shown unconverted.
            2->{
                //速度 平均值由配速转换
                if (avg.toInt()>0){
                    avg = MathUtils.parseFloat(UnitConvertUtils.getInstance().minKm2kmH(avg.toFloat()/60), 2,1).toString()
                }
                maxValue=doubles[0]
                minValue=doubles[1]
                max = MathUtils.parseFloat(maxValue, 2,1).toString()
            }
            // For 7 and 8 the pace average is divided by 10 with integer division (3125 becomes
            // 312). max shows slot 0, which maxMin fills with the smaller pace value. If the range
            // was flat and detailType is 1 or 3, slot 0 was zeroed, so it shows
            // getPaceSecondText(0).
            1,3,7,8->{
                avg = if (detailType==7 || detailType==8) {
                    CommonUtils.getPaceSecondText(avg.toInt()/10)
                } else {
                    CommonUtils.getPaceSecondText(avg.toInt())
                }
                XunLogUtil.e("最快配速 取最小值 = maxMinArray[1]=${doubles[1]}")
                showSpeedUnitY=true
                maxValue=doubles[0]
                minValue=doubles[1]
                max = CommonUtils.getPaceSecondText(maxValue.toInt())
            }

            else->{}
        }
        // Pace rows switch the polyline to its speed-unit Y mode, and 7 and 8 also enable
        // per-100-meter mode.
        dealWith(helper,chatTitleStr,unitStrKey,"time_title","sport_situation_minit",chatTitleStr,avgKey,maxKey,
            R.color.color_6601b26a, R.color.color_0f01b26a, R.color.color_blood_oxygen_level_0,
            avg,max,maxValue,minValue,dataList = sportDataList,clItemVisible = dataFlag,
            valueGp2UnitKey = maxKeyUnitKey,
            isShowSpeedUnitY = showSpeedUnitY,
            isPer100Meters = detailType==7||detailType==8

            )

    }

    /**
     * The chart data is always the type-3 step frequency series; only labels, colors and the
     * average source change. 1, 3 and 4 read the "freq" statistics average. 5, 6, 9, 7 and 8 read
     * the "avgStrokeFrequency" menu value, where the !! throws if the model is null or the entry
     * is missing. 6 and 9 reuse speed labels and green colors.
     */
    private fun dealwithStepFrequency(helper: BaseViewHolder, sportDataList:MutableList<BaseChartNewModel>,doubles: FloatArray,dataFlag:Boolean) {
        //步频
        //划水频率
        val stepFreqModel =doubles[0]
        val chatTitleStr:String
        val unitStrKey:String
        val avgKey:String
        val maxKey:String
        val textStartColor:Int
        val textEndColor:Int
        val labelLineColor:Int

        var avgStrokeFrequency:String=""
        when(detailType){
            1,3,4->{
                avgStrokeFrequency =SportResultModel.getStatisticsModel("freq",mSportResultModel?.statisData, mSportResultModel?.manuList).avg
                chatTitleStr="sport_step_frequency"
                unitStrKey="sport_bufenzhong"
                avgKey="qinyou_pingjunbupin"
                maxKey="qinyou_zuidabupin"
                textStartColor=R.color.color_4df38211
                textEndColor=R.color.color_0f38211
                labelLineColor=R.color.color_F38211

            }
            5->{
                avgStrokeFrequency =SportResultModel.getMenuValue("avgStrokeFrequency", mSportResultModel!!.manuList)!!
                chatTitleStr="sport_detailed_stroke"
                unitStrKey="sport_detailed_unit_heart"
                avgKey="sport_detailed_avg_stroke"
                maxKey="sport_detailed_max_stroke"
                textStartColor=R.color.color_4df38211
                textEndColor=R.color.color_0f38211
                labelLineColor=R.color.color_F38211
            }

            6,9->{
                avgStrokeFrequency =SportResultModel.getMenuValue("avgStrokeFrequency", mSportResultModel!!.manuList)!!
                chatTitleStr="sport_speed_ontime"
                unitStrKey="sport_detailed_count_speed"
                avgKey="sport_pingjunsudu"
                maxKey="sport_detailed_max_speed2"
                textStartColor=R.color.color_6601b26a
                textEndColor=R.color.color_0f01b26a
                labelLineColor=R.color.color_blood_oxygen_level_0
            }

            7,8->{
                avgStrokeFrequency =SportResultModel.getMenuValue("avgStrokeFrequency", mSportResultModel!!.manuList)!!
                chatTitleStr="sport_detailed_rate_of_stroke"
                unitStrKey="sport_detailed_unit_heart"
                avgKey="sport_detailed_avg_rate_of_stroke"
                maxKey="sport_detailed_max_rate_of_stroke"
                textStartColor=R.color.color_661976d3
                textEndColor=R.color.color_01976d3
                labelLineColor=R.color.color_29B0C2
            }


            else->{
                chatTitleStr=""
                unitStrKey=""
                avgKey=""
                maxKey=""
                textStartColor=R.color.color_4df38211
                textEndColor=R.color.color_0f38211
                labelLineColor=R.color.color_F38211
                avgStrokeFrequency=""
            }
        }



        // The second summary value is slot 0, the maximum, truncated: 172.8 shows "172".
        dealWith(helper,chatTitleStr,unitStrKey,"time_title","sport_situation_minit",chatTitleStr,avgKey,maxKey,
            textStartColor, textEndColor, labelLineColor,
            avgStrokeFrequency,stepFreqModel.toInt().toString(),doubles[0],doubles[1],dataList = sportDataList, clItemVisible = dataFlag)

    }


    private fun dealwithStride(helper: BaseViewHolder, sportDataList:MutableList<BaseChartNewModel>,doubles: FloatArray,dataFlag:Boolean) {
        //步距
        val stepDistanceModel =SportResultModel.getStatisticsModel("stride",mSportResultModel?.statisData, mSportResultModel?.manuList)

        // The average comes from the "stride" statistics and the maximum from slot 0, truncated,
        // with the unit key "unit_cm".
        dealWith(helper,"sport_step_distance","unit_cm","time_title","sport_situation_minit","sport_step_distance","sport_pingjunbufu","sport_step_distance_max",
            R.color.color_661976d3, R.color.color_01976d3, R.color.color_4087CE, stepDistanceModel.avg,
            doubles[0].toInt().toString(),doubles[0],doubles[1],dataList = sportDataList, clItemVisible = dataFlag)

    }

    private fun dealwithAltitude(helper: BaseViewHolder, sportDataList:MutableList<BaseChartNewModel>,doubles: FloatArray,dataFlag:Boolean) {
        //海拔

        var min= MathUtils.parseFloat(doubles[1], 2,1)
        // Both ends are rounded with parseFloat(…, 2, 1) for display only, and toInt then
        // truncates toward zero (-3.7 shows "-3"). The lowest altitude fills the first summary
        // slot, and the chart gets the unrounded range.
        var max= MathUtils.parseFloat(doubles[0], 2,1)

        dealWith(helper,"sport_altitude_title","sport_type_meter","time_title","sport_situation_minit","sport_altitude_title","sport_zuidihaiba","sport_zuigaohaiba",
            R.color.color_4df38211, R.color.color_0f38211, R.color.color_F38211,min.toInt().toString(),max.toInt().toString(),doubles[0],doubles[1],dataList = sportDataList, clItemVisible = dataFlag)

    }

    private fun dealwithSwolf(helper: BaseViewHolder, sportDataList:MutableList<BaseChartNewModel>,doubles: FloatArray,dataFlag:Boolean) {
        //swolf

        val stepFreqModel =SportResultModel.getStatisticsModel("swolf",mSportResultModel?.statisData, mSportResultModel?.manuList)

        // Swolf has no unit. The average comes from the "swolf" statistics and the maximum from
        // slot 0, truncated.
        dealWith(helper,
            "sport_detailed_swolf",
            //无单位
            "",
            "time_title", "sport_situation_minit","sport_detailed_swolf","sport_detailed_avg_swolf","sport_detailed_max_swolf",
            //渐变色
            R.color.color_661976d3, R.color.color_01976d3,
            //折线颜色
            R.color.color_4087CE,
            stepFreqModel.avg,
            doubles[0].toInt().toString(), doubles[0], doubles[1], dataList = sportDataList, clItemVisible = dataFlag
        )

    }






}
