package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.FullScreenCallback;
import ads.RewardListener;

/**
 * Stand-in for the Google Mobile Ads SDK: a rewarded ad. Showing it plays it through a CoinRewardListener on the main
 * thread: opened, reward earned, closed. An ad plays once; showing it again reports that it was already shown.
 */
public class h80 extends n2.a_2 {
    public final x70 a;
    public final Context b;
    public FullScreenCallback callback;
    public boolean shown;

    public h80(Context context, String adUnitId) {
        this.b = context;
        this.a = new x70(context);
    }

    @Override
    public void a(FullScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(Activity activity, RewardListener rewardListener) {
        CoinRewardListener play = new CoinRewardListener();
        play.listener = callback;
        play.rewardListener = rewardListener;
        if (shown) {
            new Handler(Looper.getMainLooper()).post(() ->
                    play.onFailedToShowWithError(new AdErrorInfo("The ad has already been shown.")));
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            play.onAdOpened();
            play.onUserEarnedReward(new RewardInfo());
            play.onAdClosed();
        });
    }
}
