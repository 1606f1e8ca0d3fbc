/*
 * Draws each vehicle record as a row with a thumbnail, title, description, price, location or
 * distance, and mileage with register month. getView inflates a row once, sizes its thumbnail from
 * PagingState.pageCount, and stores a VehicleListHolder in the view's tag. On every call it then
 * fills the holder's views from the record at that position. The title and description are set
 * first and then passed to AppUtil.setPriceText together with the raw model fields, so anything
 * that call writes to them replaces the first values. Only the last row shows zhanhangText.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public final class VehicleListAdapter extends BaseAdapter {

	/**
	 * Context of the App
	 */
	private Context context = null;

	/**
	 * Data Items, with the Bean Type VehicleInfo
	 */
	private List<VehicleInfoBean> items = null;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            The car list data
	 * @param context
	 *            The context used to inflate the item views
	 */
	public VehicleListAdapter(List<VehicleInfoBean> items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Count of data items
	 */
	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Get item
	 */
	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	/**
	 * Get the id of item
	 */
	@Override
	public final long getItemId(int id) {
		return 0;
	}

	/**
	 * Get the view according to the position
	 */
	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		VehicleListHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.latest_on_shelves_vehicle_list_item, null);
			holder = new VehicleListHolder();

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.iv_latest_on_shelves_vehicle_list_item_thumbnail);

			ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
			// The thumbnail height in pixels is two thirds of PagingState.pageCount in integer
			// math, so a value of 1080 gives 720. It is set only when the row is first inflated.
			params.height = PagingState.pageCount * 2 / 3;
			holder.thumbnail.setLayoutParams(params);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_latest_on_shelves_vehicle_list_item_title);
			holder.descText = (TextView) convertView
					.findViewById(R.id.tv_latest_on_shelves_vehicle_list_item_desc);
			holder.locationText = (TextView) convertView
					.findViewById(R.id.tv_latest_on_shelves_vehicle_list_item_location);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_latest_on_shelves_vehicle_list_item_price);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_latest_on_shelves_vehicle_list_item_distance_and_date);
			holder.zhanhangText = (TextView) convertView
					.findViewById(R.id.zhanhang);
			convertView.setTag(holder);
		} else {
			holder = (VehicleListHolder) convertView.getTag();
		}

		VehicleInfoBean info = items.get(position);
		String thumbnail = info.getStandardPicUrl();
		// A missing or empty url cancels any pending load on this recycled ImageView and clears
		// it, so the row does not show the previous car's picture.
		if (null != thumbnail && !thumbnail.equals("")) {
			ImageLoaderUtils.display(thumbnail, holder.thumbnail);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.thumbnail);
			holder.thumbnail.setImageDrawable(null);
		}

		holder.titleText.setText(AppUtil.nullToEmpty(info.getBrandName()) + " "
				+ AppUtil.nullToEmpty(info.getModelName()));

		if (!AppUtil.nullToEmpty(info.getYearStyle()).equals("")) {
			String yearStyleText = AppUtil.nullToEmpty(info.getYearStyle()) + "款";
		}

		String sHighSpeed = AppUtil.nullToEmpty(info.getDisplacement());
		String sBsq = AppUtil.nullToEmpty(info.getTransmissionType());

		// 手动自动
		if (sBsq.equals("1")) {

		} else if (sBsq.equals("0")) {

		}

		// 高速sHighSpeed
		if (sHighSpeed.equals("")) {

		}

		String sTitledesc = "";

		if (null != info.getVehicleModelAll()) {

			sTitledesc = AppUtil.substringFrom(info.getVehicleModelAll(),
					info.getYearStyle());
		}
		holder.descText.setText(sTitledesc);

		AppUtil.setPriceText(holder.titleText, holder.descText,
				info.getVehicleModelAll(), info.getYearStyle(),
				info.getBrandName(), info.getModelName());

		if (null != info.getTotalPrice()) {
			// The price is cut to a whole number before dividing, so 128000.9 shows as "12.80万". A
			// missing price shows "价格暂无" instead.
			Double dPrice = Double.valueOf(info.getTotalPrice().intValue())
					/ 10000;
			String strPrice = String.format("%.2f", dPrice);
			strPrice += "万";
			holder.priceText.setText("" + strPrice);
		} else {
			holder.priceText.setText("价格暂无");
		}

		// The city name is set first. It is replaced by the distance only when the car is in the
		// current city and a distance is present.
		holder.locationText.setText(info.getVehicleLocationName());

		if (AppUtil.isCurrentCity(info.getVehicleLocationName())) {
			if (null != info.getDistance()) {
				holder.locationText.setText(info.getDistance());
			}
		}

		String sDate = "";
		if (info.getRegisterDate() != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
			sDate = format.format(info.getRegisterDate());
		}

		String sMileAge = "";
		if (null != info.getCurrentMileage()) {
			// Mileage is also truncated to an integer, then shown in ten-thousands with one
			// decimal, so 35000 gives "3.5万公里".
			Double dLc = Double.valueOf(info.getCurrentMileage().intValue())
					/ 10000;
			sMileAge = String.format("%.1f", dLc);
			sMileAge += "万公里";
		}

		// With no mileage or no date the missing side is empty, leaving just the separator and the
		// other part.
		holder.dateText.setText(sMileAge + " / " + sDate);

		// Both branches are needed because views are recycled: a row reused at a non-final
		// position must hide the text again.
		if ((items.size() - 1) == position) {
			holder.zhanhangText.setVisibility(View.VISIBLE);
		} else {
			holder.zhanhangText.setVisibility(View.GONE);
		}

		return convertView;
	}

}
