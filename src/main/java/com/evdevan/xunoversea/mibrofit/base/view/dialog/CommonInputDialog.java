/*
 * Bottom-sheet dialog that asks for one line of text and reports it through
 * OnCommonInputDialogCallBack. The constructor inflates the layout, binds the views, stores the
 * title, length cap and button labels, then fills the views and attaches listeners; onStart later
 * pins the window to the bottom at full width. Save hands back the trimmed text, cancel reports
 * onFail, and a downward drag on the handle past DISMISS_THRESHOLD closes it. The callback is read
 * only when a button is pressed, so setCallBack can be called at any time before that.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.R2;

public class CommonInputDialog extends Dialog {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.drag_handle)
    View dragHandle;

    private OnCommonInputDialogCallBack callBack;

    private String title;
    private String[] menu;
    /**
     * Zero or less means no LengthFilter is installed, so the input length is not capped.
     */
    private int maxTextLength = 0;

    private static final float DISMISS_THRESHOLD = 100f; // 滑动超过这个值则关闭弹窗
    /**
     * Raw screen Y of the ACTION_DOWN on the drag handle; later move and up events measure their
     * offset from it.
     */
    private float startY;

    public CommonInputDialog(Context context, String title, int maxTextLength, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, maxTextLength, menu);
    }

    /**
     * ButterKnife.bind must follow setContentView, because the views it looks up exist only once
     * the layout is inflated, and initViews and initListener must come after both because they use
     * the bound fields.
     */
    private void initData(String title, int maxTextLength, String[] menu) {
        setCanceledOnTouchOutside(true); // 点击外部是否可以让对话框取消，true
        setContentView(R.layout.base_dialog_common_input);
        ButterKnife.bind(this);
        this.title = title;
        this.menu = menu;
        this.maxTextLength = maxTextLength;
        initViews();
        initListener();
    }

    protected void initViews() {
        tvTitle.setText(title);
        etContent.setFocusable(true);
        if (maxTextLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
        }
        // One label goes to save and hides cancel; two labels go to cancel and then save; an empty
        // array hides both, which leaves a swipe or an outside tap as the only ways to close; a
        // null array or any other length keeps the layout's own labels.
        if (menu != null) {
            if (menu.length == 0) {
                tvSave.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 1) {
                tvSave.setText(menu[0]);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                tvCancel.setText(menu[0]);
                tvSave.setText(menu[1]);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initListener() {
        // Cancel closes the dialog and reports onFail, while closing by swipe or by an outside tap
        // calls neither callback.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });
        tvSave.setOnClickListener(v -> {
            // Blank or whitespace-only input is ignored: the dialog stays open and no callback
            // fires.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            dismiss();
            if (callBack != null) {
                callBack.onSuccess(content);
            }
        });
        // Example: a press at rawY 500 and a release at 620 give 120, which is above 100, so the
        // dialog closes without calling either callback; a release at 580 gives 80, so the touched
        // handle animates back to 0 over 200 ms. Upward moves give a negative offset and leave the
        // translation unchanged.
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

    public void setCallBack(OnCommonInputDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonInputDialogCallBack {
        void onSuccess(String content);

        void onFail();
    }

    @Override
    protected void onStart() {
        // Runs each time the dialog is shown: it pins the window to the bottom edge at full width,
        // and onWindowAttributesChanged passes the edited attributes on so the window is laid out
        // again.
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; // 底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 应用新参数
        onWindowAttributesChanged(params);
    }
}
