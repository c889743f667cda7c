// Stand-in for MPAndroidChart's BubbleChartRenderer: draws each entry of bubble data as a dot (the code never supplies bubble data).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BubbleChartRenderer extends DataRenderer {
    protected BubbleDataProvider mChart;

    public BubbleChartRenderer(BubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BubbleData data = mChart.getBubbleData();
        if (data == null) return;
        for (IDataSet<Entry> set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pts = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                mRenderPaint.setColor(set.getColor(j));
                // Each bubble is a fixed 3 dp dot here; the library sizes each circle from the
                // entry's bubble size.
                c.drawCircle(pts[0], pts[1], Utils.convertDpToPixel(3f), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
