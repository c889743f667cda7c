/*
 * Shows up to six labeled readings, each slot made of an icon, a title, a value and a unit. The
 * constructor reads a type attribute to pick one of three layouts, inflates it and caches every
 * slot's views, so each layout has to define the ids of all six slots. Callers first use a setText
 * overload, which fills icons, titles and units for the first two, three, four or six slots and
 * hides unused slot containers, then a setValue overload to fill the values. The getters read back
 * the text currently shown.
 */
package com.evdevan.xunoversea.mibrofit.widget.health;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;

public class HealthDataPanelView extends RelativeLayout {
    /**
     * Containers for slots 1 to 6; the setText overloads hide unused ones, but no method here
     * makes one visible again.
     */
    private View layout1, layout2, layout3, layout4, layout5, layout6;

    private ImageView iv1, iv2, iv3, iv4, iv5, iv6;

    private TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6;

    private TextView tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6;

    private TextView tvUnit1, tvUnit2, tvUnit3, tvUnit4, tvUnit5, tvUnit6;

    
    public HealthDataPanelView(Context context) {
        this(context, null);
    }

    public HealthDataPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HealthDataPanelView);
        // Index 0 of the styleable; reads 0 when the attribute is absent.
        int type = typedArray.getInteger(0, 0);
        typedArray.recycle();
        initView(type, context);
    }

    private void initView(int type, Context context) {
        View view = View.inflate(context, R.layout.view_layout_healthdata_panel, null);
        // Types 1 and 2 replace the default layout; any other value, including 0, keeps
        // view_layout_healthdata_panel.
        if (type == 1) {
            view = View.inflate(context, R.layout.view_layout_healthdata_panel2, null);
        } else if (type == 2) {
            view = View.inflate(context, R.layout.view_layout_healthdata_panel3, null);
        }
        // findViewById returns null for an id the chosen layout lacks, and any setter touching
        // that field would then throw.
        layout1 = view.findViewById(R.id.layout1);
        iv1 = (ImageView) view.findViewById(R.id.iv1);
        tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
        tvValue1 = (TextView) view.findViewById(R.id.tv_value1);
        tvUnit1 = (TextView) view.findViewById(R.id.tv_unit1);

        layout2 = view.findViewById(R.id.layout2);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
        tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
        tvValue2 = (TextView) view.findViewById(R.id.tv_value2);
        tvUnit2 = (TextView) view.findViewById(R.id.tv_unit2);


        layout3 = view.findViewById(R.id.layout3);
        iv3 = (ImageView) view.findViewById(R.id.iv3);
        tvTitle3 = (TextView) view.findViewById(R.id.tv_title3);
        tvValue3 = (TextView) view.findViewById(R.id.tv_value3);
        tvUnit3 = (TextView) view.findViewById(R.id.tv_unit3);


        layout4 = view.findViewById(R.id.layout4);
        iv4 = (ImageView) view.findViewById(R.id.iv4);
        tvTitle4 = (TextView) view.findViewById(R.id.tv_title4);
        tvValue4 = (TextView) view.findViewById(R.id.tv_value4);
        tvUnit4 = (TextView) view.findViewById(R.id.tv_unit4);


        layout5 = view.findViewById(R.id.layout5);
        iv5 = (ImageView) view.findViewById(R.id.iv5);
        tvTitle5 = (TextView) view.findViewById(R.id.tv_title5);
        tvValue5 = (TextView) view.findViewById(R.id.tv_value5);
        tvUnit5 = (TextView) view.findViewById(R.id.tv_unit5);


        layout6 = view.findViewById(R.id.layout6);
        iv6 = (ImageView) view.findViewById(R.id.iv6);
        tvTitle6 = (TextView) view.findViewById(R.id.tv_title6);
        tvValue6 = (TextView) view.findViewById(R.id.tv_value6);
        tvUnit6 = (TextView) view.findViewById(R.id.tv_unit6);

        // Added without explicit params, so the inflated tree gets RelativeLayout's default
        // wrap-content size.
        addView(view);
    }

    /**
     * Two-slot form where both readings share one unit; a resource id of 0 hides that icon, any
     * other id shows it with the resource as background.
     */
    public void setText(int resId1, String title1,
                        int resId2, String title2,
                        String unit) {

        iv1.setVisibility(resId1 == 0 ? GONE : VISIBLE);
        iv1.setBackgroundResource(resId1);
        tvTitle1.setText(title1);
        tvUnit1.setText(unit);

        iv2.setVisibility(resId2 == 0 ? GONE : VISIBLE);
        iv2.setBackgroundResource(resId2);
        tvTitle2.setText(title2);
        tvUnit2.setText(unit);

        // Slots 3 to 6 are hidden so only two readings take space.
        layout3.setVisibility(GONE);
        layout4.setVisibility(GONE);
        layout5.setVisibility(GONE);
        layout6.setVisibility(GONE);
    }

    /**
     * Same as the shared-unit two-slot form, but each slot gets its own unit.
     */
    public void setText(int resId1, String title1, String unit1,
                        int resId2, String title2, String unit2) {
        iv1.setVisibility(resId1 == 0 ? GONE : VISIBLE);
        iv1.setBackgroundResource(resId1);
        tvTitle1.setText(title1);
        tvUnit1.setText(unit1);

        iv2.setVisibility(resId2 == 0 ? GONE : VISIBLE);
        iv2.setBackgroundResource(resId2);
        tvTitle2.setText(title2);
        tvUnit2.setText(unit2);

        layout3.setVisibility(GONE);
        layout4.setVisibility(GONE);
        layout5.setVisibility(GONE);
        layout6.setVisibility(GONE);
    }

    /**
     * Each value shows "--" when it is 0 (also -0.0), the integer form when it has no fraction,
     * and the float text otherwise: 72.0 shows "72", 36.5 shows "36.5". A value past the int range
     * fails the whole-number test because the cast saturates, so 3.0E9f shows "3.0E9".
     */
    public void setValue(float value1,float value2){
        tvValue1.setText(value1 == 0 ? "--" : (int) value1 == value1 ? String.valueOf((int)value1) : String.valueOf(value1));
        tvValue2.setText(value2 == 0 ? "--" : (int) value2 == value2 ? String.valueOf((int)value2) : String.valueOf(value2));
    }

    /**
     * Values are shown unchanged with no "--" substitution; a null argument goes through
     * String.valueOf(Object) and shows the text "null".
     */
    public void setValue(String value1,String value2){
        tvValue1.setText(String.valueOf(value1));
        tvValue2.setText(String.valueOf(value2));
    }

    /**
     * Unlike the two-slot forms, this and the larger overloads never change icon visibility, so an
     * icon hidden earlier by a zero id stays hidden even when given a nonzero id.
     */
    public void setText(int resId1, String title1, String unit1,
                        int resId2, String title2, String unit2,
                        int resId3, String title3, String unit3) {

        iv1.setBackgroundResource(resId1);
        tvTitle1.setText(title1);
        tvUnit1.setText(unit1);

        iv2.setBackgroundResource(resId2);
        tvTitle2.setText(title2);
        tvUnit2.setText(unit2);

        iv3.setBackgroundResource(resId3);
        tvTitle3.setText(title3);
        tvUnit3.setText(unit3);

        // Only slots 4 to 6 are hidden; slot 3 is left as it was, so after a two-slot call it is
        // still hidden.
        layout4.setVisibility(GONE);
        layout5.setVisibility(GONE);
        layout6.setVisibility(GONE);
    }

    /**
     * Same formatting rule as the two-value float setValue, applied to three slots.
     */
    public void setValue(float value1,float value2,float value3){
        tvValue1.setText(value1 == 0 ? "--" : (int) value1 == value1 ? String.valueOf((int)value1) : String.valueOf(value1));
        tvValue2.setText(value2 == 0 ? "--" : (int) value2 == value2 ? String.valueOf((int)value2) : String.valueOf(value2));
        tvValue3.setText(value3 == 0 ? "--" : (int) value3 == value3 ? String.valueOf((int)value3) : String.valueOf(value3));
    }

    /**
     * Four-slot form with one unit shared by all slots; slots 5 and 6 are hidden.
     */
    public void setText(int resId1, String title1,
                        int resId2, String title2,
                        int resId3, String title3,
                        int resId4, String title4,
                        String unit) {

        iv1.setBackgroundResource(resId1);
        tvTitle1.setText(title1);
        tvUnit1.setText(unit);

        iv2.setBackgroundResource(resId2);
        tvTitle2.setText(title2);
        tvUnit2.setText(unit);

        iv3.setBackgroundResource(resId3);
        tvTitle3.setText(title3);
        tvUnit3.setText(unit);

        iv4.setBackgroundResource(resId4);
        tvTitle4.setText(title4);
        tvUnit4.setText(unit);

        layout5.setVisibility(GONE);
        layout6.setVisibility(GONE);

    }

    /**
     * Four-slot form with a unit per slot; slots 5 and 6 are hidden as in the shared-unit form.
     */
    public void setText(int resId1, String title1, String unit1,
                        int resId2, String title2, String unit2,
                        int resId3, String title3, String unit3,
                        int resId4, String title4, String unit4) {

        iv1.setBackgroundResource(resId1);
        tvTitle1.setText(title1);
        tvUnit1.setText(unit1);

        iv2.setBackgroundResource(resId2);
        tvTitle2.setText(title2);
        tvUnit2.setText(unit2);

        iv3.setBackgroundResource(resId3);
        tvTitle3.setText(title3);
        tvUnit3.setText(unit3);

        iv4.setBackgroundResource(resId4);
        tvTitle4.setText(title4);
        tvUnit4.setText(unit4);

        layout5.setVisibility(GONE);
        layout6.setVisibility(GONE);
    }

    /**
     * Integer slots show "--" for 0 and the plain number otherwise; the third slot uses the float
     * rule, so 7.50f shows "7.5" and 8.0f shows "8".
     */
    public void setValue(int value1,int value2,float value3,int value4){
        tvValue1.setText(value1 == 0 ? "--" : String.valueOf(value1));
        tvValue2.setText(value2 == 0 ? "--" : String.valueOf(value2));
        tvValue3.setText(value3 == 0 ? "--" : (int) value3 == value3 ? String.valueOf((int)value3) : String.valueOf(value3));
        tvValue4.setText(value4 == 0 ? "--" : String.valueOf(value4));
    }

    /**
     * Six-slot form; it hides nothing and does not re-show containers hidden by an earlier,
     * shorter call.
     */
    public void setText(int resId1, String title1, String unit1,
                        int resId2, String title2, String unit2,
                        int resId3, String title3, String unit3,
                        int resId4, String title4, String unit4,
                        int resId5, String title5, String unit5,
                        int resId6, String title6, String unit6) {

        iv1.setBackgroundResource(resId1);
        tvTitle1.setText(title1);
        tvUnit1.setText(unit1);

        iv2.setBackgroundResource(resId2);
        tvTitle2.setText(title2);
        tvUnit2.setText(unit2);

        iv3.setBackgroundResource(resId3);
        tvTitle3.setText(title3);
        tvUnit3.setText(unit3);

        iv4.setBackgroundResource(resId4);
        tvTitle4.setText(title4);
        tvUnit4.setText(unit4);

        iv5.setBackgroundResource(resId5);
        tvTitle5.setText(title5);
        tvUnit5.setText(unit5);

        iv6.setBackgroundResource(resId6);
        tvTitle6.setText(title6);
        tvUnit6.setText(unit6);
    }

    /**
     * Applies the float rule from the two-value setValue to all six slots.
     */
    public void setValue(float value1,float value2,float value3,float value4,float value5,float value6){

        tvValue1.setText(value1 == 0 ? "--" : (int) value1 == value1 ? String.valueOf((int)value1) : String.valueOf(value1));
        tvValue2.setText(value2 == 0 ? "--" : (int) value2 == value2 ? String.valueOf((int)value2) : String.valueOf(value2));
        tvValue3.setText(value3 == 0 ? "--" : (int) value3 == value3 ? String.valueOf((int)value3) : String.valueOf(value3));
        tvValue4.setText(value4 == 0 ? "--" : (int) value4 == value4 ? String.valueOf((int)value4) : String.valueOf(value4));
        tvValue5.setText(value5 == 0 ? "--" : (int) value5 == value5 ? String.valueOf((int)value5) : String.valueOf(value5));
        tvValue6.setText(value6 == 0 ? "--" : (int) value6 == value6 ? String.valueOf((int)value6) : String.valueOf(value6));

    }
    

    /**
     * Getters return the text now displayed, not the number passed in, so a value set to 0 reads
     * back as "--" and 72.0 as "72"; only slots 1 to 4 have getters.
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
