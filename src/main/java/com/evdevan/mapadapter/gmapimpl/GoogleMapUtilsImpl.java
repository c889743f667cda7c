/*
 * Gives the map adapter geometry and marker-icon helpers built on the Google Maps SDK and its
 * android-maps-utils library. The area and distance methods convert each XunLatLng to the SDK's
 * LatLng and call SphericalUtil, returning results as float. The marker helper inflates a layout,
 * sets its title and renders the view into a bitmap through transViewToBitmap before wrapping it
 * as a BitmapDescriptor.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.evdevan.mapadapter.R;
import com.evdevan.mapadapter.api.XunMapUtils;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapUtilsImpl implements XunMapUtils {
    @Override
    public float calculateArea(List<XunLatLng> xunLatLngList) {
        List<LatLng> latLngList = new ArrayList<>();
        for (XunLatLng xunLatLng : xunLatLngList) {
            latLngList.add(new LatLng(xunLatLng.latitude, xunLatLng.longitude));
        }
        // SphericalUtil.computeArea treats the points as a closed polygon on Earth's sphere and
        // returns square metres; the double result is narrowed to float.
        return (float) SphericalUtil.computeArea(latLngList);
    }

    @Override
    public float calculateArea(XunLatLng startLatLng, XunLatLng endLatLng) {
        return 0;
    }

    @Override
    public float calculateLineDistance(XunLatLng startLatLng, XunLatLng endLatLng) {
        LatLng latLngA = new LatLng(startLatLng.latitude, startLatLng.longitude);
        LatLng latLngB = new LatLng(endLatLng.latitude, endLatLng.longitude);
        // Great-circle distance in metres between the two points, ignoring altitude.
        return (float) SphericalUtil.computeDistanceBetween(latLngA, latLngB);
    }

    static BitmapDescriptor getMapBitmapDescriptor(Context context, String name, Bitmap drawable) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_marker, null);
        TextView markerTitle = view.findViewById(R.id.marker_title);
        markerTitle.setText(name);
        // The view is rendered as a square whose side comes from XunScreenUtils.dp2px(context,
        // 20).
        Bitmap bitmap1 = transViewToBitmap(view, XunScreenUtils.dp2px(context, 20));
        if (bitmap1 == null) {
            return null;
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap1);
    }

    public static Bitmap transViewToBitmap(View v, int mWidth) {
        // Both dimensions use EXACTLY with the same size, so the measured view is mWidth by mWidth
        // whatever its layout parameters ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY));

        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();

        // ARGB_8888 keeps an alpha channel, so the transparent fill leaves areas the view does not
        // paint see-through on the map.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // layout must follow measure and come before draw, or the view and its children have no
        // bounds and draw nothing.
        v.layout(0, 0, width, height);
        v.draw(canvas);
        return bitmap;
    }
}
