/*
 * Shows a car-insurance promotion with a full-width banner, a back button, a call button and a buy
 * button, each wired to its own listener class. openInsurancePage builds a signed parameter set
 * and opens WebViewActivity at the resulting URL. onActivityResult calls it when request 10005
 * returns and the user is logged in.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.TrackingParams;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.Md5Util;
import com.pellelin.app.util.PrefsHelper;
import com.selrelio.ui.swipeback.SwipeBackActivity;

import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 发现页车险跳转页面
 */
public class CarInsuranceActivity extends SwipeBackActivity  {
	private ImageView adsImageView;
	private TextView carInsuranceButton;
	
	/**
	 * oncreate方法
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinsurance);
		carInsuranceButton=(TextView) findViewById(R.id.car_insurance);
		adsImageView=(ImageView) findViewById(R.id.image_ads);
		TextView textView=(TextView)findViewById(R.id.title_view_title_text);
		textView.setText(getResources().getString(R.string.car_insurance_discover));		
		//关闭车险页面
		LinearLayout backLayout = (LinearLayout)findViewById(R.id.image_view_left_button_back);
		backLayout.setOnClickListener(new CarInsuranceCloseClickListener(this));

		
		ImageView phoneCall = (ImageView)findViewById(R.id.iv_phone);
		phoneCall.setOnClickListener(new CarInsuranceCallClickListener(this));

		// The banner is scaled to screen width with its aspect ratio kept: a 750x400 image on a
		// 1080-pixel screen gets a height of 400 * 1.44 = 576.
		Bitmap adsBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.carinsurance_image);
		
		int imageViewWidth = getResources().getDisplayMetrics().widthPixels;
		int imageViewHeight = (int)((adsBitmap.getHeight()*(float)(getResources().getDisplayMetrics().widthPixels/(float)adsBitmap.getWidth())));
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth,imageViewHeight);
		adsImageView.setLayoutParams(layoutParams);
		carInsuranceButton.setOnClickListener(new CarInsuranceBuyClickListener(this));
		
	}
	
	/**生成签名参数，打开车险网页*/
	final void openInsurancePage(){
		
		// TreeMap orders keys by code point, so the string is always built in the order WT.mc_id,
		// WT.port_id, partner_userId, with each key followed directly by its value.
		TreeMap<String, String> params = new TreeMap<String, String>();
		TrackingParams trackingParams = new TrackingParams(
				PrefsHelper.getString(this, "phone_number"),
				"YOUR_WT_MC_ID","02");
		params.put("partner_userId", trackingParams.getPartnerUserId());  
		params.put("WT.mc_id", trackingParams.getMcId());  
		params.put("WT.port_id", trackingParams.getPortId());
		StringBuilder params_str = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {  
              String key = param.getKey();  
              String value = param.getValue();  
              params_str.append(key);  
              // A null value adds only its key.
              if (value != null) {  
                 params_str.append(value);  
              }  
        }
        String first_sign = "";
        // Signing takes two MD5 passes: first over the joined parameters, then over that digest
        // plus a fixed key. A failed pass leaves its string empty, and the page still opens.
        try {
			first_sign = Md5Util.md5(params_str.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sign = "";
		try {
			sign = Md5Util.md5(first_sign+"YOUR_SIGN_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra("web_title", getResources().getString(R.string.car_insurance_discover));
		// Only the partner user id and the final sign go into the URL.
		intent.putExtra("web_url", ApiUrls.getRealNameAuthUrl(trackingParams.getPartnerUserId(), sign));
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10005:
			if(AppUtil.isLoggedIn(this))
			{
				openInsurancePage();
			}
			break;
		default:
			break;
		}
	}
	
}
