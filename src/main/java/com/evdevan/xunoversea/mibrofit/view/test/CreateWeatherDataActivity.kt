/*
 * Builds mock weather, astronomy, tide and precipitation-probability payloads from the text fields
 * on a test screen and passes them to DataSendManager. onCreate fills every field with defaults
 * based on the current hour. Each send button then reads the fields back through read(), which
 * puts in a default for blank input. The builders turn one entered value into two-day or hourly
 * series. Dates are shifted with addDaysToYmd, and ISO-like times are split into a device-zone
 * millisecond value plus their offset suffix, shifted, and formatted again with the same suffix.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import android.os.Bundle
import android.view.View
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonPhaseModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.SunModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideDailyModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideHourlyModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideTableModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherDailyModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherHourlyModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherNowModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityCreateWeatherDataBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The activity is its own click listener, so onClick picks the action by view id for all five
 * buttons registered in initListener.
 */
class CreateWeatherDataActivity : BaseBindingActivity<AppActivityCreateWeatherDataBinding>(),
    View.OnClickListener {

    private companion object {
        /**
         * Number of hourly entries made per day for the forecast, tide and moon-phase series.
         */
        const val LIST_SIZE_24 = 24
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarUtils.setToolbarCenter(
            this,
            "模拟天气数据",
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
        // Defaults are written before the listeners are attached. The builders read whatever text
        // the fields hold at click time, so these values only apply until the user edits them.
        initDefaultValues()
        initListener()
    }

    private fun initListener() {

        binding?.btnSendWeather?.setOnClickListener(this)
        binding?.btnSendAstronomy?.setOnClickListener(this)
        binding?.btnSendOcean?.setOnClickListener(this)
        binding?.btnSendPop?.setOnClickListener(this)
        binding?.btnSendAll?.setOnClickListener(this)
    }

    private fun initDefaultValues() {
        // All defaults come from the current time cut down to the hour in the device zone. A
        // launch at 14:37 gives a base of 14:00, and the sunrise default becomes
        // "yyyy-MM-ddT14:00" plus the device offset.
        val baseMillis = roundDownToHour(System.currentTimeMillis())
        val baseYmd = formatYmd(baseMillis)
        val baseNowIso = formatIsoWithOffsetNoSeconds(baseMillis)
        val baseStartOfDayIso = formatIsoWithOffsetNoSeconds(startOfDayMillis(baseMillis))
        val baseHourPlus1Iso = formatIsoWithOffsetNoSeconds(addHours(baseMillis, 1))
        val baseHourPlus2Iso = formatIsoWithOffsetNoSeconds(addHours(baseMillis, 2))
        val baseHourPlus3Iso = formatIsoWithOffsetNoSeconds(addHours(baseMillis, 3))
        val baseHourPlus10Iso = formatIsoWithOffsetNoSeconds(addHours(baseMillis, 10))
        val baseHourPlus12Iso = formatIsoWithOffsetNoSeconds(addHours(baseMillis, 12))

        binding?.etWeatherCity?.setText("星辰")
        binding?.etWeatherDistrict?.setText("大海")
        binding?.etNowTemp?.setText("24")
        binding?.etNowCode?.setText("101")
        binding?.etNowAqi?.setText("28")
        binding?.etNowUvl?.setText("3")
        binding?.etNowTempMax?.setText("26")
        binding?.etNowTempMin?.setText("20")
        binding?.etNowAqiCode?.setText("1")

        binding?.etDailyTempMax?.setText("26")
        binding?.etDailyTempMin?.setText("20")
        binding?.etDailyCode?.setText("101")
        binding?.etDailyUvl?.setText("2")
        // The daily date uses yyyy-MM-dd form because buildTrueTimeForecastWeatherModel passes it
        // to addDaysToYmd to get the second day.
        binding?.etDailyDate?.setText(baseYmd)

        // hourly默认：使用当天零点+时区偏移
        binding?.etHourlyTime?.setText(baseStartOfDayIso)
        binding?.etHourlyTemp?.setText("24")
        binding?.etHourlyCode?.setText("101")

        // Read back through parseBoolean, which also accepts 1/0, y/n and yes/no.
        binding?.etAstronomyIsSouth?.setText("false")
        binding?.etSunDate?.setText(baseYmd)
        binding?.etSunrise?.setText(baseNowIso)
        // Sunset defaults to ten hours after sunrise. Both keep the device offset suffix, so
        // addDaysToIsoWithOffsetNoSeconds can parse and shift them.
        binding?.etSunset?.setText(baseHourPlus10Iso)

        // The moon date comes from two hours after the base hour. A launch at 22:00 or later
        // therefore puts it on the next calendar day, while the sun and tide dates stay on today.
        binding?.etMoonDate?.setText(formatYmd(addHours(baseMillis, 2)))
        binding?.etMoonrise?.setText(baseHourPlus2Iso)
        binding?.etMoonset?.setText(baseHourPlus12Iso)
        // Only the offset suffix of this value is used. moonPhasesForDay starts its 24 entries at
        // midnight of the moon date and ignores the entered time.
        binding?.etMoonPhaseTime?.setText(baseStartOfDayIso)
        binding?.etMoonIllumination?.setText("50")
        binding?.etMoonCode?.setText("6")

        binding?.etOceanLocationId?.setText("P888")
        binding?.etOceanLocationName?.setText("诗与远方")
        binding?.etTideDate?.setText(baseYmd)
        binding?.etTideTableTime?.setText(baseNowIso)
        binding?.etTideTableHeight?.setText("1.6")
        binding?.etTideTableType?.setText("H") // 高潮
        binding?.etTideHourlyHeight?.setText("1.3")
        // As with the moon phase time, only this value's offset suffix reaches the tide hourly
        // list; the hours always start at midnight of each tide date.
        binding?.etTideHourlyTime?.setText(baseStartOfDayIso)

        // 默认使用当天零点+时区偏移
        binding?.etPopTime?.setText(baseStartOfDayIso)
        binding?.etPopValue?.setText("35")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send_weather -> {
                val weatherModel = buildTrueTimeForecastWeatherModel()
                // The weather model is rebuilt from the current field text on every click, so
                // edits take effect without restarting the screen.
                DataSendManager.sendQWeatherData(weatherModel, 0, 3)
                ToastUtils.show("已发送天气数据")
            }

            R.id.btn_send_astronomy -> {
                val astroModel = buildAstronomyWeatherModel()
                // Blank or unrecognised text falls back to false.
                val isSouth = parseBoolean(binding?.etAstronomyIsSouth?.text?.toString(), false)
                DataSendManager.sendQWeatherAstronomyData(astroModel, 0, 3, isSouth)
                ToastUtils.show("已发送天文数据")
            }

            R.id.btn_send_ocean -> {
                val oceanModel = buildOceanWeatherModel()
                DataSendManager.sendQWeatherOceanData(oceanModel, 0, 3, -1)
                ToastUtils.show("已发送潮汐数据")
            }

            R.id.btn_send_pop -> {
                val popModel = buildPopResultModel()
                DataSendManager.sendQWeatherPopData(popModel, 3)
                ToastUtils.show("已发送降雨概率数据")
            }

            R.id.btn_send_all -> {
                // callOnClick runs this same onClick for each button in order. All four payloads
                // are built and sent, and four separate toasts appear before the combined one.
                binding?.btnSendWeather?.callOnClick()
                binding?.btnSendAstronomy?.callOnClick()
                binding?.btnSendOcean?.callOnClick()
                binding?.btnSendPop?.callOnClick()
                ToastUtils.show("已发送全部天气相关数据")
            }
        }
    }

    private fun buildTrueTimeForecastWeatherModel(): TrueTimeForecastWeatherModel {
        val nowModel = WeatherNowModel(
            temp = read(binding?.etNowTemp?.text?.toString(), "0"),
            code = read(binding?.etNowCode?.text?.toString(), "0"),
            aqi = read(binding?.etNowAqi?.text?.toString(), "0"),
            uvl = read(binding?.etNowUvl?.text?.toString(), "0"),
            tempMax = read(binding?.etNowTempMax?.text?.toString(), "0"),
            tempMin = read(binding?.etNowTempMin?.text?.toString(), "0"),
            aqiCode = read(binding?.etNowAqiCode?.text?.toString(), "0"),
        )

        val dailyDate = read(binding?.etDailyDate?.text?.toString(), "")
        // If the date cannot be parsed, the second record reuses the same date string instead of
        // the next day.
        val dailyDate2 = addDaysToYmd(dailyDate, 1) ?: dailyDate
        // Both daily records carry the same temperature, code and UV values; only the date
        // differs.
        val recordList = ArrayList<WeatherDailyModel>(2).apply {
            add(
                WeatherDailyModel(
                    read(binding?.etDailyTempMax?.text?.toString(), "0"),
                    read(binding?.etDailyTempMin?.text?.toString(), "0"),
                    read(binding?.etDailyCode?.text?.toString(), "0"),
                    read(binding?.etDailyUvl?.text?.toString(), "0"),
                    dailyDate,
                )
            )
            add(
                WeatherDailyModel(
                    read(binding?.etDailyTempMax?.text?.toString(), "0"),
                    read(binding?.etDailyTempMin?.text?.toString(), "0"),
                    read(binding?.etDailyCode?.text?.toString(), "0"),
                    read(binding?.etDailyUvl?.text?.toString(), "0"),
                    dailyDate2,
                )
            )
        }

        // 24条：以baseTime所在时区偏移生成“整点+00:00”，并固定“当天自然日”00:00~23:00
        val baseTime = read(binding?.etHourlyTime?.text?.toString(), "")
        val baseTemp = read(binding?.etHourlyTemp?.text?.toString(), "0")
        val baseCode = read(binding?.etHourlyCode?.text?.toString(), "0")
        // Only the calendar day of the parsed time matters, because the loop overwrites hour,
        // minute, second and millisecond.
        val parsed = parseIsoLocalMillisAndOffset(baseTime)
        // If the hourly time has no offset after 'T' or fails to parse, the day falls back to
        // today and the offset to the device zone at the current instant.
        val offsetPart = parsed?.second ?: getZoneOffsetString(System.currentTimeMillis())
        val dayStart = parsed?.first ?: startOfDayMillis(System.currentTimeMillis())
        val hourlyList = ArrayList<WeatherHourlyModel>(LIST_SIZE_24)
        val cal = Calendar.getInstance().apply { timeInMillis = dayStart }
        // For input "yyyy-MM-ddT09:30+05:30", the list runs from "yyyy-MM-ddT00:00+05:30" to
        // "yyyy-MM-ddT23:00+05:30" on that date, each entry with the entered temperature and code.
        // Setting HOUR_OF_DAY on each pass, instead of adding hours, keeps every entry on that
        // calendar date.
        for (i in 0 until LIST_SIZE_24) {
            cal.set(Calendar.HOUR_OF_DAY, i)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            hourlyList.add(
                WeatherHourlyModel(
                    formatIsoWithSameOffsetNoSeconds(cal.timeInMillis, offsetPart),
                    baseTemp,
                    baseCode
                )
            )
        }

        val trueTimeModel = TrueTimeForecastWeatherModel(
            read(binding?.etWeatherCity?.text?.toString(), ""),
            read(binding?.etWeatherDistrict?.text?.toString(), ""),
            nowModel,
            recordList,
            hourlyList
        )

        return trueTimeModel
    }

    private fun buildAstronomyWeatherModel(): AstronomyWeatherModel {
        val baseSunDate = read(binding?.etSunDate?.text?.toString(), "")
        // The second sun entry is one day later. Each shifted value falls back to its unshifted
        // input when it cannot be parsed.
        val baseSunDate2 = addDaysToYmd(baseSunDate, 1) ?: baseSunDate
        val baseSunrise = read(binding?.etSunrise?.text?.toString(), "")
        val sunrise2 = addDaysToIsoWithOffsetNoSeconds(baseSunrise, 1) ?: baseSunrise
        val baseSunset = read(binding?.etSunset?.text?.toString(), "")
        val sunset2 = addDaysToIsoWithOffsetNoSeconds(baseSunset, 1) ?: baseSunset
        val sunList = arrayListOf(
            SunModel(
                date = baseSunDate,
                sunrise = baseSunrise,
                sunset = baseSunset
            ),
            SunModel(
                date = baseSunDate2,
                sunrise = sunrise2,
                sunset = sunset2
            )
        )

        val baseMoonDate = read(binding?.etMoonDate?.text?.toString(), "")
        val baseMoonDate2 = addDaysToYmd(baseMoonDate, 1) ?: baseMoonDate
        val baseMoonrise = read(binding?.etMoonrise?.text?.toString(), "")
        val moonrise2 = addDaysToIsoWithOffsetNoSeconds(baseMoonrise, 1) ?: baseMoonrise
        val baseMoonset = read(binding?.etMoonset?.text?.toString(), "")
        val moonset2 = addDaysToIsoWithOffsetNoSeconds(baseMoonset, 1) ?: baseMoonset
        val baseMoonPhaseTime = read(binding?.etMoonPhaseTime?.text?.toString(), "")
        val baseMoonIllumination = read(binding?.etMoonIllumination?.text?.toString(), "0")
        val baseMoonCode = read(binding?.etMoonCode?.text?.toString(), "")
        // Each MoonModel gets 24 hourly phase entries for its own date. All entries share the
        // fixed phase value, the entered illumination and the entered code.
        val moonList = arrayListOf(
            MoonModel(
                date = baseMoonDate,
                moonrise = baseMoonrise,
                moonset = baseMoonset,
                moonPhase = moonPhasesForDay(
                    baseMoonPhaseTime, "0.13", baseMoonIllumination, baseMoonCode, baseMoonDate
                )
            ),
            MoonModel(
                date = baseMoonDate2,
                moonrise = moonrise2,
                moonset = moonset2,
                moonPhase = moonPhasesForDay(
                    baseMoonPhaseTime, "0.13", baseMoonIllumination, baseMoonCode, baseMoonDate2
                )
            )
        )

        return AstronomyWeatherModel(sunList, moonList)
    }

    private fun buildOceanWeatherModel(): OceanWeatherModel {
        val baseLocationId = read(binding?.etOceanLocationId?.text?.toString(), "")
        val baseLocationName = read(binding?.etOceanLocationName?.text?.toString(), "")

        val baseTideDate = read(binding?.etTideDate?.text?.toString(), "")
        val baseTideDate2 = addDaysToYmd(baseTideDate, 1) ?: baseTideDate
        val baseTideTime = read(binding?.etTideTableTime?.text?.toString(), "")
        // The tide table holds two entries per day: the entered time and one hour later. For the
        // second day both are moved by one calendar day and keep the offset suffix.
        val baseTideTimePlus1 = addHoursToIsoWithOffsetNoSeconds(baseTideTime, 1) ?: baseTideTime
        val baseTideTime2 = addDaysToIsoWithOffsetNoSeconds(baseTideTime, 1) ?: baseTideTime
        val baseTideTimePlus1Day2 =
            addDaysToIsoWithOffsetNoSeconds(baseTideTimePlus1, 1) ?: baseTideTimePlus1
        val baseTideHourlyTime = read(binding?.etTideHourlyTime?.text?.toString(), "")
        val baseTideTableHeight = read(binding?.etTideTableHeight?.text?.toString(), "0")
        val baseTideTableType = read(binding?.etTideTableType?.text?.toString(), "H")
        val baseTideHourlyHeight =
            read(binding?.etTideHourlyHeight?.text?.toString(), "0.0")

        // Two days are produced for a single location. Each day pairs its two-entry tide table
        // with 24 hourly heights that all share the entered height.
        val tideDailyList = arrayListOf(
            TideDailyModel(
                baseTideDate,
                arrayListOf(
                    TideTableModel(
                        time = baseTideTime,
                        height = baseTideTableHeight,
                        type = baseTideTableType
                    ), TideTableModel(
                        baseTideTimePlus1, baseTideTableHeight, baseTideTableType
                    )
                ),
                tideHourly24ForYmd(baseTideHourlyTime, baseTideHourlyHeight, baseTideDate)
            ),
            TideDailyModel(
                baseTideDate2,
                arrayListOf(
                    TideTableModel(
                        time = baseTideTime2,
                        height = baseTideTableHeight,
                        type = baseTideTableType
                    ), TideTableModel(
                        baseTideTimePlus1Day2, baseTideTableHeight, baseTideTableType
                    )
                ),
                tideHourly24ForYmd(baseTideHourlyTime, baseTideHourlyHeight, baseTideDate2)
            ),
        )

        val model = OceanWeatherModel(
            tides = arrayListOf(
                TideModel(
                    baseLocationId,
                    baseLocationName,
                    tideDailyList
                )
            )
        )
        return model
    }

    private fun tideHourly24ForYmd(
        baseIsoLike: String,
        height: String,
        ymd: String
    ): ArrayList<TideHourlyModel> {
        // If ymd fails to parse, the start point is today's midnight. The hourly times then fall
        // on the current date, even though the enclosing TideDailyModel keeps the unparsed string.
        val anchor = dayStartMillisFromYmd(ymd)
        // baseIsoLike supplies only its offset suffix; its date and time are ignored.
        val isoList = buildTwentyFourHourlyIsoSequence(anchor, baseIsoLike)
        return ArrayList(isoList.map { TideHourlyModel(time = it, height = height) })
    }

    private fun moonPhasesForDay(
        baseIsoLike: String,
        headerPhase: String,
        headerIllumination: String,
        headerCode: String,
        ymd: String
    ): ArrayList<MoonPhaseModel> {
        // Same start-point rule as the tide series: a ymd that fails to parse moves the 24 phase
        // times to today.
        val anchor = dayStartMillisFromYmd(ymd)
        val isoList = buildTwentyFourHourlyIsoSequence(anchor, baseIsoLike)
        return ArrayList(isoList.map {
            MoonPhaseModel(
                time = it,
                value = headerPhase,
                illumination = headerIllumination,
                code = headerCode
            )
        })
    }

    private fun buildPopResultModel(): PopsResultModel {
        val baseTime = read(binding?.etPopTime?.text?.toString(), "")
        val baseValue = read(binding?.etPopValue?.text?.toString(), "0")

        val parsed = parseIsoLocalMillisAndOffset(baseTime)
        // Rounding down means "T14:37+08:00" gives a first entry of "T14:00+08:00".
        val anchorMillis =
            if (parsed != null) roundDownToHour(parsed.first) else roundDownToHour(System.currentTimeMillis())
        // Without a parsed offset, the suffix is the device offset at the start hour.
        val offsetPart = parsed?.second ?: getZoneOffsetString(anchorMillis)

        // 48条：从“真实时间所在小时”开始，按整小时连续
        val pops = ArrayList<PopsModel>(48)
        val cal = Calendar.getInstance().apply { timeInMillis = anchorMillis }
        // Entries advance by i × 3,600,000 ms of elapsed time rather than by calendar fields. They
        // run from the start hour to 47 hours later, so 14:00 ends at 13:00 two days on. The
        // largest product, 47 × 3,600,000, fits in an Int.
        for (i in 0 until 48) {
            pops.add(
                PopsModel(
                    formatIsoWithSameOffsetNoSeconds(
                        cal.timeInMillis + i * 60 * 60 * 1000,
                        offsetPart
                    ),
                    baseValue
                )
            )
        }
        val model = PopsResultModel(pops)

        return model
    }

    private fun parseInt(value: String?, default: Int): Int {
        return value?.trim()?.toIntOrNull() ?: default
    }

    private fun parseBoolean(value: String?, default: Boolean): Boolean {
        // Matching ignores case and surrounding whitespace. Any other text, including null,
        // returns the default.
        return when (value?.trim()?.lowercase(Locale.ROOT)) {
            "true", "1", "y", "yes" -> true
            "false", "0", "n", "no" -> false
            else -> default
        }
    }

    private fun read(value: String?, default: String): String {
        // Null or whitespace-only input yields the default, so "  " becomes the default rather
        // than an empty string. Non-blank input comes back trimmed.
        return value?.trim().takeIf { it?.isNotEmpty() == true } ?: default
    }

    private fun roundDownToHour(millis: Long): Long {
        // Works in the device default zone, so in a zone with a half-hour offset the result is the
        // local hour boundary, not a UTC one.
        val cal = Calendar.getInstance().apply { timeInMillis = millis }
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    private fun startOfDayMillis(millis: Long): Long {
        // Midnight is taken in the device default zone.
        val cal = Calendar.getInstance().apply { timeInMillis = millis }
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    private fun dayStartMillisFromYmd(ymd: String): Long {
        // Blank or unparseable ymd falls back to today's midnight in the device zone.
        val parsed = tryParseYmdToMillis(ymd)
        return startOfDayMillis(parsed ?: System.currentTimeMillis())
    }

    private fun buildTwentyFourHourlyIsoSequence(
        dayStartMillis: Long,
        baseIsoLikeForOffset: String,
    ): ArrayList<String> {
        // A blank base string skips parsing and goes straight to the device-zone offset.
        val parsed = if (baseIsoLikeForOffset.isNotBlank()) {
            parseIsoLocalMillisAndOffset(baseIsoLikeForOffset)
        } else {
            null
        }
        // Without an offset that parses in the base string, the suffix is computed from the device
        // zone at dayStartMillis, so it reflects the daylight-saving state at that midnight.
        val offsetPart = parsed?.second ?: getZoneOffsetString(dayStartMillis)
        val list = ArrayList<String>(LIST_SIZE_24)
        val cal = Calendar.getInstance().apply { timeInMillis = dayStartMillis }
        for (i in 0 until LIST_SIZE_24) {
            // Each pass sets the hour on the same calendar day, giving 00:00 through 23:00 of
            // dayStartMillis's date.
            cal.set(Calendar.HOUR_OF_DAY, i)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            list.add(formatIsoWithSameOffsetNoSeconds(cal.timeInMillis, offsetPart))
        }
        return list
    }

    private fun addHours(millis: Long, hours: Int): Long {
        val cal = Calendar.getInstance().apply { timeInMillis = millis }
        // Adding to HOUR_OF_DAY moves the instant by elapsed hours, rolling into the next day when
        // needed.
        cal.add(Calendar.HOUR_OF_DAY, hours)
        return cal.timeInMillis
    }

    private fun formatYmd(millis: Long): String {
        // Formats in the device default zone, matching the zone the parse helpers use.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return sdf.format(Date(millis))
    }

    private fun getZoneOffsetString(timeMillis: Long): String {
        val tz = TimeZone.getDefault()
        // The offset in force at timeMillis is used, so daylight saving is included. 19,800,000 ms
        // gives 330 minutes, hh 5, mm 30, "+05:30". -18,000,000 ms gives -300, sign "-", abs 300,
        // "-05:00".
        val offsetMillis = tz.getOffset(timeMillis)
        val totalMinutes = offsetMillis / 60000
        val sign = if (totalMinutes >= 0) "+" else "-"
        val abs = kotlin.math.abs(totalMinutes)
        val hh = abs / 60
        val mm = abs % 60
        return String.format(Locale.ENGLISH, "%s%02d:%02d", sign, hh, mm)
    }

    private fun formatIsoWithOffsetNoSeconds(millis: Long): String {
        val sdfNoZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        // Local wall-clock minutes are joined to the offset of the same instant; a device at UTC+8
        // gives "yyyy-MM-ddT14:00+08:00".
        val main = sdfNoZone.format(Date(millis))
        return main + getZoneOffsetString(millis)
    }

    private fun tryParseYmdToMillis(ymd: String): Long? {
        if (ymd.isBlank()) return null
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // SimpleDateFormat.parse(String) reads from the start of the string, ignores trailing
            // text and is lenient by default. A ParseException yields null.
            sdf.parse(ymd.trim())?.time
        } catch (_: Exception) {
            null
        }
    }

    private fun addDaysToYmd(ymd: String, days: Int): String? {
        val baseMillis = tryParseYmdToMillis(ymd) ?: return null
        val cal = Calendar.getInstance().apply { timeInMillis = baseMillis }
        // Adding DAY_OF_MONTH rolls over month and year ends, so the last day of a month plus one
        // gives the first of the next.
        cal.add(Calendar.DAY_OF_MONTH, days)
        return formatYmd(cal.timeInMillis)
    }

    /**
     * 从ISO字符串中提取末尾偏移部分（如 "+08:00" / "-05:30"），找不到返回null。
     */
    private fun extractOffsetPart(iso: String): String? {
        // A string without 'T' is treated as having no offset.
        val possiblyZ = iso.indexOf('T')
        if (possiblyZ < 0) return null
        // 从末尾找偏移符号
        var idxPlus = iso.lastIndexOf('+')
        var idxMinus = iso.lastIndexOf('-')
        // 避免把日期分隔符误当成偏移，限制到时间段之后
        val offsetStart = when {
            idxPlus > possiblyZ -> idxPlus
            idxMinus > possiblyZ -> idxMinus
            else -> -1
        }
        // The sign must be followed by at least one character. The suffix returned is everything
        // from the sign to the end, with no check of its shape.
        return if (offsetStart > 0 && offsetStart < iso.length - 1) iso.substring(offsetStart) else null
    }

    /**
     * 解析“yyyy-MM-dd'T'HH:mm(:ss)?±HH:mm”的本地时间毫秒，并返回偏移串。
     */
    private fun parseIsoLocalMillisAndOffset(iso: String): Pair<Long, String>? {
        if (iso.isBlank()) return null
        val offset = extractOffsetPart(iso) ?: return null
        val tIndex = iso.indexOf('T')
        if (tIndex < 0) return null
        // lastIndexOf on the sign character finds the same position extractOffsetPart chose,
        // because that was already the last occurrence of that character.
        val offsetIndex = iso.lastIndexOf(offset.first())
        if (offsetIndex <= 0) return null
        // The local part is parsed in the device default zone and the offset is not applied. The
        // returned millis stand for the entered wall-clock time on this device, not the instant
        // the offset describes.
        val localPart = iso.take(offsetIndex).trim()
        // 优先尝试含秒的格式
        val timeMillis = try {
            val sdfSec = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            // A string without seconds fails this pattern and is retried without them.
            sdfSec.parse(localPart)?.time
        } catch (_: Exception) {
            null
        } ?: try {
            val sdfNoSec = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            sdfNoSec.parse(localPart)?.time
        } catch (_: Exception) {
            null
        }
        return if (timeMillis != null) Pair(timeMillis, offset) else null
    }

    private fun formatIsoWithSameOffsetNoSeconds(localMillis: Long, offsetPart: String): String {
        // 输出为无秒+原偏移
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        // Parsing and formatting both use the device zone, so a parse, shift and format round trip
        // keeps the entered wall-clock digits and suffix. "T23:30+09:00" plus one hour gives
        // "T00:30+09:00" on the next day.
        return sdf.format(Date(localMillis)) + offsetPart
    }

    private fun addHoursToIsoWithOffsetNoSeconds(iso: String, hours: Int): String? {
        // Returns null when the input has no offset or does not parse; callers then keep the
        // original string.
        val parsed = parseIsoLocalMillisAndOffset(iso) ?: return null
        val cal = Calendar.getInstance().apply { timeInMillis = parsed.first }
        cal.add(Calendar.HOUR_OF_DAY, hours)
        return formatIsoWithSameOffsetNoSeconds(cal.timeInMillis, parsed.second)
    }

    private fun addDaysToIsoWithOffsetNoSeconds(iso: String, days: Int): String? {
        val parsed = parseIsoLocalMillisAndOffset(iso) ?: return null
        val cal = Calendar.getInstance().apply { timeInMillis = parsed.first }
        // Adding DAY_OF_MONTH keeps the local clock time while moving the date.
        cal.add(Calendar.DAY_OF_MONTH, days)
        return formatIsoWithSameOffsetNoSeconds(cal.timeInMillis, parsed.second)
    }
}
