/*
 * Binds car-viewing reservations to list rows. getView inflates reservation_cars_list_item_new for
 * a new row, caches its views in a MyReservationCarHolder set as the view tag, and fills them from
 * the bean at that position. Each row shows the booking time, the vehicle location, a two-line
 * model description, mileage with registration month, and the price. A null list gives zero rows,
 * and setReservations only swaps the reference.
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
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * 我的预约看车
 * */
public final class MyReservationCarAdapter extends BaseAdapter{

	/**
	 * May be null; getCount then reports zero rows, getItem returns null and getView binds
	 * nothing.
	 */
	private List<MyReservationCarBean> reservations = null;
	private Context context;
	private String separator = " ";
	
	public MyReservationCarAdapter(Context context, List<MyReservationCarBean> reservations){
		this.context = context;
		this.reservations = reservations;
	}
	
	public void setReservations(List<MyReservationCarBean> reservations) {
		this.reservations = reservations;
	}
	
	@Override
	public int getCount() {
		int i = 0;
		if (reservations != null) {
			i = reservations.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if(reservations != null){
			object = reservations.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyReservationCarHolder holder = null;
		// On first use the row is inflated and each child is looked up once, so a recycled view
		// only needs its holder read back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.reservation_cars_list_item_new, null);
			holder = new MyReservationCarHolder(this);
			holder.carImage = (ImageView)convertView.findViewById(R.id.iv_my_reservation_vehicle);
			holder.dateText = (TextView)convertView.findViewById(R.id.tv_my_reservation_date);
			holder.statusText = (TextView)convertView.findViewById(R.id.tv_my_reservation_status);
			holder.locationText = (TextView)convertView.findViewById(R.id.tv_my_reservation_location);
			holder.statusText = (TextView)convertView.findViewById(R.id.tv_my_reservation_time);
			holder.introText = (TextView)convertView.findViewById(R.id.tv_my_reservation_car_intro);
			holder.priceText = (TextView)convertView.findViewById(R.id.tv_my_reservation_car_price);
			holder.mileageAndDateText = (TextView)convertView.findViewById(R.id.tv_my_reservation_mileage_and_date);
			holder.carLocationText = (TextView)convertView.findViewById(R.id.tv_car_location);
			convertView.setTag(holder);
		}else {
			holder = (MyReservationCarHolder)convertView.getTag();
		}
		if (reservations != null) {
			final MyReservationCarBean bean = reservations.get(position);
			if (bean != null) {
				//预约时间
				String bookingTime = bean.getBookingTime() != null ? AppUtil.formatDateTime(Long.valueOf(bean.getBookingTime())) : "";
				// The booking time string is parsed as a long and formatted by
				// AppUtil.formatDateTime; a null time shows as empty text.
				String appointmentTime = bookingTime.trim();
				holder.dateText.setText(appointmentTime);
				
				//车位位置
				String vehicleLocationName = bean.getVehicleLocationName().trim();
				holder.locationText.setText(vehicleLocationName);
				// The distance is shown only when AppUtil.isCurrentCity accepts the location name
				// and a distance is present. Otherwise the location name fills carLocationText,
				// and an empty name leaves that field untouched.
				if (AppUtil.isCurrentCity(bean.getVehicleLocationName().trim())) {
					if (!TextUtils.isEmpty(bean.getDistance())) {
						holder.carLocationText.setText(bean.getDistance());
						
					}else {
						String address = bean.getVehicleLocationName().trim();
						if (!TextUtils.isEmpty(address)) {
							holder.carLocationText.setText(address);
						}
					}
				}else {
					String address = bean.getVehicleLocationName().trim();
					if (!TextUtils.isEmpty(address)) {
						holder.carLocationText.setText(address);
					}
				}
				//拼接车型描述：车型名称与款式分两行显示
				String yearStyle = bean.getYearStyle();
				String modelAll = bean.getVehicleModelAll();
				// The description is split at yearStyle: the text before its index is the first
				// line, and AppUtil.substringFrom's result is the second. For example, 'Audi A4L
				// 2015款 2.0T' with '2015款' is cut at index 9. An index of -1, an empty result, or
				// a result as long as the whole text falls through to the model-name split.
				int index = AppUtil.indexOfSafe(modelAll, yearStyle);
				yearStyle = AppUtil.substringFrom(modelAll, bean.getYearStyle());   //款式如:2015款，依赖于接口的数据
				if (!TextUtils.isEmpty(yearStyle) && yearStyle.length() < modelAll.length() && index != -1) {
					holder.introText.setText(modelAll.substring(0, index)+"\n"+yearStyle);
				}else {
					String modelName = bean.getModelName();
					if (!TextUtils.isEmpty(modelAll) && !TextUtils.isEmpty(modelName)) {
						int end = AppUtil.indexOfSafe(modelAll, modelName);
						if (end != -1) {
							// The break comes one character past the model name, skipping a single
							// separator. With 'Audi A4L 2015款' and model 'Audi A4L', start is
							// min(9, 14) = 9, giving 'Audi A4L ' and '2015款'.
							int start = Math.min(end + modelName.length()+1, modelAll.length());
							String preStr = modelAll.substring(0, start);
							String lastStr = modelAll.substring(start, modelAll.length());
							holder.introText.setText(preStr+"\n"+lastStr);
						}else {
							if (!TextUtils.isEmpty(modelAll) && modelAll.contains("款")) {
								// When the model name is not found, the cut goes four characters
								// before the first 款, so in 'Audi 2015款' (款 at 9) it falls at 5.
								// Math.max keeps the index from going negative.
								int length = Math.max(0, modelAll.indexOf("款")-4);
								String preStr = modelAll.substring(0, length);
								String lastStr = modelAll.substring(length, modelAll.length());
								holder.introText.setText(preStr+"\n"+lastStr);
							}else {
								holder.introText.setText(modelAll);
							}
						}
					}
				}
				
				//首次上牌年代
				String registerDate = bean.getRegisterDate() != null ? AppUtil.formatYearMonth(Long.valueOf(bean.getRegisterDate())) : "";
				
				//行驶里程
				String driverdDigital = bean.getCurrentMileage();
				Double driverd = 0.00;
				String driverded = "";
				// Mileage is shown in ten-thousand kilometres with one decimal only when the
				// string contains a decimal point, so '35000.0' becomes '3.5'. Other values leave
				// that part empty, and the row reads '/' plus the month.
				if (!TextUtils.isEmpty(driverdDigital) && driverdDigital.contains(".")) {
					driverd = Double.parseDouble(driverdDigital)/10000;
					driverded=String.format("%.1f", driverd)+context.getString(R.string.ten_thousand_kilometers);
				}
				holder.mileageAndDateText.setText(driverded+"/"+registerDate);
				
				//交易车价
				String totalPrice = bean.getTotalPrice();
				if (!TextUtils.isEmpty(totalPrice)) {
					// Prices are shown in ten-thousands with two decimals, so '158000' becomes
					// '15.80'; non-numeric text makes Double.parseDouble throw
					// NumberFormatException.
					Double vehiclePriceWan = Double.parseDouble(totalPrice)/10000;
					holder.priceText.setText(String.format("%.2f", vehiclePriceWan)+context.getString(R.string.ten_thousands));
				}else {
					holder.priceText.setText("");
				}
				
				String url = bean.getStandardPicUrl();
				if (!TextUtils.isEmpty(url)) {
					ImageLoaderUtils.display(url, holder.carImage);
				}
			}
		}
		return convertView;
	}
}
