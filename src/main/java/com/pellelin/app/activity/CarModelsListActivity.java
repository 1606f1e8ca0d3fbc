/*
 * Lists the car models of one series, grouped by key. onCreate attaches an adapter backed by a map
 * that starts empty and reads the series id and selected brand and series extras. It then sends
 * one request with the activity itself as the callback. onResult turns the result array into one
 * list per group key and stores the lists in the shared map. CarModelsAdapter.updateData then
 * rebuilds its group list before the view is refreshed.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.CarModelsAdapter;
import com.pellelin.app.bean.CarModelsBean;
import com.pellelin.app.bean.CarModelsListBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车系详情
 */

public class CarModelsListActivity extends AppActivity implements ResultCallback{

	private ListView serialDetailList;
	
	private String carSerialId = "";
	private CarModelsAdapter modelsAdapter;
    /**
     * Scratch list for the group being parsed; a new list replaces it for each group.
     */
    private List<CarModelsBean> modelsOfCurrentGroup;
    /**
     * The adapter receives this same map both at construction and in updateData.
     */
    private Map<String, List<CarModelsBean>> modelsByGroup = new HashMap<String, List<CarModelsBean>>();
    List<CarModelsListBean> groupList = new ArrayList<CarModelsListBean>();
	/**
	 * These are filled from intent extras in onCreate; a missing extra leaves the field null.
	 */
	String selectedBrandName = "";
	String selectedSerialName = "";
	String selectedBrandId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serial_detail);
		applyTitleStyle(
				getString(R.string.serial_detail_title),
				getResources().getColor(R.color.text_color_3), 17, false, null, 0,
				-1);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		serialDetailList = (ListView)this.findViewById(R.id.serial_detail_list);
		//设置间隔线高度为0
		serialDetailList.setDividerHeight(0);
		// 初始化adapter,每一项
		modelsAdapter = new CarModelsAdapter (this,modelsByGroup);
		serialDetailList.setAdapter(modelsAdapter);
		serialDetailList.setOnItemClickListener(new CarModelsItemClickListener(this));
		//得到车系参数，并请求车型数据
		carSerialId = this.getIntent().getStringExtra("carSerialID");
		selectedBrandName = this.getIntent().getStringExtra("selected_brand_name");
		selectedSerialName = this.getIntent().getStringExtra("selected_serial_name");
		selectedBrandId = this.getIntent().getStringExtra("selected_brand_ID");
		HttpClient client = new HttpClient(this);
		String urlStr =ApiUrls. getCarSerialUrl(carSerialId);
		// The same constant tags the request here and selects the branch in onResult.
		client.sendRequest(urlStr, this, 1048656);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public final void onResult(int resultCode, String status,Object obj){
		switch (resultCode) {
		case 1048656:
			if (FilterOptions.successCode.equals(status)) {
				// The result is expected to be an array of objects, each with a key string and a
				// value array of model objects.
				JSONObject jsObject = JSON.parseObject(obj.toString());
                JSONArray jsArray = jsObject.getJSONArray("result");
                //遍历key jsonArray，生成map数据,用于生成列表
                for (int m = 0; m < jsArray.size(); m++) {
                	String key = jsArray.getJSONObject(m).getString("key");
                	JSONArray jsArrayGroup = jsArray.getJSONObject(m).getJSONArray("value");
                	modelsOfCurrentGroup= new ArrayList<CarModelsBean>();
                	for (int n = 0; n < jsArrayGroup.size(); n++) {
                		CarModelsBean modelsGroup = (CarModelsBean)JSONObject.toJavaObject(jsArrayGroup.getJSONObject(n), CarModelsBean.class);
                		modelsOfCurrentGroup.add(modelsGroup);
					}
                	// Groups with an empty or null key are parsed but not stored; a key seen twice
                	// keeps only its last list.
                	if (!TextUtils.isEmpty(key)) {
                		modelsByGroup.put(key, modelsOfCurrentGroup);
					}
				}
                // 更新Adapter
                groupList = modelsAdapter.updateData(modelsByGroup);
				modelsAdapter.notifyDataSetChanged();
			}else {
				// A non-success status only shows a failure toast and leaves the list unchanged.
				AppUtil.showToast(this,getResources().getString(R.string.fail_tip));				
			}
			break;
		// Other result codes are ignored.
		default:
			break;
		}
	}
}
