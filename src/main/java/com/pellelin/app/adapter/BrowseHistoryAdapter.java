package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * Adapter for the browse history list. The data can be swapped through setItems.
 */
public final class BrowseHistoryAdapter extends BaseAdapter {

	/**
	 * Context of the App
	 */
	private Context context = null;

	/**
	 * Data Items, with the Bean Type MyBrowseCar
	 */
	private List<MyBrowseCarBean> items = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context used to inflate the item views
	 * @param items
	 *            The browsed car list data
	 */
	public BrowseHistoryAdapter(Context context, List<MyBrowseCarBean> items) {
		this.items = items;
		this.context = context;
	}

	/**
	 * This only replaces the list. notifyDataSetChanged must follow for the list to redraw.
	 */
	public final void setItems(List<MyBrowseCarBean> items) {
		this.items = items;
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
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Get the view according to the position
	 */
	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {

		BrowseHistoryHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_browse_history_list_item, null);
			holder = new BrowseHistoryHolder();
			// 图片
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_my_browse_history_vehicle);
			holder.carIntro = (TextView)convertView.findViewById(R.id.tv_my_browse_car_intro);
			holder.carPrice = (TextView)convertView.findViewById(R.id.tv_my_browse_car_price);
			holder.mileageAndDate = (TextView)convertView.findViewById(R.id.tv_my_browse_mileage_and_date);
			holder.location = (TextView)convertView.findViewById(R.id.tv_my_browse_car_location);
			convertView.setTag(holder);
		} else {
			holder = (BrowseHistoryHolder) convertView.getTag();
		}
		// 根据位置获取数据
		if(items != null) {
			MyBrowseCarBean info = items.get(position);
			
			if (info != null) {
				//型号
				String yearPart = null;
				String yearStyle = info.getYearStyle();
				String vehicleModel = info.getVehicleModelAll();
				
				int yearStylePos = AppUtil.indexOfSafe(vehicleModel, yearStyle);
				yearPart = AppUtil.substringFrom(vehicleModel, info.getYearStyle());
				// First choice is the same year style split as in LoanResultAdapter.
				if(TextUtils.isEmpty(yearPart) == false && yearPart.length() < vehicleModel.length() && yearStylePos != -1) {
					holder.carIntro.setText(vehicleModel.substring(0, yearStylePos) + "\n" + yearPart);					
				} else {
					// Second choice is to break one character after the model name. For a
					// two-character model name at position 3, the first line is substring(0, 6),
					// limited to the length of vehicleModel.
					String carType = info.getModelName();
					if(TextUtils.isEmpty(vehicleModel) == false && TextUtils.isEmpty(carType) == false) {
						int pos = AppUtil.indexOfSafe(vehicleModel, carType);
						if(-1 != pos) {
							int split = Math.min(pos + carType.length() + 1, vehicleModel.length());
							holder.carIntro.setText(vehicleModel.substring(0, split) + "\n" + vehicleModel.substring(split, vehicleModel.length()));
						} else {
							if(TextUtils.isEmpty(vehicleModel) == false && vehicleModel.contains("款")) {
								// Last choice is to break four characters before the first "款",
								// or at the start when it sits before index 4.
								int index = Math.max(0, vehicleModel.indexOf("款") - 4);
								String left = vehicleModel.substring(0, index);
								String top = vehicleModel.substring(index, vehicleModel.length());
								holder.carIntro.setText(left + "\n" + top);
							}else {
								holder.carIntro.setText(vehicleModel);
							}
						}
					}
				}
				
				//上牌时间
				String sDate = "";
				if(info.getRegisterDate() != null) {
					sDate = AppUtil.formatYearMonth(Long.valueOf(info.getRegisterDate()));					
				}
				//公里
				String mileage = info.getCurrentMileage();
				String sMileAge = "";
				Double dLc = 0.0;
				// Mileage is shown only when the string contains "."; otherwise only the date
				// follows the "/".
				if(TextUtils.isEmpty(mileage) == false && mileage.contains(".")) {
					dLc = Double.parseDouble(mileage) / 10000;
					sMileAge = String.format("%.1f", dLc) + context.getString(R.string.ten_thousand_kilometers);		
				}
				holder.mileageAndDate.setText(sMileAge + "/" + sDate);
				
				//价格
				String totalPrice = info.getTotalPrice();
				if(TextUtils.isEmpty(totalPrice) == false) {
					Double price = Double.parseDouble(totalPrice)/ 10000;
					holder.carPrice.setText(String.format("%.2f", price) + context.getString(R.string.ten_thousands));
				} else {
					holder.carPrice.setText("");
				}
				
				//图片
				String url = info.getStandardPicUrl();
				if(TextUtils.isEmpty(url) == false) {
					ImageLoaderUtils.display(url, holder.thumbnail);
				} else {
					// An empty url clears the recycled row's picture and cancels its pending load.
					ImageLoaderUtils.display(url, holder.thumbnail);
					// An empty picture url shows a toast every time such a row is bound.
					AppUtil.showToast(context, "图片Url为空");
				}
				
				//距离
				if(true == AppUtil.isCurrentCity(info.getVehicleLocationName())) {
					if(TextUtils.isEmpty(info.getDistance()) == false) {
						holder.location.setText(info.getDistance());						
					} else {
						String location = info.getVehicleLocationName();
						if(TextUtils.isEmpty(location) == false) {
							holder.location.setText(location);
						}
					}
				} else {
					String location = info.getVehicleLocationName();
					if(TextUtils.isEmpty(location) == false) {
						holder.location.setText(location);
					}
				}
			}
		}

		return convertView;
	}

}
