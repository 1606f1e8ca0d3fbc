/*
 * Binds up to four car records to rows of a list or grid. Each row shows a picture, a brand and
 * model title, a description cut from the full model string, mileage, register month, price and
 * city. getCount caps the row count at four, so the list asks getView for positions 0 to 3 at
 * most, even when the backing list holds more. Rows are recycled through a HistoryVehicleHolder
 * kept in each view's tag. getView resets the shared text style on every call before it fills in
 * the record's values.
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
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HistoryVehicleAdapter extends BaseAdapter {

	/**
	 * Context of the App
	 */
	private Context context = null;

	/**
	 * Data Items, with the Bean Type GridViewCarInfo
	 */
	private List<GridViewCarInfoBean> items = null;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            The car list data
	 * @param context
	 *            The context used to inflate the item views
	 */
	public HistoryVehicleAdapter(ArrayList<GridViewCarInfoBean> items,
			Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Count of data items, at most 4
	 */
	@Override
	public final int getCount() {
		// With six cars, for example, this returns 4, and the remaining two cars are never drawn.
		if (items.size() <= 4) {
			return items.size();
		} else {
			return 4;
		}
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
		// Every position reports id 0, so the ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Get the view according to the position
	 */
	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {

		HistoryVehicleHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.history_vehicle_list_item,null);
			holder = new HistoryVehicleHolder();
			// 图片
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_second_hand_vehicle_list_item_thumbnail);

			// 标题
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_title);
			// 标题描述
			holder.descText = (TextView) convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_date);

			// 里程
			holder.mileageText = (TextView) convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_distance);
			
			// 价格
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_price);
			
			// 年份
			holder.yearText = (TextView)convertView.findViewById(R.id.year);
			
			// 城市
			holder.locationText = (TextView)convertView.findViewById(R.id.location);
			// 车型
			holder.typeText = (TextView)convertView.findViewById(R.id.type);
			
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder from the setTag call above, so the
			// findViewById lookups run once per inflated view.
			holder = (HistoryVehicleHolder) convertView.getTag();
		}
		// 根据位置获取数据
		GridViewCarInfoBean info = items.get(position);

		// 车型
		holder.typeText.setVisibility(View.GONE);
		
		// 里程
		holder.mileageText.setTextColor(context.getResources().getColor(R.color.text_color_9));
		// 年份
		holder.yearText.setTextColor(context.getResources().getColor(R.color.text_color_9));
		// 城市
		holder.locationText.setTextColor(context.getResources().getColor(R.color.text_color_9));
		
		// The hidden type text and the grey text color are set before this check, so they apply to
		// every row whether or not it has a record.
		if (info != null) {
			// 图片
			ImageLoaderUtils.display(info.getStandardPicUrl(), holder.thumbnail);
			// 标题
			holder.titleText.setText(info.getBrandName() + " " + info.getModelName());
			
			String as = AppUtil.substringFrom(info.getVehicleModelAll(),
					info.getYearStyle());

			holder.descText.setText(as);

			// 里程
			if (null != info.getCurrentMileage()) {
				// Mileage is parsed as a number and shown in units of ten thousand with one
				// decimal, so "35000" becomes 3.5 and is shown as "3.5万公里". A non-numeric string
				// makes Double.valueOf throw.
				Double dLc = Double.valueOf(info.getCurrentMileage())/ 10000;
				String sMileAge = String.format("%.1f", dLc) + "万公里";
				holder.mileageText.setText(sMileAge);
			} else {
				holder.mileageText.setText("");
			}

			// 置日期
			if (null != info.getRegisterDate()) {
				// The register date is read as epoch milliseconds and formatted as year and month
				// in the device's default time zone. The leading slash makes it read after the
				// mileage text.
				long iDate =Long.parseLong(info.getRegisterDate()) ;
				Date date = new Date(iDate);
				DateFormat format = new SimpleDateFormat("yyyy年MM月");
				String sDate = format.format(date);
				holder.yearText.setText("/" + sDate);
			} else {
				holder.yearText.setText("");
			}

			// 价格+万
			if (null != info.getTotalPrice()) {
				// The price is divided by ten thousand and kept to two decimals, so "128000" is
				// shown as "12.80万".
				Double dPrice = Double.valueOf(info.getTotalPrice()) / 10000;
				String strPrice = String.format("%.2f", dPrice);
				strPrice += "万";
				holder.priceText.setText(strPrice);
			} else {
				holder.priceText.setText("");
			}
			
			//城市
			holder.locationText.setText(info.getVehicleLocationName());
			
		}

		return convertView;
	}

}
