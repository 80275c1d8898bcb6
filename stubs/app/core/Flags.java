package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class Flags {
    public static final Flag<Boolean> responseLoaderEnabled = new Flag<>(false);

    public <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }
}
