/*
 * Shows a bottom-anchored, full-width dialog that reports how a push is going and how it ended,
 * driven entirely by calls to updatePushState. The constructor inflates the layout and fills in
 * the initial "0%" and in-progress text. Each update then switches the views between a progress
 * mode (circular bar plus percentage) and a result mode (state icon plus message). onStart styles
 * the window each time the dialog starts.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar;

public class PushProgressDialog extends Dialog {

    private static final String TAG = "PushProgressDialog";

    /**
     * Status values accepted by updatePushState; START and ING are handled the same way, and any
     * other value leaves the dialog unchanged.
     */
    public static final int STATE_PUSH_START = 0;
    public static final int STATE_PUSH_ING = 1;
    public static final int STATE_PUSH_SUCCESS = 2;
    public static final int STATE_PUSH_FAIL = 3;

    ImageView ivPushState;
    TextView tvPushState;
    TextView tvPushErrorTip;
    CircleProgressBar barPushProgress;
    TextView tvPushProgress;

    /**
     * setContentView must run before initView, or the view lookups would find nothing to bind.
     */
    public PushProgressDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.base_dialog_push_progress);
        initView();
    }


    /**
     * Caches the layout's views and presets only their text, so which views are visible stays as
     * the layout defines until the first updatePushState call.
     */
    private void initView() {
        ivPushState = findViewById(R.id.iv_push_state);
        tvPushState = findViewById(R.id.tv_push_state);
        tvPushErrorTip = findViewById(R.id.tv_push_error_tip);
        barPushProgress = findViewById(R.id.bar_push_progress);
        tvPushProgress = findViewById(R.id.tv_push_progress);

        tvPushProgress.setText("0%");
        tvPushState.setText(StringDao.getStringId(R.string.progress_state_ing));

    }

    /**
     * Sets every view's visibility on each call instead of relying on the previous state, so calls
     * can arrive in any order. progress is used only for START/ING and is not clamped: 42 becomes
     * "42%" and is passed to the bar unchanged. errorType is read only for FAIL. The dialog cannot
     * be cancelled while a transfer runs, and becomes cancellable once it succeeds or fails.
     */
    public void updatePushState(int status, int progress, int errorType) {
        switch (status) {
            case STATE_PUSH_START:
            case STATE_PUSH_ING:
                setCancelable(false);
                tvPushErrorTip.setVisibility(View.GONE);
                ivPushState.setVisibility(View.INVISIBLE);
                barPushProgress.setVisibility(View.VISIBLE);
                tvPushProgress.setVisibility(View.VISIBLE);

                barPushProgress.setProgressA(progress);
                tvPushProgress.setText(String.valueOf(progress) + "%");
                tvPushState.setText(StringDao.getStringId(R.string.progress_state_ing));
                break;
            case STATE_PUSH_SUCCESS:
                setCancelable(true);
                ivPushState.setVisibility(View.VISIBLE);
                barPushProgress.setVisibility(View.GONE);
                tvPushProgress.setVisibility(View.GONE);

                ivPushState.setImageResource(R.mipmap.base_icon_push_state_success);
                tvPushErrorTip.setVisibility(View.GONE);
                tvPushState.setText(StringDao.getStringId(R.string.progress_state_success));
                break;
            case STATE_PUSH_FAIL:
                setCancelable(true);
                ivPushState.setVisibility(View.VISIBLE);
                barPushProgress.setVisibility(View.GONE);
                tvPushProgress.setVisibility(View.GONE);

                ivPushState.setImageResource(R.mipmap.base_icon_push_state_fail);
                // Hides the tip first, so that only the case that needs it (8) turns it back on.
                tvPushErrorTip.setVisibility(View.GONE);

                // Each listed error code picks its own message, and any other code falls to the
                // generic failure text.
                switch (errorType) {
                    case -102:
                        tvPushState.setText(StringDao.getStringId(R.string.file_send_fail_not_support)
                                + "\n" + StringDao.getStringId(R.string.support_device_list) + "：GS Explorer");
                        break;
                    case -101:
                        tvPushState.setText(StringDao.getStringId(R.string.file_send_fail_not_connect));
                        break;
                    case -100:
                        // Replaces the failure icon set just above with a different image for this
                        // code.
                        ivPushState.setImageResource(R.mipmap.base_icon_ble_flag);
                        tvPushState.setText(StringDao.getStringId(R.string.file_send_fail_not_open_ble));
                        break;
                    case 8:
                        tvPushState.setText(StringDao.getStringId(R.string.file_send_fail_limit_route));
                        tvPushErrorTip.setVisibility(View.VISIBLE);
                        tvPushErrorTip.setText(StringDao.getStringId(R.string.file_send_fail_limit_route_tip));
                        break;
                    case 6:
                        tvPushState.setText(StringDao.getStringId(R.string.dial_error_0a));
                        break;
                    case 103:
                        tvPushState.setText(StringDao.getStringId(R.string.file_send_fail_disconnect));
                        break;
                    default:
                        tvPushState.setText(StringDao.getStringId(R.string.file_send_fail_common));
                        break;
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        // Anchors the window to the bottom with the given animation style and stretches it to the
        // display width in pixels while keeping the current height setting. It also clears the
        // window background so that only the layout's own drawing shows.
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setLayout(d.widthPixels, p.height);// 使用这种方式更改了dialog的框宽度,高度自适应
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
