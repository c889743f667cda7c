/*
 * Shows a bottom-anchored, full-width tip dialog. It can show an optional title, message, static
 * state image, animated loading image and up to two menu-labelled buttons. Every constructor
 * funnels into initData, which binds the views before initViews lays them out. The layout depends
 * on whether there is a title, on non-zero image ids and on the menu length. A static helper keeps
 * a single shared instance. A dismiss listener clears that shared instance, and it uses the same
 * class lock as the helper.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Support.Common.Is;

public class CommonTipDialog extends Dialog {

    /**
     * Set by showPermissionsTip. It is reset to null when that dialog is dismissed.
     */
    private static CommonTipDialog instance;

    private String title;
    private String tip;
    private boolean isLeftAlign;
    private int resId;
    private int loadResId;

    @BindView(R.id.llContent)
    View llContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_state)
    ImageView ivStateResId;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.layout_img)
    ViewGroup layoutImg;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.view_seat_no_title1)
    View viewSeatNoTitle1;

    @BindView(R.id.view_seat_no_title2)
    View viewSeatNoTitle2;

    private String[] menu;

    private OnCommonTipDialogCallBack callBack;

    public synchronized static void showPermissionsTip(Context context, final OnCommonTipDialogCallBack callBack) {
        if (instance != null) {
            instance.dismiss();
        }
        instance = new CommonTipDialog(context, StringDao.getString("tip37"),
                new String[]{StringDao.getString("device_wozhidaole")});
        instance.setCallBack(callBack);
        // The instance is cleared only if the dismissed dialog is still the current one. So a late
        // dismiss from an older dialog cannot wipe the reference to a newer one. The synchronized
        // block uses the same class lock as this static method.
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
     * Passing an empty title hides the title row. Passing 0 for both image ids hides the image
     * area.
     */
    public CommonTipDialog(Context context, String tip, final String[] menu) {
        super(context, R.style.BaseDialog);
        initData("", tip, false, 0, 0, menu);
    }

    public CommonTipDialog(Context context, String title, String tip, final String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, false, 0, 0, menu);
    }

    public CommonTipDialog(Context context, String title, String tip, boolean isLeftAlign, final String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, isLeftAlign, 0, 0, menu);
    }

    public CommonTipDialog(Context context, String title, int resId, int loadResId, String tip, final String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, false, resId, loadResId, menu);
    }

    private void initData(String title, String tip, boolean isLeftAlign, int resId, int loadResId, final String[] menu) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_common_tip);
        ButterKnife.bind(this);
        this.title = title;
        this.tip = tip;
        this.isLeftAlign = isLeftAlign;
        this.resId = resId;
        this.loadResId = loadResId;
        this.menu = menu;
        initViews();
        initListener();
    }

    protected void initViews() {
        tvContent.setText(tip);

        // When Is.isEmpty reports the title empty, two spacer views are shown in its place and the
        // title is hidden. The message is then drawn at size 18 instead of 15.
        viewSeatNoTitle1.setVisibility(Is.isEmpty(title) ? View.VISIBLE : View.GONE);
        viewSeatNoTitle2.setVisibility(Is.isEmpty(title) ? View.VISIBLE : View.GONE);

        tvTitle.setVisibility(Is.isEmpty(title) ? View.GONE : View.VISIBLE);

        tvContent.setTextSize(Is.isEmpty(title) ? 18 : 15);
        tvContent.setGravity(isLeftAlign ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        tvTitle.setText(title);

        // A resId of 0 means there is no state image. Otherwise the drawable is applied as the
        // view's background.
        if (resId == 0) {
            ivStateResId.setVisibility(View.GONE);
        } else {
            ivStateResId.setVisibility(View.VISIBLE);
            ivStateResId.setBackgroundResource(resId);
        }

        if (loadResId == 0) {
            ivLoading.setVisibility(View.GONE);
        } else {
            ivLoading.setVisibility(View.VISIBLE);
            // Glide loads the loading resource as an animated GIF into its view.
            Glide.with(ivLoading).asGif().load(loadResId).into(ivLoading);
            ivStateResId.setBackgroundResource(resId);
        }

        // The image container hides only when both ids are 0. With resId 0 and a non-zero
        // loadResId, the container stays visible but shows just the loading image.
        layoutImg.setVisibility(resId == 0 && loadResId == 0 ? View.GONE : View.VISIBLE);

        // Same length rules as the input dialog. A null array keeps the layout defaults, 0 hides
        // both buttons, 1 shows only save, and 2 labels cancel then save.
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
                // The dialog is dismissed before the callback runs. That dismissal also clears the
                // static instance through the listener, if this dialog is the instance.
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

        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Re-applied on each show, anchoring the dialog to the bottom at full width.
        param.gravity = Gravity.BOTTOM;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(param);
    }

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * Overrides the alignment that initViews chose from isLeftAlign. It has effect only when
     * called after construction.
     */
    public void setTvContentGravity(int gravity) {
        if (tvContent != null)
            this.tvContent.setGravity(gravity);
    }
}
