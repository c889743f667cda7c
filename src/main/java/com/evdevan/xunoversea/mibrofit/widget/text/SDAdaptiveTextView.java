/*
 * Wraps text to the view's content width by putting in its own line breaks. setAdaptiveText sets
 * the raw text, then adaptiveText reads it back, measures it with the view's paint and returns a
 * copy with extra newlines, which becomes the final text.
 */
package com.evdevan.xunoversea.mibrofit.widget.text;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义控件--按宽度自动换行
 */
public class SDAdaptiveTextView extends AppCompatTextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置自适应文字
     */
    public void setAdaptiveText(String adaptiveStr){
        // The raw string is set first because adaptiveText reads its input from getText(), not
        // from a parameter.
        setText(adaptiveStr);
        setText(adaptiveText(this));
    }

    /**
     * 自动适应TextView的宽度
     * @param textView
     */
    private String adaptiveText(TextView textView){
        //新串
        String newString;
        //读取TextView的内容
        String string = textView.getText().toString();
        // Width is the view width minus horizontal padding, and getWidth() is 0 until the view has
        // been laid out.
        Paint textPaint = textView.getPaint();
        //得到TextView的宽度
        float textWidth = textView.getWidth()-textView.getPaddingLeft()-textView.getPaddingRight();
        //分开/r/n或者只是/n
        String[] arrStrings = string.replaceAll("\r","").split("\n");
        // Dropping \r lets \r\n and \n both split lines, and String.split drops trailing empty
        // pieces, so trailing newlines in the input are lost.
        StringBuilder stringBuilder = new StringBuilder();
        //从分开后的第一段读起
        for (String arrString : arrStrings) {
            //如果首行长度比textWidth小，就可以首行显示
            if (textPaint.measureText(arrString) <= textWidth) {
                stringBuilder.append(arrString);
            } else {
                //如果首行长度比textWidth大，就一格一格试，找到不能超过textWidth的字符串长度
                float lineWidth = 0;
                // Char widths are summed one by one. With width 100 and chars 30 wide, three fit
                // (30, 60, 90) and the fourth reaches 120, so a newline is added and --cnt makes
                // the loop retry that char on the fresh line.
                for (int cnt = 0; cnt != arrString.length(); ++cnt) {
                    char ch = arrString.charAt(cnt);
                    float charWidth = textPaint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    //行首字符即使超宽也要放下，否则会一直换行
                    if (lineWidth <= textWidth || lineWidth == charWidth) {
                        stringBuilder.append(ch);
                    } else {
                        //当前字符超过TextView宽度后，要将字符串结束，并换行。
                        stringBuilder.append("\n");
                        //当前字符将出现在下一行
                        --cnt;
                        //从0开始
                        lineWidth = 0;
                    }
                }
            }
            stringBuilder.append("\n");
        }
        // Each segment ends with a newline and the last one is cut off, so empty input comes back
        // as an empty string.
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        newString = stringBuilder.toString();
        return newString;
    }

}
