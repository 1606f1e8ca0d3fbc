/*
 * Drives horizontal swiping of SwipeListView rows. ACTION_DOWN finds the touched enabled row and
 * its swipe view. ACTION_MOVE decides once per gesture whether a drag is a swipe, then moves
 * either the whole row or its front view. ACTION_UP uses fling speed or drag distance to open,
 * close or dismiss. Per-position state lives in the parallel lists opened and openedRight, which
 * initStates must size before touches arrive. Release animations end in SwipeStateListener or
 * SwipeEndListener, dismiss collapses are counted through pendingCount and pendingAnimations, and
 * ScrollStateListener suspends touch handling while the list scrolls.
 */
package com.pellelin.app.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * SwipeTouchListener
 * <p>
 * Touch listener impl for the ListView
 * </p>
 */
public final class SwipeTouchListener implements View.OnTouchListener {

    /**
     * Helper listeners call back into this list when clicks happen and when animations end.
     */
    SwipeListView listView;
    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;
    /**
     * These bounds are scaled to the screen and given in pixels per second. They are compared
     * against the X velocity on ACTION_UP after computeCurrentVelocity(1000).
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /**
     * This is the platform's short animation time. It is used at start and whenever
     * setAnimationDuration gets a value of zero or less.
     */
    private long defaultDuration;

    // Fixed properties
    long animationDuration;
    /**
     * 0 blocks swiping and 1 allows both directions. With 2, a closed row opens only by dragging
     * right. With 3, a closed row opens only by dragging left. An open row may then only be
     * dragged back the other way.
     */
    private int swipeMode = 1;
    private boolean longClickEnabled = true;
    /**
     * Read by ScrollStateListener when a touch scroll begins.
     */
    boolean closeOnScroll = true;
    /**
     * The id of each row's front view, which slides on open and close.
     */
    private int swipeViewId = 0;
    /**
     * The id of an optional back-view child whose clicks go to onClickBackView. It is used only
     * when greater than 0.
     */
    private int extraViewId = 0;
    /**
     * Reused for every child's hit test in ACTION_DOWN instead of creating a Rect per child.
     */
    private Rect hitRect = new Rect();

    /**
     * Sets how much of an open row stays visible. An open-left row rests at -viewWidth +
     * leftOffset and an open-right row at viewWidth - rightOffset. For example, a width of 1080
     * and offsets of 200 give -880 or 880.
     */
    private float leftOffset = 0;
    private float rightOffset = 0;

    // Transient properties
    List<DismissItem> pendingAnimations = new ArrayList<DismissItem>();
    /**
     * Counts dismisses whose collapse has not yet ended. CollapseEndListener processes
     * pendingAnimations only when this falls to 0.
     */
    int pendingCount = 0;

    /**
     * Written by ScrollStateListener.
     */
    boolean scrolling;

    // 0: open/close swipe, 1: dismiss, 2: tracked without release animation, 3: idle
    private int gestureState = 3;
    /**
     * For a closed row dragged toward that side, 1 turns the drag into a dismiss and 2 into
     * tracking with no release animation. Any other value gives a normal open/close swipe.
     */
    private int leftMode = 0;
    private int rightMode = 0;
    // Swiping
    private boolean swiping;
    /**
     * Non-null only between an ACTION_DOWN that hit an enabled row and the end of the gesture.
     * MOVE and UP ignore events while it is null.
     */
    private VelocityTracker velocityTracker;
    /**
     * The raw screen X of the down event. Every deltaX is measured from it.
     */
    private float downX;
    /**
     * Set through setTouchEnabled. While true, ACTION_DOWN and ACTION_MOVE are ignored.
     */
    private boolean touchDisabled;
    /**
     * The adapter position of the touched row, read by the click helpers. It is reset to -1 only
     * after a swipe release.
     */
    int position;
    /**
     * Indexed by adapter position. Every touched position must be below the size, or get throws
     * IndexOutOfBoundsException.
     */
    List<Boolean> opened = new ArrayList<Boolean>();
    List<Boolean> openedRight = new ArrayList<Boolean>();
    /**
     * The whole row, which moves and fades in dismiss mode. contentView is only the front view,
     * which moves in open/close mode.
     */
    private View rowView;
    private View contentView;
    private View extraView;

    /**
     * Both state lists start empty. initStates must run once the adapter is set.
     */
    public SwipeTouchListener(SwipeListView swipeListView, int swipeViewId, int extraViewId) {
        this.swipeViewId = swipeViewId;
        this.extraViewId = extraViewId;
        ViewConfiguration vc = ViewConfiguration.get(swipeListView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        defaultDuration = swipeListView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        animationDuration = defaultDuration;
        this.listView = swipeListView;
    }

    /**
     * Sets animations dutation
     *
     * @param animationDuration Animation duration
     */
    public final void setAnimationDuration(long animationDuration) {
        // A value of zero or less restores the default instead of disabling animation.
        if (animationDuration > 0) {
            this.animationDuration = animationDuration;
        } else {
            this.animationDuration = defaultDuration;
        }
    }

    /**
     * Sets right offset
     *
     * @param rightOffset Right offset
     */
    public final void setRightOffset(float rightOffset) {
        this.rightOffset = rightOffset;
    }

    /**
     * Set left offset
     *
     * @param leftOffset Left offset
     */
    public final void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }

    /**
     * Set if opened items are closed when the list starts scrolling
     *
     * @param closeOnScroll
     */
    public final void setCloseOnScroll(boolean closeOnScroll) {
        this.closeOnScroll = closeOnScroll;
    }

    /**
     * Set if a long click on an item opens it
     *
     * @param longClickEnabled
     */
    public final void setLongClickEnabled(boolean longClickEnabled) {
        this.longClickEnabled = longClickEnabled;
    }

    /**
     * If you are swiping, set if you can open the left, the right or both sides
     *
     * @param swipeMode Current mode
     */
    public final void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public final void setLeftMode(int leftMode) {
        this.leftMode = leftMode;
    }

    public final void setRightMode(int rightMode) {
        this.rightMode = rightMode;
    }

    /**
     * Init items state
     */
    public final void initStates() {
        // Pads both lists with false until their size is count + 1 and never shrinks them. For
        // example, empty lists with 5 adapter items end with 6 entries each, and existing states
        // are kept when it runs again after the adapter grows.
        if (listView.getAdapter() != null) {
            int count = listView.getAdapter().getCount();
            for (int i = opened.size(); i <= count; i++) {
                opened.add(false);
                openedRight.add(false);
            }
        }
    }

    /**
     * Opens an item
     *
     * @param position Position of list
     */
    protected final void openItem(int position) {
        // The adapter position is turned into a child index by subtracting the first visible
        // position. Only a visible row has a child, since getChildAt returns null otherwise.
        View rowView = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View childView = rowView.findViewById(swipeViewId);
        // A closed row slides to the left open offset. An already open row is left as is.
        if (!opened.get(position)) {
            animateSwipe(childView, true, false, position);
        }

    }

    /**
     * "Animates" the swipe of the view
     *
     * @param view       The content view to be translated
     * @param opened     If the view is now visible and the user wants to open,
     *                   otherwise false
     * @param swappingRight If swap occurs to the right
     * @param position   The position in the list of the view that has been
     *                   swiped
     */
    private void animateSwipe(final View view, final boolean opened, final boolean swappingRight, final int position) {
        // opened requests a state change. For an open row, false keeps it at its open offset and
        // true slides it to 0. For a closed row, true slides it to the chosen side's offset and
        // false returns it to 0. SwipeStateListener flips the stored flag at the end only when
        // this argument is true.
        int moveTo = 0;
        if (this.opened.get(position)) {
            if (!opened) {
                moveTo = this.openedRight.get(position) ? (int) (viewWidth - rightOffset) : (int) (-viewWidth + leftOffset);
            }
        } else { // backview opening
            if (opened) {
                moveTo = swappingRight ? (int) (viewWidth - rightOffset) : (int) (-viewWidth + leftOffset);
            }
        }
        // Uses nineoldandroids so the translation animates on older platforms too. Each call
        // replaces the view's animation listener.
        ViewPropertyAnimator.animate(view).translationX(moveTo).setDuration(animationDuration).setListener(
                new SwipeStateListener(this, opened, position, swappingRight));
    }

    /**
     * Set if this view intercept touch event
     *
     * @param enabled If true, touch events are handled
     */
    public final void setTouchEnabled(boolean enabled) {
        this.touchDisabled = !enabled;
    }

    /**
     * Gets scroll listener
     *
     * @return OnScrollListener
     */
    public final AbsListView.OnScrollListener getScrollListener() {
        // Returns a new listener on each call. It has to be set on the list for closeOnScroll and
        // for touch suspension to work.
        return new ScrollStateListener(this);
    }

    /**
     * Close opened items
     */
    final void closeOpenItems() {
        // Only visible positions are checked, so an open row that is scrolled off screen keeps its
        // stored state.
        if (opened != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                if (opened.get(i)) {
                    View openTarget = listView.getChildAt(i - start).findViewById(swipeViewId);
                    if (opened.get(i)) {
                        // Passing true for an open row slides it to 0, and the row is marked
                        // closed when the animation ends.
                        animateSwipe(openTarget, true, false, i);
                    }
                }
            }
        }
    }

    /**
     * Starts at 1 so that the first onTouch reads the list's width. A width below 2, such as 0
     * before layout, is read again on the next event.
     */
    private int viewWidth = 1;

    /**
     * Touch listener
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true stops the list's own onTouchEvent from running for this event, so this is
        // set only on down and while a swipe is moving.
        boolean handled = false;
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }
        // Masked actions keep multi-touch pointer events out of these cases.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchDisabled) {
                    return handled;
                }
                // Every gesture starts in the idle state, so a new swipe decision can be made.
                gestureState = 3;
                // Releases a tracker left over from a gesture that never reached ACTION_UP.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                int childCount = listView.getChildCount();
                int[] listViewCoords = new int[2];
                listView.getLocationOnScreen(listViewCoords);
                // Subtracting the list's screen position gives coordinates in the list's own
                // space, which matches the children's hit rects. For example, raw (300, 900) with
                // the list at (0, 200) gives (300, 700).
                int x = (int) event.getRawX() - listViewCoords[0];
                int y = (int) event.getRawY() - listViewCoords[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    child.getHitRect(this.hitRect);
                    // The first child that contains the point and has an enabled adapter position
                    // is taken. If none matches, the tracker stays null and the rest of the
                    // gesture is ignored.
                    if (this.hitRect.contains(x, y) &&
                            listView.getAdapter().isEnabled(listView.getFirstVisiblePosition() + i)) {
                        rowView = child;
                        contentView = rowView.findViewById(swipeViewId);
                        // Attached on every hit so that the click helpers act on this gesture's
                        // row.
                        contentView.setOnClickListener(new ItemClickListener(this));
                        if (longClickEnabled) {
                            contentView.setOnLongClickListener(new ItemLongClickListener(this));
                        }
                        downX = event.getRawX();
                        position = listView.getPositionForView(rowView);
                        // An open row's front view is made unclickable, so taps on it do not
                        // become swipe actions or long-press opens.
                        contentView.setClickable(!opened.get(position));
                        contentView.setLongClickable(!opened.get(position));
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);

                        if (this.extraViewId > 0) {
                            extraView = rowView.findViewById(extraViewId);
                            extraView.setOnClickListener(new ChildClickListener(this));
                        }
                        break;
                    }
                }
                // Because this method returns true, the list's own handler would be skipped, so
                // the down event is forwarded by hand. That keeps normal press and scroll
                // handling, and returning true keeps the rest of the gesture coming here.
                view.onTouchEvent(event);
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                // A plain tap leaves position and the views in place for the click listeners.
                if (velocityTracker == null || !swiping) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // The unit of 1000 gives pixels per second, matching the fling bounds.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityXAbsolute = Math.abs(velocityTracker.getXVelocity());

                // In one-direction modes, a closed row's fling in the blocked direction is
                // ignored, but a drag over half the width still counts below.
                if (!opened.get(position)) {
                    if (swipeMode == 3 &&
                            velocityTracker.getXVelocity() > 0) {
                        velocityXAbsolute = 0;
                    }
                    if (swipeMode == 2 &&
                            velocityTracker.getXVelocity() < 0) {
                        velocityXAbsolute = 0;
                    }
                }

                float velocityYAbsolute = Math.abs(velocityTracker.getYVelocity());
                boolean swap = false;
                boolean swappingRight = false;
                // A fling counts only within the bounds and when more horizontal than vertical. A
                // fling toward the side a row is already open on keeps it open, and any other
                // fling swaps. Without a fling, a drag beyond half the width swaps, for example
                // more than 540 pixels on a 1080-pixel row.
                if (minFlingVelocity <= velocityXAbsolute && velocityXAbsolute <= maxFlingVelocity && velocityYAbsolute < velocityXAbsolute) {
                    swappingRight = (velocityTracker.getXVelocity() > 0);
                    if (opened.get(position) && openedRight.get(position) && swappingRight) {
                        swap = false;
                    } else if (opened.get(position) && !openedRight.get(position) && !swappingRight) {
                        swap = false;
                    } else {
                        swap = true;
                    }
                } else if (Math.abs(deltaX) > (viewWidth / 2)) {
                    swap = true;
                    swappingRight = deltaX > 0;
                }
                // Copied because this.position is set to -1 below while the animation listeners
                // still need the index.
                final View selectedView = contentView;
                final int position = this.position;
                // State 2 matches neither branch, so no release animation runs.
                if (gestureState == 0) {
                    animateSwipe(selectedView, swap, swappingRight, position);
                }
                // The dismiss moves the whole row. On a swap, it also fades the row to alpha 0,
                // and SwipeEndListener then collapses its height.
                if (gestureState == 1) {
                    // dismiss
                    final View downView = rowView;
                    int moveTo = 0;
                    if (this.opened.get(position)) {
                        if (!swap) {
                            moveTo = this.openedRight.get(position) ? (int) (viewWidth - rightOffset) : (int) (-viewWidth + leftOffset);
                        }
                    } else { // backview opening
                        if (swap) {
                            moveTo = swappingRight ? (int) (viewWidth - rightOffset) : (int) (-viewWidth + leftOffset);
                        }
                    }
                    int alpha = 1;
                    if (swap) {
                        // Each swap is counted, so CollapseEndListener resets rows only after the
                        // last collapse ends.
                        ++pendingCount;
                        alpha = 0;
                    }
                    ViewPropertyAnimator.animate(downView).translationX(moveTo)
                            .alpha(alpha).setDuration(animationDuration)
                            .setListener(new SwipeEndListener(this, swap, downView, position));
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                // change clickable front view
                if (swap) {
                    // Reads this.position before it is cleared. The flag still holds the
                    // pre-animation state, because SwipeStateListener updates it only at the end.
                    contentView.setClickable(this.opened.get(this.position));
                    contentView.setLongClickable(this.opened.get(this.position));
                }
                // Clearing ends the gesture. Later moves are ignored until a new down hits a row.
                contentView = null;
                extraView = null;
                this.position = -1;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null || touchDisabled) {
                    break;
                }
                velocityTracker.addMovement(event);
                // The unit of 100 ms is fine here, because only X and Y speeds are compared with
                // each other.
                velocityTracker.computeCurrentVelocity(100);
                float velocityX = Math.abs(velocityTracker.getXVelocity());
                float velocityY = Math.abs(velocityTracker.getYVelocity());
                deltaX = event.getRawX() - downX;
                float deltaMode = Math.abs(deltaX);
                int swipeMode = this.swipeMode;
                listView.getOpenedPosition();
                // deltaMode is the distance counted toward starting a swipe. Zeroing it prevents a
                // start in a blocked direction, and the allowed direction is reversed for an open
                // row.
                if (swipeMode == 0) {
                    deltaMode = 0;
                } else if (swipeMode != 1) {
                    if (opened.get(this.position)) {
                        if (swipeMode == 3 && deltaX < 0) {
                            deltaMode = 0;
                        } else if (swipeMode == 2 && deltaX > 0) {
                            deltaMode = 0;
                        }
                    } else {
                        if (swipeMode == 3 && deltaX > 0) {
                            deltaMode = 0;
                        } else if (swipeMode == 2 && deltaX < 0) {
                            deltaMode = 0;
                        }
                    }
                }
                // Decided once per gesture, because gestureState leaves 3. The drag must pass
                // touchSlop and be faster horizontally than vertically.
                if (deltaMode > touchSlop && gestureState == 3 && velocityY < velocityX) {
                    swiping = true;
                    boolean swipingRight = (deltaX > 0);
                    // An open row always uses open/close handling, never dismiss.
                    if (opened.get(this.position)) {
                        listView.onClickFrontView();
                        gestureState = 0;
                    } else {
                        if (swipingRight && rightMode == 1) {
                            gestureState = 1;
                        } else if (!swipingRight && leftMode == 1) {
                            gestureState = 1;
                        } else if (swipingRight && rightMode == 2) {
                            gestureState = 2;
                        } else if (!swipingRight && leftMode == 2) {
                            gestureState = 2;
                        } else {
                            gestureState = 0;
                        }
                        listView.onStartClose();
                    }
                    // Keeps the list from taking over the gesture as a scroll for the rest of the
                    // swipe.
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    // An open row's drag is measured from its open offset. For example, an
                    // open-left row at -880 dragged 300 pixels right sits at -580.
                    float offsetX = opened.get(this.position) ? (openedRight.get(this.position)? viewWidth - rightOffset : -viewWidth + leftOffset) : 0;
                    if (opened.get(this.position)) {
                        deltaX += offsetX;
                    }
                    listView.onChoiceStarted();
                    if (gestureState == 1) {
                        ViewHelper.setTranslationX(rowView, deltaX);
                        // Fully transparent at half the width. For example, a width of 1080 and a
                        // deltaX of 270 give an alpha of 0.5, clamped to the range 0 to 1.
                        float alpha = 1.0f - 2.0f * Math.abs(deltaX) / viewWidth;
                        ViewHelper.setAlpha(rowView, Math.max(0, Math.min(1, alpha)));
                    } else {
                        ViewHelper.setTranslationX(contentView, deltaX);
                    }
                    handled = true;
                }
                break;
        }
        return handled;
    }
}
