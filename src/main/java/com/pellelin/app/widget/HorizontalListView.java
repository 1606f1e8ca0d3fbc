package com.pellelin.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表：子项从左到右排列，可拖动、快速滑动，点击子项回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;

	private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

	private Scroller scroller;

	private GestureDetector gestureDetector;

	/** 当前横向滚动距离 */
	private int currentX;

	/** 最大滚动距离 */
	private int maxX;

	/** 第一个可见子项在适配器中的位置 */
	private int firstPosition;

	private boolean dataChanged;

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				currentX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						int position = firstPosition + i;
						performItemClick(child, position, adapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** 数据变化：下次布局时重新生成子项 */
	void handleDataChanged() {
		dataChanged = true;
	}

	/** 回到起点并清空子项 */
	void reset() {
		currentX = 0;
		maxX = 0;
		firstPosition = 0;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
	}

	private View obtainChild(int position) {
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, -1, params, true);
		int heightSpec = getHeight() > 0 ? MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
		return child;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 高度不固定时取第一个子项的高度
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
				&& adapter.getCount() > 0) {
			View first = adapter.getView(0, null, this);
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			setMeasuredDimension(getMeasuredWidth(), resolveSize(first.getMeasuredHeight(), heightMeasureSpec));
		}
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			currentX = scroller.getCurrX();
		}
		removeAllViewsInLayout();
		// 先量出总宽度，确定可滚动范围
		int width = getWidth();
		int[] widths = new int[adapter.getCount()];
		int total = 0;
		for (int i = 0; i < widths.length; i++) {
			View child = obtainChild(i);
			widths[i] = child.getMeasuredWidth();
			total += widths[i];
		}
		removeAllViewsInLayout();
		maxX = Math.max(0, total - width);
		if (currentX < 0) {
			currentX = 0;
			scroller.forceFinished(true);
		} else if (currentX > maxX) {
			currentX = maxX;
			scroller.forceFinished(true);
		}
		// 只放入可见的子项
		int x = 0;
		firstPosition = -1;
		for (int i = 0; i < widths.length; i++) {
			int childLeft = x - currentX;
			x += widths[i];
			if (childLeft + widths[i] <= 0) {
				continue;
			}
			if (childLeft >= width) {
				break;
			}
			if (firstPosition < 0) {
				firstPosition = i;
			}
			View child = obtainChild(i);
			child.layout(childLeft, 0, childLeft + widths[i], child.getMeasuredHeight());
		}
		if (firstPosition < 0) {
			firstPosition = 0;
		}
		if (!scroller.isFinished()) {
			post(new HorizontalListViewLayoutRunnable(this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}
}
