/*
 * Wraps a Video as an item for a sectioned, multi-type list adapter. One constructor makes a
 * header row with a title and a more flag; the others make content rows tagged with a type and,
 * optionally, a span size. getItemType returns the stored type, which the adapter uses to pick the
 * row layout.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class SectionMultipleItem extends SectionMultiEntity<Video> implements MultiItemEntity {
    /**
     * Type codes for content rows; a header built by the first constructor keeps itemType 0, which
     * matches none of them, and its video stays null.
     */
    public static final int BIAOPAN = 1;
    public static final int HUODONG = 2;
    public static final int NEWS = 3;
    private boolean isMore;
    private Video video;
    private int itemType;
    private int spanSize;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public SectionMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * spanSize stays 0 here; use the three-argument constructor when the row needs a set span.
     */
    public SectionMultipleItem(int itemType, Video video) {
        super(video);
        this.video = video;
        this.itemType = itemType;
    }

    public SectionMultipleItem(int itemType, Video video, int spanSize) {
        super(video);
        this.video = video;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "SectionMultipleItem{" +
                "itemType=" + itemType +
                ", isMore=" + isMore +
                ", video=" + video +
                ", spanSize=" + spanSize +
                '}';
    }
}
