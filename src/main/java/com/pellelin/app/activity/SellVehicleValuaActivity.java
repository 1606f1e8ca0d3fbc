/*
 * Collects the inputs for a car valuation and sends the valuation request. City and brand or model
 * come back from other screens through onActivityResult, told apart by resultCode. The license
 * date and condition are picked on bottom-sheet wheel dialogs whose confirm listeners receive this
 * activity. Mileage is read from the text field. On the evaluate click the inputs are checked in a
 * fixed order; the first missing one shows a dialog, and when all are present the request goes to
 * responseListener. If the user is logged in with a phone number, an evaluate event is also
 * reported. licenseDate and condition are never assigned by this class's own methods.
 */
package com.pellelin.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.bean.SellEvaluateInfoBean;
import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class SellVehicleValuaActivity extends AppActivity implements
        View.OnClickListener {

    // 评估请求
    private HttpClient requester;
    /**
     * Receives the valuation response instead of this activity; it is built with the activity so
     * it can act on it.
     */
    private ResultCallback responseListener = new SellVehicleValuaResponseCallback(
            this);
    List<SellEvaluateInfoBean> evaluateList = new ArrayList<SellEvaluateInfoBean>();

    private CityBean selectedCity;
    String carModel;
    private String carModelId;
    private String modelName;
    String brandName;
    String brandId;
    private PinyinUtils pinyinHelper;

    private RelativeLayout timeLayout;

    private RelativeLayout conditionLayout;
    private RelativeLayout brandLayout;
    private Button evalueButton;
    private RelativeLayout cityLayout;
    private TextView cityText;
    // 评估参数
    String cityId;
    String licenseDate;
    String condition;
    String mileage;
    private String cityPinyin;
    private TextView brandText;
    private EditText mileageEdit;
    TextView timeText;
    TextView conditionText;
    String cityName;

    // 上牌日期选择
    WheelView yearWheel;
    WheelView monthWheel;
    private ArrayWheelAdapter yearAdapter;
    private ArrayWheelAdapter monthAdapter;
    private Button okButton;
    /**
     * Filled in onCreate: if the current year is Y, years holds Y down to Y-19, newest first, and
     * months holds "1" to "12".
     */
    String[] years = new String[20];
    String[] months = new String[12];
    /**
     * The three labels shown on the condition wheel.
     */
    String[] conditions = {"很好", "良好", "一般"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_valuation);
        requester = new HttpClient(this);
        pinyinHelper = PinyinUtils.getInstance();
        setTitleText(getResources().getString(R.string.vehiclevalua));
        setLeftButtonVisible(true);
        ImageView addImage = new ImageView(this);
        addImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_buy_fragment_phone));
        // Adds a phone icon on the right of the title bar, with its size given as 24dp converted
        // to pixels.
        addRightView(addImage, new SellVehicleValuaClickListener(SellVehicleValuaActivity.this), AppUtil.dp2px(this, 24.0F));

        brandLayout = (RelativeLayout) findViewById(R.id.brand_relate);
        brandText = (TextView) findViewById(R.id.brand);
        brandLayout.setOnClickListener(this);
        evalueButton = (Button) findViewById(R.id.evalue);
        cityLayout = (RelativeLayout) findViewById(R.id.city);
        cityText = (TextView) findViewById(R.id.city_text);

        cityLayout.setOnClickListener(this);
        evalueButton.setOnClickListener(this);
        // A default city id of "0" falls back to a fixed id and name pair; otherwise the
        // configured default city is used.
        if (RegionConfig.defaultCityId.equals("0")) {
            cityId = "838";
            cityName = "上海";
        } else {
            cityName = RegionConfig.defaultCityName;
            cityId = RegionConfig.defaultCityId;
        }
        cityText.setText(cityName);
        // The pinyin is derived from the name here because the valuation URL takes the city's
        // pinyin, not its id.
        cityPinyin = pinyinHelper.toPinyin(cityName);
        timeText = (TextView) findViewById(R.id.time);

        timeLayout = (RelativeLayout) findViewById(R.id.time_select);
        timeLayout.setOnClickListener(this);

        conditionLayout = (RelativeLayout) findViewById(R.id.condition_relate);
        conditionLayout.setOnClickListener(this);
        conditionText = (TextView) findViewById(R.id.condition);

        mileageEdit = (EditText) findViewById(R.id.mileage);

        Time time = new Time();
        time.setToNow();
        // 求出年份数据
        for (int i = 0; i < 20; i++) {
            // Current year minus i, so index 0 is the newest year.
            years[i] = String.valueOf(time.year - i);
        }
        // 月份数据
        for (int i = 0; i < 12; i++) {
            months[i] = String.valueOf(i + 1);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused, but only the city and brand branches use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.city:
                intent.setClass(SellVehicleValuaActivity.this, CitySelectActivity.class);
                // Both launched screens use request code 1, so onActivityResult tells them apart
                // by resultCode: 1 for city, 2 for brand.
                startActivityForResult(intent, 1);
                break;
            case R.id.brand_relate:
                intent.setClass(SellVehicleValuaActivity.this, BuyCarbyBrandActivityMeetDesign.class);
                intent.setFlags(2);
                startActivityForResult(intent, 1);
                break;
            case R.id.time_select:
                final Dialog timeDialog = new Dialog(this, R.style.ActionSheet);
                View timeDialogView = getLayoutInflater().inflate(R.layout.dialog_time_oncard, null);
                // Kept in package-visible fields, not locals, because the confirm listener gets
                // only the activity and the dialog.
                yearWheel = (WheelView) timeDialogView.findViewById(R.id.first);
                monthWheel = (WheelView) timeDialogView.findViewById(R.id.second);
                yearWheel.setCenterDrawable(getResources().getDrawable(
                        R.drawable.weel_value));
                yearWheel.setVisibleItems(5);
                yearAdapter = new ArrayWheelAdapter<String>(this,
                        years);
                yearAdapter.setTextColor(Color.GRAY);// 灰色
                yearAdapter.setSelectedTextColor(Color.BLACK);// 黑色
                yearAdapter.setTextSize(16);
                yearAdapter.setTextBold(false);
                yearWheel.setViewAdapter(yearAdapter);

                monthWheel.setCenterDrawable(getResources().getDrawable(
                        R.drawable.weel_value));
                monthWheel.setVisibleItems(5);
                monthAdapter = new ArrayWheelAdapter<String>(this,
                        months);
                monthAdapter.setTextColor(Color.GRAY);
                monthAdapter.setSelectedTextColor(Color.BLACK);
                monthAdapter.setTextSize(16);
                monthAdapter.setTextBold(false);
                monthWheel.setViewAdapter(monthAdapter);
                okButton = (Button) timeDialogView.findViewById(R.id.btn_ok);
                okButton.setOnClickListener(new SellVehicleDateConfirmListener(SellVehicleValuaActivity.this, timeDialog));
                timeDialog.setContentView(timeDialogView);
                Window window = timeDialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                // Docks the sheet at the bottom and stretches it to the full screen width.
                wl.width = AppUtil.getScreenWidth(SellVehicleValuaActivity.this);
                window.setAttributes(wl);
                timeDialog.show();
                break;
            case R.id.condition_relate:
                final Dialog conditionDialog = new Dialog(this, R.style.ActionSheet);
                View conditionDialogView = getLayoutInflater().inflate(R.layout.dialog_condition, null);
                // Unlike the date wheels, this wheel is handed straight to its confirm listener,
                // so it can stay local.
                final WheelView conditionWheel = (WheelView) conditionDialogView
                        .findViewById(R.id.first);

                conditionWheel.setCenterDrawable(getResources().getDrawable(
                        R.drawable.weel_value));
                conditionWheel.setVisibleItems(5);
                ArrayWheelAdapter conditionAdapter = new ArrayWheelAdapter<String>(this,
                        conditions);
                conditionAdapter.setTextColor(Color.GRAY);// 灰色
                conditionAdapter.setSelectedTextColor(Color.BLACK);// 黑色
                conditionAdapter.setTextSize(16);
                conditionAdapter.setTextBold(false);
                conditionWheel.setViewAdapter(conditionAdapter);
                // Reuses the okButton field, which after this points at the condition dialog's
                // button.
                okButton = (Button) conditionDialogView.findViewById(R.id.btn_ok);
                okButton.setOnClickListener(new SellVehicleWheelConfirmListener(SellVehicleValuaActivity.this, conditionDialog, conditionWheel));
                conditionDialog.setContentView(conditionDialogView);
                Window conditionWindow = conditionDialog.getWindow();
                WindowManager.LayoutParams conditionWl = conditionWindow.getAttributes();
                conditionWindow.setGravity(Gravity.BOTTOM);
                conditionWl.width = AppUtil.getScreenWidth(SellVehicleValuaActivity.this);
                conditionWindow.setAttributes(conditionWl);
                conditionDialog.show();
                break;
            case R.id.evalue:
                // Mileage is read at click time and only checked for being non-empty, not for
                // being a number.
                mileage = mileageEdit.getText().toString();
                // The checks run in order: brand, license date, mileage, condition, city. Only
                // brandId is checked, but carModelId is what goes into the URL.
                if (brandId != null && !brandId.equals("")) {
                    if (licenseDate != null && !licenseDate.equals("")) {
                        if (mileage != null && !mileage.equals("")) {
                            if (condition != null && !condition.equals("")) {
                                if (cityId != null && !cityId.equals("")) {
                                    // licenseDate must have at least four characters, and only its
                                    // first four (the year part) are sent.
                                    String requestURL = ApiUrls.getTrimUrl(
                                            carModelId,
                                            licenseDate.substring(0, 4),
                                            mileage, condition, cityPinyin);
                                    requester.sendRequestWithOptions(
                                            requestURL, responseListener, 1,
                                            true, false);
                                    // The report runs right after the request is sent, without
                                    // waiting for its result, and only when the user is logged in
                                    // with a non-empty phone number.
                                    if (AppUtil
                                            .isLoggedIn(SellVehicleValuaActivity.this)) {
                                        if (!TextUtils.isEmpty(AppUtil
                                                .getPhoneNumber(SellVehicleValuaActivity.this))) {
                                            AppUtil.sendAppRequest(
                                                    SellVehicleValuaActivity.this,
                                                    ApiCodes.evaluateCode,
                                                    AppUtil.getPhoneNumber(SellVehicleValuaActivity.this), "",
                                                    "&modelName=" + Uri.encode(modelName) + "&brandName=" + Uri.encode(brandName));
                                        }
                                    }


                                } else {
                                    DialogHelper.showSimpleDialog(this, "请选择城市", null);
                                }
                            } else {
                                DialogHelper.showSimpleDialog(this, "请选择车况", null);
                            }
                        } else {
                            DialogHelper.showSimpleDialog(this, "请输入行驶里程", null);
                        }
                    } else {
                        DialogHelper.showSimpleDialog(this, "请选择上牌时间", null);
                    }
                } else {
                    DialogHelper.showSimpleDialog(this, "请选择品牌", null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // City result: null data is ignored, and a null city shows an error toast.
        if (resultCode == 1) {// 获取城市ID
            if (data != null) {
                selectedCity = (CityBean) data.getSerializableExtra("city");
                if (selectedCity != null) {
                    cityName = selectedCity.getName();

                    cityId = selectedCity.getAreaId();
                    cityPinyin = selectedCity.getAreaPinyin();

                    if (cityName != null && !cityName.equals("")) {
                        // The label changes only for a non-empty name, but the three city fields
                        // above are set either way.
                        cityText.setText(cityName);
                    }

                } else {
                    AppUtil.showToast(SellVehicleValuaActivity.this, "数据有误");
                }

            }
        } else if (resultCode == 2) {
            // Brand result: the brand name, brand id, series name, model and model id come from
            // these extras, and the label shows the model string.
            brandName = data.getStringExtra("selected_brand_name");
            brandId = data.getStringExtra("selected_brand_ID");
            modelName = data.getStringExtra("selected_serial_name");
            carModel = data.getStringExtra("selected_car_model");
            carModelId = data.getStringExtra("selected_car_model_id");
            brandText.setText(carModel);
            LogUtil.info("carID", brandId + "");
        }
    }
}
