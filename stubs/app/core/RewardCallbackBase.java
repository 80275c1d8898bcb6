package app.core;

/** Stand-in for the Google Mobile Ads SDK: the events of a full-screen ad as the SDK reports them. */
public abstract class RewardCallbackBase {
    public abstract void onAdClicked();

    public abstract void onAdImpression();

    public abstract void onAdClosed();

    public abstract void onAdOpened();

    public abstract void onFailedToShowWithError(AdErrorInfo error);

    public abstract void onUserEarnedReward(RewardInfo reward);

    public abstract void onFailedToShow(int code);
}
