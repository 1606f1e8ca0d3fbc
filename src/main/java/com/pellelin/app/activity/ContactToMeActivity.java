/*
 * Shows a read-only summary of one vehicle above a phone-number field, so the user can ask to be
 * contacted about it. Everything displayed comes from the launching intent: a VehicleDetailInfo, a
 * list of image URLs and an item number. Cancel and submit clicks go to ContactToMeCloseListener
 * and ContactToMeSubmitListener, each built with this activity, so fields such as phoneNumContent,
 * shakeAnimation, requestHelper and itemNo are left package-visible for them to reach. A logged-in
 * user gets the saved phone number in a field that cannot take focus, while anyone else types one
 * in.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleDetailInfo;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.util.PrefsHelper;

import java.util.ArrayList;

public class ContactToMeActivity extends AppActivity {
    VehicleDetailInfo vehicleDetailInfo;
    ArrayList<String> imgList = new ArrayList<String>();
    HttpClient requestHelper;
    /**
     * Built at construction, before onCreate runs, so it already exists before requestHelper is
     * assigned.
     */
    ResultCallback resultCallback = new ContactToMeCallback(this);
    Animation shakeAnimation;
    EditText phoneNumContent;
    private Button submitButton;
    private TextView tvItemName;
    private TextView tvItemDes;
    private TextView tvItemPrice;
    private TextView tvItemKm;
    private ImageView carImage;
    private int imageIndex = 0;
    String itemNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_to_me);
        setLeftButtonVisible(false);
        requestHelper = new HttpClient(ContactToMeActivity.this);
        setTitleText("请和我联系");
        TextView v = new TextView(this);
        v.setText("取消");
        AppUtil.px2sp(this,
                getResources().getDimension(R.dimen.medium_text));
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        v.setTextColor(getResources().getColor(R.color.text_color_6));
        // The cancel label is a plain TextView placed in the title bar's right slot, with a fixed
        // 16sp text size.
        v.setOnClickListener(new ContactToMeCloseListener(this));
        setRightView(v);
        vehicleDetailInfo = (VehicleDetailInfo) getIntent()
                .getSerializableExtra("vehicleDetailInfo");
        imgList = getIntent().getStringArrayListExtra("img_list");
        itemNo = getIntent().getStringExtra("itemNo");
        tvItemName = (TextView) findViewById(R.id.tv_item_name);
        tvItemDes = (TextView) findViewById(R.id.tv_item_des);
        tvItemPrice = (TextView) findViewById(R.id.tv_item_price);
        tvItemKm = (TextView) findViewById(R.id.tv_item_km);
        carImage = (ImageView) findViewById(R.id.car_image);
        phoneNumContent = (EditText) findViewById(R.id.phone_num_content);
        submitButton = (Button) findViewById(R.id.submit_contact);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        submitButton.setOnClickListener(
                new ContactToMeSubmitListener(this));

        if (vehicleDetailInfo != null) {
            // Null fields become empty strings, so the concatenation below shows nothing instead
            // of the word null.
            String brandName = AppUtil.nullToEmpty(vehicleDetailInfo.getBrandName());
            String modelName = AppUtil.nullToEmpty(vehicleDetailInfo.getModelName());
            String price = AppUtil.nullToEmpty(vehicleDetailInfo.getSalePrice());
            tvItemName.setText(brandName + modelName);
            String des = vehicleDetailInfo.getVehicleModelAll() != null ? AppUtil
                    .substringFrom(vehicleDetailInfo.getVehicleModelAll(),
                            vehicleDetailInfo.getYearStyle()) : "";
            tvItemDes.setText(des);
            // Runs after both setText calls, so whatever it writes to the name and description
            // views is what stays on screen.
            AppUtil.setPriceText(tvItemName, tvItemDes,
                    vehicleDetailInfo.getVehicleModelAll(),
                    vehicleDetailInfo.getYearStyle(),
                    vehicleDetailInfo.getBrandName(),
                    vehicleDetailInfo.getModelName());

            if (price != null && !price.equals("")) {
                // The price is parsed as a float and shown in units of ten thousand with two
                // decimals; for example, 158000 becomes 15.80 followed by 万. A non-numeric string
                // makes Float.parseFloat throw.
                price = String.format("%.2f", Float.parseFloat(price) / 10000.0)
                        + "万";
            }
            // The register date must be a numeric string, since it goes through Long.parseLong
            // before it is formatted.
            String regDate = vehicleDetailInfo.getRegisterDate() != null ? AppUtil
                    .formatYearMonth(Long.parseLong(vehicleDetailInfo
                            .getRegisterDate()))
                    : "";
            String kmNum = vehicleDetailInfo.getCurrentMileage();
            if (kmNum != null && !kmNum.equals("")) {
                // Uses the same scaling as the price but with one decimal; for example, 35000
                // becomes 3.5万公里.
                kmNum = String.format("%.1f", Float.parseFloat(kmNum) / 10000.0)
                        + "万公里";
            }

            tvItemPrice.setText(price);
            tvItemKm.setText(kmNum + "/" + regDate);
            if (imgList != null && imgList.size() > 0) {
                // Only the first URL is shown, since imageIndex stays 0 in this class.
                ImageLoaderUtils.display(imgList.get(imageIndex), carImage);
            }
        }

        if (AppUtil.isLoggedIn(this)) {
            phoneNumContent.setText(PrefsHelper.getString(this, "phone_number"));
            phoneNumContent.setFocusable(false);
            phoneNumContent.setFocusableInTouchMode(false);
        } else {
            phoneNumContent.setText("");
            phoneNumContent.setFocusable(true);
            phoneNumContent.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition right after finish replaces the default exit animation
        // with the push-up pair.
        finish();
        overridePendingTransition(R.anim.push_up_none, R.anim.push_up_out);
    }
}
