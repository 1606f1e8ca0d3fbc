/*
 * Shows a full-screen image pager for pictures passed in the Intent. onCreate turns the "img_list"
 * extra into BigPicBean items, each a path plus an optional "part:desc" caption, and shows the
 * total count. It then takes a part key from the file name of the picture at the "index" extra,
 * shows that key's label from partNameMap, and opens the pager at that index. Page changes go to a
 * listener created with this activity; back and share clicks come to onClick.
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

public class HistoryDamgeBigPicActivity extends AppActivity implements View.OnClickListener {

    TextView currentIndexView;
    private TextView totalCountView;
    TextView descView;
    private ViewPager picPager;
    private RelativeLayout backButton;
    private BigPicPagerAdapter picAdapter;
    private ImageView shareButton;
    String picName;

    /**
     * 图片数据
     */
    List<BigPicBean> picList;

    /**
     * 部位数据
     */
    private String[][] partNameTable = new String[][]{
            {"车辆正前方", "front"}, {"左前45度", "left_front_45"}, {"左侧前排", "left_front"},
            {"dash_board", "车辆仪表台"}, {"左侧后排", "left_back"}, {"右侧后排", "right_back"},
            {"车内后排", "inner_back"}, {"后备箱", "trunk"}, {"正后方", "back"},
            {"右后方45度角", "right_back_45"}, {"发动机舱", "engine_case"}, {"车辆铭牌", "vehicle_nameplate"},
            {"左前45度", "index"}, {"车辆仪表台", "dash_board"}
    };

    /**
     * 构建好的部位数据
     */
    HashMap<String, String> partNameMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damge_big_pic);
        removeTitleView();
        // Builds a key-to-label map with the second column as key, so "left_back" maps to its
        // first-column label; when a key repeats, HashMap.put keeps the later row's value.
        for (String[] temp : partNameTable) {
            partNameMap.put(temp[1], temp[0]);
        }
        backButton = (RelativeLayout) findViewById(R.id.btn_back);
        currentIndexView = (TextView) findViewById(R.id.txt_pic_current);
        totalCountView = (TextView) findViewById(R.id.txt_pic_total);
        picPager = (HackyViewPager) findViewById(R.id.vp_big_pic);
        picPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.item_viewpager_margin));
        shareButton = (ImageView) findViewById(R.id.image_share);
        descView = (TextView) findViewById(R.id.desc_car);

        disableSwipeBack();
        /**
         * 设置监听器
         */
        picPager.setOnPageChangeListener(pageChangeListener);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        /**
         * 获取传过来的参数
         */
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; it must be a valid position in img_list,
        // because get(index) below throws otherwise.
        int index = intent.getIntExtra("index", 0);

        /**
         *  获取传过来的list,并转化成这里使用的list
         */
        List<CheckDetailItemIosBean> checkPicList = (List<CheckDetailItemIosBean>) intent.getSerializableExtra("img_list");

        // One BigPicBean per input item, in the same order, so pager positions match the caller's
        // index.
        picList = new ArrayList<BigPicBean>();
        for (CheckDetailItemIosBean bean : checkPicList) {
            BigPicBean temp = new BigPicBean();
            temp.setFirst(bean.getPath());
            // The caption is set as "partName:descs" only when both are present; otherwise second
            // is left unset.
            if (bean.getPartName() != null && bean.getDescs() != null) {
                temp.setSecond(bean.getPartName() + ":" + bean.getDescs());
            }
            picList.add(temp);
        }

        /**
         * 切割图片链接以生成部位名
         */
        String tempUrl = checkPicList.get(index).getPath();

        if (tempUrl != null) {
            // The file name without its extension is the part key, e.g. ".../left_front.jpg" gives
            // "left_front". A name without "." is used whole.
            String[] nameArray = tempUrl.split("/");
            // split drops trailing empty strings, so a path ending in "/" yields the segment
            // before it.
            String imgName = nameArray[nameArray.length - 1];
            // indexOf finds the first dot, so "left_front.small.jpg" also gives "left_front".
            int dotIndex = imgName.indexOf(".");
            picName = dotIndex >= 0 ? imgName.substring(0, dotIndex) : imgName;
        }
        // Only the total is written here; currentIndexView is not set in onCreate.
        totalCountView.setText(String.valueOf(picList.size()));
        // HashMap.get returns null when picName was never set (null path) or is not a key, and the
        // label comes only from the starting picture.
        descView.setText(partNameMap.get(picName));
        picAdapter = new BigPicPagerAdapter(picList, this);
        picPager.setAdapter(picAdapter);
        // Called after setAdapter, because a ViewPager has no pages to select before an adapter is
        // set.
        picPager.setCurrentItem(index);
    }

    /**
     * A field initializer, so it runs at construction and is non-null when onCreate registers it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new BigPicPageChangeListener(this);

    @Override
    public void onClick(View v) {
        // Both the back area and the share image use this activity as their listener, so the view
        // id picks the action.
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.image_share:
                AppUtil.showToast(this, "分享");
                break;
        }
    }
}
