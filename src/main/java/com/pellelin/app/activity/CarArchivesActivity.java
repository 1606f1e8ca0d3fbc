/*
 * Shows the configuration of one vehicle, looked up either by item number or by transaction number
 * depending on the baseInfoType extra. onCreate reads the extras, prepares the section title list
 * and section map, builds the URL and sends a tag 1 request to responseListener.
 * CarArchivesResponseHandler and CarArchivesQueryClickListener work with this activity's
 * package-private fields.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.ArchivesAdapter;
import com.pellelin.app.bean.Item;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆配置
 */

public class CarArchivesActivity extends AppActivity {

	/** 车源网络请求 */
	HttpClient requestManager;
	/** 车源ID */
	String itemNo;
	/** 车辆配置展示 */
	PinnedHeaderListView archivesListView;
	// 车辆配置适配器
	ArchivesAdapter archivesAdapter;
	// 数据结构
	List<String> sectionTitles;

	Map<String, List<Item>> itemsBySection;

	/** type = 1, itemID; 2 = transNo */
	int baseInfoType = -1;

	/**
	 * These values are compared with baseInfoType to pick the lookup URL.
	 */
	static int TYPE_ITEM_NO = 1;
	static int TYPE_TRANS_NO = 2;
	String transNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_archives);
		setTitleText("车辆配置");
		setLeftButtonVisible(true);
		// 获取Bundle
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			itemNo = (String) bundle.get("itemNo");
			transNo = (String) bundle.get("transNo");
			// When extras exist, baseInfoType must be among them, because unboxing a missing value
			// throws.
			baseInfoType = (Integer) bundle.get("baseInfoType");
		}
		requestManager = new HttpClient(this);
		// 数据结构初始化
		sectionTitles = new ArrayList<String>();
		itemsBySection = new HashMap<String, List<Item>>();
		// 发送请求
		String url = "";
		// Any other type leaves the URL empty, and the request is still sent.
		if (TYPE_ITEM_NO == baseInfoType) {
			url = ApiUrls.getItemsDetailUrl(itemNo);
		} else if (TYPE_TRANS_NO == baseInfoType) {
			url = ApiUrls.getTransNoUrl(transNo);
		}
		requestManager.sendRequestWithOptions(url, responseListener, 1, true, false);
		// 控件获取
		archivesListView = (PinnedHeaderListView) findViewById(R.id.brand_listview);

	}

	/**
	 * 请求回调类
	 */
	ResultCallback responseListener = new CarArchivesResponseHandler(this);

	View.OnClickListener itemClickListener = new CarArchivesQueryClickListener(this);

}
