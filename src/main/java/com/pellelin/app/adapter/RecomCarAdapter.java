/*
 * Binds recommended vehicles to grid cells, each showing a picture, brand and model name,
 * description, price, and mileage with registration month. The list starts null, so the grid stays
 * empty until setVehicles supplies data. getView then inflates a cell only when no recycled view
 * exists, keeps the cell's views in a RecomCarHolder tag, and rebinds every field from the bean at
 * that position.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public final class RecomCarAdapter extends BaseAdapter {
    private List<VehicleInfoBean> vehicles;
    private Context context;
    public RecomCarAdapter(Context context) {
        this.context = context;
        // Starts with no list, so getCount returns 0 until setVehicles is called.
        this.vehicles = null;
    }


    @Override
    public final int getCount() {
        return vehicles==null?0:vehicles.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the vehicle bean.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        RecomCarHolder holder;
        // 第一次创建
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the grid supply layout params for
            // the cell's root without adding the cell to the grid.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.recomsimcar_grid_item, parent, false);

            holder = new RecomCarHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.img_item);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_item_des);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.kmText = (TextView) convertView.findViewById(R.id.tv_item_km);
            holder.shelfLabel = (TextView) convertView.findViewById(R.id.tv_latest_on_shelves_vehicle_list_item_label2);
            convertView.setTag(holder);
        } else {
            holder = (RecomCarHolder) convertView.getTag();
        }

        // The label is hidden on every bind, so a recycled cell never keeps it visible.
        holder.shelfLabel.setVisibility(View.GONE);
        // 设置图片
        if (!TextUtils.isEmpty(vehicles.get(position).getStandardPicUrl())) {
            // The same placeholder is shown while loading, for an empty URI and on failure. Images
            // are cached in memory and on disk, scaled exactly to the view, and decoded as
            // RGB_565.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.big_image)
                    .showImageForEmptyUri(R.drawable.big_image)
                    .showImageOnFail(R.drawable.big_image)
                    .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                    .cacheOnDisc(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoaderUtils.displayWithOptions(vehicles.get(position)
                    .getStandardPicUrl(), holder.picture, options);
        } else {
            // With no URL, the placeholder is set directly so a recycled view does not keep the
            // previous car's picture; the cancel stops a load still pending for that view.
            ImageLoader.getInstance().cancelDisplayTask(holder.picture);
            holder.picture
                    .setImageResource(R.drawable.big_image);
        }
        // 设置名字
        holder.nameText.setText(AppUtil.nullToEmpty(vehicles.get(position)
                .getBrandName())
                + AppUtil.nullToEmpty(vehicles.get(position)
                .getModelName()));
        // 设置描述
        String vehicleDetailMsg = "";
        // The description is built by substringFrom from the full model text and the year style.
        // It stays empty when the full model text is missing.
        if (vehicles.get(position)
                .getVehicleModelAll() != null) {
            vehicleDetailMsg = AppUtil.substringFrom(vehicles.get(
                    position).getVehicleModelAll(), vehicles.get(
                    position).getYearStyle());
        }
        holder.descText.setText(vehicleDetailMsg);
        VehicleInfoBean vehicleInfoBean = vehicles
                .get(position);
        // 设置标题和描述
        if (vehicles.get(position).getVehicleModelAll() != null) {
            // Unlike in CarListAdapter, this runs only when the full model text exists. Any text
            // it sets replaces the name and description set above.
            AppUtil.setPriceText(holder.nameText,
                    holder.descText, vehicleInfoBean
                            .getVehicleModelAll(), vehicleInfoBean
                            .getYearStyle(), vehicleInfoBean
                            .getBrandName(), vehicleInfoBean
                            .getModelName());
        }
        // 设置总价格
        if (vehicles.get(position).getTotalPrice() != null) {
            // The price is cut to an integer and shown in ten-thousands with two decimals. For
            // example, 98000 shows as 9.80万.
            String totalPrice = vehicles.get(position).getTotalPrice()
                    .intValue() + "";
            double priceValue = Double.valueOf(totalPrice) / 10000;
            totalPrice = String.format("%.2f", priceValue) + "万";
            holder.priceText.setText(totalPrice + "");
        } else {
            holder.priceText
                    .setText("价格暂无");
        }

        // 设置日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy年MM月");
        String dateStr = "";
        if (vehicles.get(position).getRegisterDate() != null) {
            dateStr = simpleDateFormat.format(vehicles.get(position)
                    .getRegisterDate());
        }
        // 设置公里
        String kmStr = "";
        if (vehicles.get(position).getCurrentMileage() != null) {

            // Mileage here goes through formatCount rather than the ten-thousand division used by
            // the list adapters.
            kmStr = AppUtil.formatCount(vehicles.get(position)
                    .getCurrentMileage().intValue())
                    + "公里";
        }

        holder.kmText.setText(kmStr + "/" + dateStr);
        // The divider line is made visible for positions 0 and 1 only.
        if(position==0||position==1){
            convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        return convertView;
    }

/**
 * Replaces the list without calling notifyDataSetChanged, so the grid redraws only when it is told
 * to.
 */
public final void setVehicles(List<VehicleInfoBean> vehicles) {
    this.vehicles = vehicles;
}
}
