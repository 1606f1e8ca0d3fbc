/*
 * Collects a buyer's car-purchase criteria and submits them. Each row click opens a picker screen
 * with startActivityForResult, and onActivityResult maps the request code back into
 * customizationBean and its TextView. On submit, a logged-in user's criteria go to the server
 * through sendCustomization, and the reply returns through onResult with api id 1. A guest's
 * criteria are instead saved to the local database and preferences. Both paths then send a second
 * "clue" request with the phone number. The bean, cityId and cityName are shared state that
 * onCreate, the picker results, the reset and both submit paths all read or overwrite.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.PrivateCustomizationBean;
import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.ReboundScrollView;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.exception.DbException;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for every row, the submit button and the title-bar reset view,
 * and as the callback for network replies.
 */
public class SeniorCustomization extends AppActivity implements View.OnClickListener, ResultCallback {

    private RelativeLayout cityLayout, priceLayout, levelLayout, ageLayout, mileageLayout, colorLayout, transmissionLayout, displacementLayout, locationLayout, myCustomLayout;
    TextView selectedBrandView, selectedCityView, selectedPriceView, selectedLevelView, selectedAgeView, selectedMileageView, selectedColorView, selectedTransmissionView, selectedDisplacementView, selectedLocationView;
    String cityName, cityId;
    Resources resources;
    private TextView submitButton;
    private ReboundScrollView scrollView;
    private EditText phoneEdit;
    PrivateCustomizationBean customizationBean;
    private DbUtils dbUtils;
    /**
     * A final field with a constant initializer is a compile-time constant, which lets it serve as
     * a case label in onClick. It is given to the reset TextView built in onCreate.
     */
    private final int resetViewId = 0x12350000;
    private Map<Integer, Integer> codeMap = new HashMap<Integer, Integer>();
    HttpClient requestHelper;

    // Clears all selected conditions and restores the default city.
    static void resetConditions(SeniorCustomization customization) {
        if (customization.customizationBean != null) {
            customization.customizationBean.setBrandName(null);
            customization.customizationBean.setSerialName(null);
            customization.customizationBean.setPriceRangeValue(null);
            customization.customizationBean.setPriceRangeCode(0);
            customization.customizationBean.setCarLevelValue(null);
            customization.customizationBean.setCarLevelCode(0);
            customization.customizationBean.setCarAgeValue(null);
            customization.customizationBean.setCarAgeCode(0);
            customization.customizationBean.setMileageValue(null);
            customization.customizationBean.setMileageCode(0);
            customization.customizationBean.setCarColorValue(null);
            customization.customizationBean.setCarColorCode(0);
            customization.customizationBean.setTransmissionValue(null);
            customization.customizationBean.setTransmissionCode(0);
            customization.customizationBean.setDisplacementValue(null);
            customization.customizationBean.setDisplacementCode(0);
            customization.customizationBean.setLocation(null);
            customization.customizationBean.setLocationCode(0);
        }
        customization.cityName = RegionConfig.defaultCityName;
        customization.cityId = RegionConfig.defaultCityId;
        // A default city with id "0" is looked up by name, unless it is the "全国" entry, which
        // keeps id "0". The same rule appears in onCreate.
        if (!customization.cityName.equals("全国") && customization.cityId.equals("0")) {
            customization.cityId = AppUtil.getCityAreaId(customization, customization.cityName);
        }
        customization.selectedCityView.setText(RegionConfig.defaultCityName);
        customization.selectedBrandView.setText("");
        customization.selectedPriceView.setText("");
        customization.selectedLevelView.setText("");
        customization.selectedAgeView.setText("");
        customization.selectedMileageView.setText("");
        customization.selectedColorView.setText("");
        customization.selectedTransmissionView.setText("");
        customization.selectedDisplacementView.setText("");
        customization.selectedLocationView.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before the bean is read below, because restoring a saved
        // bean writes straight into them.
        setContentView(R.layout.activity_senior_customization);
        resources = getResources();
        setTitleWithBack(getString(R.string.private_customization));
        setLeftButtonVisible(true);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.resetConditions));
        textView.setOnClickListener(this);
        textView.setId(resetViewId);
        setRightView(textView);
        submitButton = (TextView) findViewById(R.id.submit_custom);
        submitButton.setOnClickListener(this);
        scrollView = (ReboundScrollView) findViewById(R.id.scroll_cus);
        scrollView.smoothScrollTo(0, 0);
        selectedBrandView = (TextView) findViewById(R.id.selected_brand);
        selectedCityView = (TextView) findViewById(R.id.selected_city);
        selectedPriceView = (TextView) findViewById(R.id.selected_price);
        selectedLevelView = (TextView) findViewById(R.id.selected_level);
        selectedAgeView = (TextView) findViewById(R.id.selected_age);
        selectedMileageView = (TextView) findViewById(R.id.selected_mileage);
        selectedColorView = (TextView) findViewById(R.id.selected_color);
        selectedTransmissionView = (TextView) findViewById(R.id.selected_transmission);
        selectedDisplacementView = (TextView) findViewById(R.id.selected_displacement);
        selectedLocationView = (TextView) findViewById(R.id.selected_location);
        myCustomLayout = (RelativeLayout) findViewById(R.id.rl_my_custom);
        cityLayout = (RelativeLayout) findViewById(R.id.city_selected);
        priceLayout = (RelativeLayout) findViewById(R.id.price_selected);
        levelLayout = (RelativeLayout) findViewById(R.id.level_selected);
        ageLayout = (RelativeLayout) findViewById(R.id.age_selected);
        mileageLayout = (RelativeLayout) findViewById(R.id.mileage_selected);
        colorLayout = (RelativeLayout) findViewById(R.id.color_selected);
        transmissionLayout = (RelativeLayout) findViewById(R.id.transmission_selected);
        displacementLayout = (RelativeLayout) findViewById(R.id.displacement_selected);
        locationLayout = (RelativeLayout) findViewById(R.id.location_selected);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        myCustomLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        mileageLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        transmissionLayout.setOnClickListener(this);
        displacementLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        requestHelper = new HttpClient(this);
        dbUtils = DbUtils.create(this, "pinganapp");
        // The caller may pass a previously chosen bean and city id. With neither, the screen
        // starts empty on the default city.
        customizationBean = (PrivateCustomizationBean) getIntent().getSerializableExtra("selectedBean");
        cityId = getIntent().getStringExtra("selectCity");

        if (customizationBean != null) {
            // Logged-in users see "不限" and null values as blank rows. Guests see the raw values,
            // and a "不限" or empty brand is shown as "不限".
            if (AppUtil.isLoggedIn(this)) {
                selectedBrandView.setText(AppUtil.nullToEmpty(customizationBean.getBrandName()) + AppUtil.nullToEmpty(customizationBean.getSerialName()));
                // Example: brand "A" with serial null shows "A"; brand "A" with serial "B" shows
                // "AB"; brand "" shows blank.
                if (customizationBean.getBrandName() != null && (customizationBean.getBrandName().equals("不限") || customizationBean.getBrandName().equals(""))) {
                    selectedBrandView.setText("");
                } else if (customizationBean.getBrandName() != null && !customizationBean.getBrandName().equals("不限")) {
                    if (customizationBean.getSerialName() != null) {
                        selectedBrandView.setText(AppUtil.nullToEmpty(customizationBean.getBrandName()) + AppUtil.nullToEmpty(customizationBean.getSerialName()));

                    } else {
                        selectedBrandView.setText(AppUtil.nullToEmpty(customizationBean.getBrandName()));

                    }
                }
                selectedPriceView.setText(customizationBean.getPriceRangeValue() == null || customizationBean.getPriceRangeValue().equals("不限") ? "" : customizationBean.getPriceRangeValue());
                selectedLevelView.setText(customizationBean.getCarLevelValue() == null || customizationBean.getCarLevelValue().equals("不限") ? "" : customizationBean.getCarLevelValue());
                selectedAgeView.setText(customizationBean.getCarAgeValue() == null || customizationBean.getCarAgeValue().equals("不限") ? "" : customizationBean.getCarAgeValue());

                selectedMileageView.setText(customizationBean.getMileageValue() == null || customizationBean.getMileageValue().equals("不限") ? "" : customizationBean.getMileageValue());

                selectedColorView.setText(customizationBean.getCarColorValue() == null || customizationBean.getCarColorValue().equals("不限") ? "" : customizationBean.getCarColorValue());

                selectedTransmissionView.setText(customizationBean.getTransmissionValue() == null || customizationBean.getTransmissionValue().equals("不限") ? "" : customizationBean.getTransmissionValue());

                selectedDisplacementView.setText(customizationBean.getDisplacementValue() == null || customizationBean.getDisplacementValue().equals("不限") ? "" : customizationBean.getDisplacementValue());

                selectedLocationView.setText(customizationBean.getLocation() == null || customizationBean.getLocation().equals("不限") ? "" : customizationBean.getLocation());
            } else {

                selectedBrandView.setText(AppUtil.nullToEmpty(customizationBean.getBrandName()) + AppUtil.nullToEmpty(customizationBean.getSerialName()));
                if (customizationBean.getBrandName() != null && (customizationBean.getBrandName().equals("不限") || customizationBean.getBrandName().equals(""))) {
                    selectedBrandView.setText("不限");
                } else if (customizationBean.getBrandName() != null && !customizationBean.getBrandName().equals("不限")) {
                    if (customizationBean.getSerialName() != null) {
                        selectedBrandView.setText(AppUtil.nullToEmpty(customizationBean.getBrandName()) + AppUtil.nullToEmpty(customizationBean.getSerialName()));

                    } else {
                        selectedBrandView.setText(AppUtil.nullToEmpty(customizationBean.getBrandName()));

                    }
                }
                selectedPriceView.setText(customizationBean.getPriceRangeValue());
                selectedLevelView.setText(customizationBean.getCarLevelValue());
                selectedAgeView.setText(customizationBean.getCarAgeValue());

                selectedMileageView.setText(customizationBean.getMileageValue());

                selectedColorView.setText(customizationBean.getCarColorValue());

                selectedTransmissionView.setText(customizationBean.getTransmissionValue());

                selectedDisplacementView.setText(customizationBean.getDisplacementValue());

                selectedLocationView.setText(customizationBean.getLocation());

            }
        } else {
            // An empty bean keeps the setters in onActivityResult and the reset from hitting null.
            customizationBean = new PrivateCustomizationBean();
        }
        // Only the empty-id path sets cityName. When an id is passed in, cityName stays null until
        // a city is picked, and the guest save then skips the name preference.
        if (cityId == null || cityId.equals("")) {
            cityName = RegionConfig.defaultCityName;
            cityId = RegionConfig.defaultCityId;
            if (!cityName.equals("全国") && cityId.equals("0")) {
                cityId = AppUtil.getCityAreaId(this, cityName);
            }
            selectedCityView.setText(RegionConfig.defaultCityName);
        } else if (!TextUtils.isEmpty(cityId)) {
            if (cityId.equals("0")) {
                selectedCityView.setText("全国");
            } else {
                // Resolves the name from the cached city list. It yields "" if that list is
                // missing or has no matching areaId.
                selectedCityView.setText(getCityName());
            }
        }
    }

    @Override
    public final void onResult(int api, String result, Object data) {

        // Any result other than the configured success code shows the reload button over the
        // scroll view instead of parsing data.
        boolean success = FilterOptions.successCode.equals(result);
        if (success) {
            JSONObject jsonObject = JSON.parseObject(data.toString());
            switch (api) {

                // Only id 1, the request made by sendCustomization, is handled. Any other id on a
                // successful reply falls through the switch with no effect.
                case 1:
                    result = jsonObject.getString("result");
                    String successMsg = jsonObject.getString("successMsg");
                    // A server "success" posts the refresh event before finish so listeners get
                    // the saved bean and city. Otherwise the server's successMsg text is shown.
                    if ("success".equals(result)) {
                        showToast("提交成功");
                        postRefreshEvent();
                        finish();
                    } else {
                        showToast(successMsg.toString());
                    }
                    break;
            }

        } else {
            ErrorViews.showReloadButton(this, scrollView, new SeniorCustomizationClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {

        // Built up front for every click. Picker rows add a TYPE equal to their request code, so
        // the picker and onActivityResult agree on which field is being set.
        Intent intent = new Intent(this, CustomizationItemSelect.class);
        intent.putExtra("SELECTED_BEAN", customizationBean);

        switch (v.getId()) {
            case resetViewId:
                // Confirming is expected to clear the conditions; cancel leaves them unchanged.
                DialogHelper.showSureCancelDialog(this, "您的私人定制条件将被重置？", new SeniorCustomizationDialogListener(this),
                        new SeniorCustomizationCancelListener(this));
                break;
            case R.id.rl_my_custom:
                Intent it = new Intent();
                it.setClass(this, BuyCarbyBrandActivityMeetDesign.class);
                it.setFlags(3);
                // Brand and series come from a separate screen under request code 9 and are split
                // apart in onActivityResult.
                startActivityForResult(it, 9);

                break;
            case R.id.city_selected:
                intent.setClass(this, CitySelectActivity.class);
                intent.setFlags(3);
                // Reuses the bean-carrying intent but retargets it at the city screen. Request
                // code 1 is taken by the city, so price uses 17.
                startActivityForResult(intent, 1);

                break;
            case R.id.price_selected:
                intent.putExtra("TYPE", 17);
                startActivityForResult(intent, 17);
                break;
            case R.id.level_selected:
                intent.putExtra("TYPE", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.age_selected:
                intent.putExtra("TYPE", 3);
                startActivityForResult(intent, 3);
                break;
            case R.id.mileage_selected:
                intent.putExtra("TYPE", 4);
                startActivityForResult(intent, 4);
                break;
            case R.id.color_selected:
                intent.putExtra("TYPE", 5);
                startActivityForResult(intent, 5);
                break;
            case R.id.transmission_selected:
                intent.putExtra("TYPE", 6);
                startActivityForResult(intent, 6);
                break;
            case R.id.displacement_selected:
                intent.putExtra("TYPE", 7);
                startActivityForResult(intent, 7);
                break;
            case R.id.location_selected:
                intent.putExtra("TYPE", 8);
                startActivityForResult(intent, 8);
                break;
            case R.id.submit_custom:

                String mobile;
                String phoneTypeId;
                String usualMobile;
                if (AppUtil.isLoggedIn(this)) {
                    // Logged-in path: sendCustomization validates and posts the criteria (reply id
                    // 1). The clue request below then goes out with the account's number, not the
                    // typed one.
                    sendCustomization();

                    mobile = AppUtil.getPhoneNumber(this);
                    phoneTypeId = String.valueOf(ApiCodes.loggedInType);

                    usualMobile = "1";
                } else {
                    Selector.from(PrivateCustomizationBean.class);

                    // A labeled block lets an invalid number skip the save, the toast and finish
                    // with a single break. Execution then continues to the clue request, whose own
                    // check rejects the number again.
                    saveLocally:
                    {
                        try {
                            String e = phoneEdit.getText().toString();
                            // Accepts exactly 11 characters starting with "1"; for example, "1"
                            // followed by ten digits passes and anything starting with "2" fails.
                            // Digits are not otherwise checked.
                            if (!(e.length() == 11 && e.substring(0, 1).equals("1"))) {
                                AppUtil.showToast(this, "请输入正确的手机号码");
                                break saveLocally;
                            }
                            customizationBean.setMobile(e);

                            dbUtils.saveOrUpdate(customizationBean);
                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }
                        if (cityId != null) {
                            PrefsHelper.saveString(this, "private_custom_city_code", cityId);
                        }
                        if (cityName != null) {
                            PrefsHelper.saveString(this, "private_custom_city_name", cityName);
                        }
                        showToast("提交成功");

                        postRefreshEvent();
                        // finish() does not return early, so after a guest save the clue request
                        // below is still sent with the typed number.
                        finish();
                    }

                    mobile = phoneEdit.getText().toString();
                    phoneTypeId = String.valueOf(ApiCodes.guestType);
                    usualMobile = "0";
                }
                // Both paths end here, and the clue request is sent only when the chosen number
                // passes the 11-digit, leading-"1" check.
                if (mobile == null || mobile.equals("")) {
                    AppUtil.showToast(this, "请输入正确的手机号码");
                } else {
                    if (mobile.length() == 11 && mobile.substring(0, 1).equals("1")) {
                        String url = ApiUrls.getClueCustomizationUrl(phoneTypeId, cityId, getCityName(), usualMobile, mobile, customizationBean);
                        // Sent with id 0 and a null second argument, unlike sendCustomization,
                        // which passes this and id 1.
                        requestHelper.sendRequest(url, null, 0);
                    } else {
                        AppUtil.showToast(this, "请输入正确的手机号码");
                    }
                }

                break;
        }
    }

    /**
     * Prefers the number typed on screen and falls back to the logged-in account's number when the
     * field is empty. It then validates with the same 11-digit rule as submit. With a valid number
     * it builds the customization URL from the bean, appends cityId when present and sends it with
     * reply id 1 to onResult.
     */
    final void sendCustomization() {

        String mobile = phoneEdit.getText().toString();
        if (mobile.equals("") || mobile == null) {
            mobile = AppUtil.getPhoneNumber(SeniorCustomization.this);
        }
        if (mobile.length() == 11 && mobile.substring(0, 1).equals("1")) {
            if (customizationBean != null) {
                String url = ApiUrls.getCustomizationUrl(customizationBean, mobile);
                if (cityId != null) {
                    url = url + "&cityId=" + cityId;
                }
                requestHelper.sendRequestWithOptions(url, this, 1, true, true);
            }
        } else {
            AppUtil.showToast(this, "请输入正确的手机号码");
        }
    }

    /**
     * Requires a non-null cityId, since equals is called on it. Id "0" maps to "全国". Otherwise the
     * cached "cityJson" preference is parsed and searched at result.result for the first entry
     * whose areaId matches, and its name is returned. An empty cache or no match yields "".
     */
    private String getCityName() {
        String json = PrefsHelper.getString(this, "cityJson");
        String cityName = "";

        if (cityId.equals("0")) {
            cityName = "全国";
        } else if (!json.isEmpty()) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("result");

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.getJSONObject(i).getString("areaId").equals(cityId)) {
                        cityName = jsonArray.getJSONObject(i).getString("name");

                        break;
                    }
                }
            }
        }
        return cityName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {

            String selectedItem = data.getStringExtra("SELECTED_ITEM");
            int selectedItemIndex = data.getIntExtra("SELECTED_ITEM_INDEX", 0);
            switch (requestCode) {
                case 1:
                    CityBean cityBean = (CityBean) data.getSerializableExtra("city");
                    if (null != cityBean) {
                        cityName = cityBean.getName();
                        cityId = cityBean.getAreaId();
                        // A blank city name leaves the previous label on screen, while cityName
                        // and cityId are still overwritten.
                        if (cityName != null && !cityName.equals("")) {
                            selectedCityView.setText(cityName);
                        }
                    } else {
                        AppUtil.showToast(SeniorCustomization.this, "数据有误");
                    }

                    break;
                case 2:

                    customizationBean.setCarLevelValue(selectedItem);
                    customizationBean.setCarLevelCode(selectedItemIndex);

                    selectedLevelView.setText(selectedItem);
                    break;
                case 17:

                    customizationBean.setPriceRangeValue(selectedItem);
                    customizationBean.setPriceRangeCode(selectedItemIndex);

                    selectedPriceView.setText(selectedItem);
                    break;
                case 3:

                    customizationBean.setCarAgeValue(selectedItem);
                    customizationBean.setCarAgeCode(selectedItemIndex);

                    selectedAgeView.setText(selectedItem);
                    break;
                case 4:

                    customizationBean.setMileageValue(selectedItem);
                    customizationBean.setMileageCode(selectedItemIndex);

                    selectedMileageView.setText(selectedItem);
                    break;
                case 5:

                    customizationBean.setCarColorValue(selectedItem);
                    customizationBean.setCarColorCode(selectedItemIndex);

                    selectedColorView.setText(selectedItem);
                    break;
                case 6:

                    customizationBean.setTransmissionValue(selectedItem);
                    customizationBean.setTransmissionCode(selectedItemIndex);

                    selectedTransmissionView.setText(selectedItem);
                    break;
                case 7:

                    customizationBean.setDisplacementValue(selectedItem);
                    customizationBean.setDisplacementCode(selectedItemIndex);

                    selectedDisplacementView.setText(selectedItem);
                    break;
                case 8:

                    customizationBean.setLocation(selectedItem);
                    customizationBean.setLocationCode(selectedItemIndex);

                    selectedLocationView.setText(selectedItem);
                    break;
                case 9:

                    String brandName = data.getStringExtra("selected_brand_name");
                    String serialName = data.getStringExtra("selected_serial_name");
                    if (brandName != null && serialName != null) {
                        // The returned brand string includes the series as a suffix, so the series
                        // length is cut off its end. For example, "BrandSerial" with serial
                        // "Serial" stores "Brand". This assumes the brand string is at least as
                        // long as the series.
                        brandName = brandName.substring(0, brandName.length() - serialName.length());
                    }

                    customizationBean.setBrandName(brandName);
                    customizationBean.setSerialName(serialName);

                    // The row shows the full combined string, not the trimmed brand.
                    selectedBrandView.setText(data.getStringExtra("selected_brand_name"));
                    break;

            }
        }
    }

    /**
     * Packs the bean into a Message and cityId into the text of a type-22 EventMessage and hands
     * it to AppUtil.registerBean. Both submit paths call it just before finish.
     */
    private void postRefreshEvent() {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setType(22);
        Message dark = new Message();
        dark.obj = customizationBean;
        eventMessage.setMessage(dark);
        eventMessage.setText(cityId);
        AppUtil.registerBean(this, eventMessage);
    }

    /**
     * Success messages use this centred toast built from view_toast. Validation errors use
     * AppUtil.showToast instead.
     */
    private void showToast(String message) {
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.view_toast, null);
        Toast toast = new Toast(this);
        toast.setView(view);
        TextView tvMessage = (TextView) view.findViewById(R.id.toast_tv);
        tvMessage.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_ITEM", "x");
        intent.putExtra("SELECTED_ITEM_INDEX", "u");
        setResult(RESULT_OK, intent);
        finish();
    }
}
