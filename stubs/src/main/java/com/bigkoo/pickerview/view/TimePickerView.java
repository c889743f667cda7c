// Stand-in for Android-PickerView's TimePickerView: wheels for the enabled date/time fields; submit returns the chosen Date.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final TimePickerBuilder builder;
    private final WheelView[] columns = new WheelView[6];
    private Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.cancelText, builder.submitText, builder.cancelColor, builder.submitColor);
        this.builder = builder;
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            List<String> values = new ArrayList<>();
            // The day wheel lists 1 to 31 whatever the month, unlike the library, which fits the
            // day wheel to the chosen month; returnData clamps the day instead.
            for (int v = MIN[i]; v <= MAX[i]; v++) values.add(i == 0 ? String.valueOf(v) : String.format("%02d", v));
            columns[i] = addWheel(values, builder.labels == null ? null : builder.labels[i]);
        }
        setDate(date);
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (columns[i] == null) continue;
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            columns[i].setCurrentItem(value - MIN[i]);
        }
    }

    @Override
    protected void returnData() {
        Calendar result = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (columns[i] == null) continue;
            int value = columns[i].getCurrentItem() + MIN[i] - (i == 1 ? 1 : 0);
            if (i == 2) value = Math.min(value, result.getActualMaximum(Calendar.DAY_OF_MONTH));
            result.set(FIELDS[i], value);
        }
        // Passes a null view, whereas the library passes the clicked submit view.
        if (builder.listener != null) builder.listener.onTimeSelect(result.getTime(), null);
    }
}
