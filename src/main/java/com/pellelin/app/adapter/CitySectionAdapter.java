/*
 * Drives a two-level city picker in which each string in sections names a group and cityMap maps
 * that same string to the items shown under it. The section "   " becomes a single
 * current-location row, "#" becomes a single row holding a horizontal strip of hot cities, and
 * every other key gets one row per province. getChildView picks one of three layouts by group
 * type, reuses holders kept in view tags, and wires click listeners. Those listeners report
 * choices either to the hosting IllegalCityActivity or to the abstract onProvinceSelected hook.
 * Group header views are cached per position in headerViews instead of being recycled.
 */
package com.pellelin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalProvinceBean;
import com.pellelin.app.widget.ExpandableListBase;
import com.pellelin.app.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CitySectionAdapter extends ExpandableListBase{
	/**
	 * These three constants are both the values returned by getGroupType and the switch cases in
	 * getChildView, so they must stay distinct.
	 */
	private final int typeHeader = 0;
	private final int typeProvince = 1;
	private final int typeHot = 2;
	/**
	 * Must equal the number of distinct types returned by getGroupType, or recycled views could
	 * come back with the wrong holder.
	 */
	private final int typeCount = 3;
    private List<String> sections = new ArrayList<String>();
    /**
     * Keyed by the same strings as sections, and left package-visible so the click listeners in
     * this package can look up the tapped item.
     */
    Map<String,List> cityMap;
    private LayoutInflater inflater;
    /**
     * Must be an IllegalCityActivity, because the header and hot-city click listeners cast it to
     * that type.
     */
    Context context;
    /**
     * currentProvince and currentCity are matched by substring only to choose the highlight
     * colour; when they are null or empty, nothing is highlighted.
     */
    private String currentProvince;
    private String currentCity;
	@SuppressLint("UseSparseArrays")
	private Map<Integer,View> headerViews = new HashMap<Integer,View>();
	/**
	 * Nothing here sets this to true; while it is false, text sizes come from the layouts, and
	 * when it is true, names and headers are forced to 14sp.
	 */
	private boolean bigText = false;

	/**
	 * Receives the province name as displayed, with 省 and 市 already stripped, because
	 * ProvinceClickListener reads it from the row's text view.
	 */
	public abstract void onProvinceSelected(String provinceId);

	public CitySectionAdapter(Context context, 
			Map<String,List> cityMap, List<String> sections,
					 final String currentProvince, final String currentCity) {
		this.context = context;
		this.cityMap = cityMap;
		this.sections = sections;
		this.currentProvince = currentProvince;
		this.currentCity = currentCity;
		inflater = (LayoutInflater)this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing when the map is empty or the section has no list.
		if (cityMap != null && cityMap.size() > 0) {
			List list = cityMap.get(sections.get(groupPosition));
			if (list != null && list.size() > 0) {
				return list.get(childPosition); 
			}
		}
		return null;
	}

	// "   "为当前定位城市，"#"为热门城市，其余为省份
	@Override
	public int getGroupType(int position) {
		// The comparison is exact, so a title with any other whitespace is treated as a province.
		String title = sections.get(position);
		if ("   ".equals(title)) {
			return typeHeader;
		} else if("#".equals(title)) {
			return typeHot;
		}else {
			return typeProvince;
		}
	}
	@Override
	public int getChildTypeCount() {
		return typeCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return sections != null ? sections.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A province section reports its list size, while "#" and "   " always report one child,
		// because that single row shows the whole strip or only the first entry. An empty title or
		// a key missing from cityMap gives 0.
		if(sections != null && sections.size() > 0) {
    		String title = sections.get(groupPosition);
    		if(!TextUtils.isEmpty(title) && cityMap != null && cityMap.containsKey(title)) {
    			List list = cityMap.get(title);
    			if(list != null && !"#".equals(title) && !"   ".equals(title)) {
    				return list.size();
    			}else if(title.equals("#")){
    				return 1;
    			}else if(title.equals("   ")){
    				return 1;
				}
    		}
    	}
    	return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, View convertView,
			ViewGroup parent) {
		ProvinceHolder provinceHolder = null;
		SectionHolder sectionHolder = null;
		HotListHolder hotListHolder = null;
		View view = null;
		int type = getGroupType(groupPosition);
		String key = sections.get(groupPosition);
		final List list = cityMap.get(key);
		// A missing or empty list returns null before anything is inflated or bound.
		if (list == null || list.size() == 0) return view;
		if(convertView == null){
			switch (type) {
	        case typeHeader:  
	            sectionHolder = new SectionHolder(this);  
	            view = inflater.inflate(R.layout.select_province_head_item, null);  
	            sectionHolder.headerText = (TextView) 
	            		view.findViewById(R.id.tv_province_head);
	            // The listener is attached only on inflation, and childPosition is always 0 for
	            // this single-row section, so it reports the first province entry's first city.
	            view.setOnClickListener(new HeadClickListener(this,childPosition, list));
	            view.setTag(sectionHolder);  
	            break; 
			case typeProvince:  
			    view = inflater.inflate(
			    		R.layout.select_province_item, null);  
			    provinceHolder = new ProvinceHolder(this);  
			    provinceHolder.nameView =
			    		(TextView)view.findViewById(R.id.tv_province_name);
			    provinceHolder.divider = view.findViewById(R.id.line);
			    view.setTag(provinceHolder);
			    // Attached only when the row is first inflated, but it reads the name from the
			    // holder at click time, so a recycled row reports the province it currently shows.
			    view.setOnClickListener(new ProvinceClickListener(this,childPosition));
			    break;
			case typeHot:
			    view = inflater.inflate(R.layout.select_hot_province_item, null);
			    hotListHolder = new HotListHolder(this);  
			    hotListHolder.hotCityList = (HorizontalListView)
			    		view.findViewById(R.id.listview_city);
			    view.setTag(hotListHolder);
				break;

			default:
				break;			
			}
			
		} else{
			switch (type) {
			case typeHeader:  
	            sectionHolder = (SectionHolder) convertView.getTag();  
	            view = convertView;  
	            break; 
			case typeProvince: 
	            provinceHolder = (ProvinceHolder) convertView.getTag();  
	            view = convertView;
	            break;
			case typeHot:
				hotListHolder = (HotListHolder)convertView.getTag();
				view = convertView;
				break;
			default:
				view = convertView;
				break;
			}
			
		}
		switch (type) {
        case typeHeader:  
			// The city name is tested against currentCity before 市 is stripped; for example, "杭州市"
			// contains "杭州", so it turns orange and is displayed as "杭州".
			if ("   ".equals(key)
				&&((IllegalProvinceBean)list.get(childPosition)).getListCity().get(0) != null) {
				String cityText = ((IllegalCityBean)((IllegalProvinceBean)list
						.get(childPosition)).getListCity().get(0)).getCityName();
				if(!TextUtils.isEmpty(currentCity)&&cityText.contains(currentCity)) {
					sectionHolder.headerText.setTextColor(context.getResources().getColor(R.color.theme_orange));
				}else{
					
					sectionHolder.headerText.setTextColor(context.getResources().getColor(R.color.text_color_3));
					
				}
				cityText = cityText.replace("市", "");
				sectionHolder.headerText.setText(cityText);
			} 
            break; 
        case typeProvince:
        	if(!TextUtils.isEmpty(((IllegalProvinceBean)list.get(childPosition)).getProvinceName())) {
        		
	        	String provinceText = ((IllegalProvinceBean)list.get(childPosition)).getProvinceName();
				// For example, "浙江省" becomes "浙江", and it is highlighted when currentProvince (say
				// "浙江省") contains that stripped name; the containment runs the opposite way from
				// the city check.
				provinceText = provinceText.replace("省","").replace("市", "");
				if(!TextUtils.isEmpty(currentProvince)&&currentProvince.contains(provinceText)) {
					provinceHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_orange));
				}else{
					
					provinceHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_3));
					
				}
		        provinceHolder.nameView.setText(provinceText);
		        if (bigText) {
					provinceHolder.nameView
							.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
		        provinceHolder.positionText = childPosition+"";
		        // The last row of a section hides its divider, and both branches set visibility
		        // because a recycled view may carry the other state.
		        if(list.size()-1 == childPosition) {
		        	
		        	provinceHolder.divider.setVisibility(View.GONE);
		        	
		        }else {
		        	provinceHolder.divider.setVisibility(View.VISIBLE);
		        }
        	}
	        break;
        case typeHot:
        	// A new HotCityAdapter is built on every bind so the strip reflects the current list
        	// and currentCity; taps are resolved through cityMap using this section key.
        	hotListHolder.hotCityList.setAdapter(new HotCityAdapter(context,list , currentCity));
        	hotListHolder.hotCityList.setOnItemClickListener(new CitySectionItemClickListener(this,key));
        	break;
		}
		return view;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, ViewGroup parent) {
		SectionHolder holder = null;
		LinearLayout layout = null;
		// Header views are created once per group position and then fetched from the cache, so the
		// parent's recycled view is never used.
		if (headerViews.get(groupPosition) == null) {
			holder = new SectionHolder(this);
			LayoutInflater li = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) li.inflate(R.layout.illegal_city_list_section,
					null);
			holder.headerText = (TextView) layout.findViewById(R.id.province_header_text);
			headerViews.put(groupPosition, layout);
			layout.setTag(holder);
		} else {
			layout = (LinearLayout) headerViews.get(groupPosition);
			holder = (SectionHolder) layout.getTag();	
		}

		if("#".equals(sections.get(groupPosition))) {
			holder.headerText.setText("#");
		}else if("   ".equals(sections.get(groupPosition))){
			// The "   " section shows a localized label instead of its blank key, "#" is shown
			// literally, and every other key is shown as-is.
			holder.headerText.setText(context.getResources().getString(R.string.illegal_current_location_city));
		} else {
			holder.headerText.setText(sections.get(groupPosition));
		}
		if (bigText) {
			holder.headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}

		return layout;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
