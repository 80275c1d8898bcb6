package app.core;

/** Stand-in for the Google Mobile Ads SDK: tells a start-up listener that the SDK is ready. */
public class vr implements Runnable {
    public final xr manager;
    public final d2.b_2 listener;

    public vr(xr manager, d2.b_2 listener, int kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.a(new d2.a_2());
        }
    }
}
