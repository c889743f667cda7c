/*
 * Shows a bottom-anchored tip dialog with an optional title, image, message and up to two buttons,
 * and can keep one shared permission-tip instance. Each constructor goes through initData, which
 * inflates the binding, stores the arguments and then runs initViews followed by initListener. The
 * setters that touch binding therefore work only after construction. Button clicks dismiss the
 * dialog and then report onSuccess or onFail to the callback, while a long enough downward drag on
 * the handle dismisses it with no callback. onStart pins the window to the bottom at full width
 * and sets MyBaseApp.isShowDialog, and onStop clears that flag and the static instance.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.evdevan.module.common.extend.BasicViewExtendKt;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseDialogCommonTipBinding;

import kotlin.Unit;

public class CommonTipBottomDialog extends Dialog {
    /**
     * Last dialog created by showPermissionsTip; read and written under the class lock, both there
     * and in onStop.
     */
    private static CommonTipBottomDialog instance;
    private static final float DISMISS_THRESHOLD = 100f;
    private String title, content, menu[];
    public BaseDialogCommonTipBinding binding;
    private OnCommonTipDialogCallBack callBack;
    private int resId;
    /**
     * Raw screen Y of the last ACTION_DOWN on the drag handle, the origin for both the translation
     * and the dismiss decision.
     */
    private float startY;

    //弹框权限提示使用
    public static synchronized void showPermissionsTip(Context activity, OnCommonTipDialogCallBack callBack) {
        // Closing the earlier tip first stops dialogs from this method from stacking; the identity
        // check in onStop keeps that older dialog from clearing the new one assigned below.
        if (instance != null) {
            instance.dismiss();
        }
        instance = new CommonTipBottomDialog(activity
                , StringDao.getStringId(R.string.need_permission_prompt)
                , new String[]{StringDao.getStringId(R.string.dialog_wozhidaole)});
        instance.setCallBack(callBack);
        instance.show();
    }

    public CommonTipBottomDialog(Context context, String title, String content, String menu[]) {
        super(context, R.style.BaseDialog);
        initData(title, content, 0, menu);
    }

    /**
     * Passes an empty title, which initViews turns into a hidden title and divider.
     */
    public CommonTipBottomDialog(Context context, String content, String menu[]) {
        super(context, R.style.BaseDialog);
        initData("", content, 0, menu);
    }

    public CommonTipBottomDialog(Context context, String title, int resId, String content, String menu[]) {
        super(context, R.style.BaseDialog);
        initData(title, content, resId, menu);
    }

    /**
     * Content view and fields must be in place before initViews reads them, and the listeners bind
     * to the freshly inflated views.
     */
    protected void initData(String title, String content, int resId, String menu[]) {
        setCanceledOnTouchOutside(true);
        binding = BaseDialogCommonTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.title = title;
        this.content = content;
        this.resId = resId;
        this.menu = menu;
        initViews();
        initListener();
    }

    protected void initViews() {
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.lineTitleDivider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        // A resId of 0 means no image; otherwise it is drawn as the view's background, not its
        // image source.
        if (resId == 0) {
            binding.ivRes.setVisibility(View.GONE);
        } else {
            binding.ivRes.setVisibility(View.VISIBLE);
            binding.ivRes.setBackgroundResource(resId);
        }

        // A null menu leaves the button row as the layout defines it; lengths above two show the
        // row but change neither button.
        if (menu != null) {
            if (menu.length == 0) {
                binding.llCommonTipButtons.setVisibility(View.GONE);
            } else {
                binding.llCommonTipButtons.setVisibility(View.VISIBLE);
                // One entry goes to the confirm button and hides cancel; with two, the first
                // labels cancel and the second confirm.
                if (this.menu.length == 1) {
                    binding.tvSave.setText(menu[0]);
                    binding.tvCancel.setVisibility(View.GONE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                } else if (this.menu.length == 2) {
                    binding.tvCancel.setText(menu[0]);
                    binding.tvSave.setText(menu[1]);
                    binding.tvCancel.setVisibility(View.VISIBLE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void initListener() {
        // Dismisses before calling back, so the callback can open another dialog; the lambda
        // returns Unit.INSTANCE because the helper takes a Kotlin function, and 500L is passed as
        // its debounce window.
        BasicViewExtendKt.setDebouncedClickListener(binding.tvCancel, 500L, (view) -> {
            dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
            return Unit.INSTANCE;
        });

        BasicViewExtendKt.setDebouncedClickListener(binding.tvSave, 500L, (view) -> {
            dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
            return Unit.INSTANCE;
        });

        binding.dragHandle.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float moveDistance = event.getRawY() - startY;
                    // Upward moves are ignored, so the handle never rises above its rest position.
                    if (moveDistance > 0) {
                        v.setTranslationY(moveDistance);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float dragDistance = event.getRawY() - startY;
                    // For example, down at 500 and up at 650 gives 150, past the 100 threshold, so
                    // the dialog closes with no callback; up at 560 gives 60, and the handle
                    // animates back to 0 over 200 ms.
                    if (dragDistance > DISMISS_THRESHOLD) {
                        dismiss();
                    } else {
                        v.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
            }
            // Every handled action returns true so the handle keeps receiving the gesture; other
            // actions are not consumed.
            return false;
        });
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置可点击的文字
     */
    public void setClickText(String text, View.OnClickListener listener) {
        binding.tvClickContent.setText(text);
        binding.tvClickContent.setVisibility(View.VISIBLE);
        binding.tvClickContent.setOnClickListener(listener);
    }

    public void setClickTextColor(int colorRes) {
        binding.tvClickContent.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 设置确认按钮背景
     */
    public void setConfirmButtonBg(int bgRes) {
        binding.tvSave.setBackgroundResource(bgRes);
    }

    public void setConfirmButtonColor(int color) {
        binding.tvSave.setTextColor(color);
    }

    /**
     * Replaces rather than appends: any earlier extra view is removed, and null hides the
     * container.
     */
    public void addExtraView(View view) {
        binding.llExtra.removeAllViews();
        if (view == null) {
            binding.llExtra.setVisibility(View.GONE);
        } else {
            binding.llExtra.setVisibility(View.VISIBLE);
            binding.llExtra.addView(view);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Reapplies the edited attributes so gravity and width take effect on the live window.
        this.onWindowAttributesChanged(params);
        MyBaseApp.isShowDialog = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyBaseApp.isShowDialog = false;
        // Locked like showPermissionsTip; the identity check stops a stale dialog from clearing a
        // newer instance.
        synchronized (CommonTipBottomDialog.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
