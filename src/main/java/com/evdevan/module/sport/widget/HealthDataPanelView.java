/*
 * Shows up to six health readings, each an icon, title, numeric value and unit, inside a
 * RelativeLayout whose child layout is picked by the view_type attribute. The constructor reads
 * that attribute, and initView inflates one of three layouts and caches the views of all six
 * slots. Callers then use a setText overload to fill icons, titles and units and hide unused
 * slots, and a setValue overload of matching size to write the numbers, with zero shown as "--".
 * The getters read back the displayed text, not the numbers passed in.
 */
package com.evdevan.module.sport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.module.sport.R;

public class HealthDataPanelView extends RelativeLayout {
    public HealthDataPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attribute array must be recycled once read, so viewType is copied out before
        // initView runs; with the one-argument constructor attrs is null and view_type falls back
        // to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HealthDataPanelView);
        int viewType = ta.getInteger(R.styleable.HealthDataPanelView_view_type, 0);
        ta.recycle();
        initView(viewType,context);
    }

    public HealthDataPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataPanelView(Context context) {
        this(context, null);

    }

    /**
     * Slot N has a container (layoutN), which the setText overloads hide, plus an icon, a title, a
     * value and a unit view; all are assigned once in initView.
     */
    private View layout1;
    private ImageView iv1;
    private TextView tvTitle1;
    private TextView tvValue1;
    private TextView tvUnit1;

    private View layout2;
    private ImageView iv2;
    private TextView tvTitle2;
    private TextView tvValue2;
    private TextView tvUnit2;

    private View layout3;
    private ImageView iv3;
    private TextView tvTitle3;
    private TextView tvValue3;
    private TextView tvUnit3;

    private View layout4;
    private ImageView iv4;
    private TextView tvTitle4;
    private TextView tvValue4;
    private TextView tvUnit4;

    private View layout5;
    private ImageView iv5;
    private TextView tvTitle5;
    private TextView tvValue5;
    private TextView tvUnit5;

    private View layout6;
    private ImageView iv6;
    private TextView tvTitle6;
    private TextView tvValue6;
    private TextView tvUnit6;

    /**
     * These two views are assigned only when viewType is 2 and stay null otherwise, so the
     * overloads that touch them need a type-2 panel.
     */
    private View view2Line;
    private TextView tvCenterView;

    private void initView(int viewType, Context context) {
        // The default layout is inflated first and replaced only for types 1 and 2, so any other
        // value keeps it. The child is inflated without a parent and attached by addView at the
        // end.
        View mView = View.inflate(context, R.layout.sport_view_layout_healthdata_panel, null);
        if(viewType == 1){
            mView = View.inflate(context, R.layout.sport_view_layout_healthdata_panel2, null);
        }else if(viewType == 2){
            mView = View.inflate(context, R.layout.sport_view_layout_healthdata_panel3, null);
        }

        // Lookups run on the inflated child before it is attached; an id the chosen layout lacks
        // leaves its field null.
        layout1 = mView.findViewById(R.id.layout1);
        iv1 = (ImageView) mView.findViewById(R.id.iv1);
        tvTitle1 = (TextView) mView.findViewById(R.id.tv_title1);
        tvValue1 = (TextView) mView.findViewById(R.id.tv_value1);
        tvUnit1 = (TextView) mView.findViewById(R.id.tv_unit1);

        layout2 = mView.findViewById(R.id.layout2);
        iv2 = (ImageView) mView.findViewById(R.id.iv2);
        tvTitle2 = (TextView) mView.findViewById(R.id.tv_title2);
        tvValue2 = (TextView) mView.findViewById(R.id.tv_value2);
        tvUnit2 = (TextView) mView.findViewById(R.id.tv_unit2);

        layout3 = mView.findViewById(R.id.layout3);
        iv3 = (ImageView) mView.findViewById(R.id.iv3);
        tvTitle3 = (TextView) mView.findViewById(R.id.tv_title3);
        tvValue3 = (TextView) mView.findViewById(R.id.tv_value3);
        tvUnit3 = (TextView) mView.findViewById(R.id.tv_unit3);

        layout4 = mView.findViewById(R.id.layout4);
        iv4 = (ImageView) mView.findViewById(R.id.iv4);
        tvTitle4 = (TextView) mView.findViewById(R.id.tv_title4);
        tvValue4 = (TextView) mView.findViewById(R.id.tv_value4);
        tvUnit4 = (TextView) mView.findViewById(R.id.tv_unit4);

        layout5 = mView.findViewById(R.id.layout5);
        iv5 = (ImageView) mView.findViewById(R.id.iv5);
        tvTitle5 = (TextView) mView.findViewById(R.id.tv_title5);
        tvValue5 = (TextView) mView.findViewById(R.id.tv_value5);
        tvUnit5 = (TextView) mView.findViewById(R.id.tv_unit5);

        layout6 = mView.findViewById(R.id.layout6);
        iv6 = (ImageView) mView.findViewById(R.id.iv6);
        tvTitle6 = (TextView) mView.findViewById(R.id.tv_title6);
        tvValue6 = (TextView) mView.findViewById(R.id.tv_value6);
        tvUnit6 = (TextView) mView.findViewById(R.id.tv_unit6);
        if(viewType == 2){
            view2Line = mView.findViewById(R.id.view2Line);
            tvCenterView = (TextView) mView.findViewById(R.id.tvCenterView);
        }
        addView(mView);
    }

    /**
     * Two-slot form with one unit shared by both readings. A drawable id of 0 hides the icon, and
     * setBackgroundResource(0) also clears the icon's earlier background.
     */
    public void setText(int leftDrawable, String leftText, int rightDrawable, String rightText, String unit) {
        iv1.setVisibility(leftDrawable == 0 ? View.GONE : View.VISIBLE);
        iv1.setBackgroundResource(leftDrawable);
        tvTitle1.setText(leftText);
        tvUnit1.setText(unit);
        iv2.setVisibility(rightDrawable == 0 ? View.GONE : View.VISIBLE);
        iv2.setBackgroundResource(rightDrawable);
        tvTitle2.setText(rightText);
        tvUnit2.setText(unit);

        // Slots 3 to 6 are hidden, and no method in this class makes a container visible again, so
        // later calls cannot bring these slots back.
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        layout5.setVisibility(View.GONE);
        layout6.setVisibility(View.GONE);
    }

    /**
     * Same as the other two-slot form, except that each slot gets its own unit.
     */
    public void setText(int drawable1, String text1, String unit1, int drawable2, String text2, String unit2) {
        iv1.setVisibility(drawable1 == 0 ? View.GONE : View.VISIBLE);
        iv1.setBackgroundResource(drawable1);
        tvTitle1.setText(text1);
        tvUnit1.setText(unit1);
        iv2.setVisibility(drawable2 == 0 ? View.GONE : View.VISIBLE);
        iv2.setBackgroundResource(drawable2);
        tvTitle2.setText(text2);
        tvUnit2.setText(unit2);

        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        layout5.setVisibility(View.GONE);
        layout6.setVisibility(View.GONE);
    }

    /**
     * Each value follows one rule: 0 (also -0.0) becomes "--", a whole number drops its fraction,
     * and anything else keeps Float formatting, e.g. 0 → "--", 72.0f → "72", 72.5f → "72.5".
     */
    public void setValue(float value1, float value2) {
        tvValue1.setText(String.valueOf(value1 == 0 ? "--" : (value1 == (int) value1 ? String.valueOf((int) value1) : String.valueOf(value1))));
        tvValue2.setText(String.valueOf(value2 == 0 ? "--" : (value2 == (int) value2 ? String.valueOf((int) value2) : String.valueOf(value2))));
    }

    /**
     * Strings are written as given, with no "--" substitution; a null argument goes through
     * String.valueOf(Object) and shows the text "null".
     */
    public void setValue(String value1, String value2) {
        tvValue1.setText(String.valueOf(value1));
        tvValue2.setText(String.valueOf(value2));
    }

    /**
     * Three-slot form. Unlike the two-slot forms it never changes icon visibility, so an icon
     * hidden by an earlier call stays hidden.
     */
    public void setText(int drawable1, String text1, String unit1, int drawable2, String text2, String unit2, int drawable3, String text3, String unit3) {
        iv1.setBackgroundResource(drawable1);
        tvTitle1.setText(text1);
        tvUnit1.setText(unit1);
        iv2.setBackgroundResource(drawable2);
        tvTitle2.setText(text2);
        tvUnit2.setText(unit2);
        iv3.setBackgroundResource(drawable3);
        tvTitle3.setText(text3);
        tvUnit3.setText(unit3);

        layout4.setVisibility(View.GONE);
        layout5.setVisibility(View.GONE);
        layout6.setVisibility(View.GONE);
    }

    public void setValue(float value1, float value2, float value3) {
        tvValue1.setText(String.valueOf(value1 == 0 ? "--" : (value1 == (int) value1 ? String.valueOf((int) value1) : String.valueOf(value1))));
        tvValue2.setText(String.valueOf(value2 == 0 ? "--" : (value2 == (int) value2 ? String.valueOf((int) value2) : String.valueOf(value2))));
        tvValue3.setText(String.valueOf(value3 == 0 ? "--" : (value3 == (int) value3 ? String.valueOf((int) value3) : String.valueOf(value3))));
    }

    /**
     * Four titles share one unit. An icon is replaced only when its id is positive, so 0 or a
     * negative id keeps the slot's current icon. The separator is shown and the centre text
     * hidden, which uses the views bound only for viewType 2.
     */
    public void setText(int drawable1, String text1, int drawable2, String text2, int drawable3, String text3, int drawable4, String text4, String unit) {
        if(drawable1>0)
            iv1.setBackgroundResource(drawable1);
        tvTitle1.setText(text1);
        tvUnit1.setText(unit);
        if(drawable2>0)
            iv2.setBackgroundResource(drawable2);
        tvTitle2.setText(text2);
        tvUnit2.setText(unit);
        if(drawable3>0)
            iv3.setBackgroundResource(drawable3);
        tvTitle3.setText(text3);
        tvUnit3.setText(unit);
        if(drawable4>0)
            iv4.setBackgroundResource(drawable4);
        tvTitle4.setText(text4);
        tvUnit4.setText(unit);

        layout5.setVisibility(View.GONE);
        layout6.setVisibility(View.GONE);
        view2Line.setVisibility(View.VISIBLE);
        tvCenterView.setVisibility(View.GONE);
    }

    /**
     * Four slots, each with its own unit; icons are set without any check and only slots 5 and 6
     * are hidden.
     */
    public void setText(int drawable1, String text1, String unit1, int drawable2, String text2, String unit2, int drawable3, String text3, String unit3, int drawable4, String text4, String unit4) {
        iv1.setBackgroundResource(drawable1);
        tvTitle1.setText(text1);
        tvUnit1.setText(unit1);
        iv2.setBackgroundResource(drawable2);
        tvTitle2.setText(text2);
        tvUnit2.setText(unit2);
        iv3.setBackgroundResource(drawable3);
        tvTitle3.setText(text3);
        tvUnit3.setText(unit3);
        iv4.setBackgroundResource(drawable4);
        tvTitle4.setText(text4);
        tvUnit4.setText(unit4);

        layout5.setVisibility(View.GONE);
        layout6.setVisibility(View.GONE);
    }

    /**
     * The int values print as integers (0 → "--", 120 → "120"), while value3 uses the float rule.
     * In the int lines the ternary yields an Object, so String.valueOf formats the boxed Integer.
     */
    public void setValue(int value1, int value2, float value3, int value4) {
        tvValue1.setText(String.valueOf(value1 == 0 ? "--" : value1));
        tvValue2.setText(String.valueOf(value2 == 0 ? "--" : value2));
        tvValue3.setText(String.valueOf(value3 == 0 ? "--" : (value3 == (int) value3 ? String.valueOf((int) value3) : String.valueOf(value3))));
        tvValue4.setText(String.valueOf(value4 == 0 ? "--" : value4));
    }

    /**
     * Five-slot form. Like the four-title form, it shows view2Line and hides tvCenterView, so it
     * also needs a type-2 panel.
     */
    public void setText(int drawable1, String text1, String unit1, int drawable2, String text2, String unit2, int drawable3, String text3, String unit3, int drawable4, String text4, String unit4, int drawable5, String text5, String unit5) {
        iv1.setBackgroundResource(drawable1);
        tvTitle1.setText(text1);
        tvUnit1.setText(unit1);
        iv2.setBackgroundResource(drawable2);
        tvTitle2.setText(text2);
        tvUnit2.setText(unit2);
        iv3.setBackgroundResource(drawable3);
        tvTitle3.setText(text3);
        tvUnit3.setText(unit3);
        iv4.setBackgroundResource(drawable4);
        tvTitle4.setText(text4);
        tvUnit4.setText(unit4);
        iv5.setBackgroundResource(drawable5);
        tvTitle5.setText(text5);
        tvUnit5.setText(unit5);

        layout6.setVisibility(View.GONE);
        view2Line.setVisibility(View.VISIBLE);
        tvCenterView.setVisibility(View.GONE);
    }

    public void setValue(float value1, float value2, float value3, float value4, float value5) {
        tvValue1.setText(String.valueOf(value1 == 0 ? "--" : (value1 == (int) value1 ? String.valueOf((int) value1) : String.valueOf(value1))));
        tvValue2.setText(String.valueOf(value2 == 0 ? "--" : (value2 == (int) value2 ? String.valueOf((int) value2) : String.valueOf(value2))));
        tvValue3.setText(String.valueOf(value3 == 0 ? "--" : (value3 == (int) value3 ? String.valueOf((int) value3) : String.valueOf(value3))));
        tvValue4.setText(String.valueOf(value4 == 0 ? "--" : (value4 == (int) value4 ? String.valueOf((int) value4) : String.valueOf(value4))));
        tvValue5.setText(String.valueOf(value5 == 0 ? "--" : (value5 == (int) value5 ? String.valueOf((int) value5) : String.valueOf(value5))));
    }

    /**
     * Returns the title last written by a setText overload.
     */
    public String getTitle1() {
        return tvTitle1.getText().toString();
    }

    public String getTitle2() {
        return tvTitle2.getText().toString();
    }

    public String getTitle3() {
        return tvTitle3.getText().toString();
    }

    public String getTitle4() {
        return tvTitle4.getText().toString();
    }

    /**
     * Values come back in display form, so a zero set earlier reads "--" and 72.0f reads "72";
     * callers that parse them must handle "--".
     */
    public String getValue1() {
        return tvValue1.getText().toString();
    }

    public String getValue2() {
        return tvValue2.getText().toString();
    }

    public String getValue3() {
        return tvValue3.getText().toString();
    }

    public String getValue4() {
        return tvValue4.getText().toString();
    }
}
