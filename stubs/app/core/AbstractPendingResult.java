package app.core;

import java.util.concurrent.Executor;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public class AbstractPendingResult<T> implements PendingResult<T> {
    public void addListener(Runnable listener, Executor executor) {
    }
}
