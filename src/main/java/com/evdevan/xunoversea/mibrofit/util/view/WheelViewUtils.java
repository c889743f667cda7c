/*
 * Applies one shared look to a picker wheel and then fills it and selects an item. The focused
 * text gets one color and the other rows another, at size 20 with line spacing 1. The wheel does
 * not wrap and its dividers use a transparent color resource.
 */
package com.evdevan.xunoversea.mibrofit.util.view;

import android.content.Context;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.model.selector.news.picker.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelViewUtils {

    /**
     * wheelview通用设置
     */
    public static void initWheelView(Context context,WheelView wheelView, List<Integer> data,int position){
        wheelView.setTextColorCenter(context.getResources().getColor(R.color.color_focus));
        wheelView.setTextColorOut(context.getResources().getColor(R.color.color_txt_black_60));
        wheelView.setTextSize(20);
        wheelView.setLineSpacingMultiplier(1);//行距
        wheelView.setCyclic(false);
        wheelView.setDividerColor(context.getResources().getColor(R.color.transp));

        // The adapter is set before the current item so that the position indexes into the new
        // data; position should lie within 0 to data.size() - 1.
        wheelView.setAdapter(new ArrayWheelAdapter<>(data));
        wheelView.setCurrentItem(position);
    }


    /**
     * Same setup as initWheelView, but for string items instead of integers.
     */
    public static void initWheelView2(Context context,WheelView wheelView, List<String> data,int position){
        wheelView.setTextColorCenter(context.getResources().getColor(R.color.color_focus));
        wheelView.setTextColorOut(context.getResources().getColor(R.color.color_txt_black_60));
        wheelView.setTextSize(20);
        wheelView.setLineSpacingMultiplier(1);//行距
        wheelView.setCyclic(false);
        wheelView.setDividerColor(context.getResources().getColor(R.color.transp));

        wheelView.setAdapter(new ArrayWheelAdapter<>(data));
        wheelView.setCurrentItem(position);
    }
}
