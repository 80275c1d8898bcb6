package app.core;

import java.util.List;

/** Stand-in for the Google Mobile Ads SDK: a built ad request. */
public class sr {
    public final List<String> testDevices;

    public sr(rr builder) {
        this.testDevices = builder.d;
    }
}
