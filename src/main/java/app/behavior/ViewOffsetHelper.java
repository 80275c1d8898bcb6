/*
 * Keeps a view at a requested offset from the position it was last laid out at.
 */
package app.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Moves by the gap between the wanted offset and the current one, so repeat calls are
     * idempotent; e.g. layoutTop 100, top 110 and offsetTop 30 move it 20 down.
     */
    public void applyOffsets() {
        final int curTop = view.getTop();
        ViewCompat.offsetTopAndBottom(view, offsetTop - (curTop - layoutTop));

        final int curLeft = view.getLeft();
        ViewCompat.offsetLeftAndRight(view,offsetLeft - (curLeft - layoutLeft));
    }
}
