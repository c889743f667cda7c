/*
 * Gives the map adapter its Android-side helpers. Straight-line distance comes from
 * Location.distanceBetween, and both area methods return zero. A package-level helper builds
 * marker content by inflating the marker layout, setting its title text and wrapping the view in a
 * ViewProvider.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdevan.mapadapter.R;
import com.evdevan.mapadapter.api.XunMapUtils;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.List;

public class YandexMapUtilsImpl implements XunMapUtils {
    private static final String TAG = "YandexMapUtils";

    @Override
    public float calculateLineDistance(XunLatLng xunLatLng, XunLatLng xunLatLng1) {
        // distanceBetween writes into the array instead of returning a value, and element 0 holds
        // the distance in meters, so one slot is enough.
        float[] results = new float[1];
        Location.distanceBetween(xunLatLng.latitude, xunLatLng.longitude, xunLatLng1.latitude, xunLatLng1.longitude, results);
        return results[0];
    }

    @Override
    public float calculateArea(XunLatLng xunLatLng, XunLatLng xunLatLng1) {
        // Not implemented for Yandex maps
        return 0;
    }

    @Override
    public float calculateArea(List<XunLatLng> list) {
        // Not implemented for Yandex maps
        return 0;
    }
    
    /**
     * 根据标题创建ViewProvider，用于Marker显示
     * @param context 上下文
     * @param title Marker标题
     * @param icon Marker图标（未使用）
     * @return ViewProvider实例
     */
    static ViewProvider getViewProvider(Context context, String title, Bitmap icon) {
        // 从XML加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root attaches the view to no parent, so it stands alone as marker
        // content.
        View markerView = inflater.inflate(R.layout.map_layout_marker, null);
        
        // 设置标题
        TextView titleText = markerView.findViewById(R.id.marker_title);
        // Only the title is shown, and the bitmap argument never reaches the view.
        titleText.setText(title);
        
        ViewProvider viewProvider = new ViewProvider(markerView);
        return viewProvider;
    }
}
