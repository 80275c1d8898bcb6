package app.core;

import android.media.MediaPlayer;

import ads.FullScreenCallback;
import ads.RewardListener;
import app.ui.FullScreenAdListener;
import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;
import ir.telrolix.a20daydivination.R;

/**
 * Routes ad lifecycle events to an optional full-screen callback and grants one coin when a reward
 * is earned; each listener may be null, in which case the event is dropped.
 */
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
        FullScreenCallback callback = this.listener;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onAdOpened() {
        FullScreenCallback callback = this.listener;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final void onFailedToShowWithError(AdErrorInfo error) {
        FullScreenCallback callback = this.listener;
        if (callback != null) {
            // The error is converted before it reaches the callback; a null error would throw
            // here.
            callback.onAdFailedToShowFullScreenContent(error.toError());
        }
    }

    @Override
    public final void onUserEarnedReward(RewardInfo reward) {
        RewardListener handler = this.rewardListener;
        if (handler != null) {
            // The reward listener is assumed to be a FullScreenAdListener; any other implementation
            // fails this cast.
            MainActivity mainActivity = ((FullScreenAdListener) handler).activity;
            App.log("MainActivity-onUserEarnedReward()");
            mainActivity.rewardEarned = true;
            // A missing "coins" value counts as 1, so the first reward stores 2, not 1.
            int i = App.getInstance().prefs.getInt("coins", 1) + 1;
            App.getInstance().editor.putInt("coins", i);
            // apply() writes asynchronously, so the coin view below reads the in-memory value
            // before it reaches disk.
            App.getInstance().editor.apply();
            mainActivity.updatecoins();
            App.showToast(mainActivity.getString(R.string.onecoinadded));
            if (!App.getInstance().prefs.getBoolean("MUTE_ALL", false)) {
                // The player is created once and reused, so repeated rewards replay the same
                // sound.
                if (mainActivity.secondSound == null) {
                    mainActivity.secondSound = MediaPlayer.create(mainActivity.getBaseContext(), R.raw.coin);
                }
                mainActivity.secondSound.setLooping(false);
                mainActivity.secondSound.start();
            }
        }
    }

    @Override
    public final void onFailedToShow(int i) {
    }
}
