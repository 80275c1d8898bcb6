package com.google.android.material.bottomsheet;

import shape.ShapeBackground;

/**
 * Stand-in for Material Components' internals, which the app reaches as private members: the
 * bottom sheet, its shape background and its state setter.
 */
public class BottomSheetBehavior {
    public ShapeBackground shapeBackground;
    public int state;

    /**
     * This stub stores any state as given, unlike Material, which rejects dragging or settling.
     */
    public void setState(int state) {
        this.state = state;
    }
}
