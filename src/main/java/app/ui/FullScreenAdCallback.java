/*
 * Reacts to full-screen ad events for MainActivity. On dismissal it shows a toast if no reward was
 * earned and clears the activity's rewardedAd; a failure to show gives an error toast, and showing
 * only logs.
 */
package app.ui;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;
import ir.telrolix.a20daydivination.R;

import ads.AdDisplayError;
import ads.FullScreenCallback;

public class FullScreenAdCallback extends FullScreenCallback {

    public final MainActivity activity;

    public FullScreenAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        App.log("MainActivity-onAdDismissedFullScreenContent()");

        // rewardEarned is only read here, never reset, so the toast depends on what was set before
        // the dismissal.
        if (!activity.rewardEarned){
            App.showToast(activity.getString(R.string.watchtoend));
        }

        activity.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdDisplayError adError) {
        App.log("MainActivity-onAdFailedToShowFullScreenContent()");
        App.showToast(activity.getString(R.string.addisplaydailed));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        App.log("MainActivity-onAdShowedFullScreenContent()");
    }
}
