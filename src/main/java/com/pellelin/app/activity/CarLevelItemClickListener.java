/*
 * Returns the car level picked in IllegalItemSelect to the screen that opened it. The tapped row's
 * label and a position code go into a result intent, the adapter is updated, and the screen
 * closes.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pellelin.app.R;

/** 选择车类型适配的监听器，用于绑定每一个对象的点击事件。*/
final class CarLevelItemClickListener implements AdapterView.OnItemClickListener {
    /** 父类实例。 */
    private final IllegalItemSelect activity;
    CarLevelItemClickListener(
    final IllegalItemSelect _activity) {
        this.activity   = _activity;
    }

    /**
     * 点击时的事件实现方法。
     * @param parent ListView实例。
     * @param view Item视图对象。
     * @param position 子项的位置
     * @param id 视图的id
      */
    @Override
    public final void onItemClick(
    final AdapterView<?> parent, final View view,
    final int position, final long id) {
        final TextView  textView    =
        (TextView) view.findViewById(R.id.tv_car_level);
        final Intent    intent  = new Intent();

        this.activity.selectedCarModel  = textView.getText().toString();
        intent.putExtra("car_level_text", this.activity.selectedCarModel);
        // The code is "0" followed by the one-based position, so the third row (position 2) gives
        // "03".
        intent.putExtra("car_level_position", "0" + (position + 1));
        this.activity.adapter.notifyDataSetChanged();
        this.activity.adapter.setSelectedLevel(this.activity.selectedCarModel);
        // The result is set before finish so the caller receives RESULT_OK with these extras.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();

    }

}
