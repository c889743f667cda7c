/*
 * Shows a modal loading dialog with an animated GIF and a tip text, managed through one static
 * instance. Each showLoading overload passes into the three- or four-argument version, which
 * dismisses a showing instance before creating and showing a new one. dismissLoading closes the
 * current instance. All static entry points are synchronized on the class, so concurrent calls to
 * them run one at a time.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Support.Common.Is;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoadingDialog extends Dialog {

    private static LoadingDialog instance;
    @BindView(R.id.mGifImageView)
    GifImageView mGifImageView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private GifDrawable gifDrawable;

    public static synchronized void showLoading(Context context) {
        // Defaults are empty text, which shows the tip63 string, and a dialog that the back key
        // cannot cancel.
        showLoading(context, "", false);
    }

    public static synchronized void showLoadingNoBackground(Context context) {
        // Same defaults, but with the LoadingDialogNoBackground theme in place of BaseDialog.
        showLoading(context, "", false, R.style.LoadingDialogNoBackground);
    }

    public static synchronized void showLoading(Context context, String text) {
        showLoading(context, text, false);
    }

    public static synchronized void showLoading(Context context, boolean cancelable) {
        showLoading(context, "", cancelable);
    }

    public static synchronized void showLoading(Context context, String text, boolean cancelable) {
        // An instance that is no longer showing is replaced without calling dismiss.
        if (null != instance && instance.isShowing()) {
            instance.dismiss();
        }
        instance = new LoadingDialog(context, text, cancelable);
        instance.show();
    }

    public static synchronized void showLoading(Context context, String text, boolean cancelable, int themeResId) {
        if (null != instance && instance.isShowing()) {
            instance.dismiss();
        }

        instance = new LoadingDialog(context, text, cancelable, themeResId);
        instance.show();
    }

    public static synchronized void dismissLoading() {
        try {
            // The reference is cleared only when the dialog was showing; any exception from
            // dismiss is logged.
            if (null != instance && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog(Context context, String text, boolean cancelable) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        try {
            // If the GIF resource fails to decode, the dialog still shows, only without the
            // animation.
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.loading);
            mGifImageView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty text falls back to the tip63 string from StringDao.
        tvTip.setText(Is.isEmpty(text) ? StringDao.getString("tip63") : text);
        setCancelable(cancelable);
    }

    /**
     * Same as the three-argument constructor, but with a theme given by the caller.
     */
    public LoadingDialog(Context context, String text, boolean cancelable, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.loading);
            mGifImageView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTip.setText(Is.isEmpty(text) ? StringDao.getString("tip63") : text);
        setCancelable(cancelable);
    }

    @Override
    public void dismiss() {
        // Stops the GIF and frees its native frame buffer before closing; a recycled drawable
        // cannot play again.
        if (gifDrawable != null) {
            gifDrawable.stop();
            if (!gifDrawable.isRecycled()) {
                gifDrawable.recycle();
                gifDrawable = null;
            }
        }
        super.dismiss();
    }
}
