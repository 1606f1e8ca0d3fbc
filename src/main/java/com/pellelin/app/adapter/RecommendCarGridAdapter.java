/*
 * Fills a two-column grid of recommended cars with a photo, name and description, mileage with
 * registration month, and total price. The column width is computed once from the screen width, so
 * the context must be an Activity. Each bind sets the image height from that width. Cells are
 * reused, and their views are found through ViewUtil.findViewCached.
 */
package com.pellelin.app.adapter;

import android.app.Activity;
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
import com.pellelin.app.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class RecommendCarGridAdapter extends BaseAdapter
{
    private Context context;
    
    private List<GridViewCarInfoBean> items;
    
    int columnWidth = 0;
    
    public RecommendCarGridAdapter(Context context,
            List<GridViewCarInfoBean> items)
    {
        this.context = context;
        this.items = items;

        // Screen width minus 45 dp of spacing, halved for two columns. For example, 1080 px at 3x
        // density gives (1080 - 135) / 2 = 472 px with integer division.
        columnWidth = (AppUtil.getScreenWidth((Activity) context) - AppUtil.dp2px(context,45.0F))/2;
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.recomsimcar_grid_item,
                        parent,
                        false);
        }
        
        TextView price = (TextView)ViewUtil.findViewCached(convertView,R.id.tv_item_price);
        
        TextView name = (TextView)ViewUtil.findViewCached(convertView,R.id.tv_item_name);
        
        TextView des = (TextView)ViewUtil.findViewCached(convertView,R.id.tv_item_des);
        
        TextView carInfo = (TextView)ViewUtil.findViewCached(convertView,R.id.tv_item_km);
        
        TextView categoryTitle = (TextView)ViewUtil.findViewCached(convertView,R.id.tv_latest_on_shelves_vehicle_list_item_label2);
        
        ImageView imageView = (ImageView)ViewUtil.findViewCached(convertView,R.id.img_item);
        
        GridViewCarInfoBean bean = items.get(position);
        // A null bean leaves a recycled cell showing its previous image and texts.
        if (bean != null)
        {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Sets a 4:3 image. Multiplying before dividing gives 472 * 3 / 4 = 354 px.
            lp.height = columnWidth*3/4;
            imageView.setLayoutParams(lp);
            
            ImageLoaderUtils.display(bean.getSmallStandardPicUrl(),imageView);
            
            // AppUtil.setPriceText fills the name and description from the model, year style,
            // brand and vehicle name.
            AppUtil.setPriceText(name,des,bean.getVehicleModelAll(),bean.getYearStyle(),bean.getBrandName(),bean.getVehicleName());
            
            String km = "";
            String date = "";
            if (bean.getCurrentMileage() != null)
            {
                // Mileage is parsed as a double, divided by 10000 and shown with one decimal, so
                // "56000" gives "5.6万公里".
                km = String.format("%.1f",Double.valueOf(bean.getCurrentMileage())/10000)+"万公里";
            }
            if (bean.getRegisterDate() != null)
            {
                // 毫秒转化时间
                long longTime = Long.parseLong(bean.getRegisterDate());
                Date d = new Date(longTime);

                // 时间格式化对象
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                date = "/"+sdf.format(d);
            }
            // A missing part is an empty string, so the line may show only the mileage, only
            // "/date", or nothing.
            carInfo.setText(km + date);
            
            String totalPrice = "";
            if (bean.getTotalPrice() != null)
            {
                // "128000" gives "12.80万"; a null price leaves the text empty.
                totalPrice = String.format("%.2f",Double.valueOf(bean.getTotalPrice())/10000)+"万";
            }
            price.setText(totalPrice);
        }
        // The label stays hidden whatever text is set next.
        categoryTitle.setVisibility(View.GONE);
        categoryTitle.setText("特价急售");
        
        return convertView;
    }
}
