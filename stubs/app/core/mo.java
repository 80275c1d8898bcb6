package app.core;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK: turns a request into what the loader takes. */
public class mo {
    public static final mo a = new mo();

    public sr a(Context context, sr request) {
        return request;
    }
}
