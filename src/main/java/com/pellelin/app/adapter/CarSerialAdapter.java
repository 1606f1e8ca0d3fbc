/*
 * Flattens car series into a list of FitObjectBean rows and renders each one with a recycled
 * layout; type 0 rows are section headers and type 1 rows show a series name and logo. The
 * sectioned constructors walk sectionList in order and pull each section's beans from serialMap
 * through buildItems. The constructor that takes a plain list and a mode turns each bean into a
 * series row. getItemViewType returns the row's stored type, which has to stay within the two
 * types that getViewTypeCount declares. Taps on series rows go to SectionClickListener or
 * CarSerialClickListener, and both call the listener set with setListener, so it must be set
 * before a clickable row is tapped.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellelin.app.R;
import com.pellelin.app.bean.CarSerialBean;
import com.pellelin.app.bean.FitObjectBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class CarSerialAdapter extends BaseAdapter {
	private Context context;
	private HashMap<String, List<CarSerialBean>> serialMap;
	private List<CarSerialBean> serialList;
	private LinkedList<String> sectionList;
	private LayoutInflater inflater;
	/**
	 * View-type codes stored on each FitObjectBean; buildItems writes the literals 0 and 1, which
	 * must keep matching these two constants.
	 */
	private final int typeSection = 0;
	private final int typeItem = 1;
	/**
	 * Flattened rows in display order; every position-based method indexes into this list.
	 */
	private List<FitObjectBean> items = new ArrayList<FitObjectBean>();
	OnSerialSelectedListener listener;
	private int selectedPosition = -1;
	/**
	 * Compared only against 2 in getView; the constructor that takes a boolean leaves it at 0.
	 */
	private int mode; 
	/**
	 * Only the constructor that takes a list and a mode sets this to false, so only its rows bind
	 * without click listeners.
	 */
	private boolean clickable = true; 
	/**
	 * When false, getView lays out series rows the same way mode 2 does.
	 */
	private boolean showFirstSection = true;
	/**
	 * Template taken from the first inflated series layout; each row receives its own copy of it,
	 * never the shared instance.
	 */
	private LinearLayout.LayoutParams serialParams;

	/**
	 * Sectioned rows with clicks enabled; the mode chooses how series rows are sized in getView.
	 */
	public CarSerialAdapter(Context context,
			HashMap<String, List<CarSerialBean>> serialMap,
			LinkedList<String> sectionList, int mode) {
		this.context = context;
		this.serialMap = serialMap;
		this.sectionList = sectionList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.clickable = true;
		this.mode = mode;
		buildItems();
	}
	/**
	 * Sectioned rows with clicks enabled; mode stays 0, so sizing depends only on
	 * showFirstSection.
	 */
	public CarSerialAdapter(Context context,
			HashMap<String, List<CarSerialBean>> serialMap,
			LinkedList<String> sectionList, boolean showFirstSection) {
		this.context = context;
		this.serialMap = serialMap;
		this.sectionList = sectionList;
		this.showFirstSection = showFirstSection;
		
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		buildItems();
	}

	public CarSerialAdapter(Context context,
			List<CarSerialBean> serialList) {
		this.context = context;
		this.serialList = serialList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * One series row per bean, in list order and without headers. Rows built from this adapter get
	 * no click listeners.
	 */
	public CarSerialAdapter(Context context,
			List<CarSerialBean> serialList, int mode) {
		this.context = context;
		this.serialList = serialList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.clickable = false;
		this.mode = mode;
		for (CarSerialBean bean : serialList) {
			FitObjectBean row = new FitObjectBean();
			row.setType(typeItem);
			row.setCarSerialBean(bean);
			items.add(row);
		}
	}

	// 绑定数据
	private void buildItems() {
		// For each non-empty section that serialMap contains: the "全部车系" key adds a single type-1
		// row backed by a new bean of that name, with no header row; any other key with a
		// non-empty list adds a header row followed by one series row per bean. For example,
		// sections ["全部车系", "A"], where A maps to two beans, give four rows: item, header A, item,
		// item. Sections that are missing from the map, or that map to a null or empty list, add
		// nothing.
		if (sectionList != null && sectionList.size() > 0) {
			for (String section : sectionList) {
				if (!TextUtils.isEmpty(section) && serialMap!= null && serialMap.containsKey(section)) {

					LogUtil.info("section", section);
					if (section.equals("全部车系")) {
						FitObjectBean object = new FitObjectBean();
						object.setType(1);
						object.setSection(section);

						CarSerialBean carSerialBean = new CarSerialBean();
						carSerialBean.setName("全部车系");

						object.setCarSerialBean(carSerialBean);
						items.add(object);
					} else {
						List<CarSerialBean> list = serialMap.get(section);
						if (list != null && list.size() > 0) {
							
							LogUtil.info("list", "" + list.size());

							FitObjectBean object = new FitObjectBean();
							object.setType(0);

							object.setSection(section);
							items.add(object);

							for (int j = 0; j < list.size(); j++) {
								FitObjectBean serialItem = new FitObjectBean();
								serialItem.setType(1);
								serialItem.setCarSerialBean(list.get(j));
								items.add(serialItem);
							}
						}
					}
				}
			}
			for(int i=0;i<items.size();i++){
				LogUtil.info("FiteObjectList", ""+items.get(i).getType());
			}
			
			LogUtil.info("FiteObjectList", ""+items.size());
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, section header and series row; every stored type must lie in 0..1.
		return 2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionViewHolder sectionViewHolder = null;
		SerialViewHolder itemViewHolder = null;

		// 1.得到布局类型
		int type = getItemViewType(position);
		LogUtil.info("type", ""+type);
		// 2.复用convertView
		if (convertView == null) {
			switch (type) {
			case typeSection:
				sectionViewHolder = new SectionViewHolder(this);
				convertView = (LinearLayout) inflater.inflate(
						R.layout.store_list_section, null);
				sectionViewHolder.title = (TextView) convertView
						.findViewById(R.id.car_header_text);
				// 把sectionViewHolder设置到convertView的TAG上
				convertView.setTag(sectionViewHolder);

				break;
			case typeItem:
				itemViewHolder = new SerialViewHolder(this);
				convertView = inflater.inflate(R.layout.model_list_view_item,
						null);
				
				itemViewHolder.logo = (ImageView) convertView
						.findViewById(R.id.iv_model_logo);
				itemViewHolder.name = (TextView) convertView
						.findViewById(R.id.tv_model_name);
				itemViewHolder.serialLayout = (LinearLayout) convertView.findViewById(R.id.serial_layout);
				// Captured before any setLayoutParams call on a row, so the copy keeps the
				// layout's original sizing for later rows to restore.
				if (serialParams == null) {
					serialParams = copyParams((LinearLayout.LayoutParams) itemViewHolder.serialLayout.getLayoutParams());
				}
				
				// 把itemViewHolder设置到convertView的TAG上
				convertView.setTag(itemViewHolder);

				break;
			}
		} else {
			switch (type) {
			case typeSection:
				sectionViewHolder = (SectionViewHolder) convertView.getTag();
				break;
			case typeItem:
				itemViewHolder = (SerialViewHolder) convertView.getTag();
				break;
			}

		}

		// 3.布局复用赋值
		switch (type) {
		case typeSection:
			String section = items.get(position).getSection();
			sectionViewHolder.title.setText(section);
			break;
		case typeItem:
			// Position 0 is bound as the "全部车系" row: the name is overridden, the logo is made
			// INVISIBLE so it keeps its space, the height is fixed at 50dp, and a tap reports
			// through SectionClickListener.
			if(position == 0){
				itemViewHolder.name.setText("全部车系");
				
				LinearLayout.LayoutParams linearParams =   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(context,50.0F));
				if(position == 0){
					itemViewHolder.logo.setVisibility(View.INVISIBLE);
					itemViewHolder.serialLayout.setLayoutParams(linearParams);
				}
					
				if (clickable) {
					convertView.setOnClickListener(new SectionClickListener(this));
				}
			}else {
				CarSerialBean carSerialBean = items.get(position).getCarSerialBean();
				if (carSerialBean != null) {
					
					if (!TextUtils.isEmpty(carSerialBean.getName())) {
						itemViewHolder.name.setText(carSerialBean.getName());
					}
					
					String logoUrl = carSerialBean.getSerialLogoUrl();
					
					// In mode 2, or when showFirstSection is false, the row gets a fresh copy of
					// the captured params, which undoes a fixed height this recycled view may have
					// had from an earlier bind. Otherwise series rows get a fixed 80dp height with
					// the logo visible.
					if(mode == 2 || !showFirstSection){
						itemViewHolder.logo.setVisibility(View.VISIBLE);
						itemViewHolder.serialLayout.setLayoutParams(copyParams(serialParams));
					}else{
						LinearLayout.LayoutParams linearParams =   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(context,50.0F));
						LinearLayout.LayoutParams linearParams1 =   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(context,80.0F));
						if(position == 0){
							itemViewHolder.logo.setVisibility(View.INVISIBLE);
							itemViewHolder.serialLayout.setLayoutParams(linearParams);
						}else{
							itemViewHolder.serialLayout.setLayoutParams(linearParams1);
							itemViewHolder.logo.setVisibility(View.VISIBLE);
						}
							
						
					}
					if (!TextUtils.isEmpty(logoUrl)) {
						// the server marks a missing logo with a placeholder image
						if (logoUrl
								.contains("noimg.png")) {
							ImageLoaderUtils.displayDefault(
									"drawable://2130837799",
									itemViewHolder.logo);
						} else {
							// Cached in memory and on disk, scaled exactly to the view, and
							// decoded as RGB_565 (two bytes per pixel instead of four).
							// serial_default is shown for an empty URI or a failed load.
							DisplayImageOptions options = new DisplayImageOptions.Builder()
									.showImageForEmptyUri(
											R.drawable.serial_default)
									.showImageOnFail(R.drawable.serial_default)
									.cacheInMemory(true)
									.imageScaleType(ImageScaleType.EXACTLY)
									.cacheOnDisc(true)
									.considerExifParams(true)
									.bitmapConfig(Bitmap.Config.RGB_565)
									.build();
							ImageLoaderUtils.displayWithOptions(logoUrl,
									itemViewHolder.logo, options);
						}
					}
					// A new listener is attached on every bind, so a recycled row reports the bean
					// it currently shows rather than an earlier one.
					if (clickable) {
						convertView.setOnClickListener(new CarSerialClickListener(this, carSerialBean));
					}
				}
			}
			
			break;
		}
		return convertView;
	}


	/**
	 * The MarginLayoutParams constructor copies only width, height and margins, so weight and
	 * gravity, which belong to LinearLayout.LayoutParams, are copied by hand.
	 */
	private LinearLayout.LayoutParams copyParams(LinearLayout.LayoutParams source) {
		LinearLayout.LayoutParams copy = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) source);
		copy.weight = source.weight;
		copy.gravity = source.gravity;
		return copy;
	}

	/**
	 * Both click listeners call this listener directly when a row is tapped, so it has to be set
	 * before any clickable row is shown.
	 */
	public void setListener(OnSerialSelectedListener listener) {
		this.listener = listener;
	}

}
