package ads;

/** Stand-in for the Google Mobile Ads SDK: why a full-screen ad could not be shown. */
public class AdDisplayError {
    public final String message;

    public AdDisplayError(String message) {
        this.message = message;
    }
}
