/*
 * Handles rewarded ad callbacks by forwarding open, close and show failures to a full-screen
 * callback. When the user earns a reward, it adds a coin in shared preferences, refreshes the
 * activity's display, shows a toast and may play a coin sound.
 */
package app.core;

import android.media.MediaPlayer;

import ads.FullScreenCallback;
import ads.RewardListener;
import app.ui.FullScreenAdListener;
import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;
import ir.telrolix.a20daydivination.R;

public final class CoinRewardListener extends RewardCallbackBase {
    public FullScreenCallback listener;
    public RewardListener rewardListener;

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdClosed() {
        // Each forwarding callback does nothing when no full-screen listener has been set.
        if (listener != null) {
            listener.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onAdOpened() {
        if (listener != null) {
            listener.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final void onFailedToShowWithError(AdErrorInfo error) {
        if (listener != null) {
            listener.onAdFailedToShowFullScreenContent(error.toError());
        }
    }

    @Override
    public final void onUserEarnedReward(RewardInfo reward) {
        if (rewardListener != null) {
            // The reward listener is assumed to be a FullScreenAdListener; any other implementation
            // fails this cast.
            MainActivity mainActivity = ((FullScreenAdListener) rewardListener).activity;
            App.log("MainActivity-onUserEarnedReward()");
            mainActivity.rewardEarned = true;
            // A missing "coins" entry counts as 1, so the first reward stores 2; otherwise the
            // stored count grows by one.
            int coins = App.getInstance().prefs.getInt("coins", 1) + 1;
            App.getInstance().editor.putInt("coins", coins);
            App.getInstance().editor.apply();
            // The preference change is applied before the coin display is refreshed.
            mainActivity.updatecoins();
            App.showToast(mainActivity.getString(R.string.onecoinadded));
            // The coin sound plays only while MUTE_ALL is false.
            if (!App.getInstance().prefs.getBoolean("MUTE_ALL", false)) {
                // The player is created once and kept on the activity, so later rewards replay the
                // same sound without creating it again.
                if (mainActivity.secondSound == null) {
                    mainActivity.secondSound = MediaPlayer.create(mainActivity.getBaseContext(), R.raw.coin);
                }
                mainActivity.secondSound.setLooping(false);
                mainActivity.secondSound.start();
            }
        }
    }

    @Override
    public final void onFailedToShow(int code) {
    }
}
