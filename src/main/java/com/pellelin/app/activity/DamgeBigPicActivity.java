/*
 * Shows a full-screen pager of vehicle inspection photos, opened at the index passed in the
 * intent. The img_list extra of CheckDetailItemIosBean items is turned into BigPicBean pairs of
 * image path and caption, which BigPicPagerAdapter pages through. The file name of the starting
 * photo is matched against a fixed table of part codes, and the matching part name is shown in
 * descCar. Page changes go to DamgeBigPicPageChangeListener, which is built with this activity at
 * construction, and onClick handles the back and share buttons.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.adapter.BigPicPagerAdapter;
import com.pellelin.app.bean.BigPicBean;
import com.pellelin.app.bean.CheckDetailItemIosBean;
import com.pellelin.app.scaleimageview.HackyViewPager;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DamgeBigPicActivity extends AppActivity implements View.OnClickListener {

    List<BigPicBean> picList;
    TextView txtPicCurrent;
    private TextView txtPicTotal;
    private ViewPager bigPicPager;
    private BigPicPagerAdapter picAdapter;
    private RelativeLayout backButton;
    private ImageView imageShare;
    /**
     * Each row pairs a display name with the code found in photo file names; onCreate inverts the
     * table into codeToName.
     */
    private String[][] partNameCodes = {{"正前", "wg001"},
            {"正侧", "wg002"},
            {"左后", "wg003"},
            {"正后", "wg004"},
            {"右后", "wg005"},
            {"右前", "wg006"},
            {"左前", "wg007"},
            {"仪表盘", "ns001"},
            {"排挡杆整体", "ns002"},
            {"左前门边框", "ns003"},
            {"左前门饰板", "ns004"},
            {"驾驶位座椅", "ns005"},
            {"中控台全景", "ns006"},
            {"左A柱内饰", "ns007"},
            {"中控台局部", "ns008"},
            {"右A柱内饰", "ns009"},
            {"左后门边框", "ns010"},
            {"左后门饰板", "ns011"},
            {"后排座椅", "ns012"},
            {"行李舱", "ns013"},
            {"车厢顶棚", "ns014"},
            {"车钥匙", "ns015"},
            {"发动机舱", "xj001"},
            {"左前叶子板", "xj002"},
            {"右前叶子板", "xj003"},
            {"左下边梁", "xj004"},
            {"右下边梁", "xj005"},
            {"后轮胎", "xj006"},
            {"车辆铭牌", "xj007"}
    };

    HashMap<String, String> codeToName = new HashMap<String, String>();
    TextView descCar;
    String picCode;
    private ViewPager.OnPageChangeListener pageChangeListener = new DamgeBigPicPageChangeListener(
            this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damge_big_pic);
        removeTitleView();
        // The map is keyed by code so that it can be looked up from a file name; a code missing
        // from the table gives null.
        for (String[] temp : partNameCodes) {
            codeToName.put(temp[1], temp[0]);
        }
        backButton = (RelativeLayout) findViewById(R.id.btn_back);
        txtPicCurrent = (TextView) findViewById(R.id.txt_pic_current);
        txtPicTotal = (TextView) findViewById(R.id.txt_pic_total);
        bigPicPager = (HackyViewPager) findViewById(R.id.vp_big_pic);
        bigPicPager.setPageMargin(getResources().getDimensionPixelOffset(
                R.dimen.item_viewpager_margin));
        imageShare = (ImageView) findViewById(R.id.image_share);
        descCar = (TextView) findViewById(R.id.desc_car);

        removeTitleView();


        bigPicPager.setOnPageChangeListener(pageChangeListener);
        backButton.setOnClickListener(this);
        imageShare.setOnClickListener(this);

        Intent intent = getIntent();
        int index = intent.getIntExtra("index", 0);

        // This is an unchecked cast, so the extra must be a serialized List of
        // CheckDetailItemIosBean.
        List<CheckDetailItemIosBean> isList = (List<CheckDetailItemIosBean>) intent.getSerializableExtra("img_list");


        picList = new ArrayList<BigPicBean>();
        for (CheckDetailItemIosBean temp : isList) {
            BigPicBean bean = new BigPicBean();
            bean.setFirst(temp.getPath());
            // A caption is set only when both the part name and the description exist, in the form
            // partName:descs; otherwise second stays unset.
            if (temp.getPartName() != null
                    && temp.getDescs() != null) {
                bean.setSecond(temp.getPartName() + ":" + temp.getDescs()
                );
            }
            picList.add(bean);
        }
        // Only the photo at the starting index sets picCode, and index must be inside the list or
        // get throws IndexOutOfBoundsException.
        String path = isList.get(index).getPath();
        if (path != null) {
            // 取文件名（不含扩展名）作为部位编码
            String codeStr[] = path.split("/");
            String codeName = codeStr[codeStr.length - 1];
            // For example ".../wg001.jpg" gives "wg001". The cut is made at the first dot. A file
            // name without a dot is used whole.
            int dot = codeName.indexOf(".");
            picCode = dot >= 0 ? codeName.substring(0, dot) : codeName;
        }


        // The total label shows the full list size; this method does not set the current-page
        // label.
        txtPicTotal.setText(String.valueOf(picList.size()));
        descCar.setText(codeToName.get(picCode));


        picAdapter = new BigPicPagerAdapter(picList, this);
        bigPicPager.setAdapter(picAdapter);
        // setCurrentItem comes after setAdapter, because the pager has no pages to move to until
        // an adapter is set.
        bigPicPager.setCurrentItem(index);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.image_share:
                // Share only shows a toast.
                AppUtil.showToast(this, "分享");
                break;
        }

    }


}
