/*
 * Wires a MainActivity to its views: the constructor looks up seven views by id and stores them in
 * the activity's fields. It then finds three tab containers and routes their clicks to the
 * activity's onClick. The tab containers are kept in this object so unbind can detach their
 * listeners later. unbind may run only once, because a second call finds the target already
 * cleared and throws; after it, the activity's view fields are null.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what rejects a second unbind.
     */
    private MainActivity target;

    private View llTab1;
    private View llTab2;
    private View llTab3;

    /**
     * Uses the window's decor view as the root, so each id is searched across the whole window
     * content.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so a layout change fails at bind time instead of later.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
        target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        View view;
        // All three tab containers share one handler, so target.onClick has to tell the tabs apart
        // by the view it receives; DebouncingOnClickListener filters rapid repeated clicks before
        // calling doClick.
        view = Utils.findRequiredView(source, R.id.ll_tab1, "method 'onClick'");
        llTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'onClick'");
        llTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'onClick'");
        llTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTab1 = null;
        target.tvTab1 = null;
        target.ivTab2 = null;
        target.tvTab2 = null;
        target.ivTab3 = null;
        target.tvTab3 = null;
        target.mFrameLayout = null;

        // Each listener is removed before the reference is dropped, so the views stop holding the
        // anonymous listeners, which reference the activity.
        llTab1.setOnClickListener(null);
        llTab1 = null;
        llTab2.setOnClickListener(null);
        llTab2 = null;
        llTab3.setOnClickListener(null);
        llTab3 = null;
    }
}
