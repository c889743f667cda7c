/*
 * Bottom-anchored, full-width dialog offering three fixed service addresses. Tapping one saves
 * that label's text under the preference key "service_url", shows a toast and ends the whole
 * process after a one-second delay. The static showSelectUrlDialog entry point keeps at most one
 * of these dialogs on screen by dismissing the previous one before showing a new one.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

public class SelectUrlDialog extends Dialog {

    /**
     * Last dialog shown through showSelectUrlDialog; it is never cleared, so it stays referenced,
     * with its Context, after being dismissed.
     */
    private static SelectUrlDialog instance;

    public SelectUrlDialog(Context context) {
        super(context, R.style.BaseDialog);

        setContentView(R.layout.dialog_selecturl);
        // Must follow setContentView, since the labels are looked up in the content just set;
        // until it runs, tv1 to tv3 are null.
        ButterKnife.bind(this);

        // The label text is also the value stored on tap, so editing these strings changes what
        // gets saved.
        tv1.setText("http://api.example/api");
        tv2.setText("https://test.example/api/");
        tv3.setText("http://localhost/howearapitest");
    }

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                PreferencesUtils.putString("service_url", tv1.getText().toString());
                break;
            case R.id.tv2:
                PreferencesUtils.putString("service_url", tv2.getText().toString());
                break;
            case R.id.tv3:
                PreferencesUtils.putString("service_url", tv3.getText().toString());
                break;
        }

        Talk.showToast("1秒后自动关闭APP。");
        // System.exit(0) ends the entire process, not just the dialog, and runs 1000 ms after the
        // toast is shown.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the display's full pixel width; height stays whatever the window attributes
        // already hold.
        dialogWindow.setLayout(dm.widthPixels, lp.height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static synchronized void showSelectUrlDialog(Context context) {
        if (instance != null) {
            instance.dismiss();
        }
        instance = new SelectUrlDialog(context);
        instance.show();
    }
}
