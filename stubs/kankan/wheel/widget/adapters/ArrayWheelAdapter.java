// Stand-in for the kankan wheel widget (Android Wheel), a picker library that no registry serves here; a small working picker.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** The items of a WheelView and how their rows look. */
public class ArrayWheelAdapter<T> {
	private final Context context;
	private final T[] items;
	private int textColor = 0xFF585858;
	private int selectedTextColor = 0xFF000000;
	private int textSize = 24;
	private boolean textBold = true;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

	/** In sp. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setTextBold(boolean textBold) {
		this.textBold = textBold;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The text of an item, or null for an index outside the array. */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		return item == null ? "" : item.toString();
	}

	/** A row of the wheel for the item at index (empty outside the array). */
	public TextView getItem(int index, boolean selected) {
		TextView row = new TextView(context);
		CharSequence text = getItemText(index);
		row.setText(text == null ? "" : text);
		row.setGravity(Gravity.CENTER);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		row.setTextColor(selected ? selectedTextColor : textColor);
		row.setTypeface(textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		return row;
	}
}
