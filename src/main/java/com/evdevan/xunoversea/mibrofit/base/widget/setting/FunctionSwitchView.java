/*
 * Builds a settings row by inflating a fixed layout into this ConstraintLayout: a name, an
 * optional description, an optional tip button, an on/off switch image and a divider. XML flags
 * read before inflation set the initial visibility of the description, tip and divider. The switch
 * holds no state of its own; setFctOnOff only picks the image, so callers track the on/off value
 * and react through the listener passed to setSwitchListener. After inflation, a TouchDelegate
 * enlarges the switch's touch area once, after the parent's layout.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * 功能开关视图控件
 * 
 * 这是一个复合控件，包含以下组件：
 * 1. 功能名称文本 (tvFctName) - 显示功能的名称
 * 2. 功能描述文本 (tvFctDesc) - 显示功能的详细描述
 * 3. 提示按钮 (ivTip) - 可点击的帮助/提示按钮
 * 4. 开关按钮 (ivSwitch) - 用于开启/关闭功能
 * 5. 分割线 (ivLine) - 用于分隔不同的功能项
 * 
 * 功能特性：
 * - 支持描述文本的显示/隐藏控制
 * - 支持提示按钮的显示/隐藏控制
 * - 支持分割线的显示/隐藏控制
 * - 支持开关状态切换
 * - 提供丰富的自定义方法
 */
public class FunctionSwitchView extends ConstraintLayout {

    // 从布局中获取的UI组件引用
    private TextView tvFctName;      // 功能名称文本
    private TextView tvFctDesc;      // 功能描述文本
    private ImageView ivIcon;        // 图标（当前未使用）
    private ImageView ivTip;         // 提示按钮
    private ImageView ivSwitch;      // 开关按钮
    private View ivLine;             // 分割线
    private boolean lineVisible;     // 分割线是否可见
    private boolean haveDesc;        // 是否显示描述文本
    private boolean haveTip;         // 是否显示提示按钮

    public FunctionSwitchView(Context context) {
        this(context, null);
    }

    public FunctionSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResourceFromAttrs(context, attrs);
        initView(context);
    }

    /**
     * 从XML属性中获取自定义属性值
     * 
     * @param context 上下文
     * @param attrs 属性集
     * 
     * 支持的自定义属性：
     * - switch_view_line_visible: 分割线是否可见
     * - have_desc: 是否显示描述文本
     * - have_tip: 是否显示提示按钮
     */
    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionSwitchView);
        // When the attributes are absent, the divider and description are shown and the tip is
        // hidden.
        lineVisible = typedArray.getBoolean(R.styleable.FunctionSwitchView_switch_view_line_visible, true);
        haveDesc = typedArray.getBoolean(R.styleable.FunctionSwitchView_have_desc, true);
        haveTip = typedArray.getBoolean(R.styleable.FunctionSwitchView_have_tip, false);
        typedArray.recycle();
    }

    /**
     * 初始化视图组件
     * 
     * @param context 上下文
     * 
     * 初始化步骤：
     * 1. 加载布局文件
     * 2. 获取各个UI组件的引用
     * 3. 将视图添加到ConstraintLayout中
     * 4. 设置组件的可见性
     * 5. 配置约束布局参数
     */
    private void initView(Context context) {
        // Inflated with a null root, so the child has no layout params until addView supplies this
        // layout's defaults, which are then cast and widened to MATCH_PARENT below.
        View view = View.inflate(context, R.layout.base_view_function_switch, null);
        tvFctName = view.findViewById(R.id.tv_function_name);
        tvFctDesc = view.findViewById(R.id.tv_function_desc);
        ivTip = view.findViewById(R.id.iv_tip);
        ivSwitch = view.findViewById(R.id.iv_switch_on_off);
        ivLine = view.findViewById(R.id.iv_line);

        addView(view);
        
        // 根据属性设置组件可见性
        tvFctDesc.setVisibility(haveDesc ? VISIBLE : GONE);
        ivTip.setVisibility(haveTip ? VISIBLE : GONE);
        // A hidden divider is INVISIBLE and keeps its space, here and in setLineVisible.
        ivLine.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
        
        // 设置约束布局参数
        final ConstraintLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);

        // 扩大开关按钮的点击区域
        expandSwitchTouchArea();
    }
    
    /**
     * 扩大开关按钮的点击区域
     * 
     * 通过增加触摸代理的方式，将开关按钮的点击响应区域向外扩大 R.dimen.dp_12
     */
    private void expandSwitchTouchArea() {
        // The delegate is installed on the switch's direct parent, because getHitRect reports
        // coordinates in that parent's space.
        View parent = (View) ivSwitch.getParent();
        // Posted so the hit rect and parent size are read after layout rather than while they are
        // still zero.
        parent.post(() -> {
            final int extraPaddingPx = (int) getResources().getDimension(R.dimen.dp_12);
            final Rect touchRect = new Rect();
            
            // 获取开关按钮的点击区域，并向外扩展
            ivSwitch.getHitRect(touchRect);
            // Negative insets grow the rect: a 48x48 hit rect at (100,10) with 12px extra becomes
            // (88,-2)-(160,70), 72x72, before clipping.
            touchRect.inset(-extraPaddingPx, -extraPaddingPx);
            
            // 确保扩展后的区域不超过父容器
            final Rect parentRect = new Rect();
            parentRect.set(0, 0, parent.getWidth(), parent.getHeight());
            // intersect clips the rect to the parent's bounds and returns false if they do not
            // overlap, and then no delegate is set. The area is computed only once, so later
            // changes to the switch's size or position are not tracked.
            if (touchRect.intersect(parentRect) && !touchRect.isEmpty()) {
                parent.setTouchDelegate(new TouchDelegate(touchRect, ivSwitch));
            }
        });
    }

    /**
     * 获取功能名称TextView引用
     * 
     * @return 功能名称TextView
     */
    public TextView getTvFctName() {
        return tvFctName;
    }

    /**
     * 设置功能名称
     * 
     * @param name 功能名称
     */
    public void setFctName(String name) {
        tvFctName.setText(name);
    }

    /**
     * 设置功能描述文本
     * 
     * @param desc 功能描述
     */
    public void setFctDesc(String desc) {
        tvFctDesc.setText(desc);
    }
    
    /**
     * 设置功能描述文本颜色
     * 
     * @param color 文本颜色
     */
    public void setFctDescColor(int color) {
        tvFctDesc.setTextColor(color);
    }

    /**
     * 设置开关状态
     * 
     * @param isSwitchOn true表示开关开启，false表示开关关闭
     */
    public void setFctOnOff(boolean isSwitchOn) {
        // Only swaps the image; no listener or stored state changes.
        ivSwitch.setImageResource(isSwitchOn ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
    }
    
    /**
     * 设置开关按钮图标
     * 
     * @param resId 图标资源ID
     */
    public void setSwitchDrawable(int resId) {
        ivSwitch.setImageResource(resId);
    }
    
    /**
     * 设置开关按钮可见性
     * 
     * @param visibility 可见性 (VISIBLE, INVISIBLE, GONE)
     */
    public void setSwitchViewState(int visibility) {
        ivSwitch.setVisibility(visibility);
    }
    
    /**
     * 设置开关按钮是否可点击
     * 
     * @param clickable 是否可点击
     */
    public void setSwitchClickable(boolean clickable) {
        // Uses setEnabled, so a disabled switch no longer delivers clicks to its listener,
        // including taps routed through the touch delegate.
        ivSwitch.setEnabled(clickable);
    }

    /**
     * 设置分割线可见性
     * 
     * @param visible 是否可见
     */
    public void setLineVisible(boolean visible) {
        ivLine.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置开关点击监听器
     * 
     * @param listener 点击事件监听器
     */
    public void setSwitchListener(OnClickListener listener) {
        // Taps in the enlarged touch-delegate area also reach this listener.
        ivSwitch.setOnClickListener(listener);
    }

    /**
     * 设置功能描述点击监听器
     * 
     * @param listener 点击事件监听器
     */
    public void setDescListener(OnClickListener listener) {
        tvFctDesc.setOnClickListener(listener);
    }

    /**
     * 设置提示按钮点击监听器
     * 
     * @param listener 点击事件监听器
     */
    public void setTipListener(OnClickListener listener) {
        ivTip.setOnClickListener(listener);
    }

}
