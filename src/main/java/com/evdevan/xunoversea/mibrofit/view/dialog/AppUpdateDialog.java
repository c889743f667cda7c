/*
 * Shows a centered, full-width dialog with a title, two buttons and further text views for callers
 * to fill. Tapping either button closes the dialog and then reports onFail or onSuccess to an
 * optional callback. The constructor does all setup: it inflates the layout, binds the views, sets
 * the title and wires the buttons, in that order. Because of this, the getters return bound views
 * as soon as construction returns. Callers then fill in the version, size and content text
 * themselves.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;

public class AppUpdateDialog extends Dialog {

    /**
     * The last dialog opened through showPermissionsTip. It is dismissed before a replacement is
     * made, so calls through the helper do not stack dialogs.
     */
    private static AppUpdateDialog instance;

    private String title;

    @BindView(R.id.llContent)
    View llContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tvVersionTitle)
    TextView tvVersionTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvSizeTitle)
    TextView tvSizeTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;

    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;

    private OnCommonTipDialogCallBack callBack;

    /**
     * Static and synchronized on the class, so two concurrent calls cannot both dismiss the same
     * old dialog and then each install their own.
     */
    public synchronized static void showPermissionsTip(Context context, String title, final OnCommonTipDialogCallBack callBack) {
        if (instance != null) {
            instance.dismiss();
        }

        instance = new AppUpdateDialog(context, title);
        instance.setCallBack(callBack);
        instance.show();
    }

    public AppUpdateDialog(Context context, String title) {
        super(context, R.style.BaseDialog);
        initData(title);
    }

    private void initData(String title) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_app_update);
        // Binding must come before initViews, or tvTitle is still null and setText throws a
        // NullPointerException.
        ButterKnife.bind(this);

        this.title = title;

        initViews();
        initListener();
    }

    protected void initViews() {
        tvTitle.setText(title);
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does so after this one is closed.
                dismiss();
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onSuccess();
                }

            }
        });
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every show, after the window exists. It re-applies center gravity and full
        // width over the BaseDialog style. onWindowAttributesChanged pushes the edited attributes
        // to the window.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.CENTER;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(param);
    }

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * The null check covers a call after the bindings were cleared; otherwise tvContent is set
     * from construction on.
     */
    public void setTvContentGravity(int gravity) {
        if (tvContent != null)
            this.tvContent.setGravity(gravity);
    }

    public TextView getTvVersionTitle() {
        return tvVersionTitle;
    }

    public TextView getTvVersion() {
        return tvVersion;
    }

    public TextView getTvSizeTitle() {
        return tvSizeTitle;
    }

    public TextView getTvSize() {
        return tvSize;
    }

    public TextView getTvSecondTitle() {
        return tvSecondTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvSave() {
        return tvSave;
    }
}
