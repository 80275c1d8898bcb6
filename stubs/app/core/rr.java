package app.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Mobile Ads SDK: the ad request builder; d lists the test devices. */
public class rr {
    public final List<String> d = new ArrayList<>();
}
