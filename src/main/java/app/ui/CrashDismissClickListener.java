/*
 * Handles the crash dialog's dismiss button: it deletes the saved stack.trace file and, if
 * checkbox_checked is set, stores crash_never_ask_again before closing the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;

public class CrashDismissClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CrashDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // deleteFile returns false instead of throwing when the file is missing, so a second
        // dismiss is harmless.
        activity.deleteFile("stack.trace");
        if (App.getInstance().prefs.getBoolean("checkbox_checked", false)) {
            App.getInstance().editor.putBoolean("crash_never_ask_again", true);
            App.getInstance().editor.apply();
        }
        dialog.dismiss();
    }
}
