/*
 * Feeds a list of vehicles to a list view, turning each VehicleInfoBean into a row with picture,
 * title, description, price, mileage with registration month, and location or distance. Rows come
 * in two view types: normal car rows, and a single no-more row at the position given to
 * setNoMoreIndex, chosen by getItemViewType. getView inflates a layout only when no recycled view
 * is passed, and stores a holder in the view's tag. It then binds the bean at that position for
 * car rows and leaves the no-more row as inflated.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 车辆列表的数据适配器
 * 
 */
public final class CarListAdapter extends BaseAdapter {

	private List<VehicleInfoBean> vehicles = null;
	private int listMode;
	/**
	 * Position of the no-more row. 0 switches the row off, so the first row can never be the
	 * no-more row.
	 */
	private int noMoreIndex;
	/**
	 * View type ids returned by getItemViewType. They must stay within 0 to getViewTypeCount() -
	 * 1.
	 */
	private final int viewTypeCar=0;
	private final int viewTypeNoMore=1;

	private Context context;

	public CarListAdapter(List<VehicleInfoBean> vehicles, Context context,
			int listMode) {

		this.vehicles = vehicles;
		this.context = context;
		this.listMode = listMode;
	}

	@Override
	public final int getCount() {
		// A null list reads as an empty list instead of failing.
		return vehicles != null ? vehicles.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return vehicles != null ? vehicles.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CarItemHolder holder = null;
		NoMoreHolder noMorHolder=null;
		// The type decides both which layout a new view gets and which holder class a recycled tag
		// is cast to. A recycled view arrives only for the same type, so the casts match.
		int itemViewType=getItemViewType(position);

		if (convertView == null) {
			switch (itemViewType) {
			case viewTypeCar:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.second_hand_vehicle_list_item, null);
				holder = new CarItemHolder();
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.iv_second_hand_vehicle_list_item_thumbnail);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_second_hand_vehicle_list_item_title);

				holder.desc = (TextView) convertView
						.findViewById(R.id.tv_second_hand_vehicle_list_item_desc);
				holder.price = (TextView) convertView
						.findViewById(R.id.tv_second_hand_vehicle_list_item_price);
				holder.distanceDate = (TextView) convertView
						.findViewById(R.id.tv_second_hand_vehicle_list_item_distance_and_date);
				holder.location = (TextView) convertView
						.findViewById(R.id.tv_second_hand_vehicle_list_item_location);
				convertView.setTag(holder);

				break;
			case viewTypeNoMore:
				noMorHolder=new NoMoreHolder();
				convertView =LayoutInflater.from(context).inflate(R.layout.view_no_more_car, null);
				noMorHolder.text=(TextView)convertView.findViewById(R.id.car_unlimited_text);
				convertView.setTag(noMorHolder);
				break;
			}
		} else {
			switch (itemViewType) {
			case viewTypeCar:
				holder = (CarItemHolder) convertView.getTag();
				break;
			case viewTypeNoMore:
				noMorHolder=(NoMoreHolder)convertView.getTag();
				break;
			}

		}

		switch (itemViewType) {
		case viewTypeCar:

			// Car rows index the vehicle list directly by row position.
			VehicleInfoBean vehicleInfoBean = vehicles.get(position);
			// 加载图片
			String pictureUrl = vehicleInfoBean.getStandardPicUrl();
			if (pictureUrl != null && !pictureUrl.isEmpty()) {

				ImageLoaderUtils.display(pictureUrl, holder.thumbnail);
			} else {
				// An empty URI cancels the recycled view's pending load and shows the placeholder.
				ImageLoaderUtils.display(null, holder.thumbnail);
			}

			holder.title.setText(AppUtil.nullToEmpty(vehicleInfoBean
					.getBrandName())
					+ " "
					+ AppUtil.nullToEmpty(vehicleInfoBean.getModelName()));

			String yearStyle = AppUtil.nullToEmpty(vehicleInfoBean
					.getYearStyle());
			// Adds the model-year suffix only when a year is present. For example, "2015" becomes
			// "2015款".
			if (!yearStyle.equals("")) {
				yearStyle += "款";
			}

			String transType = AppUtil.nullToEmpty(vehicleInfoBean
					.getTransmissionType());

			if (!transType.equals("1")) {
				transType.equals("0");
			}
			 String vehicleDetailMsg = "";
			if (vehicleInfoBean.getVehicleModelAll() != null) {
				vehicleDetailMsg = AppUtil.substringFrom(vehicleInfoBean.getVehicleModelAll(),
						vehicleInfoBean.getYearStyle());
			}

			holder.desc.setText(vehicleDetailMsg);

			// This runs after title and desc are filled, so any text it sets on those views
			// replaces the text set above.
			AppUtil.setPriceText(holder.title, holder.desc, vehicleInfoBean.getVehicleModelAll(),vehicleInfoBean
					.getYearStyle(), vehicleInfoBean.getBrandName(), vehicleInfoBean
					.getModelName());
			AppUtil.nullToEmpty(vehicleInfoBean.getDisplacement());
			// The location name is shown first. If the vehicle is in the current city and has a
			// distance, the distance replaces it.
			holder.location.setText(vehicleInfoBean.getVehicleLocationName());
			if (AppUtil.isCurrentCity(vehicleInfoBean
					.getVehicleLocationName())
					&& vehicleInfoBean.getDistance() != null) {

				holder.location.setText(vehicleInfoBean.getDistance());
			}

			// 设置价格
			if (vehicleInfoBean.getTotalPrice() != null) {

				// The price is cut to an integer and shown in ten-thousands with two decimals. For
				// example, 123456 becomes 12.3456, which shows as 12.35万.
				String totalPrice = vehicleInfoBean.getTotalPrice().intValue()
						+ "";
				double priceValue = Double.valueOf(totalPrice) / 10000;
				totalPrice = String.format("%.2f", priceValue) + "万";

				holder.price.setText(totalPrice + "");
			} else {
				holder.price.setText("价格暂无");
			}

			// 设置里程/上牌时间
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
			String dateStr = "";
			if (vehicleInfoBean.getRegisterDate() != null) {
				dateStr = simpleDateFormat.format(vehicleInfoBean
						.getRegisterDate());
			}

			String kmStr = "";

			if (vehicleInfoBean.getCurrentMileage() != null) {

				// Mileage is shown in ten-thousand km with one decimal. For example, 85000 becomes
				// 8.5万公里.
				String vehicleValue = String.format(
						"%.1f",
						Double.valueOf(vehicleInfoBean.getCurrentMileage()
								.intValue()) / 10000).toString();
				kmStr = vehicleValue + "万公里";
			}
			// Missing parts stay empty, so a car with neither mileage nor registration date shows
			// only "/".
			holder.distanceDate.setText(kmStr + "/" + dateStr);
			break;
		case viewTypeNoMore:
			break;
		}
		return convertView;
	}

	/**
	 * Sets the row that shows the no-more view. Pass 0 to show no such row.
	 */
	public final void setNoMoreIndex(int position){
		this.noMoreIndex=position;
	}

	@Override
	public final int getViewTypeCount() {
		// Two types, the car row and the no-more row. This count must match the ids returned by
		// getItemViewType.
		return 2;
	}

	// noMoreIndex 位置显示“没有更多”的提示视图
	@Override
	public final int getItemViewType(int position) {
		// The noMoreIndex != 0 check keeps position 0 a car row even while noMoreIndex still has
		// its default value of 0.
		return (noMoreIndex!=0&&position == noMoreIndex ) ? 1 : 0;
	}
}
