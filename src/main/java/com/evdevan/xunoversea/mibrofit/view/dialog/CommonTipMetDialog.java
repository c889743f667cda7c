/*
 * Shows a bottom-anchored, full-width tip dialog with an optional title, two heading lines, two
 * content lines and up to two buttons. The constructor sets the layout, binds views through
 * ButterKnife, stores its arguments and then fills the views and wires the buttons, so all state
 * is in place before the dialog is shown. The only constructor passes 0 for both image ids, so the
 * image area stays hidden and the content text starts left-aligned. Button taps dismiss first and
 * then report to an optional OnCommonTipDialogCallBack: cancel calls onFail and save calls
 * onSuccess.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Support.Common.Is;

public class CommonTipMetDialog extends Dialog {

    String msgTitle1;
    String msgTitle2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content2)
    TextView tvContent2;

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
    @BindView(R.id.llContent)
    View llContent;
    private String title;
    private String content1;
    private String content2;
    /**
     * Drawable resource id for the state image; 0 hides that image.
     */
    private int resId;
    /**
     * Resource id played as a GIF through Glide; 0 hides the loading image.
     */
    private int loadResId;
    private String[] menu;
    private OnCommonTipDialogCallBack callBack;
    private static CommonTipMetDialog instance;
    private boolean isLeftAlign;

    public CommonTipMetDialog(Context context, String title, String msgTitle1,String msgTitle2,String content1,String content2, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, msgTitle1, msgTitle2,content1,content2,true, 0, 0, menu);
    }

    private void initData(String title,String msgTitle1,String msgTitle2, String content1, String content2,boolean isLeftAlign, int resId, int loadResId, String[] menu) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_common_tip_met); //加载布局
        ButterKnife.bind(this); // 绑定
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
        this.resId = resId;
        this.loadResId = loadResId;
        this.msgTitle1 = msgTitle1;
        this.msgTitle2 = msgTitle2;
        this.isLeftAlign = isLeftAlign;
        this.menu = menu;
        initViews();
        initListener();
    }

    protected void initViews() {
        tvContent.setText(this.content1);
        tvContent2.setText(this.content2);
        tvTitle1.setText(msgTitle1);
        tvTitle2.setText(msgTitle2);
        // With a non-empty title the two spacer views are hidden and tvTitle is shown; with an
        // empty title the spacers are shown in its place.
        viewSeatNoTitle1.setVisibility(!Is.isEmpty(title) ? View.GONE: View.VISIBLE);
        viewSeatNoTitle2.setVisibility(!Is.isEmpty(title) ? View.GONE: View.VISIBLE);
        tvTitle.setVisibility(!Is.isEmpty(title) ? View.VISIBLE : View.GONE);
        tvContent.setGravity(isLeftAlign ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        tvTitle.setText(title);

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
            Glide.with(ivLoading).asGif().load(loadResId).into(ivLoading);
            ivStateResId.setBackgroundResource(resId);
        }
        // The image container is hidden only when both ids are 0, which is always the case with
        // the constructor's values.
        layoutImg.setVisibility(resId == 0 && loadResId == 0 ? View.GONE : View.VISIBLE);
        // A null menu leaves both buttons with the layout's own text; an empty array hides both;
        // one label goes to save with cancel hidden; two labels fill cancel and then save.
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
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs; with no callback set, the tap only
                // dismisses.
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

    /**
     * The listeners read this field on each click, so it can be set at any time before a tap.
     */
    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show and pins the window to the bottom of the screen at full width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity= Gravity.BOTTOM;
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);
    }

    /**
     * Overrides the left alignment set in initViews; the null check skips the call when the bound
     * view has been cleared.
     */
    public void setTvContentGravity(int type) {
        if(tvContent != null) {
            tvContent.setGravity(type);
        }
    }
    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * Replaces llContent's layout params with new LinearLayout params of full width, content
     * height and zero margins, so any other params from the layout, such as weight, are dropped.
     */
    public void takeOutMargin() {
        if (llContent == null) return;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;
        llContent.setLayoutParams(params);
    }
}
