/*
 * Turns comma-separated trace point strings from a band into models, converting coordinates,
 * pressure and speed units along the way, and then serializes the list to JSON. In
 * convertStrToList, each entry is split and passed to the secondary constructor, which sets the
 * second, heart rate and coordinates. Optional columns from index 4 onward are then filled in, and
 * clearDefaultValues nulls every zero field before the model is added. toJsonList writes the list
 * with a Gson instance that only sees @Expose fields. The getters map null back to zero, so
 * callers always get a number.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

/**
 *
 * Description 手环轨迹点实体
 */
class BandTraceRecordModel(
    @Expose
    @SerializedName("second")
    var second: Int = 0,  //从开始到现在经过的秒数(遇到类型必须为int)

    @Expose
    @SerializedName("lat")
    private var latValue: Float? = null,

    @Expose
    @SerializedName("lon")
    private var lonValue: Float? = null,

    @Expose
    @SerializedName("altitude")
    private var altitudeValue: Float? = null,

    @Expose
    @SerializedName("heartRate")
    private var heartRateValue: Int? = null,  //心率 (次/分)

    @Expose
    @SerializedName("curDistance")
    private var curDistanceValue: Int? = null,  //累计里程（单位 m）

    @Expose
    @SerializedName("stepFrequency")
    private var stepFrequencyValue: Float? = null,  //步频 (步/分)

    @Expose
    @SerializedName("stepDistance")
    private var stepDistanceValue: Int? = null,  //步距 (cm)

    @Expose
    @SerializedName("speed")
    private var speedValue: Float? = null,  //速度(km/h)

    @Expose
    @SerializedName("swolf")
    private var swolfValue: Int? = null,

    @Expose
    @SerializedName("strokeCount")
    private var strokeCountValue: Int? = null,

    @Expose
    @SerializedName("mainStroke")
    private var mainStrokeValue: Int? = null,

    @Expose
    @SerializedName("gpsProvider")
    private var gpsProviderValue: Int? = null,

    @Expose
    @SerializedName("timeTouch")
    private var timeTouchValue: Int? = null,

    @Expose
    @SerializedName("amplitude")
    private var amplitudeValue: Double? = null,

    @Expose
    @SerializedName("ratioStride")
    private var ratioStrideValue: Int? = null,

    @Expose
    @SerializedName("stage")
    private var stageValue: Int? = null  //阶段
) {

    /**
     * 拼装数据.对于没有经纬度的数据请传字符串 ""
     *
     * @param second
     * @param lat
     * @param lng
     * @param mapType
     * @param heartRate
     */
    constructor(second: Int, lat: String?, lng: String?, mapType: String?, heartRate: Int) : this(
        second = second,
        heartRateValue = heartRate
    ) {
        // Coordinates are set only when both strings are non-empty; otherwise latValue and
        // lonValue stay null and getLat/getLon return 0. A non-numeric string throws
        // NumberFormatException here, and convertStrToList does not catch it.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            //对高德地图的经纬度进行偏转（因为手环发过来的是84）
            if ("高德" == mapType) {
                // The converted array is read with latitude at index 0 and longitude at index 1,
                // in the same order the arguments are passed.
                val dd: DoubleArray = CoordinateConvertUtils.convertWGS84ToGCJ02(
                    MyBaseApp.getContext(), lat!!.toDouble(), lng!!.toDouble()
                )
                this.latValue = dd[0].toFloat()
                this.lonValue = dd[1].toFloat()
            } else {
                // Any other map type keeps the band's raw values, parsed as Float, which holds
                // about seven significant digits.
                this.latValue = lat!!.toFloat()
                this.lonValue = lng!!.toFloat()
            }
        }
    }

    // Only the fields up to swolf are printed; stroke count, main stroke, GPS provider, time
    // touch, amplitude, ratio stride and stage are left out.
    override fun toString(): String {
        return "BandTraceRecordModel{" +
                "second=" + second +
                ", lat=" + latValue +
                ", lon=" + lonValue +
                ", altitude=" + altitudeValue +
                ", heartRate=" + heartRateValue +
                ", curDistance=" + curDistanceValue +
                ", stepFrequency=" + stepFrequencyValue +
                ", stepDistance=" + stepDistanceValue +
                ", speed=" + speedValue +
                ", swolf=" + swolfValue +
                '}'
    }

    // Each getter maps null to zero, so a caller cannot tell a missing value from a real zero.
    // clearDefaultValues does the reverse mapping.
    fun getLat(): Float = if (latValue != null) latValue!! else 0f
    fun setLat(value: Float?) {
        latValue = value
    }

    fun getLon(): Float = if (lonValue != null) lonValue!! else 0f
    fun setLon(value: Float?) {
        lonValue = value
    }

    fun getAltitude(): Float = if (altitudeValue != null) altitudeValue!! else 0f
    fun setAltitude(value: Float?) {
        altitudeValue = value
    }

    fun getHeartRate(): Int = if (heartRateValue != null) heartRateValue!! else 0
    fun setHeartRate(value: Int?) {
        heartRateValue = value
    }

    fun getStepFrequency(): Float = if (stepFrequencyValue != null) stepFrequencyValue!! else 0f
    fun setStepFrequency(value: Float?) {
        stepFrequencyValue = value
    }

    fun getStepDistance(): Int = if (stepDistanceValue != null) stepDistanceValue!! else 0
    fun setStepDistance(value: Int?) {
        stepDistanceValue = value
    }

    fun getSpeed(): Float = if (speedValue != null) speedValue!! else 0f
    fun setSpeed(value: Float?) {
        speedValue = value
    }

    fun getSwolf(): Int = if (swolfValue != null) swolfValue!! else 0
    fun setSwolf(value: Int?) {
        swolfValue = value
    }

    fun getStrokeCount(): Int = if (strokeCountValue != null) strokeCountValue!! else 0
    fun setStrokeCount(value: Int?) {
        strokeCountValue = value
    }

    fun getMainStroke(): Int = if (mainStrokeValue != null) mainStrokeValue!! else 0
    fun setMainStroke(value: Int?) {
        mainStrokeValue = value
    }

    fun getCurDistance(): Int = if (curDistanceValue != null) curDistanceValue!! else 0
    fun setCurDistance(value: Int?) {
        curDistanceValue = value
    }

    fun getRatioStride(): Int = if (ratioStrideValue != null) ratioStrideValue!! else 0
    fun setRatioStride(value: Int?) {
        ratioStrideValue = value
    }

    fun getAmplitude(): Double = if (amplitudeValue != null) amplitudeValue!! else 0.0
    fun setAmplitude(value: Double?) {
        amplitudeValue = value
    }

    fun getTimeTouch(): Int = if (timeTouchValue != null) timeTouchValue!! else 0
    fun setTimeTouch(value: Int?) {
        timeTouchValue = value
    }

    fun getGpsProvider(): Int = if (gpsProviderValue != null) gpsProviderValue!! else 0
    fun setGpsProvider(value: Int?) {
        gpsProviderValue = value
    }

    fun getStage(): Int = if (stageValue != null) stageValue!! else 0
    fun setStage(value: Int?) {
        stageValue = value
    }

    /**
     * 如果为默认值，则设置为空(其目的就是实现在转 Json 的时候会去掉这个字段)
     */
    fun clearDefaultValues() {
        // Gson skips null fields by default, so each zero nulled here disappears from the JSON,
        // while the getters still report 0. Genuine zeros, such as latitude 0 or heart rate 0, are
        // dropped in the same way.
        if (curDistanceValue == 0) curDistanceValue = null
        if (altitudeValue == 0f) altitudeValue = null
        if (speedValue == 0f) speedValue = null
        if (swolfValue == 0) swolfValue = null
        if (strokeCountValue == 0) strokeCountValue = null
        if (mainStrokeValue == 0) mainStrokeValue = null
        if (gpsProviderValue == 0) gpsProviderValue = null
        if (timeTouchValue == 0) timeTouchValue = null
        if (amplitudeValue == 0.0) amplitudeValue = null
        if (ratioStrideValue == 0) ratioStrideValue = null
        if (stepFrequencyValue == 0f) stepFrequencyValue = null
        if (latValue == 0f) latValue = null
        if (lonValue == 0f) lonValue = null
        if (stepDistanceValue == 0) stepDistanceValue = null
        if (heartRateValue == 0) heartRateValue = null
        if (stageValue == 0) stageValue = null
    }

    companion object {

        private val traceRecordGson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()  //过滤

        @JvmStatic
        fun toJsonList(list: List<BandTraceRecordModel>): String {
            // The output is a JSON array in list order, with nulled fields omitted.
            return traceRecordGson.toJson(list)  //转换json,根据@Expose实现隐藏部分字段
        }

        /**
         * 转换轨迹数组为模型
         *
         * @param traceDataArray
         * @param mapType
         * @return
         */
        @JvmStatic
        fun convertStrToList(
            sportType: Int,
            mapType: String,
            traceDataArray: Array<String>
        ): MutableList<BandTraceRecordModel> {
            val recordList = mutableListOf<BandTraceRecordModel>()
            // Each non-blank entry with at least four comma-separated fields yields one model, in
            // input order. Shorter entries are skipped without notice.
            for (i in traceDataArray.indices) {
                val itemData = traceDataArray[i]
                if (itemData.isBlank()) continue

                // The fields are not trimmed, so a value with surrounding spaces fails
                // toIntOrNull/toFloatOrNull and stays unset, even though the non-empty checks
                // below trim.
                val dataStr = itemData.split(",")
                if (dataStr.size >= 4) {
                    // A second that cannot be parsed becomes 0.
                    val second: Int = dataStr[0].toIntOrNull() ?: 0
                    // The column order is second, longitude, latitude, heart rate, so index 2 is
                    // latitude and index 1 is longitude.
                    val lat: String = dataStr[2]
                    val lng: String = dataStr[1]
                    // A blank or non-numeric heart rate becomes 0 and is later cleared to null.
                    val heartRate: Int = dataStr[3].trim().takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0

                    val model = BandTraceRecordModel(
                        second = second,
                        lat = lat,
                        lng = lng,
                        mapType = mapType,
                        heartRate = heartRate
                    )

                    // Columns from index 4 on are optional. Each one is assigned only when the
                    // entry is long enough, the field is non-blank and it parses; otherwise the
                    // field stays null.
                    if (dataStr.size >= 5) {
                        if (dataStr[4].trim().isNotEmpty())
                            dataStr[4].toIntOrNull()?.let { model.curDistanceValue = it }
                    }

                    if (dataStr.size >= 6) {
                        if (dataStr[5].trim().isNotEmpty())
                            dataStr[5].toIntOrNull()?.let {
                                // Column 5 holds an integer pressure reading, which is stored as
                                // an altitude through convertPressureToAltitude.
                                model.altitudeValue = CoordinateConvertUtils.convertPressureToAltitude(it)
                            }
                    }

                    if (dataStr.size >= 7) {
                        if (dataStr[6].trim().isNotEmpty())
                            dataStr[6].toFloatOrNull()?.let { model.stepFrequencyValue = it }
                    }

                    if (dataStr.size >= 8) {
                        if (dataStr[7].trim().isNotEmpty())
                            dataStr[7].toIntOrNull()?.let { model.stepDistanceValue = it }
                    }

                    if (dataStr.size >= 9) {
                        if (dataStr[8].trim().isNotEmpty())
                            dataStr[8].toFloatOrNull()?.let { speed ->
                                if (speed == 0f){
                                    model.speedValue = 0f
                                }else{
                                    //按运动类型把速度换算为 km/h
                                    val finalSpeed = when (sportType) {
                                        // For these sport types the band's value is kept as it is
                                        // and treated as km/h.
                                        21, 22, 47, 174, 178 -> {
                                            speed
                                        }
                                        // For these sport types the value is treated as m/s, per
                                        // the inline comment; 5 m/s corresponds to 18 km/h.
                                        27, 59, 177 -> {
                                            UnitConvertUtils.getInstance().mSecond2kmH(speed) //m/s ---> km/h
                                        }
                                        else -> {
                                            // All remaining sport types send a pace in minutes per
                                            // kilometre; a pace of 6 min/km corresponds to 10
                                            // km/h.
                                            UnitConvertUtils.getInstance().minKm2kmH(speed) //分/公里
                                        }

                                    }

                                    model.speedValue = finalSpeed
                                }
                            }
                    }

                    if (dataStr.size >= 10) {
                        if (dataStr[9].trim().isNotEmpty())
                            // A non-zero altitude in column 9 overrides the pressure-derived
                            // altitude from column 5. A zero leaves the earlier value in place.
                            dataStr[9].toFloatOrNull()?.let { if (it != 0f) { model.altitudeValue = it }
                            }
                    }

                    if (dataStr.size >= 11) {
                        if (dataStr[10].trim().isNotEmpty())
                            dataStr[10].toIntOrNull()?.let { model.swolfValue = it }
                    }

                    if (dataStr.size >= 12) {
                        if (dataStr[11].trim().isNotEmpty())
                            dataStr[11].toIntOrNull()?.let { model.strokeCountValue = it }
                    }

                    if (dataStr.size >= 13) {
                        if (dataStr[12].trim().isNotEmpty())
                            dataStr[12].toIntOrNull()?.let { model.mainStrokeValue = it }
                    }

                    if (dataStr.size >= 14) {
                        if (dataStr[13].trim().isNotEmpty())
                            dataStr[13].toIntOrNull()?.let { model.gpsProviderValue = it }
                    }

                    if (dataStr.size >= 15) {
                        if (dataStr[14].trim().isNotEmpty())
                            dataStr[14].toIntOrNull()?.let { model.timeTouchValue = it }
                    }
                    if (dataStr.size >= 16) {
                        if (dataStr[15].trim().isNotEmpty())
                            dataStr[15].toFloatOrNull()?.let {
                                // Column 15 is divided by 10; for example, 85 becomes 8.5. The
                                // ratio is then amplitude × 100 / step distance, truncated: with
                                // 8.5 and a step distance of 100 it is 8. The ratio is computed
                                // only when column 7 gave a non-zero step distance, which prevents
                                // division by zero. A truncated result of 0 leaves the ratio null.
                                model.amplitudeValue = (it.toDouble() ) / 10
                                if (model.stepDistanceValue != null && model.stepDistanceValue != 0){
                                    val ratioStride: Int = (model.amplitudeValue!! * 100 / model.stepDistanceValue!!).toInt()
                                    if (ratioStride != 0) model.ratioStrideValue = ratioStride
                                }
                            }
                    }

                    if (dataStr.size >= 17) {
                        if (dataStr[16].trim().isNotEmpty())
                            dataStr[16].toIntOrNull()?.let { model.stageValue = it }
                    }

                    // Zero fields are nulled before the model is added, so every returned model is
                    // already stripped for toJsonList.
                    model.clearDefaultValues()  //清空为默认值的字段
                    recordList.add(model)
                }
            }


            // The result is a new mutable list and is empty when no entry qualifies.
            return recordList
        }
    }
}
