/*
 * Shows the result of scanning a reserved car. The boolean extra "is_same_vin" decides the look: a
 * red title bar with a white back icon and the verified-car layout, or a white title bar with the
 * other layout. In the verified case, the model, VIN and check date shown come from the
 * ScanAuthBean passed as the "vo_bean" extra.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.ScanAuthBean;

/**
 * 我的预约扫码结果页面,根据Intent参数is_same_vin展示真实车辆或非真实车辆的样式
 * @see AppActivity
 */
public class MyReservationScanResultActivity extends AppActivity{
    private TextView vehicleModelView;
    private TextView frameNoView;
    private TextView authTimeView;
    private TextView testStandardView;
    private LinearLayout realVehicleLayout;
    private LinearLayout fakeVehicleLayout;
    private ScanAuthBean scanAuth;
    private boolean isSameVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation_scan_result);
        // If the extra is missing, the value is false and the non-matching layout is shown.
        isSameVin = getIntent().getBooleanExtra("is_same_vin", false);
        if(isSameVin) {
            applyTitleStyle(getString(R.string.scan_result_title), getResources().getColor(R.color.white), -1, true, null, 0, 0);
            setTitleBackgroundColor(getResources().getColor(R.color.logout_color));
            // The red title bar gets a white back icon so it stays visible; the white bar keeps
            // the default one.
            ImageView fanhuiView = new ImageView(this);
            fanhuiView.setImageResource(R.drawable.fanhui_white);
            setLeftView(fanhuiView);
        } else {
            applyTitleStyle(getString(R.string.scan_result_title), getResources().getColor(R.color.black), -1, true, null, 0, 0);
            setTitleBackgroundColor(getResources().getColor(R.color.white));
        }
        realVehicleLayout = (LinearLayout)findViewById(R.id.ll_real_vehicle);
        fakeVehicleLayout = (LinearLayout)findViewById(R.id.ll_fake_vehicle);
        if(isSameVin) {
            fakeVehicleLayout.setVisibility(View.GONE);
            realVehicleLayout.setVisibility(View.VISIBLE);
            // The bean is read only when the VINs match, so the field stays null otherwise; the
            // text below is filled only under the same check.
            scanAuth = (ScanAuthBean)getIntent().getSerializableExtra("vo_bean");
        } else {
            fakeVehicleLayout.setVisibility(View.VISIBLE);
            realVehicleLayout.setVisibility(View.GONE);
        }
        vehicleModelView = (TextView)findViewById(R.id.tv_vehicle_model);
        frameNoView = (TextView)findViewById(R.id.tv_car_frame_no_model);
        authTimeView = (TextView)findViewById(R.id.tv_authentication_time);
        testStandardView = (TextView)findViewById(R.id.tv_test_standard);
        SpannableString spanString = new SpannableString(getString(R.string.test_standard));
        // The first five characters of the test-standard string get one colour and the rest
        // another, so the string must be at least five characters long. With EXCLUSIVE_INCLUSIVE,
        // text added at the end of a span takes on its colour.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_9)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_3)), 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The styled label and the vehicle details are set only in the matching case; otherwise
        // those views keep their layout text.
        if(isSameVin) {
            testStandardView.setText(spanString);
            //车型
            //车架号
            //验证时间
            vehicleModelView.setText(scanAuth.getVehicleModelAll());
            frameNoView.setText(scanAuth.getVin());
            authTimeView.setText(scanAuth.getCheckDate());
        }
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

}
