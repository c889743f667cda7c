package com.evdevan.module.sport.train.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evdevan.module.sport.train.bean.Week;
import com.evdevan.module.sport.train.bean.WeekTrendBean;
import com.evdevan.module.sport.train.databinding.ItemWeekReportSituationBinding;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The training plan's week report: the trend section turns the week's days into distance bars, a heat line and axes. */
@RunWith(RobolectricTestRunner.class)
public class ItemWeekTrendHolderTest {

    private static CombinedChart findChart(View view) {
        if (view instanceof CombinedChart) return (CombinedChart) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CombinedChart chart = findChart(((ViewGroup) view).getChildAt(i));
                if (chart != null) return chart;
            }
        }
        return null;
    }

    private static Week day(int day, double plan, double real, float heat) {
        return new Week("", "", plan, 0, real, heat, 1, day);
    }

    private static List<Float> ys(BarDataSet set) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) ys.add(set.getEntryForIndex(i).getY());
        return ys;
    }

    @Test
    public void barsLineAndAxesFollowTheWeek() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        ItemWeekReportSituationBinding binding = ItemWeekReportSituationBinding.inflate(LayoutInflater.from(context));
        // shown in a window, as in the report's list: the chart is filled in a post to the attached view
        context.setContentView(binding.getRoot());
        WeekTrendBean bean = new WeekTrendBean();
        bean.setComparedWeek(-2.5);
        // no user is signed in, so distances stay in km
        bean.setWeekList(Arrays.asList(day(1, 8, 10, 0f), day(2, 6, 5, 50f), day(3, 9, 7, 30f)));
        new ItemWeekTrendHolder(context, binding).bind(bean);

        CombinedChart chart = findChart(binding.charView);
        for (int i = 0; i < 200 && chart.getData() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(chart.getData());
        // each day: the larger of real and planned distance behind, the smaller in front
        assertEquals(Arrays.asList(10f, 6f, 9f), ys((BarDataSet) chart.getData().getBarData().getDataSetByIndex(0)));
        assertEquals(Arrays.asList(8f, 5f, 7f), ys((BarDataSet) chart.getData().getBarData().getDataSetByIndex(1)));
        // a day without heat leaves no point on the line
        List<Float> heat = new ArrayList<>();
        for (int i = 0; i < chart.getData().getLineData().getDataSetByIndex(0).getEntryCount(); i++) {
            Entry entry = chart.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(i);
            heat.add(entry.getX());
            heat.add(entry.getY());
        }
        assertEquals(Arrays.asList(1f, 50f, 2f, 30f), heat);
        // axes: 5% of room, then out to multiples of 4; the heat minimum skips the day without heat
        assertEquals(12f, chart.getAxisLeft().getAxisMaximum(), 1e-6f);
        assertEquals(4f, chart.getAxisLeft().getAxisMinimum(), 1e-6f);
        assertEquals(56f, chart.getAxisRight().getAxisMaximum(), 1e-6f);
        assertEquals(28f, chart.getAxisRight().getAxisMinimum(), 1e-6f);
        // the change from last week is shown without its sign (the icon shows it)
        assertEquals("2.5", binding.contextLastWeek.getText().toString());
    }
}
