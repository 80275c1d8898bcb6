/*
 * Handles taps on the get-coin dialog's positive button and picks one of four outcomes from the
 * flags held on MainActivity. It can close the dialog, show a no-network message, show the
 * ad-failure message, or start a CountdownTask that ticks every 500 ms and animates a waiting
 * message until the ad arrives. Once a message has replaced the offer, adLoading is true, so the
 * next tap takes the first branch and only closes the dialog. When the ad is already loaded, the
 * tap dismisses the dialog and shows the ad at once.
 */
package ir.telrolix.a20daydivination;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import java.util.Timer;

/**
 * Installed by CoinDialogShowListener with setOnClickListener on the Button itself, so a tap runs
 * this code instead of the dialog's automatic dismiss.
 */
public class CoinDialogButtonListener implements View.OnClickListener
{
    /**
     * Source of the activity, the dialog and its three text lines; CountdownTask reaches all of
     * them through this field.
     */
    public final CoinDialogShowListener showListener;
    public final Button positiveButton;

    public CoinDialogButtonListener(CoinDialogShowListener showListener,
                                    Button positiveButton)
    {
        this.showListener = showListener;
        this.positiveButton = positiveButton;
    }
    @Override
    public void onClick(View view)
    {
        // Set before any branch, so that if the ad loads after this tap, MainActivity's load
        // callback shows it by itself; showRewardedAd and a failed load clear it again.
        showListener.activity.pendingAdRequest = true;
        // adLoading is true once any branch below has run and the button reads close, so a second
        // tap lands here; cancelling the timer stops further ticks from updating a closed dialog.
        if (showListener.activity.adLoading)
        {
            if (showListener.activity.adTimer
                    != null)
            {
                showListener.activity.adTimer.cancel();
            }
            showListener.dialog.dismiss();

            return;
        }

        // networkAvailable was captured once when the dialog was built and is not checked again
        // here.
        if (!showListener.networkAvailable)
        {
            showListener.messageView.setText(
                    "\n" + showListener.activity.getString(R.string.makesurenet));
            showListener.messageView.setTextColor(
                    Color.parseColor("#fbc014"));
            showListener.detailsView.setText("");
            showListener.hintView.setText("");
            positiveButton.setText(
                    showListener.activity.getString(R.string.close));
            showListener.activity.adLoading = true;
            return;

        }
        if (showListener.activity.adFailed)
        {

            showListener.messageView.setText(
                    "\n" + showListener.activity.getString(R.string.usevp));
            showListener.messageView.setTextColor(
                    Color.parseColor("#ff4000"));

            // The Persian dialog gets an extra hint line; in other languages the hint line is
            // emptied.
            if (App.language.equalsIgnoreCase("fa"))
            {

                showListener.hintView.setText(
                        showListener.activity.getString(R.string.usevpfa));
            }
            else
            {
                showListener.hintView.setText("");
            }
            showListener.detailsView.setText("");
            positiveButton.setText(
                    showListener.activity.getString(R.string.close));
            showListener.activity.adLoading = true;
            // Enlarges the negative button's text so it matches the 18 sp styling that
            // CoinDialogShowListener gives to both buttons.
            showListener.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            return;

        }
        // Neither flag set means a load is still in progress, so the tap starts the waiting
        // animation instead of a final message.
        if (showListener.activity.adFailed == false
                && showListener.activity.adLoaded == false)
        {
            // Starting at -1 makes the first tick raise the phase to 0, so the first frame is
            // WaitingRunnable's message without dots.
            showListener.activity.adTickPhase = -1;
            showListener.activity.adTickCount = 0;

            showListener.messageView.setText(
                    "\n" + showListener.activity.getString(
                            R.string.waitloading));
            showListener.detailsView.setText(
                    showListener.activity.getString(R.string.willds));
            showListener.detailsView.setVisibility(View.VISIBLE);
            showListener.messageView.setTextColor(
                    Color.parseColor("#ffffff"));
            showListener.detailsView.setTextColor(
                    Color.parseColor("#ffffff"));
            showListener.hintView.setText("");
            positiveButton.setText(
                    showListener.activity.getString(R.string.close));
            showListener.activity.adLoading = true;
            showListener.activity.adTickPhase = -1;
            showListener.activity.adTimer = new Timer();

            // A delay of 0 runs the first tick at once, then every 500 ms on the Timer's own
            // thread; CountdownTask posts its view changes through runOnUiThread.
            showListener.activity.adTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 500);
        }
        // This is not an else-if, but the waiting branch above only runs when adLoaded is false,
        // so at most one of the two acts on a tap.
        if (showListener.activity.adLoaded)
        {
            if (showListener.activity.adTimer
                    != null)
            {
                showListener.activity.adTimer.cancel();
            }
            // Dismissing first lets the dialog's dismiss listener cancel the timer and reset the
            // tick counters before the ad takes the screen.
            showListener.dialog.dismiss();
            MainActivity.showRewardedAd(showListener.activity);
            return;
        }
    }
}
