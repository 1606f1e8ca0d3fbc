/*
 * Binds a list of VehicleInfoBean to rows for in-shop cars on sale. Each row shows a thumbnail,
 * brand and model, price, first registration month, short model name and mileage. A row's views
 * are found once and kept in an InShopSaleCarViewHolder tag. Each bind then turns the car's raw
 * numbers and date into display text.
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

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * InShopSale Activity Adapter class
 */
public final class InShopSaleCarAdapter extends BaseAdapter {
	private List<VehicleInfoBean> cars = null; // 在售车信息列表
	private Context context;

	public InShopSaleCarAdapter(List<VehicleInfoBean> cars, Context context) {
		this.cars = cars;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not reached for it.
		return cars != null ? cars.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cars != null ? cars.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 在该方法里开始处理每个item的展现
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InShopSaleCarViewHolder holder = null;
		if (convertView == null) {
			// 构造该Activity的模板，子模板中元素即可在此布局调用
			convertView = LayoutInflater.from(context).inflate(
					R.layout.in_shop_sale_list_item, null);
			holder = new InShopSaleCarViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_insale_vehicle_list_item_thumbnail);  
			holder.brandName = (TextView) convertView.findViewById(R.id.tv_insale_vehicle_list_item_brand_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_insale_vehicle_list_item_price);
			holder.registerDate = (TextView) convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_register_date);
			holder.yearStyle = (TextView) convertView.findViewById(R.id.tv_insale_vehicle_list_item_yearstyle);
			holder.mileage = (TextView) convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_mileage);
			convertView.setTag(holder);
		} else {
			holder = (InShopSaleCarViewHolder) convertView.getTag();
		}
		
		VehicleInfoBean car = cars.get(position);
		
		holder.brandName.setText(car.getBrandName() + car.getModelName());
		String vehicleModelShortName = "";
        // The short name comes from the full model text and the year style, through
        // AppUtil.substringFrom. It stays empty when the full model text is null.
        if(car.getVehicleModelAll() != null){
            vehicleModelShortName = AppUtil.substringFrom(car.getVehicleModelAll(), car.getYearStyle());
        }
		
		//1. 数据进行适当转换
		//--------------------------------------------
		//1.1 里程数
		String mileageShow = "";
		// Mileage is divided by 10000 to four places, rounding half up, and printed with one
		// decimal and the 万公里 unit, so 123456 becomes 12.3456 and then "12.3万公里". A null mileage
		// leaves the field empty.
		if(car.getCurrentMileage() != null  ){
			
			//以BigDecimal的形式
			BigDecimal convertMileage = car.getCurrentMileage().divide(new BigDecimal(10000.0), 4, BigDecimal.ROUND_HALF_UP);
			Double convertMileageDouble = convertMileage.doubleValue();
			String convertMileageString = String.format("%.1f", convertMileageDouble);
			mileageShow = convertMileageString + "万公里";
		}
		holder.mileage.setText(mileageShow);
		
		//1.2 首登日期
		String firstRegisterDateYear = "";
		if(car.getRegisterDate() != null){
			// The date is formatted as year and month with a leading "/"; a null date sets empty
			// text.
			DateFormat df1 = new SimpleDateFormat("yyyy年MM月");
		    firstRegisterDateYear ="/" + df1.format(car.getRegisterDate());
		}
		holder.registerDate.setText(firstRegisterDateYear);
		
		//1.3 
		//卖价
		String priceShow = ""; 
		// intValue drops any fraction before the price is divided by 10000.0 and shown to two
		// decimals, so 158000 gives "15.80万". A null price leaves the field empty.
		if(car.getTotalPrice() != null){
			
			//以万为单位，保留两位小数
			priceShow = String.format("%.2f", car.getTotalPrice().intValue()/10000.0) + "万";
		}
		holder.price.setText("" + priceShow);
		
		//1.4 年款
		String manufacturerGuidePriceShow = "";
		if(!AppUtil.nullToEmpty(car.getYearStyle()).equals("")){
			manufacturerGuidePriceShow += AppUtil.nullToEmpty(car.getYearStyle()) + "款";
		}
		
		// AppUtil.setPriceText is called after both the brand and year-style texts are set, and it
		// gets both views along with the raw model, year, brand and model fields.
		holder.yearStyle.setText("" + vehicleModelShortName);

		AppUtil.setPriceText(holder.brandName, holder.yearStyle, car.getVehicleModelAll(), car.getYearStyle(), car.getBrandName(), car.getModelName());

		
		//图片显示：标准图
		ImageLoaderUtils.display(car.getStandardPicUrl(), holder.thumbnail);
		return convertView;
	}
}
