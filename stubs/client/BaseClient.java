package client;

/** Stand-in for Google sign-in (Play services): the base of a service client and its two callbacks. */
public abstract class BaseClient {
    public interface ConnectionProgressCallbacks {
    }

    public interface StatusListener {
    }
}
