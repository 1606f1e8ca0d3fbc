/*
 * On message 2, finds the province that holds the activity's cityName. If one exists, it switches
 * the form to that province's first city: its name, the province abbreviation as licence prefix,
 * and that city's rules.
 */
package com.pellelin.app.activity;

import android.os.Handler;
import android.os.Message;

import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalProvinceBean;

/*获取城市列表数据后发送消息并进行相应的更新、提示等操作。*/
final class ProvinceHandler extends Handler {
    /** 父类实例。 */
    final IllegalActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    ProvinceHandler(final IllegalActivity _activity) {
        super();
        this.activity   = _activity;
    }

    /**
     * 获取城市列表数据后发送消息并进行相应的更新、提示等操作。
     * @param msg 要处理的数据。
     */
    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
    //==============find such city in mem=============================
        case 2:
            final IllegalProvinceBean   bean    =
            IllegalActivity.findProvinceOf(this.activity, this.activity.cityName);
            // When no province matches, the form is left unchanged.
            if (null == bean) {
            } else {
                // cityName is overwritten with the province's first city, even when the original
                // name was a different city in that province.
                this.activity.cityName  =
                ((IllegalCityBean) bean.getListCity().get(0)).getCityName();
                //默认第一个车牌首字母为来自上次选择城市  START
                this.activity.licensePrefixText
                .setText(bean.getProvinceAbbr());
                //默认第一个车牌首字母为来自上次选择城市  END

                IllegalActivity.markLicensePrefixSelected(this.activity);
                // The rules applied come from the same first city whose name was stored above.
                IllegalActivity.applyCityRulesOf(this.activity, (IllegalCityBean) bean.getListCity().get(0));
            }
            break;
        default:

            break;
        }
    }
}
