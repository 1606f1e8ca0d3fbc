/*
 * ListView that reads swipe settings from XML, hands them to a SwipeTouchListener it creates, and
 * installs that listener for both touches and scrolling. Its onInterceptTouchEvent runs a
 * three-state gesture machine (close, choice, open), driven by the distance moved since the last
 * reference point, and this decides whether the list keeps an event. Row front and back views are
 * found by resource ids taken from attributes or, failing that, from fixed identifier names. Of
 * the callback hooks, only onSwipeAction passes anything to the BaseIndexListener.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pellelin.app.R;

public class SwipeListView extends ListView {
	/** Listener notified of swipe actions */
	private BaseIndexListener swipeListener;
	/** Current touch state */
	private int swipeState = 0;

	/**
	 * Created in initAttributes, which both constructors call, so it exists before setAdapter or
	 * any setter uses it.
	 */
	SwipeTouchListener swipeTouchListener;
	/** Position of the last touch down or state change */
	private float downX, downY;
	/** Distance a touch may move before it counts as a scroll */
	private int touchSlop;

	/**
	 * Values of swipeState. The state is reset to SWIPE_CLOSE by a down or cancel event outside
	 * the choice state, or by resetSwipeState.
	 */
	private static final int SWIPE_CLOSE = 0;
	private static final int SWIPE_CHOICE = 1;
	private static final int SWIPE_OPEN = 2;

	/**
	 * Resource ids of each row's front and back views. Zero means not set, which triggers the
	 * lookup by name.
	 */
	int frontViewId = 0;
	int backViewId = 0;

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	/**
	 * Reads the R.styleable.SwipeListView values by index 0..9. When attrs is null, the
	 * defaults below are used.
	 */
	private void initAttributes(AttributeSet attrs) {

		// These defaults stand when attrs is null, and they match the defaults passed to the
		// TypedArray getters below.
		int swipeMode = 1;
		int swipeActionLeft = 0;
		int swipeActionRight = 0;

		float swipeOffsetLeft = 0;
		float swipeOffsetRight = 0;

		boolean swipeOpenOnLongPress = true;
		long swipeAnimationTime = 0;

		boolean swipeCloseAllItemsWhenMoveList = true;

		if (attrs != null) {
			TypedArray styled = getContext().obtainStyledAttributes(attrs,
					R.styleable.SwipeListView);
			swipeMode = styled.getInt(0, 1);
			swipeActionLeft = styled.getInt(1, 0);
			swipeActionRight = styled.getInt(2, 0);
			swipeOffsetLeft = styled.getDimension(3, 0);
			swipeOffsetRight = styled.getDimension(4, 0);
			swipeOpenOnLongPress = styled.getBoolean(5, true);
			swipeAnimationTime = styled.getInteger(6, 0);
			swipeCloseAllItemsWhenMoveList = styled.getBoolean(7, true);

			frontViewId = styled.getResourceId(8, 0);
			backViewId = styled.getResourceId(9, 0);

		}

		// If either id is missing, both are looked up by the fixed names, so a single missing id
		// still replaces both. If the lookup fails too, construction throws.
		if (frontViewId == 0 || backViewId == 0) {
			frontViewId = getContext().getResources().getIdentifier(
					"swipelist_frontview", "id",
					getContext().getPackageName());
			backViewId = getContext().getResources().getIdentifier(
					"swipelist_backview", "id",
					getContext().getPackageName());

			if (frontViewId == 0 || backViewId == 0) {
				throw new RuntimeException(
						String.format(
								"You forgot the attributes swipeFrontView or swipeBackView. You can add this attributes or use '%s' and '%s' identifiers",
								"swipelist_frontview", "swipelist_backview"));
			}
		}

		ViewConfiguration vc = ViewConfiguration.get(getContext());
		// Paging touch slop is the distance a move must exceed on either axis before
		// onInterceptTouchEvent changes state.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);

		swipeTouchListener = new SwipeTouchListener(this, frontViewId,
				backViewId);
		// A zero or negative time keeps the listener's own default duration.
		if (swipeAnimationTime > 0) {
			swipeTouchListener.setAnimationDuration(swipeAnimationTime);
		}
		swipeTouchListener.setRightOffset(swipeOffsetRight);
		// The left offset is passed as screen width minus the attribute: a 1080 px wide screen
		// with swipeOffsetLeft 200 gives 880. setOffsetLeft, by contrast, passes its value through
		// unchanged.
		swipeTouchListener.setLeftOffset(getContext().getResources()
				.getDisplayMetrics().widthPixels - swipeOffsetLeft);
		swipeTouchListener.setLeftMode(swipeActionLeft);
		swipeTouchListener.setRightMode(swipeActionRight);
		swipeTouchListener.setSwipeMode(swipeMode);
		swipeTouchListener
				.setCloseOnScroll(swipeCloseAllItemsWhenMoveList);
		swipeTouchListener.setLongClickEnabled(swipeOpenOnLongPress);
		setOnTouchListener(swipeTouchListener);
		// Scroll events go to the touch listener's own scroll listener, replacing any scroll
		// listener set on the list earlier.
		setOnScrollListener(swipeTouchListener.getScrollListener());

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// initStates runs after super.setAdapter so it sees the new adapter. adapter must not be
		// null, because an observer is registered on it.
		super.setAdapter(adapter);
		swipeTouchListener.initStates();
		adapter.registerDataSetObserver(new SwipeAdapterObserver(this));
	}

	/**
	 * Set if all item opened will be close when the user move ListView
	 */
	public void setSwipeCloseAllItemsWhenMoveList(
			boolean swipeCloseAllItemsWhenMoveList) {
		swipeTouchListener
				.setCloseOnScroll(swipeCloseAllItemsWhenMoveList);
	}

	/**
	 * Sets whether an item can be opened by a long press
	 */
	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		swipeTouchListener.setLongClickEnabled(swipeOpenOnLongPress);
	}

	/**
	 * Sets the swipe mode
	 */
	public void setSwipeMode(int swipeMode) {
		swipeTouchListener.setSwipeMode(swipeMode);
	}

	/**
	 * Sets the action on left
	 * 
	 * @param swipeActionLeft
	 *            Action on left
	 */
	public void setSwipeActionLeft(int swipeActionLeft) {
		swipeTouchListener.setLeftMode(swipeActionLeft);
	}

	/**
	 * Sets the action on right
	 * 
	 * @param swipeActionRight
	 *            Action on right
	 */
	public void setSwipeActionRight(int swipeActionRight) {
		swipeTouchListener.setRightMode(swipeActionRight);
	}

	/**
	 * Sets animation time when the user drops the cell
	 * 
	 * @param animationTime
	 *            milliseconds
	 */
	public void setAnimationTime(long animationTime) {
		swipeTouchListener.setAnimationDuration(animationTime);
	}

	/**
	 * Sets the right offset
	 */
	public void setOffsetRight(float offsetRight) {
		swipeTouchListener.setRightOffset(offsetRight);
	}

	/**
	 * Set the left offset
	 */
	public void setOffsetLeft(float offsetLeft) {
		swipeTouchListener.setLeftOffset(offsetLeft);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = MotionEventCompat.getActionMasked(ev);

		float x = ev.getX();
		float y = ev.getY();

		boolean result = false;

		// Once the state is SWIPE_CHOICE, every event goes straight to the swipe listener and its
		// result decides interception. The state stays there until resetSwipeState is called,
		// because this branch never changes it.
		if (swipeState == SWIPE_CHOICE) {
			result = swipeTouchListener.onTouch(this, ev);
		} else {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The listener always sees the down event, but the list does not intercept it, so
				// child views still receive it.
				swipeTouchListener.onTouch(this, ev);
				result = false;
				swipeState = SWIPE_CLOSE;
				downX = x;
				downY = y;
				break;

			case MotionEvent.ACTION_CANCEL:
				swipeState = SWIPE_CLOSE;
				result = super.onInterceptTouchEvent(ev);
				break;

			case MotionEvent.ACTION_UP:
				// The listener sees the up event in every case, but the list consumes it only when
				// the gesture reached SWIPE_OPEN.
				result = swipeTouchListener.onTouch(this, ev);
				if (swipeState == SWIPE_OPEN) {
					result = true;
				} else {
					result = false;
				}

				break;

			case MotionEvent.ACTION_MOVE:
				// Distances are measured from the last reference point, which moves to the current
				// position whenever a threshold is crossed. With a slop of 16, moving 20 px
				// sideways and 5 px down sets SWIPE_CHOICE, while moving 5 sideways and 20 down
				// sets SWIPE_OPEN. If both exceed 16, the vertical check runs last and SWIPE_OPEN
				// wins.
				int moveX = (int) Math.abs(x - downX);

				int moveY = (int) Math.abs(y - downY);

				boolean changeHorizontal = moveY > touchSlop ? true : false;
				boolean changeVertical = moveX > touchSlop ? true : false;

				if (changeVertical) {
					swipeState = SWIPE_CHOICE;
					downX = x;
					downY = y;
				}

				if (changeHorizontal) {
					swipeState = SWIPE_OPEN;
					downX = x;
					downY = y;
				}

				// Only SWIPE_OPEN makes the list intercept. In SWIPE_CHOICE this event stays with
				// the child, and later events take the branch above.
				if (swipeState == SWIPE_OPEN) {
					result = true;
				} else {
					result = false;
				}

				break;

			default:
				result = super.onInterceptTouchEvent(ev);
				break;
			}
		}
		return result;
	}

	protected final void onStartOpen() {
		if (swipeListener != null) {
		}
	}

	protected final void onStartClose() {
		if (swipeListener != null) {
		}
	}

	protected final void onClickFrontView() {
		if (swipeListener != null) {
		}
	}

	/**
	 * Forwards the row position to the listener's onIndexSelected. The other hooks in this class
	 * do nothing even when a listener is set.
	 */
	protected final void onSwipeAction(int position) {
		if (swipeListener != null) {
			this.swipeListener.onIndexSelected(position);
		}
	}

	protected final void onClickBackView() {
		if (swipeListener != null) {
		}
	}

	protected final void onDismiss() {
		if (swipeListener != null) {
		}
	}

	protected final void onListChanged() {
		if (swipeListener != null) {
		}
	}

	protected final void onChoiceStarted() {
		if (swipeListener != null) {
		}
	}

	protected final void onChoiceEnded() {
		if (swipeListener != null) {
		}
	}

	/**
	 * Get position of current open item
	 * 
	 * @return always -1
	 */
	protected final int getOpenedPosition() {
		if (swipeListener != null) {
		}
		return -1;
	}

	/**
	 * Set the listener to be notified by swipe events
	 * 
	 * @param swipeListener
	 *            Listener
	 */
	public void setSwipeListViewListener(BaseIndexListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	/**
	 * Close all opened items
	 */
	public final void closeOpenedItems() {
		swipeTouchListener.closeOpenItems();
	}

	/**
	 * Reset the swipe state
	 */
	public final void resetSwipeState() {
		swipeState = SWIPE_CLOSE;
	}

}
