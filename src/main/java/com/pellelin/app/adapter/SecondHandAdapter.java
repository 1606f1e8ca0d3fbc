/*
 * Binds second-hand vehicles to list rows showing a thumbnail, title and description, price,
 * mileage with registration month, and location or distance. getView reuses a recycled row through
 * its SecondHandHolder tag or inflates a new one. It then sets every field again, so a reused row
 * does not show the previous vehicle's data. The location is replaced by the distance when the
 * vehicle's city, with 市 removed, equals RegionConfig.defaultArea.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 车辆列表的数据适配器
 * 
 */
public final class SecondHandAdapter extends BaseAdapter {

	private List<VehicleInfoBean> vehicles = null;
	private int listType;

	private Context context;



	public SecondHandAdapter(List<VehicleInfoBean> vehicles, Context context) {

		this.vehicles = vehicles;
		this.context = context;
		listType = 10006;
	}



	@Override
	public final int getCount() {
		return vehicles != null ? vehicles.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the bean, or null when there is no list.
		return vehicles != null ? vehicles.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {

		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		SecondHandHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.second_hand_vehicle_list_item, null);
			holder = new SecondHandHolder();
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
		} else {
			holder = (SecondHandHolder) convertView.getTag();
		}

		VehicleInfoBean vehicleInfoBean = vehicles.get(position);
		// 加载图片
		String pictureUrl = vehicleInfoBean.getStandardPicUrl();
		if (pictureUrl != null && pictureUrl != "") {
			ImageLoaderUtils.display(pictureUrl, holder.thumbnail);
		} else {
			// With no picture, the pending load for this recycled view is cancelled and the image
			// is cleared, so the previous vehicle's picture does not stay.
			ImageLoader.getInstance().cancelDisplayTask(holder.thumbnail);
			holder.thumbnail.setImageDrawable(null);
		}

		// 设置标题
		if (vehicleInfoBean.getVehicleModelAll() != null) {
			AppUtil.setPriceText(holder.title, holder.desc,
					vehicleInfoBean.getVehicleModelAll(),
					vehicleInfoBean.getYearStyle(),
					vehicleInfoBean.getBrandName(),
					vehicleInfoBean.getModelName());
		} else {
			// Both texts are cleared when there is no full model text, so a recycled row does not
			// keep the previous vehicle's title.
			holder.title.setText("");
			holder.desc.setText("");
		}
		// The location name is the default text. The distance may replace it below.
		holder.location.setText(vehicleInfoBean.getVehicleLocationName());

		// 车辆在当前城市时显示距离
		String locationName = vehicleInfoBean.getVehicleLocationName();
		if (!TextUtils.isEmpty(locationName)) {
			// Removes every "市" before comparing. For example, "上海市" becomes "上海", which can then
			// equal RegionConfig.defaultArea.
			locationName = locationName.replace("市", "");
		}
		// The distance is shown only for a non-empty city name that matches and a non-null
		// distance.
		if (!TextUtils.isEmpty(locationName) && locationName.equals(RegionConfig.defaultArea)
				&& vehicleInfoBean.getDistance() != null) {

			holder.location.setText(vehicleInfoBean.getDistance());

		}

		// 设置价格
		if (vehicleInfoBean.getTotalPrice() != null) {

			// For example, a price of 150000 shows as 15.00万.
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

			// The mileage is cut to an integer first. For example, 123000 gives 12.3万公里.
			String vehicleValue = String.format(
					"%.1f",
					Double.valueOf(vehicleInfoBean.getCurrentMileage()
							.intValue()) / 10000).toString();
			kmStr = vehicleValue + "万公里";
		}

		// The slash always appears, even when both parts are empty.
		holder.distanceDate.setText(kmStr + "/" + dateStr);
		return convertView;
	}

}
