/*
 * Wraps a TextView inside a ScrollView from an inflated layout, so long text scrolls vertically
 * once it passes a pixel height cap; it can also pin the text to a fixed pixel width. The caps
 * come from XML attributes in init, or from setMaxHeight and setMaxWidth later. The height cap is
 * applied in a posted task because it needs the content size after layout. The text setters and
 * scroll helpers all act on the held TextView and ScrollView references.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.evdevan.xunoversea.mibrofit.base.R;

public class VerticalScrollableTextView extends LinearLayout {

    private TextView textView;
    private ScrollView scrollView;
    /**
     * Cap in pixels; 0 or less means no cap, and only a positive value ever changes the scroll
     * view's height.
     */
    private int maxHeight; // 单位是像素
    private int maxWidth;

    public VerticalScrollableTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Attaching to this layout puts the inflated views under it, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_widget_scrollable_text_view, this, true);
        textView = findViewById(R.id.textView);
        scrollView = findViewById(R.id.scrollView);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollableTextView);
        // Missing attributes read as 0, which leaves both caps off.
        maxHeight = ta.getDimensionPixelSize(R.styleable.VerticalScrollableTextView_maxHeight, 0);
        maxWidth = ta.getDimensionPixelSize(R.styleable.VerticalScrollableTextView_maxWidth, 0);
        ta.recycle();

        if (maxHeight > 0) {
            // Measured sizes exist only after a measure pass, so the check runs later from the
            // view's message queue. For example, maxHeight 300 with content measured at 450 sets
            // the scroll view to 300 tall, while content at 200 leaves its height as it was.
            scrollView.post(() -> {
                if (scrollView.getChildAt(0).getMeasuredHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = maxHeight;
                    scrollView.setLayoutParams(params);
                }
            });
            scrollView.setVerticalScrollBarEnabled(true);
        }

        if (maxWidth > 0) {
            // The width is written into the existing params object in place, and setMaxWidth also
            // bounds the text view's measured width to the same number of pixels.
            textView.getLayoutParams().width = maxWidth;
            textView.setMaxWidth(maxWidth);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public TextView getTextView(){
        return this.textView;
    }

    public void setTextView(TextView textView){
        // Replaces only the held reference: the text setters, setMaxWidth and scrollToBottom then
        // act on the new view, while the inflated view stays in the layout.
        this.textView = textView;
    }

    // maxHeight单位是像素
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A value of 0 or less is stored but leaves the current scroll view height untouched.
        if (maxHeight > 0) {
            // This uses the laid-out height, so the check is posted to run after a layout pass.
            scrollView.post(() -> {
            int actualHeight = scrollView.getChildAt(0).getHeight();

            // Unlike the check in init, this branch also restores WRAP_CONTENT, so raising the cap
            // above the content lets the box shrink back to fit. For example, a cap of 300 with
            // content at 200 gives a wrap-sized box.
            if (actualHeight > maxHeight) {
                // 如果内容高度超过设定的最大高度，则限制ScrollView的高度
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = maxHeight;
                scrollView.setLayoutParams(params);
            } else {
                // 如果内容高度没有超过设定的最大高度，则ScrollView的高度设为WRAP_CONTENT
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollView.setLayoutParams(params);
            }
            });
        }
    }

    // maxWidth单位是像素
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        if (maxWidth > 0) {
            textView.getLayoutParams().width = maxWidth;
            textView.setMaxWidth(maxWidth);
        }
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    public void scrollToBottom() {
        // Targets the text view's bottom edge in its parent's coordinates; ScrollView clamps the
        // target to its scroll range, so the view ends at the bottom.
        scrollView.smoothScrollTo(0, textView.getBottom());
    }
}
