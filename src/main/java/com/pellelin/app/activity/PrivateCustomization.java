/*
 * Collects a private car-customization request: a price range and a brand picked on other screens,
 * a phone number, and fixed option labels shown on an ArrangementLayout. The activity is its own
 * click listener and its own request callback. All picks build up in one PrivateCustomizationBean.
 * On submit, a logged-in user's bean is sent to the server, while a logged-out user's bean is
 * saved to a local database. Both paths then register an EventMessage of type 22 carrying the
 * bean. onCreate empties that local table and starts with a new bean.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.PrivateCustomizationBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.ArrangementLayout;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.exception.DbException;

import java.util.List;

/**
 * 私人定制页
 * 
 */
public class PrivateCustomization extends AppActivity implements
		View.OnClickListener,ResultCallback {
	private ArrangementLayout customizationLayout;
	private EditText phoneEdit;
	private TextView submitView;
	private TextView selectedPriceView;
	private TextView selectedBrandView;
	/**
	 * The right-hand button is created in code, so it gets this fixed id to be matched in onClick;
	 * being a final int with a constant value lets it serve as a case label.
	 */
	private final int seniorButtonId=305498450;

	private RelativeLayout priceSelectedLayout;
	private RelativeLayout brandSelectedLayout;
	Resources resources;
	/**
	 * Labels handed to the layout by setCompItem; they are not read again in this class.
	 */
	String[] customizationItems={"准新车","两厢车","三厢车","suv","手动","自动","五年内","6万公里"};
	private PrivateCustomizationBean customization;
	// 网络请求器
	HttpClient requester;
	private DbUtils dbUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_customization);
		resources=getResources();
		setTitleWithBack(getString(R.string.private_customization));
		setLeftButtonVisible(true);
		TextView seniorButton=new TextView(this);
		seniorButton.setText(getString(R.string.senior_customization));
		seniorButton.setOnClickListener(this);
		seniorButton.setId(seniorButtonId);
		setRightView(seniorButton);
		priceSelectedLayout=(RelativeLayout)findViewById(R.id.price_selected);
		brandSelectedLayout=(RelativeLayout)findViewById(R.id.brand_selected);
		selectedPriceView=(TextView)findViewById(R.id.selected_price);
		selectedBrandView=(TextView)findViewById(R.id.selected_brand);
		submitView=(TextView)findViewById(R.id.submit_tv);
		customizationLayout=(ArrangementLayout)findViewById(R.id.customization_items);
		customizationLayout.setCompItem(customizationItems);
		phoneEdit=(EditText)findViewById(R.id.normal_edit_phone);
		submitView.setOnClickListener(this);
		priceSelectedLayout.setOnClickListener(this);
		brandSelectedLayout.setOnClickListener(this);
		requester=new HttpClient(this);
		dbUtils=DbUtils.create(this,"pinganapp");
		AppUtil.isLoggedIn(this);
		
		List<PrivateCustomizationBean> customizationBeans = null;
		Selector selector = Selector.from(PrivateCustomizationBean.class);
		try {
			customizationBeans = dbUtils
					.findAll(selector);
			// Any stored beans are deleted first, and both branches start a new empty bean. If the
			// query throws, the exception is printed and customization stays null.
			if (customizationBeans != null && dbUtils.findAll(selector).size() > 0) {
				dbUtils.deleteAll(PrivateCustomizationBean.class);
				customization=new PrivateCustomizationBean();
			}else customization=new PrivateCustomizationBean();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case seniorButtonId:
			Intent jumpToSeniorIntent = new Intent(this,
					SeniorCustomization.class);
			
			startActivity(jumpToSeniorIntent);
			break;
		case R.id.price_selected:
			intent.setClass(this, CustomizationItemSelect.class);
			// The picker gets type 17 and the current bean; its result comes back under request
			// code 1, which onActivityResult uses to set the price.
			intent.putExtra("TYPE", 17);
			intent.putExtra("SELECTED_BEAN", customization);
			startActivityForResult(intent, 1);
			break;
		case R.id.brand_selected:

			intent.setClass(this, BuyCarbyBrandActivity.class);
			// Flag value 2 is passed as it is; the brand result returns under request code 2.
			intent.setFlags(2);
			startActivityForResult(intent, 2);

			break;
		case R.id.submit_tv:
			if (AppUtil.isLoggedIn(this)) {
				String phoneNumber=phoneEdit.getText().toString();
				
				// An empty phone field falls back to the phone number stored by AppUtil.
				if(phoneNumber.equals("")||phoneNumber==null){
					phoneNumber=AppUtil.getPhoneNumber(this);
				}
				if(customization!=null){
					String url=ApiUrls.getCustomizationUrl(customization, phoneNumber);
					// Request type 1 is the case onResult handles; the URL is skipped when the
					// bean is null.
					requester.sendRequestWithOptions(url, this,1, true, true);
				}
			}
			else{
				// 未登录时保存到本地
				try {
					// The toast follows the try block, so it is shown even when the save throws.
					dbUtils.saveOrUpdate(customization);
				} catch (DbException e) {
					e.printStackTrace();
				}
				AppUtil.showToast(this, "提交成功");
			}
			// Runs on both the logged-in and logged-out paths, straight after sending or saving,
			// without waiting for the server reply.
			EventMessage eventMessage=new EventMessage();
			eventMessage.setType(22);
			Message message=new Message();
			message.obj=customization;
			eventMessage.setMessage(message);
			AppUtil.registerBean(this, eventMessage);
			
			break;
		default:
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is not checked; only a null data intent leaves the bean and its labels
		// unchanged.
		if (data != null) {
			String intentString = data.getStringExtra("SELECTED_ITEM");
			// Defaults to index 0 when the picker sent no index.
			int selectedItemIndex=data.getIntExtra("SELECTED_ITEM_INDEX", 0)	;
			switch (requestCode) {
			case 1:

				customization.setPriceRangeValue(intentString);
				customization.setPriceRangeCode(selectedItemIndex);
				selectedPriceView.setText(intentString);

				break;
			case 2:
				String selectedBrandName=data.getStringExtra("selected_brand_name");
				customization.setBrandName(selectedBrandName);
				selectedBrandView.setText(selectedBrandName);
				break;

			default:
				break;
			}
		}
	}
	@Override
	public final void onResult(int requestType, String url, Object responseObject) {
		// The second argument is compared with FilterOptions.successCode; only on a match is the
		// body parsed, otherwise a failure toast shows.
		if(FilterOptions.successCode.equals(url)){
			JSONObject obj = JSON.parseObject(responseObject.toString());
			switch (requestType) {
			case 1:
				String result = obj.getString("result");
				String successMsg = obj.getString("successMsg");
				// A result of "success" shows the fixed success toast; any other result shows the
				// server's successMsg text instead.
				if ("success".equals(result)) {
					AppUtil.showToast(this, "提交成功");
				}
				else{
					AppUtil.showToast(this,successMsg.toString());
				}
				break;
			default:
				break;
			}
			
		}
		else{
			AppUtil.showToast(this, "提交失败");
		}
	}

}
