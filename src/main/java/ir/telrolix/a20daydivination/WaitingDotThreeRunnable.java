/*
 * Phase 3 of the waiting cycle, posted by CountdownTask to the UI thread. It shows the willds
 * details line, hides the hint, and writes the waitloading message followed by three dots in
 * white.
 */
package ir.telrolix.a20daydivination;

import android.graphics.Color;
import android.view.View;

public class WaitingDotThreeRunnable implements Runnable
{
    public final CountdownTask countdownTask;

    public WaitingDotThreeRunnable(CountdownTask countdownTask)
    {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run()
    {
        countdownTask.buttonListener.showListener.detailsView.setVisibility(View.VISIBLE);
        countdownTask.buttonListener.showListener.detailsView.setText(
                countdownTask.buttonListener.showListener.activity.getString(R.string.willds));
        // On the next tick the phase wraps to 0, so three dots is the longest the message gets
        // before WaitingRunnable removes them.
        countdownTask.buttonListener.showListener.hintView.setVisibility(View.GONE);
        countdownTask.buttonListener.showListener.messageView.setText(
                "\n" + countdownTask.buttonListener.showListener.activity.getString(
                        R.string.waitloading) + " " + "...");
        countdownTask.buttonListener.showListener.messageView.setTextColor(
                Color.parseColor("#ffffff"));
    }
}
