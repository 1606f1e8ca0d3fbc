/*
 * Binds favourite cars to list rows that show a thumbnail, a two-line model description, mileage
 * and registration month, price, location and an optional delete checkbox. New rows get a
 * FavouriteCarViewHolder kept in the view tag, and each bind rewrites the row from its
 * MyFavouriteCarBean. Checkbox changes flow back into the bean through CheckedChangeListener, so
 * the checked state survives recycling. The adapter also gathers each new row's location view and
 * icon pair for callers of getLocationViews and getLocationBackMap.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FavouriteCarsAdapter
  extends BaseAdapter
{
  private Context context;
  private List<MyFavouriteCarBean> cars = null;
  /**
   * Holds the location TextView of every row inflated so far; recycled rows are not added again,
   * so it tracks created rows, not items.
   */
  private List<View> locationViews = new ArrayList<>();
  /**
   * Maps each inflated row's location icon to its back icon, keyed by the icon view.
   */
  private Map<View, View> locationBackMap = new HashMap<>();
  
  public FavouriteCarsAdapter(Context context, List<MyFavouriteCarBean> cars)
  {
    this.cars = cars;
    this.context = context;
  }
  
  /**
   * Only replaces the list; the caller must still call notifyDataSetChanged for the rows to
   * refresh.
   */
  public final void setCars(List<MyFavouriteCarBean> cars)
  {
    this.cars = cars;
  }
  
  @Override
  public final int getCount()
  {
    int count;
    if (this.cars != null) {
      count = this.cars.size();
    } else {
      count = 0;
    }
    return count;
  }
  
  @Override
  public final Object getItem(int position)
  {
    Object item;
    if (this.cars != null) {
      item = this.cars.get(position);
    } else {
      item = null;
    }
    return item;
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the id, so ids do not stay with an item when the list changes.
    return position;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    FavouriteCarViewHolder holder;
    if (view == null)
    {
      view = LayoutInflater.from(this.context).inflate(R.layout.favourite_cars_list_item_new, null);
      holder = new FavouriteCarViewHolder(this);
      holder.thumbnail = ((ImageView)view.findViewById(R.id.iv_my_vehicle));
      holder.intro = ((TextView)view.findViewById(R.id.tv_my_car_intro));
      holder.price = ((TextView)view.findViewById(R.id.tv_my_car_price));
      holder.mileageAndDate = ((TextView)view.findViewById(R.id.tv_my_browse_mileage_and_date));
      holder.location = ((TextView)view.findViewById(R.id.tv_my_car_location));
      holder.checkBox = ((CheckBox)view.findViewById(R.id.cb_delete_item));
      holder.locationIcon = ((ImageView)view.findViewById(R.id.iv_my_car_location));
      holder.locationBackIcon = ((ImageView)view.findViewById(R.id.iv_my_car_location_back));
      this.locationBackMap.put(holder.locationIcon, holder.locationBackIcon);
      this.locationViews.add(holder.location);
      view.setTag(holder);
    }
    else
    {
      holder = (FavouriteCarViewHolder)view.getTag();
    }
    MyFavouriteCarBean bean;
    if (this.cars != null)
    {
      bean = this.cars.get(position);
      if (bean != null)
      {
        // Checkbox visibility and checked state both come from the bean, so a recycled row does
        // not show another item's state.
        if (bean.getIsCheckBoxDisplay()) {
          holder.checkBox.setVisibility(View.VISIBLE);
        } else {
          holder.checkBox.setVisibility(View.GONE);
        }
        // drop the listener of a recycled row so it does not update the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        if (bean.getIsChecked()) {
          holder.checkBox.setChecked(true);
        } else {
          holder.checkBox.setChecked(false);
        }
      }
    }
    if (this.cars != null)
    {
      bean = this.cars.get(position);
      if (bean != null)
      {
        boolean introSet = false;
        // The listener is attached after setChecked, so restoring the box from the bean does not
        // write back into the bean.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, bean));
        String yearStyle = bean.getYearStyle();
        String modelAll = bean.getVehicleModelAll();
        // yearIndex locates the year style in the full model text; -1 rules out the year split.
        int yearIndex = AppUtil.indexOfSafe(modelAll, yearStyle);
        String yearPart = AppUtil.substringFrom(modelAll, bean.getYearStyle());
        // Break the model description onto two lines, preferably before the year style
        if ((!TextUtils.isEmpty(yearPart)) && (yearPart.length() < modelAll.length()) && (yearIndex != -1))
        {
          holder.intro.setText(modelAll.substring(0, yearIndex) + "\n" + yearPart);
          introSet = true;
        }
        if (!introSet)
        {
          String modelName = bean.getModelName();
          if ((!TextUtils.isEmpty(modelAll)) && (!TextUtils.isEmpty(modelName)))
          {
            int modelIndex = AppUtil.indexOfSafe(modelAll, modelName);
            if (-1 != modelIndex)
            {
              // The first cut keeps one character past the model name; for example, if "Foo X5
              // 2.0T" has model name X5 at index 4, the cut is at 7, giving "Foo X5 " and "2.0T".
              String firstLine = modelAll.substring(0, Math.min(modelIndex + 1 + modelName.length(), modelAll.length()));
              String secondLine = modelAll.substring(Math.min(modelIndex + 1 + modelName.length(), modelAll.length()), modelAll.length());
              holder.intro.setText(firstLine + "\n" + secondLine);
            }
            else if (modelAll.contains("款"))
            {
              // the four characters before "款" are the year
              String firstLine = modelAll.substring(0, Math.max(0, -4 + modelAll.indexOf("款")));
              // For example, "A 2016款 B" has "款" at index 6, so the cut is at 2: "A " and "2016款
              // B".
              String secondLine = modelAll.substring(Math.max(0, -4 + modelAll.indexOf("款")), modelAll.length());
              holder.intro.setText(firstLine + "\n" + secondLine);
            }
            else
            {
              // Without the model name or "款", the text stays on one line.
              holder.intro.setText(modelAll);
            }
          }
        }
        String registerText = "";
        if (bean.getRegisterDate() != null) {
          // The registration date is converted with Long.valueOf and formatted by
          // AppUtil.formatYearMonth; without a date, the part after the slash is empty.
          registerText = AppUtil.formatYearMonth(Long.valueOf(bean.getRegisterDate()).longValue());
        }
        String mileage = bean.getCurrentMileage();
        Double.valueOf(0.0D);
        String mileageText = "";
        // Mileage is shown only when the string contains a decimal point; for example, "35000.0"
        // becomes 3.5 plus the ten-thousand-kilometre unit, while "35000" leaves the part before
        // the slash empty.
        if ((!TextUtils.isEmpty(mileage)) && (mileage.contains("."))) {
          mileageText = String.format("%.1f", new Object[] { Double.valueOf(Double.parseDouble(mileage) / 10000.0D) }) + this.context.getString(R.string.ten_thousand_kilometers);
        }
        holder.mileageAndDate.setText(mileageText + "/" + registerText);
        String totalPrice = bean.getTotalPrice();
        if (!TextUtils.isEmpty(totalPrice))
        {
          // A total price of "128000" becomes 12.80 plus the ten-thousand unit; parseDouble throws
          // NumberFormatException for non-numeric text.
          String priceText = String.format("%.2f", new Object[] { Double.valueOf(Double.parseDouble(totalPrice) / 10000.0D) }) + this.context.getString(R.string.ten_thousands);
          holder.price.setText(priceText);
        }
        else
        {
          // Clearing the price keeps a recycled row from showing the previous car's price.
          holder.price.setText("");
        }
        String picUrl = bean.getStandardPicUrl();
        if (!TextUtils.isEmpty(picUrl)) {
          ImageLoaderUtils.display(picUrl, holder.thumbnail);
        } else {
          // an empty url clears the recycled row's picture and cancels its pending load
          ImageLoaderUtils.display(picUrl, holder.thumbnail);
          AppUtil.showToast(this.context, "图片Url为空");
        }
        // In the current city, the distance is preferred over the location name; elsewhere only
        // the name is shown.
        if (AppUtil.isCurrentCity(bean.getVehicleLocationName()))
        {
          if (!TextUtils.isEmpty(bean.getDistance()))
          {
            holder.location.setText(bean.getDistance());
          }
          else
          {
            String locationName = bean.getVehicleLocationName();
            if (!TextUtils.isEmpty(locationName)) {
              holder.location.setText(locationName);
            }
          }
        }
        else
        {
          String locationName = bean.getVehicleLocationName();
          if (!TextUtils.isEmpty(locationName)) {
            holder.location.setText(locationName);
          }
        }
      }
    }
    return view;
  }
  
  /**
   * Returns the live list, not a copy, so callers see rows added by later inflations.
   */
  public final List<View> getLocationViews()
  {
    return this.locationViews;
  }
  
  public final Map<View, View> getLocationBackMap()
  {
    return this.locationBackMap;
  }
}
