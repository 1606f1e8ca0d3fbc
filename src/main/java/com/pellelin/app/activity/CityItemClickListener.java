/*
 * Passes a tapped city, together with the province currently shown, to the activity's
 * onCitySelected.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.IllegalCityBean;

/** 点击“城市列表”中的城市时的逻辑处理。*/
final class CityItemClickListener implements AdapterView.OnItemClickListener {
    /** 父类实例。 */
    private final IllegalCityActivity   activity;

    /** 构造函数。 */
    CityItemClickListener(
    final IllegalCityActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 选中的城市的处理。
     * @param position 被点击的城市在当前列表中的位置。
     */
    @Override
    public final void onItemClick(
    final AdapterView<?> parent, final View view,
    final int position, final long id) {
        // The position indexes the selected province's city list, which is the same list
        // CityListAdapter gives the city list's adapter when a province is picked.
        this.activity.onCitySelected(
        this.activity.selectedProvince,
        (IllegalCityBean) this.activity.selectedProvince.getListCity().get(position));
    }
}
