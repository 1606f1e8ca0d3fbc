/*
 * Lists the vehicles behind an advertising banner that arrives in the intent as
 * "SkipTypeBannerBean". onCreate binds an empty vehicleList to CarListAdapter and asks HttpClient
 * for the seller car list of the banner's item number, with this activity as callback; reload
 * sends the same request again. onResult fills vehicleList and refreshes the adapter, or shows an
 * error or a reload button in place of the list view.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarListAdapter;
import com.pellelin.app.bean.SkipTypeBannerBean;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class AdsSkipType2Activity extends AppActivity implements ResultCallback {

	HttpClient httpClient;
	SkipTypeBannerBean banner;
	/**
	 * The adapter is built on this same list, so onResult changes it in place and then notifies
	 * the adapter.
	 */
	LinkedList<VehicleInfoBean> vehicleList;
	private ListView listView;
	private CarListAdapter carListAdapter;

	// 重新请求该广告对应的车辆列表
	static void reload(AdsSkipType2Activity activity) {
		if (activity.banner != null) {
			String url = ApiUrls.getSellerCarListUrl(activity.banner.getItemNo());
			activity.httpClient.sendRequestWithOptions(url, activity, 4, true, false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_hand_vehicle_by_theme);

		banner = (SkipTypeBannerBean) getIntent().getSerializableExtra(
				"SkipTypeBannerBean");
		// The title stays empty when no banner arrived, so no back-title is set, though the left
		// button is still shown.
		String title = "";
		if (banner != null) {
			title = banner.getBannerTitle();
		}
		if (!TextUtils.isEmpty(title)) {
			setTitleWithBack(title);
		}
		setLeftButtonVisible(true);
		listView = (ListView) findViewById(R.id.lv_second_hand_vehicle_by_theme);
		listView.setOnItemClickListener(new AdsSkipItemClickListener(this));

		vehicleList = new LinkedList<VehicleInfoBean>();
		carListAdapter = new CarListAdapter(vehicleList, this, 10013);
		listView.setAdapter(carListAdapter);

		httpClient = new HttpClient(this);
		if (banner != null) {
			String url = ApiUrls.getSellerCarListUrl(banner.getItemNo());
			httpClient.sendRequestWithOptions(url, this, 4, true, false);
		}

	}

	@Override
	public final void onResult(int tag, String url, Object data) {
		// The branch compares the url argument with FilterOptions.successCode; any other value
		// replaces the list with a reload button.
		if (FilterOptions.successCode.equals(url)) {
			JSONObject object = JSON.parseObject(data.toString());
			JSONObject result = object.getJSONObject("result");
			if (result != null) {
				// Each entry of the result object becomes one VehicleInfoBean, e.g. keys "a" and
				// "b" give two rows in entry-set order. Old rows are cleared only when at least
				// one key exists, so an empty result object leaves the previous list unchanged.
				int keysCount = result.entrySet().size();
				Set<Map.Entry<String, Object>> entrys = result.entrySet();
				if (keysCount > 0) {
					vehicleList.clear();
					for (Map.Entry<String, Object> entry : entrys) {
						String key = entry.getKey();
						LogUtil.debug("TB", key);
						VehicleInfoBean vibtemp = JSON.toJavaObject(
								result.getJSONObject(key),
								VehicleInfoBean.class);
						vehicleList.add(vibtemp);
					}
					carListAdapter.notifyDataSetChanged();
				}
			} else {
				// Only a missing result object shows this error; an empty one shows nothing.
				ErrorViews.showError(this, listView, "没有车辆数据",
						"没有车辆数据");
			}
		} else {
			ErrorViews.showReloadButton(this, listView,
					new AdsSkipClickListener(this));
		}
	}

}
