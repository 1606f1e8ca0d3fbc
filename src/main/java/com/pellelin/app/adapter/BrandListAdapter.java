/*
 * Turns a map of brand lists keyed by section name, plus the order of those sections, into a flat
 * list of typed rows for a list view. The list starts with an optional leading row, either a car
 * count or an "unlimited" choice. Each section then gets a header, followed by either one
 * container row of hot brand logos or one row per brand. buildItems fills the items list once from
 * the constructor, and getItemViewType, getCount and getView read it afterwards. The click
 * listener classes reach back into this adapter's drawer, brands, mode, context and listener
 * fields.
 */
package com.pellelin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.bean.FitObjectBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.ImageLoaderUtils;
import com.pellelin.app.widget.AutoLogo;
import com.pellelin.app.widget.MyDrawerLayout;
import com.pellelin.app.widget.expandtabview.OnSerialResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brand list: a car count or "unlimited" row, section headers, a block of hot brand logos and brand rows.
 */
@SuppressLint("UseSparseArrays")
public final class BrandListAdapter extends BaseAdapter {

    /**
     * Row type codes stored in each FitObjectBean and returned by getItemViewType. Each code in
     * use must stay below getViewTypeCount, which returns 5, and buildItems assigns only codes 0
     * to 4.
     */
    private final int TYPE_CONTAINER = 0;

    private final int TYPE_BRAND = 1;

    private final int TYPE_SECTION = 2;

    private final int TYPE_CAR_NUM = 3;

    private final int TYPE_UNLIMITED = 4;

    private final int TYPE_DIVIDER = 5;

    /**
     * Used to build views and read by CarCountClickListener and UnlimitedClickListener. In modes 2
     * and 3 the latter casts it to Activity.
     */
    Context context;

    /**
     * Brands per section name. A section produces rows only when it is listed in sections and is
     * also a key here.
     */
    private Map<String, List<CarBrandsBean>> brandsByGroup;

    /**
     * Inflater from the system service, used for container and brand rows. The inflater field
     * below serves headers, the count row and the unlimited row.
     */
    private LayoutInflater cellInflater;

    /**
     * Section names in display order. Every constructor replaces this empty default with the
     * caller's list, which may be null.
     */
    private List<String> sections = new ArrayList<String>();

    /**
     * Receives the "unlimited brand" choice when mode is neither 2 nor 3. It may stay null, and
     * UnlimitedClickListener checks for that.
     */
    OnSerialResultListener tabListener;

    private Map<Integer, View> viewCache = new HashMap<Integer, View>();

    /**
     * Opened by the brand row and logo click listeners before they report a selection.
     */
    MyDrawerLayout drawer;

    /**
     * Stays -1 unless the mode constructor sets it. Mode 2 drops the leading unlimited row, and
     * modes 2 and 3 make a tap on the unlimited row finish the activity with a result.
     */
    int mode = -1;

    /**
     * Chooses the leading row: false gives a car-count row and true gives an unlimited row. Only
     * the four-argument constructor leaves it false.
     */
    private boolean compact = false;

    LayoutInflater inflater = null;

    /**
     * Flat row list that buildItems appends to. Each constructor calls buildItems exactly once.
     */
    private List<FitObjectBean> items = new ArrayList<FitObjectBean>();

    /**
     * Hot brand list of the container row that getView built most recently. addLogo and
     * BrandLogoClickListener index into it, so a logo click resolves against whichever list was
     * set last.
     */
    List<CarBrandsBean> brands;

    /**
     * Receives the brand id and name from row and logo clicks. It is set through
     * setBrandSelectListener.
     */
    OnBrandSelectListener brandSelectListener;

    /**
     * Full layout: compact stays false, so the list starts with a car-count row that shows "0"
     * until setCarCount changes it.
     */
    public BrandListAdapter(Context context, Map<String, List<CarBrandsBean>> brandsByGroup,
                            List<String> sections,
                            MyDrawerLayout drawer) {
        super();

        this.context = context;
        this.brandsByGroup = brandsByGroup;
        this.sections = sections;
        this.cellInflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.drawer = drawer;

        this.inflater = LayoutInflater.from(this.context);

        buildItems();
    }

    /**
     * Compact variant: the list starts with the unlimited row instead of a car count, and mode
     * stays -1.
     */
    public BrandListAdapter(Context context, Map<String, List<CarBrandsBean>> brandsByGroup,
                            List<String> sections,
                            MyDrawerLayout drawer, byte b) {
        super();

        this.context = context;
        this.brandsByGroup = brandsByGroup;
        this.sections = sections;
        this.cellInflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.drawer = drawer;

        this.inflater = LayoutInflater.from(this.context);

        // compact must be set before buildItems, because buildItems reads it to pick the leading
        // row.
        compact = true;
        buildItems();
    }

    /**
     * Compact variant with a mode. Mode 2 leaves out the leading unlimited row, and modes 2 and 3
     * change what a tap on that row does.
     */
    public BrandListAdapter(Context context, Map<String, List<CarBrandsBean>> brandsByGroup,
                            List<String> sections,
                            MyDrawerLayout drawer, int mode) {
        super();
        this.context = context;
        this.brandsByGroup = brandsByGroup;
        this.sections = sections;
        this.cellInflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.drawer = drawer;

        this.inflater = LayoutInflater.from(this.context);
        // mode and compact are both assigned before buildItems reads them.
        this.mode = mode;

        compact = true;
        buildItems();
    }

    /**
     * Appends the leading row, then handles each non-empty section name that is a key in
     * brandsByGroup. Example: compact false, sections [热门品牌, A], 8 hot brands and 3 A brands give
     * count, header, container, header and 3 brand rows, which is 7 rows.
     */
    private void buildItems() {
        FitObjectBean bean = new FitObjectBean();

        if (!compact) {
            bean.setType(TYPE_CAR_NUM);
            bean.setCarNumber("0");
            items.add(bean);
        } else {
            // In mode 2 a compact list has no leading row at all, so row 0 is a section header, or
            // nothing if no section qualifies.
            if (mode != 2) {
                bean.setType(TYPE_UNLIMITED);
                items.add(bean);
            }
        }


        if (sections != null && sections.size() > 0) {

            for (String section : sections) {
                if (!TextUtils.isEmpty(section) && brandsByGroup != null && brandsByGroup.containsKey(
                        section)) {
                    List<CarBrandsBean> brands = brandsByGroup.get(section);

                    // The hot brands section becomes one container row holding its whole list, and
                    // it is added even when that list is empty. Every other section needs at least
                    // one brand, or it is skipped entirely, header included.
                    if ("热门品牌".equals(section) && brands != null) {
                        bean = new FitObjectBean();
                        bean.setType(TYPE_SECTION);
                        bean.setSection("热门品牌");
                        items.add(bean);

                        bean = new FitObjectBean();
                        bean.setType(TYPE_CONTAINER);
                        bean.setList(brands);
                        items.add(bean);
                    } else if (brands != null && brands.size() > 0) {

                        bean = new FitObjectBean();
                        bean.setType(TYPE_SECTION);
                        bean.setSection(section);
                        items.add(bean);

                        // One TYPE_BRAND row per brand, in list order, directly after its section
                        // header.
                        for (int i = 0; i < brands.size(); i++) {
                            bean = new FitObjectBean();
                            bean.setType(TYPE_BRAND);
                            bean.setCarBrandBean(brands.get(i));
                            items.add(bean);
                        }
                    }
                }
            }

        }
    }

    /**
     * Adds the AutoLogo for brands[idx] to a row, sized with PagingState.pageCount / 4 in integer
     * division. A vertical divider follows every logo except those at indexes 3 and 7. With 6
     * logos, dividers follow indexes 0, 1, 2, 4 and 5. The listener keeps only idx and looks up
     * the brand when clicked.
     */
    private void addLogo(LinearLayout container, int idx) {
        AutoLogo viewHotBrand = new AutoLogo(context,
                PagingState.pageCount / 4, brands.get(idx).getName(),
                brands.get(idx).getLogoUrl());
        viewHotBrand.setOnClickListener(new BrandLogoClickListener(this, idx));
        container.addView(viewHotBrand);
        if (3 != idx && 7 != idx) {
            // 垂直
            View div = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    context.getResources().getDimensionPixelSize(
                            R.dimen.hot_brands_divider_line_height),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            div.setBackgroundColor(context.getResources().getColor(
                    R.color.divider_line_color));
            div.setLayoutParams(params);
            container.addView(div);
        }
    }

    /**
     * Appends a full-width line whose height is the hot_brands_divider_line_height dimension,
     * drawn in the divider color.
     */
    private void addDivider(ViewGroup container) {
        // 水平
        View div1 = new View(context);
        div1.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, context.getResources()
                .getDimensionPixelSize(
                        R.dimen.hot_brands_divider_line_height)));
        div1.setBackgroundColor(context.getResources().getColor(
                R.color.divider_line_color));
        container.addView(div1);
    }

    /**
     * Only forwards to BaseAdapter and does not rebuild items. Later edits to brandsByGroup or
     * sections do not show up, while a count set through setCarCount appears once rows are
     * rebound.
     */
    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final void setBrandSelectListener(OnBrandSelectListener brandSelectListener) {
        this.brandSelectListener = brandSelectListener;
    }

    /**
     * Reads the type code stored in the row's bean, which decides both the layout built in getView
     * and which recycled views can be reused for this row.
     */
    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Five kinds, matching codes 0 to 4 assigned by buildItems.
     */
    @Override
    public final int getViewTypeCount() {
        return 5;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position itself serves as the id.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * With no recycled view, inflates the layout for the row type and tags it with a new holder.
     * Otherwise it takes the holder from the recycled view's tag. It then binds data through the
     * holder. Container rows are built complete in the first step and never rebound, so a reused
     * container keeps the logos it was built with.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ContainerHolder holderContainer = null;

        BrandHolder holderBrand = null;

        BrandSectionHolder holderSection = null;

        CarNumHolder holderCarNum = null;
        UnlimitedHolder holderUnlimited = null;

        if (convertView == null) {
            switch (type) {
                case TYPE_CONTAINER:
                    LinearLayout llHotBrands;

                    holderContainer = new ContainerHolder(this);

                    // Sets the adapter-wide brands field. It must come before any addLogo call
                    // below, since addLogo and the logo listeners index into it.
                    brands = items.get(position).getList();
                    List<CarBrandsBean> brandLogoList = brands;

                    int size = brandLogoList.size();


                    llHotBrands = (LinearLayout) cellInflater.inflate(
                            R.layout.select_car_by_brands_container, null);

                    // Drops any children the inflated container layout holds, so it contains only
                    // the rows added here.
                    llHotBrands.removeAllViews();

                    if (size != 0) {
                        LinearLayout ll = new LinearLayout(context);

                        ll.setOrientation(LinearLayout.HORIZONTAL);

                        // Each logo row spans the width and is PagingState.pageCount / 4 * 3 / 4 +
                        // 10 pixels tall. With pageCount 1080: 1080 / 4 = 270, 270 * 3 = 810, 810
                        // / 4 = 202, plus 10 gives 212.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                PagingState.pageCount / 4 * 3 / 4 + 10);

                        ll.setLayoutParams(params);
                        // Up to four logos make one row followed by a divider. Five to seven make
                        // a full first row, a divider and a second row with the rest. Eight or
                        // more make two rows of four, so logos past index 7 get no view.
                        if (size <= 4) {
                            for (int i = 0; i < size; i++) {
                                addLogo(ll, i);
                            }
                            // 添加到第一行
                            llHotBrands.addView(ll);
                            addDivider(llHotBrands); // 第一条线
                        } else {
                            if (size < 8) {
                                // 第一行
                                for (int i = 0; i < 4; i++) {
                                    addLogo(ll, i);
                                }
                                llHotBrands.addView(ll);
                                addDivider(llHotBrands);
                                // 第二行线性布局模块
                                LinearLayout ll2 = new LinearLayout(context);
                                ll2.setOrientation(LinearLayout.HORIZONTAL);
                                ll2.setLayoutParams(params);
                                for (int i = 4; i < size; i++) {
                                    addLogo(ll2, i);
                                }
                                // 添加第二行
                                llHotBrands.addView(ll2);
                            } else {
                                // Two rows of four, indexes 0-3 and 4-7, with a divider only
                                // between them.
                                for (int i = 0; i < 2; i++) {
                                    ll = new LinearLayout(context);
                                    ll.setOrientation(LinearLayout.HORIZONTAL);
                                    ll.setLayoutParams(params);

                                    for (int j = 0; j < 4; j++) {
                                        addLogo(ll, i * 4 + j);
                                    }

                                    // 添加到主容器
                                    llHotBrands.addView(ll);

                                    if (i == 0) {
                                        // 第一行第二行之间的线
                                        addDivider(llHotBrands);
                                    }
                                }
                            }
                        }
                    }
                    // Storing the holder as the tag lets a recycled container view be recognised.
                    // The bind step below does nothing for this type.
                    holderContainer.view = llHotBrands;
                    llHotBrands.setTag(holderContainer);
                    convertView = llHotBrands;
                    break;

                case TYPE_BRAND:

                    // Brand rows use cellInflater and the normal item layout. The holder keeps its
                    // name and logo views so rebinding needs no lookups.
                    LinearLayout item = (LinearLayout) cellInflater.inflate(
                            R.layout.select_car_by_brand_normal_item, null);

                    holderBrand = new BrandHolder(this);
                    holderBrand.nameView = (TextView) item
                            .findViewById(R.id.tv_brand_name);

                    holderBrand.logoView = (ImageView) item
                            .findViewById(R.id.iv_brand_logo);

                    item.setTag(holderBrand);
                    convertView = item;
                    // The listener reads the id and name from this view's tag at click time, so a
                    // recycled row reports the brand bound to it last.
                    convertView.setOnClickListener(new BrandItemClickListener(this));

                    break;
                case TYPE_SECTION:
                    holderSection = new BrandSectionHolder(this);

                    item = (LinearLayout) inflater.inflate(
                            R.layout.brand_list_section, null);
                    holderSection.text = (TextView) item
                            .findViewById(R.id.car_header_text);

                    item.setTag(holderSection);
                    convertView = item;
                    break;
                case TYPE_CAR_NUM:
                    holderCarNum = new CarNumHolder(this);

                    item = (LinearLayout) inflater.inflate(
                            R.layout.brand_car_num_section, null);
                    holderCarNum.text = (TextView) item
                            .findViewById(R.id.tv_second_hand_amount);
                    item.setTag(holderCarNum);
                    convertView = item;

                    // Every new count row opens the vehicle list activity when tapped.
                    convertView.setOnClickListener(new CarCountClickListener(this));
                    break;
                case TYPE_UNLIMITED:
                    holderUnlimited = new UnlimitedHolder(this);

                    item = (LinearLayout) inflater.inflate(
                            R.layout.brand_unlimited, null);
                    holderUnlimited.text = (TextView) item
                            .findViewById(R.id.car_unlimited_text);
                    item.setTag(holderUnlimited);
                    convertView = item;

                    // What this tap does depends on mode, which UnlimitedClickListener reads when
                    // clicked.
                    convertView.setOnClickListener(new UnlimitedClickListener(this));
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_CONTAINER:
                    holderContainer = (ContainerHolder) convertView.getTag();
                    break;
                case TYPE_BRAND:
                    holderBrand = (BrandHolder) convertView.getTag();
                    break;
                case TYPE_SECTION:
                    holderSection = (BrandSectionHolder) convertView.getTag();
                    break;
                case TYPE_CAR_NUM:
                    holderCarNum = (CarNumHolder) convertView.getTag();
                    break;
                case TYPE_UNLIMITED:
                    holderUnlimited = (UnlimitedHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        // Binds data on every call, for both new and recycled views.
        switch (type) {
            case TYPE_CONTAINER:
                break;
            case TYPE_BRAND:
                holderBrand.nameView.setText(items.get(position).getCarBrandBean()
                        .getName());

                ImageLoaderUtils.displayDefault(items.get(position).getCarBrandBean()
                        .getLogoUrl(), holderBrand.logoView);

                // logoUrl receives the brand id, not the logo URL, and BrandItemClickListener
                // reads it back as the id.
                holderBrand.logoUrl = items.get(position).getCarBrandBean()
                        .getId();
                break;
            case TYPE_SECTION:
                holderSection.text.setText(items.get(position).getSection());
                break;
            case TYPE_CAR_NUM:
                // Shows the count string held in the bean, which is "0" until setCarCount replaces
                // it.
                holderCarNum.text.setText(items.get(position).getCarNumber());
                break;
            case TYPE_UNLIMITED:
                // Fixed label for the unlimited row.
                holderUnlimited.text.setText("不限品牌");
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Stores count in the leading car-count row. It has no effect in compact lists, where row 0 is
     * never TYPE_CAR_NUM. The screen shows the new value only when getView next binds row 0.
     */
    public final void setCarCount(String count) {
        if (items.size() > 0
                && items.get(0).getType() == TYPE_CAR_NUM) {
            items.get(0).setCarNumber(count);
        }

    }

    /**
     * Sets the callback used when the unlimited row is tapped outside modes 2 and 3.
     */
    public final void setTabListener(OnSerialResultListener listener) {
        this.tabListener = listener;
    }

}
