/*
 * Shows either price filters or level filters, as chosen by the activity_type extra, above up to
 * four recommended vehicles. onCreate binds both filter sets and hides the one not in use. It then
 * sets the title and the recommended-items URL and sends two requests to responseListener: tag 0
 * for the seller car list and tag 1 for recommended items. The static showRecommendedVehicles
 * builds the recommended grid inside recommendedContainer from a vehicle list. It is
 * package-private, so the separate handler and listener classes can call it and share the fields
 * it fills. Most sizes here are derived from PagingState.pageCount.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.config.SourceTypes;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.widget.LevelFilterItemView;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

/**
 * 价格找车、级别找车
 */
public class BuyCarbyPriceOrLevelActivity extends AppActivity {
	/**请求推荐车辆需用的Url*/
	private String recommendedUrl;
	/**
	 * 页面类别，是价格找车还是级别找车
	 * 价格找车：TYPE_PRICE = 1
	 * 级别找车：TYPE_LEVEL = 2
	 * */
	public static int TYPE_PRICE = 1;
	public static int TYPE_LEVEL = 2;
	/**
	 * Holds the activity_type extra, 1 when absent; any value other than TYPE_PRICE or TYPE_LEVEL
	 * leaves both layouts visible, sets no title and leaves recommendedUrl null.
	 */
	int activityType;
	
	/**二手车辆数*/
	TextView secondHandAmountText;
	//二手车辆数布局
	private RelativeLayout secondHandAmountLayout;
	/**二手车价格区域布局*/
	private LinearLayout priceLayout;
	/**二手车级别区域布局*/
	private LinearLayout levelLayout;
	/**二手车认证推荐的LinearLayout*/
	LinearLayout recommendedContainer;
	/**1-7价格区间的TextViews*/
	private TextView[] priceTextViews;
	/**8个级别的LevelFilterItemView。*/
	private LevelFilterItemView[] levelItemViews;
	/**二手车认证推荐的行容器所在数组*/
	LinearLayout[] recommendedRows;
	/**二手车认证推荐的车辆容器所在数组*/
	View[] recommendedItemViews;
	/**不限价格、不限级别TextView*/
	private TextView noLimitText;
	/**全部价格、全部级别TextView*/
	private TextView allText;
	/**二手车认证推荐车辆实体类list*/
	LinkedList<VehicleInfoBean> recommendedVehicles;
	/**网络请求*/
	private HttpClient requestManager;

	/**显示最多4辆推荐车辆，每行两辆*/
	static void showRecommendedVehicles(BuyCarbyPriceOrLevelActivity activity, LinkedList<VehicleInfoBean> list) {
		// A null or empty list adds nothing to the container.
		if (list != null && list.size() > 0) {
			int size = list.size();
			// At most four items are shown, two per row.
			if (size > 4) {
				size = 4;
			}
			activity.recommendedItemViews = new View[size];
			// Rows round up: 3 items need (3+1)/2 = 2 rows, 4 items need 2 rows and 1 item needs 1
			// row.
			activity.recommendedRows = new LinearLayout[(size + 1) / 2];
			for (int i = 0; i < size; i++) {
				// The cast requires the item layout's root to be a LinearLayout.
				activity.recommendedItemViews[i] = (LinearLayout) LayoutInflater.from(activity)
						.inflate(R.layout.recommended_vehicles_item, null);
				// Each even index starts a new row, so items 0 and 1 share row 0 and items 2 and 3
				// share row 1.
				if (i % 2 == 0) {
					activity.recommendedRows[i / 2] = new LinearLayout(activity);
					activity.recommendedRows[i / 2].setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
					rowParams.topMargin = 30;
					rowParams.bottomMargin = 30;
					// The half width is pageCount/2 - 15; for example, a pageCount of 720 gives
					// 345.
					LinearLayout.LayoutParams halfRowParams = new LinearLayout.LayoutParams(
							PagingState.pageCount * 1 / 2 - 15, -2);
					halfRowParams.topMargin = 30;
					halfRowParams.bottomMargin = 30;
					activity.recommendedRows[i / 2].setLayoutParams(rowParams);
					//只有一辆车的行占半宽
					if (size == 1 || size == 3 && i == 2) {
						activity.recommendedRows[i / 2].setLayoutParams(halfRowParams);
					}
					activity.recommendedContainer.addView(activity.recommendedRows[i / 2]);
					// A 1dp gray divider follows every row, including the last one.
					ImageView divider = new ImageView(activity);
					LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1,
							AppUtil.dp2px(activity, 1.0F));
					divider.setBackgroundColor(activity.getResources().getColor(R.color.theme_light_gray));
					divider.setLayoutParams(dividerParams);
					activity.recommendedContainer.addView(divider);
				}
				VehicleInfoBean bean = list.get(i);
				String standardPicUrl = bean.getStandardPicUrl();
				ImageView thumbnail = (ImageView) activity.recommendedItemViews[i]
						.findViewById(R.id.iv_recommended_vehicles_item_thumbnail);
				// Thumbnail height is three quarters of (half width less 30): a pageCount of 720
				// gives (360 - 30) * 3 / 4 = 247 with integer division.
				thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(-1,
						(PagingState.pageCount * 1 / 2 - 30) * 3 / 4));
				// No image load is started for a null or empty URL.
				if (standardPicUrl != null && !"".equals(standardPicUrl)) {
					ImageLoaderUtils.display(bean.getStandardPicUrl(), thumbnail);
				}
				((TextView) activity.recommendedItemViews[i].findViewById(R.id.tv_recommended_vehicles_item_title))
						.setText(AppUtil.nullToEmpty(bean.getBrandName()) + AppUtil.nullToEmpty(bean.getModelName()));
				// The description comes from the full model string and the year style via
				// AppUtil.substringFrom, and stays empty when there is no model string.
				String desc = "";
				if (bean.getVehicleModelAll() != null) {
					desc = AppUtil.substringFrom(bean.getVehicleModelAll(), bean.getYearStyle());
				}
				((TextView) activity.recommendedItemViews[i].findViewById(R.id.tv_recommended_vehicles_item_desc))
						.setText(desc);
				TextView titleView = (TextView) activity.recommendedItemViews[i]
						.findViewById(R.id.tv_recommended_vehicles_item_title);
				TextView descView = (TextView) activity.recommendedItemViews[i]
						.findViewById(R.id.tv_recommended_vehicles_item_desc);
				// When a model string exists, both views set above are passed on to
				// AppUtil.setPriceText together with brand and model names.
				if (bean.getVehicleModelAll() != null) {
					AppUtil.setPriceText(titleView, descView, bean.getVehicleModelAll(), bean.getYearStyle(),
							bean.getBrandName(), bean.getModelName());
				}
				// The price is the integer part of totalPrice shown in units of ten thousand with
				// two decimals: 158000 becomes 15.80万. With no price, the text reads 价格暂无.
				if (bean.getTotalPrice() != null) {
					String price = String.format("%.2f",
							Double.valueOf(bean.getTotalPrice().intValue()) / 10000.0) + "万";
					((TextView) activity.recommendedItemViews[i].findViewById(R.id.tv_recommended_vehicles_item_price))
							.setText("" + price);
				} else {
					((TextView) activity.recommendedItemViews[i].findViewById(R.id.tv_recommended_vehicles_item_price))
							.setText("价格暂无");
				}
				// A missing date or mileage becomes an empty string, so the line can read just
				// "/".
				String date = bean.getRegisterDate() != null
						? new SimpleDateFormat("yyyy年MM月").format(bean.getRegisterDate()) : "";
				String mileage = "";
				if (bean.getCurrentMileage() != null) {
					mileage = AppUtil.formatCount(bean.getCurrentMileage().intValue()) + "公里";
				}
				((TextView) activity.recommendedItemViews[i]
						.findViewById(R.id.tv_recommended_vehicles_item_distance_and_date))
						.setText(mileage + "/" + date);
				// Weight 1 lets the two items in a row split its width equally.
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
				activity.recommendedItemViews[i].setLayoutParams(itemParams);
				String itemNo = bean.getItemNo();
				String tocItemId = bean.getTocItemId();
				// The click listener is given this vehicle's tocItemId and itemNo.
				activity.recommendedItemViews[i]
						.setOnClickListener(new RecommendedItemClickListener(activity, tocItemId, itemNo));
				activity.recommendedRows[i / 2].addView(activity.recommendedItemViews[i]);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_car_by_price_or_level);
		//得到传过来的标记，是价格还是级别
		activityType = getIntent().getIntExtra("activity_type", 1);
		//初始化控件
		secondHandAmountLayout = (RelativeLayout) findViewById(R.id.rl_second_hand_amount);
		priceLayout = (LinearLayout) findViewById(R.id.ll_price);
		levelLayout = (LinearLayout) findViewById(R.id.ll_level);
		noLimitText = (TextView) findViewById(R.id.tv_activit_buy_car_by_price_or_level_no_limited);
		allText = (TextView) findViewById(R.id.tv_activit_buy_car_by_price_or_level_all);
		secondHandAmountText = (TextView) findViewById(R.id.tv_second_hand_amount);
		priceTextViews = new TextView[7];
		levelItemViews = new LevelFilterItemView[8];
		//为1-7价格区间的TextViews添加点击事件及调整大小
		for (int i = 0; i < 7; i++) {
			// Views are looked up by resource name with suffix 0 to 6. The layout must define all
			// seven ids, or findViewById returns null and the next line throws.
			priceTextViews[i] = (TextView) findViewById(getResources().getIdentifier("tv_activit_buy_car_by_price_or_level_price" + i, "id", getPackageName()));
			// 标记
			priceTextViews[i].setTag(i);
			// Index 0 keeps its layout height; the other six get pageCount/5 each.
			if(i > 0){
				ViewGroup.LayoutParams layoutParams = priceTextViews[i].getLayoutParams();
				layoutParams.height = PagingState.pageCount/5;
				priceTextViews[i].setLayoutParams(layoutParams);
			}
			priceTextViews[i].setOnClickListener(new PriceFilterClickListener(this));
		}
		// Level filters are set up on price pages too, because both sections exist in the layout
		// and one is only hidden below.
		initLevelFilters();
		//在此判断是价格还是级别，进行相应的修改
		if (activityType == TYPE_PRICE) {
			//隐藏级别
			levelLayout.setVisibility(View.GONE);
			noLimitText.setText("不限价格");
			allText.setText("全部价格");
			//设置TITLE，调节按钮与价格区域的大小对比
			applyTitle("价格找车",true,new PriceFindCarClickListener(this));
			((android.widget.LinearLayout.LayoutParams)priceLayout.getLayoutParams()).height = PagingState.pageCount*2/5 + AppUtil.dp2px(this, 1.0F);
			//得到请求车辆的URL
			recommendedUrl = ApiUrls.getItemTypeUrl(SourceTypes.sourceType6Default + "&count=4", RegionConfig.defaultCityId);
		} else if (activityType == TYPE_LEVEL) {
			priceLayout.setVisibility(View.GONE);
			noLimitText.setText("不限级别");
			allText.setText("全部级别");
			//设置TITLE
			applyTitle("级别找车",true,new LevelFindCarClickListener(this));
			recommendedUrl = ApiUrls.getItemTypeUrl(SourceTypes.sourceType6Alias + "&count=4", RegionConfig.defaultCityId);
		}
		recommendedContainer = (LinearLayout) findViewById(R.id.ll_activit_buy_car_by_price_or_level_recommended);
		//设置点击事件
		secondHandAmountLayout.setOnClickListener(new FindCarClickListener(this));
		requestManager = new HttpClient(this);
		//请求可售车辆总数
		requestManager.sendRequest(ApiUrls.getSellerCarListUrl(RegionConfig.defaultCityId), responseListener, 0);
		// The list is created before the tag 1 request is sent.
		recommendedVehicles = new LinkedList<VehicleInfoBean>();
		//请求二手车认证
		requestManager.sendRequest(recommendedUrl, responseListener, 1);
	}
	
	/**为8个级别的筛选器设置点击事件及尺寸等*/
	private void initLevelFilters(){
		// Ids lfiv_label1 to lfiv_label8 are looked up by name. Each view is tagged with its
		// zero-based index and sized to pageCount/4.
		for (int i = 0; i < 8; i++) {
			levelItemViews[i] = (LevelFilterItemView) findViewById(getResources().getIdentifier("lfiv_label"+(i+1), "id", getPackageName()));
			//调节LevelFilterItemView尺寸
			ViewGroup.LayoutParams layoutParams = levelItemViews[i].getLayoutParams();
			layoutParams.height = PagingState.pageCount/4;
			levelItemViews[i].setLayoutParams(layoutParams);
			levelItemViews[i].setTag(i);
			levelItemViews[i].setOnClickListener(new LevelFilterClickListener(this));
		}
	}
	
	/**回调函数，接受网路请求生成的结果*/
	public ResultCallback responseListener = new HotRecommendResponseHandler(
			this);
}
