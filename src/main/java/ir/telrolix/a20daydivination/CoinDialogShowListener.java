/*
 * Runs when the get-coin dialog appears, the first point at which its buttons exist, and styles
 * both buttons white at 18 sp. It replaces their click handling with CoinDialogButtonListener and,
 * in Persian, ToggleDetailsListener, which keeps the dialog open on a tap. It holds the activity,
 * the dialog and its message, details and hint lines, and the other listener classes read them
 * through this object.
 */
package ir.telrolix.a20daydivination;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class CoinDialogShowListener implements DialogInterface.OnShowListener
{

    public final MainActivity activity;
    public final AlertDialog dialog;
    /**
     * Original label of the help button, which ToggleDetailsListener restores when the user leaves
     * the help text.
     */
    public final String helpButtonText;
    /**
     * Snapshot of connectivity taken when displayGetCoinDialog built the dialog.
     */
    public final boolean networkAvailable;
    public final TextView messageView;
    public final TextView detailsView;
    public final TextView hintView;

    public CoinDialogShowListener(MainActivity activity, AlertDialog dialog,
                                  TextView messageView, TextView detailsView,
                                  TextView hintView, String helpButtonText,
                                  boolean networkAvailable)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.messageView = messageView;
        this.detailsView = detailsView;
        this.hintView = hintView;
        this.helpButtonText = helpButtonText;
        this.networkAvailable = networkAvailable;
    }

    @Override
    public void onShow(DialogInterface dialogInterface)
    {
        // getButton returns the buttons only after the dialog is shown, which is why this work
        // happens in onShow rather than right after create.
        Button waitadbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (waitadbutton != null)
        {
            waitadbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            waitadbutton.setAllCaps(false);

            waitadbutton.setTextColor(Color.parseColor("#ffffff"));
        }

        // The negative help button exists only in Persian dialogs, because displayGetCoinDialog
        // adds it only for "fa".
        if (App.language.equalsIgnoreCase("fa"))
        {
            Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            if (b != null)
            {
                b.setAllCaps(false);
                b.setBackgroundResource(R.drawable.back_dialog_btn_dark);
                b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                b.setTextColor(Color.parseColor("#ffffff"));
            }

            b.setOnClickListener(new ToggleDetailsListener(this, waitadbutton,b));

        }

        // Calling setOnClickListener on the Button replaces the dialog's own handler, which would
        // otherwise dismiss the dialog after the empty builder lambda runs.
        waitadbutton.setOnClickListener(
                new CoinDialogButtonListener(this, waitadbutton)
        );
    }
}
