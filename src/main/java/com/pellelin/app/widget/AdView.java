/*
 * Shows a horizontally paged banner of image URLs, with optional indicator dots and a background
 * auto-scroll thread. The constructor inflates the pager layout, sizes its height from the screen
 * and attaches touch handling. setImages then installs the adapter, jumps to a large start
 * position and builds the dots, so setEnableDots and setEnableLogoFlag must come before it to take
 * effect. onPageSelected maps each pager position back to an image index with modulo.
 * startAutoScroll and stopAutoScroll manage one worker thread through the task's running flag and
 * interrupt, and scrollMode lets setImages turn auto-scrolling off for a single image.
 */
package com.pellelin.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class AdView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Where the current gesture started; each later move is compared against this point.
     */
    private float touchDownX, touchDownY;

    /**
     * 水平方向滑动时，禁止父View拦截touch事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            touchDownY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Only a move with more horizontal than vertical travel blocks the parent: 30 px
            // across and 10 px down blocks it, while 10 across and 30 down does not.
            if (Math.abs(event.getX() - touchDownX) > Math.abs(event.getY() - touchDownY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    OnAdItemClickListener childClickListener;
    private OnAdScrollListener pageSelectListener;
    public CustomViewPager viewPager;
    public LinearLayout dotsContainer;
    private Context context;
    Handler handler = new Handler(new AdMessageHandler(this));
    /**
     * Banner height as a fraction of the first value from AppUtil.getScreenSize: with 1080 there
     * and 0.5 here, the banner is 540 px tall.
     */
    private double ratio = 0.5;
    private Thread scrollThread;
    private AdAutoScrollTask autoScrollTask;
    private int[] screenSize;
    List<String> images = new ArrayList<String>();
    /**
     * A raw pager position, not an image index; images holds the list last passed to setImages.
     */
    int currentPosition = 0;
    /** 是否显示图片上的小圆点*/
    private boolean enableDots = true;
    /**
     * 0=manual,-1=auto default=-1
     * */
    private int scrollMode = -1;
    
    /**
     * Given to the adapter only when setImages runs, so change it before that call.
     */
    private boolean enableLogoFlag = false;
    
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast requires an Activity context; any other context fails here with
        // ClassCastException.
        screenSize = AppUtil.getScreenSize((Activity) context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_ads, this, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Sizes the layout before it is added, with the same formula as parentHeightSet.
        params.height = (int) (screenSize[0] * ratio);
        viewPager = (CustomViewPager) view.findViewById(R.id.vp_ad);
        dotsContainer = (LinearLayout) view.findViewById(R.id.ly_ad);

        addView(view);
        OnTouchListener touchListener = new AdTouchListener(this);
        viewPager.setOnTouchListener(touchListener);
    }

    View.OnClickListener clickListener = new AdClickListener(this);

    public AdView(Context context) {
        this(context, null);
    }

    public final void setRatio(double ratio) {
        this.ratio = ratio; 
        parentHeightSet();
    }

    private void parentHeightSet() {
        // Child 0 is the layout the constructor added; its height is recomputed from the new
        // ratio.
        View parent = getChildAt(0); 
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = (int) (screenSize[0] * ratio);
    }

    public final void setImages(List<String> list) {
        // A null or empty list leaves the current pages, dots and scroll mode untouched.
        if (list==null||list.size()<=0) return;
        // Re-enables the paging that clear turns off.
        this.viewPager.setCanScroll(true);
        this.images = list;
        AdPagerAdapter adapter = new AdPagerAdapter(this, list, context, this.enableLogoFlag);
        viewPager.setAdapter(adapter);
        // Starting at size*500 puts the pager on image 0 (position % size is 0) with many
        // positions on either side; 3 images start at 1500, and onPageSelected reduces positions
        // with the same modulo.
        int startNum = list.size()*500;
        currentPosition = startNum;
        viewPager.setCurrentItem(startNum, false);
        viewPager.setOnPageChangeListener(this);
        
        if (enableDots) {
            initDots(dotsContainer, context, list);
        }
        
        // 单张广告时不自动滚动
        if (list.size() <= 1) {
            // Manual mode is set only when a task already exists, after which startAutoScroll
            // returns early; with no task yet, scrollMode keeps its value.
            if (autoScrollTask != null) {
                this.scrollMode = 0;
                autoScrollTask.running = false;
            }
        }
        else {
            // More than one image puts the view back in auto mode, undoing a manual mode left by
            // an earlier single-image list.
            this.scrollMode = -1;
        }
    }

    private void initDots(LinearLayout linearLayout, Context context, List<String> list) {
        // Old dots are removed first, so repeated setImages calls do not pile them up.
        linearLayout.removeAllViews();
        //如果只有一张图片则不显示小圆点
        if(list.size() <=1){
            return;
        }
        ImageView imageView;
        for (int i = 0; i < list.size(); i++) {
            imageView = new ImageView(context);
            LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(AppUtil
                    .dp2px(context, 5), AppUtil.dp2px(context, 5)));
            // Dots are 5 dp squares with 5 px side margins; the first gets the drawable that
            // onPageSelected uses for the current page.
            ip.leftMargin = 5;
            ip.rightMargin = 5;
            if (i == 0) {
                imageView.setImageResource(R.drawable.chunbai);
            }
            else {
                imageView.setImageResource(R.drawable.touming);
            }
            linearLayout.addView(imageView, i, ip);
        }
    }

    /**
     * Empties the dots and pager pages and blocks scrolling until the next setImages.
     */
    public final void clear() {
        if (dotsContainer != null)
            dotsContainer.removeAllViews();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setCanScroll(false);
        }
    }

    public final void startAutoScroll() {
        if (this.scrollMode == 0) { //如果为手动模式则不执行
            return;
        }
        // A live worker is stopped by clearing its flag and interrupting it before the new one
        // starts, so repeated calls replace the thread rather than add one.
        if (autoScrollTask != null && scrollThread != null && scrollThread.isAlive()) {
            autoScrollTask.running = false;
            this.scrollThread.interrupt();
        }

        autoScrollTask = new AdAutoScrollTask(this);
        scrollThread = new Thread(autoScrollTask);
        scrollThread.start();
    }
    
    /**
     * The task and thread references are kept; the next startAutoScroll creates fresh ones.
     */
    public final void stopAutoScroll() {
        if (autoScrollTask != null)
            autoScrollTask.running = false; 
        if (this.scrollThread != null)
            this.scrollThread.interrupt(); 
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        currentPosition = arg0;
        int lastPosition;
        if (images.size() > 1) {
            if (enableDots) {
                for (int i = 0; i < images.size(); i++) {
                    ImageView iv = (ImageView) this.dotsContainer.getChildAt(i);
                    if (iv != null) {
                        lastPosition = (arg0) % images.size();
                        if (i != lastPosition)
                            iv.setImageResource(R.drawable.touming);
                        else
                            iv.setImageResource(R.drawable.chunbai);
                    }
                }
            }
            if (this.pageSelectListener != null)
                this.pageSelectListener.onPageScrolled(arg0 % images.size());
        }
    }
    
    public void setOnChildClickListener(OnAdItemClickListener listener) {
        this.childClickListener = listener;
    }
    
    public void setPageSelectListener(OnAdScrollListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }
    
    /**
     * Read by setImages and onPageSelected, so set it before setImages for dots to be built.
     */
    public void setEnableDots(boolean enableDots) {
        this.enableDots = enableDots;
    }
    
    public void setEnableLogoFlag(boolean enableLogoFlag) {
        this.enableLogoFlag = enableLogoFlag;
    }
}
