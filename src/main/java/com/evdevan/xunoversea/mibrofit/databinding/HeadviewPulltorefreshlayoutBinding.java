/*
 * Binds the headview_pulltorefreshlayout layout, a RelativeLayout root holding an arrow ImageView,
 * a TextView and a GifImageView. inflate creates the layout, attaches it by hand if asked, and
 * passes the root to bind, which finds the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import pl.droidsonroids.gif.GifImageView;

public final class HeadviewPulltorefreshlayoutBinding implements ViewBinding {
    public final ImageView headerArrow;
    public final TextView headerTv;
    public final GifImageView mGifImageView;
    private final RelativeLayout rootView;

    private HeadviewPulltorefreshlayoutBinding(RelativeLayout rootView, ImageView headerArrow, TextView headerTv, GifImageView mGifImageView) {
        this.rootView = rootView;
        this.headerArrow = headerArrow;
        this.headerTv = headerTv;
        this.mGifImageView = mGifImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static HeadviewPulltorefreshlayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so root stays the layout's own view; a true attachToParent
     * with a null parent throws at addView.
     */
    public static HeadviewPulltorefreshlayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.headview_pulltorefreshlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the cast at construction throws ClassCastException.
     */
    public static HeadviewPulltorefreshlayoutBinding bind(View rootView) {
        int id = R.id.header_arrow;
        ImageView headerArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.header_arrow);
        if (headerArrow != null) {
            id = R.id.header_tv;
            TextView headerTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_tv);
            if (headerTv != null) {
                id = R.id.mGifImageView;
                GifImageView mGifImageView = (GifImageView) ViewBindings.findChildViewById(rootView, R.id.mGifImageView);
                if (mGifImageView != null) {
                    return new HeadviewPulltorefreshlayoutBinding((RelativeLayout) rootView, headerArrow, headerTv, mGifImageView);
                }
            }
        }
        // id still holds the lookup that failed, for example R.id.header_tv when the arrow was
        // found but the text view was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
