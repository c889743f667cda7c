/*
 * A footer for a pull-to-load list: it inflates a layout with a text label, an arrow and a
 * progress bar, and the pull library drives it through the FooterView callbacks. progress flips
 * the arrow and the label while the user drags, loading swaps the arrow for the spinner, and
 * normal restores the idle state. All label text is fetched from StringDao by key.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

public class XunLoadMoreView extends FrameLayout implements FooterView {
    private TextView tv;
    private ImageView arrow;
    private ProgressBar progressBar;

    public XunLoadMoreView(Context context) {
        this(context, null);
    }

    public XunLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XunLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init has to run here because progress, loading and normal all use the three child views
        // it looks up.
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header, null);
        addView(view);
        tv = view.findViewById(R.id.header_tv);
        arrow = view.findViewById(R.id.header_arrow);
        progressBar = view.findViewById(R.id.header_progress);
    }

    @Override
    public void begin() {

    }

    @Override
    public void progress(float progress, float maxProgress) {
        // The arrow turns to 0 degrees once the drag reaches 90% of maxProgress; with maxProgress
        // 100, a drag of 90 gives 0.9 and turns it, while 89 leaves it at 180.
        if (progress / maxProgress >= 0.9f) {
            arrow.setRotation(0f);
        } else {
            arrow.setRotation(180f);
        }

        // This threshold is a fixed 10 units below the maximum, not a ratio: with maxProgress 100
        // the "more" tip shows from 90 on, and with maxProgress 50 it shows from 40 on.
        if (progress >= maxProgress - 10) {
            tv.setText(StringDao.getString("refresh_tip_more"));
        } else {
            tv.setText(StringDao.getString("refresh_tip_load"));
        }
    }

    @Override
    public void finishing(float offsetY, float maxOffset) {

    }

    @Override
    public void loading() {
        arrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tv.setText(StringDao.getString("refresh_tip_loading"));
    }

    @Override
    public void normal() {
        // Reverses loading: the arrow is shown again, the spinner hidden and the label reset to
        // the load tip.
        arrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tv.setText(StringDao.getString("refresh_tip_load"));

    }

    @Override
    public View getView() {
        // Returns the view itself because the inflated layout was added as its child.
        return this;
    }
}
