/*
 * When the dialog is shown, restyles its positive button and, if present, its negative one to 18sp
 * white text without all caps; the activity passed in is not kept.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import ir.telrolix.a20daydivination.MainActivity;

public class ButtonStyleOnShowListener implements DialogInterface.OnShowListener {

    public ButtonStyleOnShowListener(MainActivity activity) {
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // The cast needs an androidx AlertDialog, and the positive button is used without a null
        // check, so the dialog must have one; buttons exist only once the dialog is shown, which
        // is why this runs in onShow.
        AlertDialog d = (AlertDialog) dialog;
        Button ok = d
                .getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setAllCaps(false);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

        ok.setTextColor(Color.parseColor("#ffffff"));

        Button nega = d
                .getButton(DialogInterface.BUTTON_NEGATIVE);
        if (nega != null) {
            nega.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            nega.setAllCaps(false);
            nega.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
