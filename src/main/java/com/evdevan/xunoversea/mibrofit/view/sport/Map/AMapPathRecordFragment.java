/*
 * Draws a recorded sport route on an AMap map view. Points passed to setLocationList are written
 * out as a text track, parsed into coordinates, and shown as a polyline with start and end
 * markers, and the camera is then fitted to the route. Drawing needs both a loaded map and a set
 * point list. onMapLoaded and setLocationList each check the other's state, so whichever runs
 * second calls initLocationList. The fragment forwards its lifecycle calls to the MapView, and
 * share passes a screenshot of the map to a callback.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.Interface.OnMapShareCallBack;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.AMap.MapUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class AMapPathRecordFragment extends BaseFragment implements AMap.OnMapLoadedListener, TraceListener {
    @BindView(R.id.mMapView)
    MapView mMapView;
    private AMap map;
    /**
     * Set once the map finishes loading; setLocationList draws only after this flag is true.
     */
    private boolean isMapLoaded = false;
    private List<SportResultModel.ChartBean> locationList;
    /**
     * Parsed route coordinates; stays null until a list of at least two points has been parsed, a
     * case getBounds checks for.
     */
    private List<LatLng> mOriginLatLngList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_amappathrecord;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The MapView must get onCreate before getMap and before any of its other lifecycle calls.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        map = mMapView.getMap();
        map.setOnMapLoadedListener(this);
        //控制地图样式
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏放大缩小控件
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        if (locationList == null) {
            return;
        }
        initLocationList();
    }

    public void initLocationList(){
        // One timestamp is shared by every point, because the records carry only coordinates.
        long time = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        int size = locationList.size();
        for (int i = 0; i < size; i++) {
            // Each record reads x,y,lbs,time,0.0,0.0, and records are joined by ';' with none
            // after the last; e.g. two points give "x1,y1,lbs,t,0.0,0.0;x2,y2,lbs,t,0.0,0.0".
            sb.append(locationList.get(i).getX()).append(",").append(locationList.get(i).getY()).append(",lbs,").append(time).append(",0.0,0.0");
            if (i + 1 != size)
                sb.append(";");
        }
        // This local list shadows the field; the field still holds the raw records.
        List<TraceLocation> locationList = MapUtil.parseLocations(sb.toString());
        // A path needs a start and an end, so a null result or fewer than two parsed points shows
        // a toast instead of a route.
        if(locationList!=null&&locationList.size()>=2){
            mOriginLatLngList = MapUtil.parseLatLngList(locationList);
            showSportPath();
        }else{
            Talk.showToast("数据太少");
        }
    }

    private void showSportPath(){
        // Nothing here clears earlier markers or lines, so a second call adds to what is already
        // on the map.
        map.addMarker(new MarkerOptions()
                .position(mOriginLatLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
        map.addMarker(new MarkerOptions()
                .position(mOriginLatLngList.get(mOriginLatLngList.size()-1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));

        ArgbEvaluator evaluator = new ArgbEvaluator();
        int startColor = Color.parseColor("#FFFF00");
        int endColor = Color.parseColor("#00FF00");
        List<Integer> colorList = new ArrayList<>();
        int colorsCount = mOriginLatLngList.size();
        for (int i = 0; i < colorsCount; i++) {
            colorList.add((Integer) evaluator.evaluate(i / (float) colorsCount, startColor, endColor));
        }
        // The route is drawn as one green line, 20 px wide, through all points in order.
        map.addPolyline(new PolylineOptions()
                .width(20)
                .color(Color.GREEN)
                .geodesic(true)
                .addAll(mOriginLatLngList));

        // Fits the camera to the route bounds, with 200 px kept clear at left and right, 100 dp at
        // the top and 300 dp at the bottom.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(),
                200, 200, A2BSupport.dp2px(100), A2BSupport.dp2px(300)));

    }

    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    /**
     * Can be called before or after the map loads; the points are kept and drawn only once the map
     * is ready.
     */
    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
        if (!isMapLoaded){
            return;
        }
        initLocationList();
    }

    public void share(OnMapShareCallBack callBack){
        // The one-argument callback forwards the bitmap; the two-argument variant does nothing.
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                callBack.onMapScreenShot(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {

    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {

    }
}
