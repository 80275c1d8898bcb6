package app.core;

/** Stand-in for the Google Mobile Ads SDK: one feature flag and its value. */
public class xs<T> {
    public final T a;

    public xs(T value) {
        this.a = value;
    }
}
