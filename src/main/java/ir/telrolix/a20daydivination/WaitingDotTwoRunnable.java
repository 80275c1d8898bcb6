/*
 * Phase 2 of the waiting cycle, posted by CountdownTask to the UI thread. It shows the willds
 * details line, hides the hint, and writes the waitloading message followed by two dots in white.
 */
package ir.telrolix.a20daydivination;

import android.graphics.Color;
import android.view.View;

public class WaitingDotTwoRunnable implements Runnable
{
    public final CountdownTask countdownTask;

    public WaitingDotTwoRunnable(CountdownTask countdownTask)
    {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run()
    {
        countdownTask.buttonListener.showListener.detailsView.setVisibility(View.VISIBLE);
        countdownTask.buttonListener.showListener.detailsView.setText(
                countdownTask.buttonListener.showListener.activity.getString(R.string.willds));
        // The hint is hidden on every frame, so only a VpnOffRunnable queued behind this one can
        // keep it on screen.
        countdownTask.buttonListener.showListener.hintView.setVisibility(View.GONE);
        countdownTask.buttonListener.showListener.messageView.setText(
                "\n" + countdownTask.buttonListener.showListener.activity.getString(
                        R.string.waitloading) + " " + "..");
        countdownTask.buttonListener.showListener.messageView.setTextColor(
                Color.parseColor("#ffffff"));
    }
}
