package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker over a list of texts (the hour and minute wheels of the alarm screen). The
 * chosen text goes to onSelectListener; setMarginAlphaValue sets the unit shown after each text
 * (NumberPicker fades the texts beside the chosen one itself).
 */
public class CustomerPickerView extends NumberPicker {

    private List<String> mDataList = new ArrayList<>();
    private onSelectListener mSelectListener;
    private String mUnit = "";

    public CustomerPickerView(Context context) {
        super(context);
        init();
    }

    public CustomerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mSelectListener != null && newVal < mDataList.size()) {
                    mSelectListener.onSelect(mDataList.get(newVal));
                }
            }
        });
    }

    public void setData(List<String> data) {
        mDataList = data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        setDisplayedValues(withUnit(data));
    }

    /**
     * Chooses the text at this position without calling the listener.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            setValue(selected);
        }
    }

    public void setMarginAlphaValue(float marginAlpha, String unit) {
        mUnit = unit == null ? "" : unit;
        if (!mDataList.isEmpty()) {
            setDisplayedValues(withUnit(mDataList));
        }
    }

    private String[] withUnit(List<String> data) {
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = data.get(i) + mUnit;
        }
        return values;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
