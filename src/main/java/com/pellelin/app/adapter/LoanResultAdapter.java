/*
 * Fills rows of a recommended-car list for a loan test. Each row shows the location, a two-line
 * model description, the price, the down payment, mileage with register month, and a small
 * picture. The caller can swap the backing list through setItems; getCount, getItem and getView
 * read whichever list was set last, and a null list gives zero rows. getView reuses views through
 * a LoanResultHolder stored in each view's tag. It picks the first workable of three ways to break
 * the model string into two lines.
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

import com.pellelin.app.R;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public final class LoanResultAdapter extends BaseAdapter {

	/**
	 * The initial empty list is replaced by the constructor argument, which may be null.
	 */
	private List<GridViewCarInfoBean> items = new ArrayList<GridViewCarInfoBean>();
	
	private Context context = null;
	
	public LoanResultAdapter(Context context, List<GridViewCarInfoBean> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only the reference is swapped here. Nothing in this method redraws the list; BaseAdapter
	 * does that after notifyDataSetChanged.
	 */
	public final void setItems(List<GridViewCarInfoBean> items) {
		this.items = items;
	}
	
	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {
		LoanResultHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_loan_ability_test_recommended_car, null);
			holder = new LoanResultHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_loan_ability_test_car);
			holder.carIntro = (TextView) convertView.findViewById(R.id.tv_car_intro);
			holder.carPrice = (TextView) convertView.findViewById(R.id.tv_car_price);
			holder.downPayment = (TextView) convertView.findViewById(R.id.tv_down_payment);
			holder.mileageAndDate = (TextView) convertView.findViewById(R.id.tv_mileage_and_date);
			holder.location = (TextView) convertView.findViewById(R.id.tv_car_location);
			
			holder.divider = convertView.findViewById(R.id.view_divider);
			
			convertView.setTag(holder);
		} else{
			holder = (LoanResultHolder) convertView.getTag();
		}
		if(items != null) {
			GridViewCarInfoBean info = items.get(position);
			if(info != null) {
				//先设置地址
				String location = info.getVehicleLocationName();
				// The location is cleared when empty, so a recycled row does not keep a previous
				// car's city.
				if(TextUtils.isEmpty(location) == false) {
					holder.location.setText(location);
				} else {
					holder.location.setText("");
				}
				//车型介绍
				String yearStyle = info.getYearStyle();
				String vehicleModel = info.getVehicleModelAll();
				int yearStylePos = AppUtil.indexOfSafe(vehicleModel, yearStyle);
				String yearPart = AppUtil.substringFrom(vehicleModel, info.getYearStyle());
				// The year-style split applies only when the year style is found in the model
				// string and yearPart is non-empty and shorter than the whole model string. The
				// text before the year style then goes on the first line and yearPart on the
				// second.
				if(TextUtils.isEmpty(yearPart) == false && yearPart.length() < vehicleModel.length() && yearStylePos != -1) {
					holder.carIntro.setText(vehicleModel.substring(0, yearStylePos) + "\n" + yearPart);					
				} else if(TextUtils.isEmpty(vehicleModel) == false && vehicleModel.contains("款")) {
					// Fallback split four characters before the first "款". Those four characters
					// and everything after go on the second line; before index 4 the split is at
					// the start.
					int index = Math.max(0, vehicleModel.indexOf("款") - 4);
					String top = vehicleModel.substring(0, index);
					String bottom = vehicleModel.substring(index, vehicleModel.length());
					holder.carIntro.setText(top + "\n" + bottom);
				} else {
					// Without a usable year style or a "款", the whole model string is shown on one
					// line.
					holder.carIntro.setText(vehicleModel);
				}
				
				// 价格
				String price = info.getTotalPrice();
				if (TextUtils.isEmpty(price) == false) {
					// For example, "128000" becomes 12.8 and shows as "12.80" followed by the
					// ten-thousands string.
					Double dPrice =Double.parseDouble(price) / 10000;
					String strPrice = String.format("%.2f", dPrice);
					strPrice += context.getString(R.string.ten_thousands);
					holder.carPrice.setText(strPrice);
				} else {
					holder.carPrice.setText("");
				}

				// 上牌日期
				String sDate = "";
				if (info.getRegisterDate() != null) {
					sDate = AppUtil.formatYearMonth(Long.valueOf(info.getRegisterDate()));

				}

				// 里程
				String sMileAge = "";
				String mileage = info.getCurrentMileage();
				Double dLc = 0.0;
				if (TextUtils.isEmpty(mileage) == false) {
					dLc = Double.parseDouble(mileage) / 10000;
					sMileAge = String.format("%.1f", dLc) + context.getString(R.string.ten_thousand_kilometers);
				}
				// When either part is missing its side is empty, so a row without mileage shows a
				// slash followed by the month.
				holder.mileageAndDate.setText(sMileAge + "/" + sDate);
				
				//首付
				String downPayment = info.getFirstPay();
				if(TextUtils.isEmpty(downPayment) == false) {
					Double first  = Double.parseDouble(downPayment)/10000;
					String f = context.getString(R.string.down_payment) + String.format("%.2f", first) + context.getString(R.string.ten_thousands);
					if(TextUtils.isEmpty(f) == false) {
						holder.downPayment.setText(f);
					}
				} else {
					// Clearing the text when there is no down payment keeps a recycled row from
					// showing the last car's value.
					holder.downPayment.setText("");
				}
				//图片
				String url = info.getSmallStandardPicUrl();
				if(TextUtils.isEmpty(url) == false) {
					ImageLoaderUtils.display(url, holder.thumbnail);
				}
				
				// The row at the last position hides its divider, so the list ends without a
				// trailing line.
				if (position == items.size() - 1) {
					holder.divider.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
}
