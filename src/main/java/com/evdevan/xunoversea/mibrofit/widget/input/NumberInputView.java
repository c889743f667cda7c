/*
 * Edit field for a numeric code that passes its full text to an InputChangeListener after each
 * edit. The input type and the length filter are set once in the constructor. The listener can be
 * set or replaced at any time, and edits made while none is set are not reported.
 */
package com.evdevan.xunoversea.mibrofit.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of the six-digit verification code: digits only, at most six, and every change is
 * reported to the InputChangeListener with the whole value.
 */
public class NumberInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private InputChangeListener inputChangeListener;

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters given in XML. Typed or pasted text beyond six characters
        // is cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for setText and for clearing the field; after clearing, the
                // value is an empty string.
                if (inputChangeListener != null) {
                    inputChangeListener.inputChange(s.toString());
                }
            }
        });
    }

    public void setInputChangeListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public interface InputChangeListener {
        void inputChange(String value);
    }
}
