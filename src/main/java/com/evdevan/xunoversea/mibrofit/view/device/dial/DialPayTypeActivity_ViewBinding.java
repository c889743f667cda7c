/*
 * Connects DialPayTypeActivity's annotated view fields to the views in a layout and routes pay
 * button clicks to onViewClicked. The constructor looks up every view and sets the click listener,
 * and unbind clears the fields and the listener again; each binding can be unbound only once.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DialPayTypeActivity_ViewBinding implements Unbinder {
    private DialPayTypeActivity target;
    private View btnPayView;

    public DialPayTypeActivity_ViewBinding(DialPayTypeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DialPayTypeActivity_ViewBinding(final DialPayTypeActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.tvDialName = Utils.findRequiredViewAsType(source, R.id.tv_dial_name, "field 'tvDialName'", TextView.class);
        target.tvDialPrice = Utils.findRequiredViewAsType(source, R.id.tv_dial_price, "field 'tvDialPrice'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        // Kept so unbind can detach the click listener later.
        btnPayView = view;
        // The debouncing listener ignores rapid repeated taps, so a double tap does not send two
        // pay URL requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_pay_type_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DialPayTypeActivity target = this.target;
        if (target == null) {
            // Because target is set to null below, a second unbind call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.tvDialName = null;
        target.tvDialPrice = null;
        target.btnPay = null;
        target.mRecyclerView = null;

        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
