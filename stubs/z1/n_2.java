package z1;

/** Stand-in for the Google Mobile Ads SDK: a load error; b is its message. */
public class n_2 {
    public final String b;

    public n_2(String message) {
        this.b = message;
    }
}
