/*
 * Robolectric test of ReportChartView.setData: it locates the inner CombinedChart, feeds two bar
 * series with colours, two line series and an axis range array, and waits for the data to land on
 * the chart. It then checks data-set counts, bar width and the three axis ranges, lays out and
 * draws the view at 600 by 400, and destroys it.
 */
package com.evdevan.chart.widget.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import com.evdevan.xunoversea.mibrofit.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The week report chart prepares its bars and lines off the main thread, then sets them and its axes on the chart. */
@RunWith(RobolectricTestRunner.class)
public class ReportChartViewTest {

    /**
     * Depth-first search of the view tree returning the first CombinedChart, or null when there is
     * none.
     */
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

    @Test
    public void setDataFillsBarsLinesAndAxes() throws Exception {
        ReportChartView view = new ReportChartView(RuntimeEnvironment.getApplication());
        CombinedChart chart = findChart(view);
        List<BarEntry> a = Arrays.asList(new BarEntry(0, 3), new BarEntry(1, 5), new BarEntry(2, 4));
        List<BarEntry> b = Arrays.asList(new BarEntry(0, 1), new BarEntry(1, 2), new BarEntry(2, 2));
        List<Integer> colors = Arrays.asList(R.color.color_focus, R.color.color_focus, R.color.color_focus);
        view.setData(a, b, colors, colors, Arrays.asList(new BarEntry(0, 10), new BarEntry(1, 20), new BarEntry(2, 15)),
                Arrays.asList(new BarEntry(0, 40), new BarEntry(1, 60), new BarEntry(2, 80)), new Float[]{100f, 0f, 80f, 20f});
        // Polls for up to 200 rounds of 20 ms, about 4 s, idling the main looper each round so
        // work posted back from the background preparation can run.
        for (int i = 0; i < 200 && chart.getData() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(chart.getData());
        assertEquals(2, chart.getData().getBarData().getDataSetCount());
        assertEquals(2, chart.getData().getLineData().getDataSetCount());
        // before layout the chart has no width: the bar width falls back to 0.2
        assertEquals(0.2f, chart.getData().getBarData().getBarWidth(), 1e-6f);
        // Three entries at x 0..2 widen by 0.3 on each side: 0 - 0.3 = -0.3 and 2 + 0.3 = 2.3.
        assertEquals(-0.3f, chart.getXAxis().getAxisMinimum(), 1e-6f);
        assertEquals(2.3f, chart.getXAxis().getAxisMaximum(), 1e-6f);
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 1e-6f);
        // Going by these checks, the Float array gives left maximum, left minimum, right maximum
        // and right minimum in that order: 100, 0, 80, 20.
        assertEquals(100f, chart.getAxisLeft().getAxisMaximum(), 1e-6f);
        assertEquals(20f, chart.getAxisRight().getAxisMinimum(), 1e-6f);
        assertEquals(80f, chart.getAxisRight().getAxisMaximum(), 1e-6f);
        // Measuring, laying out and drawing with real bounds runs the drawing path once the data
        // is set; onDestroy then releases the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 400);
        view.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        view.onDestroy();
    }
}
