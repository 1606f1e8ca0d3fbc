/*
 * Shows a price evaluation chart with three condition buttons, a price info panel that slides, and
 * a triangle marker under the selected button. The constructor inflates the layout and sizes the
 * chart image. The first onLayout works out the three button centres, and moveTriangle and
 * showEvaluation place the marker from them. showEvaluation stores the prices and the selection,
 * slides the info panel by the price's share of the low-to-high range, and animates the marker
 * from its current button to the new one. The context must be an Activity, because it is cast to
 * one to read the screen width.
 */
package com.pellelin.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

public class EvaluationChartView extends LinearLayout {
    private final int minValue = 1000;
    private final int maxValue = 8400;
    private final int midValue = 800;
    Context context = null;
    private View contentView = null;
    private int screenWidth;
    private int leftOffset;
    private boolean initialized = false;
    Button commonButton;
    Button goodButton;
    Button veryGoodButton;
    private double currentPrice;
    private double lowPrice;
    private double highPrice;
    ImageView triangle;
    private ImageView chartImage;
    private TextView lowestPriceText;
    private TextView averagePriceText;
    private TextView highestPriceText;
    private LinearLayout infoLayout;
    private ImageView bigDot;
    private TextView secondHandAmountText;
    private int itemWidth;
    private int[] triangleOffsets = new int [3];
    int selectedIndex;
    private int currentIndex;
    private int triangleHalfWidth;
    EvaluationListener buttonsClickListener = null;

    public EvaluationChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root and attach set to true puts the layout inside this view
        // and returns the root, so contentView is this view and findViewById searches the inflated
        // children.
        contentView = inflater.inflate(R.layout.evaluation_chart_view, this, true);
        
        screenWidth = AppUtil.getScreenWidth((Activity)this.context);
        LogUtil.info("ScreenW", screenWidth+"");
        chartImage = (ImageView) contentView.findViewById(R.id.imageView1);
        Bitmap bitmapOriginal = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.quxiantu);
        int width = this.context.getResources().getDisplayMetrics().widthPixels;
        // Only the decoded bitmap's size is used here: the chart is scaled to the full display
        // width and keeps its aspect ratio, so a 720 by 300 bitmap on a 1080 pixel display gives
        // scale 1.5 and height 450.
        float scale = (float) this.context.getResources().getDisplayMetrics().widthPixels
                / (float) bitmapOriginal.getWidth();
        int height = (int) (bitmapOriginal.getHeight() * scale);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        chartImage.setLayoutParams(lp);

        commonButton = (Button) contentView.findViewById(R.id.btn_common);
        commonButton.setOnClickListener(buttonClickListener);

        goodButton = (Button) contentView.findViewById(R.id.btn_good);
        goodButton.setOnClickListener(buttonClickListener);

        veryGoodButton = (Button) contentView.findViewById(R.id.btn_very_good);
        veryGoodButton.setOnClickListener(buttonClickListener);
        // 文字提示
        lowestPriceText = (TextView) contentView.findViewById(R.id.tv_lowest_price);
        averagePriceText = (TextView) contentView.findViewById(R.id.tv_average_price);
        highestPriceText = (TextView) contentView.findViewById(R.id.tv_highest_price);
        infoLayout = (LinearLayout) contentView.findViewById(R.id.ll_evaluation_info);
        bigDot = (ImageView) contentView.findViewById(R.id.iv_big_dot);
        secondHandAmountText = (TextView) contentView.findViewById(R.id.tv_second_hand_amount);
        triangle = (ImageView) contentView.findViewById(R.id.triangle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor assigns it to the three buttons.
     */
    View.OnClickListener buttonClickListener = new ChartButtonClickListener(this);
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs only on the first layout, once contentView has a width, and later layouts keep
        // these offsets.
        if (!initialized) {
            initialized = true;
            // The offset centres the content within the screen, and itemWidth splits it into
            // thirds. A 1080 pixel screen and content gives offset 0 and itemWidth 360, so the
            // centres are 180, 540 and 900 for indices 2, 1 and 0.
            leftOffset = (screenWidth - contentView.getWidth()) / 2;
            itemWidth = contentView.getWidth() / 3;
            // 三个按钮的中心位置，下标0在最右侧
            triangleOffsets[2] = leftOffset + itemWidth / 2;
            triangleOffsets[1] = leftOffset + itemWidth * 3 / 2;
            triangleOffsets[0] = leftOffset + itemWidth * 5 / 2;
            triangleHalfWidth = AppUtil.dp2px(context, 10);
            // Places the marker for a selection made by showEvaluation before this first layout,
            // since its animation branch is skipped until initialized is true.
            moveTriangle(selectedIndex);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setPrices(String minPrice, String avePrice, String maxPrice) {
        lowestPriceText.setText(minPrice);
        averagePriceText.setText(avePrice);
        highestPriceText.setText(maxPrice);
        secondHandAmountText.setText(avePrice);
    }

    final void resetButtonColors() {
        commonButton.setTextColor(context.getResources().getColor(R.color.text_color_9));
        goodButton.setTextColor(context.getResources().getColor(R.color.text_color_9));
        veryGoodButton.setTextColor(context.getResources().getColor(R.color.text_color_9));
    }

    /**
     * The left margin puts the point triangleHalfWidth (10dp) right of the marker's edge on the
     * button centre. The index must be 0 to 2, and every offset is zero before the first onLayout.
     * currentIndex is where the next showEvaluation animates from.
     */
    final void moveTriangle(int index) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) triangle.getLayoutParams();
        LogUtil.info("targetHalfWidth", "" + triangleHalfWidth);
        params.leftMargin = triangleOffsets[index] - triangleHalfWidth;
        triangle.setLayoutParams(params);
        currentIndex = index;
        invalidate();
       
    }

    public final void highlightButton(int index) {
        // Follows the same right-to-left order as triangleOffsets: 0 is the very good button, 1 is
        // good, and any other value, negatives included, is common.
        if (index == 0) {
            veryGoodButton.setTextColor(context.getResources().getColor(R.color.logout_color));
        } else if (index == 1) {
            goodButton.setTextColor(context.getResources().getColor(R.color.logout_color));
        } else {
            commonButton.setTextColor(context.getResources().getColor(R.color.logout_color));
        }
    }
    
    public final void showEvaluation(double lowPrice, double price, double highPrice, int index) {
        this.selectedIndex = index;
        this.currentPrice = price;
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        int actualWidth = AppUtil.getScreenWidth((Activity) context);
        LogUtil.info("ScreenWidth",""+actualWidth);
        int targetWidth = actualWidth/2 - AppUtil.dp2px((Activity) context, 25);
        LogUtil.info("halfWidth", ""+targetWidth);
        LogUtil.info("halfWidth1", (highPrice - lowPrice)+"");
        LogUtil.info("halfWidth2", (currentPrice - lowPrice)+"");
        // Example: a 1080 pixel screen at density 3 gives a target width of 540 - 75 = 465, and
        // low 10000, high 20000 and price 15000 give 0.5, so the panel slides 232 pixels. If low
        // and high are equal, the double division is NaN or infinite before the int cast.
        int offset = (int) ((targetWidth) * ((currentPrice - lowPrice) / (highPrice - lowPrice)));
        // Animates from 0 to offset over one second, and TranslationAnimatorUpdateListener
        // receives each frame together with infoLayout.
        ValueAnimator animator = ValueAnimator.ofFloat(0, offset);
        animator.setTarget(infoLayout);
        animator.setDuration(1000).start();
        animator.addUpdateListener(new TranslationAnimatorUpdateListener(this, infoLayout));
        // Shows the price in units of ten thousand with one decimal, so 152300 becomes 15.2
        // followed by 万.
        secondHandAmountText.setText(String.format("%.1f", price / 10000) + "万");
        LogUtil.info("toxDetel", triangleOffsets[index]+"");
        LogUtil.info("IsInit", initialized+"");
        if (initialized) {
            // A positive delta moves right, which fits index 0 being rightmost. Going from index 2
            // to 0 with itemWidth 360 gives (2 - 0) * 360 = 720 pixels, and fill after holds the
            // marker at the end point.
            int toxDetel = (currentIndex - index) * itemWidth;
            TranslateAnimation translateAnimation = new TranslateAnimation(0, toxDetel, 0, 0);
            translateAnimation.setDuration(500);
            translateAnimation.setFillBefore(true);
            translateAnimation.setFillAfter(true);
            triangle.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new ChartAnimationListener(this));
        }
    }

    public void setOnButtonsClickListener(EvaluationListener listener) {
        this.buttonsClickListener = listener;
    }
    
}
