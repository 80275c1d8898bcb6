/*
 * Stores a bottom sheet behavior and an enabled flag for use as a ViewHelper.Listener. It declares
 * no members beyond the constructor that sets them.
 */
package ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import widget.ViewHelper;

public class SheetStateListener implements ViewHelper.Listener {

    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public SheetStateListener(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }

}
