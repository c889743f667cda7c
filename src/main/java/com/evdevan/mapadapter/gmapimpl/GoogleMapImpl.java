/*
 * Adapts a Google GoogleMap to the XunMap API. Either createMap overload obtains the map
 * asynchronously from a MapView or MapFragment and stores it in mGoogleMap, and the camera, style,
 * layer-adding and listener methods dereference that field, so they may only be called after the
 * ready callback has fired. Adapter beans such as XunMarker, XunPolyline, XunPolygon, XunCircle
 * and XunGroundOverlay are converted to Google option objects. The created Google object is then
 * written back into the bean so that later update and remove calls can cast it and reach it.
 * Listener setters wrap Google callbacks and translate LatLng and Marker into XunLatLng and id
 * strings.
 */
package com.evdevan.mapadapter.gmapimpl;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.R;
import com.evdevan.mapadapter.api.XunMap;
import com.evdevan.mapadapter.bean.XunCircle;
import com.evdevan.mapadapter.bean.XunGroundOverlay;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunMapScale;
import com.evdevan.mapadapter.bean.XunMarker;
import com.evdevan.mapadapter.bean.XunPolygon;
import com.evdevan.mapadapter.bean.XunPolyline;
import com.evdevan.mapadapter.indoor.MapIndoorInfo;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapImpl implements XunMap {

    private static final String TAG = "GoogleMapImpl";

    /**
     * Null until a createMap ready callback runs; both createMap overloads assign it and most
     * other methods read it.
     */
    private GoogleMap mGoogleMap;

    public GoogleMapImpl() {
    }

    /**
     * Requests the LATEST renderer with no completion callback; any exception is printed and
     * swallowed, so callers get no signal that initialization failed.
     */
    public static void initAppMapManager(Context context) {
        // 应用级地图初始化
        try {
            MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same initialization as initAppMapManager, with the same silent handling of
     * exceptions.
     */
    public static void initActivityMapManager(Context context, String key) {
        // Activity级地图初始化，key参数未使用
        try {
            MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createMap(View mapView, OnMapReadyCallback onMapReadyCallback) {
        // The cast requires a Google MapView; any other View throws ClassCastException here.
        MapView mv = (MapView) mapView;
        mv.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Stored before the caller is notified so the callback can immediately call other
                // methods on this instance.
                mGoogleMap = googleMap;
                onMapReadyCallback.onMapReady(googleMap);
            }
        });
    }

    @Override
    public void createMap(Fragment mapFragment, OnMapReadyCallback onMapReadyCallback, int newBuildDevId) {
        // The cast requires a Google MapFragment, as created by GoogleMapFragmentImpl.
        MapFragment mf = (MapFragment) mapFragment;
        mf.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mGoogleMap = googleMap;
                onMapReadyCallback.onMapReady(googleMap);
            }
        });
    }

    @Override
    public void mapLoad(OnMapLoadListener onMapLoadListener) {
        // GoogleMap keeps a single loaded callback, so a second mapLoad call replaces the first
        // listener.
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                onMapLoadListener.onMapLoaded();
            }
        });
    }

    /**
     * 参数设置
     */
    @Override
    public void uiSetting(Context ctx) {
        //去除指南针图标
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        //去除缩放按钮
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        //禁用双指旋转
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        //禁用双指倾斜
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
        //禁用室内地图楼层选择器
        mGoogleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        //去除地图工具栏
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        //去除我的位置按钮
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Also turns off 3D buildings, which together with the disabled tilt gesture keeps the map
        // flat.
        mGoogleMap.setBuildingsEnabled(false);
    }

    /**
     * 切换是否显示地图文字
     */

    @Override
    public void showMapText(Context context, boolean show) {
        // Each branch loads a raw style resource that replaces the whole current style; the
        // text-on style is the same one customMapStyle applies, so showMapText(true) and
        // customMapStyle have the same effect.
        if (show) {
            mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_custom_style));
        } else {
            mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_custom_style_no_text));
        }
    }

    @Override
    public void customMapStyle(Context context) {
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_custom_style));
    }

    @Override
    public void clearMapStyle() {
        // Null restores Google's default style, undoing customMapStyle, showMapText and hideMap
        // alike.
        mGoogleMap.setMapStyle(null);
    }

    @Override
    public void hideMap(Context context) {
        // Hiding is done purely by styling the base map; markers and shapes stay, and a later
        // showMapText or clearMapStyle call replaces this style.
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context,
                R.raw.google_map_custom_style_hide_map));
    }

    @Override
    public void setAllGesturesEnabled(boolean gd) {
        mGoogleMap.getUiSettings().setAllGesturesEnabled(gd);
    }

    @Override
    public void showMyLocation(Context context, boolean show, Bitmap myLocationBitmap) {
        // The Maps SDK throws SecurityException from setMyLocationEnabled(true) unless location
        // permission has been granted.
        mGoogleMap.setMyLocationEnabled(show);
    }


    /**
     * ----------------------------------------------------------------
     * 地图缩放和缩放动画，所有动画时间以毫秒为单位
     * ----------------------------------------------------------------
     */

    /**
     * 地图放大一级
     */
    @Override
    public void zoomIn(int time) {
        // A null callback means the caller is not told when the animation finishes or is
        // cancelled, for example by stopAnimation.
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn(), time, null);
    }

    /**
     * 地图缩小一级
     */
    @Override
    public void zoomOut(int time) {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut(), time, null);
    }

    /**
     * 地图层级变化动画
     *
     * @param amount 地图层级变化值，负数为缩小，正数为放大
     * @param time   变化动画时间（毫秒）
     */
    @Override
    public void zoomBy(float amount, int time) {
        // Example: amount -2 at zoom 15 animates toward 13; the map clamps the result to its own
        // minimum and maximum zoom.
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomBy(amount), time, null);
    }

    /**
     * 地图缩放等级动画
     *
     * @param zoom   缩放等级值
     * @param time   变化动画时间（毫秒）
     */
    @Override
    public void zoomTo(float zoom, int time) {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(zoom), time, null);
    }

    @Override
    public float getZoom() {
        // Reads the live camera, so during an animation this returns an intermediate zoom rather
        // than the target passed to zoomTo.
        return mGoogleMap.getCameraPosition().zoom;
    }

    /**
     * 地图目标点变化动画
     *
     * @param latLng 地图目标点
     * @param zoom   地图缩放等级
     * @param time   变化动画时间（毫秒）
     */
    @Override
    public void animateCamera(Context ctx, XunLatLng latLng, float zoom, int time) {
        // Only latitude and longitude reach Google; the other XunLatLng fields play no part in
        // camera positioning.
        LatLng newLatLng = new LatLng(latLng.latitude, latLng.longitude);
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, zoom), time, null);
    }

    /**
     * 移动摄像机到最佳展示视角
     *
     * @param context
     * @param latLngList
     * @param time
     */
    @Override
    public void animateCamera(Context context, List<XunLatLng> latLngList, int time, boolean fullMapScreen) {

        // LatLng bounds are built from every point; an empty latLngList makes b.build() throw
        // IllegalStateException. newLatLngBounds with padding also throws if the map view has not
        // been laid out yet.
        LatLngBounds.Builder b = new LatLngBounds.Builder();

        for (XunLatLng xunLatLng : latLngList) {
            LatLng latLng = new LatLng(xunLatLng.latitude, xunLatLng.longitude);
            b.include(latLng);
        }
        //第二个参数padding指的是地图包含范围的边界padding
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), XunScreenUtils.dp2px(context, 75)));
        // The fit to bounds is immediate, and only this extra scroll animates; a positive y scroll
        // moves the camera south, so the fitted points shift upward on screen by 25 dp.
        if (!fullMapScreen) {
            //地图显示在部分屏幕时再向下平移
            mGoogleMap.animateCamera(CameraUpdateFactory.scrollBy(0, XunScreenUtils.dp2px(context, 25)));
        }

    }

    /**
     * ----------------------------------------------------------------
     * 地图图层
     * ----------------------------------------------------------------
     */

    /**
     * 添加Marker
     *
     * @param marker
     * @return 返回XunMarker的Id
     */
    @Override
    public String addMarker(Context context, XunMarker marker) {
        // Position, anchor, z-index, rotation and flatness are copied from the bean, and the icon
        // source depends on whether a title is present.
        LatLng latLng = new LatLng(marker.xunLatLng.latitude, marker.xunLatLng.longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng)
                .anchor(marker.anchorU, marker.anchorV) //Sets the anchor to be at a particular point in the marker image.设定overlay的锚点
                .zIndex(marker.zIndex)
                .rotation(marker.rotateAngle)
                .flat(marker.isFlat); //Sets whether this marker should be flat against the map true or a billboard facing the camera false.
        // Without a title the bitmap is used as is. With one, GoogleMapUtilsImpl builds the
        // descriptor, and if that yields null then no marker is added, null is returned and the
        // bean's mapMarker is left untouched.
        if (TextUtils.isEmpty(marker.title)) {
            options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory
                    .fromBitmap(marker.bitmap));
            // Sets the icon to use for the default marker image
        } else {
            BitmapDescriptor descriptor = GoogleMapUtilsImpl.getMapBitmapDescriptor(context, marker.title, marker.bitmap);
            if (descriptor == null) {
                return null;
            }
            options.icon(descriptor);
        }

        // The Google Marker and its id are stored on the bean so that updateMarker,
        // updateMarkerPosition and removeMarker can reach it; setOnMarkerClickListener reports
        // this same id.
        Marker m = mGoogleMap.addMarker(options);
        marker.mapMarker = m;
        marker.mapMarkerId = m.getId();
        return m.getId();
    }

    /**
     * 依次添加Marker列表
     *
     * @param markers Marker列表
     */
    @Override
    public List<String> addMarkers(Context context, List<XunMarker> markers) {
        List<String> ids = new ArrayList<>();
        for (XunMarker marker : markers) {
            // Null ids from markers that could not be added are kept, so ids stays index-aligned
            // with markers.
            String markerId = addMarker(context, marker);
            ids.add(markerId);
        }

        return ids;
    }

    /**
     * 更新Markers
     */
    @Override
    public void updateMarker(Context context, XunMarker xunMarker) {
        // Acts only on a marker already added. Unlike addMarker, the icon goes through
        // GoogleMapUtilsImpl whether or not title is empty, and if that fails nothing is updated.
        if (xunMarker != null && xunMarker.mapMarker != null) {
            BitmapDescriptor descriptor = GoogleMapUtilsImpl.getMapBitmapDescriptor(context, xunMarker.title, xunMarker.bitmap);
            if (descriptor == null) {
                return;
            }
            List<BitmapDescriptor> bitmapDescriptorList = new ArrayList<>();
            bitmapDescriptorList.add(descriptor);
            Marker rawMarker = ((Marker) xunMarker.mapMarker);
            rawMarker.setPosition(
                    new LatLng(xunMarker.xunLatLng.latitude, xunMarker.xunLatLng.longitude));
            rawMarker.setAnchor(xunMarker.anchorU, xunMarker.anchorV);
            rawMarker.setZIndex(xunMarker.zIndex);
            rawMarker.setIcon(descriptor);
            rawMarker.setRotation(xunMarker.rotateAngle);

            // This class never assigns mapCircleMarker except to clear it. When present, the
            // circle follows the marker's centre and takes the marker's z-index truncated to int,
            // so 2.7 becomes 2.
            Circle circle = (Circle) xunMarker.mapCircleMarker;
            if (circle != null) {
                circle.setCenter(new LatLng(xunMarker.xunLatLng.latitude, xunMarker.xunLatLng.longitude));
                circle.setZIndex((int) xunMarker.zIndex);
            }

        }
    }

    /**
     * 更新Marker位置
     */
    @Override
    public void updateMarkerPosition(Context context, XunMarker xunMarker, XunLatLng xunLatLng) {
        // Moves only the marker; unlike updateMarker, any mapCircleMarker and the bean's own
        // xunLatLng stay where they were.
        if (xunMarker != null && xunMarker.mapMarker != null) {
            ((Marker) xunMarker.mapMarker).setPosition(new LatLng(xunLatLng.latitude, xunLatLng.longitude));
        }
    }

    /**
     * 追加polyline的点
     *
     * @param xunPolyline
     * @param latLng
     */
    @Override
    public void addPolylinePoint(Context context, XunPolyline xunPolyline, XunLatLng latLng) {
        // The point is appended to the bean's list first, and then the full list is rebuilt and
        // set, because Polyline.setPoints replaces every point. The cost therefore grows with the
        // length of the track.
        if (xunPolyline != null && xunPolyline.mapPolyline != null) {
            Polyline polyline = (Polyline) xunPolyline.mapPolyline;
            xunPolyline.xunLatLngList.add(latLng);
            List<LatLng> points = new ArrayList<>();
            for (XunLatLng innerLatLng : xunPolyline.xunLatLngList) {
                points.add(new LatLng(innerLatLng.latitude, innerLatLng.longitude));
            }
            polyline.setPoints(points);
        }
    }

    /**
     * 移除Marker
     *
     * @param xunMarker XunMarker绘制对象
     */
    @Override
    public void removeMarker(XunMarker xunMarker) {
        if (xunMarker != null && xunMarker.mapMarker != null) {
            ((Marker) xunMarker.mapMarker).remove();
            if (xunMarker.mapCircleMarker != null) {
                ((Circle) xunMarker.mapCircleMarker).remove();
            }
            // Clearing the references makes a repeated removal a no-op, and makes updateMarker
            // skip this bean.
            xunMarker.mapMarker = null;
            xunMarker.mapCircleMarker = null;
        }
    }

    /**
     * 添加折线（轨迹）
     *
     * @param xunPolyline
     */
    @Override
    public void addPolyline(XunPolyline xunPolyline) {
        // 添加轨迹线
        List<LatLng> points = new ArrayList<>();
        for (XunLatLng latLng : xunPolyline.xunLatLngList) {
            points.add(new LatLng(latLng.latitude, latLng.longitude));
        }

        // color() takes an ARGB int, so colorId must already hold a resolved color. The width is
        // scaled to 4/5, so 10 becomes 8 px, and updatePolyline applies the same factor.
        Polyline polyline = mGoogleMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(xunPolyline.colorId)
                .width(xunPolyline.width * 4.0f / 5)
                .zIndex(xunPolyline.zIndex));
        // Stored so that addPolylinePoint, updatePolyline and removePolyline can cast it back to a
        // Polyline.
        xunPolyline.mapPolyline = polyline;
    }

    /**
     * 移除折线对象
     *
     * @param xunPolyline
     */
    @Override
    public void removePolyline(XunPolyline xunPolyline) {
        if (xunPolyline != null && xunPolyline.mapPolyline != null) {
            ((Polyline) xunPolyline.mapPolyline).remove();
            xunPolyline.mapPolyline = null;
        }
    }

    /**
     * 添加多边形
     *
     * @param xunPolygon
     */
    @Override
    public void addPolygon(XunPolygon xunPolygon) {

        List<LatLng> points = new ArrayList<>();
        for (XunLatLng latLng : xunPolygon.xunLatLngList) {
            points.add(new LatLng(latLng.latitude, latLng.longitude));
        }

        // Both colors are passed straight through as ARGB ints, and strokeWidth is in screen
        // pixels.
        PolygonOptions options = new PolygonOptions()
                .addAll(points)
                .fillColor(xunPolygon.fillColorId)
                .strokeColor(xunPolygon.strokeColorId)
                .strokeWidth(xunPolygon.strokeWidth);
        Polygon polygon = mGoogleMap.addPolygon(options);
        xunPolygon.polygon = polygon;

    }

    @Override
    public void removePolygon(XunPolygon xunPolygon) {
        if (xunPolygon != null && xunPolygon.xunLatLngList != null && xunPolygon.polygon != null) {
            ((Polygon) xunPolygon.polygon).remove();
            // Clearing the reference makes a second removePolygon call a no-op.
            xunPolygon.polygon = null;
        }
    }

    /**
     * 添加圆形区域
     *
     * @param xunCircle
     */
    @Override
    public void addCircle(XunCircle xunCircle) {
        LatLng latLng = new LatLng(xunCircle.xunLatLng.latitude, xunCircle.xunLatLng.longitude);
        // The radius is in meters and the stroke in pixels, and the colors must already be ARGB
        // ints.
        CircleOptions options = new CircleOptions()
                .center(latLng)
                .fillColor(xunCircle.fillColorId)
                .strokeWidth(xunCircle.strokeWidth)
                //strokeWidth单位像素
                .strokeColor(xunCircle.strokeColorId)
                .radius(xunCircle.radius); //以米为单位
        Circle circle = mGoogleMap.addCircle(options);
        // The update methods below cast this field back to a Circle, and do nothing while it is
        // null.
        xunCircle.mapCircle = circle;
    }

    @Override
    public void updateCirclePosition(Context context, XunCircle xunGeofenceCircle, XunLatLng center) {
        // Only the drawn circle moves; the bean's xunLatLng keeps its old centre.
        if (xunGeofenceCircle != null && xunGeofenceCircle.mapCircle != null) {
            ((Circle) xunGeofenceCircle.mapCircle).setCenter(new LatLng(center.latitude, center.longitude));
            //设置该对象的经纬度，使生成圆的圆心为该对象位置
        }
    }

    @Override
    public void updateCircleRadius(Context context, XunCircle xunGeofenceCircle, int radius) {
        if (xunGeofenceCircle != null && xunGeofenceCircle.mapCircle != null) {
            // Keeps the bean's radius and the drawn circle in step, unlike updateCirclePosition,
            // which touches only the drawn circle.
            xunGeofenceCircle.setRadius(radius);
            ((Circle) xunGeofenceCircle.mapCircle).setRadius(radius);
            //设置该对象的半径
        }
    }

    /**
     * google地图 添加 groundOverlay ，以使地图变成灰图
     **/
    @Override
    public void addGroundOverlay(Context context, XunGroundOverlay xunGroundOverlay) {
        int width = XunScreenUtils.getScreenWidth(context);
        int height = XunScreenUtils.getScreenHeight(context);
        //根据屏幕坐标计算经纬度
        LatLng mapCenter = mGoogleMap.getProjection().fromScreenLocation(new Point(width / 2, height / 2));

        // The image is stretched over exactly the area visible at this moment, so it covers the
        // screen only while the camera stays put; the gesture lock below stops users from panning
        // away.
        VisibleRegion vRegion = mGoogleMap.getProjection().getVisibleRegion();
        //图片铺满当前可见区域的矩形边界
        LatLngBounds latLngBounds = vRegion.latLngBounds;

        // transparency(0) makes the image fully opaque, hiding the tiles beneath.
        GroundOverlayOptions options = new GroundOverlayOptions().transparency(0)
                .zIndex(xunGroundOverlay.zIndex)
                .image(BitmapDescriptorFactory
                        .fromResource(R.mipmap.bg_ground_overlay))
                .visible(true)
                .positionFromBounds(latLngBounds);

        GroundOverlay groundOverlay = mGoogleMap.addGroundOverlay(options);
        xunGroundOverlay.mapGroundOverlay = groundOverlay;

        //禁用地图手势
        mGoogleMap.getUiSettings().setAllGesturesEnabled(false);

        // Labels are hidden as well; removeGroundOverlay reverses both the gesture lock and this
        // style.
        showMapText(context, false);
    }


    /**
     * 移除 GroundOverlays
     **/
    @Override
    public void removeGroundOverlay(Context context, XunGroundOverlay xunGroundOverlay) {
        if (xunGroundOverlay != null && xunGroundOverlay.mapGroundOverlay != null) {
            ((GroundOverlay) xunGroundOverlay.mapGroundOverlay).remove();
            xunGroundOverlay.mapGroundOverlay = null;
        }
        //恢复地图手势
        mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
        // Gestures and the text style are restored even when there was no overlay to remove, and
        // the text-on style replaces whatever style was active before addGroundOverlay.
        showMapText(context, true);
    }

    @Override
    public void clear() {
        // Removes every marker, shape and overlay from the map, but the beans keep their map
        // fields because nothing resets them here.
        mGoogleMap.clear();
    }

    @Override
    public void snapShot(OnMapScreenShotListener mapScreenShotListener) {
        // Google delivers the Bitmap asynchronously, and the method reference forwards it
        // unchanged to onScreenShot.
        mGoogleMap.snapshot(mapScreenShotListener::onScreenShot);
    }

    @Override
    public void setMapType(MapConstant.MapType mapType) {
        // Any other MapType value falls back to the normal map, and a null mapType throws
        // NullPointerException in the switch.
        switch (mapType) {
            case MAP_TYPE_NORMAL:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case MAP_TYPE_SATELLITE:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            default:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    /**
     * -----------------------------
     * 地图事件
     * -----------------------------
     **/
    @Override
    public void setOnMapClickListener(OnMapClickListener mapClickListener) {
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A click supplies only coordinates, so the remaining XunLatLng fields are filled
                // with 0, an empty country name and 0 accuracy.
                XunLatLng xunLatLng = new XunLatLng(latLng.latitude, latLng.longitude, 0, "", 0f);
                mapClickListener.onMapClick(xunLatLng);
            }
        });
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so Google skips its default camera move and
                // info window.
                return markerClickListener.onMarkerClick(marker.getId());
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        //已过时,建议使用onCameraIdle
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Called repeatedly while the camera moves, with the current zoom and target;
                // setMapMoveListener instead notifies once, when motion stops.
                onCameraChangeListener.onCameraChange(cameraPosition.zoom, cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }

    /**
     * ---------------------------
     * 室内地图
     * ---------------------------
     */
    @Override
    public void setOnIndoorMapListener(OnIndoorMapListener listener) {
        mGoogleMap.setOnIndoorStateChangeListener(new GoogleMap.OnIndoorStateChangeListener() {
            @Override
            public void onIndoorBuildingFocused() {
            }

            @Override
            public void onIndoorLevelActivated(IndoorBuilding indoorBuilding) {
            }
        });
    }

    @Override
    public void setIndoorMapFloor(MapIndoorInfo buildingFloor) {
    }

    @Override
    public void setLoadOfflineData(boolean isLoad) {
    }

    /**
     * -------------------------------------------
     * 地图比例尺
     * -------------------------------------------
     */

    @Override
    public XunMapScale getMapScaleParams(float zoom) {
        return null;
    }

    @Override
    public XunLatLng fromScreenLocation(Point point) {
        // Uses the current projection, so the same point maps to different coordinates after the
        // camera moves.
        LatLng latLng = mGoogleMap.getProjection().fromScreenLocation(point);
        return new XunLatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public Point location2Screen(XunLatLng latLng) {
        // Coordinates outside the view still convert, and can give negative or out-of-view pixel
        // values.
        return mGoogleMap.getProjection().toScreenLocation(new LatLng(latLng.latitude, latLng.longitude));
    }

    @Override
    public void moveCamera(Context context, XunLatLng latLng, float zoom) {
        // Immediate counterpart of animateCamera with a single target and zoom.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), zoom));
    }

    @Override
    public void scrollMapByPixels(Context context, float deltaX, float deltaY) {
        // Deltas are in pixels; positive x moves the camera right and positive y moves it down.
        mGoogleMap.moveCamera(CameraUpdateFactory.scrollBy(deltaX, deltaY));
    }

    @Override
    public void zoomByAtScreenPoint(Context context, float zoom, Point point) {
        // zoom is a change, not a target level, applied so that the given screen point stays
        // fixed; for example, 1 doubles the scale around that point.
        mGoogleMap.moveCamera(CameraUpdateFactory.zoomBy(zoom, point));
    }

    @Override
    public void stopAnimation() {
        mGoogleMap.stopAnimation();
    }

    @Override
    public void updatePolyline(XunPolyline xunPolyline) {
        // Takes the bean's list as already edited and rebuilds the whole line. Color and z-index
        // keep the values set by addPolyline, while the width is rescaled by 4/5 again.
        if (xunPolyline == null || xunPolyline.mapPolyline == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (XunLatLng latLng : xunPolyline.xunLatLngList) {
            points.add(new LatLng(latLng.latitude, latLng.longitude));
        }
        Polyline polyline = (Polyline) xunPolyline.mapPolyline;
        polyline.setPoints(points);
        polyline.setWidth(xunPolyline.width * 4.0f / 5);
    }

    @Override
    public void setMapMoveListener(OnMapMoveListener mapMoveListener) {
        // Idle fires once after each camera movement, whether it came from a gesture,
        // animateCamera or moveCamera, and replaces any earlier idle listener.
        mGoogleMap.setOnCameraIdleListener(mapMoveListener::onMapMoveFinished);
    }

    /** Google's map reports no raw touches. */
    @Override
    public void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) {
    }
}
