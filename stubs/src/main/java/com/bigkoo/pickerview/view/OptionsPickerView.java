// Stand-in for Android-PickerView's OptionsPickerView: one wheel of options; submit returns the chosen index.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private WheelView wheel;
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.cancelText, builder.submitText, builder.cancelColor, builder.submitColor);
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        wheels.removeAllViews();
        wheel = addWheel(options, null);
        wheel.setCurrentItem(selected);
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        if (wheel != null) wheel.setCurrentItem(option1);
    }

    @Override
    protected void returnData() {
        // The second and third indexes are always 0 and the view is null here, whereas the library
        // reports all three wheels and the clicked view.
        if (builder.listener != null && wheel != null) builder.listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
    }
}
