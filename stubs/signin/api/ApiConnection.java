package signin.api;

import connection.ConnectionCallback;
import connection.ConnectionFailureListener;

/** Stand-in for Google sign-in (Play services): the older connection listeners, which buildClientLegacy hands on as the newer two. */
public interface ApiConnection {
    interface ConnectedListener extends ConnectionCallback {
    }

    interface FailedListener extends ConnectionFailureListener {
    }
}
