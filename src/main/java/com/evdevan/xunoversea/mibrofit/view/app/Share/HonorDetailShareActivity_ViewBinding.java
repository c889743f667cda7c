package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Widget.CircleImageView;

/**
 * Binds the share screen's annotated fields to views found by id in a source view, and clears them
 * again on unbind. The single-argument constructor uses the activity window's decor view as the
 * source, so the activity's content must already be set. Each lookup fails with an exception
 * naming the field if the id is missing or, for typed lookups, the view has another type. unbind
 * may run only once: it drops the target reference first and then nulls every bound field.
 */
public class HonorDetailShareActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as released.
     */
    private HonorDetailShareActivity target;

    public HonorDetailShareActivity_ViewBinding(HonorDetailShareActivity target) {
        // The decor view holds the whole window, so every id in the activity layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public HonorDetailShareActivity_ViewBinding(HonorDetailShareActivity target, View source) {
        this.target = target;

        // statusBar, llTop and rlBottom are looked up as plain views without a type cast, because
        // the activity only resizes them and sets their backgrounds.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        HonorDetailShareActivity target = this.target;
        // A second unbind call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // referenced.
        target.statusBar = null;
        target.mTopBar = null;
        target.llTop = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvNo = null;
        target.ivContent = null;
        target.tv1 = null;
        target.tvTip = null;
        target.ivQr = null;
        target.rlBottom = null;
        target.mNestedScrollView = null;
    }
}
