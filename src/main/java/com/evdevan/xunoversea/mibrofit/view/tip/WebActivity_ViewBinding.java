/*
 * Fills WebActivity's four annotated view fields from a view tree and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as that tree. Each lookup
 * throws, naming the field, when its id is missing or has the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // Target is nulled on the first call, so a second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mWebView = null;
        target.progressBar = null;
    }
}
