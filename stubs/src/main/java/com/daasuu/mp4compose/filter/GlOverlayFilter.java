// Stand-in for Mp4Composer's GlOverlayFilter: a filter that draws an overlay on each frame through a Canvas.
package com.daasuu.mp4compose.filter;

import android.graphics.Canvas;

public abstract class GlOverlayFilter extends GlFilter {
    protected abstract void drawCanvas(Canvas canvas);
}
