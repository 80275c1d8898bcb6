package app.core;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK: its adapter registry; nothing to register here. */
public class e20 {
    public static e20 b;

    public void a(Context context, String appId) {
    }
}
