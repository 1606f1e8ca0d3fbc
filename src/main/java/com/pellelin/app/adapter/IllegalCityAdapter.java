/*
 * Lists cities for a traffic-violation query, highlighting the selected city and labelling
 * unsupported ones. The constructor sets listMode to 2, so rows are built as cities. Mode 1,
 * reachable by changing the package-visible field, shows province names instead. Each row caches
 * its name, support label and two divider lines in an IllegalCityViewHolder stored in the tag.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalProvinceBean;

import java.util.List;

/**
 * 
 * IllegalCityAdapter
 * 
 * 违章查询支持城市列表显示
 */
public final class IllegalCityAdapter extends BaseAdapter
{
    /**
     * adapter上下文环境
     */
    private Context context;
    
    /**
     * 省城市List数据
     */
    private List items = null;

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * 列表显示模式，1是省列表，2是城市列表
     */
    int listMode = 1;

    /**
     * 选中的城市
     */
    private String selectedCity;
    
    public IllegalCityAdapter(final Context context,
            final List items,
            final String selectedCity)
    {
        this.context = context;
        this.items = items;
        this.listMode = 2;
        // Overrides the field's initial value of 1.
        this.selectedCity = selectedCity;
        
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        // items must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        IllegalCityViewHolder viewHolder;

        if (convertView == null)
        {
            viewHolder = new IllegalCityViewHolder(this);
            
            // Inflated with no parent; the list supplies layout params when it adds the row.
            convertView = inflater.inflate(R.layout.illegal_citys_item,
                    null);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.city_name);
            viewHolder.enableView = (TextView) convertView
                    .findViewById(R.id.city_enable);
            viewHolder.lineTop = (View) convertView
                    .findViewById(R.id.lineA);
            viewHolder.lineBottom = (View) convertView
                    .findViewById(R.id.lineD);
            convertView.setTag(viewHolder);
            
        } else
        {
            viewHolder = (IllegalCityViewHolder) convertView.getTag();
        }

        switch (listMode)
        {
            case 1:
                // Mode 1 casts each item to IllegalProvinceBean and sets only the name. Color,
                // support label and dividers keep whatever a recycled row had.
                viewHolder.nameView.setText(((IllegalProvinceBean) items
                        .get(position)).getProvinceName());
                break;
            case 2:
               // Every 市 character is removed, so "北京市" becomes "北京".
               String cityName = ((IllegalCityBean) items.get(position))
                        .getCityName().replace("市", "");
               
               // Matching is by containment: the selected text only has to include the stripped
               // name, so a selected "北京市" highlights "北京". A short name found inside a longer
               // selection also matches.
               if(!TextUtils.isEmpty(selectedCity) && selectedCity.contains(cityName))
               {
                   // 高亮
                   viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_orange));
               }else
               {
                   viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_3));
               }
               
                viewHolder.nameView.setText(cityName);
                
                // isSupport is a string. Boolean.parseBoolean is true only for "true" in any case,
                // so null or any other text shows the not-supported label.
                if (Boolean.parseBoolean(((IllegalCityBean) items
                        .get(position)).getIsSupport()))
                {
                    viewHolder.enableView.setText("");
                } else
                {
                    viewHolder.enableView.setText(context.getString(R.string.illegal_city_support_no));
                }
                
                // The last row shows the top line and hides the bottom one, and every other row
                // does the reverse. Both are set each time because rows are recycled.
                if (((items.size() - 1) == position))
                {
                    viewHolder.lineTop.setVisibility(View.VISIBLE);
                    viewHolder.lineBottom.setVisibility(View.GONE);
                }else
                {
                    viewHolder.lineTop.setVisibility(View.GONE);
                    viewHolder.lineBottom.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return convertView;
    }
}
