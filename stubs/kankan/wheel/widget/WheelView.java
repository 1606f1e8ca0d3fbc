// Stand-in for the kankan wheel widget (Android Wheel), a picker library that no registry serves here; a small working picker.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A column of visibleItems rows with the current item in the middle (on the centre drawable).
 * Tapping a row makes its item the current one.
 */
public class WheelView extends LinearLayout {
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private Drawable centerDrawable;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setCenterDrawable(Drawable drawable) {
		this.centerDrawable = drawable;
		rebuild();
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		rebuild();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	/** Shows the adapter's items from the first one. */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		this.currentItem = 0;
		rebuild();
	}

	public ArrayWheelAdapter<?> getViewAdapter() {
		return adapter;
	}

	/** Index outside the items: ignored. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		currentItem = index;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			final int index = i;
			boolean selected = index == currentItem;
			TextView row = adapter.getItem(index, selected);
			if (selected && centerDrawable != null) {
				row.setBackgroundDrawable(centerDrawable);
			}
			if (index >= 0 && index < adapter.getItemsCount()) {
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setCurrentItem(index);
					}
				});
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
