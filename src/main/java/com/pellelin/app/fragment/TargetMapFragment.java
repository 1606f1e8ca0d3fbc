/*
 * Shows a Baidu map centred at zoom 15 on one fixed point, marked with the icon_gcoding drawable,
 * with the zoom buttons and compass hidden. The MapView's pause, resume and destroy are forwarded
 * from the matching fragment lifecycle calls, as the map SDK's view expects. The map is built once
 * in onCreateView and only used again in onDestroy.
 */
package com.pellelin.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.pellelin.app.AppFragment;
import com.pellelin.app.R;

public class TargetMapFragment extends AppFragment {

    private View rootView;
    private MapView mapView;
    private BaiduMap baiduMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_targetmap, null);
        mapView = (MapView) rootView.findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        // LatLng takes the latitude first. This is the same point SellDataCallback uses as its
        // fallback store location.
        LatLng point = new LatLng(31.184529, 121.478564);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 15);

        // The camera animates to the point, and the marker is drawn with z-index 2.
        baiduMap.animateMapStatus(u);
        MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap)
                .zIndex(2);
// 在地图上添加Marker，并显示
        baiduMap.addOverlay(ooA);
        hideZoomControls();
        UiSettings settings = baiduMap.getUiSettings();
        settings.setCompassEnabled(false);
        return rootView;
    }

    /**
     * Scans only the MapView's direct children and hides the first ZoomControls it finds.
     */
    private void hideZoomControls() {
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The location layer is turned off before the MapView is destroyed, and the reference is
        // cleared afterwards.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }


}
