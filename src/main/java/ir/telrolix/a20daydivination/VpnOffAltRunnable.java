/*
 * Posted to the UI thread to set the hint line to the vpnisoffthatsawhy2 string; unlike
 * VpnOffRunnable, it leaves the hint's visibility as it is.
 */
package ir.telrolix.a20daydivination;

public class VpnOffAltRunnable implements Runnable
{
    public final CountdownTask countdownTask;

    public VpnOffAltRunnable(CountdownTask countdownTask)
    {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run()
    {
        countdownTask.buttonListener.showListener.hintView.setText(
                countdownTask.buttonListener.showListener.activity.getString(R.string.vpnisoffthatsawhy2));
    }
}
