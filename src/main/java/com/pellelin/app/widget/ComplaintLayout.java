/*
 * Shows a fixed set of complaint reasons as a grid with two clickable text cells per row.
 * buildItems, run by both constructors, first makes one ComplaintItem per reason. It then builds
 * items.size()/2 rows and tags each cell with its index, so the tag lines up with both items and
 * complaints. Each cell gets a size span, white background and padding.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.config.TextSizeConfig;

import java.util.ArrayList;
import java.util.List;

public class ComplaintLayout extends LinearLayout {
    /**
     * The order here fixes each reason's tag and grid position.
     */
    String[] complaints = {"车源已售", "价格不符", "车况不符", "车辆信息不符", "服务态度差", "其他"};
    List<ComplaintItem> items = new ArrayList<ComplaintItem>();
    
    public ComplaintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildItems(context);
    }
    
    public ComplaintLayout(Context context) {
        super(context);
        buildItems(context);
    }
    
    private void buildItems(Context context){
        for (String name : complaints) {
            ComplaintItem item = new ComplaintItem(this, name);
            items.add(item);
        } 
        // Each row holds two cells, so six reasons give three rows; with an odd count, the last
        // reason would get no cell.
        for(int i=0; i<items.size()/2; i++){
            LinearLayout llytRow = new LinearLayout(context);
            llytRow.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
            rowParam.setMargins(0, (int)getResources().getDimension(R.dimen.md_layout_margin_top), 0, 0);
            
            TextView txtFirst = new TextView(context);   
            txtFirst.setTag(i*2);
            TextView txtSecond = new TextView(context);
            txtSecond.setTag(i*2+1);
            
            SpannableString ssFirst = new SpannableString(items.get(i*2).getName());
            SpannableString ssSecond = new SpannableString(complaints[i*2+1]);            
            // The span end is byte length divided by three, which under UTF-8 equals the character
            // count for these labels: 车源已售 is 12 bytes, so the span covers its 4 characters.
            ssFirst.setSpan(new AbsoluteSizeSpan((int)TextSizeConfig.itemTextSize), 0, complaints[i*2].getBytes().length/3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssSecond.setSpan(new AbsoluteSizeSpan((int)TextSizeConfig.itemTextSize), 0, complaints[i*2+1].getBytes().length/3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            txtFirst.setText(ssFirst);
            txtSecond.setText(ssSecond);
            styleTextView(txtFirst);
            styleTextView(txtSecond);
            txtFirst.setOnClickListener(new ComplaintClickListener(this));
            txtSecond.setOnClickListener(new ComplaintClickListener(this));
            
            // One parameter object serves both cells, so each gets the same left margin and equal
            // weight.
            LayoutParams textParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
            textParam.setMargins((int)getResources().getDimension(R.dimen.md_layout_margin_left), 0, 0, 0);
            llytRow.addView(txtFirst, textParam);
            llytRow.addView(txtSecond, textParam);
            
            this.setOrientation(LinearLayout.VERTICAL);
            this.addView(llytRow, rowParam);
        }
    }
    
    private void styleTextView (TextView  txt){
        txt.setGravity(Gravity.CENTER);
        // Opaque white background behind each cell.
        txt.setBackgroundColor(Color.parseColor("#ffffffff"));
        int padding = (int)getResources().getDimension(R.dimen.md_base_text_padding);
        txt.setPadding(padding, padding, padding, padding);
    }
    
    /**
     * Replaces the list without touching the cells already built.
     */
    public void setItems(List<ComplaintItem> items) {
        this.items = items;
    }
}
