/*
 * Builds the rows of the past-deals list. Each car row shows a photo, a brand-and-series title, a
 * model text cut from the full type name, mileage, registration month, final price and location.
 * One position, set through setSelectedPosition, is shown as a no-more-data row instead.
 * getItemViewType picks the row type, and getView inflates or reuses the holder for that type and
 * then fills car rows. Numeric fields arrive as strings and are parsed and scaled on every bind.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellelin.app.R;
import com.pellelin.app.bean.HistoryTurnOverListBean;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * HistoryListAdapter
 * 
 * 历史成交列表
 */
public final class HistoryListAdapter extends BaseAdapter
{
    private Context context;
    
    /**
     * 历史成交列表数据
     */
    private List<HistoryTurnOverListBean> items = null;
    
    /**
     * Position of the no-more row. 0 means there is none, so position 0 can never be that row.
     */
    private int selectedPosition;
    
    /**
     * Type codes must stay within 0 to getViewTypeCount()-1 for view recycling to work.
     */
    private final int ITEM_TYPE_CAR = 0;
    
    private final int ITEM_TYPE_NO_MORE = 1;
    
    public HistoryListAdapter(final List<HistoryTurnOverListBean> items, final Context context)
    {
        this.items       = items;
        this.context     = context;
    }
    
    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        return items != null ? items.get(position) : null;
    }
    
    @Override
    public long getItemId(int position)
    {
        // Every row reports the id 0.
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HistoryViewHolder itemViewHolder = null;
        NoMoreViewHolder  noMoreHolder   = null;
        
        // The type decides both which layout is inflated and which holder class sits in the tag. A
        // reused convertView arrives with a matching type.
        final int itemType = getItemViewType(position);
        
        if (null == convertView)
        {
            switch (itemType)
            {
                case ITEM_TYPE_CAR:
                    // Inflated with no parent; the list supplies layout params when it adds the
                    // row.
                    convertView = LayoutInflater.from(context).inflate(R.layout.history_vehicle_list_item,null);
                    itemViewHolder = new HistoryViewHolder(this);
                    itemViewHolder.thumbnail = (ImageView)convertView.findViewById(R.id.iv_second_hand_vehicle_list_item_thumbnail);
                    itemViewHolder.title = (TextView)convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_title);
                    itemViewHolder.date = (TextView)convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_date);
                    itemViewHolder.distance = (TextView)convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_distance);
                    itemViewHolder.price = (TextView)convertView.findViewById(R.id.tv_second_hand_vehicle_list_item_price);
                    itemViewHolder.year = (TextView)convertView.findViewById(R.id.year);
                    itemViewHolder.location = (TextView)convertView.findViewById(R.id.location);
                    convertView.setTag(itemViewHolder);
                    break;
                    
                // Only the text view is cached for the no-more row. The fill switch below has no
                // case for this type, so the row shows its layout's own text.
                case ITEM_TYPE_NO_MORE:
                    noMoreHolder = new NoMoreViewHolder(this);
                    convertView  = LayoutInflater.from(context).inflate(R.layout.view_no_more_car, null);
                    noMoreHolder.textView = (TextView) convertView.findViewById(R.id.car_unlimited_text);
                    convertView.setTag(noMoreHolder);
                    break;
                    
                default:
                    break;
            }
        }
        else
        {
            switch (itemType)
            {
                case ITEM_TYPE_CAR:
                    itemViewHolder = (HistoryViewHolder) convertView.getTag();
                    break;
                    
                case ITEM_TYPE_NO_MORE:
                    noMoreHolder = (NoMoreViewHolder) convertView.getTag();
                    break;
                    
                default:
                    break;
            }
        }
        
        // 列表数据填充
        switch (itemType)
        {
            case ITEM_TYPE_CAR:
                // A null bean leaves a recycled row showing its previous values.
                HistoryTurnOverListBean history = items.get(position);
                if (null != history)
                {
                    // 车照片
                    if (!TextUtils.isEmpty(history.getSmallPicURL()))
                    {
                        // 列表图片显示优化
                        DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(R.drawable.big_image)
                                .showImageOnFail(R.drawable.big_image)
                                .cacheInMemory(true)
                                .imageScaleType(ImageScaleType.EXACTLY)
                                .cacheOnDisc(true)
                                .considerExifParams(false)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();

                        // Options are built on every bind. A missing or failing image shows
                        // big_image, and images are decoded as RGB_565 at exact scale and cached
                        // in memory and on disk.
                        ImageLoaderUtils.displayWithOptions(history.getSmallPicURL(),itemViewHolder.thumbnail,imgOptions);
                        
                    }else
                    {
                        ImageLoaderUtils.display("drawable://2130837578",itemViewHolder.thumbnail);
                    }
                    
                    // 车品牌、车车系
                    String title = "";
                    // With both parts empty, the title is empty.
                    if (!TextUtils.isEmpty(history.getBrandName()))
                    {
                        title = history.getBrandName();
                    }
                    if (!TextUtils.isEmpty(history.getCarSeriesName()))
                    {
                        // The series is appended after a space. With no brand, the title
                        // starts with a space.
                        title = title + " "+history.getCarSeriesName();
                    }
                    itemViewHolder.title.setText(title);
                    
                    try
                    {
                        // 车款
                        String pattern = "[1-2]\\d{3}[\u4E00-\u9FA5]";
                        // Matches a four-digit number starting with 1 or 2, followed by one CJK
                        // ideograph, such as "2015款".
                        Pattern r = Pattern.compile(pattern);
                        Matcher m = r.matcher(history.getCarTypeFullName().trim());
                        
                        String model = "";
                        if (m.find( ))
                        {
                            // With a match, the model text is the trimmed full name from the match
                            // on. For example, "奥迪 A4 2015款 1.8T" gives "2015款 1.8T".
                            model = history.getCarTypeFullName().trim().substring(history.getCarTypeFullName().trim().indexOf(m.group()));
                        }else
                        {
                            // With no match, the untrimmed full name is cut by the trimmed brand
                            // length and then by the trimmed series length, with no allowance for
                            // the space between them. For full name "Audi A4 1.8T", brand "Audi"
                            // and series "A4", this gives "4 1.8T".
                            String str = history.getCarTypeFullName().substring(history.getBrandName().trim().length()).substring(
                                    history.getCarSeriesName().trim().length());
                            if (str.contains(" "))
                            {
                                // The second space-separated token is located in the full name,
                                // and the model runs from its first occurrence on. In the example,
                                // "1.8T" gives the model "1.8T".
                                model = history.getCarTypeFullName().substring(history.getCarTypeFullName().indexOf(str.split(" ")[1]));
                            }else
                            {
                                // With no space left, the brand and series lengths are cut from
                                // the trimmed name, trimming in between. For example, "AudiA41.8T"
                                // becomes "A41.8T" and then "1.8T".
                                String rest = history.getCarTypeFullName().trim().substring(history.getBrandName().trim().length()).trim();
                                model = rest.substring(history.getCarSeriesName().trim().length()).trim();
                            }
                        }
                        itemViewHolder.date.setText(model);
                    }catch(Exception e)
                    {
                        // Any failure here, such as null names, a prefix longer than the name or
                        // no second token, is logged with the row position. The date text is
                        // then cleared.
                        e.printStackTrace();
                        LogUtil.info("position", ""+position);
                        itemViewHolder.date.setText("");
                    }
                    
                    // 行驶里程
                    if (history.getMileage() != null)
                    {
                        // Mileage is an integer string divided by 10000 and shown with two
                        // decimals, so "123456" gives "12.35万公里". This parse is outside the try
                        // above, so a non-integer string throws out of getView.
                        Double distance = Integer.parseInt(history.getMileage()) / 10000.0;
                        itemViewHolder.distance.setText(String.format("%.2f", distance)+"万公里");
                    }else
                    {
                        itemViewHolder.distance.setText("");
                    }
                    // 上牌日期
                    if (history.getRegisrationDate() != null)
                    {
                        // 毫秒转化时间
                        long longTime = Long.parseLong(history.getRegisrationDate());
                        // The registration date is epoch milliseconds held as a string. It is
                        // shown as year and month with a leading slash, such as "/2014年05月".
                        Date d = new Date(longTime);

                        // 时间格式化对象
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                        itemViewHolder.year.setText("/"+sdf.format(d));
                    }else
                    {
                        itemViewHolder.year.setText("");
                    }
                    // 标的价  
                    if (history.getBiddingResult() != null)
                    {
                        // The price is scaled like mileage, so "88000" gives "8.80万成交". A
                        // non-integer string also throws here.
                        Double price = Integer.parseInt(history.getBiddingResult()) / 10000.0;
                        itemViewHolder.price.setText(String.format("%.2f", price)+"万成交");
                    }else
                    {
                        itemViewHolder.price.setText("");
                    }
                    
                    // 车归属地
                    String carAddr = history.getCarAddr();
                    if (carAddr != null)
                    {
                        itemViewHolder.location.setText(carAddr);
                    }else
                    {
                        // Only null falls back to RegionConfig.defaultCityName; an empty address
                        // is shown as is.
                        itemViewHolder.location.setText(RegionConfig.defaultCityName);
                    }
                }
                break;
                
            default:
                break;
        }

        return convertView;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // The non-zero check keeps the default value from marking row 0. After
        // setSelectedPosition(5), row 5 is the no-more row and its bean is not shown, while every
        // other row is a car row.
        if ((selectedPosition != 0) && (position == selectedPosition))
        {
            return ITEM_TYPE_NO_MORE;
        } else
        {
            return ITEM_TYPE_CAR;
        }
    }
    
    @Override
    public int getViewTypeCount()
    {
        // Matches the two type codes above.
        return 2;
    }
    
    /**
     * 设置无更多数据显示标志的位置，默认为0
     * 
     * @param position
     */
    public void setSelectedPosition(final int position)
    {
        // The list shows the new marker only after it is refreshed.
        this.selectedPosition = position;
    }
}
