/*
 * Posted by CountdownTask each time the phase wraps to 0, which is every fourth tick or every two
 * seconds at 500 ms. It is also the first frame the user sees, because the click handler starts
 * the phase at -1.
 */
package ir.telrolix.a20daydivination;

import android.graphics.Color;
import android.view.View;

/**
 * Phase 0 of the waiting cycle: no dots. It also hides the hint, which the slow-load hint shows
 * again after it.
 */
public class WaitingRunnable implements Runnable
{
    public final CountdownTask countdownTask;

    public WaitingRunnable(CountdownTask countdownTask)
    {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run()
    {
        // The details line and its text are set again on every phase-0 frame, so the frame does
        // not depend on what the previous frame left.
        countdownTask.buttonListener.showListener.detailsView.setVisibility(View.VISIBLE);
        countdownTask.buttonListener.showListener.detailsView.setText(
                countdownTask.buttonListener.showListener.activity.getString(R.string.willds));
        countdownTask.buttonListener.showListener.hintView.setVisibility(View.GONE);
        // No trailing dots here, so the message shrinks back at each wrap before phases 1 to 3 add
        // them again.
        countdownTask.buttonListener.showListener.messageView.setText(
                "\n" + countdownTask.buttonListener.showListener.activity.getString(
                        R.string.waitloading));
        countdownTask.buttonListener.showListener.messageView.setTextColor(
                Color.parseColor("#ffffff"));
    }
}
