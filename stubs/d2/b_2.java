package d2;

/** Stand-in for the Google Mobile Ads SDK: a start-up listener. */
public interface b_2 {
    void a(a_2 status);
}
