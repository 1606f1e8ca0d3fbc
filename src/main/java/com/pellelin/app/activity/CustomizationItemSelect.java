/*
 * Lists the choices for one private-customization filter and marks the choice already made. The
 * integer TYPE extra picks three things: the title, the string-array resource of options, and the
 * getter on the SELECTED_BEAN extra that supplies the current value. A missing bean yields an
 * empty selection. The options feed a PriceSelectAdapter on a MyListView, and item clicks go to
 * CustomizationItemClickListener, which receives this activity and can reach its package-visible
 * fields such as selectAdapter and selectedValue.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.PriceSelectAdapter;
import com.pellelin.app.bean.PrivateCustomizationBean;
import com.pellelin.app.widget.MyListView;

import java.util.Arrays;
import java.util.List;

public class CustomizationItemSelect extends AppActivity {

    MyListView selectListView;
    Resources resources;
    PriceSelectAdapter selectAdapter;
    String selectedValue;
    private List<String> optionList;
    private PrivateCustomizationBean selectedBean;
    private String[] optionArray;
    private int selectType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization_price_select);
        Intent intent = getIntent();
        selectedBean = (PrivateCustomizationBean) intent.getSerializableExtra("SELECTED_BEAN");
        // TYPE defaults to 0 when the extra is absent, which falls to the default branch.
        selectType = intent.getIntExtra("TYPE", 0);
        resources = getResources();
        setLeftButtonVisible(true);
        // Each case sets the same three things. For example, TYPE 17 gives the price title, the
        // customization_price array and the bean's price range value, while TYPE 8 gives the
        // location array and getLocation.
        switch (selectType) {
            case 17:
                setTitleWithBack(getString(R.string.price_select));
                optionArray = resources.getStringArray(R.array.customization_price);
                selectedValue = selectedBean == null ? "" : selectedBean.getPriceRangeValue();
                break;

            case 2:
                setTitleWithBack("级别选择");
                optionArray = resources.getStringArray(R.array.customization_level);
                selectedValue = selectedBean == null ? "" : selectedBean.getCarLevelValue();
                break;
            case 3:
                setTitleWithBack("车龄选择");
                optionArray = resources.getStringArray(R.array.customization_age);
                selectedValue = selectedBean == null ? "" : selectedBean.getCarAgeValue();
                break;

            case 4:
                setTitleWithBack("里程选择");
                optionArray = resources.getStringArray(R.array.customization_mileage);
                selectedValue = selectedBean == null ? "" : selectedBean.getMileageValue();
                break;

            case 8:
                setTitleWithBack("来源选择");
                optionArray = resources.getStringArray(R.array.customization_location);
                selectedValue = selectedBean == null ? "" : selectedBean.getLocation();
                break;
            case 5:
                setTitleWithBack("颜色选择");
                optionArray = resources.getStringArray(R.array.customization_color);
                selectedValue = selectedBean == null ? "" : selectedBean.getCarColorValue();
                break;
            case 6:
                setTitleWithBack("变速箱选择");
                optionArray = resources.getStringArray(R.array.customization_transmission);
                selectedValue = selectedBean == null ? "" : selectedBean.getTransmissionValue();
                break;

            case 7:
                setTitleWithBack("排量选择");
                optionArray = resources.getStringArray(R.array.customization_displacement);
                selectedValue = selectedBean == null ? "" : selectedBean.getDisplacementValue();
                break;

            default:
                break;
        }
        // Arrays.asList wraps the array as a fixed-size list, so adding or removing options throws
        // UnsupportedOperationException.
        optionList = Arrays.asList(optionArray);
        selectListView = (MyListView) findViewById(R.id.select_price_listview);
        selectAdapter = new PriceSelectAdapter(CustomizationItemSelect.this, optionList);
        // The selection is given to the adapter before it is attached to the list view.
        selectAdapter.setSelected(selectedValue);
        selectListView.setAdapter(selectAdapter);
        selectListView.setOnItemClickListener(
                new CustomizationItemClickListener(
                        this));

    }

}
