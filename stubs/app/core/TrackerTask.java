package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class TrackerTask implements Runnable {
    public TrackerTask(ResultTracker tracker, int kind) {
    }

    @Override
    public void run() {
    }
}
