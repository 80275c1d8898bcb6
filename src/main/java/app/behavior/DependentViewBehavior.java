package app.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Places a view below the dependency chosen by the subclass, shifted up by an overlap, and sizes
 * it against the dependency.
 */
public abstract class DependentViewBehavior extends OffsetBehavior<View> {

    public final Rect tempRect = new Rect();
    public final Rect outRect = new Rect();
    public int offsetY = 0;
    public int maxOverlap;

    public DependentViewBehavior() {
    }

    public DependentViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Without a dependency, the parent's default layout applies and offsetY is 0.
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            final CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect available = tempRect;
            // The area starts at the dependency's bottom and is as tall as the parent minus
            // padding and margins, so it runs past the parent's bottom by that bottom.
            available.set(parent.getPaddingLeft() + lp.leftMargin,
                    dependency.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + dependency.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);

            final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null
                    && ViewCompat.getFitsSystemWindows(parent)
                    && !ViewCompat.getFitsSystemWindows(child)) {
                // If we're set to handle insets but this child isn't, then it has been measured as
                // if there are no insets. We need to lay it out to match horizontally.
                // Top and bottom and already handled in the logic above
                available.left += parentInsets.getSystemWindowInsetLeft();
                available.right -= parentInsets.getSystemWindowInsetRight();
            }

            final Rect out = outRect;
            int gravity = lp.gravity;
            // No gravity is treated as top-start.
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.START | Gravity.TOP;
            }
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                    available, out, layoutDirection);

            // For example, a maxOverlap of 40 with a ratio of 0.5 gives 20 pixels.
            final int overlap = getOverlapOffset(dependency);

            // Moves the child up over the dependency by the overlap.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);

            // The distance from the dependency's bottom to the gravity-placed top, before the
            // overlap shift.
            offsetY = out.top - dependency.getBottom();
        } else {
            // If we don't have a dependency, let the parent lay it out
            parent.onLayoutChild(child, layoutDirection);
            offsetY = 0;
        }
    }

    /**
     * Measures match_parent and wrap_content children against the available height. Returning
     * false leaves other children and missing dependencies to the parent.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT
                || childLpHeight == CoordinatorLayout.LayoutParams.WRAP_CONTENT) {
            // If the view's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height
            final View dependency = findDependency(parent.getDependencies(child));
            if (dependency != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    // A dependency that fits system windows extends into the insets, so their
                    // height is added back.
                    if (ViewCompat.getFitsSystemWindows(dependency)) {
                        final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
                        if (parentInsets != null) {
                            availableHeight += parentInsets.getSystemWindowInsetTop()
                                    + parentInsets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // With the default getChildHeight both terms cancel. For example, 1000 + 200 - 200
                // = 1000. A subclass returning 150 gives 950.
                int height = availableHeight + getChildHeight(dependency) - dependency.getMeasuredHeight();
                int heightMeasureSpec;
                // match_parent gets exactly this height, and wrap_content gets at most this
                // height.
                if (childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                }

                // Now measure the scrolling view with the correct height
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);

                // true tells the parent this child is already measured.
                return true;
            }
        }
        return false;
    }

    /***
     * return child height used in measuring
     */
    public int getChildHeight(View dependency){
        // Overriding this changes the height the child is measured against.
        return dependency.getMeasuredHeight();
    }

    public abstract View findDependency(List<View> views);

    /**
     * Determine the current offset to use to "overlap" with the dependency view.
     * Uses {@link #getOverlapRatio(View)} and the maximum overlap.
     *
     * @param dependency the dependent view to check against.
     * @return the dependent view's box will be offset by this value
     */
    public final int getOverlapOffset(View dependency) {
        int offset = 0;

        final int overlap = maxOverlap;
        // A zero maxOverlap means no overlap at all.
        if (overlap != 0) {
            final float overlapRatio = getOverlapRatio(dependency);
            final int overlapPixels = (int) (overlapRatio * overlap);
            // A ratio above 1 is capped. For example, 1.5 with 40 gives 60, clamped to 40.
            offset = MathUtils.clamp(overlapPixels, 0, overlap);
        }

        return offset;
    }

    /**
     * Returns the share of the maximum overlap to apply for the dependent view.
     *
     * @param dependency the dependent view to check against.
     * @return a ratio in the range 0.0-1.0
     */
    public float getOverlapRatio(View dependency) {
        // The default applies the full maxOverlap.
        return 1f;
    }
}
