/*
 * Wraps an AdapterView or ScrollView given in XML with a pull-to-refresh header above it and a
 * load-more footer below it, moving the whole layout with a Scroller. The header is added in the
 * constructor with a negative top margin so it starts hidden above the content, and the footer is
 * appended in onFinishInflate. onInterceptTouchEvent takes a drag only when the content is at its
 * top or bottom edge, and records which way it went in pullDirection. onTouchEvent then queues
 * scroller animations, and computeScroll applies each step. After a refresh the caller must call
 * onHeaderRefreshComplete to scroll the header away again.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.util.LogUtil;

public class PullToRefreshViewWidget extends LinearLayout {
	private static final String TAG = PullToRefreshViewWidget.class.getSimpleName();
	// refresh states
	private static final int PULL_TO_REFRESH = 0;
	/**
	 * The header and footer receive these same integers through their setState methods, which
	 * branch on 0, 1 and 2.
	 */
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	// pull state
	private static final int PULL_UP_STATE = 1;
	/**
	 * pullDirection holds one of these: PULL_UP_STATE is recorded when the finger drags down with
	 * the content at its top (revealing the header), and PULL_DOWN_STATE when it drags up at the
	 * bottom (revealing the footer).
	 */
	private static final int PULL_DOWN_STATE = 0;
	
	/** 
	 * Whether the on pull refresh event is enabled.
	 * <p>
	 * The default value is <code>false</code>.
	 */
	private boolean pullRefreshEnabled = false;
	
	/**
	 * Whether the on pull load more event is enabled.
	 * <p>
	 * The default value is <code>false</code>.
	 */
	private boolean loadMoreEnabled = false;
	/**
	 * Whether in the refresh process.
	 * <p>
	 * The default value is <code>false</code>.
	 */
	private boolean refreshing = false;
	/**
	 * Whether in the loading more process.
	 * <p>
	 * The default value is <code>false</code>.
	 */
	private boolean loadingMore = false;
	/** Scroller for scrolling. */
	private Scroller scroller;
	
	private Context context;
	
	/**
	 * Called from onTouchEvent when a header pull is released past the header height while pull
	 * refresh is enabled.
	 */
	private HeaderRefreshListener headerRefreshListener;
	private FooterRefreshListener footerRefreshListener;
	private RefreshViewHeader headerView;
	private RefreshViewFooter footerView;
	/**
	 * Only these inner layouts are shown or hidden; the header and footer views themselves stay
	 * attached, so their space and the scroll offsets do not change.
	 */
	private RelativeLayout headerContent;
	private RelativeLayout footerContent;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private TextView refreshTimeView;
	/** header view height */
	private int headerHeight;
	/**
	 * Measured once in initView; used as the footer's fixed layout height and as the resting
	 * scroll Y while loading more.
	 */
	private int footerHeight;
	/** header view current state */
	private int headerState;
	/**
	 * Compared against REFRESHING in onInterceptTouchEvent; while either state equals it, no new
	 * drag is taken.
	 */
	private int footerState;
	/** last y */
	private int lastTouchY;
	/**
	 * When true, onTouchEvent consumes every event without scrolling or changing state.
	 */
	private boolean touchDisabled;
	private int pullDirection;
	
	public PullToRefreshViewWidget(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public PullToRefreshViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	/**
	 * Builds the header and footer once per instance. The scroller uses a decelerating
	 * interpolator so each settle slows toward its end. Header content starts GONE and footer
	 * content INVISIBLE, so nothing shows until a feature is enabled or a pull begins.
	 */
	private void initView() {
		scroller = new Scroller(context, new DecelerateInterpolator());
		headerView = new RefreshViewHeader(context);
		footerView = new RefreshViewFooter(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.content_layout1);
		footerContent = (RelativeLayout) footerView
				.findViewById(R.id.pull_footer_content);
		refreshTimeView = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_sub_text);
		footerContent.setVisibility(View.INVISIBLE);
		headerContent.setVisibility(View.GONE);
		// Both views measured their inflated layouts in their own constructors, so these heights
		// are already valid here, before any layout pass.
		headerHeight = headerView.getHeaderHeight();
		footerHeight = footerView.getFooterHeight();
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A margin of -headerHeight places the header just above the top edge. Scrolling this
		// layout to a negative Y reveals it: with a headerHeight of 150, a scroll Y of -150 shows
		// it in full.
		params.setMargins(0, -headerHeight, 0, 0);
		addView(headerView, params);
	}

	/**
	 * Runs after the XML children are attached, so the footer lands after the content while the
	 * header, added in the constructor, stays at index 0. findScrollableChild has to run after the
	 * footer is added for its child count to include it.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
		footerView.setState(PULL_TO_REFRESH);
		addView(footerView, params);
		findScrollableChild();
	}
	
	/**
	 * find scrollable child.
	 */
	private void findScrollableChild() {
		int count = getChildCount();
		// Header and footer are always present, so fewer than three children means the XML
		// supplied no content view.
		if (count < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		View scrollableView = null;
		// Every child is checked, so with several candidates the last of each kind wins, and both
		// an AdapterView and a ScrollView can end up set.
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (childView instanceof AdapterView) {
				scrollableView = childView;
				adapterView = (AdapterView<?>)scrollableView;
			}
			if (childView instanceof ScrollView) {
				scrollableView = childView;
				scrollView = (ScrollView)scrollableView;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}
	
	/**
	 * Uses raw screen Y so positions stay stable while this layout itself scrolls. Only
	 * ACTION_MOVE can return true; from then on the gesture goes to onTouchEvent with
	 * pullDirection already set. ACTION_DOWN must pass through here because it is the only place
	 * that seeds lastTouchY.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// initialize the lastY
			lastTouchY = y;
			LogUtil.debug("position", "down" + "--" +y);
			break;

		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastTouchY;
			LogUtil.debug("position", "move" + "--" + y);
			// do not intercept while a refresh is in progress
			if (headerState == REFRESHING || footerState == REFRESHING) {
				break;
			}
			if (adapterView != null) {
				// The downward move must exceed twice the touch slop before the list is checked,
				// so small jitters still scroll the list normally. With a slop of 8, deltaY has to
				// be above 16.
				if (deltaY > ViewConfiguration.getTouchSlop() * 2) {
					// check whether the first item is fully visible
					View child = adapterView.getChildAt(0);
					if (child == null) {
						intercepted = false;
						break;
					}
					// if adapterView is at the top intercept the event
					if (adapterView.getFirstVisiblePosition() == 0
							&& child.getTop() == 0) {
						pullDirection = PULL_UP_STATE;
						intercepted = true;
						break;
					}
					// A second, looser check accepts the first row lying within 11 px of the
					// list's top padding, so a padded list still counts as being at its top.
					int top = child.getTop();
					int padding = adapterView.getPaddingTop();
					// if adapterView is at the top intercept the event
					if ((adapterView.getFirstVisiblePosition() == 0 && Math
							.abs(top - padding) <= 11)) {
						pullDirection = PULL_UP_STATE;
						intercepted = true;
						break;
					}
				} else if(deltaY < -ViewConfiguration.getTouchSlop() * 2){
					// check whether the last item is fully visible
					View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
					if (child == null) {
						intercepted = false;
						break;
					}
					// A len of 0 or more means the last attached row ends inside the list;
					// together with the last adapter position being visible, the list is at its
					// end.
					final int len = adapterView.getHeight() - child.getBottom();
					if (len >= 0) {
						if (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
							// if adapterView is at the bottom intercept the event
							pullDirection = PULL_DOWN_STATE;
							intercepted = true;
							break;
						}
					}
				}
			}
			// The ScrollView path has no slop threshold. Example: content 2000, this layout 800
			// high, scrollY 1200 gives 2000 <= 2000, so an upward move is taken.
			if (scrollView != null) {
				View child = scrollView.getChildAt(0);
				if (deltaY > 0
						&& scrollView.getScrollY() == 0) {
					// if scrollView is at the top intercept the event
					pullDirection = PULL_UP_STATE;
					intercepted = true;
				} else if (deltaY < 0
						&& child.getMeasuredHeight() <= getHeight()
								+ scrollView.getScrollY()) {
					// if scrollView is at the bottom intercept the event
					pullDirection = PULL_DOWN_STATE;
					intercepted = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
		return intercepted;
	}

	/**
	 * Each ACTION_MOVE queues a 600 ms scroll by half the finger movement, so the layout lags
	 * behind the finger. ACTION_UP and ACTION_CANCEL then settle at -headerHeight while
	 * refreshing, at footerHeight while already loading more, or at 0.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchDisabled) {
			return true;
		}
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_MOVE:
			// initialize deltaY
			int deltaY = y - lastTouchY;
			if (pullDirection == PULL_UP_STATE) {
				footerContent.setVisibility(View.INVISIBLE);
				if (pullRefreshEnabled) {
					headerContent.setVisibility(View.VISIBLE);
				}
				// follow the finger with half of the moved distance
				int[] xy = new int[2];
				xy[0] = 0;
				// Example: a finger move of +20 gives (-20 - 0.5) / 2 = -10.25, truncated to -10,
				// so the layout scrolls 10 px further into negative Y and reveals more of the
				// header.
				xy[1] = (int) ((-deltaY - 0.5) / 2);
				// Starting from getFinalY rather than getCurrY chains each move onto the previous
				// target, even while that animation is still running.
				scroller.startScroll(0, scroller.getFinalY(), (int) xy[0],
						(int) xy[1], 600);
				invalidate();
				if (pullRefreshEnabled && !refreshing) {
					// if pullRefreshEnabled, change header view's state.
					if (scroller.getCurrY() <= -headerHeight) {
						headerView.setState(RELEASE_TO_REFRESH);
					} else {
						headerView.setState(PULL_TO_REFRESH);
					}
				}
				if (adapterView != null) {
					// if first item is showing, reset the selection to 0
					adapterView.setSelection(0);
				}
			} else if (pullDirection == PULL_DOWN_STATE) {
				if (loadMoreEnabled) {
					footerContent.setVisibility(View.VISIBLE);
				}
				headerContent.setVisibility(View.GONE);
				int[] xy = new int[2];
				xy[0] = 0;
				xy[1] = (int) ((-deltaY - 0.5) / 2);
				scroller.startScroll(0, scroller.getFinalY(), (int) xy[0],
						(int) xy[1], 600);
				invalidate();
			}
			// Updated on every move, so deltaY is the step since the last event, not the distance
			// from the down point.
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// -1 marks no active gesture; the next ACTION_DOWN seen by onInterceptTouchEvent sets
			// a real value.
			lastTouchY = -1;
			if (pullDirection == PULL_UP_STATE) {
				if (pullRefreshEnabled && !refreshing) {
					// if pullRefreshEnabled, and pulled beyond the header height
					if (scroller.getCurrY() < -headerHeight) {
						// A refresh starts only here. The layout then settles at -headerHeight so
						// the header stays in view with its progress shown until
						// onHeaderRefreshComplete.
						refreshing = true;
						headerView.setState(REFRESHING);
						if (headerRefreshListener != null) {
							headerRefreshListener.onHeaderRefresh();
						}
						int[] xy = new int[2];
						xy[0] = 0;
						xy[1] = -headerHeight;
						// The deltas are the target minus getFinalY, so the animation ends exactly
						// on the target wherever the previous one was headed.
						scroller.startScroll(0, scroller.getFinalY(),
								(int) (xy[0] - scroller.getFinalX()),
								(int) (xy[1] - scroller.getFinalY()), 600);
						invalidate();
					} else {
						// if pullRefreshEnabled, but not pulled far enough
						int[] xy = new int[2];
						xy[0] = 0;
						xy[1] = 0;
						scroller.startScroll(0, scroller.getFinalY(),
								(int) (xy[0] - scroller.getFinalX()),
								(int) (xy[1] - scroller.getFinalY()), 600);
						invalidate();
					}
				} else if (refreshing) {
					int[] xy = new int[2];
					xy[0] = 0;
					xy[1] = -headerHeight;
					scroller.startScroll((int) 0, scroller.getFinalY(),
							(int) (xy[0] - scroller.getFinalX()),
							(int) (xy[1] - scroller.getFinalY()), 600);
					invalidate();
				} else {
					// if in neither case then reset state
					int[] xy = new int[2];
					xy[0] = 0;
					xy[1] = 0;
					scroller.startScroll((int) 0, scroller.getFinalY(),
							(int) (xy[0] - scroller.getFinalX()),
							(int) (xy[1] - scroller.getFinalY()), 600);
					invalidate();
				}
			} else if (pullDirection == PULL_DOWN_STATE) {
				// A bottom drag released with load more enabled sets loadingMore, shows the
				// footer's progress, and settles to 0.
				if (loadMoreEnabled && !loadingMore) {
					loadingMore = true;
					footerView.setState(REFRESHING);
					int[] xy = new int[2];
					xy[0] = 0;
					xy[1] = 0;
					scroller.startScroll(0, scroller.getFinalY(),
							(int) (xy[0] - scroller.getFinalX()),
							(int) (xy[1] - scroller.getFinalY()), 600);
					invalidate();
				} else if (loadingMore) {
					int[] xy = new int[2];
					xy[0] = 0;
					xy[1] = footerHeight;
					scroller.startScroll(0, scroller.getFinalY(),
							(int) (xy[0] - scroller.getFinalX()),
							(int) (xy[1] - scroller.getFinalY()), 600);
					invalidate();
				} else {
					int[] xy = new int[2];
					xy[0] = 0;
					xy[1] = 0;
					scroller.startScroll(0, scroller.getFinalY(),
							(int) (xy[0] - scroller.getFinalX()),
							(int) (xy[1] - scroller.getFinalY()), 600);
					invalidate();
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * implements scrolling logic.
	 */
	@Override
	public void computeScroll() {
		// Called while drawing. While the scroller is still animating, it moves the layout to the
		// current point and posts another redraw; this repeats until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/**
	 * Only toggles the header content. Pulls are still intercepted and scrolled while disabled,
	 * but no release or refreshing state is entered.
	 */
	public void setEnablePullTorefresh(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.GONE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Enabling also resets the footer text to its normal pull hint (state 0).
	 */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		loadMoreEnabled = enable;
		if (!loadMoreEnabled) {
			footerContent.setVisibility(View.INVISIBLE);
		} else {
			footerContent.setVisibility(View.VISIBLE);
			footerView.setState(PULL_TO_REFRESH);
		}
	}
	
	/**
	 * set last refresh time
	 * 
	 * @param time
	 */
	public void setRefreshTime(String time) {
		if (refreshTimeView != null) {
			refreshTimeView.setText(time);
		}
	}
	
	/**
	 * Does nothing unless a refresh is active. Otherwise it clears the flag and, if the layout is
	 * still offset, animates from the current target back to Y 0, hiding the header. It calls
	 * invalidate, so it has to run on the UI thread.
	 */
	public final void onHeaderRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			if (scroller.getCurrY() != 0) {
				int[] xy = new int[2];
				xy[0] = 0;
				xy[1] = 0;
				scroller.startScroll(0, scroller.getFinalY(),
						(int) (xy[0] - scroller.getFinalX()),
						(int) (xy[1] - scroller.getFinalY()), 600);
				invalidate();
				invalidate();
			}
		}
	}
}
