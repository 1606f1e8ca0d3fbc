/*
 * Acts on message 1 once the province data is grouped by letter. It gives the section keys to the
 * side bar and records where each letter section starts in the flattened list. It then attaches a
 * CityListAdapter to the province list.
 */
package com.pellelin.app.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**当获取到所有省份信息数据时，进行字母归属和顺序处理，并设置显示样式。*/
final class CityListHandler extends Handler {
    /** 父类实例。 */
    final IllegalCityActivity activity;

    /** 构造函数。 */
    CityListHandler(final IllegalCityActivity _activity) {
        super();
        this.activity   = _activity;
    }

    /**
     * 当获取到所有省份信息数据时，进行字母归属和顺序处理，并设置显示样式。
     * @param msg 要处理的数据。
     */
    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            this.activity.sideBar.setData(this.activity.sectionKeys);
            this.activity.sideBar.invalidate();
            // Each section takes one header row plus its items, so with A holding 3 provinces and
            // B holding 2, A starts at 0 and B at 4; SideBarSelectListener scrolls using these
            // positions.
            int section     = 0;
            for (int i = 0; i < this.activity.sectionKeys.size(); i++) {
                this.activity.sectionPositions.put(this.activity.sectionKeys.get(i), section);
                this.activity.sectionIndexes.add(section);
                section += ((List) this.activity.groupedCities.get(this.activity.sectionKeys.get(i))).size() + 1;
            }
            this.activity.cityAdapter = new CityListAdapter
            (this, this.activity,
            this.activity.groupedCities,
            this.activity.sectionKeys,
            this.activity.selectedProvinceName,
            this.activity.selectedCityName);
            this.activity.provinceList.setAdapter(this.activity.cityAdapter);
            break;
        default:
            break;
        }
    }
}
