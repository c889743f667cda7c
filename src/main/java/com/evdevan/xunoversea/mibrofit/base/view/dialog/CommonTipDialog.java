/*
 * Bottom-sheet message dialog with an optional title, icon and extra clickable line and up to two
 * buttons, which reports button presses through OnCommonTipDialogCallBack. Every constructor ends
 * in initData, which inflates and binds the layout, stores the texts, then fills the views and
 * attaches listeners; onStart pins the window to the bottom at full width. showPermissionsTip
 * replaces any permission prompt it opened before, tracked in a static field under the class lock.
 * setClickText and the confirm-button setters use the bound views, so they work only after
 * construction.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

public class CommonTipDialog extends Dialog {

    @BindView(R2.id.layout_root)
    protected View layoutRoot;
    @BindView(R2.id.drag_handle)
    View dragHandle;
    @BindView(R2.id.tv_title)
    protected TextView tvTitle;
    @BindView(R2.id.line_title_divider)
    View lineTitleDivider;
    @BindView(R2.id.tv_content)
    protected TextView tvContent;
    @BindView(R2.id.tv_click_content)
    protected TextView tvClickContent;
    @BindView(R2.id.iv_res)
    ImageView ivRes;
    @BindView(R2.id.tv_cancel)
    protected TextView tvCancel;
    @BindView(R2.id.tv_save)
    protected TextView tvSave;

    /**
     * The permission prompt last opened by showPermissionsTip, or null; it is read and written
     * only while the CommonTipDialog class lock is held.
     */
    private static CommonTipDialog instance;

    private OnCommonTipDialogCallBack callBack;

    private String title, content;
    private int resId; // icon
    private String[] menu;

    private static final float DISMISS_THRESHOLD = 100f; // 滑动超过这个值则关闭弹窗
    private float startY;

    public static synchronized void showPermissionsTip(Context context, OnCommonTipDialogCallBack callBack) {
        if (instance != null) {
            instance.dismiss();
        }
        instance = new CommonTipDialog(context, StringDao.getStringId(R.string.need_permission_prompt), new String[]{StringDao.getStringId(R.string.dialog_wozhidaole)});
        instance.setCallBack(callBack);
        // The old prompt was dismissed before instance was reassigned, so when its dismiss
        // listener runs, instance already points at the new dialog; clearing only on identity
        // keeps that late dismiss from dropping the reference to the newer prompt.
        instance.setOnDismissListener(dialog -> {
            synchronized (CommonTipDialog.class) {
                if (instance == dialog) {
                    instance = null;
                }
            }
        });
        instance.show();
    }

    /**
     * An empty title and a resId of 0 make initViews hide the title, its divider and the icon.
     */
    public CommonTipDialog(Context context, String content, String[] menu) {
        super(context, R.style.BaseDialog);
        String title = "";
        int resId = 0;
        initData(title, content, resId, menu);
    }

    public CommonTipDialog(Context context, String title, String content, String[] menu) {
        super(context, R.style.BaseDialog);
        int resId = 0;
        initData(title, content, resId, menu);
    }

    /** One button: menu is its text. */
    public CommonTipDialog(Context context, String title, String content, String menu) {
        // Wraps menu in a one-element array, which initViews puts on the save button with cancel
        // hidden, so pressing it fires onSuccess.
        this(context, title, content, new String[]{menu});
    }

    public CommonTipDialog(Context context, String title, int resId, String content, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, content, resId, menu);
    }

    /**
     * Runs from every constructor, and because it can be overridden, a subclass override runs
     * before that subclass's field initializers. Binding needs the inflated layout and initViews
     * and initListener need the bound fields, so this order must be kept.
     */
    protected void initData(String title, String content, int resId, String[] menu) {
        setCanceledOnTouchOutside(true); // 点击外部是否可以让对话框取消，true
        setContentView(R.layout.base_dialog_common_tip);
        ButterKnife.bind(this);
        this.title = title;
        this.content = content;
        this.resId = resId;
        this.menu = menu;
        initViews();
        initListener();
    }

    protected void initViews() {
        // A null or empty title hides both the title and its divider line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        lineTitleDivider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        // A resId of 0 hides the icon; any other value is applied as the image view's background,
        // not its image source.
        if (resId == 0) {
            ivRes.setVisibility(View.GONE);
        } else {
            ivRes.setVisibility(View.VISIBLE);
            ivRes.setBackgroundResource(resId);
        }
        // Same button rules as CommonInputDialog: one label goes to save with cancel hidden, two
        // go to cancel and then save, none hides both, and a null array or longer arrays keep the
        // layout labels.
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
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });
        tvSave.setOnClickListener(v -> {
            // Save needs no input here; it always closes the dialog before onSuccess.
            dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
        // Here the drag moves layoutRoot, so the whole sheet follows the finger. A release more
        // than 100 px below the press closes it with no callback, a shorter drag springs it back
        // over 200 ms, and upward drags are ignored.
        dragHandle.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float offsetY = event.getRawY() - startY;
                    if (offsetY > 0) { // 只允许向下滑动
                        layoutRoot.setTranslationY(offsetY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float finalOffset = event.getRawY() - startY;
                    if (finalOffset > DISMISS_THRESHOLD) {
                        dismiss();
                    } else {
                        layoutRoot.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * 设置可点击文本内容
     *
     * @param content  点击文本
     * @param listener 点击事件
     */
    public void setClickText(String content, View.OnClickListener listener) {
        // The listener is attached directly, so a tap on this line neither dismisses the dialog
        // nor calls the callback unless the listener does so.
        tvClickContent.setText(content);
        tvClickContent.setVisibility(View.VISIBLE);
        tvClickContent.setOnClickListener(listener);
    }

    /**
     * 自定义确认按钮背景
     */
    public void setConfirmButtonBg(int colorStringId) {
        // Takes a drawable or color resource id and applies it as the save button's background.
        tvSave.setBackgroundResource(colorStringId);
    }

    /**
     * 自定义确认文案颜色
     */
    public void setConfirmButtonColor(int colorStringId) {
        // The value goes straight to setTextColor(int), which expects a resolved ARGB color such
        // as one from ContextCompat.getColor, not a resource id.
        tvSave.setTextColor(colorStringId);
    }

    @Override
    protected void onStart() {
        // Runs on every show, so the bottom, full-width placement is applied again each time the
        // dialog opens.
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; // 底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 应用新参数
        onWindowAttributesChanged(params);
    }
}
