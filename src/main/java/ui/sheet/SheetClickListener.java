package ui.sheet;

import android.view.View;

import accessibility.ViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A command bound to one target state, fixed at construction.
 */
public class SheetClickListener implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public boolean perform(View view, ViewCommand.Arguments arguments) {
        final BottomSheetBehavior sheetBehavior = this.behavior;
        final int targetState = this.state;
        // Moves the sheet to the stored state whatever the arguments are, and always reports the
        // command as handled.
        sheetBehavior.B(targetState);
        return true;
    }
}
