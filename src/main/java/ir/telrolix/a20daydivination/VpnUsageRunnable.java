/*
 * Posted to the UI thread by CountdownTask on each tick while a load failure is flagged and help
 * is closed. It turns the waiting dialog into the failure screen that CoinDialogButtonListener
 * shows when a tap finds adFailed already set: red usevp text, an emptied details line, a hint
 * only in Persian, and a close label.
 */
package ir.telrolix.a20daydivination;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class VpnUsageRunnable implements Runnable
{
    public final CountdownTask countdownTask;

    public VpnUsageRunnable(CountdownTask countdownTask)
    {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run()
    {
        countdownTask.buttonListener.showListener.messageView.setText(
                "\n" + countdownTask.buttonListener.showListener.activity.getString(
                        R.string.usevp));
        countdownTask.buttonListener.showListener.messageView.setTextColor(
                Color.parseColor("#ff4000"));
        countdownTask.buttonListener.showListener.detailsView.setText("");
        if (App.language.equalsIgnoreCase("fa"))
        {
            countdownTask.buttonListener.showListener.hintView.setText(
                    countdownTask.buttonListener.showListener.activity.getString(
                            R.string.usevpfa));
            // The waiting phases hid the hint line.
            countdownTask.buttonListener.showListener.hintView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Outside Persian the hint is only emptied and keeps the GONE state left by the
            // waiting frames.
            countdownTask.buttonListener.showListener.hintView.setText("");
        }
        countdownTask.buttonListener.positiveButton.setText(
                countdownTask.buttonListener.showListener.activity.getString(R.string.close));
        // Makes the next positive tap take the click handler's first branch, which simply closes
        // the dialog.
        countdownTask.buttonListener.showListener.activity.adLoading = true;
        // Enlarges the negative button's text to 18 sp, matching the failure branch of the click
        // handler.
        countdownTask.buttonListener.showListener.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
}
