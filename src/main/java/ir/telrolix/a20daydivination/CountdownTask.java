/*
 * Timer tick that runs every 500 ms while the get-coin dialog waits for a rewarded ad. Each tick
 * checks MainActivity's flags in a fixed order. A loaded ad closes the dialog and shows the ad. A
 * failed load posts the VPN message. An open help view skips the tick. Otherwise the tick advances
 * adTickPhase through 0 to 3 and posts the matching waiting frame.
 */
package ir.telrolix.a20daydivination;

import java.util.TimerTask;

public class CountdownTask extends TimerTask
{
    public final CoinDialogButtonListener buttonListener;
    public CountdownTask(CoinDialogButtonListener buttonListener)
    {
        this.buttonListener = buttonListener;
    }

    @Override
    public void run()
    {
        // Cancels the timer first, so no later tick repeats the dismiss and show.
        if (buttonListener.showListener.activity.adLoaded)
        {
            buttonListener.showListener.activity.adTimer.cancel();
            buttonListener.showListener.dialog.dismiss();
            MainActivity.showRewardedAd(buttonListener.showListener.activity);
            return;
        }
        // The timer keeps running after a failure, so VpnUsageRunnable is posted again on every
        // tick until the dialog closes.
        if (buttonListener.showListener.activity.adFailed)
        {
            // While the help text is showing, skipping the tick keeps it on screen and leaves the
            // texts saved by ToggleDetailsListener unchanged.
            if (buttonListener.showListener.activity.detailsShown)
            {
                return;
            }
            buttonListener.showListener.activity.runOnUiThread(new VpnUsageRunnable(this));
            return;

        }
        if (buttonListener.showListener.activity.detailsShown)
        {
            return;
        }
        buttonListener.showListener.activity.adLoading = true;
        // Phase runs -1 → 0 → 1 → 2 → 3 → 4, and the check below turns 4 back into 0, so the dots
        // cycle once every four ticks, or two seconds.
        buttonListener.showListener.activity.adTickPhase++;
        // Counts every animated tick without wrapping; only the click handler and the dialog's
        // dismiss or show reset it.
        buttonListener.showListener.activity.adTickCount++;
        if (buttonListener.showListener.activity.adTickPhase > 3)
        {
            buttonListener.showListener.activity.adTickPhase = 0;
        }

        // Phases 0 to 3 show the waiting text followed by no dot, one dot, two dots or three dots.
        if (buttonListener.showListener.activity.adTickPhase == 0)
        {
            buttonListener.showListener.activity.runOnUiThread(new WaitingRunnable(this));

        }
        else if (buttonListener.showListener.activity.adTickPhase == 1)
        {
            buttonListener.showListener.activity.runOnUiThread(new WaitingDotOneRunnable(this));
        }
        else if (buttonListener.showListener.activity.adTickPhase == 2)
        {
            buttonListener.showListener.activity.runOnUiThread(new WaitingDotTwoRunnable(this));
        }
        else
        {
            buttonListener.showListener.activity.runOnUiThread(new WaitingDotThreeRunnable(this));
        }
        // After 40 ticks (about 20 s) this runs on every tick, after the phase runnable that hides
        // the hint, so the hint stays visible. The else below is never reached because the outer
        // test already requires "fa".
        if (buttonListener.showListener.activity.adTickCount > 40
                && App.language.equalsIgnoreCase("fa"))
        {
            if (App.language.equalsIgnoreCase("fa"))
            {
                buttonListener.showListener.activity.runOnUiThread(new VpnOffRunnable(this));
            }
            else
            {
                buttonListener.showListener.activity.runOnUiThread(new VpnOffAltRunnable(this));
            }
        }
    }
}
