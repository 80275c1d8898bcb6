/*
 * Forwards each animation frame's value to the bottom sheet's shape background as its progress,
 * which drives the shape change while the sheet animates.
 */
package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapeBackground;

public class SheetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetAnimatorUpdateListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // The cast assumes the animator produces Float values. Any other type throws
        // ClassCastException here.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        ShapeBackground background = this.behavior.shapeBackground;
        // The background may be absent, in which case frames are ignored.
        if (background != null) {
            background.setProgress(floatValue);
        }
    }
}
