/*
 * Formats values for home-screen items. Timestamp strings in seconds become date labels, minute
 * counts become a two-part duration with smaller suffix text, heart-rate points become segmented
 * MPAndroidChart line sets, and stress scores map to level strings. showChartData builds each
 * segment through getLineDataSet. It then either refills the chart's existing LineData or installs
 * a new one, and returns the lowest and highest readings. All unit and label text comes from
 * StringDao.
 */
package com.evdevan.xunoversea.mibrofit.util.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class HomeItemAdapterUtils {

    /**
     * The string is read as seconds and multiplied by 1000 into milliseconds. The year is printed
     * only when that instant is outside the current year. A null time leaves the TextView
     * untouched, and non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public static void showDataTime(String time, TextView tvTime) {
        if (time != null) {
            long time1 = Long.parseLong(time) * 1000;
            if  (TimeUtils.isSameYear(time1, System.currentTimeMillis())) {
                tvTime.setText(DateSupport.toString(time1, "M/d HH:mm"));
            }
            else {
                tvTime.setText(DateSupport.toString(time1, "yyyy/M/d HH:mm"));
            }
        }
    }

    /**
     * Uses the same seconds-to-milliseconds conversion and year rule as showDataTime, but prints
     * the date without the clock time.
     */
    public static void showDataTimeMd(String time, TextView tvTime) {
        if (time != null) {
            long time1 = Long.parseLong(time) * 1000;
            if  (TimeUtils.isSameYear(time1, System.currentTimeMillis())) {
                tvTime.setText(DateSupport.toString(time1, "M/d"));
            }
            else {
                tvTime.setText(DateSupport.toString(time1, "yyyy/M/d"));
            }
        }
    }

    public static void showSleepDataTime(Context context, int time, TextView tvSleepTime) {
        if (time != 0) {
            // The value splits as time/60 and time%60. For example, 135 gives 2 and 15, shown as
            // "2" plus the home_xiaoshi text, then "15" plus the home_fenzhong text. A zero part
            // is dropped together with its suffix, so 60 shows only the first part.
            int hour = time / 60;
            int minute = time % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(hour > 0 ? hour + StringDao.getString("home_xiaoshi") : "");
            sb.append(minute > 0 ? minute + StringDao.getString("home_fenzhong") : "");
            String oriText = sb.toString();
            SpannableStringBuilder spannableString = new SpannableStringBuilder();

            spannableString.append(oriText);
            int xiaoshiSpaceStart = oriText.indexOf(StringDao.getString("home_xiaoshi"));
            int xiaoshiSpaceEnd = oriText.indexOf(StringDao.getString("home_xiaoshi")) + StringDao.getString("home_xiaoshi").length();
            // A suffix always follows its number, so when present it sits at index 1 or later.
            // indexOf returns -1 when that part was dropped, and the check then skips styling.
            // Each suffix found is shrunk to 55% size in normal style.
            if (xiaoshiSpaceStart > 0) {
                spannableString.setSpan(new RelativeSizeSpan(0.55F), xiaoshiSpaceStart, xiaoshiSpaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), xiaoshiSpaceStart, xiaoshiSpaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int fenzhongSpaceStart = oriText.indexOf(StringDao.getString("home_fenzhong"));
            int fenzhongSpaceEnd = oriText.indexOf(StringDao.getString("home_fenzhong")) + StringDao.getString("home_fenzhong").length();
            if (fenzhongSpaceStart > 0) {
                spannableString.setSpan(new RelativeSizeSpan(0.55F), fenzhongSpaceStart, fenzhongSpaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), fenzhongSpaceStart, fenzhongSpaceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvSleepTime.setText(spannableString);
        }
        else {
            tvSleepTime.setText("");
        }
    }

    /**
     * Plotted x is the raw x divided by 60. A jump of more than 120 in raw x between neighbours
     * starts a new data set, so gaps are not bridged. For raw x 0, 60 and 300, the plotted x are
     * 0, 1 and 5, giving sets {0,1} and {5}. minAndMax holds the smallest and largest y, and -1
     * marks it as not yet set.
     */
    public static float[] showChartData(Context context, HomeFeatureHeartbeatInfo heartbeatInfo, LineChart homeHrLineChart, boolean animateY) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> vals = new ArrayList<>();
        float[] minAndMax = new float[]{-1,-1};
        HomeFeatureHeartbeatInfo.ListBean last = null;
        for (HomeFeatureHeartbeatInfo.ListBean v : heartbeatInfo.getList()) {
            float val0 = Float.parseFloat(v.getX()) / 60;
            int val1 = Integer.parseInt(v.getY());
            if (minAndMax[0] == -1 || val1 < minAndMax[0]) {
                minAndMax[0] = val1;
            }
            if (minAndMax[1] == -1 || val1 > minAndMax[1]) {
                minAndMax[1] = val1;
            }
            if (last != null && (Float.valueOf(v.getX()).intValue() - Float.valueOf(last.getX()).intValue()) > 60 * 2) {
                // 剩一个点特殊处理
                if (vals.size() == 1) {
                    // With circles disabled a lone point draws nothing, so a copy with the same y
                    // is inserted half a unit to its left. The set {5} becomes {4.5, 5}.
                    Entry someOne = vals.get(0);
                    vals.add(0,new Entry(someOne.getX() - 0.5f, someOne.getY()));
                }
                dataSets.add(getLineDataSet(context, vals, "heart"));
                vals = new ArrayList<>();
                vals.add(new Entry(val0, val1));
            }
            else {
                vals.add(new Entry(val0, val1));
            }
            last = v;
        }

        // An empty list leaves both values at -1. The 0 to 220 fallback gives the axis and the
        // returned range usable bounds.
        if (minAndMax[0] == -1 && minAndMax[1] == -1) {
            minAndMax[0] = 0;
            minAndMax[1] = 220;
        }
        // The left axis always starts at 0 and ends at the highest reading.
        homeHrLineChart.getAxisLeft().setAxisMinimum(0);
        homeHrLineChart.getAxisLeft().setAxisMaximum(minAndMax[1]);

        // The last segment is only closed here, because inside the loop a segment is closed only
        // when a later gap appears.
        if (!vals.isEmpty()) {
            // 剩一个点特殊处理
            if (vals.size() == 1) {
                Entry someOne = vals.get(0);
                vals.add(0,new Entry(someOne.getX() - 0.5f, someOne.getY()));
            }

            dataSets.add(getLineDataSet(context, vals, "heart"));
        }

        LineDataSet[] dataSetsArr = new LineDataSet[dataSets.size()];
        for (int i = 0; i < dataSets.size(); i++) {
            dataSetsArr[i] = (LineDataSet) dataSets.get(i);
        }
        // An existing LineData is cleared and refilled in place, and both the data and the chart
        // are notified so they recalculate and redraw. The XY animation runs only on this path,
        // and only when animateY is true. A first call installs a new LineData with no animation.
        if (homeHrLineChart.getData() != null) {
            homeHrLineChart.getData().clearValues();
            for (int i = 0; i < dataSetsArr.length; i++) {
                homeHrLineChart.getData().addDataSet(dataSetsArr[i]);
            }
            homeHrLineChart.getData().setDrawValues(false);
            if (animateY) {
                homeHrLineChart.animateXY(1000, 1000);
            }
            homeHrLineChart.getData().notifyDataChanged();
            homeHrLineChart.notifyDataSetChanged();
        }
        else {
            LineData data = new LineData(dataSetsArr);
            data.setDrawValues(false);
            homeHrLineChart.setData(data);
        }
        return minAndMax;
    }

    /**
     * Produces a filled horizontal-bezier line with low curve intensity, no point circles and no
     * horizontal highlight line. It uses color_ff7070 and the heart-rate fill drawable, and the
     * third argument becomes the set's label.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> vals, String heart) {
        LineDataSet set1;// create a dataset and give it a type
        set1 = new LineDataSet(vals, heart);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);
        set1.setLineWidth(2f);
        set1.setDrawFilled(true);
        set1.setColor(context.getResources().getColor(R.color.color_ff7070));
        set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_home_item_heart_rate));
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }

    /**
     * The bands are up to 29, 30 to 59, 60 to 79, and 80 or more. Negative scores fall in the
     * first band.
     */
    public static String getPressureLevel(int score) {
        if (score <= 29) {
            return StringDao.getString("health_pressure_level_0_title");
        }
        else if (score <= 59) {
            return StringDao.getString("health_tip_suitable");
        }
        else if (score <= 79) {
            return StringDao.getString("health_pressure_level_2_title");
        }
        else {
            return StringDao.getString("health_pressure_level_3_title");
        }
    }
}
