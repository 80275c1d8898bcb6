package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final Flags flagReader = new Flags();
}
