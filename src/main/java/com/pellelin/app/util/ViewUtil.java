/*
 * Looks up a child view by id and caches it in a SparseArray stored as the parent's tag, so repeat
 * lookups skip findViewById. The parent's tag must be unset or already such an array, otherwise
 * the cast throws.
 */
package com.pellelin.app.util;

import android.util.SparseArray;
import android.view.View;

public final class ViewUtil {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View view, int viewId) {
		SparseArray<View> viewArray = (SparseArray<View>) view.getTag();
		if (viewArray == null) {
			viewArray = new SparseArray<View>();
			view.setTag(viewArray);
		}
		T t = (T) viewArray.get(viewId);
		if (t == null) {
			t = (T) view.findViewById(viewId);
			viewArray.put(viewId, t);
		}
		return t;
	}
}
