/*
 * Help button of the Persian get-coin dialog. Each tap flips activity.detailsShown and swaps the
 * dialog between its status text and a three-part help text. Entering help hides the positive
 * button and saves the three text lines into the activity's savedText fields. Leaving help
 * restores those lines, the button label and the white color, or red when a failed load had been
 * reported.
 */
package ir.telrolix.a20daydivination;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class ToggleDetailsListener implements View.OnClickListener
{
    public final CoinDialogShowListener showListener;
    public final Button positiveButton;
    public final Button helpButton;

    public ToggleDetailsListener(CoinDialogShowListener showListener,
                                 Button positiveButton, Button helpButton)
    {
        this.showListener = showListener;
        this.positiveButton = positiveButton;
        this.helpButton = helpButton;
    }

    @Override
    public void onClick(View view)
    {
        showListener.activity.detailsShown = !showListener.activity.detailsShown;

        // INVISIBLE rather than GONE keeps the positive button's space, so the button row does not
        // shift while the help text is shown.
        int visi = View.VISIBLE;

        if (showListener.activity.detailsShown)
        {
            visi = View.INVISIBLE;
        }
        positiveButton.setVisibility(visi);
        if (showListener.activity.detailsShown)
        {
            // Saved before the lines are overwritten, so the else branch can restore the same
            // status message, including the waiting dots or the error text.
            showListener.activity.savedText1 = showListener.messageView.getText().toString();
            showListener.activity.savedText2 = showListener.detailsView.getText().toString();
            showListener.activity.savedText3 = showListener.hintView.getText().toString();

            String text = showListener.activity.getString(R.string.watchadhelp1) + "\n\n" + showListener.activity.getString(R.string.watchadhelp2) + "\n\n" + showListener.activity.getString(R.string.watchadhelp3);
            showListener.messageView.setText(text);
            showListener.messageView.setTextColor(
                    Color.parseColor("#ffffff"));
            showListener.detailsView.setText("");
            showListener.hintView.setText("");
            helpButton.setText(showListener.activity.getString(R.string.gotit));

        }
        else
        {
            helpButton.setText(showListener.helpButtonText);
            showListener.messageView.setText(showListener.activity.savedText1);
            showListener.detailsView.setText(showListener.activity.savedText2);
            showListener.hintView.setText(showListener.activity.savedText3);
            showListener.messageView.setTextColor(
                    Color.parseColor("#ffffff"));
            // adFailed and adLoading are both true only after a failure message was shown, so this
            // brings back its red color.
            if (showListener.activity.adFailed
                    && showListener.activity.adLoading)
            {
                showListener.messageView.setTextColor(
                        Color.parseColor("#ff4000"));
            }
        }
    }
}
