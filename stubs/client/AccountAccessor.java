package client;

/** Stand-in for Google sign-in (Play services): gives a client the signed-in account. */
public interface AccountAccessor {
}
