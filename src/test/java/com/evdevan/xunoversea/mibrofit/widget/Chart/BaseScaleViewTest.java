/*
 * Draws the axis of a TYPE_OTHER chart onto a Canvas that only records text, and checks where the
 * x labels land.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scale chart writes each x label under the slot of its value. */
@RunWith(RobolectricTestRunner.class)
public class BaseScaleViewTest {

    @Test
    public void otherAxisFromOneLabelsEverySlotOfItsValue() {
        BaseScaleView view = new BaseScaleView(RuntimeEnvironment.getApplication());
        view.initView(BaseScaleView.TYPE_OTHER, new float[]{1, 2, 3, 4, 5}, new float[]{0, 50, 100});
        // A fixed width of 600 fixes the slot positions in mScaleX; the height is left open.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Map<String, Float> xLabels = new LinkedHashMap<>();
        view.drawAxis(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only the row at textY is kept, so the y labels 0, 50 and 100 drop out; the map
                // keeps draw order.
                if (y == view.textY) xLabels.put(text, x);
            }
        });
        // slots 0..4 hold the values 1..5
        assertEquals("[1, 2, 3, 4, 5]", xLabels.keySet().toString());
        for (int i = 0; i < 5; i++) assertEquals(view.mScaleX[i], xLabels.get(String.valueOf(i + 1)), 0.01f);
    }
}
