// Stand-in for marqueelibrary's MarqueeFactory (com.gongwen.marqueen): turns data items into the views a marquee flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<E> data = new ArrayList<>();
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> items) {
        data.clear();
        views.clear();
        if (items == null) return;
        data.addAll(items);
        for (E item : items) views.add(generateMarqueeItemView(item));
    }

    public List<E> getData() {
        return data;
    }

    public List<T> getMarqueeViews() {
        return views;
    }
}
