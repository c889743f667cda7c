/*
 * Shows a bottom-anchored, full-width dialog with a title, a text field and up to two buttons
 * whose labels come from a menu array. The save button passes the trimmed text to onSuccess, but
 * only if that text is non-empty. Cancel reports onFail. In both cases the dialog is dismissed
 * before the callback fires. As with the other dialogs, the constructor binds the views before
 * initViews and initListener use them.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;

public class CommonInputDialog extends Dialog{


    private String title;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Button labels. If it is null, the layout's own labels and visibility are kept.
     */
    private String[] menu;

    private OnCommonInputDialogCallBack callBack;

    public CommonInputDialog(Context context, String title,final String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, menu);
    }

    private void initData(String title, final String[] menu) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_common_input);
        ButterKnife.bind(this);

        this.title = title;
        this.menu = menu;

        initViews();
        initListener();
    }

    protected void initViews() {
        tvTitle.setText(title);
        etContent.setFocusable(true);

        // The array length picks the buttons. With {"No","Yes"}, cancel reads "No" and save reads
        // "Yes". With length 1, only save shows. With length 0, both are hidden, so only a tap
        // outside closes the dialog. Any length above 2 leaves the layout defaults.
        if (menu != null) {
            if (menu.length == 0) {
                tvSave.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 1) {
                tvSave.setText(menu[0]);
                tvCancel.setVisibility(View.GONE);
            }else if (menu.length == 2) {
                tvCancel.setText(menu[0]);
                tvSave.setText(menu[1]);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so "  abc " yields "abc", and input made only of
                // spaces counts as empty.
                String string = etContent.getText().toString().trim();

                // On empty input the dialog stays open and no callback fires.
                if(TextUtils.isEmpty(string))
                    return;

                dismiss();
                if (callBack != null) {
                    callBack.onSuccess(string);
                }

            }
        });
    }

    public void setCallBack(OnCommonInputDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();

        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Re-applied on each show, anchoring the dialog to the bottom at full width.
        param.gravity = Gravity.BOTTOM;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(param);
    }

    public interface OnCommonInputDialogCallBack {
        void onSuccess(String content);

        void onFail();
    }
}
