package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public class AdRequestInfo {
}
