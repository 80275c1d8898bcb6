package ads;

/** Stand-in for the Google Mobile Ads SDK: the app's callback for a full-screen ad; each event does nothing by default. */
public abstract class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdDisplayError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
