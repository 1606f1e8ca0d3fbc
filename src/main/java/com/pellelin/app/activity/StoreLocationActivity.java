/*
 * Shows one store on a Baidu map, taking its coordinates, name and address from intent extras.
 * onCreate parses the extras, adds a marker, centres the map at zoom 15 and shows an info window
 * with the shortened address, with navigation clicks handed to StoreNavigationClickListener. The
 * static helpers send the location to external map apps: openAmap converts the coordinates and
 * opens the AMap app, openBaiduMap opens the Baidu map app via an intent URI, and isAppInstalled
 * checks a package name. The lifecycle overrides pass pause, resume and destroy on to the MapView.
 */
package com.pellelin.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.util.LogUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class StoreLocationActivity extends AppActivity {

	private MapView mapView;
	private BaiduMap baiduMap;
	double amapLatitude;
	double amapLongitude;
	LatLng targetLatLng;
	String storeName;
	String storeAddress;
	/**
	 * Loaded when the instance is created, before onCreate; onCreate loads the same drawable again
	 * only to read its height.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_ditu);
	/**
	 * Scale inside the sine and cosine correction terms in openAmap.
	 */
	double bdCoordFactor = 52.35987755982988;
	private InfoWindow infoWindow;
	private View infoView;

	/**
	 * Results go into amapLatitude and amapLongitude, which are then put into the URI with zoom
	 * level 15.
	 */
	static void openAmap(StoreLocationActivity activity) {
		// Convert BD-09 coordinates to GCJ-02 for AMap
		double latitude = activity.targetLatLng.latitude;
		double x = activity.targetLatLng.longitude - 0.0065;
		double y = latitude - 0.006;
		// x and y are the shifted longitude and latitude; z is the radius and theta the angle,
		// each with a small sinusoidal correction.
		double z = Math.sqrt(x * x + y * y) - 2e-05
				* Math.sin(activity.bdCoordFactor * y);
		double theta = Math.atan2(y, x) - Math.cos(x * activity.bdCoordFactor)
				* 3e-06;
		// Turning polar back to cartesian gives cos for longitude and sin for latitude.
		activity.amapLongitude = Math.cos(theta) * z;
		activity.amapLatitude = Math.sin(theta) * z;
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("androidamap://showTraffic?sourceApplication=softname&poiid=BGVIS1&lat="
						+ activity.amapLatitude + "&lon="
						+ activity.amapLongitude + "&level=15&dev=0"));
		// Only the package named here can receive the intent.
		intent.setPackage("com.autonavi.minimap");
		activity.startActivity(intent);
	}

	static void openBaiduMap(StoreLocationActivity activity, String title,
			String content) {
		Intent intent = null;
		try {
			// The #Intent;...;end suffix is parsed by Intent.getIntent into the bdapp scheme and
			// the target package.
			intent = Intent.getIntent("intent://map/marker?location="
					+ activity.targetLatLng.latitude + ","
					+ activity.targetLatLng.longitude + "&title=" + title
					+ "&content=" + content
					+ "&src=yourCompanyName|yourAppName&zoom=12#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		activity.startActivity(intent);
	}

	/**
	 * Builds a list of every installed package name (flags 0) and checks it for packageName; a
	 * null package list yields false.
	 */
	static boolean isAppInstalled(Context context, String packageName) {
		List<PackageInfo> installedPackages = context.getPackageManager()
				.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if (installedPackages != null) {
			for (int i = 0; i < installedPackages.size(); i++) {
				packageNames.add(installedPackages.get(i).packageName);
			}
		}
		return packageNames.contains(packageName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_location);
		// The coordinates arrive as strings, and Double.valueOf throws NumberFormatException on
		// text that is not a number. targetLatLng is set only when both extras exist.
		if (getIntent().hasExtra("store_lat")
				&& getIntent().hasExtra("store_lon")) {
			Double Latitude = Double
					.valueOf(getIntent().getStringExtra("store_lat"));
			Double Longitude = Double
					.valueOf(getIntent().getStringExtra("store_lon"));
			targetLatLng = new LatLng(Latitude, Longitude);
			LogUtil.info("targetLatLng",
					targetLatLng.latitude + "," + targetLatLng.longitude);
		}
		// Name and address are read only as a pair.
		if (getIntent().hasExtra("store_name")
				&& getIntent().hasExtra("store_address")) {
			storeName = getIntent().getStringExtra("store_name");
			storeAddress = getIntent().getStringExtra("store_address");
			LogUtil.debug("StoreLocationActivity", "tagert : " + storeName
					+ "   " + storeAddress);
		}
		setTitleText("地图");
		setLeftButtonVisible(true);

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// Hide zoom controls
		hideZoomControls();
		baiduMap.getUiSettings().setCompassEnabled(false);

		Drawable dw = getResources().getDrawable(R.drawable.icon_ditu);
		Bitmap bmap = ((BitmapDrawable) dw).getBitmap();
		// The icon height, negated, is passed as the info window's vertical offset from the marker
		// position.
		int height = bmap.getHeight();
		OverlayOptions storeOption = new MarkerOptions().position(targetLatLng)
				.icon(markerIcon).zIndex(2);
		baiduMap.addOverlay(storeOption);

		infoView = getLayoutInflater().inflate(R.layout.view_windowinfo, null);
		TextView address = (TextView) infoView.findViewById(R.id.address);
		// Addresses over 18 characters become 17 characters plus "...": a 25-character address
		// shows as 20 characters; one of exactly 18 is kept.
		if (storeAddress.length() > 18) {
			storeAddress = storeAddress.substring(0, 17) + "...";
		}
		address.setText(storeAddress);

		OnInfoWindowClickListener infoWindowListener = new StoreNavigationClickListener(
				this);

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(targetLatLng,
				15);
		baiduMap.animateMapStatus(u);
		infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoView),
				targetLatLng, -height, infoWindowListener);

		baiduMap.showInfoWindow(infoWindow);

	}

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
		// Hides the first direct child of the MapView that is a ZoomControls.
		zoom.setVisibility(View.GONE);
	}

	public final void showGreenDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// AlertDialog installs its own layout when first shown, so the custom layout is set on the
		// window after show().
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.view_green_dialog);
		Button gAMap = (Button) window.findViewById(R.id.gd);
		Button bAMap = (Button) window.findViewById(R.id.bd);
		gAMap.setOnClickListener(new StoreDialogConfirmListener(this, dialog));
		bAMap.setOnClickListener(new StoreDialogNavigateListener(this, dialog));
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onPause() {
		// The MapView has its own lifecycle and gets each pause, resume and destroy forwarded from
		// here.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

}
