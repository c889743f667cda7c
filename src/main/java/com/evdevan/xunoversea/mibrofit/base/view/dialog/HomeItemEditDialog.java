/*
 * Bottom-sheet action dialog for a home item with hide, adjust and cancel buttons; each one closes
 * the dialog and then calls the matching OnHomeItemEditCallBack method. The constructor inflates
 * and binds the layout, stores the title, content and labels, then fills the views and attaches
 * listeners; onStart pins the window to the bottom at full width. A downward drag on the handle of
 * more than 100 px closes it with no callback.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.R2;

public class HomeItemEditDialog extends Dialog {

    @BindView(R2.id.drag_handle)
    View dragHandle;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.line_title_divider)
    View lineTitleDivider;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_hide)
    TextView tvHide;
    @BindView(R2.id.tv_adjust)
    TextView tvAdjust;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    private static HomeItemEditDialog instance;

    private OnHomeItemEditCallBack callBack;

    private String title, content;
    private String[] menu;

    private static final float DISMISS_THRESHOLD = 100f; // 滑动超过这个值则关闭弹窗
    private float startY;

    public HomeItemEditDialog(Context context, String title, String content, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, content, menu);
    }

    /**
     * Same order rule as the other dialogs: the layout first, then the bind, then the steps that
     * use the bound fields.
     */
    private void initData(String title, String content, String[] menu) {
        setCanceledOnTouchOutside(true); // 点击外部是否可以让对话框取消，true
        setContentView(R.layout.base_dialog_home_item_edit);
        ButterKnife.bind(this);
        this.title = title;
        this.content = content;
        this.menu = menu;
        initViews();
        initListener();
    }

    protected void initViews() {
        tvTitle.setText(title);
        tvContent.setText(content);
        // Labels are used only when at least three are given, in the order hide, adjust, cancel;
        // extra entries are ignored, and a shorter or null array keeps every layout label.
        if (menu != null && menu.length >= 3) {
            tvHide.setText(menu[0]);
            tvAdjust.setText(menu[1]);
            tvCancel.setText(menu[2]);
        }
    }

    protected void initListener() {
        // Each button dismisses before its callback runs; with no callback set, a press only
        // closes the dialog.
        tvHide.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onHide();
            }
        });
        tvAdjust.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onAdjust();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });
        // The drag moves the handle itself rather than the sheet. A release more than 100 px below
        // the press dismisses without calling onFail, and a shorter drag animates the handle back
        // over 200 ms.
        dragHandle.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float offsetY = event.getRawY() - startY;
                    if (offsetY > 0) { // 只允许向下滑动
                        v.setTranslationY(offsetY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float finalOffset = event.getRawY() - startY;
                    if (finalOffset > DISMISS_THRESHOLD) {
                        dismiss();
                    } else {
                        v.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    public void setCallBack(OnHomeItemEditCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnHomeItemEditCallBack {
        void onHide();

        void onAdjust();

        void onFail();
    }

    @Override
    protected void onStart() {
        // Runs on every show, so the bottom placement still holds when the dialog is shown again
        // after a dismiss.
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; // 底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 应用新参数
        onWindowAttributesChanged(params);
    }
}
