/*
 * Binds buy-car orders to list rows showing the seller, status, thumbnail, two-line model text,
 * price, mileage and registration, order time, location and an action button. Each bind rewrites
 * the row from its MyBuyCarOrdersBean and attaches fresh listeners: ItemClickListener opens the
 * order details and OptionClickListener runs the button action. The HttpClient built in the
 * constructor and the single VinResultListener are shared by all rows, so the reply to every
 * warranty request goes to the same handler.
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
import com.pellelin.app.bean.MyBuyCarOrdersBean;
import com.pellelin.app.network.HttpClient;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

public final class OrderListAdapter
  extends BaseAdapter
{
  /**
   * These fields are package-visible so the row listeners can start activities and send requests
   * through them.
   */
  Context context;
  List<MyBuyCarOrdersBean> orders = null;
  HttpClient requester;
  /**
   * A seller type equal to this flag selects the personal-seller icon and text.
   */
  private final String personalFlag = "0";
  private final String dealerFlag = "1";
  ResultCallback requestListener = new VinResultListener(this);
  
  public OrderListAdapter(Context context, List<MyBuyCarOrdersBean> orders)
  {
    this.context = context;
    this.orders = orders;
    // The HTTP client needs the context, so it is built once here and shared by every row's
    // button.
    this.requester = new HttpClient(context);
  }
  
  @Override
  public final int getCount()
  {
    int count;
    if (this.orders != null) {
      count = this.orders.size();
    } else {
      count = 0;
    }
    return count;
  }
  
  @Override
  public final Object getItem(int position)
  {
    Object item;
    if (this.orders != null) {
      item = this.orders.get(position);
    } else {
      item = null;
    }
    return item;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    OrderListViewHolder holder;
    if (view == null)
    {
      // New rows look up their views once and keep them in the tag; recycled rows reuse them.
      view = LayoutInflater.from(this.context).inflate(R.layout.buy_car_orders_list_item_new, null);
      holder = new OrderListViewHolder(this);
      holder.sellerName = ((TextView)view.findViewById(R.id.tv_seller_name));
      holder.orderStatus = ((TextView)view.findViewById(R.id.tv_order_status));
      holder.thumbnail = ((ImageView)view.findViewById(R.id.iv_buy_car_order_thumb));
      holder.intro = ((TextView)view.findViewById(R.id.tv_buy_car_order_intro));
      holder.price = ((TextView)view.findViewById(R.id.tv_buy_car_order_price));
      holder.orderTime = ((TextView)view.findViewById(R.id.tv_my_buy_car_order_time));
      holder.mileageAndDate = ((TextView)view.findViewById(R.id.tv_buy_car_order_mileage_and_date));
      holder.optionButton = ((TextView)view.findViewById(R.id.btn_option));
      holder.location = ((TextView)view.findViewById(R.id.tv_car_location));
      holder.sellerIcon = ((ImageView)view.findViewById(R.id.iv_seller));
      holder.sellerArrow = ((ImageView)view.findViewById(R.id.tv_seller_arrow));
      view.setTag(holder);
    }
    else
    {
      holder = (OrderListViewHolder)view.getTag();
    }
    if ((this.orders != null) && (this.orders.size() > 0))
    {
      MyBuyCarOrdersBean bean = this.orders.get(position);
      if (bean != null)
      {
        boolean introSet = false;
        String serviceCharge = bean.getOrderServiceCharge();
        String status = bean.getOrderStatus();
        // The raw status is shown first and may be replaced below for transferred orders.
        holder.orderStatus.setText(status);
        String yearStyle = bean.getYearStyle();
        String modelAll = bean.getVehicleModelAll();
        // The year split is used only when the year style is found and its part is non-empty and
        // shorter than the whole text; otherwise the model-name split is tried.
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
              // The cut includes one character after the model name. For example, "ab cd efg" with
              // model name "cd" at index 3 cuts at 6, giving "ab cd " and "efg". When nothing
              // follows the model name, the cut is at the end of the text.
              int cut = Math.min(modelIndex + 1 + modelName.length(), modelAll.length());
              String firstLine = modelAll.substring(0, cut);
              String secondLine = modelAll.substring(cut, modelAll.length());
              holder.intro.setText(firstLine + "\n" + secondLine);
            }
            else if ((!TextUtils.isEmpty(modelAll)) && (modelAll.contains("款")))
            {
              // the four characters before "款" are the year
              int yearCut = Math.max(0, -4 + modelAll.indexOf("款"));
              String firstLine = modelAll.substring(0, yearCut);
              // With fewer than four characters before "款", the cut is at the start. For
              // example, "ab 2015款 x" has "款" at index 7, so the cut is at 3: "ab " and "2015款 x".
              String secondLine = modelAll.substring(yearCut, modelAll.length());
              holder.intro.setText(firstLine + "\n" + secondLine);
            }
            else
            {
              holder.intro.setText(modelAll);
            }
          }
        }
        String orderAmount = bean.getOrderAmount();
        TextUtils.isEmpty(serviceCharge);
        // An empty order amount counts as "0", so the row shows 0.00; for example, "86500" becomes
        // 8.65 plus the ten-thousand unit.
        String priceText = String.format("%.2f", new Object[] { Double.valueOf(Double.parseDouble(TextUtils.isEmpty(orderAmount) ? "0" : orderAmount) / 10000.0D) }) + this.context.getString(R.string.ten_thousands);
        holder.price.setText(priceText);
        String registerText = "";
        if (bean.getRegisterDate() != null) {
          // The registration month is formatted by AppUtil.formatYearMonth from the date converted
          // with Long.valueOf, and it follows the slash.
          registerText = AppUtil.formatYearMonth(Long.valueOf(bean.getRegisterDate()).longValue());
        }
        String mileage = bean.getCurrentMileage();
        Double mileageValue;
        // Only a mileage with a decimal point is used; "35000" without one shows 0.0, while
        // "35000.0" shows 3.5.
        if ((!TextUtils.isEmpty(mileage)) && (mileage.contains("."))) {
          mileageValue = Double.valueOf(Double.parseDouble(mileage) / 10000.0D);
        } else {
          mileageValue = Double.valueOf(0.0D);
        }
        String mileageText = String.format("%.1f", new Object[] { mileageValue }) + this.context.getString(R.string.ten_thousand_kilometers) + "/" + registerText;
        holder.mileageAndDate.setText(mileageText);
        String createText = "";
        if (bean.getCreateDate() != null) {
          // The creation date goes through AppUtil.formatDate and follows the order-time label;
          // without a date, only the label shows.
          createText = AppUtil.formatDate(Long.valueOf(bean.getCreateDate()).longValue());
        }
        String orderTimeText = this.context.getString(R.string.order_time) + createText;
        holder.orderTime.setText(orderTimeText);
        String vehicleLocation = bean.getVehicleLocation();
        holder.location.setText(vehicleLocation);
        // A non-empty effective start date takes precedence over every status: the button is
        // hidden and the status text becomes the transferred label.
        if ((bean.getEffectiveStartDate() != null) && (!"".equals(bean.getEffectiveStartDate())))
        {
          holder.optionButton.setVisibility(View.GONE);
          status = this.context.getResources().getString(R.string.transferred_already);
          holder.orderStatus.setText(status);
        }
        else if (this.context.getString(R.string.deposit_paid).equals(status))
        {
          // Statuses are matched against string resources in the current locale, and the loan
          // button appears only for a paid deposit on an order that needs a loan.
          if (bean.getNeedLoan())
          {
            holder.optionButton.setText(this.context.getString(R.string.apply_for_loan));
            holder.optionButton.setVisibility(View.VISIBLE);
          }
          else
          {
            holder.optionButton.setVisibility(View.GONE);
          }
        }
        else if (this.context.getString(R.string.total_amount_paid).equals(status))
        {
          holder.optionButton.setText(this.context.getString(R.string.activate_quality_assurance));
          holder.optionButton.setVisibility(View.VISIBLE);
        }
        else
        {
          holder.optionButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden; it acts by the button's label,
        // which is set only in the visible cases.
        holder.optionButton.setOnClickListener(new OptionClickListener(this, bean, position));
        String picUrl = bean.getStandardPicUrl();
        if (!TextUtils.isEmpty(picUrl)) {
          ImageLoaderUtils.display(picUrl, holder.thumbnail);
        } else {
          // With no picture URL, the thumbnail is not passed to the image loader and a toast is
          // shown.
          AppUtil.showToast(this.context, "图片url为空");
        }
        // The whole row opens the order details for this bean.
        view.setOnClickListener(new ItemClickListener(this, bean));
        String sellerType = bean.getSellerType();
        if ((!TextUtils.isEmpty(sellerType)) && (personalFlag.equals(sellerType)))
        {
          holder.sellerIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.my_selling_order_personal_seller));
          String personalText = this.context.getString(R.string.personal_vehicle);
          holder.sellerName.setText(personalText);
          holder.sellerArrow.setVisibility(View.GONE);
        }
        else
        {
          // Sellers of any other type show their name, cut to 12 characters plus "..."; a
          // 15-character name keeps its first 12.
          String sellerName = bean.getSellerName();
          if (!TextUtils.isEmpty(sellerName))
          {
            if (sellerName.length() <= 12) {
              holder.sellerName.setText(sellerName);
            } else {
              holder.sellerName.setText(sellerName.substring(0, 12) + "...");
            }
          }
        }
      }
    }
    return view;
  }
  
  /**
   * Only replaces the list; notifyDataSetChanged is still needed, and OptionClickListener reads
   * this list by position at click time.
   */
  public final void setOrders(List<MyBuyCarOrdersBean> orders)
  {
    this.orders = orders;
  }
}
