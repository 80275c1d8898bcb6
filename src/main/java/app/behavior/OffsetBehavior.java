/*
 * Keeps a vertical offset on a CoordinatorLayout child across layouts. onLayoutChild lets the
 * parent place the child, stores that fresh position in a ViewOffsetHelper, then reapplies the
 * stored top offset on top of it. Until the first layout there is no helper, so setOffset only
 * records pendingOffset, which seeds the helper when it is made; after that, offsets go straight
 * to the helper and are applied at once.
 */
package app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Lays the child out through layoutChild and then moves it by its top offset.
 */
public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper needs a laid-out child, so it is made only here, and it takes over any offset
        // set earlier.
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
            offsetHelper.offsetTop = pendingOffset;
        }
        // The base position is read again after every layout, since layoutChild has just placed
        // the child there and the offset is applied on top of it.
        offsetHelper.layoutTop = child.getTop();
        offsetHelper.layoutLeft = child.getLeft();
        offsetHelper.applyOffsets();
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * An offset set before the first layout is kept until then.
     */
    public void setOffset(int offset) {
        if (offsetHelper == null) {
            pendingOffset = offset;
        } else {
            offsetHelper.offsetTop = offset;
            offsetHelper.applyOffsets();
        }
    }

    public int getOffset() {
        return offsetHelper == null ? pendingOffset : offsetHelper.offsetTop;
    }
}
