package n2;

import android.app.Activity;

import ads.FullScreenCallback;
import ads.RewardListener;

/** Stand-in for the Google Mobile Ads SDK: a rewarded ad as the app holds it. */
public abstract class a_2 {
    public abstract void a(FullScreenCallback callback);

    public abstract void b(Activity activity, RewardListener rewardListener);
}
