package app.core;

/** Stand-in for the Google Mobile Ads SDK: the flag reader that MainActivity asks through ip.d.c. */
public class ip {
    public static final ip d = new ip();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(xs<T> flag) {
            return flag.a;
        }
    }
}
