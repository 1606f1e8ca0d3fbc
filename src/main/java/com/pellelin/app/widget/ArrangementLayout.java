/*
 * Lays out a grid of clickable text cells, one per label, and reports which cells are checked. The
 * constructor reads the column count from styled attributes, loads the colours and backgrounds,
 * then calls buildRows; with no labels yet this adds nothing. Cells appear once setCompItem
 * supplies labels, clears the old items and views, and rebuilds. buildRows creates one
 * ArrangementItem per label and one TextView per item, tagging each cell with its item index.
 * getSelectedLabels walks the items in label order and returns the names of those whose checked
 * flag is set.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.ArrayList;
import java.util.List;

public class ArrangementLayout extends LinearLayout {

    private Context context;
    
    /**
     * Cells per row; buildRows divides by it, so it must not be 0.
     */
    private int columns = 4;

    List<ArrangementItem> items = new ArrayList<ArrangementItem>();
    
    String[] labels;
    
    /**
     * Recomputed by every buildRows, so a value from setRowsNum lasts only until the next build.
     */
    private int rows;
    
    int remainder;
    
    
    int selectedBackground;
    private int itemBackground;
    int textColor;
    int accentColor;

    public ArrangementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.arrangement);
        // A column count of 0 stops construction with a RuntimeException naming the XML position.
        columns = ta.getInt(1, columns);
        if (columns == 0) {
            throw new RuntimeException(ta.getPositionDescription()
                    + ": You must supply a columnsNum attribute not 0.");
        }

        Resources r = context.getResources();
        textColor = r.getColor(R.color.text_color_9);
        itemBackground = R.drawable.bg_customization_item;
        selectedBackground = R.drawable.bg_customization_item_select;
        accentColor = r.getColor(R.color.theme_orange);
        buildRows(context);

        // Recycled only after buildRows, once nothing more is read from the array.
        ta.recycle();
    }
    
    private void buildRows(Context context){
        // An item's index is its label's position.
        if(this.labels!=null){
            for(int i= 0; i<this.labels.length; i++){
                this.items.add(new ArrangementItem(this, labels[i], i));
            }
        }
        // Full rows come first, then one row for the remainder: 10 labels in 4 columns give 2
        // rows of 4 and a row of 2.
        this.rows = (int) Math.floor(this.items.size() / this.columns);
        this.remainder = this.items.size() % this.columns;
        
        int needBuildCount = this.remainder;

        // The extra pass runs only when remainder is non-zero; 8 labels in 4 columns give exactly
        // 2 rows.
        for(int i = 0; i<this.rows + (needBuildCount > 0 ? 1 : 0); i++){
            
            LinearLayout llytRow = new LinearLayout(context);
            llytRow.setOrientation(LinearLayout.HORIZONTAL);
            // A shorter last row keeps the columns' width.
            llytRow.setWeightSum(this.columns);
            LayoutParams rowParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
            rowParam.setMargins(0, (int)getResources().getDimension(R.dimen.md_layout_margin_top), 0, 0);
                        
            // Full rows get columns cells, and the extra row gets remainder cells.
            for(int j = 0; j < (i < this.rows ? this.columns : needBuildCount); j ++){
                TextView txtItem = new TextView(context);
                // The tag i*columns+j is the item's index in both items and labels; row 1, column
                // 2 with 4 columns is index 6.
                txtItem.setTag(this.columns * i + j);
                
                SpannableString ss = new SpannableString(items.get(this.columns * i + j).getName());
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getResources().
                        getDimensionPixelSize(R.dimen.text_size14));
                // The span ends at the label's byte length divided by three. Under UTF-8 this
                // equals the character count when every character takes three bytes, as common
                // Chinese characters do, so a 4-character, 12-byte label is covered whole.
                ss.setSpan(absoluteSizeSpan, 0, labels[(this.columns * i + j)].getBytes().length/3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                
                txtItem.setText(ss); 
                txtItem.setGravity(Gravity.CENTER);
                txtItem.setBackgroundResource(itemBackground);
                txtItem.setTextColor(textColor);
                int padding = (int)getResources().getDimension(R.dimen.md_base_text_padding);
                txtItem.setPadding(padding, padding, padding, padding);
                txtItem.setOnClickListener(new ArrangementClickListener(this));
                
                LayoutParams textParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
                // Every cell after the first in a row gets a left margin, so the first cell stays
                // flush with the row edge.
                if(j>0) textParam.setMargins((int)getResources().getDimension(R.dimen.md_layout_margin_left), 0, 0, 0);
                llytRow.addView(txtItem, textParam);
            }
            
            this.setOrientation(LinearLayout.VERTICAL);
            this.addView(llytRow, rowParam);
        }
    }

    public void setRowsNum(int rows) {
        this.rows = rows;
    }

    /**
     * Used by the next buildRows, which only setCompItem triggers; existing rows keep their
     * layout.
     */
    public void setColumnsNum(int columns) {
        this.columns = columns;
    }
    
    /**
     * Returns an empty array when nothing is checked.
     */
    public final String[] getSelectedLabels() {
        List<String> slbLabels = new ArrayList<String>();
        for(ArrangementItem item : this.items){
            if(item.checked)
                slbLabels.add(item.getName());
        }
        return slbLabels.toArray(new String[slbLabels.size()]);
    }
    
    /**
     * Replaces the list without rebuilding the cells; setCompItem clears whatever list is held
     * here.
     */
    public void setItems(List<ArrangementItem> items) {
        this.items = items;
    }
    
    public void setCompItem(String[] labels){
        this.labels = labels;
        // The new labels replace the items and rows that were shown.
        this.items.clear();
        removeAllViews();
        buildRows(context);
    }
}
