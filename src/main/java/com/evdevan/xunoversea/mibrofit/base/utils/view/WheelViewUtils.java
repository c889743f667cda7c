/*
 * Applies one shared look to wheel pickers and fills them with values: focus color and 25f text
 * for the centered entry, secondary color and 20f text for the rest, 1.25 line spacing, a
 * transparent divider, non-cyclic scrolling and the Oswald typeface from TypefaceManager. Both
 * methods run the same steps in the same order and differ only in whether the items are Integers
 * or Strings.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.picker.adapter.ArrayWheelAdapter;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;

import java.util.List;

public class WheelViewUtils {
    /**
     * Styling is set first, then the adapter, then setCurrentItem, so the selection index refers
     * to the list just installed; currentItem is an index into list, not a value from it.
     */
    public static void initWheelView(Context context, WheelView wheelView,
                                     List<Integer> list, int currentItem) {
        wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.color_focus));
        wheelView.setTextColorOut(ContextCompat.getColor(context, R.color.color_content_second));
        wheelView.setTextSize(20f);
        wheelView.setTextSizeCenter(25f);
        wheelView.setLineSpacingMultiplier(1.25F);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(ContextCompat.getColor(context, R.color.color_transparent));
        wheelView.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setCurrentItem(currentItem);
    }

    /**
     * String variant of initWheelView; a change to the shared styling has to be made in both
     * methods or the two kinds of picker will look different.
     */
    public static void initWheelView2(Context context, WheelView wheelView,
                                      List<String> list, int currentItem) {
        wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.color_focus));
        wheelView.setTextColorOut(ContextCompat.getColor(context, R.color.color_content_second));
        wheelView.setTextSize(20f);
        wheelView.setTextSizeCenter(25f);
        wheelView.setLineSpacingMultiplier(1.25F);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(ContextCompat.getColor(context, R.color.color_transparent));
        wheelView.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setCurrentItem(currentItem);
    }
}
