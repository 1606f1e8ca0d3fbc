/*
 * Binds the user's sell-car orders to list rows and links each row to its detail screen. On first
 * use getView inflates sell_car_orders_list_item through the parent's layout inflater service and
 * caches its views in a SellCarOrderHolder tag. It then fills status, model description, price,
 * mileage with registration month, order date, location, option text, picture and seller badge.
 * Whether the order has a trans number decides both the price shown and the seller badge.
 * SellCarOrderClickListener applies the same test when it picks which extra to pass.
 */
package com.pellelin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MySellCarOrdersBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * 适配器(卖车订单列表)
 * */
public final class SellCarOrdersAdapter extends BaseAdapter {

	/**
	 * 卖车订单对象
	 * */
	private List<MySellCarOrdersBean> orders = null;
	/**
	 * Package-private so SellCarOrderClickListener can start activities with it.
	 */
	Context context;
	
	/**
	 * 传递参数
	 * */
	public SellCarOrdersAdapter(Context context, List<MySellCarOrdersBean> orders) {
		this.context = context;
		this.orders = orders;
	}
	
	/**
	 * Replaces the list reference only; the adapter does not notify its list view.
	 */
	public void setOrders(List<MySellCarOrdersBean> orders) {
		this.orders = orders;
	}
	
	/**
	 * 获取集合大小
	 * */
	@Override
	public int getCount() {
		int i = 0;
		if (orders != null) {
			i = orders.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (orders != null) {
			object = orders.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//实例化每一行视图
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellCarOrderHolder holder;
		if (convertView == null) {
			// The root of sell_car_orders_list_item must be a LinearLayout, or this cast throws
			// ClassCastException.
			LinearLayout view = (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(R.layout.sell_car_orders_list_item, null);
			holder = new SellCarOrderHolder();
			holder.sellerNameText = (TextView) view.findViewById(R.id.tv_seller_name);					//我正在卖车 组织名称
			holder.sellerImage = (ImageView) view.findViewById(R.id.iv_seller);							//我正在卖车 盾牌图标
			holder.sellerArrow = (ImageView) view.findViewById(R.id.iv_seller_arrow);
			holder.orderStatusText = (TextView) view.findViewById(R.id.tv_order_status);				//我正在卖车 订单状态
			holder.carPic = (ImageView) view.findViewById(R.id.iv_sell_car_item_car_pic);				//车源缩略图
			holder.carInfoText = (TextView) view.findViewById(R.id.tv_sell_car_item_car_info);			//车源描述信息
			holder.carPriceText = (TextView) view.findViewById(R.id.tv_sell_car_item_car_price);			//车价
			holder.carMileageText = (TextView) view.findViewById(R.id.tv_sell_car_item_car_mileage);	//首次上牌/累计行驶
			holder.carLocationText = (TextView) view.findViewById(R.id.tv_sell_car_item_car_location);	//车源所在城市
			holder.orderTimeText = (TextView) view.findViewById(R.id.tv_my_buy_car_order_time);			//下单时间
			holder.optionText = (TextView) view.findViewById(R.id.tv_option);							//操作
			view.setTag(holder);
			convertView = view;
		}else {
			holder = (SellCarOrderHolder) convertView.getTag();
		}
		
		if (orders != null && orders.size() > 0) {
			final MySellCarOrdersBean bean = orders.get(position);
			if (bean != null) {
				String fee = bean.getOrderServiceCharge();	//平台服务费
				String orderStatusTxt = bean.getOrderStatus();
				holder.orderStatusText.setText(orderStatusTxt);
				//拼接车型描述信息
				String yearStyle = bean.getYearStyle();			//2015款
				String modelAll = bean.getVehicleModelAll();	//车型(名称与款式拼接)
				// With both yearStyle and the full model text, the split is made before yearStyle,
				// or the text is shown whole. With no yearStyle the cut is four characters before
				// the first 款, so 'Audi 2015款' splits at 5 into 'Audi ' and '2015款'.
				if (!TextUtils.isEmpty(yearStyle) && !TextUtils.isEmpty(modelAll)) {
					int index = AppUtil.indexOfSafe(modelAll, yearStyle);
					yearStyle = AppUtil.substringFrom(modelAll, yearStyle);   //款式如:2006款
					if (!TextUtils.isEmpty(yearStyle) && yearStyle.length() < modelAll.length() && index != -1) {
						holder.carInfoText.setText(modelAll.substring(0, index)+"\n"+yearStyle);
					}else {
						holder.carInfoText.setText(modelAll);
					}
				}else if(TextUtils.isEmpty(yearStyle) && !TextUtils.isEmpty(modelAll)){
					if (modelAll.contains("款")) {
						int length = Math.max(0, modelAll.indexOf("款")-4);
						String preStr = modelAll.substring(0, length);
						String lastStr = modelAll.substring(length);
						holder.carInfoText.setText(preStr+"\n"+lastStr);
					}else {
						holder.carInfoText.setText(modelAll);
					}
				}else if(!TextUtils.isEmpty(modelAll) && modelAll.contains("款")){
					int length = modelAll.indexOf("款")-4;
					String preStr = modelAll.substring(0, length);
					String lastStr = modelAll.substring(length, modelAll.length());
					holder.carInfoText.setText(preStr+"\n"+lastStr);
				}else {
					// Reached when the model text is empty, so carInfoText receives that empty or
					// null value.
					holder.carInfoText.setText(modelAll);
				}
				String orderAmount = bean.getOrderAmount();        //订单金额
				String vehiclePrice = bean.getVehiclePrice();      //车价
				
				// A missing order amount or service fee counts as zero, so the parses below never
				// see empty text.
				if (orderAmount == null || TextUtils.isEmpty(orderAmount)) {
					orderAmount = "0";
				}
				if (TextUtils.isEmpty(fee)) {
					fee = "0";
				}
				
				String transNo = bean.getTransNo();
				Double total_price = Double.parseDouble(orderAmount)/10000;
				Double charge = Double.parseDouble(fee)/10000;
				// The consumer-side price is the order amount minus the platform fee, both in
				// ten-thousands: '200000' and '2000' give 20.00 - 0.20 = '19.80'.
				String totalPrice = String.format("%.2f", (total_price - charge));
				// With a trans number the row shows the vehicle price instead, or the due_to_bid
				// text when no price is set.
				if (!TextUtils.isEmpty(transNo)) {
					//B端业务端卖车
					if (!TextUtils.isEmpty(vehiclePrice)) {
						Double vehiclePriceWan = Double.parseDouble(vehiclePrice)/10000;
						String vehiclePriceRed = String.format("%.2f", vehiclePriceWan);
						holder.carPriceText.setText(vehiclePriceRed+context.getString(R.string.ten_thousands));
					}else {
						holder.carPriceText.setText(context.getString(R.string.due_to_bid));
					}
				}else {
					//C端本人卖车
					holder.carPriceText.setText(totalPrice+context.getString(R.string.ten_thousands));
				}
				
				//首次上牌年代
				String registerDate = !TextUtils.isEmpty(bean.getRegisterDate()) ? AppUtil.formatYearMonth(Long.valueOf(bean.getRegisterDate())) : "";
				//行驶里程
				String driverdDigital = bean.getCurrentMileage();
				// Mileage defaults to 0.0, so an empty value still prints '0.0' plus the unit;
				// '35000' prints '3.5'.
				Double driverd = 0.00;			
				//把String类型的值转换为double类型
				if (!TextUtils.isEmpty(driverdDigital)) {
					driverd = Double.parseDouble(driverdDigital)/10000;
				}
				holder.carMileageText.setText(String.format("%.1f", driverd)+context.getString(R.string.ten_thousand_kilometers)+"/"+registerDate);
				
				//下单日期
				String orderTime = !TextUtils.isEmpty(bean.getCreateDate()) ? AppUtil.formatDate(Long.valueOf(bean.getCreateDate())) : "";
				// The creation date string is parsed as a long and formatted by
				// AppUtil.formatDate; an empty one leaves only the order_time label.
				String timeText = context.getString(R.string.order_time)+orderTime;
				holder.orderTimeText.setText(timeText);
				
				String carAddress = bean.getVehicleLocation();
				holder.carLocationText.setText(carAddress);
				
				//操作权限
				String option = bean.getLoanStatusName();
				holder.optionText.setText(option);
				
				String picUrl = bean.getPicUrl();		//车型封面图片
				if (!TextUtils.isEmpty(picUrl)) {
					ImageLoaderUtils.display(picUrl, holder.carPic);
				}else {
					// An empty picture url shows a toast on every bind of that row.
					AppUtil.showToast(context, "图片url为空");
				}
				
				// The seller badge follows the same trans-number test: business rows get the
				// business icon, label and a visible arrow, while personal rows hide the arrow.
				if (!TextUtils.isEmpty(transNo)) {
					//业务端卖车
					holder.sellerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.my_buying_orders_seller));
					holder.sellerNameText.setText(context.getString(R.string.business_buyer));
					holder.sellerArrow.setVisibility(View.VISIBLE);
				}else {
					//本人卖车
					holder.sellerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.my_selling_order_personal_seller));
					holder.sellerNameText.setText(context.getString(R.string.personal_buyer));
					holder.sellerArrow.setVisibility(View.GONE);
				}
			}
			
			// The listener is replaced on every bind, so a recycled row opens the order now at
			// this position.
			convertView.setOnClickListener(new SellCarOrderClickListener(SellCarOrdersAdapter.this, bean));
			
		}
		return convertView;
	}
	
}
