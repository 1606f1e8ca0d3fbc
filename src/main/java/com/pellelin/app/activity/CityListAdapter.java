/*
 * Drives the letter-grouped province list that CityListHandler builds. Picking a province stores
 * it on the activity, closes the drawer and rebuilds the city list for that province, which
 * CityItemClickListener then reads by position.
 */
package com.pellelin.app.activity;

import android.content.Context;

import com.pellelin.app.adapter.CitySectionAdapter;
import com.pellelin.app.adapter.IllegalCityAdapter;

import java.util.List;
import java.util.Map;

/** 按字母分组的省份列表适配器，处理省份点击。*/
final class CityListAdapter extends CitySectionAdapter {
    /** 父类实例。 */
    final CityListHandler    parent;

    /**
     * 构造函数。
     * @param _parent 父类实例。
     * @param _context 上下文。
     * @param _groupedCities 分类后的城市。
     * @param _sectionKeys key值集合。
     * @param _selectedProvinceName 选中的省份名称。
     * @param _selectedCityName 选中的城市名称。
     */
    CityListAdapter(
    final CityListHandler _parent, final Context _context,
    final Map _groupedCities,
    final List _sectionKeys,
    final String _selectedProvinceName, final String _selectedCityName) {
        super(_context, _groupedCities, _sectionKeys,
        _selectedProvinceName, _selectedCityName);

        this.parent = _parent;
    }
    /**
     *省份点击之后的回调方法，主要做了如下处理:1、隐藏侧边栏和父级显示界面。2、绑定选中的省份的城市数据。
     * @param provinceName 选中的省份名称。
     */
    @Override
    public final void onProvinceSelected(final String provinceName) {

        // The province is stored on the activity first because both the new city adapter below and
        // CityItemClickListener read its city list.
        this.parent.activity.selectedProvince   =
        IllegalCityActivity.findProvinceByName(
        this.parent.activity.provinces, provinceName);
        // The drawer is closed before the city list is refreshed, and each pick builds a new
        // IllegalCityAdapter instead of updating the old one.
        this.parent.activity.drawerLayout.closeDrawer();
        /* 刷新右侧城市列表*/
        this.parent.activity.cityList.setAdapter(
        new IllegalCityAdapter(this.parent.activity,
        this.parent.activity.selectedProvince.getListCity(),
        this.parent.activity.selectedCityName));
    }
}
