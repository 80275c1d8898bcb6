/*
 * Lets a header view inside a CoordinatorLayout be dragged and flung vertically by changing the
 * offset kept by OffsetBehavior. onInterceptTouchEvent decides on ACTION_DOWN whether a drag
 * starts, and subclasses opt in through canDragView. onTouchEvent then turns each move into
 * scrollBy calls and, on ACTION_UP, starts an OverScroller fling that FlingRunnable steps frame by
 * frame through scrollToOffset. Both touch methods read and reset the shared drag flag, pointer
 * id, last Y, velocity tracker, scroller and pending runnable. Every offset change made here goes
 * through setOffsetClamped, and onFlingFinished is the hook run when a fling ends.
 */
package app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

public abstract class ScrollingHeaderBehavior<V extends View> extends OffsetBehavior<V> {

    /**
     * True from an ACTION_DOWN that lands on a draggable child until ACTION_UP or ACTION_CANCEL;
     * onTouchEvent returns it as its consumed result.
     */
    public boolean isBeingDragged;
    /**
     * -1 is MotionEvent.INVALID_POINTER_ID and means no pointer is being tracked.
     */
    public int activePointerId = -1;
    /**
     * Y of the tracked pointer at the last handled event; each move's distance is measured from
     * it.
     */
    public int lastMotionY;
    /**
     * Negative until the first intercept call fills it from ViewConfiguration, so the lookup
     * happens once per behavior.
     */
    public int touchSlop = -1;
    /**
     * Obtained on a draggable ACTION_DOWN, fed later events, and recycled and cleared on ACTION_UP
     * or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    /**
     * Created on the first fling and reused afterwards; if it is still running, the next draggable
     * ACTION_DOWN aborts it and intercepts.
     */
    public OverScroller scroller;
    /**
     * Pending frame callback of the current fling; it is removed from the child before a new fling
     * is posted, so two runnables never step the same scroller.
     */
    public Runnable flingRunnable;

    public ScrollingHeaderBehavior() {
    }

    public ScrollingHeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Lowest offset a drag may reach: the header can move up by its full height, e.g. a 200 px
     * header stops at -200.
     */
    public int getMinOffset(V header) {
        return -header.getHeight();
    }

    /**
     * Used as the fling's lower bound, so a fling can travel at most one view height upward.
     */
    public int getViewHeight(V view) {
        return view.getHeight();
    }

    public int getTopAndBottomOffset() {
        return getOffset();
    }

    /**
     * Returns false here, so no drag starts unless a subclass overrides it.
     */
    public boolean canDragView(V view) {
        return false;
    }

    public void onFlingFinished(CoordinatorLayout parent, V layout) {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // The masked action drops the pointer index bits, so multi-touch events compare equal to
        // the plain action constants.
        final int action = ev.getActionMasked();

        // Shortcut since we're being dragged
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            if (activePointerId == -1) {
                // If we don't have a valid id, the touch down wasn't on content.
                return false;
            }

            // The tracked pointer may already be lifted; findPointerIndex then gives -1 and the
            // move is left to the children.
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            final int y = (int) ev.getY(pointerIndex);
            // Once an active drag moves more than the touch slop, e.g. 30 px against a slop of 24,
            // the rest of the stream is taken from the children; smaller moves fall through and
            // are not intercepted.
            final int yDiff = Math.abs(y - lastMotionY);
            if (yDiff > touchSlop) {
                lastMotionY = y;
                return true;
            }
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Reset the active pointer id
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                final int x = (int) ev.getX();
                final int y = (int) ev.getY();

                // A drag starts only if the subclass allows it and the touch lands inside the
                // child's bounds; otherwise the rest of this gesture is not intercepted.
                isBeingDragged = canDragView(child) && parent.isPointInChildBounds(child, x, y);
                if (isBeingDragged) {
                    lastMotionY = y;
                    // Remember which pointer down started this event
                    activePointerId = ev.getPointerId(0);

                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }

                    // A touch during a fling freezes the header where it is.
                    if (scroller != null && !scroller.isFinished()) {
                        scroller.abortAnimation();
                        // If the scroller is scrolling, we should definitely intercept
                        // the motion
                        return true;
                    }
                }
                break;
            }
        }

        // Events that are not intercepted are recorded too, so the measured velocity covers the
        // whole gesture.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        // Set only when a fling is handled on ACTION_UP, so the up event counts as consumed even
        // though the drag flag is cleared below.
        boolean consumed = false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // If we don't have a valid id, the touch down wasn't on content.
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // Positive dy means the finger moved up; e.g. lastMotionY 500 and y 470 give dy
                // 30, and scrollBy moves the offset from -10 to -40, clamped between getMinOffset
                // and 0.
                int dy = lastMotionY - y;

                lastMotionY = y;
                scrollBy(parent, child, dy, getMinOffset(child), 0);
                break;
            }
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {

                    velocityTracker.addMovement(ev);

                    // An interval of 1000 gives velocity in pixels per second, the unit that
                    // OverScroller.fling takes.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    // Used below as the lowest Y the fling may reach, not as a speed limit.
                    int maxFlingVelocity = getViewHeight(child);

                    // Finally do the actual fling
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }
                    // Flings from the current offset with no horizontal range and a vertical range
                    // of -height to 0, so an upward swipe (negative velocity) collapses the header
                    // and a downward one expands it.
                    scroller.fling(0, getOffset(), 0, Math.round(yvel), 0, 0, -maxFlingVelocity, 0);
                    // If the scroller already reports it is done, the finish hook runs at once
                    // instead of a frame being posted.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        ViewCompat.postOnAnimation(child, flingRunnable);
                    } else {
                        onFlingFinished(parent, child);
                    }

                    consumed = true;
                }
            // fall through
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP falls through to here as well, so both up and cancel end the drag and
                // release the tracker, while a cancel starts no fling.
                isBeingDragged = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, tracking moves to one of the first two pointers: if index
                // 0 lifts it moves to index 1, and any other index moves it to index 0.
                final int pointerIndex = ev.getActionIndex();
                int newPointerIndex = 0;
                if (pointerIndex == 0) {
                    newPointerIndex = 1;
                }
                activePointerId = ev.getPointerId(newPointerIndex);
                // Adding 0.5f rounds the new pointer's Y, and resetting lastMotionY keeps the next
                // move's dy from jumping by the gap between the two fingers.
                lastMotionY = (int) (ev.getY(newPointerIndex) + 0.5f);
                break;
        }

        // On up or cancel the tracker was recycled above, so at this point only moves and
        // pointer-up events are added.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return isBeingDragged || consumed;
    }

    /**
     * Returns how far the offset moved, curOffset minus the new value, or 0 when nothing changed.
     * The change happens only when minOffset is nonzero and the current offset already lies in
     * range; e.g. at -50 with range -200..0, a request of -300 is clamped to -200 and returns 150,
     * while a current offset outside the range is left as it is.
     */
    public int setOffsetClamped(CoordinatorLayout parent, V header, int offset,
                                     int minOffset, int maxOffset) {
        final int curOffset = getOffset();
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            // If we have some scrolling range, and we're currently within the min and max
            // offsets, calculate a new offset
            offset = MathUtils.clamp(offset, minOffset, maxOffset);
            if (curOffset != offset) {
                setOffset(offset);
                // Update the return value
                return curOffset - offset;
            }
        }
        return 0;
    }

    /**
     * dy is subtracted from the current offset, so scrolling up (positive dy) lowers the offset.
     */
    public final int scrollBy(CoordinatorLayout parent, V header, int dy, int minOffset, int maxOffset) {
        return setOffsetClamped(parent, header, getTopAndBottomOffset() - dy, minOffset, maxOffset);
    }

    /**
     * Passes the widest range, so the offset is applied unchanged; fling frames use this, and the
     * scroller already keeps their values within its own bounds.
     */
    public int scrollToOffset(CoordinatorLayout parent, V header, int offset) {
        return setOffsetClamped(parent, header, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Steps the shared scroller once per animation frame, applying its current Y and posting
     * itself again until the fling ends, then calls onFlingFinished.
     */
    public class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final V child;

        public FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parent = parent;
            child = layout;
        }

        @Override
        public void run() {
            // The scroller belongs to the outer behavior, so if a new touch aborted it, the next
            // frame finds it finished and goes to onFlingFinished.
            if (child != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    scrollToOffset(parent, child, scroller.getCurrY());
                    // Post ourselves so that we run on the next animation
                    ViewCompat.postOnAnimation(child, this);
                } else {
                    onFlingFinished(parent, child);
                }
            }
        }
    }
}
