package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class DataLoader {
    public DataLoader(DataSource source, Context context, Executor executor, SignalSink sink) {
    }
}
