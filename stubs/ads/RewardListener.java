package ads;

/** Stand-in for the Google Mobile Ads SDK: the app's reward listener. */
public interface RewardListener {
}
