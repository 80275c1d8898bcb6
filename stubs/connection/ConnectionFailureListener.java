package connection;

/** Stand-in for Google sign-in (Play services): told when a client fails to connect. */
public interface ConnectionFailureListener {
}
