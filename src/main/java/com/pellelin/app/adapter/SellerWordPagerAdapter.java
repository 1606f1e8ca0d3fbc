/*
 * Feeds a ViewPager with one page per seller review: each page is inflated and filled in
 * instantiateItem, added to the container and returned as its own key, and destroyItem removes
 * that same view. The given context must be an Activity, since it is cast for the inflater, screen
 * width and launching details.
 */
package com.pellelin.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.SellUserWordBean;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * 卖家口碑的轮播
 *
 */
public final class SellerWordPagerAdapter extends PagerAdapter  {

    Activity activity;

    List<SellUserWordBean> words;

    public SellerWordPagerAdapter(Context context,List<SellUserWordBean> words) {
        this.activity = (Activity) context;
        this.words = words;
    }

    @Override
    public final int getCount() {
        return words.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so identity comparison is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        View itemView = activity.getLayoutInflater().inflate(R.layout.carsell_userword, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.userwods_img);
        int maxWidth = AppUtil.getScreenWidth(activity);
        // The review image is limited to half the screen width.
        imageView.setMaxWidth(maxWidth / 2);
        TextView textView = (TextView) itemView.findViewById(R.id.userwods_tv);
        TextView textView_UserName = (TextView) itemView.findViewById(R.id.user_name);
        // Without a picture URL the image view keeps whatever its layout provides.
        if (words.get(position).getInfoPicture() != null) {
            ImageLoaderUtils.display(words.get(position).getInfoPicture(), imageView);
        }
        textView.setText(words.get(position).getInfoContent().toString());
        // The reviewer name is shown after a dash prefix "——".
        textView_UserName.setText("——" + words.get(position).getInfoName().toString());
        container.addView(itemView);
        //点击跳转到卖家口碑的详情页面
        itemView.setOnClickListener(new SellerWordClickListener(this,position));
        return itemView;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    
}
