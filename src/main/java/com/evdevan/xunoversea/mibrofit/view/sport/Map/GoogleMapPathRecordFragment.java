/*
 * Draws a recorded sport route on a Google map held in a child SupportMapFragment. Each pair of
 * neighbouring points becomes its own line, coloured from yellow toward green. Start and end
 * markers are added and the camera is moved to the start. onMapReady and setLocationList both call
 * showMap, which returns early until the map and a non-empty point list are both present, so
 * either may come first. share passes a map snapshot to a callback.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.Interface.OnMapShareCallBack;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;

public class GoogleMapPathRecordFragment extends BaseFragment implements OnMapReadyCallback {
    private GoogleMap mMap = null;
    private List<SportResultModel.ChartBean> locationList = null;

    @Override
    protected int setLayout() {
        return R.layout.fragment_googlemappathrecord;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The map arrives asynchronously; onMapReady runs later with it.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The zoom is set only here; the later animateCamera moves only the centre and keeps this
        // zoom.
        mMap.moveCamera(CameraUpdateFactory
                .zoomTo(16));
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(false);

        mMap.setMyLocationEnabled(false);

        showMap();
    }

    private void showMap(){
        if(mMap==null){
            return;
        }
        if(locationList==null||locationList.isEmpty()){
            return;
        }
        List<LatLng> list = new ArrayList<>();
        for(SportResultModel.ChartBean bean : locationList){
            // x is used as latitude and y as longitude.
            list.add(new LatLng(bean.getX(), bean.getY()));
        }

        int startColor = Color.parseColor("#FFFF00");
        int endColor = Color.parseColor("#00FF00");
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int size = list.size();

        // one coloured segment between each pair of consecutive points
        for(int i=0;i<size;i++){
            if(i+1==size){
                break;
            }
            // Segment i is coloured at fraction i/size, so the last segment stops short of full
            // green; e.g. 3 points give segments at fractions 0 and 1/3.
            int color = (Integer) evaluator.evaluate(i / (float) size, startColor, endColor);
            PolylineOptions options = new PolylineOptions().width(12).color(color);
            options.add(list.get(i));
            options.add(list.get(i+1));
            mMap.addPolyline(options);
        }

        // With a single point no segment is drawn, but both markers are placed on that point.
        mMap.addMarker(new MarkerOptions()
                .position(list.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
        mMap.addMarker(new MarkerOptions()
                .position(list.get(list.size()-1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));

        mMap.animateCamera(CameraUpdateFactory.newLatLng(list.get(0)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the map is cleared, a later setLocationList draws nothing.
        mMap = null;
    }

    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
        showMap();
    }

    public void share(OnMapShareCallBack callBack){
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                callBack.onMapScreenShot(bitmap);
            }
        });
    }
}
