/*
 * Shows the detail screen for a sold car from the turnover history. onCreate reads the list bean
 * passed in the intent for the title, binds every view, wires the click, page and scroll
 * listeners, and then calls loadDetail. loadDetail requests the detail by queryUuid and hands the
 * response to dataCallback, a DetailResponseCallback bound to this activity. showCarDetail takes a
 * HistoryTurnOverDetailBean and writes name, description, mileage, price, bid count and selling
 * time into the bound views, then appends the spec rows through addTableRows. It therefore needs
 * onCreate to have run first. Taps on picture pages, the archive title row and the bottom buttons
 * each start another activity.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.CheckDetailItemIosBean;
import com.pellelin.app.bean.HistoryTurnOverDetailBean;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.widget.AdChildClickListener;
import com.pellelin.app.widget.AdView;
import com.pellelin.app.widget.OnAdItemClickListener;
import com.pellelin.app.widget.OnAdScrollListener;
import com.pellelin.app.widget.RecordScrollView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryTurnOverDetailActivity extends AppActivity implements
        View.OnClickListener, AdChildClickListener, OnAdItemClickListener,
        OnAdScrollListener {
    /**
     * Holds the "车辆信息" title row and, after it, the spec rows that addTableRows appends.
     */
    private LinearLayout archivesLayout;
    private LinearLayout shopLayout;
    private TextView sellBookedText;
    private TextView priceAssessmentText;
    private ImageView goTopImage;
    HttpClient dataRequest;
    private List<CheckDetailItemIosBean> checkItems;
    String transNo;
    private String queryUuid;
    /**
     * Picture URLs behind the page counter and the big-picture viewer. showCarDetail, onItemClick
     * and onPageScrolled all read its size or items, so it must be non-null before any of them
     * runs.
     */
    List<String> picUrls;
    RecordScrollView picScrollView;
    AdView carPicAd; // 车辆图片
    private final int requestCode = 302343782;
    /**
     * Receives the detail response from loadDetail and keeps a reference to this activity.
     */
    ResultCallback dataCallback = new DetailResponseCallback(this);

    TextView priceCountText;
    TextView sellHoursText;
    TextView picNumText;
    TextView carNameText;
    TextView carDescText;
    TextView firstLicenseText;
    TextView mileageText;
    TextView dischargeText;
    TextView locationText;
    TextView priceToCommissionText;
    LinearLayout bottomLayout;

    /** 显示车辆详情 */
    static void showCarDetail(HistoryTurnOverDetailActivity activity, HistoryTurnOverDetailBean bean) {
        // Static and package-visible, so it reaches the views through the activity it is passed.
        // It relies on onCreate having bound them and on picUrls being non-null. A null brand or
        // series name becomes an empty string here.
        String brandName;
        if (bean.getBrandName() == null) {
            brandName = "";
        } else {
            brandName = bean.getBrandName();
        }
        String seriesName;
        if (bean.getCarSeriesName() == null) {
            seriesName = "";
        } else {
            seriesName = bean.getCarSeriesName();
        }
        // Falls back to the car type name only when brand and series are both empty. With just one
        // of them missing, the text keeps a leading or trailing space.
        if (TextUtils.isEmpty(brandName) && TextUtils.isEmpty(seriesName)) {
            activity.carNameText.setText(bean.getCarTypeName());
        } else {
            activity.carNameText.setText(brandName + " " + seriesName);
        }
        String registrationDate = "";
        // Long.parseLong throws NumberFormatException when the value is not a whole number, and
        // that stops the rest of this method.
        if (bean.getRegisrationDate() != null) {
            registrationDate = AppUtil.formatYearMonth(Long.parseLong(bean.getRegisrationDate()));
        }
        // 去掉品牌和车系后的车型描述
        String carDesc = "";
        // Strips the brand, then the series, from the full type name. With an empty brand, carDesc
        // stays empty and the series step is skipped. For example "Brand Series 2.0T" with brand
        // "Brand" and series "Series" becomes "Series 2.0T", then "2.0T" after the final trim.
        if (!TextUtils.isEmpty(bean.getCarTypeFullName())) {
            if (!TextUtils.isEmpty(bean.getBrandName())) {
                carDesc = bean.getCarTypeFullName().trim().replace(bean.getBrandName(), "");
            }
            if (!TextUtils.isEmpty(bean.getCarSeriesName()) && !TextUtils.isEmpty(carDesc)) {
                carDesc = carDesc.trim().replace(bean.getCarSeriesName(), "");
            }
        }
        activity.carDescText.setText(carDesc.trim());
        String mileage = bean.getMileage();
        // Mileage is shown in units of ten thousand with one decimal: "123456" gives 12.3456,
        // formatted as "12.3万", and "公里" is appended below. A null or empty value passes through
        // unchanged, so the view then reads "null公里" or "公里". Non-numeric text makes
        // Float.parseFloat throw.
        String mileageValue = mileage != null && !mileage.equals("")
                ? String.format("%.1f", Float.parseFloat(mileage) / 10000.0) + "万" : mileage;
        activity.firstLicenseText.setText(registrationDate + "上牌");
        activity.mileageText.setText(mileageValue + "公里");
        activity.dischargeText.setText(bean.getEnvironmentalStandards());
        activity.locationText.setText(bean.getCarAddr());
        String biddingResult;
        if (bean.getBiddingResult() == null) {
            biddingResult = "";
        } else {
            biddingResult = bean.getBiddingResult();
        }
        // Uses the same scaling for the bid result but with two decimals, so "156000" shows
        // "15.60". The empty string from a null result is shown as is. String.format uses the
        // default locale, so the decimal separator can differ.
        String price = biddingResult != null && !biddingResult.equals("")
                ? String.format("%.2f", Float.parseFloat(biddingResult) / 10000.0) : biddingResult;
        activity.priceToCommissionText.setText(price);
        // The counter starts at the first picture; onPageScrolled updates it as pages change.
        activity.picNumText.setText("1/" + activity.picUrls.size());
        activity.picNumText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getPriceCount())) {
            activity.priceCountText.setText(bean.getPriceCount()
                    + activity.getResources().getString(R.string.price_count));
        } else {
            activity.priceCountText.setVisibility(View.GONE);
        }
        // The value is divided by 3600 to give hours, and above 48 hours it is divided again by 24
        // and shown in days. 7200 gives "2.0小时", while 259200 gives 72 hours and so "3.0天".
        // Exactly 48 hours stays "48.0小时".
        if (!TextUtils.isEmpty(bean.getFromToSoleTimeInMis())) {
            // 超过48小时按天显示
            float sellTime = Float.parseFloat(bean.getFromToSoleTimeInMis()) / 3600.0F;
            String unit = "小时";
            if (sellTime > 48.0F) {
                sellTime /= 24.0F;
                unit = "天";
            }
            String sellTimeText = new DecimalFormat("##0.0").format(sellTime);
            activity.sellHoursText.setText(sellTimeText + unit
                    + activity.getResources().getString(R.string.sell_out_time));
        } else {
            activity.sellHoursText.setVisibility(View.GONE);
        }
        activity.addTableRows(bean);
    }

    /**
     * loadDetail is the last step, so the request starts only after every view and listener is
     * set. getExtras() and the cast of "histCarBeanInfo" fail if the starting intent lacks these
     * extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_turnover_detail);
        queryUuid = getIntent().getStringExtra("queryUuid");
        HistoryTurnOverListBean data = (HistoryTurnOverListBean) getIntent()
                .getExtras().getSerializable("histCarBeanInfo");
        // 设置头部信息
        setTitleText(data.getCarTypeFullName());
        setLeftButtonVisible(true);
        archivesLayout = (LinearLayout) findViewById(R.id.history_relayout_archives);
        shopLayout = (LinearLayout) findViewById(R.id.history_relayout_shop);
        // The shop section is hidden, though its title row and info view are still added below.
        shopLayout.setVisibility(View.GONE);
        // buildInfoItem tags the row with the target class, which onClick later reads to tell rows
        // apart.
        archivesLayout.addView(buildInfoItem("车辆信息",
                CarArchivesActivity.class));
        shopLayout.addView(buildInfoItem(getString(R.string.shop_location),
                CarShopDetailActivity.class));

        // 设置店铺信息
        View shopInfo = inflater.inflate(
                R.layout.view_vehicle_detail_shop_info, null);
        shopLayout.addView(shopInfo);

        picNumText = (TextView) findViewById(R.id.history_detail_tv_pic_num);
        carNameText = (TextView) findViewById(R.id.txt_car_name);
        carDescText = (TextView) findViewById(R.id.txt_car_desc);

        picScrollView = (RecordScrollView) findViewById(R.id.history_detail_srcoll_view);
        goTopImage = (ImageView) findViewById(R.id.history_go_top_image);
        // 图片下方信息
        firstLicenseText = (TextView) findViewById(R.id.tv_first_license);
        mileageText = (TextView) findViewById(R.id.tv_mileage);
        dischargeText = (TextView) findViewById(R.id.tv_discharge);
        locationText = (TextView) findViewById(R.id.tv_location);
        priceToCommissionText = (TextView) findViewById(R.id.price_to_commission);
        // 底部按钮
        bottomLayout = (LinearLayout) findViewById(R.id.history_layout_bottom);
        sellBookedText = (TextView) findViewById(R.id.sell_booked_history);
        priceAssessmentText = (TextView) findViewById(R.id.price_assessment_history);

        sellBookedText.setOnClickListener(this);
        priceAssessmentText.setOnClickListener(this);

        carPicAd = (AdView) findViewById(R.id.history_detail_ad_car_pic);
        // 宽高比
        carPicAd.setRatio(0.75d);
        carPicAd.setEnableDots(false);
        RelativeLayout baseinfoRelativeLayout = (RelativeLayout) findViewById(R.id.history_relayout_baseinfo);
        priceCountText = (TextView) baseinfoRelativeLayout
                .findViewById(R.id.priceCount);
        sellHoursText = (TextView) baseinfoRelativeLayout
                .findViewById(R.id.sellHours);
        goTopImage.setOnClickListener(this);
        carPicAd.setOnChildClickListener(this);
        carPicAd.setPageSelectListener(this);
        picScrollView.setScrollListener(this);
        loadDetail();

    }

    /** 获取车辆详情信息 */
    final void loadDetail() {
        // Each call replaces dataRequest with a new HttpClient. The request goes to the queryUuid
        // URL with dataCallback as its handler.
        dataRequest = new HttpClient(HistoryTurnOverDetailActivity.this);
        String url = ApiUrls.getQueryUuidUrl(queryUuid);
        dataRequest.sendRequestWithOptions(url, dataCallback, 1, true, false);
    }

    /**
     * Inflates a title row. Given a class, the row gets that class as its tag and this activity as
     * its click listener. Given null, the arrow image is hidden and the row is not clickable.
     */
    @SuppressLint("InflateParams")
    private View buildInfoItem(String title, Class<?> clazz) {
        View view = inflater.inflate(
                R.layout.view_vehicle_detail_concreteinfo_title, null);
        TextView t = (TextView) view.findViewById(R.id.title_name);
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.title_layout_index);
        ImageView img = (ImageView) view.findViewById(R.id.image_index);
        t.setText(title);
        if (clazz != null) {
            layout.setTag(clazz);
            layout.setOnClickListener(this);
        } else {
            img.setVisibility(View.GONE);
        }
        return view;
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

    /**
     * One listener serves the bottom buttons, the go-top image and the title rows. Title rows all
     * share the id title_layout_index and are told apart by their class tag.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.price_assessment_history:
                // open valuation service
                intent.setClass(this, SellVehicleValuaActivity.class);
                startActivity(intent);
                break;
            case R.id.sell_booked_history:
                // Booked Cars
                intent.setClass(this, SellBookedActivity.class);
                startActivity(intent);
                break;
            case R.id.title_layout_index: {
                // 查看 车辆详情，车辆档案
                Class<?> c = (Class<?>) v.getTag();
                if (c.equals(CarArchivesActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("transNo", transNo);
                    bundle.putInt("baseInfoType", 2);
                    Intent archivesIntent = new Intent();
                    archivesIntent.setClass(this, c);
                    archivesIntent.putExtras(bundle);
                    startActivity(archivesIntent);
                }
                break;
            }
            case R.id.history_go_top_image:
                // Scrolls back to the top; onScrollChanged then hides this button once the offset
                // drops below its threshold.
                picScrollView.smoothScrollTo(0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds checkItems from picUrls on every tap, wrapping each URL in a
     * CheckDetailItemIosBean, then opens the big-picture viewer at the tapped position.
     */
    @Override
    public final void onItemClick(int position) {
        checkItems = new ArrayList<CheckDetailItemIosBean>();
        for (String url : picUrls) {
            CheckDetailItemIosBean item = new CheckDetailItemIosBean();
            item.setPath(url);
            checkItems.add(item);
        }
        Intent intent = new Intent(HistoryTurnOverDetailActivity.this,
                HistoryDamgeBigPicActivity.class);
        intent.putExtra("index", position);
        intent.setFlags(2);
        // The cast holds because checkItems is an ArrayList, which is Serializable.
        intent.putExtra("img_list", (Serializable) checkItems);
        startActivity(intent);

    }

    @Override
    public final void onPageScrolled(int page) {
        // page is zero-based, and page + 1 is added before the concatenation, so page 3 of 10
        // shows "4/10".
        picNumText.setText(page + 1 + "/" + picUrls.size());
    }

    @Override
    public final void onScrollChanged(int t) {
        // The go-top button shows once the scroll offset reaches half the screen height; on a
        // 1920-pixel screen that is from 960 on.
        if (t >= AppUtil.getScreenHeight(this) / 2) {
            goTopImage.setVisibility(View.VISIBLE);
        } else {
            goTopImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Load data information table
     */
    @SuppressLint("InflateParams")
    private void addTableRows(final HistoryTurnOverDetailBean infoBean) {

        // A null bean adds no rows.
        if (infoBean != null) {

            if (infoBean.getRegisrationDate() != null) {
                AppUtil.formatYearMonth(Long.parseLong(infoBean.getRegisrationDate()));
            }

            String insurDate = "";
            // Reformats a year-month-day string into year and month with 年 and 月, using
            // default-locale SimpleDateFormat. A parse failure is logged and leaves the cell
            // empty.
            if (!TextUtils.isEmpty(infoBean.getCrossInsurPolicy())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    date = sdf.parse(infoBean.getCrossInsurPolicy());
                    SimpleDateFormat sdfMy = new SimpleDateFormat("yyyy年MM月");
                    insurDate = sdfMy.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // 下方表格信息
            String arrKey[] = {
                    getResources().getString(R.string.car_type),
                    getResources().getString(R.string.displacement),
                    getResources().getString(R.string.car_color),
                    getResources().getString(R.string.yearly_inspection), };
            // Values pair with arrKey by index, so both arrays must keep the same length and
            // order; a shorter value array would throw inside the loop.
            String arrValue[] = { infoBean.getVehicleType(),
                    infoBean.getDisplacement(), infoBean.getCarColor(),
                    insurDate, };
            // Each key/value pair inflates one table row appended to archivesLayout after the rows
            // already there, so calling this twice duplicates the table.
            for (int i = 0; i < arrKey.length; i++) {
                View view = inflater.inflate(
                        R.layout.view_vehicle_detail_concreteinfo_tablelayout,
                        null);
                TextView tv_key = (TextView) view.findViewById(R.id.table_key);
                TextView tv_value = (TextView) view
                        .findViewById(R.id.table_value);
                tv_key.setText(arrKey[i]);
                tv_value.setText(arrValue[i]);
                archivesLayout.addView(view);
            }
        }
    }
}
