package app.core;

/** Stand-in for the Google Mobile Ads SDK: the start-up status. */
public class w7 {
    public final xr manager;

    public w7(xr manager) {
        this.manager = manager;
    }
}
