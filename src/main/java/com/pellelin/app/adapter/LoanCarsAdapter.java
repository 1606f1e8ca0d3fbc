/*
 * Lists loan vehicles in a ListView, each row showing a thumbnail, a brand and model title, a year
 * and vehicle description, a price in units of ten thousand and a fixed interview status. Rows are
 * recycled through a LoanCarViewHolder stored in the view tag, and all five fields are rewritten
 * on each bind.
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

public final class LoanCarsAdapter
  extends BaseAdapter
{
  private Context context;
  private int code;
  private List<VehicleInfoBean> vehicles = null;
  
  public LoanCarsAdapter(List<VehicleInfoBean> vehicles, Context context)
  {
    this.vehicles = vehicles;
    this.context = context;
    this.code = 10006;
  }
  
  @Override
  public final int getCount()
  {
    int count;
    if (this.vehicles != null) {
      count = this.vehicles.size();
    } else {
      count = 0;
    }
    return count;
  }
  
  @Override
  public final Object getItem(int position)
  {
    Object item;
    if (this.vehicles != null) {
      item = this.vehicles.get(position);
    } else {
      item = null;
    }
    return item;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    LoanCarViewHolder holder;
    if (view == null)
    {
      // A new row is inflated and its views are looked up once; recycled rows reuse the holder
      // from the tag.
      view = LayoutInflater.from(this.context).inflate(R.layout.my_loan_cars_list_item, null);
      holder = new LoanCarViewHolder(this);
      holder.thumbnail = ((ImageView)view.findViewById(R.id.iv_my_loan_cars_list_item_thumbnail));
      holder.title = ((TextView)view.findViewById(R.id.tv_my_loan_cars_list_item_title));
      holder.desc = ((TextView)view.findViewById(R.id.tv_my_loan_cars_list_item_desc));
      holder.price = ((TextView)view.findViewById(R.id.tv_my_loan_cars_list_item_price));
      holder.interview = ((TextView)view.findViewById(R.id.tv_my_loan_cars_list_item_interview));
      view.setTag(holder);
    }
    else
    {
      holder = (LoanCarViewHolder)view.getTag();
    }
    // Unlike getCount, this reads vehicles without a null check, relying on the list view to ask
    // only for positions below getCount.
    VehicleInfoBean vehicle = this.vehicles.get(position);
    String picUrl = vehicle.getStandardPicUrl();
    if ((picUrl != null) && (picUrl != "")) {
      ImageLoaderUtils.display(picUrl, holder.thumbnail);
    } else {
      // an empty url clears the recycled row's picture and cancels its pending load
      ImageLoaderUtils.display(null, holder.thumbnail);
    }
    // Null brand or model names become empty strings, so a missing part drops out instead of
    // printing null.
    String titleText = AppUtil.nullToEmpty(vehicle.getBrandName()) + AppUtil.nullToEmpty(vehicle.getModelName());
    holder.title.setText(titleText);
    // The year suffix is added only for a non-empty year style; for example, year 2016 and vehicle
    // name 1.6L give "2016款 1.6L", while an empty year gives " 1.6L".
    String yearText = "";
    if (!AppUtil.nullToEmpty(vehicle.getYearStyle()).equals("")) {
      yearText = AppUtil.nullToEmpty(vehicle.getYearStyle()) + "款";
    }
    String descText = yearText + " " + AppUtil.nullToEmpty(vehicle.getVehicleName());
    holder.desc.setText(descText);
    if (vehicle.getSalePrice() != null)
    {
      // intValue drops any fraction before dividing, so a sale price of 98500 shows as 9.85
      // followed by the ten-thousand unit; a null price shows the no-price text.
      String priceText = String.format("%.2f", new Object[] { Double.valueOf(vehicle.getSalePrice().intValue() / 10000.0D) }) + "万";
      holder.price.setText("" + priceText);
    }
    else
    {
      holder.price.setText("价格暂无");
    }
    if (vehicle.getRegisterDate() != null) {
      new SimpleDateFormat("yyyy年MM月").format(vehicle.getRegisterDate());
    }
    if (vehicle.getCurrentMileage() != null) {
      String mileageText = AppUtil.formatCount(vehicle.getCurrentMileage().intValue()) + "公里";
    }
    // The interview status is the same fixed text on every row.
    holder.interview.setText("待面签");
    return view;
  }
}
