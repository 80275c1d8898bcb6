package app.core;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK: its feature flags; the start-up flag reads true. */
public class ct {
    public static final xs<Boolean> n3 = new xs<>(true);

    public static void c(Context context) {
    }
}
