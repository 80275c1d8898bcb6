package app.core;

/** Stand-in for the Google Mobile Ads SDK: the start-up listener handed to the start-up service. */
public class wr {
    public final xr manager;

    public wr(xr manager) {
        this.manager = manager;
    }
}
