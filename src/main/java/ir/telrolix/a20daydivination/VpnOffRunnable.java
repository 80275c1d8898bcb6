/*
 * Posted by CountdownTask on each tick after the fortieth in the Persian dialog. It sets the hint
 * line to the vpnisoffthatsawhy string and makes the hint visible again after the phase runnable
 * posted before it hid it.
 */
package ir.telrolix.a20daydivination;

import android.view.View;

public class VpnOffRunnable implements Runnable
{
    public final CountdownTask countdownTask;

    public VpnOffRunnable(CountdownTask countdownTask)
    {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run()
    {
        countdownTask.buttonListener.showListener.hintView.setText(
                countdownTask.buttonListener.showListener.activity.getString(R.string.vpnisoffthatsawhy));
        countdownTask.buttonListener.showListener.hintView.setVisibility(View.VISIBLE);
    }
}
