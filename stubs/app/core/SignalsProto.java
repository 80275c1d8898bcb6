package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class SignalsProto {
    public long timestamp;
    public long elapsedTime;
    public long startTime;

    public static void setTimestamp(SignalsProto proto, long value) {
        proto.timestamp = value;
    }

    public static void setElapsedTime(SignalsProto proto, long value) {
        proto.elapsedTime = value;
    }

    public static void setStartTime(SignalsProto proto, long value) {
        proto.startTime = value;
    }
}
