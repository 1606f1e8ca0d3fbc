/*
 * Shows one seller's shop, with its on-sale count, name and location, and a paged list of the cars
 * it has for sale. The seller is identified by the sellerId, sellerCity, sellerName and
 * sellerLocation intent extras. loadCars requests pages of ten, restarting at page 1 or moving to
 * the next page. The results are handled by ShopDetailResponseHandler, and the static helpers here
 * update the views and the isLoading and reachedEnd flags. Scrolling near the bottom requests the
 * next page, and scrolling past the header shows a second filter bar pinned at the top.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.InShopSaleCarAdapter;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.bean.VehicleShopInfo;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.AdChildClickListener;
import com.pellelin.app.widget.FilterTabInShopLayout;
import com.pellelin.app.widget.RecordScrollView;
import com.pellelin.app.widget.StringSelectListener;

import java.util.LinkedList;

/**
 * Receives scroll positions from RecordScrollView through AdChildClickListener and handles the
 * location row click.
 */
public class CarShopDetailActivity extends AppActivity implements View.OnClickListener, AdChildClickListener{
	
	private RelativeLayout locationLayout;
	private LinearLayout topLayout;
	private FilterTabInShopLayout filterLayout;
	private FilterTabInShopLayout filterLayoutTop;
	/**
	 * Shared by both filter bars, so either one drives the same filtering.
	 */
	private StringSelectListener filterListener = new ShopDetailFilterListener(this);// 汽车筛选监听器
	
	private ListView saleCarListView;
	RecordScrollView scrollView;
    TextView addCarView;//加载更多汽车的控件-再上划加载不超过10辆车
    TextView salesCountView;//在售车辆数量
	LinearLayout addingLayout;
	RelativeLayout addMoreLayout;
    TextView shopNameView;//商铺名称控件
    TextView locationView;//商铺位置控件
	LinkedList<VehicleInfoBean> saleCars;
	InShopSaleCarAdapter saleCarAdapter;
	/**
	 * Set in onWindowFocusChanged; it is 0 until the window first gains focus, so any scroll shows
	 * the top bar until then.
	 */
	private int headerHeight;// 筛选栏到顶部Layout距离
	
	private int pageNumber = 1;// 需要获取的页码-再上划加载后pageNumber的数字加一
	private int pageSize = 10;// 需要获取的一页数据量
	private String sellerId;// 请求车源信息的web服务对应参数

	private String sellerCity;// 商家对应的二级城市编号
	String shopName;
	String shopLocation;
	VehicleShopInfo shopInfo;// 汽车商家信息
	/**
	 * Passed as-is to getSellerItemsUrl and null until assigned.
	 */
	String filterParams;// 目前最新的筛选条件
	private ResultCallback responseCallback = new ShopDetailResponseHandler(this);
	HttpClient dataLoader;
	/**
	 * Together with isLoading, gates onScrollChanged so a next page is requested only when none is
	 * in flight and more pages remain.
	 */
	Boolean reachedEnd = false;// 是否已获得最后一页数据-若是则不进行上滑刷新操作
	Boolean isLoading = false;// 是否正在从服务器获取数据-避免正在获取更多车辆信息时，再上划时获取相同的信息

	/**
	 * 打开商铺位置页面，经纬度都不为空时才跳转
	 */
	static void openStoreLocation(CarShopDetailActivity activity, String lon, String lat) {
		Intent intent = new Intent();
		intent.setClass(activity, StoreLocationActivity.class);
		if (!TextUtils.isEmpty(lon)) {
			intent.putExtra("store_lon", lon);
			if (!TextUtils.isEmpty(lat)) {
				intent.putExtra("store_lat", lat);
				if (!TextUtils.isEmpty(activity.shopInfo.getSellerName())) {
					intent.putExtra("store_name", activity.shopInfo.getSellerName());
				}
				if (!TextUtils.isEmpty(activity.shopInfo.getSellerLocation())) {
					intent.putExtra("store_address", activity.shopInfo.getSellerLocation());
				}
				activity.startActivity(intent);
			}
		}
	}

	/**
	 * Shows the load-more area again and allows scroll paging to resume.
	 */
	static void showAddMore(CarShopDetailActivity activity) {
		activity.addMoreLayout.setVisibility(View.VISIBLE);
		activity.reachedEnd = false;
	}

	/**
	 * 显示在售数量、商铺名称和位置，未传入名称或位置时取第一辆车的信息
	 */
	static void showShopInfo(CarShopDetailActivity activity, VehicleShopInfo info) {
		if (info != null) {
			String sellingCount = info.getSellingCount();
			if (sellingCount != null) {
				SpannableStringBuilder builder = new SpannableStringBuilder(sellingCount);
				activity.salesCountView.setText("在售数量：" + builder + "辆");
			}
			if (activity.shopName != null) {
				activity.shopNameView.setText(activity.shopName);
			} else if (info.getCarListInfo() != null && info.getCarListInfo().size() > 0) {
				activity.shopNameView.setText(((VehicleInfoBean) info.getCarListInfo().get(0)).getSellerName());
			}
			if (activity.shopLocation != null) {
				activity.locationView.setText(activity.shopLocation);
			} else if (info.getCarListInfo() != null && info.getCarListInfo().size() > 0) {
				activity.locationView.setText(((VehicleInfoBean) info.getCarListInfo().get(0)).getSellerLocation());
			}
		}
	}

	/**
	 * Type 0 resets paging to page 1.
	 */
	static void reloadCars(CarShopDetailActivity activity) {
		activity.loadCars(0);
	}

	/**
	 * Clearing isLoading here is what lets the next scroll to the bottom request another page.
	 */
	static void finishLoading(CarShopDetailActivity activity) {
		activity.isLoading = false;
		activity.addingLayout.setVisibility(View.GONE);
		activity.addCarView.setVisibility(View.VISIBLE);
	}

	static void markReachedEnd(CarShopDetailActivity activity) {
		activity.addMoreLayout.setVisibility(View.GONE);
		activity.reachedEnd = true;
	}

	static void showLoadFailed(CarShopDetailActivity activity) {
		activity.addingLayout.setVisibility(View.GONE);
		activity.addCarView.setVisibility(View.VISIBLE);
		activity.addCarView.setText("加载失败,请检查网络,点击重试");
		// The retry text gets its own click listener after a failed load.
		activity.addCarView.setOnClickListener(new ShopDetailNoOpClickListener(activity));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_shop_detail);
		setTitleText("商家店铺");
		setLeftButtonVisible(true);
		addCarView = (TextView)findViewById(R.id.tv_to_add);
		salesCountView  = (TextView)findViewById(R.id.insales_car_num);
		shopNameView = (TextView)findViewById(R.id.tv_shop_name);
		locationView = (TextView)findViewById(R.id.tv_location);
		addingLayout = (LinearLayout)findViewById(R.id.layout_adding);
		topLayout = (LinearLayout)findViewById(R.id.layout_top);
		addMoreLayout = (RelativeLayout)findViewById(R.id.relayout_add_more);
		locationLayout = (RelativeLayout)findViewById(R.id.relayout_location);
		saleCarListView = (ListView)findViewById(R.id.in_sale_vehical_listview);
        saleCars = new LinkedList<VehicleInfoBean>();
        saleCarAdapter = new InShopSaleCarAdapter(saleCars, this);
		filterLayout = (FilterTabInShopLayout) findViewById(R.id.filter_layout);
		filterLayoutTop = (FilterTabInShopLayout) findViewById(R.id.filter_layout_top);
		// Each bar is given a reference to the other, linking the inline bar with its pinned copy.
		filterLayout.setFilterTabInShopLayout(filterLayoutTop);
		filterLayoutTop.setFilterTabInShopLayout(filterLayout);
		
        locationLayout.setOnClickListener(this);
        saleCarListView.setAdapter(saleCarAdapter);
        
        scrollView = (RecordScrollView)findViewById(R.id.car_shop_srcoll_view);
		scrollView.setScrollListener(this);
        saleCarListView.setOnItemClickListener(new ShopCarItemClickListener(this));
        filterLayout.setListener(filterListener);
		filterLayoutTop.setListener(filterListener);
		
		// When there are no extras, sellerId stays null and is still used in the request URL.
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			sellerId = (String)bundle.get("sellerId");
			sellerCity = (String)bundle.get("sellerCity");
			shopName = (String)bundle.get("sellerName");
			shopLocation = (String)bundle.get("sellerLocation");
		}
		dataLoader = new HttpClient(this);
		loadCars(0);
	}
	
	/**
	 * 加载汽车信息
	 * @param loadType 加载数据类型：0 重新加载第一页，1 加载下一页
	 */
	final void loadCars(int loadType) {
		isLoading = true;
		addCarView.setVisibility(View.GONE);
		addingLayout.setVisibility(View.VISIBLE);
		switch (loadType) {
		case 0:
			pageNumber = 1;
			break;
		case 1:
			pageNumber++;
			break;
		}
		String url = ApiUrls.getSellerItemsUrl(sellerId, pageNumber, pageSize, filterParams); 
		if (loadType == 1) {
			dataLoader.sendRequestWithOptions(url, responseCallback, loadType, false, false);
		} else {
			dataLoader.sendRequestWithOptions(url, responseCallback, loadType, true, false);
		}
	}
	
	/**
	 * 记录顶部布局的高度
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		headerHeight = topLayout.getHeight();
	}

	/**
	 * 监控ScrollView滚动，到达底部时，获取更多汽车信息加载到界面上
	 */
	@Override
	public final void onScrollChanged(int scrollY) {
		// Fires when the content bottom is within 50 px of the viewport bottom. Example: content
		// 2000, viewport 800, scrollY 1160 gives 2000 ≤ 2010, so the next page loads.
		if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getHeight() + scrollY + 50) {  
			if (!isLoading && !reachedEnd) {
				addMoreLayout.setVisibility(View.VISIBLE);
				reachedEnd = false; 
				isLoading = true;
				addCarView.setVisibility(View.GONE);
				addingLayout.setVisibility(View.VISIBLE);
				loadCars(1);
			}
		} 
		LogUtil.debug("TAG", "Y="+scrollY
				+"headerHight="+headerHeight);
		// The pinned filter bar is shown only once the scroll passes the measured header height.
		if (scrollY > headerHeight) {
			filterLayoutTop.setVisibility(View.VISIBLE);
		} else {
			filterLayoutTop.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relayout_location:		//点击“位置”
			String url = null;
			// Needs both the seller city and loaded shop info. The address has its spaces removed
			// and is appended to the city to form a geocoder query, whose response goes to
			// ShopLocationResponseHandler.
			if (sellerCity != null && shopInfo != null) {
				String sellerAddress = "";
				if(null != shopInfo.getSellerLocation()) {
					sellerAddress = shopInfo.getSellerLocation().replace(" ", "");
				}
				url = "http://api.map.baidu.com/geocoder?output=json&address="+sellerCity+sellerAddress;
				dataLoader.sendRequestWithOptions(url, 
						new ShopLocationResponseHandler(this), 1, false, false);
			}
			break;
		}
		
	}


}
