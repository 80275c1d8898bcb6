package connection;

/** Stand-in for Google sign-in (Play services): told when a client connects. */
public interface ConnectionCallback {
}
