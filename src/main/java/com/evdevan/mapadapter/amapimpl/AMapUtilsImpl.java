/*
 * Bridges the provider-neutral XunLatLng type to AMap's static utilities: each instance method
 * copies only latitude and longitude into AMap LatLng objects and hands them to AMapUtils for area
 * or straight-line distance. The two static helpers turn Android views into marker images, one by
 * inflating the marker layout and passing it to BitmapDescriptorFactory, the other by measuring,
 * laying out and drawing a view onto a transparent bitmap.
 */
package com.evdevan.mapadapter.amapimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.evdevan.mapadapter.R;
import com.evdevan.mapadapter.api.XunMapUtils;
import com.evdevan.mapadapter.bean.XunLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapUtilsImpl implements XunMapUtils {
    @Override
    public float calculateArea(XunLatLng southwest, XunLatLng northeast) {
        // Altitude, accuracy and the address fields of XunLatLng are dropped; only the two
        // coordinates reach AMap.
        return AMapUtils.calculateArea(new LatLng(southwest.latitude, southwest.longitude),
                new LatLng(northeast.latitude, northeast.longitude));
    }

    @Override
    public float calculateArea(List<XunLatLng> latLngList) {
        List<LatLng> latLngs = new ArrayList<>();
        // A null list throws NullPointerException here, while an empty list is passed on as an
        // empty AMap list.
        for (XunLatLng xunLatLng: latLngList) {
            latLngs.add(new LatLng(xunLatLng.latitude, xunLatLng.longitude));
        }
        return AMapUtils.calculateArea(latLngs);
    }

    @Override
    public float calculateLineDistance(XunLatLng southwest, XunLatLng northeast) {
        return AMapUtils.calculateLineDistance(new LatLng(southwest.latitude, southwest.longitude),
                new LatLng(northeast.latitude, northeast.longitude));
    }

    /**
     * 将布局转化为MarkerOptions需要的BitmapDescriptor对象
     */
    static BitmapDescriptor getMapBitmapDescriptor(Context context, String title, Bitmap bitmap) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_marker, null);
        TextView markerTitle = view.findViewById(R.id.marker_title);
        markerTitle.setText(title);
        return BitmapDescriptorFactory.fromView(view);
    }

    public static Bitmap transViewToBitmap(View view, int width) {
        // Both dimensions get the same EXACTLY spec, so the view is measured as a square: width
        // 120 normally yields a 120 by 120 bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();

        // ARGB_8888 keeps an alpha channel so pixels the view does not paint stay transparent;
        // createBitmap throws if either measured size is zero.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Layout has to come after measure and before draw, otherwise the view and its children
        // have no bounds and nothing is painted.
        view.layout(0, 0, viewWidth, viewHeight);
        view.draw(canvas);

        return bitmap;
    }
}
