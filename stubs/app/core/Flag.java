package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
