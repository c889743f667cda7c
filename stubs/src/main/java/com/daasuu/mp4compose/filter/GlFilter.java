// Stand-in for Mp4Composer's GlFilter: the pass-through frame filter.
package com.daasuu.mp4compose.filter;

public class GlFilter {
    protected int frameWidth;
    protected int frameHeight;

    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }
}
