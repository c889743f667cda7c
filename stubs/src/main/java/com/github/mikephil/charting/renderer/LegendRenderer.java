// Stand-in for MPAndroidChart's LegendRenderer: collects the legend items from the data and draws them in a row.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LegendRenderer extends Renderer {
    protected Legend mLegend;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    public void computeLegend(ChartData<?> data) {
        List<Legend.Entry> entries = new ArrayList<>();
        if (data != null) {
            for (IDataSet<?> set : data.getDataSets()) {
                if (set instanceof IPieDataSet) {
                    IPieDataSet pie = (IPieDataSet) set;
                    for (int j = 0; j < pie.getEntryCount(); j++) {
                        PieEntry e = pie.getEntryForIndex(j);
                        entries.add(new Legend.Entry(e.getLabel(), pie.getColor(j)));
                    }
                } else if (set.getLabel() != null) {
                    // MPAndroidChart adds an item per colour of a set, labelling only the last,
                    // even for a null label; this stub adds one item per labelled set, with the
                    // colour from getColor().
                    entries.add(new Legend.Entry(set.getLabel(), set.getColor()));
                }
            }
        }
        mLegend.setEntries(entries);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLegend.getEntries().isEmpty()) return;
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        float gap = Utils.convertDpToPixel(6f);
        float lineHeight = mLegend.getTextSize() * 1.6f;
        // MPAndroidChart honours the legend's orientation, horizontal alignment and direction;
        // this stub always runs items left to right from the content's left edge.
        float x = mViewPortHandler.contentLeft() + mLegend.getXOffset();
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() + lineHeight / 2f
                : mViewPortHandler.getChartHeight() - mLegend.getYOffset() - lineHeight / 2f;
        for (Legend.Entry e : mLegend.getEntries()) {
            float w = form + gap + (e.label == null ? 0 : mLegendLabelPaint.measureText(e.label)) + gap * 2;
            if (x + w > mViewPortHandler.getChartWidth() && x > mViewPortHandler.contentLeft() + mLegend.getXOffset()) {
                x = mViewPortHandler.contentLeft() + mLegend.getXOffset();
                y -= lineHeight;
            }
            if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                mLegendFormPaint.setColor(e.color);
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) c.drawCircle(x + form / 2f, y, form / 2f, mLegendFormPaint);
                else c.drawRect(x, y - form / 2f, x + form, y + form / 2f, mLegendFormPaint);
            }
            if (e.label != null) c.drawText(e.label, x + form + gap, y - (mLegendLabelPaint.ascent() + mLegendLabelPaint.descent()) / 2f, mLegendLabelPaint);
            x += w;
        }
    }
}
