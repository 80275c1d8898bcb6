package g2;

import android.util.Log;

/** Stand-in for the Google Mobile Ads SDK: its logger. */
public class i1_2 {
    public static void g(String message) {
        Log.i("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
