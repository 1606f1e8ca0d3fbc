/*
 * Draws an index bar of labels spaced evenly down its height and reports the label under the
 * finger. onDraw splits the height into one slot per entry and highlights selectedIndex.
 * dispatchTouchEvent maps the touch Y to a slot and notifies the listener and the optional hint
 * TextView only when the slot changes; release clears the selection. The labels live in a static
 * array, so setData affects every SideBar.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.List;

public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Static, so it is shared by all instances. Until setData is called it is null, and drawing
     * and selection are skipped.
     */
    public static String[] letters = null;

    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        hintView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (letters != null && letters.length > 0) {
            // Integer division: 26 labels on a 520 px bar give 20 px per slot, and any remainder
            // is left blank at the bottom.
            int singleHeight = height / letters.length;

            for (int i = 0; i < letters.length; i++) {
                paint.setColor(getResources().getColor(R.color.text_color_6));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(getResources().getDimension(R.dimen.side_text_size));
                if (i == selectedIndex) {
                    paint.setColor(getResources().getColor(R.color.text_color_9));
                    paint.setFakeBoldText(true);
                }
                float xPos = width / 2 - paint.measureText(letters[i]) / 2;
                // The text baseline sits at the bottom of slot i: y 20 for slot 0 and y 40 for
                // slot 1 in the example above.
                float yPos = singleHeight * i + singleHeight;
                // This one literal label is drawn as "#", centred by the width of "#", while the
                // listener and hint still receive the full label.
                if(letters[i].equals("热门品牌")){
                    xPos = width / 2 - paint.measureText("#") / 2;
                    canvas.drawText("#", xPos, yPos, paint);
                }else{
                    canvas.drawText(letters[i], xPos, yPos, paint);
                }
                // reset clears color, size and fake bold, so the next entry starts from defaults
                // and only the selected one stays highlighted.
                paint.reset();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        if (letters != null) {
            // Example: y 250 on a 520 px bar with 26 labels gives 250 / 520 * 26 = 12.5, truncated
            // to 12. Touches past the bottom yield an index of at least the label count, which the
            // check below ignores.
            final int index = (int) (y / getHeight() * letters.length);

            switch (action) {
            case MotionEvent.ACTION_UP:
                // Release clears the background, the selection and the hint; every other action
                // falls to the default branch.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null)
                    hintView.setVisibility(View.INVISIBLE);
                break;

            default:
                // Notifies only when the slot changes, so moving within one slot fires once.
                if (oldSelectedIndex != index && index >= 0 && index < letters.length) {
                    if (listener != null) {
                        if (letters[index] != null) {
                            listener.onTouchingLetterChanged(letters[index]);
                        }
                    }
                    if (hintView != null) {
                        hintView.setText(letters[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    selectedIndex = index;
                    invalidate();
                }
                break;
            }
        }
        // Returns true for every event, so the bar keeps the whole gesture even when no labels are
        // set.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list into a new shared array; a null list throws NullPointerException. No redraw
     * is requested here, so the new labels appear on the next draw.
     */
    public void setData(List<String> elements) {
        letters = new String[elements.size()];
        elements.toArray(letters);
    }
}
