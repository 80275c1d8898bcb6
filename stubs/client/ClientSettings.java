package client;

/** Stand-in for Google sign-in (Play services): a client's settings. */
public final class ClientSettings {
}
