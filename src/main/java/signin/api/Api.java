/*
 * Describes an API as a name plus a ClientBuilder, parameterised by the options type O that
 * callers supply. ApiOptions defines the option shapes: none, account-based, or
 * sign-in-account-based. ApiClient is the contract a built client meets for connecting, readiness,
 * features and scopes. ClientKey ties a key to a client type, and the constructor's type parameter
 * C requires the builder and the key to agree on that client type.
 */
package signin.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import client.AccountAccessor;
import client.BaseClient;
import client.ClientSettings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import connection.ConnectionCallback;
import connection.ConnectionFailureListener;

import feature.Feature;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {

    public final ClientBuilder<?, O> clientBuilder;
    public final String name;

    public <C extends ApiClient> Api(@RecentlyNonNull String name, @RecentlyNonNull ClientBuilder<C, O> clientBuilder, @RecentlyNonNull ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    /**
     * NONE is one shared instance for APIs that take no options. Every such API can pass it
     * instead of creating its own.
     */
    public interface ApiOptions {

        @RecentlyNonNull
        public static final NoOptions NONE = new ApiOptions.NoOptions();

        /**
         * An options type for APIs that act on an explicit Android account. The getter is marked
         * non-null.
         */
        public interface HasAccountOptions extends ApiOptions {
            @RecentlyNonNull
            Account getAccount();
        }

        /**
         * An options type carrying a Google sign-in account, which the annotation allows to be
         * null.
         */
        public interface HasGoogleSignInOptions extends ApiOptions {
            @RecentlyNullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        public static final class NoOptions implements ApiOptions {
        }
    }

    public static class AnyClientKey<C> {
    }


    /**
     * ClientKey adds the ApiClient bound to AnyClientKey's unbounded C, so a key can only name
     * client types.
     */
    public static final class ClientKey<C extends ApiClient> extends AnyClientKey<C> {
    }

    /**
     * A client's connection is started with progress callbacks and ended with a reason string.
     * Status changes are reported through the listener set by setStatusListener.
     */
    public interface ApiClient {

        @RecentlyNonNull
        String getEndpointPackageName();

        boolean isConnected();

        void connect(@RecentlyNonNull BaseClient.ConnectionProgressCallbacks connectionProgressReportCallbacks);

        void disconnect(@RecentlyNonNull String reason);

        boolean isReady();

        void setStatusListener(@RecentlyNonNull BaseClient.StatusListener listener);

        @RecentlyNullable
        String getAttributionTag();

        int getMinApkVersion();

        @RecentlyNonNull
        Feature[] getRequiredFeatures();

        boolean requiresSignIn();

        boolean isConnecting();

        void getRemoteService(AccountAccessor accountAccessor, Set<Scope> optOptScopes);

        Set<Scope> getScopes();
    }


    /**
     * buildClient throws UnsupportedOperationException unless a subclass overrides it. The legacy
     * method forwards to it, which compiles only because ApiConnection's listener types can be
     * passed where ConnectionCallback and ConnectionFailureListener are expected.
     */
    public abstract static class ClientBuilder<T extends ApiClient, O> extends BaseClientBuilder<T, O> {
        @RecentlyNonNull
        public T buildClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, @RecentlyNonNull ClientSettings clientSettings, @RecentlyNonNull O apiOptions, @RecentlyNonNull ConnectionCallback connectedListener, @RecentlyNonNull ConnectionFailureListener failedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        @RecentlyNonNull
        @Deprecated
        public T buildClientLegacy(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, @RecentlyNonNull ClientSettings clientSettings, @RecentlyNonNull O apiOptions, @RecentlyNonNull ApiConnection.ConnectedListener connectedListener, @RecentlyNonNull ApiConnection.FailedListener failedListener) {
            return buildClient(context, looper, clientSettings, apiOptions, connectedListener, failedListener);
        }
    }


    /**
     * An empty base that only carries the client type T and the options type O.
     */
    public abstract static class BaseClientBuilder<T, O> {
    }
}
