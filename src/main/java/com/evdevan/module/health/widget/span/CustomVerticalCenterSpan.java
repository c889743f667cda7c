package com.evdevan.module.health.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws its text centred on the vertical middle of the line, so small text next to an enlarged
 * number sits in the middle instead of on the baseline.
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline that puts this text's own ascent/descent box in the middle of [top, bottom].
        int baseline = (top + bottom) / 2 - (fm.descent + fm.ascent) / 2;
        canvas.drawText(text, start, end, x, baseline, paint);
    }
}
