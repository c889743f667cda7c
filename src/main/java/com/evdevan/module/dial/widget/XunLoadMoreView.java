/*
 * Footer for a pull-to-refresh list that shows an arrow, a hint text and a spinner taken from
 * layout_header. The refresh library calls progress() while the user pulls, loading() while more
 * items load and normal() to reset; begin() and finishing() do nothing.
 */
package com.evdevan.module.dial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

public class XunLoadMoreView extends FrameLayout implements
        FooterView {
    private ImageView arrow;
    private ProgressBar progressBar;
    private TextView tv;

    public XunLoadMoreView(Context context) {
        this(context, null);
    }

    public XunLoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XunLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // No parent is passed, so the XML root's own layout attributes are dropped and the view
        // gets the FrameLayout's default ones when added.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header, null);
        addView(view);
        tv = view.findViewById(R.id.header_tv);
        arrow = view.findViewById(R.id.header_arrow);
        progressBar = view.findViewById(R.id.header_progress);
        tv.setTextColor(ContextCompat.getColor(context, R.color.always_white_80));
    }
    @Override
    public void progress(float progress, float all) {
        // Float division, e.g. 90 of 100 is 0.9 and turns the arrow to 0 degrees; below that ratio
        // it points at 180.
        if(progress/all>=0.9F){
            arrow.setRotation(0);
        }else {
            arrow.setRotation(180);
        }
        // The text uses a fixed margin of 10 rather than the ratio, so with all at 200 the arrow
        // flips at 180 but the text at 190.
        if(progress>=all-10){
            tv.setText(StringDao.getStringId(R.string.refresh_tip_more));
        }else {
            tv.setText(StringDao.getStringId(R.string.refresh_tip_load));
        }
    }
    @Override
    public void begin() {

    }
    @Override
    public void loading(){
        // The spinner replaces the arrow until normal() swaps them back.
        arrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tv.setText(StringDao.getStringId(R.string.refresh_tip_loading));

    }
    @Override
    public void normal() {
        arrow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tv.setText(StringDao.getStringId(R.string.refresh_tip_load));

    }

    @Override
    public void finishing(float v, float v1) {

    }

    @Override
    public View getView() {
        return this;
    }
}
