package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class ResponseTransform {
    public ResponseTransform(ResponseLoader loader, AdResponse response, AdRequestInfo request,
                             ResultTracker tracker) {
    }
}
