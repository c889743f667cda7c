/*
 * Supplies the pull-to-refresh header for the library's HeadView callbacks by switching a label
 * and an arrow image on and off. The layout is inflated once at construction. begin shows only the
 * arrow, and loading shows the sync label and sets the arrow spinning. finishing stops that spin
 * and hides both views, and normal hides both. The animator field is the state that loading and
 * finishing share.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jwenfeng.library.pulltorefresh.view.HeadView;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

public class PullToRefreshLayoutHeadView implements HeadView {
    private static final String TAG = "PullToRefreshLayoutHeadView";
    private final Context context;
    private View view;
    private TextView tv;
    private ImageView arrow;
    private ObjectAnimator mAnimator;

    public PullToRefreshLayoutHeadView(Context context) {
        this.context = context;
        initView(false);
    }

    public PullToRefreshLayoutHeadView(Context context,boolean isWhiteTextColor) {
        this.context = context;
        initView(isWhiteTextColor);
    }

    private void initView(boolean isWhiteTextColor) {
        // Inflated without a parent; getView hands back this same view for the caller to attach.
        view = LayoutInflater.from(context).inflate(R.layout.base_headview_pulltorefreshlayout, null);
        tv=view.findViewById(R.id.header_tv);
        arrow=view.findViewById(R.id.header_arrow);
        // Only the label colour is overridden; otherwise the layout's own colour stays.
        if(isWhiteTextColor){
            tv.setTextColor(ContextCompat.getColor(context, R.color.always_white_70));
        }
    }

    /**
     * Pull distance is ignored, so the header looks the same however far it is pulled.
     */
    @Override
    public void progress(float progress, float all) {
    }

    @Override
    public void begin() {
        tv.setVisibility(View.GONE);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading() {
        tv.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.VISIBLE);
        tv.setText(StringDao.getStringId(R.string.data_sync_ing));
        // The null check stops repeated loading calls from stacking a second animator on the
        // arrow. The arrow turns 0 to 360 degrees every 500 ms until finishing cancels it.
        if (mAnimator == null) {
            mAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 360f);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setDuration(500);
            mAnimator.start();
        }
    }

    @Override
    public void finishing(float progress, float all) {
        tv.setVisibility(View.GONE);
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the field lets the next loading call build and start a fresh animator.
            mAnimator = null;
        }
        arrow.setVisibility(View.GONE);
    }

    @Override
    public void normal() {
        tv.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return view;
    }

    public TextView getTv(){
        return tv;
    }
}
