/*
 * Connects the launcher screen's views to fields of the given activity, routes taps on the skip
 * text and the login button to the activity's single onViewClicked handler, and undoes all of this
 * in unbind. The constructor looks up each view by id under the given root view. It fails with the
 * quoted field name if an id is missing. unbind clears the fields and listeners and may run only
 * once.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CustomVideoView;

public class LauncherActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private LauncherActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View tvJumpView;
    private View btnLoginView;

    public LauncherActivity_ViewBinding(LauncherActivity target) {
        // Searches from the window's decor view, so every id must be somewhere in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {

        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView,"field 'mVideoView'", CustomVideoView.class);
        // This view backs both a field and a click handler, so a missing id reports both in one
        // message.
        View view1 = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump =Utils.castView(view1, R.id.tv_jump, "field 'tvJump'", TextView.class);
        this.tvJumpView = view1;
        // The debouncing listener drops rapid repeat taps, so one tap does not call onViewClicked
        // twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin =Utils.castView(view2, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.btnLoginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg,"field 'ivBg'", ImageView.class);
    }
    @Override
    public void unbind(){
        LauncherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVideoView = null;
        target.tvJump = null;
        target.btnLogin = null;
        target.ivBg = null;

        // Detaching the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        this.tvJumpView.setOnClickListener(null);
        this.tvJumpView = null;
        this.btnLoginView.setOnClickListener(null);
        this.btnLoginView = null;

    }
}
