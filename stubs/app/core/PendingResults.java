package app.core;

import java.util.concurrent.Executor;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class PendingResults {
    public static <T> PendingResult<T> completed(T value) {
        return new AbstractPendingResult<>();
    }

    public static PendingResult chain(PendingResult source, ResponseTransform transform,
                                      Executor executor) {
        return new AbstractPendingResult<>();
    }
}
