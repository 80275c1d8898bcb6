package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import z1.n_2;

/**
 * Stand-in for the Google Mobile Ads SDK: the rewarded ad loader. A few seconds after the request it answers on the main
 * thread: the ad loads when the device has a connected network and fails when it has none.
 */
public class x70 {
    public static final long LOAD_MILLIS = 3000;
    public final Context context;

    public x70(Context context) {
        this.context = context;
    }

    public void s0(sr request, j80 result) throws RemoteException {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                result.callback.b(result.ad);
            } else {
                result.callback.a(new n_2("No network connection: the ad could not be loaded."));
            }
        }, LOAD_MILLIS);
    }
}
