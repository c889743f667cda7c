// Stand-in for MPAndroidChart's PieChartRenderer: draws pie slices (optionally rounded, around a hole), the centre text, labels and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mCenterTextPaint;
    protected Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void initBuffers() {
    }

    private float holeRadius() {
        return mChart.isDrawHoleEnabled() ? mChart.getRadius() * mChart.getHoleRadius() / 100f : 0f;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        if (set == null || !set.isVisible()) return;
        float[] angles = mChart.getDrawAngles();
        float rotation = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        float hole = holeRadius();
        float angle = 0f;
        for (int j = 0; j < set.getEntryCount() && j < angles.length; j++) {
            float sweep = angles[j] * phaseX;
            float start = rotation + angle * phaseX;
            angle += angles[j];
            if (Math.abs(set.getEntryForIndex(j).getY()) <= 0f || sweep <= 0f) continue;
            mRenderPaint.setColor(set.getColor(j));
            float spaceAngle = set.getSliceSpace() <= 0 ? 0 : (float) Math.toDegrees(set.getSliceSpace() / radius);
            float s = start + spaceAngle / 2f, sw = Math.max(0f, sweep - spaceAngle);
            if (mChart.isDrawRoundedSlices() && hole > 0) {
                float ring = radius - hole;
                RectF mid = new RectF(box);
                mid.inset(ring / 2f, ring / 2f);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(ring);
                mRenderPaint.setStrokeCap(Paint.Cap.ROUND);
                float capAngle = (float) Math.toDegrees((ring / 2f) / (hole + ring / 2f));
                c.drawArc(mid, s + capAngle, Math.max(0.1f, sw - 2 * capAngle), false, mRenderPaint);
                mRenderPaint.setStrokeCap(Paint.Cap.BUTT);
                mRenderPaint.setStyle(Paint.Style.FILL);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                c.drawArc(box, s, sw, true, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        if (set == null || !set.isVisible()) return;
        boolean drawValues = set.isDrawValuesEnabled();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!drawValues && !drawLabels) return;
        applyValueTextStyle(set);
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float hole = holeRadius();
        // With a hole both place labels mid-ring, e.g. radius 100 and hole 50 give 75, but without
        // one MPAndroidChart uses 0.64 of the radius where this stub uses 0.7; the set's
        // outside-slice value positions and value lines are also ignored here.
        float labelRadius = hole > 0 ? (radius + hole) / 2f : radius * 0.7f;
        float[] angles = mChart.getDrawAngles();
        float total = data.getYValueSum();
        float angle = 0f;
        for (int j = 0; j < set.getEntryCount() && j < angles.length; j++) {
            PieEntry e = set.getEntryForIndex(j);
            float mid = mChart.getRotationAngle() + (angle + angles[j] / 2f) * mAnimator.getPhaseY();
            angle += angles[j];
            if (e.getY() == 0f) continue;
            float x = (float) (center.x + labelRadius * Math.cos(Math.toRadians(mid)));
            float y = (float) (center.y + labelRadius * Math.sin(Math.toRadians(mid)));
            float value = mChart.isUsePercentValues() && total != 0 ? e.getY() / total * 100f : e.getY();
            float lineHeight = mValuePaint.getTextSize() * 1.1f;
            if (drawValues && drawLabels && e.getLabel() != null) {
                drawValue(c, set.getValueFormatter().getPieLabel(value, e), x, y, set.getValueTextColor(j));
                c.drawText(e.getLabel(), x, y + lineHeight, mEntryLabelsPaint);
            } else if (drawValues) {
                drawValue(c, set.getValueFormatter().getPieLabel(value, e), x, y + lineHeight / 2f, set.getValueTextColor(j));
            } else if (e.getLabel() != null) {
                c.drawText(e.getLabel(), x, y + lineHeight / 2f, mEntryLabelsPaint);
            }
            if (e.getIcon() != null && set.isDrawIconsEnabled()) {
                drawIcon(c, e.getIcon(), x + set.getIconsOffset().x, y + set.getIconsOffset().y);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            float transparent = radius * mChart.getTransparentCircleRadius() / 100f;
            if (transparent > holeRadius() && mTransparentCirclePaint.getAlpha() > 0 && !mChart.isDrawRoundedSlices()) {
                // MPAndroidChart draws the transparent circle as a ring outside the hole, fading
                // it with the animation phases; this stub paints a whole disc, which shows through
                // a hole whose colour is transparent.
                c.drawCircle(center.x, center.y, transparent, mTransparentCirclePaint);
            }
            if (Color.alpha(mHolePaint.getColor()) > 0) c.drawCircle(center.x, center.y, holeRadius(), mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && !TextUtils.isEmpty(text)) {
            // MPAndroidChart lays the centre text out with StaticLayout, wrapping it to fit the
            // hole; this stub breaks lines only at newlines.
            String[] lines = text.toString().split("\n");
            float lineHeight = mCenterTextPaint.getTextSize() * 1.2f;
            float y = center.y - (lines.length - 1) * lineHeight / 2f - (mCenterTextPaint.ascent() + mCenterTextPaint.descent()) / 2f;
            for (String line : lines) {
                c.drawText(line, center.x + mChart.getCenterTextOffset().x, y + mChart.getCenterTextOffset().y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        if (data == null || indices == null) return;
        IPieDataSet set = data.getDataSet();
        if (set == null || !set.isHighlightEnabled()) return;
        float[] angles = mChart.getDrawAngles();
        float[] absolute = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        for (Highlight h : indices) {
            int j = (int) h.getX();
            if (j < 0 || j >= angles.length) continue;
            float start = mChart.getRotationAngle() + absolute[j] - angles[j];
            float mid = start + angles[j] / 2f;
            float shift = set.getSelectionShift();
            RectF box = new RectF(mChart.getCircleBox());
            // MPAndroidChart grows a highlighted slice's outer radius by the selection shift; this
            // stub instead moves the whole slice outward along its middle angle, e.g. shift 5 at
            // 90 degrees moves it 5px down.
            box.offset((float) (shift * Math.cos(Math.toRadians(mid))), (float) (shift * Math.sin(Math.toRadians(mid))));
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(j));
            c.drawArc(box, start, angles[j], true, mRenderPaint);
            if (mChart.isDrawHoleEnabled()) c.drawCircle(center.x, center.y, holeRadius(), mHolePaint);
        }
    }
}
