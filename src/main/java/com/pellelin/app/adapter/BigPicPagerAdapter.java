/*
 * Pages a list of big pictures for a ViewPager. instantiateItem inflates one page per position,
 * sets its description and starts an image load whose BigPicLoadingListener toggles that page's
 * progress bar and info layout. Each page's key object is the page View itself, so
 * isViewFromObject compares by identity and destroyItem removes that same view. setPrimaryItem
 * tracks the page in front and resets the zoom of the previous page when the position changes.
 */
package com.pellelin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.BigPicBean;
import com.pellelin.app.scaleimageview.ScaleView;
import com.pellelin.app.util.ImageLoaderUtils;

import java.util.List;

/**
 * 
 * BigPicPagerAdapter
 * 
 * 大图展示
 */
@SuppressLint("InflateParams")
public final class BigPicPagerAdapter extends PagerAdapter
{
    /** 当前展示的View */
    private View currentView;
    
    /** 大图数据List */
    private List<BigPicBean> data;
    
    /** 布局Inflater */
    private LayoutInflater inflater;
    
    /**
     * viewPage位置发生变化
     */
    private int currentPosition = -1;
    
    /**
     * 构造函数
     * 
     * @param data
     *            大图list
     * @param context
     *            上下文环境
     */
    public BigPicPagerAdapter(List<BigPicBean> data, Context context)
    {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        // A null list gives an empty pager. instantiateItem reads data without a check and relies
        // on the pager asking only for positions below this count.
        return data != null ? data.size() : 0;
    }
    
    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // instantiateItem returns the page view as its key, so identity comparison is enough.
        return arg0 == arg1;
    }
    
    @Override
    public void destroyItem(ViewGroup container,int position,Object object)
    {
        container.removeView((View) object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        BigPicBean bigPic = data.get(position);
        
        // Inflated with no parent; the view is attached by addView below.
        View view = inflater.inflate(R.layout.item_viewpager_damge_big_pic,null);
        
        RelativeLayout infoLayout = (RelativeLayout)view.findViewById(R.id.main_page);
        
        ScaleView imgBigPic = (ScaleView)view.findViewById(R.id.img_big_pic);
        
        TextView txtPicDescription = (TextView)view.findViewById(R.id.txt_pic_description);
        
        // A null description shows as empty text.
        if(bigPic.getSecond() != null)
        {
            txtPicDescription.setText(bigPic.getSecond());
        }else
        {
            txtPicDescription.setText("");
        }
        
        // 初始化进度条
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.load_page);
        // 加载图片
        ImageLoaderUtils.displayWithListener(bigPic.getFirst(),
                imgBigPic,
                ImageLoaderUtils.buildOptions(R.color.black,
                        R.color.black,
                        R.color.black),
                new BigPicLoadingListener(this,progressBar,infoLayout));
        
        // The page must be added to the container here. The returned view is the key later passed
        // to destroyItem and setPrimaryItem.
        container.addView(view);
        return view;
    }
    
    /**
     * viewpage position被选中时候触发
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) 
    {  
        // The pager can report the same primary item many times, so the reset runs only when the
        // position changes. The old page's ScaleView is reset before currentView is replaced. For
        // example, moving from page 2 to page 3 resets page 2. On the first call currentView is
        // null, so nothing is reset.
        if (currentView != null && position!=currentPosition) 
        {  
            ((ScaleView)currentView.findViewById(R.id.img_big_pic)).reset();
        }  
        // Starting at -1 makes the first reported position always count as a change.
        currentPosition = position;
        currentView = (View) object;  
    }  
}
