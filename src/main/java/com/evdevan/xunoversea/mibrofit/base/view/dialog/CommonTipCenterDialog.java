/*
 * Shows a tip dialog that is either built from a title, image, message and up to two buttons, or
 * wraps a view the caller supplies. The string constructor runs initData, which inflates the
 * binding, stores the fields and then calls initViews and initListener. The view constructors run
 * initCustomView instead and never create the binding, so binding stays null and no buttons or
 * callbacks are wired. onStart places the window according to customViewMode and mWidthRatio and
 * sets MyBaseApp.isShowDialog, which onStop clears.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseDialogCommonTipCenterBinding;

public class CommonTipCenterDialog extends Dialog{
    private String title,content,menu[];
    public BaseDialogCommonTipCenterBinding binding;
    private OnCommonTipCenterDialogCallBack callBack;
    private int resId;
    /**
     * Fraction of screen width used when not in custom view mode; only the four-argument view
     * constructor changes it.
     */
    private float mWidthRatio = 0.8f;
    /**
     * Selects the bottom, full-width, undimmed, transparent window in onStart; the single-view
     * constructor sets it to true.
     */
    private boolean customViewMode = false;

    public CommonTipCenterDialog(Context context,View customView) {
        super(context, R.style.BaseDialog);
        initCustomView(customView, true);
    }
    
    public CommonTipCenterDialog(Context context,View customView, boolean customViewMode, float widthRatio) {
        super(context, R.style.BaseDialog);
        this.mWidthRatio = widthRatio;
        initCustomView(customView, customViewMode);
    }

    public CommonTipCenterDialog(Context context, String title, int resId, String content, String menu[]) {
        super(context, R.style.BaseDialog);
        initData(title, content, resId, menu);
    }

    protected void initData(String title,String content,int resId,String menu[]) {
        setCanceledOnTouchOutside(true);
        binding = BaseDialogCommonTipCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.title  = title;
        this.content = content;
        this.resId = resId;
        this.menu = menu;
        initViews();
        initListener();
    }

    protected void initCustomView(View view, boolean customViewMode) {
        setCanceledOnTouchOutside(true);
        this.customViewMode = customViewMode;
        // 从父容器中移除（防止重复添加）
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The wrapper spans the window width and wraps its height, and the view is pinned to its
        // bottom edge.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Copies the size and margins from whatever params the view had into FrameLayout params;
        // with none, the view fills the width and wraps its height.
        ViewGroup.LayoutParams originalParams = view.getLayoutParams();
        FrameLayout.LayoutParams params;
        if (originalParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) originalParams;
            params = new FrameLayout.LayoutParams(marginParams.width, marginParams.height);
            params.setMargins(marginParams.leftMargin, marginParams.topMargin,marginParams.rightMargin, marginParams.bottomMargin);
        } else {
            if (originalParams != null) {
                params = new FrameLayout.LayoutParams(originalParams.width,originalParams.height);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        params.gravity = Gravity.BOTTOM;
        frameLayout.addView(view, params);
        setContentView(frameLayout);
    }
    
    protected void initViews() {
        // The title is set as given and never hidden, even when empty.
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);

        if (resId == 0) {
            binding.ivRes.setVisibility(View.GONE);
        } else {
            binding.ivRes.setVisibility(View.VISIBLE);
            binding.ivRes.setBackgroundResource(resId);
        }

        // Zero entries hide both buttons; one sets the confirm text and hides cancel, leaving
        // confirm's visibility to the layout; two put the first on cancel and the second on
        // confirm; null or longer arrays leave the layout defaults.
        if (menu != null) {
            if (menu.length == 0) {
                binding.tvSave.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.GONE);
            } else {
                if (menu.length == 1) {
                    binding.tvSave.setText(menu[0]);
                    binding.tvCancel.setVisibility(View.GONE);
                } else if (menu.length == 2) {
                    binding.tvCancel.setText(menu[0]);
                    binding.tvSave.setText(menu[1]);
                    binding.tvCancel.setVisibility(View.VISIBLE);
                }
            }
        }
    }    
    
    /**
     * Both buttons dismiss before calling back; the clear icon only dismisses, so neither callback
     * runs.
     */
    protected void initListener() {
        binding.tvCancel.setOnClickListener((view)->{
            dismiss();
            if (callBack != null) callBack.onFail();
        });
        binding.tvSave.setOnClickListener((view)->{
            dismiss();
            if (callBack != null) callBack.onSuccess();
        });
        binding.ivClearDialog.setOnClickListener((view)->{
            dismiss();
        });
    }
    
    public void setCallBack(OnCommonTipCenterDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() == null) return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Custom mode removes the dim and the window background, so only the wrapped view shows.
        if (customViewMode) {
            params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            // 居中 + 宽度
            params.gravity = Gravity.CENTER;
            int screenWidth = XunScreenUtils.getScreenWidth(getContext());
            // For example, a 1080 px screen with the default 0.8 ratio gives an 864 px wide
            // window.
            params.width = (int) (screenWidth * mWidthRatio);
        }

        onWindowAttributesChanged(params);
        MyBaseApp.isShowDialog=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyBaseApp.isShowDialog=false;
    }

    public interface OnCommonTipCenterDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
