/*
 * Helpers for the training-plan screens: they style parts of TextView text, turn plan start and
 * train-day timestamps into day and week numbers, check device support and read and write cached
 * plan data in preferences. The span methods build a SpannableStringBuilder from the whole text,
 * find each styled piece by its first occurrence, set relative-size spans on it and put the result
 * on the TextView. The day and week helpers take seconds and multiply by 1000 before calling
 * TimeUtils; getTrainWeekIndex and getTrainInterval turn a day number into a week with
 * getTrainWeekIndexByDay. The plan-list caches put the current language in their keys, while plan
 * detail and version keys carry the plan id.
 */
package com.evdevan.module.sport.train.utils

import com.evdevan.module.sport.train.bean.UploadUserPlanId
import com.google.gson.Gson
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.widget.TextView

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

import leo.work.support.Base.Util.BaseUtil

class SportTrainUtils {
    companion object {
        const val TAG = "SportTrainUtils"

        /**
         * Makes the first occurrence of spanValue 2.6 times the TextView's text size, and adds the
         * Oswald typeface on Android P and above. spanValue must occur in fullValue, because the
         * span range comes straight from indexOf.
         */
        fun setTextViewSpanExecute(context: Context, spanValue:String, fullValue: String, textView: TextView) {
            // 设置局部的样式
            val sti = SpannableStringBuilder()
            sti.append(fullValue)
            // 文字 开始位置
            val minterval = fullValue.indexOf(spanValue)
            val minterval2 = minterval + spanValue.length
            // 设置这个字符串的大小
            //2.6是相对于textview的字体大小，设置为1.1的话意思就是在原先textview字体大小的基础上*1.1,不设置颜色
            val typefaceSpan = RelativeSizeSpan(2.6f)
            sti.setSpan(typefaceSpan,minterval,minterval2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // TypefaceSpan(Typeface) only exists from API 28, so older devices get the size change
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sti.setSpan(
                    TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()),minterval,minterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = sti
        }

        /**
         * The pieces are joined in parameter order, and spanValue7 leads the text with no styling.
         * Values 1 and 3 are set at 1.75 times the size, and values 2, 4 and 5 at 1.5 times.
         */
        fun setTextViewTrainCard(
            context: Context,
            spanValue7: String,
            spanValue1: String,
            spanValue2: String,
            spanValue3: String,
            spanValue4: String,
            spanValue5: String,
            textView: TextView
        ) {
            val tran = spanValue7 + spanValue1 + spanValue2 + spanValue3 + spanValue4 + spanValue5
            // 设置局部的样式
            val sti = SpannableStringBuilder()
            sti.append(tran)
            // 文字 开始位置
            var mInterval = tran.indexOf(spanValue1)
            var mInterval2 = mInterval + spanValue1.length
            // An empty value gives indexOf 0 and an end of 0, so its span is skipped. For example,
            // spanValue2 = "" leaves the rest of the styling unchanged.
            if (mInterval2 > 0)
                sti.setSpan(
                    RelativeSizeSpan(1.75f),
                    mInterval,
                    mInterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            mInterval = tran.indexOf(spanValue2)
            mInterval2 = mInterval + spanValue2.length
            if (mInterval2 > 0)
                sti.setSpan(
                    RelativeSizeSpan(1.5f),
                    mInterval,
                    mInterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            mInterval = tran.indexOf(spanValue3)
            mInterval2 = mInterval + spanValue3.length
            if (mInterval2 > 0)
                sti.setSpan(
                    RelativeSizeSpan(1.75f),
                    mInterval,
                    mInterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            mInterval = tran.indexOf(spanValue4)
            mInterval2 = mInterval + spanValue4.length
            if (mInterval2 > 0)
                sti.setSpan(
                    RelativeSizeSpan(1.5f),
                    mInterval,
                    mInterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            mInterval = tran.indexOf(spanValue5)
            mInterval2 = mInterval + spanValue5.length
            if (mInterval2 > 0)
                sti.setSpan(
                    RelativeSizeSpan(1.5f),
                    mInterval,
                    mInterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            textView.text = sti
        }

        /**
         * Styles the first occurrence of spanValue the same way as setTextViewSpanExecute, but at
         * 1.67 times the size and in bold. spanValue must occur in fullValue.
         */
        fun setTextViewSpanVo2Max(context: Context, spanValue:String, fullValue: String, textView: TextView) {
            // 设置局部的样式
            val sti = SpannableStringBuilder()
            sti.append(fullValue)
            // 文字 开始位置
            val minterval = fullValue.indexOf(spanValue)
            val minterval2 = minterval + spanValue.length
            // 设置这个字符串的大小
            //1.67是相对于textview的字体大小，设置为1.1的话意思就是在原先textview字体大小的基础上*1.1,不设置颜色
            val typefaceSpan = RelativeSizeSpan(1.67f)
            sti.setSpan(typefaceSpan,minterval,minterval2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sti.setSpan(
                    TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()),minterval,minterval2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            sti.setSpan(StyleSpan(Typeface.BOLD),minterval,minterval2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = sti
        }

        /**
         * 根据开始时间是周几，得到需要训练多少天
         * @param createTime 开始时间的时间戳(s)
         */
        fun getTrainTotalDay(createTime: Long, totalDay: Int): Int {
            // The result depends on where TimeUtils.getDayOfWeek places the start day. For
            // totalDay 28: dayWeek 1 gives 22, dayWeek 2 gives 28 and dayWeek 4 gives 26. So only
            // dayWeek 2 leaves the total as it is.
            val dayWeek = TimeUtils.getDayOfWeek(createTime * 1000)
            val nextIndex = if (dayWeek == 1)
                                totalDay - 6
                            else
                                totalDay - (dayWeek - 2)
            return nextIndex
        }

        fun getTrainDayIndex(createTime: Long, trainDayTime: Long): Int {
            // Counts days from the week-index-2 day of the start week (from
            // getTimeMillsByWeekIndex) to the train day, then adds 1, so a train day on that
            // anchor day is day 1.
            return TimeUtils.dateDiff(TimeUtils.getTimeMillsByWeekIndex(2, createTime * 1000), trainDayTime * 1000) + 1
        }

        fun getTrainWeekIndex(createTime: Long, trainDayTime: Long): Int {
            val dayIndex: Int = getTrainDayIndex(createTime, trainDayTime)
            if (dayIndex == 0)
                return 0
            return getTrainWeekIndexByDay(dayIndex)
        }

        fun getExecuteTrainDays(createTime: Long, trainDayTime: Long): Int {
            // A plan that starts after the train day has executed no days.
            if (createTime > trainDayTime) {
                return 0
            }
            // Only trainDayTime goes through getSelectTimeMillsZero; createTime is used as it is.
            // The +1 counts the start day itself.
            return TimeUtils.dateDiff(createTime*1000, TimeUtils.getSelectTimeMillsZero(trainDayTime*1000)) + 1
        }

        /**
         * 获取训练时长间隔
         * @param {createTime}    开始训练时间 (second)
         * @param {trainDayTime}  训练日时间 (second)
         */
        fun getTrainInterval(createTime:Long, trainDayTime:Long): Int {
            // Uses the non-absolute date difference, with the train day as the first argument and
            // the same week-index-2 anchor as getTrainDayIndex. The +1 makes the anchor day 1.
            val last = TimeUtils.dateDiffNoAbs(trainDayTime*1000, TimeUtils.getTimeMillsByWeekIndex(2, createTime*1000)) + 1
            // A difference of -1 gives 0 here, and that returns week 0.
            if (last == 0) return 0
            return getTrainWeekIndexByDay(last)
        }

        /**
         * 当前是周内第几日
         */
        fun getTrainWeekDayIndex(dayIndex:Int): Int {
            // Maps day numbers onto 1 to 7: day 7 gives 7, day 8 gives 1 and day 14 gives 7.
            val weekDayIndex = dayIndex%7
            if (weekDayIndex == 0) return 7
            return weekDayIndex
        }

        /**
         * 输出天所属的周数
         */
        fun getTrainWeekIndexByDay(dayIndex:Int): Int {
            // Rounds up to whole weeks: day 7 gives week 1, day 8 gives week 2, day 14 gives week
            // 2 and day 0 gives week 0.
            val weekIndex = dayIndex/7
            if (dayIndex%7 != 0) return weekIndex + 1
            return weekIndex
        }

        fun isSupportTrain(): Boolean {
            // No current device means training is not supported.
            if (DeviceDao.getCurrentDevice() == null) {
                return false
            }
            // Supported when the device reports capability 112, or when its Bluetooth name matches
            // one fixed name exactly.
            return DeviceDao.isSupport(112) || ("Mibro Watch GS Active2" == DeviceDao.getCurrentDevice()
                .bluetoothName)
        }

        /**
         * 计划训练云端配置缓存
         */
        fun getPlanSportListCache():String {
            // The key includes the current language, so each language keeps its own cached list. A
            // missing value comes back as "".
            return PreferencesUtils.getString("sp_key_plan_sport_list_cache_" + LocaleUtil.getLanguage()) ?: ""
        }

        fun putPlanSportListCache(json: String) {
            PreferencesUtils.putString("sp_key_plan_sport_list_cache_" + LocaleUtil.getLanguage(), json)
        }


        /**
         * Returns 0 when no time has been stored for the current language.
         */
        fun getPlanSportListCacheTime():Long {
            return PreferencesUtils.getLong(BaseUtil.getContext(),
                "sp_key_plan_sport_list_cache_time_" + LocaleUtil.getLanguage(), 0L)
        }

        fun putPlanSportListCacheTime(timeMi: Long) {
            PreferencesUtils.putLong(BaseUtil.getContext(),
                "sp_key_plan_sport_list_cache_time_" + LocaleUtil.getLanguage(),
                timeMi)
        }

        /**
         * 训练计划
         * 缓存
         */
        fun getSportTrainListCache():String {
            // Uses the same language-keyed scheme as the plan list cache, but under separate keys.
            return PreferencesUtils.getString("sp_key_sport_train_list_cache_" + LocaleUtil.getLanguage()) ?: ""
        }

        fun putSportTrainListCache(json: String) {
            PreferencesUtils.putString("sp_key_sport_train_list_cache_" + LocaleUtil.getLanguage(), json)
        }

        fun getSportTrainListCacheTime():Long {
            return PreferencesUtils.getLong(BaseUtil.getContext(),
                "sp_key_sport_train_list_cache_time_" + LocaleUtil.getLanguage(), 0L)
        }

        fun putSportTrainListCacheTime(timeMi: Long) {
            PreferencesUtils.putLong(BaseUtil.getContext(),
                "sp_key_sport_train_list_cache_time_" + LocaleUtil.getLanguage(),
                timeMi)
        }


        /** The running plan (its start and id), kept for the watch sync; null when none was stored. */
        fun putUserPlanId(createTime: Long, userPlanId: Int) {
            // Stored as Gson JSON of UploadUserPlanId, with the plan id widened to Long.
            PreferencesUtils.putString("sp_key_sport_train_user_plan_id", Gson().toJson(UploadUserPlanId(createTime, userPlanId.toLong())))
        }

        fun getUserPlanId(): UploadUserPlanId? {
            val json = PreferencesUtils.getString("sp_key_sport_train_user_plan_id")
            // A blank value or JSON that fails to parse both give null, so a corrupt entry reads
            // the same as no stored plan.
            return if (json.isNullOrBlank()) null else try {
                Gson().fromJson(json, UploadUserPlanId::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /** Version of the cached plan detail of [userPlanId]; 0 when none. */
        fun getTrainVersion(userPlanId: Int): Int {
            return PreferencesUtils.getInt("sp_key_sport_train_version_$userPlanId", 0)
        }

        fun putTrainVersion(userPlanId: Int, version: Int) {
            // Stored under its own key for each plan id, so the versions of different plans never
            // overwrite each other.
            PreferencesUtils.putInt("sp_key_sport_train_version_$userPlanId", version)
        }

        /** Cached detail JSON of [userPlanId]; "" when none. */
        fun getTrainDetail(userPlanId: Int): String {
            return PreferencesUtils.getString("sp_key_sport_train_detail_$userPlanId") ?: ""
        }

        fun putTrainDetail(userPlanId: Int, json: String) {
            PreferencesUtils.putString("sp_key_sport_train_detail_$userPlanId", json)
        }

        fun clearTrainDetail(userPlanId: Int) {
            // Writes "" instead of removing the key, so getTrainDetail afterwards returns the same
            // "" as for a plan that was never cached.
            PreferencesUtils.putString("sp_key_sport_train_detail_$userPlanId", "")
        }
    }
}
