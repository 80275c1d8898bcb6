package app.core;

import ads.AdDisplayError;

/** Stand-in for the Google Mobile Ads SDK: a show error as the SDK reports it. */
public class AdErrorInfo {
    public final String message;

    public AdErrorInfo(String message) {
        this.message = message;
    }

    public AdDisplayError toError() {
        return new AdDisplayError(message);
    }
}
