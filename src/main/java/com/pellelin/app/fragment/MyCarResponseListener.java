/*
 * Result callback for MyCarFragment's count request. On a success code it parses the JSON "result"
 * object into MyCarNumBean. It then writes the favourite, reservation and browse counts into the
 * fragment's text views and shows the logged-in state. Any other result code calls refreshCounts.
 */
package com.pellelin.app.fragment;

import com.alibaba.fastjson.JSON;
import com.pellelin.app.bean.MyCarNumBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pingan.base.Log;

final class MyCarResponseListener implements ResultCallback {
    final MyCarFragment fragment;

    MyCarResponseListener(MyCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int requestCode, String resultCode, Object data) {
        // Only responses whose request code equals the fragment's page field are handled; any
        // other response is dropped.
        if (requestCode == fragment.page) {
            // Calling equals on the constant means a null resultCode does not throw; it takes the
            // failure path.
            if (!FilterOptions.successCode.equals(resultCode)) {
                fragment.refreshCounts();
            } else {
                Log.i("obj.toString()", data.toString());
                MyCarNumBean bean = JSON.toJavaObject(
                        JSON.parseObject(data.toString()).getJSONObject("result"),
                        MyCarNumBean.class);
                fragment.favouriteCarsNum.setText(bean.getCollectCount());
                fragment.reservationCarsNum.setText(bean.getBookingCount());
                fragment.browseCarsNum.setText(bean.getReadCount());
                fragment.showLoggedIn();
            }
        }
    }
}
