package com.google.android.material.bottomsheet;

import shape.ShapeBackground;

/** Stand-in for Material Components' internals, which the app reaches by their private names: the bottom sheet, its shape h and its state setter B. */
public class BottomSheetBehavior {
    public ShapeBackground h;
    public int state;

    public void B(int state) {
        this.state = state;
    }
}
