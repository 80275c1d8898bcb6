package b3;

/** Stand-in for the Google Mobile Ads SDK: wraps an object handed to its remote service. */
public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
