package app.core;

/** Stand-in for the Google Mobile Ads SDK: hands a load's outcome to the app's load callback. */
public class j80 {
    public final n2.b_2 callback;
    public final h80 ad;

    public j80(n2.b_2 callback, h80 ad) {
        this.callback = callback;
        this.ad = ad;
    }
}
