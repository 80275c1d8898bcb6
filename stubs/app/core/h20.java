package app.core;

/** Stand-in for the Google Mobile Ads SDK: the adapter provider handed to the start-up service. */
public class h20 {
}
