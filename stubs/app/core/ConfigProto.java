package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class ConfigProto {
    public static ConfigProto defaultInstance() {
        return new ConfigProto();
    }
}
