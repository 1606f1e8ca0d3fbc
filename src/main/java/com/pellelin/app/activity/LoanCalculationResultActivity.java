/*
 * Shows the result of a car loan calculation: onCreate reads the total price, the down-payment
 * scale, the starting tab and a list of loan evaluation beans from the Intent, asks the server for
 * cars in a price band, and then builds the views. Each of the three tabs shows one bean from
 * evaluateList through updateTab, and a triangle indicator slides under the chosen tab. The helper
 * listener classes share this activity's package-visible fields and reach back through the static
 * methods moveTriangleTo and showCarGrid. When the user submits a phone number, it goes to
 * AppUtil.queryCarInfo.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.RecommendCarGridAdapter;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.bean.LoanEvaluateInfoBean;
import com.pellelin.app.config.CarConstant;
import com.pellelin.app.dialog.DialogHelper;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 贷款计算结果界面
 */
public class LoanCalculationResultActivity extends AppActivity implements View.OnClickListener {

    private HttpClient networkRequest;
    private ResultCallback callback = new LoanResultDataCallback(this);
    private Button submitButton;
    private String totalPrice;
    private int scale;
    /**
     * Package-visible so the response callback can fill it before showCarGrid hands it to the grid
     * adapter.
     */
    List<GridViewCarInfoBean> carList = new ArrayList<GridViewCarInfoBean>();
    private List<LoanEvaluateInfoBean> evaluateList = new ArrayList<LoanEvaluateInfoBean>();
    private TextView totalPriceView, loanCountView, firstTermView, termView, firstMonthPayView, secondMonthPayView;

    /**
     * currentTab is the tab being shown, while selectedIndex (below) is where the triangle was
     * last pinned by moveTriangleTo.
     */
    int firstPage = 1, secondPage = 2, currentTab = 0;

    private TextView totalPayView;
    MyGridView gridView;
    private int[] tabIds = {R.id.first, R.id.second, R.id.third};
    private TextView[] tabViews = new TextView[3];
    private LinearLayout lineView;
    private View dividerView;
    ImageView triangleView;
    /**
     * Half the triangle's width in pixels, subtracted from a tab's center x so the triangle sits
     * centered under it.
     */
    int triangleHalfWidth;
    private int columnWidth;
    int selectedIndex;
    /**
     * Center x of each tab column, filled in initViews; with a 1080 px screen the values are 180,
     * 540 and 900.
     */
    int[] tabOffsets = new int[3];

    private EditText phoneEditText;

    /**
     * 将三角指示器固定到指定标签下方，并记录为当前选中位置
     */
    static void moveTriangleTo(LoanCalculationResultActivity activity, int index) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.triangleView.getLayoutParams();
        // Replacing the animated translation with a real left margin lets later relative
        // animations in updateTab start from this tab.
        layoutParams.leftMargin = activity.tabOffsets[index] - activity.triangleHalfWidth;
        activity.triangleView.setLayoutParams(layoutParams);
        activity.selectedIndex = index;
    }

    /**
     * 用已加载的车源列表填充网格
     */
    static void showCarGrid(LoanCalculationResultActivity activity) {
        activity.gridView.setAdapter(new RecommendCarGridAdapter(activity, activity.carList));
        activity.gridView.setOnItemClickListener(new LoanResultItemClickListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calculation_result);
        Intent intent = getIntent();
        // The extra key is spelled "totalPirce", so the sending screen must use exactly that key;
        // the value is parsed as a number below and in initViews.
        totalPrice = intent.getStringExtra("totalPirce");
        evaluateList = (List<LoanEvaluateInfoBean>) intent.getSerializableExtra("info");
        currentTab = intent.getIntExtra("index", 0);
        // The scale defaults to 8 when the caller supplies none; updateTab switches between a
        // one-row and a two-row layout at 6.
        scale = intent.getIntExtra("scale", 8);
        LogUtil.info("list", evaluateList.size() + "");
        networkRequest = new HttpClient(this);
        String cityCode = PrefsHelper.getString(this, "cityCode");
        String url;
        // The city code "0" is sent as an empty city, so the search covers all cities.
        if (!"0".equals(cityCode)) {
            // The price band runs from 90×100 to 100×100 times the total price; for a total price
            // of "10" that is 90000 to 100000, listed by ascending salePrice.
            url = ApiUrls.getPriceRangeUrl(Double.valueOf(totalPrice) * 90 * 100, Double.valueOf(totalPrice) * 100 * 100, "salePrice%3Aasc", cityCode);
        } else {
            url = ApiUrls.getPriceRangeUrl(Double.valueOf(totalPrice) * 90 * 100, Double.valueOf(totalPrice) * 100 * 100, "salePrice%3Aasc", "");
        }
        networkRequest.sendRequestWithOptions(url, callback, firstPage, true, false);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setTitleText(getResources().getString(R.string.car_loan_calculation_result));
        setLeftButtonVisible(true);
        int screenWidth = AppUtil.getScreenWidth(this);
        columnWidth = screenWidth / 3;
        LogUtil.info("avgSpace", columnWidth + "");
        // Each tab is one third of the screen, so tab i is centered at columnWidth*(2i+1)/2.
        tabOffsets[0] = (columnWidth / 2);
        tabOffsets[1] = (columnWidth * 3 / 2);
        tabOffsets[2] = (columnWidth * 5 / 2);

        DecimalFormat df = new DecimalFormat("##0.00");
        totalPriceView = (TextView) findViewById(R.id.total_price);
        totalPriceView.setText(String.format(getResources().getString(R.string.total_price), totalPrice));

        loanCountView = (TextView) findViewById(R.id.loan_count);
        // The loan amount is scale*totalPrice/10, so scale 8 and a price of 10 give "8.00万元".
        loanCountView.setText(df.format(scale * Float.parseFloat(totalPrice) / 10) + "万元");

        for (int i = 0; i < tabIds.length; i++) {
            tabViews[i] = (TextView) findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(this);
        }
        selectedIndex = currentTab;

        triangleView = (ImageView) findViewById(R.id.triangle);
        triangleHalfWidth = AppUtil.dp2px(this, 15.0F) / 2;
        // The argument equals tabOffsets[currentTab], which moves the triangle from x=0 to the
        // starting tab's center.
        startTriangleAnimation(columnWidth * (currentTab * 2 + 1) / 2);

        lineView = (LinearLayout) findViewById(R.id.line);
        dividerView = findViewById(R.id.view);
        firstTermView = (TextView) findViewById(R.id.first_term);
        termView = (TextView) findViewById(R.id.term);
        gridView = (MyGridView) findViewById(R.id.fragment_sell_gridview);
        gridView.setFocusable(false);
        firstMonthPayView = (TextView) findViewById(R.id.first_monthpay);
        secondMonthPayView = (TextView) findViewById(R.id.second_monthpay);
        totalPayView = (TextView) findViewById(R.id.total_pay);

        submitButton = (Button) findViewById(R.id.tv_submit_no_data);
        submitButton.setOnClickListener(this);
        phoneEditText = (EditText) findViewById(R.id.et_phone_no_data);
        // selectedIndex already equals currentTab here, so this call fills the payment views for
        // the starting tab and asks for no sideways movement.
        updateTab(currentTab);
        String phone = AppUtil.getPhoneNumber(this);
        // A known phone number is filled in and locked, and the user can type one only when none
        // is found.
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
            phoneEditText.setEnabled(false);
        } else {
            phoneEditText.setEnabled(true);
        }
    }

    private void startTriangleAnimation(int targetX) {
        TranslateAnimation anim = new TranslateAnimation(0, targetX, 0, 0);
        anim.setDuration(500);// 设置动画持续时间
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        triangleView.startAnimation(anim);
        anim.setAnimationListener(new LoanResultAnimationListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_no_data:
                // 提交按钮
                String mobile = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    DialogHelper.showSimpleDialog(this, "请输入手机号", null);
                } else if (mobile.length() >= 11 && mobile.substring(0, 1).equals("1")) {
                    AppUtil.queryCarInfo(this, networkRequest, CarConstant.NO_DATA_SUBMIT, mobile);
                } else {
                    DialogHelper.showSimpleDialog(this, "请输入正确的手机号码", null);
                }
                break;
            case R.id.first:
                currentTab = 0;
                updateTab(currentTab);
                break;
            case R.id.second:
                currentTab = 1;
                LogUtil.info("triangleView", triangleView.getLeft() + "");
                updateTab(currentTab);
                break;
            case R.id.third:
                currentTab = 2;
                updateTab(currentTab);
                break;
            default:
                break;
        }
    }

    private void updateTab(int index) {
        // The distance is relative to the pinned tab: moving from tab 0 to tab 2 with a 360 px
        // column is 720 px.
        startTriangleAnimation((index - selectedIndex) * columnWidth);

        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(R.color.text_color_6));
        }
        tabViews[index].setTextColor(getResources().getColor(R.color.logout_color));

        // The index is used directly, so evaluateList needs at least three beans.
        LoanEvaluateInfoBean bean = evaluateList.get(index);
        // The total is divided by 10000.0 before one-decimal formatting, so 123456 becomes 12.3456
        // and is then passed to formatOneDecimal.
        totalPayView.setText("购车总价：" + AppUtil.formatOneDecimal(bean.getTotalPayAmount() / 10000.0) + "万元");
        firstMonthPayView.setText(bean.getBaseMonthPay() + "元/月");
        secondMonthPayView.setText(bean.getAddtionMonthPay() + "元/月");

        if (index != 0) {
            // With scale 6 or less, the tab shows a single payment row whose period covers the
            // whole term.
            if (scale <= 6) {
                lineView.setVisibility(View.INVISIBLE);
                dividerView.setVisibility(View.INVISIBLE);
                if (index == 0) {
                    firstTermView.setText("第1-12期");
                } else if (index == 1) {
                    firstTermView.setText("第1-24期");
                } else {
                    firstTermView.setText("第1-36期");
                }
            } else {
                // Above scale 6, the two month-pay values swap rows and the second row becomes
                // visible; for example, scale 8 on tab 1 shows periods 13-24 in that second row.
                firstMonthPayView.setText(bean.getAddtionMonthPay() + "元/月");
                secondMonthPayView.setText(bean.getBaseMonthPay() + "元/月");
                lineView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                if (index == 1) {
                    termView.setText("第13-24期");
                } else {
                    termView.setText("第13-36期");
                }
            }
        } else {
            firstTermView.setText("第1-12期");
            lineView.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.INVISIBLE);
        }


    }
}
