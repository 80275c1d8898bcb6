package app.core;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads SDK: its main-thread handler. */
public class ua0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
