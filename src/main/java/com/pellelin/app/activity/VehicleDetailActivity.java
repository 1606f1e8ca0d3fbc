/*
 * Shows one used car's detail page: photos, price breakdown, record fields, loan plans, service
 * terms, shop, highlight configuration and nearby cars, plus actions to call, favourite, share,
 * complain and open related pages. onCreate reads the item identifiers from the launching intent,
 * builds each section as a title row plus an inflated body, wires the click listeners and fires
 * the detail request through loadData. The callback objects stored in fields receive the server
 * results, and the static fill and show helpers write that data into the views through the
 * activity instance passed in. Favourites go to the server when the user is logged in and to a
 * local database table keyed by tocItemId when not, with the collected and collecting flags shared
 * by both paths.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.HighLightConfigAdapter;
import com.pellelin.app.adapter.RecomCarAdapter;
import com.pellelin.app.bean.CarBaseBean;
import com.pellelin.app.bean.CheckDetailItemIosBean;
import com.pellelin.app.bean.LoanInfoBean;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.bean.PictureDescBean;
import com.pellelin.app.bean.VehicleDetailInfo;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.config.ClueTypes;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.share.ShareData;
import com.pellelin.app.share.ShareManager;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.AdChildClickListener;
import com.pellelin.app.widget.AdView;
import com.pellelin.app.widget.DialogUtils;
import com.pellelin.app.widget.MyGridView;
import com.pellelin.app.widget.OnAdItemClickListener;
import com.pellelin.app.widget.OnAdScrollListener;
import com.pellelin.app.widget.RecordScrollView;
import com.pingan.base.DbUtils;
import com.pingan.base.db.sqlite.Selector;
import com.pingan.base.db.sqlite.WhereBuilder;
import com.pingan.base.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 车辆详细信息
 * 
 */
public class VehicleDetailActivity extends AppActivity implements View.OnClickListener, AdChildClickListener, OnAdItemClickListener, OnAdScrollListener {

	/**
	 * Local database handle opened near the end of onCreate; hasRecord, saveRecord, buildRecord
	 * and the offline favourite removal all depend on it being set.
	 */
	private DbUtils dbUtils;

	// http请求类
	HttpClient requestHelper;

	// 图片控件

	AdView adView;
	// 车辆简述
	TextView carNameText, carDescText, firstLicenseText, shopNameText, shopLocationText, shopCarCountText, sellerTypeText;
	// 新车价
	TextView marketPriceText;
	// 总价
	TextView commissionPriceText;
	// 节省金额
	TextView cheapPriceText;
	// 售价加服务费
	TextView sectionPriceText;
	// 服务费起价或封顶
	TextView roofPriceText;
	// 咨询电话
	TextView freeTelText, picNumText, itemIdText;
	/**
	 * Bottom bar actions; onCreate registers this activity as their click listener, and onClick
	 * dispatches on the view id.
	 */
	private TextView contactMeText;
	private TextView complainText;
	private TextView payDepositText;
	//头部界面显示的错误消息
	private TextView errorMsgText;
	//跳到头部
	private ImageView goTopImage;

	ImageView collectImage;
	TextView collectText;

	// 咨询电话
	String consultPhone;
	/**
	 * Extension digits split off the consult phone by showCallDialog, possibly rewritten with the
	 * channel code before being shown.
	 */
	private String extensionNum;
	/**
	 * Flags copied from the launching intent in onCreate.
	 */
	int flags;

	/**
	 * Item number taken from the intent; when it is null onCreate skips the whole page setup and
	 * only shows the error text.
	 */
	String itemNo;
	/**
	 * Passed to the certificate lookup URL when the certification title row is tapped.
	 */
	String vehicleCode;
	/**
	 * Single space placed between name parts; fillBaseInfo doubles it between the registration,
	 * mileage, emission and location fields.
	 */
	String separator = " ";

	/**
	 * True while the car counts as favourited; it decides whether a tap on the collect button adds
	 * or removes the favourite.
	 */
	boolean collected = false;
	/**
	 * Guard against a second collect tap while one add or remove is still in progress; the offline
	 * paths clear it at once, and resetCollecting clears it for the activity passed in.
	 */
	boolean collecting = false;

	/**
	 * Image lists: imageUrls is sent to the contact page and scanned for the standard picture,
	 * picUrls feeds the full-screen viewer and the first page count, shareImageUrls supplies the
	 * share image.
	 */
	List<String> imageUrls = new ArrayList<String>();
	List<String> picUrls = new ArrayList<String>();
	List<String> shareImageUrls = new ArrayList<String>();

	/**
	 * Handler built around this activity; onActivityResult posts a delayed message to it and
	 * onDestroy clears its queue.
	 */
	private Handler handler = new VehicleDetailHandler(this);

	/**
	 * Fallback picture decoded from a drawable in onCreate and attached to every share.
	 */
	private Bitmap shareBitmap;
	ShareManager shareManager;
	/**
	 * Same id that addShareButton gives the share icon and that onClick matches to open the share
	 * dialog.
	 */
	private final int shareItemId = 302344328;

	RecordScrollView scrollView;

	// 基本信息标题，资料信息，贷款，服务费
	private RelativeLayout baseInfoLayout;
	/**
	 * Section containers; each one gets a title row from createInfoTitle followed by its inflated
	 * body layout.
	 */
	LinearLayout loanLayout, serviceLayout;
	private LinearLayout archivesLayout;
	private LinearLayout callLayout;
	private LinearLayout checkReportLayout;
	LinearLayout shopLayout;
	private RelativeLayout shopInfoLayout;
	private LinearLayout authLayout;
	// 附近的车
	MyGridView sameModelGrid;
	/**
	 * Adapter for the nearby-car grid; showNearbyCars replaces its list, up to four cars.
	 */
	RecomCarAdapter sameModelAdapter;
	// 收藏
	private RelativeLayout collectLayout;
	private LinearLayout nearbyLayout;
	// 高亮配置
	private LinearLayout highlightLayout;
	GridView highlightGrid;
	/**
	 * Adapter for the highlight grid; showHighlights replaces its list after trimming it.
	 */
	HighLightConfigAdapter highlightAdapter;

	private View nearcarLineTop,nearcarLineBottom;
	private View highlightLineTop,highlightLineBottom;
	LinearLayout bottomLayout;

	/**
	 * Parsed detail data; each fill helper and most click paths read from it, and the fill helpers
	 * do nothing while it is null.
	 */
	VehicleDetailInfo vehicleDetail;

	/**
	 * Transfer number from the intent; highlights are requested only when it is present, and it is
	 * stored on browse and favourite records.
	 */
	private String transferNo;
	/**
	 * Item id read from the intent under a key that starts with a digit; every local database
	 * query and favourite or booking request is keyed on it.
	 */
	String tocItemId;

	/**
	 * Sent with the booking URL; loadData sends the booking request only when it equals 1, and
	 * buildRecord stores it on reservation records.
	 */
	int bookingStatus = 0;

	/**
	 * The popup currently on screen, either the call dialog or the order choice dialog;
	 * dismissPopup and the back key close it.
	 */
	PopupWindow callPopup;

	private List<CheckDetailItemIosBean> checkDetailList;

	/**
	 * Picture description lists that parsePictureDescs fills and collectPictureUrls reads URLs
	 * from.
	 */
	List<PictureDescBean> picDescList = new ArrayList<PictureDescBean>();
	List<PictureDescBean> picDescExtraList = new ArrayList<PictureDescBean>();
	List<PictureDescBean> thumbDescList = new ArrayList<PictureDescBean>();

	/**
	 * Height-to-width ratio handed to the photo pager so it can size itself.
	 */
	private double aspectRatio = 0.75;	// 图片宽高比

	List<LoanInfoBean> loanInfos = new ArrayList<LoanInfoBean>();

	/**
	 * Listener and callback objects, each built around this activity so the result or click
	 * handler can call back into its fields and static helpers.
	 */
	View.OnClickListener orderSelectListener = new VehicleOrderClickListener(this);
	View.OnClickListener callDialogListener = new VehicleDetailCallClickListener(this);
	ResultCallback certificateCallback = new VehicleDetailVinListener(this);
	private ResultCallback vehicleInfoCallback = new VehicleDetailLoadListener(this);
	View.OnClickListener loanClickListener = new VehicleDetailRequestClickListener(this);
	private ResultCallback orderCallback = new VehicleDetailCollectListener(this);
	private ResultCallback locationCallback = new VehicleDetailNearCarListener(this);
	private ResultCallback shopCallback = new HighLightConfigCallback(this);
	private ResultCallback bookingCallback = new BookingResultCallback(this);

	/**
	 * Clears the in-progress flag and returns false so a caller can use it directly as a return
	 * value.
	 */
	static boolean resetCollecting(VehicleDetailActivity activity) {
		activity.collecting = false;
		return false;
	}

	/**
	 * Resets the favourite state and puts the collect button back to its not-favourited icon and
	 * label.
	 */
	static void showUncollected(VehicleDetailActivity activity) {
		activity.collected = false;
		activity.collectImage.setImageResource(R.drawable.shoucang);
		activity.collectText.setText(activity.getString(R.string.car_collect));
	}

	/**
	 * 解析图片描述列表
	 */
	static void parsePictureDescs(JSONArray array, List<PictureDescBean> list) {
		// Each array element is an object whose values are themselves picture objects, so every
		// key of every element adds one bean; keys are only logged, and the key order follows the
		// parsed object.
		for (int i = 0; i < array.size(); i++) {
			JSONObject jsonObject = array.getJSONObject(i);
			for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
				String key = entry.getKey();
				LogUtil.debug("TB", key);
				list.add(JSON.toJavaObject(jsonObject.getJSONObject(key), PictureDescBean.class));
			}
		}
	}

	@SuppressLint("InflateParams")
	static void showOrderDialog(VehicleDetailActivity activity) {
		// Builds the four-choice order dialog; all four options share orderSelectListener, which
		// tells them apart by view, and the popup is anchored to the free-call text.
		View view = activity.inflater.inflate(R.layout.dialog_select, null);
		TextView successOrder = (TextView) view.findViewById(R.id.success_order);
		TextView waitForFeedback = (TextView) view.findViewById(R.id.wait_for_feedback);
		TextView failForOrder = (TextView) view.findViewById(R.id.fail_for_order);
		TextView cancelOrder = (TextView) view.findViewById(R.id.cancel_order);
		successOrder.setOnClickListener(activity.orderSelectListener);
		waitForFeedback.setOnClickListener(activity.orderSelectListener);
		failForOrder.setOnClickListener(activity.orderSelectListener);
		cancelOrder.setOnClickListener(activity.orderSelectListener);
		activity.callPopup = DialogUtils.showPopupWindow(activity, activity.freeTelText, view, false);
	}

	/**
	 * Starts cls and copies in the bundle's extras only when one is given.
	 */
	static void startActivityWithBundle(VehicleDetailActivity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/**
	 * 打开门店地图页面
	 */
	static void openStoreLocation(VehicleDetailActivity activity, String lon, String lat) {
		// The map page opens only when both coordinates are non-empty; a missing longitude or
		// latitude makes this a silent no-op, and the store name and address are added only when
		// available.
		Intent intent = new Intent();
		intent.setClass(activity, StoreLocationActivity.class);
		if (!TextUtils.isEmpty(lon)) {
			intent.putExtra("store_lon", lon);
			if (!TextUtils.isEmpty(lat)) {
				intent.putExtra("store_lat", lat);
				if (activity.vehicleDetail != null && !TextUtils.isEmpty(activity.vehicleDetail.getSellerName())) {
					intent.putExtra("store_name", activity.vehicleDetail.getSellerName());
				}
				if (activity.vehicleDetail != null && !TextUtils.isEmpty(activity.vehicleDetail.getSellerLocation())) {
					intent.putExtra("store_address", activity.vehicleDetail.getSellerLocation());
				}
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * 显示附近的车,最多4辆
	 */
	static void showNearbyCars(VehicleDetailActivity activity, List list) {
		// Trims the passed list in place by repeatedly removing index 4, then binds it; for 7 cars
		// the loop runs 3 times and leaves 4. An empty list leaves the section hidden.
		if (list.size() > 0) {
			if (list.size() > 4) {
				int size = list.size();
				for (int i = 0; i < size - 4; i++) {
					list.remove(4);
				}
			}
			activity.sameModelAdapter.setVehicles(list);
			activity.sameModelAdapter.notifyDataSetChanged();
			activity.setNearbyVisible(true);
			// The item listener keeps the trimmed list, so positions in the grid map to the same
			// cars the adapter shows.
			activity.sameModelGrid.setOnItemClickListener(new VehicleItemClickListener(activity, list));
		}
	}

	/**
	 * 取出图片地址,外观图放在最前面
	 */
	static void collectPictureUrls(List<PictureDescBean> list, List<String> urls) {
		// URLs containing the marker string are inserted at index 0 and the rest appended in
		// order; with several matches the last one found ends up first.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUrl().contains("wg007.png")) {
				urls.add(0, list.get(i).getUrl());
			} else {
				urls.add(list.get(i).getUrl());
			}
		}
	}

	/**
	 * Static wrappers so code holding only an activity reference can reach the private database
	 * helpers.
	 */
	static boolean checkRecord(VehicleDetailActivity activity, Class<?> type) {
		return activity.hasRecord(type);
	}

	static void addRecord(VehicleDetailActivity activity, Class<?> classType) {
		activity.saveRecord(classType);
	}

	/**
	 * 显示配置亮点,超过8个时保留8个,5到7个时保留4个
	 */
	static void showHighlights(VehicleDetailActivity activity, List list) {
		// One counter serves both trim loops, and only one branch runs; a list of exactly 8 or of
		// 4 or fewer is kept whole.
		int i = 0;
		if (list.size() > 0) {
			int size = list.size();
			// Trims in place: 6 items remove index 4 twice and leave 4; 11 items remove index 8
			// three times and leave 8.
			if (size > 4 && size < 8) {
				for (; i < size - 4; i++) {
					list.remove(4);
				}
			} else if (size > 8) {
				for (; i < size - 8; i++) {
					list.remove(8);
				}
			}
			activity.highlightAdapter.setItems(list);
			activity.highlightAdapter.notifyDataSetChanged();
			// The grid's height is set from its contents after the data change, presumably so it
			// lays out fully inside the scroll view.
			AppUtil.setGridViewHeight(activity.highlightGrid);
			activity.setHighlightVisible(true);
		}
	}

	/**
	 * Plain start of cls with no extras.
	 */
	static void startActivityOf(VehicleDetailActivity activity, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}

	/**
	 * 添加分享按钮
	 */
	static void addShareButton(VehicleDetailActivity activity) {
		// Builds the 20 dp share icon in code and gives it the id that onClick checks, so tapping
		// it reaches the share branch.
		ImageView shareImage = new ImageView(activity);
		shareImage.setImageResource(R.drawable.fenxiang);
		shareImage.setId(302344328);
		int size = AppUtil.dp2px(activity, 20.0F);
		shareImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		shareImage.setOnClickListener(activity);
		activity.setRightView(shareImage);
	}

	/**
	 * Marks the car as favourited and switches the collect button to its pressed icon and label.
	 */
	static void showCollected(VehicleDetailActivity activity) {
		activity.collected = true;
		activity.collectImage.setImageResource(R.drawable.shoucang_press);
		activity.collectText.setText(activity.getString(R.string.collected));
	}

	/**
	 * 填充车辆基本信息和价格
	 */
	static void fillBaseInfo(VehicleDetailActivity activity) {
		// Does nothing until vehicleDetail is set, so it must run after the detail result has been
		// parsed.
		if (activity.vehicleDetail != null) {
			String brandName = activity.vehicleDetail.getBrandName() == null ? "" : activity.vehicleDetail.getBrandName();
			String modelName = activity.vehicleDetail.getModelName() == null ? "" : activity.vehicleDetail.getModelName();
			if (activity.vehicleDetail.getYearStyle() != null) {
				activity.vehicleDetail.getYearStyle();
			}
			if (activity.vehicleDetail.getVehicleName() != null) {
				activity.vehicleDetail.getVehicleName();
			}
			String displacement = activity.vehicleDetail.getDisplacement() == null ? "" : activity.vehicleDetail.getDisplacement();
			String transmissionType;
			if (activity.vehicleDetail.getTransmissionType() == null) {
				transmissionType = "";
			} else {
				transmissionType = activity.vehicleDetail.getTransmissionType();
			}
			if (!transmissionType.equals("1")) {
				transmissionType.equals("0");
			}
			String salePrice;
			if (activity.vehicleDetail.getSalePrice() == null) {
				salePrice = "";
			} else {
				salePrice = activity.vehicleDetail.getSalePrice();
			}
			String taxInclusivePrice = activity.vehicleDetail.getTaxInclusivePrice();
			String totalPrice;
			if (activity.vehicleDetail.getTotalPrice() == null) {
				totalPrice = "";
			} else {
				totalPrice = activity.vehicleDetail.getTotalPrice();
			}
			String savingPrice = activity.vehicleDetail.getSavingPrice();
			// The title line is brand and model joined by the separator; a null brand or model
			// becomes empty.
			activity.carNameText.setText(brandName + activity.separator + modelName);
			displacement.equals("");
			if (activity.vehicleDetail.getVehicleModelAll() != null) {
				// The page title comes from AppUtil.setPriceText, which also receives the name and
				// description views; this is skipped when the full model text is null.
				activity.setTitleText(AppUtil.setPriceText(activity.carNameText, activity.carDescText,
						activity.vehicleDetail.getVehicleModelAll(), activity.vehicleDetail.getYearStyle(),
						activity.vehicleDetail.getBrandName(), activity.vehicleDetail.getModelName()));
			}
			// registerDate is parsed as a long, so it has to be numeric when present, and a null
			// date shows as empty before the registration suffix.
			String regDate = activity.vehicleDetail.getRegisterDate() != null
					? AppUtil.formatYearMonth(Long.parseLong(activity.vehicleDetail.getRegisterDate())) : "";
			String currentMileage = activity.vehicleDetail.getCurrentMileage();
			// Mileage in kilometres is shown in units of ten thousand with one decimal, so 85000
			// becomes 8.5万; a null or empty value is passed through unchanged.
			String mile = currentMileage != null && !currentMileage.equals("")
					? String.format("%.1f", Float.parseFloat(currentMileage) / 10000.0) + "万"
					: currentMileage;
			activity.firstLicenseText.setText(regDate + "上牌" + activity.separator + activity.separator + mile + "公里"
					+ activity.separator + activity.separator + activity.vehicleDetail.getEmissionStandard()
					+ activity.separator + activity.separator + activity.vehicleDetail.getVehicleLocationName());
			// Totals under 50000 hide the loan section and its divider lines; then 123456 is shown
			// as 12.35万 with two decimals.
			if (totalPrice != null && !totalPrice.equals("")) {
				// 总价低于5万不显示贷款
				if (Float.parseFloat(totalPrice) < 50000.0F) {
					activity.loanLayout.setVisibility(View.GONE);
					activity.findViewById(R.id.line_loan_top).setVisibility(View.GONE);
					activity.findViewById(R.id.line_loan_bottom).setVisibility(View.GONE);
				}
				totalPrice = String.format("%.2f", Float.parseFloat(totalPrice) / 10000.0) + "万";
			}
			// Sale, tax-inclusive and saving prices use the same two-decimal ten-thousand
			// formatting, and an empty value passes through as is.
			String salePriceText = salePrice != null && !salePrice.equals("")
					? String.format("%.2f", Float.parseFloat(salePrice) / 10000.0) + "万" : salePrice;
			String taxPriceText = !TextUtils.isEmpty(taxInclusivePrice)
					? String.format("%.2f", Float.parseFloat(taxInclusivePrice) / 10000.0) + "万"
					: taxInclusivePrice;
			activity.commissionPriceText.setText(totalPrice);
			activity.marketPriceText.setText("新车价:" + taxPriceText + "(含税)");
			activity.sectionPriceText.setText("=" + salePriceText + "+2%服务费");
			String savingText = !TextUtils.isEmpty(savingPrice)
					? String.format("%.2f", Float.parseFloat(savingPrice) / 10000.0) + "万"
					: savingPrice;
			activity.cheapPriceText.setText("劲省:" + savingText);
			// A charge of exactly 1200 shows a starting-from label and 6000 a capped label; any
			// other value hides that label and moves the sale-price line to sit right of the total
			// with fresh margins.
			if (activity.vehicleDetail.getServiceCharge() != null) {
				double serviceCharge = Float.parseFloat(activity.vehicleDetail.getServiceCharge());
				if (serviceCharge == 1200.0) {
					activity.roofPriceText.setText("1200起");
				} else if (serviceCharge == 6000.0) {
					activity.roofPriceText.setText("6000封顶");
				} else {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(AppUtil.dp2px(activity, 2.0F), AppUtil.dp2px(activity, 8.0F), 0, 0);
					params.addRule(RelativeLayout.RIGHT_OF, R.id.price_to_commission);
					activity.sectionPriceText.setPadding(0, 0, 0, AppUtil.dp2px(activity, 1.0F));
					activity.sectionPriceText.setLayoutParams(params);
					activity.roofPriceText.setVisibility(View.GONE);
				}
			}
			// The photo counter starts at 1 over the number of picture URLs; onPageScrolled
			// updates it as pages change.
			activity.itemIdText.setText("车辆编号：" + activity.itemNo);
			activity.picNumText.setText("1/" + activity.picUrls.size());
			activity.picNumText.setVisibility(View.VISIBLE);
			// Seller type 1 (merchant) hides the fee breakdown and retitles the service section as
			// free services; 0 (individual) hides the shop section and its divider lines. Seller
			// type is read without a null check.
			if (activity.vehicleDetail.getSellerType().equals("1")) {
				activity.sellerTypeText.setVisibility(View.VISIBLE);
				activity.sellerTypeText.setText("商家");
				activity.roofPriceText.setVisibility(View.GONE);
				activity.sectionPriceText.setVisibility(View.GONE);
				activity.serviceLayout.findViewById(R.id.service_layout_line).setVisibility(View.GONE);
				((TextView) activity.serviceLayout.findViewById(R.id.title_name)).setText("免费服务包含");
			} else if (activity.vehicleDetail.getSellerType().equals("0")) {
				activity.sellerTypeText.setVisibility(View.VISIBLE);
				activity.sellerTypeText.setText("个人");
				activity.shopLayout.setVisibility(View.GONE);
				activity.findViewById(R.id.shop_bottom_line).setVisibility(View.GONE);
				activity.findViewById(R.id.shop_top_line).setVisibility(View.GONE);
			}
			// Opens the warranty description page from the service section whatever the seller
			// type.
			activity.serviceLayout.findViewById(R.id.rl_go_activation_warranty_desc_page)
					.setOnClickListener(new VehicleWarrantyClickListener(activity));
			// Warranty type 1 hides the sixth service item and relabels the fifth as transaction
			// guarantee.
			if (activity.vehicleDetail.getWarrantyType() != null && activity.vehicleDetail.getWarrantyType().equals("1")) {
				((TextView) activity.findViewById(R.id.pa_service_six)).setVisibility(View.INVISIBLE);
				((TextView) activity.findViewById(R.id.pa_service_five)).setText("交易担保");
			}
		}
	}

	/**
	 * 填充车辆档案信息和咨询电话
	 */
	@SuppressLint("InflateParams")
	static void fillArchivesInfo(VehicleDetailActivity activity) {
		// Builds six key-value rows whose labels and values are paired by index in the two arrays,
		// then prepares the phone and tick icons.
		if (activity.vehicleDetail != null) {
			String[] keys = {activity.getResources().getString(R.string.vehicle_use_properties),
					activity.getResources().getString(R.string.car_type),
					activity.getResources().getString(R.string.displacement),
					activity.getResources().getString(R.string.car_color),
					activity.getResources().getString(R.string.is_first_hand_car),
					activity.getResources().getString(R.string.yearly_inspection)};
			String transferRecord = activity.vehicleDetail.getTransferRecord();
			if (transferRecord != null && (transferRecord.equals("02") || transferRecord.equals("2"))
					&& activity.vehicleDetail.getLastTransferDate() != null) {
				activity.vehicleDetail.getLastTransferDate().equals("");
			}
			// The annual inspection date is expected as year-month-day and is shown as year and
			// month; if it fails to parse the row stays empty.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String annualCheck = "";
			try {
				Date date = format.parse(activity.vehicleDetail.getAnnualCheckValidDate());
				annualCheck = new SimpleDateFormat("yyyy年MM月").format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String vehicleUsage = activity.vehicleDetail.getVehicleUsage();
			String firstOwnerVehicle = activity.vehicleDetail.getFirstOwnerVehicle();
			// A negative first-owner answer is shortened to a one-character no; this value is read
			// without a null check.
			if (firstOwnerVehicle.equals("不是")) {
				firstOwnerVehicle = "否";
			}
			String currentMileage = activity.vehicleDetail.getCurrentMileage();
			if (currentMileage != null && !currentMileage.equals("")) {
				String mileageText = String.format("%.1f", Float.parseFloat(currentMileage) / 10000.0) + "万公里";
			}
			String vehicleColor = activity.vehicleDetail.getVehicleColor();
			// Colour gets a colour suffix when non-empty; displacement gets an L suffix unless
			// empty or N/A, in which case the row shows nothing.
			String colorText = vehicleColor != null && !"".equals(vehicleColor) ? vehicleColor + "色" : vehicleColor;
			String displacement = activity.vehicleDetail.getDisplacement();
			String displacementText = !TextUtils.isEmpty(displacement) && !displacement.equals("N/A") ? displacement + "L" : "";
			String[] values = {vehicleUsage, activity.vehicleDetail.getVehicleType(), displacementText, colorText,
					firstOwnerVehicle, annualCheck};
			// The fixed count of six matches the lengths of keys and values, which must stay in
			// step if a row is added.
			for (int i = 0; i < 6; i++) {
				View view = activity.inflater.inflate(R.layout.view_vehicle_detail_concreteinfo_tablelayout, null);
				((TextView) view.findViewById(R.id.table_key)).setText(keys[i]);
				((TextView) view.findViewById(R.id.table_value)).setText(values[i]);
				activity.archivesLayout.addView(view);
			}
			// One bounded phone drawable is shared by the consultation button and the free-call
			// text; setCompoundDrawables needs the bounds set first.
			Drawable phoneDrawable = activity.getResources().getDrawable(R.drawable.phone_white);
			phoneDrawable.setBounds(0, 0, AppUtil.dp2px(activity, 20.0F), AppUtil.dp2px(activity, 20.0F));
			((TextView) activity.findViewById(R.id.call_consultation)).setCompoundDrawables(phoneDrawable, null, null, null);
			activity.freeTelText.setCompoundDrawables(phoneDrawable, null, null, null);
			String temp = activity.vehicleDetail.getConsultPhone();
			// When the number contains the transfer marker only the part before it is kept as
			// consultPhone.
			if (!TextUtils.isEmpty(temp) && temp.contains(activity.getString(R.string.transfer))) {
				activity.consultPhone = temp.substring(0, temp.indexOf(activity.getString(R.string.transfer)));
			} else {
				activity.consultPhone = temp;
			}
			String phoneText;
			// Hyphenates after the third and sixth digits, so 1234567890 shows as 123-456-7890;
			// six or fewer digits get one hyphen after the third. At least three characters are
			// needed.
			if (activity.consultPhone.length() > 6) {
				phoneText = activity.consultPhone.substring(0, 3) + "-" + activity.consultPhone.substring(3, 6) + "-"
						+ activity.consultPhone.substring(6, activity.consultPhone.length());
			} else {
				phoneText = activity.consultPhone.substring(0, 3) + "-"
						+ activity.consultPhone.substring(3, activity.consultPhone.length());
			}
			activity.freeTelText.setText(activity.getString(R.string.call_consultation) + phoneText);
			((TextView) activity.findViewById(R.id.shop_phone)).setText(phoneText);
			((TextView) activity.findViewById(R.id.call_consultation)).setOnClickListener(activity);
			// A single 16 dp tick drawable is reused across all the service and promise items.
			Drawable checkDrawable = activity.getResources().getDrawable(R.drawable.duigou);
			checkDrawable.setBounds(0, 0, AppUtil.dp2px(activity, 16.0F), AppUtil.dp2px(activity, 16.0F));
			((TextView) activity.findViewById(R.id.txt_fire)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.txt_water)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.txt_accient)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_service_first)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_service_second)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_service_third)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_service_forth)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_service_five)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_service_six)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_promise_first)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_promise_second)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_promise_third)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_promise_forth)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_promise_five)).setCompoundDrawables(checkDrawable, null, null, null);
			((TextView) activity.findViewById(R.id.pa_promise_six)).setCompoundDrawables(checkDrawable, null, null, null);
		}
	}

	/**
	 * 填充店铺信息
	 */
	static void fillShopInfo(VehicleDetailActivity activity) {
		// Shows seller name, address and the count of cars on sale, adding the vehicle unit only
		// when the count is non-empty.
		if (activity.vehicleDetail != null) {
			activity.shopNameText.setText(activity.vehicleDetail.getSellerName());
			activity.shopLocationText.setText(activity.vehicleDetail.getSellerLocation());
			String count = AppUtil.nullToEmpty(activity.vehicleDetail.getSellingCount());
			String countText = !count.equals("") ? count + "辆" : count;
			activity.shopCarCountText.setText("在售车辆:" + countText);
		}
	}

	/**
	 * 填充贷款方案,最多3个方案横向排列
	 */
	static void fillLoanInfo(VehicleDetailActivity activity) {
		// Plans are laid out only when there are three or fewer; with more, no row is added and
		// the title's down payment is formatted from an empty string.
		LinearLayout container = (LinearLayout) activity.loanLayout.findViewById(R.id.loan_container);
		String firstPayAmount = "";
		if (activity.loanInfos.size() <= 3) {
			LinearLayout row = new LinearLayout(activity);
			row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setOrientation(LinearLayout.HORIZONTAL);
			// One vertical column per plan, each a third of PagingState.pageCount minus 30 px
			// wide, with the monthly payment above the term.
			for (int i = 0; i < activity.loanInfos.size(); i++) {
				LinearLayout column = new LinearLayout(activity);
				column.setLayoutParams(new LinearLayout.LayoutParams(PagingState.pageCount * 1 / 3 - 30,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				column.setOrientation(LinearLayout.VERTICAL);
				TextView monthPayText = new TextView(activity);
				TextView termText = new TextView(activity);
				monthPayText.setTextColor(activity.getResources().getColor(R.color.text_color_9));
				monthPayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				termText.setTextColor(activity.getResources().getColor(R.color.text_color_9));
				termText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
				// firstPayAmount is overwritten each pass, so the title shows the last plan's down
				// payment.
				firstPayAmount = AppUtil.nullToEmpty(activity.loanInfos.get(i).getFirstPayAmount());
				String loanTerm = AppUtil.nullToEmpty(activity.loanInfos.get(i).getLoanTerm());
				monthPayText.setText(AppUtil.nullToEmpty(activity.loanInfos.get(i).getBaseMonthPay()) + "元/月");
				termText.setText(loanTerm + "期");
				float monthPayWidth = monthPayText.getPaint().measureText(monthPayText.getText().toString());
				float termWidth = termText.getPaint().measureText(termText.getText().toString());
				// The first column is left-aligned and the term is padded by half the width gap to
				// centre it under the payment, so widths 80 and 40 give 20 px; the middle column
				// is centred and the third right-aligned with the same padding on the right.
				if (i == 0) {
					monthPayText.setGravity(Gravity.LEFT);
					termText.setPadding((int) (monthPayWidth - termWidth) * 1 / 2, 0, 0, 0);
				} else if (i == 1) {
					monthPayText.setGravity(Gravity.CENTER_HORIZONTAL);
					termText.setGravity(Gravity.CENTER_HORIZONTAL);
				} else if (i == 2) {
					monthPayText.setGravity(Gravity.RIGHT);
					termText.setGravity(Gravity.RIGHT);
					termText.setPadding(0, 0, (int) (monthPayWidth - termWidth) * 1 / 2, 0);
				}
				column.addView(monthPayText);
				column.addView(termText);
				row.addView(column);
			}
			container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		String downPayment = AppUtil.formatDownPayment(firstPayAmount);
		((TextView) activity.loanLayout.findViewById(R.id.title_name)).setText("超低首付" + downPayment);
		Drawable loanDrawable = activity.getResources().getDrawable(R.drawable.dai);
		// Fixed 240 by 45 px bounds are required before the drawable is placed to the right of the
		// title.
		loanDrawable.setBounds(0, 0, 240, 45);
		((TextView) activity.loanLayout.findViewById(R.id.title_name)).setCompoundDrawables(null, null, loanDrawable, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Intent extras are read before any view setup because itemNo decides whether the page is
		// built at all.
		setContentView(R.layout.activity_vehicle_detail);
		setLeftButtonVisible(true);
		errorMsgText = (TextView) findViewById(R.id.error_msg);
		requestHelper = new HttpClient(this);
		transferNo = getIntent().getStringExtra("transferNo");
		tocItemId = getIntent().getStringExtra("2cItemId");
		itemNo = getIntent().getStringExtra("itemNo");
		
		flags = getIntent().getFlags();
		if (itemNo != null) {
			// The detail request is sent before the section views are looked up; the fill helpers
			// that use those views run from its callback.
			loadData(4097);
			baseInfoLayout = (RelativeLayout) findViewById(R.id.relayout_baseinfo);
			archivesLayout = (LinearLayout) findViewById(R.id.relayout_archives);
			loanLayout = (LinearLayout) findViewById(R.id.relayout_loan);
			serviceLayout = (LinearLayout) findViewById(R.id.relayout_service_content);
			callLayout = (LinearLayout) findViewById(R.id.relayout_call_counseling);
			checkReportLayout = (LinearLayout) findViewById(R.id.relayout_check_report);
			shopLayout = (LinearLayout) findViewById(R.id.relayout_shop);
			shopLayout.setOnClickListener(this);
			authLayout = (LinearLayout) findViewById(R.id.relayout_auth);
			nearbyLayout = (LinearLayout) findViewById(R.id.relayout_nearby_car);
			highlightLayout = (LinearLayout) findViewById(R.id.relayout_highlightconfig);
			complainText = (TextView) findViewById(R.id.tv_complain);
			bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);

			// Title rows are added before each body is inflated so every title sits at the top of
			// its container; rows given a target class become clickable and show the arrow.
			archivesLayout.addView(createInfoTitle("车辆信息", CarArchivesActivity.class));
			loanLayout.addView(createInfoTitle("超低首付" + "--万", MyHaocheEasyLoanActivity.class));
			serviceLayout.addView(createInfoTitle("2%服务费包括", null));
			checkReportLayout.addView(createInfoTitle("检测报告", DetectReportActivity.class));
			shopLayout.addView(createInfoTitle("店铺信息", CarShopDetailActivity.class));
			authLayout.addView(createInfoTitle("好车认证", CertificateLitteraeActivity.class));
			nearbyLayout.addView(createInfoTitle("附近的车", null));
			highlightLayout.addView(createInfoTitle("配置亮点", null));
			
			inflater.inflate(R.layout.view_vehicle_detail_baseinfo, baseInfoLayout, true);
			inflater.inflate(R.layout.view_vehicle_detail_car_loan, loanLayout, true);
			inflater.inflate(R.layout.view_vehicle_detail_service_charge_content, serviceLayout, true);
			inflater.inflate(R.layout.view_indetail_call_phone, callLayout, true);

			inflater.inflate(R.layout.view_vehicle_detail_check_report, checkReportLayout, true);
			
			inflater.inflate(R.layout.view_vehicle_detail_authentication, authLayout, true);
			
			inflater.inflate(R.layout.view_vehicle_detail_recommand, nearbyLayout, true);
			inflater.inflate(R.layout.view_vehicle_high_light_config, highlightLayout, true);
			
			inflater.inflate(R.layout.view_vehicle_detail_shop_info, shopLayout, true);
			
			
			collectLayout = (RelativeLayout) findViewById(R.id.layout_add_collect);
			collectText = (TextView) findViewById(R.id.txt_add_collect);
			collectImage = (ImageView) findViewById(R.id.img_add_collect);
			contactMeText = (TextView) findViewById(R.id.contact_me);
			freeTelText = (TextView) findViewById(R.id.free_tel);
			picNumText = (TextView) findViewById(R.id.tv_pic_num);
			itemIdText = (TextView) findViewById(R.id.tv_tocitem_id);
			payDepositText = (TextView) findViewById(R.id.pay_deposit);
			goTopImage = (ImageView) findViewById(R.id.go_top_image);
			
			scrollView = (RecordScrollView) findViewById(R.id.srcoll_view);

			carNameText = (TextView) findViewById(R.id.txt_car_name);
			carDescText = (TextView) findViewById(R.id.txt_car_desc);
			firstLicenseText = (TextView) findViewById(R.id.tv_first_license);
			marketPriceText = (TextView) findViewById(R.id.price_to_market);
			commissionPriceText = (TextView) findViewById(R.id.price_to_commission);
			cheapPriceText = (TextView) findViewById(R.id.price_to_cheap);
			sectionPriceText = (TextView) findViewById(R.id.price_to_section);
			roofPriceText = (TextView) findViewById(R.id.price_to_roof);
			shopNameText = (TextView) findViewById(R.id.shop_name);
			shopLocationText = (TextView) findViewById(R.id.shop_location);
			shopCarCountText = (TextView) findViewById(R.id.shop_car_insale_num);
			sellerTypeText = (TextView) findViewById(R.id.txt_car_flag);
			shopInfoLayout = (RelativeLayout) findViewById(R.id.layout_shop_info);
			sameModelGrid = (MyGridView) findViewById(R.id.samemodel_gridview);
			highlightGrid = (GridView) highlightLayout.findViewById(R.id.highlight_grid);
			nearcarLineTop = findViewById(R.id.nearcar_line_top);
			nearcarLineBottom = findViewById(R.id.nearcar_line_bottom);
			highlightLineTop = findViewById(R.id.highlight_line_top);
			highlightLineBottom = findViewById(R.id.highlight_line_bottom);
			sameModelAdapter = new RecomCarAdapter(this);
			sameModelGrid.setAdapter(sameModelAdapter);
			// Nearby and highlight sections start hidden and are shown only once their results
			// arrive with at least one item.
			setNearbyVisible(false);
			highlightAdapter = new HighLightConfigAdapter(this);
			highlightGrid.setAdapter(highlightAdapter);
			setHighlightVisible(false);
			
			adView = (AdView) findViewById(R.id.ad_car_pic);
			adView.setRatio(aspectRatio);
			adView.setEnableDots(false);
			shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.u86);
			shareManager = new ShareManager(this);
			collectLayout.setOnClickListener(this);
			freeTelText.setOnClickListener(this);
			contactMeText.setOnClickListener(this);
			complainText.setOnClickListener(this);
			goTopImage.setOnClickListener(this);
			adView.setOnChildClickListener(this);
			adView.setPageSelectListener(this);
			
			scrollView.setScrollListener(this);
			shopInfoLayout.setOnClickListener(this);
			// Highlights are requested only when a transfer number came with the intent; otherwise
			// that section stays hidden.
			if (transferNo != null) {
				loadData(4104);
			} else {
				highlightLayout.setVisibility(View.GONE);
			}
		} else {
			errorMsgText.setVisibility(View.VISIBLE);
		}
		LogUtil.debug("TAG", "height=" + AppUtil.getScreenHeight(this));
		LogUtil.debug("TAG", "width=" + AppUtil.getScreenWidth(this));
		LogUtil.debug("TAG", "densityDpi=" + AppUtil.getDensityDpi((Context) this));
		// 打开数据库
		dbUtils = DbUtils.create(this, "pinganapp");
		// When logged out, a local favourite row for this tocItemId sets the button to favourited
		// at start.
		if (!(AppUtil.isLoggedIn((Context) this))) {
			if (hasRecord(MyFavouriteCarBean.class)) {
				collected = true;
				collectImage.setImageResource(R.drawable.shoucang_press);
				collectText.setText(getString(R.string.collected));
			}
		}

		hasRecord(MyReservationCarBean.class);

		hasRecord(MyBrowseCarBean.class);

	}

	/**
	 * Looks up rows of the given table whose tocItemId matches and reports true if any exist; a
	 * database error is logged and counted as no record.
	 */
	private boolean hasRecord(Class<?> type) {
		try {
			Selector select = Selector.from(type);
			select.where(WhereBuilder.b("tocItemId", "=", tocItemId));
			if (dbUtils.findAll(select) != null && dbUtils.findAll(select).size() > 0) {
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 车辆详情的车价浏览统计
	 */
	final void sendPellelinCarPriceStatics() {
		// Logs the price-view analytics event for this page.
		MobclickAgent.onEvent(this, "car_detail_price");
	}

	/**
	 * 根据传入请求类型获取对应的加载数据URL并发送请求
	 */
	final void loadData(int requestType) {
		String url = null;
		// Each request type picks its URL and callback; the type is also passed to the client as
		// an id, except the detail request, which uses 1, and the booking request, which uses
		// bookingStatus.
		switch (requestType) {
		case 4097:
			url = ApiUrls.getCollectAddUrl(itemNo, tocItemId);
			LogUtil.info("url",url);
			requestHelper.sendRequestWithOptions(url, vehicleInfoCallback, 1, true, true);
			break;
		case 4099:
			url = ApiUrls.getCollectAddByIdUrl(tocItemId);
			requestHelper.sendRequestWithOptions(url, orderCallback, 4099, false, true);
			break;
		case 4100:
			url = ApiUrls.getCollectRemoveUrl(tocItemId);
			requestHelper.sendRequestWithOptions(url, orderCallback, 4100, false, true);
			break;
		case 4101:
			url = ApiUrls.getCollectTypeTwoUrl(tocItemId);
			requestHelper.sendRequestWithOptions(url, orderCallback, 4101, false, true);
			break;
		case 4102:
			// The booking URL is always built, but the request is sent only when bookingStatus is
			// 1.
			url = ApiUrls.getBookingUrl(tocItemId, AppUtil.getPhoneNumber(this), bookingStatus);
			if (bookingStatus == 1) {
				requestHelper.sendRequestWithOptions(url, bookingCallback, bookingStatus, false, true);
			}
			break;
		case 4103:
			// vehicleLocation must hold two comma-separated parts or the split indexing fails;
			// four cars are requested near them, excluding this item.
			url = ApiUrls.getNearbyCarsUrl(vehicleDetail.getVehicleLocation().split(",")[0],
					vehicleDetail.getVehicleLocation().split(",")[1], "4", itemNo);
			requestHelper.sendRequestWithOptions(url, locationCallback, 4103, false, true);
			break;
		case 4104:
			url = ApiUrls.getHighlightsUrl(transferNo, "");
			requestHelper.sendRequestWithOptions(url, shopCallback, 4104, false, true);
			break;

		default:
			break;
		}
	}

	/**
	 * 根据不同类型信息创建带列表标题
	 */
	@SuppressLint("InflateParams")
	private View createInfoTitle(String titleString, final Class<?> viewClass) {
		// The target class is stored as the tag of the clickable area, and onClick reads that tag
		// to choose where to go; with no class the arrow is hidden and no listener is set.
		View view = inflater.inflate(R.layout.view_vehicle_detail_concreteinfo_title, null);
		TextView titleName = (TextView) view.findViewById(R.id.title_name);
		RelativeLayout indexLayout = (RelativeLayout) view.findViewById(R.id.title_layout_index);
		ImageView indexImage = (ImageView) view.findViewById(R.id.image_index);
		titleName.setText(titleString);
		if (viewClass != null) {
			indexLayout.setTag(viewClass);
			indexLayout.setOnClickListener(this);
		} else {
			indexImage.setVisibility(View.GONE);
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
		// Clearing the handler's queue first stops the delayed message from onActivityResult from
		// being handled after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The tag is read for every click but only the title-row branch uses it, as the target
		// activity class.
		Object obj = v.getTag();
		switch (v.getId()) {
		case R.id.free_tel:
			showCallDialog();
			break;
		case R.id.contact_me:
			Bundle bundle = new Bundle();
			bundle.putSerializable("vehicleDetailInfo", vehicleDetail);
			bundle.putString("itemNo", itemNo);
			// 在联系我页面的车辆信息内要显示车辆图片
			bundle.putStringArrayList("img_list", (ArrayList<String>) imageUrls);
			Intent intent = new Intent();
			intent.setClass(this, ContactToMeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_none);
			break;
		case R.id.call_consultation:
			// 拨打电话
			showCallDialog();
			break;
		case R.id.layout_add_collect:
			boolean isLoggedIn = AppUtil.isLoggedIn((Context) this);
			// The collecting flag blocks overlapping taps; logged-in users go through the server,
			// logged-out users through the local table.
			if (collected && !collecting) {
				collecting = true;
				if (isLoggedIn) {
					// 取消收藏
					loadData(4100);
				} else {
					// 取消收藏
					try {
						// Offline removal deletes the local favourite row and updates the button
						// directly, clearing collecting at once.
						dbUtils.delete(MyFavouriteCarBean.class, WhereBuilder.b("tocItemId", "=", tocItemId));
					} catch (DbException e) {
						e.printStackTrace();
					}
					AppUtil.showToast((Context) this, getString(R.string.cancel_collect_success));
					collecting = false;
					collected = false;
					collectImage.setImageResource(R.drawable.shoucang);
					collectText.setText(getString(R.string.car_collect));
				}
			} else if (!collected && !collecting) {
				// 收藏
				collecting = true;
				// Adding a favourite uses the server request when logged in and saveRecord
				// otherwise, which clears collecting itself.
				if (isLoggedIn) {
					loadData(4099);
				} else {
					saveRecord(MyFavouriteCarBean.class);
				}
				String phoneNumber = AppUtil.getPhoneNumber(this);
				String cityName = "";
				String cityCode = "";
				if (vehicleDetail != null) {
					cityName = vehicleDetail.getVehicleLocationName();
					cityCode = vehicleDetail.getVehicleLocationCode();
				}
				// The city-suffix character is removed from the city name before it is sent with
				// the lead request, which only logged-in users send.
				if (cityName == null) {
					cityName = "";
				} else if (cityName.contains("市")) {	// 取消"市",查询服务器数据需求
					cityName = cityName.replace("市", "");
				}
				String fromPage = "1";
				if (isLoggedIn == true) {
					requestHelper.sendRequest(ApiUrls.getClueUrl(String.valueOf(ClueTypes.COLLECT), cityCode, cityName, fromPage, phoneNumber, itemNo), null, 0);
				}
			}			
			break;
		case R.id.title_layout_index:
			// Dispatches on the class stored by createInfoTitle: the shop page gets seller
			// details, the records page gets itemNo and type 1, certification first requests the
			// VIN data, and any other class opens with no extras.
			if (((Class<?>) obj).equals(CarShopDetailActivity.class)) {
				Bundle shopBundle = new Bundle();
				shopBundle.putString("sellerId", vehicleDetail.getSellerId());
				shopBundle.putString("sellerName", vehicleDetail.getSellerName());
				shopBundle.putString("sellerLocation", vehicleDetail.getSellerLocation());
				shopBundle.putString("sellerCity", vehicleDetail.getVehicleLocationName());

				Class<?> cls = (Class<?>) obj;
				Intent intent2 = new Intent();
				intent2.setClass(this, cls);
				intent2.putExtras(shopBundle);
				startActivity(intent2);
			} else if (((Class<?>) obj).equals(CarArchivesActivity.class)) {
				Bundle bundle2 = new Bundle();
				bundle2.putString("itemNo", itemNo);
				bundle2.putInt("baseInfoType", 1);
				Class<?> cls = (Class<?>) obj;
				Intent intent2 = new Intent();
				intent2.setClass(this, cls);
				intent2.putExtras(bundle2);
				startActivity(intent2);
			} else if (((Class<?>) obj).equals(CertificateLitteraeActivity.class)) {
				String certificateUrl = ApiUrls.getVinUrl(vehicleCode);
				requestHelper.sendRequestWithOptions(certificateUrl, certificateCallback, 1, false, false);
			} else {
				Class<?> cls = (Class<?>) obj;
				Intent intent2 = new Intent();
				intent2.setClass(this, cls);
				startActivity(intent2);
			}
			break;
		case R.id.layout_shop_info:
			// 跳到地图页面
			if (vehicleDetail != null && vehicleDetail.getVehicleLocationName() != null) {
				String sellerLocation = "";
				if (vehicleDetail.getSellerLocation() != null) {
					sellerLocation = vehicleDetail.getSellerLocation().replace(" ", "");
				}
				String queryUrl = "http://api.map.baidu.com/geocoder?output=json&address=" + vehicleDetail.getVehicleLocationName() + sellerLocation;
				requestHelper.sendRequestWithOptions(queryUrl, new VehicleLocationCallback(this), 1, false, false);
			}		
			break;
		case R.id.pay_deposit:
			try {
				dbUtils.findAll(Selector.from(MyReservationCarBean.class));
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		case R.id.go_top_image:
			scrollView.smoothScrollTo(0, 0);
			break;
		case R.id.tv_complain:
			Intent complainIntent = new Intent();
			complainIntent.setClass(VehicleDetailActivity.this, UserComplaintsActivity.class);
			complainIntent.putExtra("itemNo", itemNo);
			startActivity(complainIntent);
			break;
		case 302344328:
			// 分享
			ShareData data = new ShareData();
			// The share title is brand and model, and the summary lists the displayed total price,
			// mileage in ten-thousand units and the registration month.
			String title = AppUtil.nullToEmpty(vehicleDetail.getBrandName()) + " " + AppUtil.nullToEmpty(vehicleDetail.getModelName());
			data.setTitle(title);
			String regDate = "";
			if(vehicleDetail.getRegisterDate() != null){
				regDate = AppUtil.formatYearMonth(Long.parseLong(vehicleDetail.getRegisterDate()));
			}
			String mile = vehicleDetail.getCurrentMileage();	
			if (mile != null && !mile.equals("")) {
				// 格式化公里数
				mile = String.format("%.1f", Float.parseFloat(mile) / 10000.00) + "万";
			}
			String summary = "价格：" + commissionPriceText.getText() + "\n" + "里程："
					+ mile + "公里" + "\n" + "上牌："
					+ regDate;
			data.setSummary(summary);
			String urlStr = "";
			// The share link follows seller type, with 1 using the seller-car path and anything
			// else the personal-car path; the first share image URL is added when one exists.
			if(vehicleDetail.getSellerType().equals("1")){
				urlStr = ApiConfig.mpptBaseUrl + "sellercar/" + itemNo + ".html";
			}else{
				urlStr = ApiConfig.mpptBaseUrl + "personalcar/" + itemNo + ".html";
			}
			
			if (shareImageUrls.size() > 0) {
				data.setImageUrl(shareImageUrls.get(0));
			}
			LogUtil.debug("ccccc", "" + urlStr);
			data.setTargetUrl(urlStr);
			data.setImage(shareBitmap);
			shareManager.setContent(data);
			shareManager.showShareDialog();
			break;
		default:
			break;
		}

	}

	@SuppressLint("InflateParams")
	private void showCallDialog() {
		View view = inflater.inflate(R.layout.view_call_tel_select, null);

		TextView sureToCall = (TextView) view.findViewById(R.id.sure_to_call);
		TextView cancelCall = (TextView) view.findViewById(R.id.cancel_call);
		TextView callContent = (TextView) view.findViewById(R.id.tell_tocid_content);
		TextView tvExtensionNum = (TextView) view.findViewById(R.id.tv_dial_extension_num);
		// Splits the consult number at the transfer marker, keeping the part before it and taking
		// the extension from two characters past the marker's start.
		String temp = vehicleDetail.getConsultPhone();
		if (!TextUtils.isEmpty(temp) && temp.contains(getString(R.string.transfer))) {
			int i = temp.indexOf(getString(R.string.transfer));
			consultPhone = temp.substring(0, i);
			extensionNum = temp.substring(i + 2, temp.length());
		}
		String channelCode = AppUtil.getChannelCode(AppUtil.getUmengChannel(this));
		// With a channel code, the extension's first character is replaced by that code, so
		// channel 5 and extension 8123 give 5123.
		if (!"".equals(channelCode) && !TextUtils.isEmpty(extensionNum)) {
			extensionNum = extensionNum.substring(1, extensionNum.length());
			extensionNum = channelCode + extensionNum;
		}

		if (!TextUtils.isEmpty(extensionNum)) {
			tvExtensionNum.setText(getString(R.string.extension_num) + extensionNum);
		}
		SpannableStringBuilder spStr = new SpannableStringBuilder(itemNo);
		// The last six characters of itemNo are coloured, so itemNo needs at least six characters
		// for the span to be valid.
		spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), itemNo.length() - 6, itemNo.length(), 33);
		callContent.setText(spStr);
		sureToCall.setOnClickListener(callDialogListener);
		cancelCall.setOnClickListener(callDialogListener);
		callPopup = DialogUtils.showPopupWindow(this, freeTelText, view, true);
	}

	/**
	 * 关闭弹出框
	 */
	public final boolean dismissPopup() {
		// Returns true only when a popup was showing and has now been closed.
		if (null != callPopup && callPopup.isShowing()) {
			callPopup.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * 保存记录到本地数据库，依靠传入的类进行存储保存
	 */
	private void saveRecord(Class<?> classType) {
		// Saves the record built for the table, ignoring database errors, then updates the UI for
		// favourites or bookings even if the save failed.
		if (dbUtils != null) {
			try {
				dbUtils.save(buildRecord(classType));
			} catch (DbException e1) {
			}

			if (classType.equals(MyFavouriteCarBean.class)) {
				AppUtil.showToast((Context) this, getString(R.string.add_collect_success));
				collecting = false;
				collected = true;
				collectImage.setImageResource(R.drawable.shoucang_press);
				collectText.setText(getString(R.string.collected));
			} else if (classType.equals(MyBrowseCarBean.class)) {

			} else if (classType.equals(MyReservationCarBean.class)) {
				AppUtil.showToast((Context) this, getString(R.string.booked_success));
			}
		}
	}

	/**
	 * 封装存储属性
	 */
	@SuppressWarnings("unchecked")
	private <T> T buildRecord(Class<?> classType) {
		// Creates the bean by reflection, copies the shared vehicle fields when the detail is
		// loaded, then adds the fields specific to the table; it returns null for any other class
		// or if creation fails.
		T vehicle = null;
		try {
			vehicle = (T) classType.newInstance();
			if (vehicleDetail != null) {
				((CarBaseBean) vehicle).setBrandName(vehicleDetail.getBrandName());
				((CarBaseBean) vehicle).setModelName(vehicleDetail.getModelName());
				((CarBaseBean) vehicle).setYearStyle(vehicleDetail.getYearStyle());
				((CarBaseBean) vehicle).setSalePrice(vehicleDetail.getSalePrice());
				((CarBaseBean) vehicle).setSalePrice(vehicleDetail.getSalePrice());
				((CarBaseBean) vehicle).setTotalPrice(vehicleDetail.getTotalPrice());
				((CarBaseBean) vehicle).setCurrentMileage(vehicleDetail.getCurrentMileage());
				((CarBaseBean) vehicle).setRegisterDate(vehicleDetail.getRegisterDate());
				((CarBaseBean) vehicle).setVehicleName(vehicleDetail.getVehicleName());
				((CarBaseBean) vehicle).setVin(vehicleDetail.getVin());
				((CarBaseBean) vehicle).setVehicleLocationName(vehicleDetail.getVehicleLocationName());
				((CarBaseBean) vehicle).setVehicleModelAll(vehicleDetail.getVehicleModelAll());
				((CarBaseBean) vehicle).setItemNo(itemNo);

				// The first image URL containing the marker string becomes the record's standard
				// picture; without one it stays unset.
				if(imageUrls != null && imageUrls.size() > 0){
					for(String item : imageUrls){
						if(item.contains("wg007.png")){
							((CarBaseBean) vehicle).setStandardPicUrl(item);
							break;
						}
					}
				}				
			}

			if (classType.equals(MyBrowseCarBean.class)) {
				((MyBrowseCarBean) vehicle).setTransNo(transferNo);
				((MyBrowseCarBean) vehicle).setTocItemId(tocItemId);
				return vehicle;
			} else if (classType.equals(MyReservationCarBean.class)) {
				if (vehicleDetail != null) {
					((MyReservationCarBean) vehicle).setVehicleLocationName(vehicleDetail.getVehicleLocationName());
				}
				((MyReservationCarBean) vehicle).setBookingStatus(String.valueOf(bookingStatus));
				((MyReservationCarBean) vehicle).setBookingTime(System.currentTimeMillis());
				((MyReservationCarBean) vehicle).setTocItemId(tocItemId);
				return vehicle;
			} else if (classType.equals(MyFavouriteCarBean.class)) {
				((MyFavouriteCarBean) vehicle).setTransNo(transferNo);
				((MyFavouriteCarBean) vehicle).setTocItemId(tocItemId);
				return vehicle;
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press closes an open popup and is consumed; with no popup the default
		// handling runs, which reaches onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			boolean isClose = dismissPopup();
			if (isClose == false) {
				return super.onKeyDown(keyCode, event);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, by posting message 1 to the handler two seconds later.
		if (requestCode == 1) {
			handler.sendEmptyMessageDelayed(1, 2000);
			
		}
		
	}

	/**
	 * 车辆图片的大图展示回调
	 */
	@Override
	public final void onItemClick(final int position) {
		// The viewer list is rebuilt from picUrls on each tap so it matches the current pictures,
		// and opens at the tapped position.
		checkDetailList = new ArrayList<CheckDetailItemIosBean>();
		for (String url : picUrls) {
			CheckDetailItemIosBean item = new CheckDetailItemIosBean();
			item.setPath(url);
			checkDetailList.add(item);
		}
		Intent intent = new Intent(this, DamgeBigPicActivity.class);
		intent.putExtra("index", position);
		intent.putExtra("img_list", (Serializable) checkDetailList);
		startActivity(intent);
	}

	/**
	 * 图片翻页时更新页码
	 */
	@Override
	public final void onPageScrolled(final int position) {
		// Pages are counted from zero, so position 0 shows as 1 over the number of image URLs.
		picNumText.setText(position + 1 + "/" + imageUrls.size());
	}

	@Override
	public final void onScrollChanged(final int y) {
		AppUtil.getScreenHeight(this);
	}

	@Override
	public void onBackPressed() {
		// Finishes directly; the popup check happens earlier, in onKeyDown.
		VehicleDetailActivity.this.finish();
	}

	/**
	 * 显示或者隐藏附近车源
	 */
	private void setNearbyVisible(boolean visible) {
		// The section and both of its divider lines are shown or hidden together.
		nearcarLineBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
		nearcarLineTop.setVisibility(visible ? View.VISIBLE : View.GONE);
		nearbyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 显示或隐藏高亮配置
	 */
	private void setHighlightVisible(boolean visible) {
		// Same pattern for the highlight section and its two divider lines.
		highlightLineTop.setVisibility(visible ? View.VISIBLE : View.GONE);
		highlightLineBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
		highlightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
}
